/*
 * Shows one room's notices in one of four modes, and in the two manager modes lets the user edit,
 * publish, delete, void or revoke a notice. The fragment reads roomId, type and optional date and
 * name filters from its arguments. Each loadData call posts those filters to the notice-list
 * endpoint and replaces the RecyclerView adapter with a new one built from the sorted result.
 * Types 0 and 1 use the read-only NoticeAdapter; types 2 and 3 use ManagerNoticeAdapter, whose tap
 * and long-press handlers drive the action methods. Revoke, delete and void post EventNewNotice on
 * success, while publish only shows a toast.
 */
package com.sk.weichat.ui.message.multi.procl

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.base.BaseApplication
import com.selmeria.base.BaseFragment
import com.selmeria.common.widget.IosAlertDialog
import com.selmeria.http.GsonUtil
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ToastUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.sk.weichat.R
import com.sk.weichat.bean.EventNewNotice
import com.sk.weichat.bean.NoticeDetailBean
import com.sk.weichat.bean.NoticeListData
import com.sk.weichat.bean.NoticeListData.Notice
import com.sk.weichat.bean.NoticeUser
import com.sk.weichat.helper.DialogHelper
import com.sk.weichat.ui.base.CoreManager
import com.sk.weichat.ui.message.multi.NoticeDetailActivity
import com.sk.weichat.ui.message.multi.NoticeReadDetailActivity
import com.sk.weichat.view.CustomPopWindow
import com.xuan.xuanhttplibrary.okhttp.HttpUtils
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult

import kotlin.jvm.JvmStatic

import okhttp3.Call

import org.greenrobot.eventbus.EventBus

/**
 * The type field selects the mode: 0 and 1 filter the request by readStatus and use NoticeAdapter,
 * while 2 and 3 filter by isDraft and use ManagerNoticeAdapter.
 */
class NoticeListFragment : BaseFragment() {
    /**
     * Both views are assigned in initView, and the response callback in loadData uses both, so no
     * load may run before initView has completed.
     */
    lateinit var refreshLayout: RefreshLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Set from the "type" argument; it decides both the request filter and which adapter the
     * response is shown in.
     */
    var type: Int = 0
    var mRoomId = ""
    /**
     * The filters start empty and are sent as empty parameters until the arguments or
     * setFilterData supply values.
     */
    private var startDay = ""
    private var endDay = ""
    private var name = ""


    /**
     * Replaces all three filters at once and reloads straight away. Because the load callback
     * touches refreshLayout and recyclerView, this must only be called after the fragment's view
     * has been set up.
     */
    fun setFilterData(startDay: String, endDay: String, name: String) {
        this.startDay = startDay
        this.endDay = endDay
        this.name = name
        loadData()
    }

    /**
     * Reloads on every resume, so changes made in activities opened from the rows show up when the
     * fragment is visible again. On first display this runs in addition to the load at the end of
     * initView, so two requests go out and the later response sets the adapter.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_notice_list
    }

    /**
     * Reads the keys written by getBundle and the filters NoticeListActivity adds. A missing bundle
     * leaves roomId "" and type 0.
     */
    override fun initView(view: View) {
        arguments?.let {
            mRoomId = it.getString("roomId", "")
            type = it.getInt("type")
            startDay = it.getString("startDay", "")
            endDay = it.getString("endDay", "")
            name = it.getString("name", "")
        }
        // The view is looked up as a plain View and cast. The layout must put a RefreshLayout
        // implementation at this id, or the cast throws.
        refreshLayout = view.findViewById<View>(R.id.refresh_layout) as RefreshLayout
        recyclerView = view.findViewById(R.id.recycler_view)

        recyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        // A pull-to-refresh reruns the same query with the current filters. Both response
        // callbacks call finishRefresh, so the spinner stops whether the request succeeds or
        // fails.
        refreshLayout.setOnRefreshListener {
            loadData()
        }
        loadData()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Without a logged-in status there is no access token, so nothing is requested and the
        // list keeps whatever it showed before.
        CoreManager.getInstance(mActivity).selfStatus ?: return
        val params = HashMap<String, String>()
        params["access_token"] = CoreManager.getInstance(mActivity).selfStatus!!.accessToken
        params["roomId"] = mRoomId
        // A page size of 999999 with page index 1 asks for the whole list in one response. No
        // further pages are ever requested.
        params["pageSize"] = "999999"
        params["pageIndex"] = "1"
        params["name"] = name
        // The day strings are passed through unchanged, so their format is whatever the arguments
        // or setFilterData supplied.
        params["startTime"] = "$startDay"
        params["endTime"] = "$endDay"
        // Example: type 2 sends isDraft=0 and no readStatus. For a type outside 0 to 3, neither
        // key is sent, and the response handler below has no matching branch, so nothing is
        // displayed.
        when (type) {
            0 -> {
                params["readStatus"] = "0"
            }
            1 -> {
                params["readStatus"] = "1"
            }
            2 -> {
                params["isDraft"] = "0"
            }
            3 -> {
                params["isDraft"] = "1"
            }
        }
        // A fresh empty view is inflated for each load and given to the new adapter. It appears
        // when the list handed to the adapter is empty.
        val noDataView: View = LayoutInflater.from(context).inflate(R.layout.layout_empty, null)
        noDataView.findViewById<TextView>(R.id.tv_msg).text = "暂无群公告"
        HttpUtils.post()
            .url(CoreManager.getInstance(mActivity).config.ROOM_GET_NOTICE_LIST)
            .params(params)
            .build()
            .execute(object : BaseCallback<NoticeListData>(NoticeListData::class.java) {


                // finishRefresh runs before the result check, so the refresh indicator stops even
                // when the server reports a failure.
                override fun onResponse(result: ObjectResult<NoticeListData>) {
                    refreshLayout.finishRefresh()
                    val adapter: BaseQuickAdapter<Notice, BaseViewHolder>
                    // On a non-1 result code or missing data, only an error toast is shown and the
                    // adapter from the previous load stays in place.
                    if (result.resultCode != 1 || result.data == null) {
                        ToastUtil.showErrorData(context)
                        return
                    }
                    val data = result.data ?: return
                    // Sorts the page in place using Notice's own ordering. Both branches below
                    // read this same sorted list, so the order carries into the displayed rows.
                    data.pageData.sort()
                    when (type) {
                        // The read-status modes keep only notices with status 1 and isDraft 1, in
                        // sorted order. For example, of three notices with (status, isDraft) of
                        // (1,1), (0,1) and (1,0), only the first is shown.
                        0, 1 -> {
                            adapter = NoticeAdapter(mRoomId)
                            val data: MutableList<Notice> = ArrayList()
                            for (notice in result.data.pageData) {
                                if (notice.status == 1 && notice.isDraft == 1) {
                                    data.add(notice)
                                }
                            }
                            adapter.setNewInstance(data)
                            adapter.setEmptyView(noDataView)
                            recyclerView.adapter = adapter
                        }

                        // The manager modes show the whole sorted page without further filtering.
                        2, 3 -> {
                            adapter = ManagerNoticeAdapter(mRoomId)
                            adapter.setNewInstance(data.getPageData())
                            adapter.setEmptyView(noDataView)
                            recyclerView.adapter = adapter
                        }
                    }
                }

                override fun onError(call: Call, e: Exception) {
                    refreshLayout.finishRefresh()
                    ToastUtil.showErrorNet(context)
                }
            })
    }

    /**
     * Read-only rows. Tapping a row opens NoticeDetailActivity with the notice id and the
     * fragment's room id.
     */
    private class NoticeAdapter(val roomId: String) : BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.row_notice) {

        override fun convert(holder: BaseViewHolder, mNotice: Notice) {
            holder.setText(R.id.content_tv, mNotice.text)
            var s = ""
            // noticeType 0, 1 and 2 get a label; any other value leaves the label text empty.
            when (mNotice.noticeType) {
                0 -> {
                    s = "普通公告"
                }
                1 -> {
                    s = "紧急公告"
                }
                2 -> {
                    s = "重要公告"
                }
            }
            // time holds seconds and is multiplied by 1000 to get the milliseconds DateHelper
            // expects, so a value of 90 becomes 90000 ms.
            holder.getView<TextView>(R.id.time_tv).text = DateHelper.formatDate("yyyy-MM-dd HH:mm", mNotice.time * 1000)
            holder.getView<TextView>(R.id.tv_status).setCompoundDrawablePadding(8)
            holder.getView<TextView>(R.id.tv_status).text = s
            // Read notices get a grey label and grey content. Unread notices get dark content and
            // a label tinted by noticeType: blue for 0, red for 1, orange for 2. The content
            // colour is set on every bind because row views are reused.
            if (mNotice.readStatus == 1) {
                holder.getView<TextView>(R.id.tv_status).setBackgroundResource(R.drawable.bg_id_control_three)
                holder.getView<TextView>(R.id.tv_status).setTextColor(context.getColor(R.color.color_86909c))
                holder.setTextColor(R.id.content_tv, context.getColor(R.color.color_black_999999))
            } else {
                holder.setTextColor(R.id.content_tv, context.getColor(R.color.color_black_1D2129))
                when (mNotice.noticeType) {
                    0 -> {
                        holder.getView<TextView>(R.id.tv_status).setBackgroundResource(R.drawable.drawable_round_meet_e8f3ff)
                        holder.getView<TextView>(R.id.tv_status).setTextColor(context.getColor(R.color.color_blue_0091ff))
                    }
                    1 -> {
                        holder.getView<TextView>(R.id.tv_status).setBackgroundResource(R.drawable.drawable_round_meet_ffece8)
                        holder.getView<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#F53F3F"))
                    }
                    2 -> {
                        holder.getView<TextView>(R.id.tv_status).setBackgroundResource(R.drawable.drawable_round_meet_e07415)
                        holder.getView<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#FF7D00"))
                    }
                }
            }

            // The listener is replaced on each bind, so it always opens the notice currently bound
            // to this row.
            holder.itemView.setOnClickListener {
                NoticeDetailActivity.gotoActivity(context, mNotice.id, roomId)
            }
        }
    }

    /**
     * Rows for the manager modes. What a tap and a long press do depends on the notice's isDraft,
     * status and withdrawStatus.
     */
    class ManagerNoticeAdapter(val roomId: String) : BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.item_notice_manager) {

        override fun convert(holder: BaseViewHolder, mNotice: Notice) {
            holder.setText(R.id.content_tv, mNotice.text)
            var s = ""
            when (mNotice.noticeType) {
                0 -> {
                    s = "普通公告"
                }
                2 -> {
                    s = "重要公告"
                }
                1 -> {
                    s = "紧急公告"
                }
            }
            // A row is greyed out when status is 0 or the notice is read. For example, status 1,
            // readStatus 0 and noticeType 1 gives a red-tinted label and dark content.
            if (mNotice.status == 0 || mNotice.readStatus == 1) {
                holder.getView<TextView>(R.id.tv_status).setBackgroundResource(R.drawable.bg_id_control_three)
                holder.getView<TextView>(R.id.tv_status).setTextColor(context.getColor(R.color.color_86909c))
                holder.getView<TextView>(R.id.content_tv).setTextColor(context.resources.getColor(R.color.color_black_999999))
            } else {
                holder.getView<TextView>(R.id.content_tv).setTextColor(context.resources.getColor(R.color.color_black_333333))
                when (mNotice.noticeType) {
                    0 -> {
                        holder.getView<TextView>(R.id.tv_status).setBackgroundResource(R.drawable.drawable_round_meet_e8f3ff)
                        holder.getView<TextView>(R.id.tv_status).setTextColor(context.getColor(R.color.color_blue_0091ff))
                    }
                    1 -> {
                        holder.getView<TextView>(R.id.tv_status).setBackgroundResource(R.drawable.drawable_round_meet_ffece8)
                        holder.getView<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#F53F3F"))
                    }
                    2 -> {
                        holder.getView<TextView>(R.id.tv_status).setBackgroundResource(R.drawable.drawable_round_meet_e07415)
                        holder.getView<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#FF7D00"))
                    }
                }
            }
            holder.getView<TextView>(R.id.tv_status).setCompoundDrawablePadding(8)
            holder.getView<TextView>(R.id.time_tv).text = DateHelper.formatDate("yyyy-MM-dd HH:mm", mNotice.time * 1000)
            holder.getView<TextView>(R.id.tv_status).text = s
            holder.itemView.setOnClickListener {
                // Notices with isDraft 0 open ProclamationActivity for editing. All other notices
                // open the detail screen with the extra flag 1.
                if (mNotice.isDraft == 0) {
                    gotoProclamation(mNotice)
                } else {
                    NoticeDetailActivity.gotoActivity(context, mNotice.id, roomId, 1)
                }

            }
            // Each long press inflates a new menu and builds a new popup anchored to the pressed
            // row.
            holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    var mMenuView = LayoutInflater.from(context).inflate(R.layout.item_notice_action, null)
                    var btn_1: TextView = mMenuView.findViewById(R.id.tv_btn_1)
                    var btn_2: TextView = mMenuView.findViewById(R.id.tv_btn_2)
                    var btn_3: TextView = mMenuView.findViewById(R.id.tv_btn_3)
                    // The button lambdas capture this variable before it is assigned at the build
                    // step below. They read it only when a button is clicked, by which time it
                    // holds the shown popup.
                    var mPopWindow: CustomPopWindow? = null
                    // Menu by state: isDraft 0 gives Delete and Publish. Otherwise, status 0 gives
                    // only Delete. Any other status gives Read status, Void, and Revoke when
                    // withdrawStatus is 1.
                    if (mNotice.isDraft == 0) {
                        btn_1.visibility = View.GONE
                        btn_2.visibility = View.VISIBLE
                        btn_2.text = "删除"
                        btn_2.setOnClickListener {
                            // Status 0 is passed to deleteAction, which sends it to the server as
                            // a delete. The Void button further down passes 1.
                            deleteAction(mNotice, 0)
                            mPopWindow?.dismiss()

                        }
                        btn_3.text = "发布"
                        btn_3.setOnClickListener {
                            publishNotice(mNotice, roomId)
                            mPopWindow?.dismiss()
                        }
                    } else {
                        if (mNotice.status == 0) {
                            btn_1.visibility = View.GONE
                            btn_2.visibility = View.GONE
                            btn_3.text = "删除"
                            btn_3.setOnClickListener {
                                deleteAction(mNotice, 0)
                                mPopWindow?.dismiss()
                            }
                        } else {
                            btn_1.visibility = View.VISIBLE
                            btn_2.visibility = View.VISIBLE
                            btn_1.text = "已读情况"
                            btn_2.text = "作废"
                            btn_3.text = "撤回"
                            if (mNotice.withdrawStatus == 1) { //撤回状态 1=允许撤回
                                btn_3.visibility = View.VISIBLE
                            } else {
                                btn_3.visibility = View.GONE
                            }
                            btn_1.setOnClickListener {
                                goReadAction(mNotice)
                                mPopWindow?.dismiss()
                            }
                            btn_2.setOnClickListener {
                                deleteAction(mNotice, 1)
                                mPopWindow?.dismiss()
                            }
                            btn_3.setOnClickListener {
                                revokeNotice(mNotice)
                                mPopWindow?.dismiss()

                            }
                        }
                    }
                    mPopWindow = CustomPopWindow.Builder(context)
                        .setMenuView(mMenuView)
                        .setBackgroundColor(context.getColor(R.color.light_grey))
                        .build()
                    mPopWindow.show(v)
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true
                }
            })
        }

        /**
         * Uses the notice's own roomId rather than the adapter's roomId. ProclamationActivity
         * receives the extras "mRoomId" and "noticeId".
         */
        private fun gotoProclamation(mNotice: Notice) {
            var i = Intent(context, ProclamationActivity::class.java)
            i.putExtra("mRoomId", mNotice.roomId)
            i.putExtra("noticeId", mNotice.id)
            context.startActivity(i)
        }

        /**
         * After confirmation, calls the revoke endpoint with status "1". A progress dialog is
         * shown on the current activity and dismissed in both callbacks. Success posts
         * EventNewNotice with a null payload; failure shows the server message or the exception
         * message.
         */
        private fun revokeNotice(mNotice: Notice) {
            IosAlertDialog(
                context,
                "是否确定撤回此条公告",
                true
            ) confirm@{ dialog ->
                dialog.dismiss()
                // The confirm dialog is dismissed first. If no user is logged in, the action stops
                // silently.
                CoreManager.getInstance(context).selfStatus ?: return@confirm
                val params = HashMap<String, String>()
                params["access_token"] = CoreManager.getInstance(context).selfStatus!!.accessToken
                params["noticeId"] = mNotice.id
                params["status"] = 1.toString()
                DialogHelper.showDefaulteMessageProgressDialog(
                    BaseApplication.getInstance().currentActivity
                )
                HttpUtils.get()
                    .url(CoreManager.getInstance(context).config.ROOM_REVOKE_NOTICE)
                    .params(params)
                    .build()
                    .execute(object : BaseCallback<String>(String::class.java) {
                        override fun onResponse(result: ObjectResult<String>) {
                            DialogHelper.dismissProgressDialog()
                            if (result.resultCode == 1) {
                                ToastUtil.showToast(context, "撤回成功")
                                EventBus.getDefault().post(EventNewNotice(null))
                            } else {
                                ToastUtil.showToast(context, result.resultMsg)
                            }
                        }

                        override fun onError(call: Call, e: Exception) {
                            DialogHelper.dismissProgressDialog()
                            ToastUtil.showToast(context, e.message)
                        }

                    })
            }
                .show()

        }

        /**
         * Publishing chains two requests: it fetches the notice detail, then sends every field
         * back to the edit endpoint for the adapter's room. The progress dialog is dismissed when
         * the detail response arrives, before the edit request starts.
         */
        private fun publishNotice(mNotice: Notice, roomId: String) {
            IosAlertDialog(
                context,
                "是否确定发布此条公告",
                true
            ) confirm@{ dialog ->
                dialog.dismiss()
                CoreManager.getInstance(context).selfStatus ?: return@confirm
                val params = HashMap<String, String>()
                params["access_token"] = CoreManager.getInstance(context).selfStatus!!.accessToken
                params["noticeId"] = mNotice.id
                DialogHelper.showDefaulteMessageProgressDialog(
                    BaseApplication.getInstance().currentActivity
                )
                HttpUtils.get()
                    .url(CoreManager.getInstance(context).config.ROOM_NOTICE_DETAIL)
                    .params(params)
                    .build()
                    .execute(object : BaseCallback<NoticeDetailBean>(NoticeDetailBean::class.java) {
                        override fun onResponse(result: ObjectResult<NoticeDetailBean>) {
                            DialogHelper.dismissProgressDialog()
                            if (result.resultCode == 1) {
                                // If the detail has no data, or the user has logged out meanwhile,
                                // the edit request is skipped with no message.
                                val data = result.data ?: return
                                CoreManager.getInstance(context).selfStatus ?: return
                                val editParams = HashMap<String, String>()
                                editParams["access_token"] = CoreManager.getInstance(context).selfStatus!!.accessToken
                                editParams["id"] = data.id
                                editParams["roomId"] = roomId
                                editParams["text"] = data.text
                                editParams["topTimeType"] = data.topTimeType.toString()
                                // The file list is sent as a JSON string built by GsonUtil's Gson
                                // instance.
                                editParams["files"] = GsonUtil.buildGson().toJson(data.fileList)
                                editParams["noticeType"] = data.noticeType.toString()
                                editParams["noticeForm"] = data.noticeForm.toString()
                                // The recipient list joins unread users first and read users
                                // second, skipping lists that are null or empty. If both are
                                // absent, "[]" is sent.
                                val users: MutableList<NoticeUser?> = ArrayList()
                                if (data.notReadNoticeUserList != null && !data.notReadNoticeUserList.isEmpty()) {
                                    users.addAll(data.notReadNoticeUserList)
                                }
                                if (data.readNoticeUserList != null && !data.readNoticeUserList.isEmpty()) {
                                    users.addAll(data.readNoticeUserList)
                                }
                                editParams["users"] = GsonUtil.buildGson().toJson(users)
                                HttpUtils.get()
                                    .url(CoreManager.getInstance(context).config.ROOM_EDIT_NOTICE_NEW)
                                    .params(editParams)
                                    .build()
                                    .execute(object : BaseCallback<Void>(Void::class.java) {
                                        override fun onResponse(result: ObjectResult<Void>) {
                                            DialogHelper.dismissProgressDialog()
                                            // Success only shows a toast. No event is posted, and
                                            // the list updates on the next resume or refresh.
                                            if (result.resultCode == 1) {
                                                ToastUtil.showToast(context, "发布成功")
                                            } else {
                                                ToastUtil.showToast(context, result.resultMsg)
                                            }
                                        }

                                        override fun onError(call: Call, e: Exception) {
                                            DialogHelper.dismissProgressDialog()
                                            ToastUtil.showToast(context, e.message)
                                        }

                                    })
                            } else {
                                // The detail request failed on the server side, so its message is
                                // shown and no edit is attempted.
                                ToastUtil.showToast(context, result.resultMsg)
                            }
                        }

                        override fun onError(call: Call, e: Exception) {
                            DialogHelper.dismissProgressDialog()
                            ToastUtil.showErrorNet(context)
                        }

                    })

            }
                .show()

        }

        /**
         * type 0 deletes and type 1 voids. Both use the same endpoint and differ only by the
         * "status" parameter, which also picks the confirm text and the success toast.
         */
        private fun deleteAction(mNotice: Notice, type: Int) {
            IosAlertDialog(
                context,
                if (type == 0) "是否确定删除此条公告" else "是否确定作废此条公告",
                true
            ) confirm@{ dialog ->
                dialog.dismiss()
                CoreManager.getInstance(context).selfStatus ?: return@confirm
                val params = HashMap<String, String>()
                params["access_token"] = CoreManager.getInstance(context).selfStatus!!.accessToken
                params["status"] = type.toString()
                params["noticeId"] = mNotice.id
                HttpUtils.get()
                    .url(CoreManager.getInstance(context).config.ROOM_DELETE_NOTICE)
                    .params(params)
                    .build()
                    .execute(object : BaseCallback<Void>(Void::class.java) {
                        override fun onResponse(result: ObjectResult<Void>) {
                            DialogHelper.dismissProgressDialog()
                            // A non-1 result code shows no message. Success posts EventNewNotice
                            // with a null payload.
                            if (result.resultCode == 1) {
                                if (type == 0) {
                                    ToastUtil.showToast(context, "删除成功")
                                } else {
                                    ToastUtil.showToast(context, "作废成功")
                                }
                                EventBus.getDefault().post(EventNewNotice(null))
                            }
                        }

                        override fun onError(call: Call, e: Exception) {
                            DialogHelper.dismissProgressDialog()
                            ToastUtil.showErrorNet(context)
                        }

                    })
            }.show()
        }

        /**
         * Opens the screen listing who has read this notice, keyed by the notice id alone.
         */
        private fun goReadAction(mNotice: Notice) {
            NoticeReadDetailActivity.launch(context, mNotice.id)

        }
    }

    /**
     * getBundle writes only roomId and type, the keys initView reads. Callers add startDay, endDay
     * and name to the bundle when they need filters.
     */
    companion object {
        @JvmStatic
        fun getBundle(roomId: String, type: Int): Bundle {
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putInt("type", type)
            return bundle
        }
    }
}
