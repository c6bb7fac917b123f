/*
 * Shows a list of conference files handed in through the launching intent, titled as minutes when
 * type is 1 and as materials otherwise, and lets the user act on one file through an action sheet.
 * gotoActivity packs the extras, initView reads them, and initData wires MeetFileAdapter, whose
 * more-button callback builds the sheet. Materials are forwarded as a file chat message, while
 * minutes go through a recipient picker that returns to onActivityResult under request code 1001,
 * with the chosen file kept in selectItem between the two calls. Deletes go to the server, then
 * remove the file from the shared data list and close the screen once it is empty.
 */
package com.syderen.meetting

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.bean.MeettingFileBean
import com.syderen.meetting.model.ShareRoom
import com.syderen.meetting.model.ShareUser
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.KeyValue
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ActionDialogUtil
import com.selmeria.utils.imageutil.ImageUtil
import com.sk.weichat.R
import com.sk.weichat.bean.SelectTransmitMemberBean
import com.sk.weichat.bean.message.ChatMessage
import com.sk.weichat.ui.mucfile.XfileUtils
import com.sk.weichat.ui.tool.WebViewActivity

class MeettingNewMaterialsActivity : BaseTitleActivity() {

    /**
     * Selects both the title and which endpoints and share path are used; only the values 0 and 1
     * have branches.
     */
    private var type = 0

    /**
     * Role 1 can delete; roles 1, 2 and 7 can share, but only when canShare is also true.
     */
    private var role = 4

    private var conferenceId = ""

    private lateinit var rvList: RecyclerView

    /**
     * The same list instance is given to the adapter, so removing from it and notifying refreshes
     * the rows.
     */
    var data = arrayListOf<MeettingFileBean>()

    /**
     * The file waiting for the recipient picker's result; it is overwritten on each share and
     * never cleared.
     */
    private var selectItem: MeettingFileBean? = null

    private var canShare: Boolean = false

    override fun getContentViewId(): Int {
        return R.layout.activity_meetting_new_materials
    }

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        role = intent.getIntExtra("role", 4)
        conferenceId = intent.getStringExtra("id") ?: ""
        canShare = intent.getBooleanExtra("canShare", false)
        // A missing extra becomes an empty list, so the empty view is shown instead of failing.
        data = intent.getParcelableArrayListExtra<MeettingFileBean>("data") ?: arrayListOf()
        rvList = findViewById(R.id.rv_data)
        if (type == 1) {
            getTitleView()?.setTitle("会议纪要")
        } else {
            getTitleView()?.setTitle("会议资料")
        }
    }

    override fun initData() {
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = MeetFileAdapter(object : MeetFileAdapter.CallBack {
            override fun callBack(item: MeettingFileBean) {
                val actions = arrayListOf<KeyValue>()
                if (listOf(1, 2, 7).contains(role) && canShare) actions.add(
                    KeyValue(
                        "1",
                        "分享"
                    )
                )
                actions.add(KeyValue("2", "查看"))
                if (role == 1) actions.add(KeyValue("3", "删除"))
                actions.add(KeyValue("CANCEL", "取消"))
                ActionDialogUtil.showActionSheet(this@MeettingNewMaterialsActivity, actions,
                    object : ActionDialogUtil.ActionSheetCallback {
                        override fun actionClick(actionId: Int) {
                            // actionId is a position in actions, not a key, and the share entry
                            // may be absent, so the key is looked up. Example: role 3 yields ["2",
                            // "CANCEL"], so position 0 means view, and CANCEL matches no branch.
                            when (actions[actionId].key) {
                                "1" -> {
                                    // Materials are forwarded right away as a chat message of type
                                    // 9, with the url as content and the name as file path; a size
                                    // above Int range is truncated by toInt.
                                    if (type == 0) {
                                        val chatMessage = ChatMessage()
                                        chatMessage.setUpload(true)
                                        chatMessage.setType(9)
                                        chatMessage.setContent(item.url)
                                        chatMessage.setFilePath(item.name)
                                        chatMessage.setFileSize(item.size.toInt())
                                        ARouter.getInstance()
                                            .build("/org/transmit")
                                            .withBoolean(
                                                "is_true",
                                                true
                                            ).withParcelable("shareMsg", chatMessage)
                                            .withInt(
                                                "selectType",
                                                0
                                            ).navigation()
                                    }
                                    // Minutes are shared as a server request, so recipients must
                                    // first be picked in a screen that returns a result.
                                    if (type == 1) {
                                        shareSelect(item)
                                    }
                                }

                                "2" -> {
                                    WebViewActivity.startFilePreView(
                                        this@MeettingNewMaterialsActivity,
                                        item.url,
                                        item.name
                                    )
                                }

                                "3" -> {
                                    // The two delete endpoints name the file differently: "id" for
                                    // materials, "attachmentId" for minutes.
                                    if (type == 0) deleteMateriaFileAction(item)
                                    if (type == 1) deleteAbstractFileAction(item)
                                }

                            }
                        }

                    })
            }

        })
        adapter.setNewInstance(data)
        // Inflated without a parent because the adapter attaches it itself when the list has no
        // items.
        val empty = LayoutInflater.from(this).inflate(R.layout.empty_data_view, null)
        empty.findViewById<TextView>(R.id.msg_tv).setText("暂无文件")
        adapter.setEmptyView(empty)
        rvList.adapter = adapter
    }

    private fun deleteAbstractFileAction(item: MeettingFileBean) {
        val args = mutableMapOf<String, String>()
        args["conferenceId"] = conferenceId
        // Throws if the file has no id, before any request is sent.
        args["attachmentId"] = item.id!!
        HttpManager.doPostForm(
            "ideal-new-org//api/conference/conferenceAbstract/del",
            args,
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    // Removal uses equals on the bean; deleting the last file also ends the
                    // activity.
                    data.remove(item)
                    adapter.notifyDataSetChanged()
                    if (data.isEmpty()) {
                        showToast("暂无文件")
                        finish()
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    private fun deleteMateriaFileAction(item: MeettingFileBean) {
        val args = mutableMapOf<String, String>()
        args["conferenceId"] = conferenceId
        // Materials use their own endpoint and send the file id under "id".
        args["id"] = item.id!!
        HttpManager.doPostForm(
            "ideal-new-org//api/conference/material/delete",
            args,
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    data.remove(item)
                    adapter.notifyDataSetChanged()
                    if (data.isEmpty()) {
                        showToast("暂无文件")
                        finish()
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    private fun shareSelect(item: MeettingFileBean) {
        selectItem = item
        // Result-back mode makes the transmit screen return its selection here instead of sending;
        // 1001 must match the check in onActivityResult.
        ARouter.getInstance().build("/org/transmit")
            .withBoolean("isResultBack", true).withInt("selectType", 0)
            .navigation(this, 1001)
    }

    private fun doShareAbstractAction(
        item: MeettingFileBean,
        shareUsers: MutableList<ShareUser>?,
        shareRooms: MutableList<ShareRoom>?
    ) {
        // The JSON body carries the conference under "id" and the file inside a one-element
        // conferenceAbstracts list.
        val args = mutableMapOf<String, Any?>()
        args["id"] = conferenceId
        val conferenceAbstracts = mutableListOf<MeettingFileBean>()
        conferenceAbstracts.add(item)
        args["conferenceAbstracts"] = conferenceAbstracts
        // Stops before any request when there is no user and no room to share with.
        if ((shareRooms == null || shareRooms.isEmpty()) && (shareUsers == null || shareUsers.isEmpty())) {
            showToast("请选择分享对象才可以分享")
            return
        }
        // Null lists are left out of the body rather than sent as null.
        shareRooms?.let { args["shareRooms"] = shareRooms }
        shareUsers?.let { args["shareUsers"] = shareUsers }
        HttpManager.doPostJson(
            "ideal-new-org//api/conference/conferenceAbstract/share/apply",
            args,
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                   showToast("分享成功，等待审核...")
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and other request codes are ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val listData = data.getParcelableArrayListExtra<SelectTransmitMemberBean>("list_data")
                // Only minutes use this result; materials were forwarded directly and never start
                // the picker for a result.
                if (type == 1) {
                    if (!listData.isNullOrEmpty()) {
                        val users: MutableList<ShareUser> = mutableListOf<ShareUser>()
                        val rooms: MutableList<ShareRoom> = mutableListOf<ShareRoom>()
                        for (item in listData) {
                            // roomFlag 0 marks a person, so it becomes a ShareUser with a null
                            // middle field; any other value becomes a ShareRoom built from avater
                            // and id.
                            if (item.roomFlag == 0) users.add(ShareUser(item.id, null, item.name))
                            else rooms.add(ShareRoom(item.avater, item.id))
                        }
                        // If no file was stored, the selection is dropped without a request.
                        selectItem?.let { doShareAbstractAction(it, users, rooms) }
                    }
                }
            }

        }

    }

    /**
     * Assigned in initData; the delete callbacks rely on initData having run before they fire.
     */
    lateinit var adapter: MeetFileAdapter

    companion object {

        /**
         * Extra keys here must match those read in initView; the screen is started without
         * expecting a result.
         */
        @JvmStatic
        fun gotoActivity(
            activity: Activity,
            type: Int,
            id: String,
            data: ArrayList<MeettingFileBean>,
            role: Int,
            canShare: Boolean,
        ) {
            val intent = Intent(activity, MeettingNewMaterialsActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("role", role)
            intent.putExtra("canShare", canShare)
            activity.startActivity(intent)
        }

    }

    /**
     * Binds each file's name, formatted size and type icon, and hands the file to the callback
     * when its more button is tapped.
     */
    class MeetFileAdapter(val call: CallBack) :
        BaseQuickAdapter<MeettingFileBean, BaseViewHolder>(R.layout.item_meet_file_data) {
        override fun convert(holder: BaseViewHolder, item: MeettingFileBean) {
            //file type ico
            val incoView = holder.getView<ImageView>(R.id.item_file_inco)
            holder.setText(R.id.tv_name, item.name)
            holder.setText(R.id.tv_size, XfileUtils.fromatSize(item.size))
            val fileType: Int = XfileUtils.getFileTypeBySuffix(item.url)
            // Type 1 files use their own url as the icon image, with a placeholder, while other
            // types get a stock icon.
            if (fileType == 1) {
                ImageUtil.load(context, incoView, item.url, R.drawable.ic_muc_flie_type_what)
            } else {
                XfileUtils.setFileInco(fileType, incoView)
            }
            holder.getView<ImageView>(R.id.iv_more).setOnClickListener {
                call.callBack(item)
            }
        }


        /**
         * Implemented by the activity to open the action sheet for the tapped file.
         */
        interface CallBack {
            fun callBack(item: MeettingFileBean)
        }
    }
}
