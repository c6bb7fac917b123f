/*
 * Shows the details of a recommended group and submits a join request with a reason the user types
 * in. The item arrives from InterestLikeAdapter as a Parcelable injected into data. initView fills
 * the header, name, hot count, creation time, type and description from it. The submit button
 * opens an input dialog whose positive button calls joinGroup. A successful request closes the
 * screen, while a failure toasts the message and keeps the screen open for another try.
 */
package com.selmeria.entry.charmber.interest.ui

import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSLeftInputDialog
import com.selmeria.entry.entity.GuessYouLikeItemVO
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

@Route(path = "/interest/interest_join")
class InterestJoinActivity : BaseTitleActivity() {

    /**
     * With no name given, ARouter uses the field name "data" as the key, which matches
     * withParcelable("data", ...) in InterestLikeAdapter.
     */
    @Autowired
    @JvmField
    var data: GuessYouLikeItemVO? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_interest_join
    }

    override fun initView() {
        // Without an item, there is nothing to show or join. Every later data!! relies on this
        // early finish.
        if (data == null) {
            finish()
            return
        }
        setTitle("欢迎加入我们")
        val headView = findViewById<HeadView>(R.id.iv_head)
        AvatarHelper.getInstance().displayUrlNameAvatar(data!!.coverUrl, data!!.groupName, headView.headImage, true)
        var tvName = findViewById<TextView>(R.id.tv_name)
        tvName.text = data!!.groupName
        var tvHot = findViewById<TextView>(R.id.tv_hot)
        // A null hot value is shown as "0".
        tvHot.text = "热点：" + (data!!.hot ?: "0")
        var tvTime = findViewById<TextView>(R.id.tv_create_time)
        tvTime.text = "创建时间  ${data!!.createTime}"
        var tvType = findViewById<TextView>(R.id.tv_type)
        tvType.text = "小组类型  ${data!!.groupType}"
        var tvDesc = findViewById<TextView>(com.sk.weichat.R.id.tv_desc)
        tvDesc.text = data!!.groupDesc

        val activity = this
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            IOSLeftInputDialog.Builder(activity)
                .setTitle("申请理由")
                .setMessageHint("请输入申请理由")
                .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                .setPositiveButton("加入") { text -> joinGroup(text!!) }
                .create().show()
        }
    }

    private fun joinGroup(reason: String) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["groupId"] = data!!.id
        // Type 1 marks a join request. It matches InterestGroupApproveAdapter, which labels type 1
        // as joining.
        params["type"] = 1
        params["reason"] = reason
        HttpManager.doPostJson("ideal-new-org/api/interestGroup/commitGroupApprove",
            params, object : RxCallback(this, false) {
                override fun onSuccess(rxResult: RxResult) {
                    if (rxResult.isSuccess) {
                        showToast("申请成功")
                        // Closing on success returns the user to the list, so the same request is
                        // not submitted twice from this screen.
                        finish()
                    } else {
                        showToast(rxResult.message)
                    }
                }
                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Left empty because everything shown is already in the passed item.
     */
    override fun initData() {
    }
}
