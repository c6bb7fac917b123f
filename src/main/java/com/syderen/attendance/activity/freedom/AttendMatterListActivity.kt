/*
 * Shows the remark list for one schedule, with an approval status line above it. The schedule is
 * named by the "scheduleId" extra. initView sets up a vertical list with an ApplyRemarkAdapter and
 * hides the status line, and initData starts the one request. onSuccess parses the response into
 * ApplyRemark and sets the status text and colour from approveStatus. It then either installs an
 * empty view, leaving the status hidden, or fills the adapter and reveals the status unless TYPE
 * is 1.
 */
package com.syderen.attendance.activity.freedom

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syderen.attendance.adapter.ApplyRemarkAdapter
import com.syderen.attendance.bean.ApplyRemark
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.retrofit.client.converter.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper

class AttendMatterListActivity : BaseTitleActivity() {
    lateinit var tvStatus: TextView
    lateinit var rvList: RecyclerView
    lateinit var adapter: ApplyRemarkAdapter
    override fun getContentViewId(): Int = R.layout.activity_attend_matter_list
    override fun initView() {
        titleView?.setTitle("出勤事由")
        // Read again in onSuccess; here it only chooses between two branches that both hide the
        // status line.
        val type = intent.getIntExtra("TYPE", 0)
        tvStatus = findViewById(R.id.tv_status)
        rvList = findViewById(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = ApplyRemarkAdapter()
        rvList.adapter = adapter
        // The status starts hidden whatever the TYPE, so nothing shows until a response with
        // remarks arrives.
        if (type == 1) {
            tvStatus.visibility = View.GONE
        } else {
            tvStatus.visibility = View.GONE
        }
    }

    override fun initData() {
        getApplyRemarks()
    }
    private fun getApplyRemarks(){
        val params = HashMap<String, Any?>()
        params["scheduleId"] = intent.getStringExtra("scheduleId")
        // The only request this screen makes; its result is handled entirely in the callback
        // below.
        HttpManager.doGet("ideal-new-attend/api/attend/free/getApplyRemarks", params, object :RxCallback(this,true){
            override fun onSuccess(result: RxResult) {
                // Decodes result.data into ApplyRemark with the shared Gson setup.
                val rs = GsonUtil.buildGson().fromJson(result.data, ApplyRemark::class.java)
                when(rs.approveStatus){
                    3->{
                        tvStatus.text = "待核准"
                        tvStatus.setTextColor(baseContext.resources.getColor(R.color.text_yellow_color))
                    }
                    4->{
                        // The approved label is followed by approveMinute, formatted by
                        // DateHelper.getMinterToHour.
                        tvStatus.text = "已核准"+DateHelper.getMinterToHour(rs.approveMinute)
                        tvStatus.setTextColor(baseContext.resources.getColor(R.color.color_black_666666))
                    }
                    else->{
                        // Any other status shows the server's own description and keeps the
                        // layout's default colour.
                        tvStatus.text = rs.approveStatusDesc
                    }
                }
                // For a null or empty list, the empty view replaces the rows and the status is
                // forced hidden. The early return skips setNewInstance, so the adapter keeps
                // whatever it already held.
                if (rs.list.isNullOrEmpty()){
                    val emptyView = LayoutInflater.from(baseContext).inflate(R.layout.layout_empty, null)
                    val tvMsg = emptyView.findViewById<TextView>(R.id.tv_msg)
                    tvStatus.visibility = View.GONE
                    tvMsg.text = "暂无汇报内容"
                    adapter.setEmptyView(emptyView)
                    return
                }
                // The footprint screen opens this with TYPE 1, which keeps the status line hidden.
                if (intent.getIntExtra("TYPE", 0) != 1) {
                    tvStatus.visibility = View.VISIBLE
                }
                // The list is copied into a mutable list that replaces the adapter's data.
                adapter.setNewInstance(rs.list.toMutableList())
            }

            // Failures are ignored, so the status stays hidden and the list stays empty.
            override fun onError(errorCode: Int, errorMsg: String) {
            }
        })
    }
}
