/*
 * Shows the details of an invalid attendance application looked up by recordId. initView rejects a
 * blank recordId, and initData sends one request. On success the header is filled with the
 * applicant's name, organisation and avatar, and the schedule list is built with InvalidAdapter.
 * Each row's attendModelId decides which location views show, and mode 3 nests an
 * InValidOutsideAddressAdapter for intermediate addresses. Each row's status decides which tag it
 * shows.
 */
package com.syderen.attendance.activity.history

import android.graphics.Color
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.AttendApplyScheduleOutsideDTO
import com.syderen.attendance.bean.InValidScheduleInfoVO
import com.syderen.attendance.bean.InvalidScheduleVO
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView
import android.widget.TextView

class AttendInvalidActivity : BaseTitleActivity() {
    // Filled from the "id" extra by AttendInvalidActivity$$ARouter$$Autowired
    @JvmField
    var recordId: String? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_attend_invialid
    }

    override fun initView() {
        // Covers both a missing and an empty "id" extra; the screen shows a toast and closes.
        if (recordId.isNullOrBlank()) {
            showToast("数据异常")
            finish()
        }
        setTitle("申请详情")
    }

    override fun initData() {
        getAttendInvalidData()
    }

    private fun getAttendInvalidData() {
        val params: MutableMap<String, Any?> = HashMap()
        // The record id is sent as the "id" query parameter.
        params["id"] = recordId
        HttpManager.doGet("ideal-new-attend/api/attend/dispatch/cause/invalid",
            params, object : RxCallback(this@AttendInvalidActivity, false) {
                override fun onSuccess(result: RxResult) {
                    // A response can arrive without being successful; then only the server message
                    // is shown as a toast.
                    if (result.isSuccess) {
                        val data = result.getData(InvalidScheduleVO::class.java)
                        findViewById<TextView>(R.id.tv_name).text = data.userName
                        findViewById<TextView>(R.id.tv_org).text =
                            data.departmentName + "/" + data.postName
                        val headView = findViewById<HeadView>(R.id.iv_avatar)
                        // Loads the portrait into the HeadView's inner image, passing the user's
                        // name and id along with the URL.
                        AvatarHelper.getInstance()
                            .displayAvatar(
                                data.portraitUrl,
                                data.userName,
                                data.userId,
                                headView.headImage,
                                false
                            )
                        // The list is set up only after a successful response, with a new adapter
                        // each time.
                        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
                        recyclerView.layoutManager = LinearLayoutManager(
                            this@AttendInvalidActivity,
                            RecyclerView.VERTICAL,
                            false
                        )
                        val adapter = InvalidAdapter()
                        // The row data is copied into a mutable list for the adapter.
                        adapter.setNewInstance(data.inValidScheduleInfoVOS.toMutableList())
                        recyclerView.adapter = adapter
                    } else {
                        showToast(result.message)
                    }
                }

                // Transport failures surface only as a toast, and the header and list stay empty.
                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Binds one schedule row. The views are looked up through com.sk.weichat.R ids inside the
     * attendance item layout.
     */
    inner class InvalidAdapter constructor() :
        BaseQuickAdapter<InValidScheduleInfoVO, BaseViewHolder>(R.layout.item_apply_detail) {
        override fun convert(holder: BaseViewHolder, item: InValidScheduleInfoVO) {
            holder.setText(com.sk.weichat.R.id.tv_attendDate, item.attendDate)
            val attendModelId = item.attendModelId
            // Modes 1 and 2 show only the start location, without a prefix. Mode 3 shows start,
            // end and the intermediate list, and mode 4 hides all three location views.
            when (attendModelId) {
                1 -> {
                    holder.setText(com.sk.weichat.R.id.tv_attend_model_id, "打卡")
                    holder.setVisible(com.sk.weichat.R.id.tv_startLocationName, true)
                    // In BaseViewHolder, setGone(id, true) sets GONE, while setVisible(id, true)
                    // sets VISIBLE.
                    holder.setGone(com.sk.weichat.R.id.tv_endLocationName, true)
                    holder.setGone(com.sk.weichat.R.id.recycler_view, true)
                    holder.setText(com.sk.weichat.R.id.tv_startLocationName, item.startLocationName)
                }
                2 -> {
                    holder.setText(com.sk.weichat.R.id.tv_attend_model_id, "断点")
                    holder.setVisible(com.sk.weichat.R.id.tv_startLocationName, true)
                    holder.setGone(com.sk.weichat.R.id.tv_endLocationName, true)
                    holder.setGone(com.sk.weichat.R.id.recycler_view, true)
                    holder.setText(com.sk.weichat.R.id.tv_startLocationName, item.startLocationName)
                }
                3 -> {
                    holder.setText(com.sk.weichat.R.id.tv_attend_model_id, "外勤")
                    holder.setVisible(com.sk.weichat.R.id.tv_startLocationName, true)
                    holder.setVisible(com.sk.weichat.R.id.tv_endLocationName, true)
                    holder.setVisible(com.sk.weichat.R.id.recycler_view, true)
                    val data = item.attendApplyScheduleOutsideDTOList
                    // A null or empty address list hides the nested list again, although it was
                    // just made visible above.
                    if (data != null && !data.isEmpty()) {
                        val recyclerView = holder.getView<RecyclerView>(com.sk.weichat.R.id.recycler_view)
                        // The nested list gets a fresh layout manager and adapter on every bind,
                        // so a recycled holder never keeps another row's addresses.
                        recyclerView.layoutManager = LinearLayoutManager(context)
                        val adapter = InValidOutsideAddressAdapter()
                        adapter.setNewInstance(data.toMutableList())
                        recyclerView.adapter = adapter
                    } else {
                        holder.setGone(com.sk.weichat.R.id.recycler_view, true)
                    }
                    // Only mode 3 labels its start and end locations with prefixes.
                    holder.setText(com.sk.weichat.R.id.tv_startLocationName, "起始地址：" + item.startLocationName)
                    holder.setText(com.sk.weichat.R.id.tv_endLocationName, "结束地址：" + item.endLocationName)
                }
                4 -> {
                    holder.setText(com.sk.weichat.R.id.tv_attend_model_id, "自由")
                    holder.setGone(com.sk.weichat.R.id.tv_startLocationName, true)
                    holder.setGone(com.sk.weichat.R.id.recycler_view, true)
                    holder.setGone(com.sk.weichat.R.id.tv_endLocationName, true)
                }
            }
            // The time range is shown as "start~end".
            holder.setText(com.sk.weichat.R.id.tv_start_end, item.startTime + "~" + item.endTime)
            holder.setText(com.sk.weichat.R.id.tv_duration_title, "申请时长")
            // planMinute is formatted for display by DateHelper.getMinterToHourH.
            holder.setText(com.sk.weichat.R.id.tv_planMinute, DateHelper.getMinterToHourH(item.planMinute))
            val tvTag = holder.getView<AppCompatTextView>(com.sk.weichat.R.id.tv_status_tag)
            val status = item.status
            // Only statuses 2, 3, 4, 6 and 99 show a tag
            when (status) {
                // Every branch sets the tag's visibility, so a recycled holder never keeps a tag
                // from an earlier row.
                1, 5 -> tvTag.visibility = View.GONE
                2 -> {
                    tvTag.visibility = View.VISIBLE
                    tvTag.text = "已拒绝"
                    tvTag.background =
                        AppCompatResources.getDrawable(context, R.drawable.bg_tv_regikt)
                    tvTag.setTextColor(Color.parseColor("#F53F3F"))
                }
                6 -> {
                    tvTag.visibility = View.VISIBLE
                    tvTag.background =
                        AppCompatResources.getDrawable(context, R.drawable.bg_text_task_green)
                    tvTag.setTextColor(Color.parseColor("#00B42A"))
                    tvTag.text = "已修改"
                }
                4 -> {
                    tvTag.visibility = View.VISIBLE
                    tvTag.text = "已撤回"
                    tvTag.background = AppCompatResources.getDrawable(context, R.drawable.bg_tv_back)
                    tvTag.setTextColor(Color.parseColor("#C9CDD4"))
                }
                // Statuses 99 and 3 share status 4's background and colour but show different
                // text.
                99, 3 -> {
                    tvTag.visibility = View.VISIBLE
                    tvTag.background = AppCompatResources.getDrawable(context, R.drawable.bg_tv_back)
                    tvTag.setTextColor(Color.parseColor("#C9CDD4"))
                    tvTag.text = "已失效"
                }
                else -> tvTag.visibility = View.GONE
            }
        }
    }

    /**
     * Lists the intermediate addresses of a mode-3 row.
     */
    inner class InValidOutsideAddressAdapter :
        BaseQuickAdapter<AttendApplyScheduleOutsideDTO, BaseViewHolder>(R.layout.item_outside_address) {
        override fun convert(holder: BaseViewHolder, item: AttendApplyScheduleOutsideDTO) {
            // Numbers from one: position 0 is shown as "中间地址1:" followed by its start location
            // name.
            holder.setText(
                com.sk.weichat.R.id.tv_address,
                "中间地址" + (holder.adapterPosition + 1) + ":" + item.startLocationName
            )
        }
    }
}
