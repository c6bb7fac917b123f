/*
 * Lists the user's saved signatures and lets the user add them or delete them. onResume reloads
 * the list each time the screen returns to the front, so a signature drawn in
 * SignatureDrawActivity shows up on return. The adapter works on signatureList itself, so each
 * change edits that list and then calls notifyDataSetChanged. The tips text and the delete button
 * are hidden at the start of each load and shown only when the server returns at least one
 * signature.
 */
package com.selmeria.affair.signature

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.affair.entity.UserSignVo
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

/**
 * @Package com.selmeria.affair.signature
 * @Description 个人签名
 */
class SignaturePersonalActivity : BaseTitleActivity() {

    /**
     * After setNewInstance the adapter holds this same list object, so edits here show once
     * notifyDataSetChanged runs.
     */
    val signatureList = mutableListOf<UserSignVo>()
    lateinit var adapter: SignatureAdapter
    lateinit var btnDelete: Button

    override fun getContentViewId(): Int {
        return R.layout.activity_signature_personal
    }

    override fun initView() {
        setTitle("个人签名")
        titleView?.setRightImage(R.drawable.icon_add_circle_white)
        titleView?.rightImageVisibility = View.VISIBLE
        // Starts the drawer with no type extra, so there it goes through addSign; onResume then
        // picks up the new entry.
        titleView?.setOnClickRight {
            startActivity(Intent(this@SignaturePersonalActivity, SignatureDrawActivity::class.java))
        }

        var rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this@SignaturePersonalActivity, RecyclerView.VERTICAL, false)
        adapter = SignatureAdapter()
        adapter.setNewInstance(signatureList)
        val viewEmpty = LayoutInflater.from(this@SignaturePersonalActivity)
            .inflate(R.layout.empty_data_view, null, false)
        // The minimum height is in pixels and keeps the empty placeholder visibly tall inside the
        // list.
        viewEmpty.minimumHeight = 700
        viewEmpty.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.icon_empty_box_small)
        viewEmpty.findViewById<TextView>(R.id.msg_tv).setText("")
        adapter.setEmptyView(viewEmpty)
        rvList.adapter = adapter
        btnDelete = findViewById(R.id.btn_delete)
        btnDelete.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            IOSDialog.Builder(this@SignaturePersonalActivity)
                    .setTitle("是否确定删除该电子签名")
                    .setPositiveButton("确定") { di, i ->
                        di.dismiss()
                        // Deletion runs only after the user confirms in the dialog.
                        delSign()
                    }
                    .setNegativeButton("取消") { di, i ->
                        di.dismiss()
                    }
                    .create().show()
        }
    }

    override fun onResume() {
        super.onResume()
        getSignatureList()
    }

    /**
     * Collects the id of every signature now in the adapter, not of one chosen item, and posts
     * them as a JSON list under ids. On success the list is reloaded. With no data it only shows a
     * toast and sends nothing.
     */
    private fun delSign() {
        val signIds = mutableListOf<Any?>()
        if (adapter.data.isNotEmpty()) {
            for (it in adapter.data) {
                signIds.add(it.id)
            }
            val map = mutableMapOf<String, Any>()
            map["ids"] = signIds
            HttpManager.doPostJson("ideal-new-user/api/user/delSign",
                    map,
                    object : RxCallback(this@SignaturePersonalActivity, false) {
                        override fun onSuccess(result: RxResult?) {
                            showToast("删除成功")
                            getSignatureList()
                        }

                        override fun onError(errorCode: Int, errorMsg: String?) {
                            showToast(errorMsg)
                        }

                    })
        } else {
            showToast("无可删除数据")
        }
    }

    /**
     * 获取用户当前的电子签名列表
     */
    fun getSignatureList() {
        // The list is cleared and the controls hidden before the request, so a failed load leaves
        // an empty screen rather than stale items.
        findViewById<View>(R.id.tv_tips).visibility = View.GONE
        btnDelete.visibility = View.GONE
        signatureList.clear()
        adapter.notifyDataSetChanged()
        val map = mutableMapOf<String,Any>()
        map["userId"] = UserInfoBean.getInstance().userId
        HttpManager.doGet("ideal-new-user/api/user/getUserSignList", map, object : RxCallback(this,false) {
            override fun onSuccess(result: RxResult) {
                // A response that is not isSuccess keeps the list already emptied above and shows
                // the server's message.
                if (result.isSuccess) {
                    val list = result.getList(Array<UserSignVo>::class.java)
                    // Cleared again because loads can overlap, for example a reload after delete
                    // while onResume's load is still pending; without this, both results would be
                    // appended.
                    signatureList.clear()
                    if (!list.isNullOrEmpty()) {
                        findViewById<View>(R.id.tv_tips).visibility = View.VISIBLE
                        btnDelete.visibility = View.VISIBLE
                        signatureList.addAll(list)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    showToast(result.message)
                }
            }

            // Network or callback errors only show a toast; the screen stays in its emptied state.
            override fun onError(errorCode: Int, errorMessage: String?) {
                showToast(errorMessage)
            }

        })
    }



    override fun initData() {
    }

}
