/*
 * Screen to create, edit or delete a group of memos. initView wires the title bar, the list and
 * the buttons. initData reads btnDelete, which initView assigns, so initView must run first.
 * initData then either loads the group named by memoGroupId or starts with one blank memo. The
 * adapter and the screen share memoList, so each change to that list is followed by
 * notifyDataSetChanged. Saving posts the memos one at a time, and the group id returned by the
 * server is carried into each later request.
 */
package com.selmeria.entry.fragment.schedulenew

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.entry.entity.DailyMemoDto
import com.selmeria.entry.fragment.schedulenew.adapter.DailyMemoAdapter
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils

import io.realm.react.R

class CreateMemoActivity : BaseTitleActivity() {
    /**
     * Assigned from the "id" extra by the ARouter injector. Null or blank means a new group. Each
     * successful save replaces it with the id the server returns.
     */
    @JvmField
    var memoGroupId: String? = null

    /**
     * 备忘录数据列表
     */
    private val memoList = mutableListOf<DailyMemoDto>()
    private lateinit var btnCommit: Button
    private lateinit var btnDelete: TextView
    private lateinit var rvMemo: RecyclerView
    lateinit var memoAdapter: DailyMemoAdapter

    override fun getContentViewId(): Int {
        return com.selmeria.entry.gwy.R.layout.activity_create_memo
    }

    override fun initView() {
        titleView?.setTitle("备忘录")
        titleView?.setRightText("新建")
        titleView?.setRightTextVisibility(View.VISIBLE)
        // 新建 in the title bar appends an empty DailyMemoDto to the shared list and refreshes the
        // adapter.
        titleView?.setOnClickRight {
            if (ViewUtils.isFastClick()) {
                return@setOnClickRight
            }
            memoList.add(DailyMemoDto())
            memoAdapter.notifyDataSetChanged()
        }

        btnCommit = findViewById(R.id.btn_submit)
        btnDelete = findViewById(com.selmeria.entry.gwy.R.id.btn_delete)
        rvMemo = findViewById(com.selmeria.entry.gwy.R.id.rv_memo_group)
        rvMemo.layoutManager = LinearLayoutManager(this)
        // A row's delete callback goes to removeItem, which decides between removing the memo
        // locally and calling the server.
        memoAdapter = DailyMemoAdapter(object : DailyMemoAdapter.OnDeleteListener {
            override fun deleteAction(item: DailyMemoDto) {
                removeItem(item)
            }
        })
        // The adapter is handed memoList itself, which is why later in-place edits of memoList
        // only need a notifyDataSetChanged.
        memoAdapter.setNewInstance(memoList)
        rvMemo.adapter = memoAdapter

        // 保存或修改
        btnCommit.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            saveOrUpdateAction()
        }
        btnDelete.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Confirmation dialog: only the positive button calls deleteAction, and both buttons
            // dismiss the dialog.
            var dialog = IOSDialog.Builder(this)
                .setTitle("是否确定删除此条备忘录？")
                .setPositiveButton("确定", DialogInterface.OnClickListener {
                        dialogInterface: DialogInterface, position ->
                    deleteAction()
                    dialogInterface.dismiss()
                })
                .setNegativeButton("取消", DialogInterface.OnClickListener {
                        dialogInterface: DialogInterface, position -> dialogInterface.dismiss()
                })
                .create()
            dialog.show()
        }
     }

    override fun initData() {
        // For an existing group the delete button is shown and its memos are fetched. For a new
        // group the delete button is hidden and the list starts with exactly one blank memo.
        if (!memoGroupId.isNullOrBlank()) {
            btnDelete.visibility = View.VISIBLE
            getMemoListByNetwork(memoGroupId!!)
        } else {
            btnDelete.visibility = View.GONE
            memoList.clear()
            memoList.add(DailyMemoDto())
        }
    }

    private fun getMemoListByNetwork(memoGroupId: String) {
        val params = mutableMapOf<String, Any>()
        params["memoGroupId"] = memoGroupId
        HttpManager.doGet("ideal-new-attend/api/schedule/memoNew/find", params, object :
                RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // The server list replaces the contents of memoList in place rather than
                    // assigning a new list, so the adapter's reference stays valid. On failure the
                    // current list is left untouched.
                    val newList = result.getList(Array<DailyMemoDto>::class.java)
                    memoList.clear()
                    memoList.addAll(newList)
                    memoAdapter.notifyDataSetChanged()
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * 保存或修改备忘录
     */
    private fun saveOrUpdateAction() {
        // Memos are collected into a separate list, so the save chain can consume it without
        // changing memoList.
        val commitList = mutableListOf<DailyMemoDto>()
        memoList.forEach {
            // Any blank content stops the whole save, with a toast, before any request is sent.
            // For example, with three memos where the second is blank, nothing is posted.
            if (it.content.isNullOrBlank()) {
                showToast("请输入备忘录内容")
                return
            } else {
                commitList.add(it)
            }
        }
        saveOrUpdateActionNetwork(commitList)
    }


    /**
     * Sequential save: posts the head of commitList and, on success, removes it and calls itself
     * with the rest. An empty list means every memo was saved, so it shows 已保存 and closes the
     * screen. A failure ends the chain, and memos posted earlier stay saved.
     */
    private fun saveOrUpdateActionNetwork(commitList: MutableList<DailyMemoDto>) {
        if (commitList.isNotEmpty()) {
            val item = commitList[0]
            val params = mutableMapOf<String, Any>()
            item.memoTime?.apply { params["memoTime"] = this }
            item.memoId?.apply { params["memoId"] = this }
            // Once memoGroupId is known it is sent with each memo, so memos after the first join
            // the group the first save created.
            memoGroupId?.apply { params["memoGroupId"] = this }
            // memoTime is passed through DateHelper.formatDate with the two patterns, and the
            // result replaces the raw value put in the map two lines above.
            item.memoTime?.apply {
                params["memoTime"] = DateHelper.formatDate(this, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
            }
            // Null content is sent as an empty string; blank content was already rejected in
            // saveOrUpdateAction.
            params["content"] = item.content ?: ""
            HttpManager.doPostJson("ideal-new-attend/api/schedule/memoNew/save", params,
                    object : RxCallback(this, false) {

                        override fun onSuccess(result: RxResult) {
                            if (result.isSuccess) {
                                // The server's data becomes memoGroupId before the next memo is
                                // posted.
                                memoGroupId = result.data
                                commitList.removeAt(0)
                                saveOrUpdateActionNetwork(commitList)
                            } else {
                                showToast(result.message)
                            }
                        }

                        override fun onError(errorCode: Int, errorMsg: String?) {
                            showToast(errorMsg)
                        }

                    })
        } else {
            showToast("已保存")
            finish()
        }
    }


    /**
     * 删除备忘录
     */
    private fun removeItem(item: DailyMemoDto) {
        // A memo without a memoId exists only on this screen, so it is dropped with no request.
        // Otherwise the server delete must succeed before the row leaves the list.
        if (item.memoId.isNullOrBlank()) {
            memoList.remove(item)
            memoAdapter.notifyDataSetChanged()
        } else {
            val params = mutableMapOf<String, Any>()
            params["memoId"] = item.memoId!!
            HttpManager.doPostJson("ideal-new-attend/api/schedule/memoNew/delete", params,
                    object : RxCallback(this, false) {

                        override fun onSuccess(result: RxResult) {
                            if (result.isSuccess) {
                                showToast("删除成功")
                                memoList.remove(item)
                                memoAdapter.notifyDataSetChanged()
                            } else {
                                showToast(result.message)
                            }
                        }

                        override fun onError(errorCode: Int, errorMsg: String?) {
                            showToast(errorMsg)
                        }
                    }
            )
        }
    }

    private fun deleteAction() {
        // A null or blank group id does nothing, so an unsaved group never reaches the server. On
        // success the screen closes.
        memoGroupId?.takeIf { it.isNotBlank() }?.let {
            var params = mutableMapOf<String, Any>()
            params["id"] = it
            HttpManager.doGet("ideal-new-attend/api/schedule/memoNew/deleteMemoGroup", params, object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        showToast("删除成功")
                        finish()
                    } else {
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }

            })
        }
    }

}
