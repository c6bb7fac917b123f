/*
 * Shows a refreshable list of command records, loaded from one of two server endpoints chosen by
 * the sourceType argument: a one-shot list when it is 0, or a paged list of 20 per page otherwise.
 * initView reads the arguments from newInstance or getBundle and wires the refresh and load-more
 * gestures to getData. getData routes to the single or group loader, and each loader fills the
 * shared commandList, then tells the adapter and the refresh layout it has finished. The nested
 * adapter draws each record by its status and posts complete or stop actions. After either action
 * it asks the fragment, through RefreshListener, to reload from the first page.
 */
package com.syderen.attendance.activity.command.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.syderen.attendance.activity.command.CommandIMUtils
import com.selmeria.attendance.R
import com.selmeria.base.BaseFragment
import com.selmeria.bean.CommandDetail
import com.selmeria.bean.PagerBean
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil
import com.litesuits.http.data.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.JvmStatic

class CommandListFragment : BaseFragment() {

    companion object {

        /**
         * Builds the argument bundle under the keys "type", "sourceType" and "userId". initView
         * reads back exactly these keys, so a renamed key here silently falls back to 0 or an
         * empty string there.
         */
        @JvmStatic
        fun getBundle(type: Int, sourceType: Int, userId: String): Bundle {
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("sourceType", sourceType)
            args.putString("userId", userId)
            return args
        }

        /**
         * Uses getBundle so the keys stay in one place; the fragment reads them only when initView
         * runs.
         */
        @JvmStatic
        fun newInstance(type: Int, sourceType: Int, userId: String): CommandListFragment {
            val args = getBundle(type, sourceType, userId)
            val fragment = CommandListFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Taken from the "type" argument; 0 asks the server for type 1, and any other value asks for
     * type 2.
     */
    private var stepType = 0
    /**
     * Sent as receiveUserId for the single list and as roomId for the group list; it is assigned
     * only inside the arguments block of initView.
     */
    private lateinit var userId: String
    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var adapter: MyCommandAdapter
    /**
     * Also decides which endpoint getData calls and whether load-more is enabled.
     */
    private var sourceType = 0 //0单人 1 群组

    override fun getLayoutId(): Int {
        return R.layout.fragment_command_list
    }

    /**
     * Reads the arguments before any view work, because the load-more wiring and the first getData
     * call both branch on sourceType.
     */
    override fun initView(view: View) {
        arguments?.let {
            stepType = it.getInt("type", 0)
            sourceType = it.getInt("sourceType", 0)
            userId = it.getString("userId", "")
            Log.d("TAg", "initView: $stepType"+"sourceType="+sourceType+"userId="+userId)
        }
        recyclerView = view.findViewById(R.id.recycler_view)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        // Only the paged group list gets a load-more handler; getData also toggles load-more, so
        // the single list never offers it.
        if (sourceType != 0){
            refreshLayout.setOnLoadMoreListener {
                getData(true)
            }
        }
        refreshLayout.setOnRefreshListener {
            getData(false)
            Log.d("TAg", "initView: $stepType"+"sourceType="+sourceType+"userId="+userId)
        }


        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter calls back after a successful complete or stop, so the list is reloaded from
        // page one with the new status.
        adapter = MyCommandAdapter(object : MyCommandAdapter.RefreshListener{
            override fun reFresh() {
                getData(false)
            }
        })
        // The loaders clear and fill commandList in place and then call notifyDataSetChanged; they
        // never hand the adapter a new list.
        adapter.setNewInstance(commandList)
        // Shown by the adapter whenever the list is empty, including after a refresh that returns
        // no records.
        val emptyView =
            LayoutInflater.from(activity).inflate(R.layout.layout_empty, null).apply {
                findViewById<TextView>(R.id.tv_msg).text = "暂无指令"
            }
        adapter.setEmptyView(emptyView)
        recyclerView.adapter = adapter
        // The first load runs as a refresh, which resets the group page to 1.
        getData(false)
    }

    /**
     * isLoadMore only matters for the group list; the single list always reloads everything.
     */
    private fun getData(isLoadMore: Boolean) {
        if (sourceType == 0){
            getSingleData()
            refreshLayout.setEnableLoadMore(false)
        }else{
            getGroupData(isLoadMore)
            refreshLayout.setEnableLoadMore(true)
        }
    }

    /**
     * Maps stepType to the server type: 0 gives type 1, and any other value, such as 1, gives type
     * 2.
     */
    private fun getGroupData(isLoadMore: Boolean) {
        if (stepType == 0) {
            getMySendGroupInstructionList(1, userId,isLoadMore)
        } else {
            getMySendGroupInstructionList(2, userId,isLoadMore)
        }
    }

    /**
     * Uses the same stepType mapping as getGroupData, but for the non-paged endpoint.
     */
    private fun getSingleData() {
        if (stepType == 0){
            getMySendInstructionList(1,userId)
        } else {
            getMySendInstructionList(2, userId)
        }
    }

    //群指令列表
    private fun getMySendGroupInstructionList(type: Int, userId: String, isLoadMore: Boolean) {
        // Requests one page of 20 group records for roomId. A refresh resets mCurrentPage to 1 and
        // replaces the list, while a load-more keeps the list and sends the current page. For
        // example, a refresh sends page 1 and leaves mCurrentPage at 2, so the next load-more
        // sends page 2 and leaves 3.
        val params = java.util.LinkedHashMap<String, Any>()
        params["roomId"] = userId
        params["type"] = type
        params["size"] = 20
        if (!isLoadMore){
            mCurrentPage = 1
        }
        params["page"] = mCurrentPage
        HttpManager.doGet("ideal-new-org/api/instruction/mySendGroupInstructionPage", params,object : RxCallback(
            mActivity, false
        ) {
            override fun onSuccess(result: RxResult) {
                // The response data is parsed as a pager whose records field holds the rows for
                // this page.
                val bean: PagerBean<CommandDetail> = Gson().fromJson(
                    result.data, object : TypeToken<PagerBean<CommandDetail>>() {}.type
                )
                // Clearing only on refresh lets load-more append the next page below the rows
                // already shown.
                if (!isLoadMore) {
                    commandList.clear()
                }
                // Advanced on every success so that the next load-more asks for the following
                // page.
                mCurrentPage += 1
                commandList.addAll(bean.records)
                adapter.notifyDataSetChanged()
                // Finishes whichever gesture started the request and leaves the other one
                // untouched.
                if (isLoadMore) {
                    refreshLayout.finishLoadMore()
                } else {
                    refreshLayout.finishRefresh()
                }
            }

            // On failure, mCurrentPage and commandList are kept, so a retried load-more asks for
            // the same page again.
            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
                if (isLoadMore) {
                    refreshLayout.finishLoadMore(false)
                } else {
                    refreshLayout.finishRefresh(false)
                }
            }
        })
    }


    /**
     * Loads the whole non-paged list for receiveUserId in one call; state is passed as the server
     * type.
     */
    private fun getMySendInstructionList(state: Int, userId: String) {
        val params = java.util.LinkedHashMap<String, Any>()
        params["receiveUserId"] = userId
        params["type"] = state
        HttpManager.doGet("ideal-new-org/api/instruction/mySendInstructionList", params,object : RxCallback(
            mActivity, false
        ) {
            override fun onSuccess(result: RxResult) {
                val data = result.getList(Array<CommandDetail>::class.java)
                // Every success replaces the list wholesale, since there is no page to append to.
                commandList.clear()
                commandList.addAll(data)
                refreshLayout.finishRefresh()
                adapter.notifyDataSetChanged()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
                refreshLayout.finishRefresh(false)
            }
        })
    }

    /**
     * Shared by both loaders and the adapter, and exposed as a read-only List through
     * getCommandList.
     */
    private  val commandList = ArrayList<CommandDetail>()
    /**
     * The next group page to request; each refresh sets it to 1, and each successful group load
     * advances it.
     */
    internal var mCurrentPage = 1
    fun getCommandList():List<CommandDetail>{
        return commandList
    }


    /**
     * Draws one command row and owns the complete and stop actions; it reaches the fragment only
     * through the listener passed in.
     */
    class MyCommandAdapter(val listener: RefreshListener) : BaseQuickAdapter<CommandDetail, BaseViewHolder>(R.layout.attend_item_my_command) {
        override fun convert(holder: BaseViewHolder, item: CommandDetail) {
            holder.setText(R.id.tv_time_deadline, "截止时间：${item.endTime}")
                .setText(R.id.tv_command_relation, "指令关系：${item.sendPostName} -> ${item.receivePostName}")
                .setText(R.id.tv_content, item.content)

            val bottomView = holder.getView<View>(R.id.layout_bottom)
            val statusView = holder.getView<TextView>(R.id.tv_status)
            val btnCancel = holder.getView<TextView>(R.id.tv_btn_stop)
            val reportTv = holder.getView<TextView>(R.id.tv_report_content)
            val btnSubmit = holder.getView<TextView>(R.id.tv_btn_finish)

            // Listeners are set on every bind, so a recycled row always acts on the item it now
            // shows.
            btnSubmit.setOnClickListener {
                dealFinishCommand(item,listener)
            }

            btnCancel.setOnClickListener {
                dealStopCommand(item,listener)
            }

            // The report line is hidden when feedbackContent is null or empty, and filled in
            // otherwise.
            if (TextUtils.isEmpty(item.feedbackContent)) {
                reportTv.visibility = View.GONE
            }else{
                reportTv.visibility = View.VISIBLE
                reportTv.text = "汇报内容：${item.feedbackContent}"
            }
            // Statuses 0 to 2 show the bottom bar with the stop button, and only status 2 also
            // shows the finish button. Within statuses 1 to 4, overdue equal to 1 picks the
            // overdue label and colors.
            when (item.status) {
                0 -> {
                    bottomView.visibility = View.VISIBLE
                    btnCancel.visibility = View.VISIBLE
                    btnSubmit.visibility = View.GONE
                    statusView.text = "未接收"
                    statusView.setTextColor(Color.parseColor("#999999"))
                    statusView.setBackgroundResource(R.drawable.drawable_back_f3f3f3)
                }
                1 -> {
                    statusView.text = ""
                    bottomView.visibility = View.VISIBLE
                    btnCancel.visibility = View.VISIBLE
                    btnSubmit.visibility = View.GONE
                    if (item.overdue == 1){
                        statusView.text = "逾期接收"
                        statusView.setTextColor(Color.parseColor("#FF4747"))
                        statusView.setBackgroundResource(R.drawable.drawable_back_ffe5e5)
                    }else{
                        statusView.text = "已接收"
                        statusView.setTextColor(Color.parseColor("#3DBD68"))
                        statusView.setBackgroundResource(R.drawable.drawable_back_eeffe5)
                    }
                }
                2 -> {
                    bottomView.visibility = View.VISIBLE
                    btnCancel.visibility = View.VISIBLE
                    btnSubmit.visibility = View.VISIBLE
                    if (item.overdue == 1){
                        statusView.text = "逾期汇报"
                        statusView.setTextColor(Color.parseColor("#FF4747"))
                        statusView.setBackgroundResource(R.drawable.drawable_back_ffe5e5)
                    }else{
                        statusView.text = "已汇报"
                        statusView.setTextColor(Color.parseColor("#1D6FF5"))
                        statusView.setBackgroundResource(R.drawable.drawable_back_e2eaf6)
                    }
                }
                // Finished and stopped rows offer no actions, because the bottom bar is hidden.
                3 -> {
                    bottomView.visibility = View.GONE
                    if (item.overdue == 1){
                        statusView.text = "逾期完成"
                        statusView.setTextColor(Color.parseColor("#FF4747"))
                        statusView.setBackgroundResource(R.drawable.drawable_back_ffe5e5)
                    }else {
                        statusView.text = "已完成"
                        statusView.setTextColor(Color.parseColor("#999999"))
                        statusView.setBackgroundResource(R.drawable.drawable_back_f3f3f3)
                    }
                }
                4 -> {
                    bottomView.visibility = View.GONE
                    if (item.overdue == 1){
                        statusView.text = "逾期终止"
                        statusView.setTextColor(Color.parseColor("#FF4747"))
                        statusView.setBackgroundResource(R.drawable.drawable_back_ffe5e5)
                    }else{
                        statusView.text = "已终止"
                        statusView.setTextColor(Color.parseColor("#FF8F5F"))
                        statusView.setBackgroundResource(R.drawable.drawable_back_fff5e5)
                    }
                }
            }
        }

        /**
         * Posts the instruction id to the complete endpoint. Only when the result reports success
         * does it send a message with action code 3, show a toast and ask the fragment to reload.
         */
        private fun dealFinishCommand(item: CommandDetail,listener: RefreshListener) {
            val params = HashMap<String, String>()
            params["instructionId"] = item.instructionId
            HttpManager.doPostForm("ideal-new-org/api/instruction/complete", params,object :RxCallback(context, false){
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // The last argument is true only when overdue equals 1.
                        CommandIMUtils.getSkUserIdAndSendCommandIM(
                            context,
                            item.receiveUserId,
                            item.content,
                            item.number,
                            3,
                            item.overdue == 1
                        )

                        ToastUtil.showToast(context, "提交成功")
                        listener.reFresh()
                    } else {
                        ToastUtil.showToast(context, result.message)
                    }
                }

                // A network failure only shows the message; the list is not reloaded.
                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastUtil.showToast(context,errorMsg)
                }
            })
        }

        /**
         * Follows the same flow as dealFinishCommand, but calls the stop endpoint and uses action
         * code 4.
         */
        private fun dealStopCommand(item: CommandDetail,listener: RefreshListener) {
            val params = HashMap<String, String>()
            params["instructionId"] = item.instructionId
            HttpManager.doPostForm("ideal-new-org/api/instruction/stop", params,object :RxCallback(context, false){
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        CommandIMUtils.getSkUserIdAndSendCommandIM(
                            context,
                            item.receiveUserId,
                            item.content,
                            item.number,
                            4,
                            item.overdue == 1
                        )
                        ToastUtil.showToast(context, "提交成功")
                        listener.reFresh()
                    } else {
                        ToastUtil.showToast(context, result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastUtil.showToast(context,errorMsg)
                }
            })
        }


        /**
         * Implemented in initView to call getData(false), which reloads from the first page.
         */
        interface RefreshListener{
            fun reFresh()
        }
    }

}
