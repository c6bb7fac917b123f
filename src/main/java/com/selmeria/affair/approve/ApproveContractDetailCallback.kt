/*
 * Fills the contract screen from the detail response. When status is 2 it shows the bottom bar and
 * wires agree and reject buttons, each confirmed in an IOSDialog before calling approveContract
 * with 1 or 2; agree also needs the check box ticked. Any other status hides the bar, and the
 * preview row is shown or hidden by fileUrl on its own.
 */
package com.selmeria.affair.approve

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.text.TextUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.RecruitContractDetail
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.sk.weichat.ui.tool.WebViewActivity
import android.net.Uri

class ApproveContractDetailCallback(private val activity: ApproveContractActivity): RxCallback(activity,false) {

    override fun onSuccess(result: RxResult) {
        var data :RecruitContractDetail = result.getData(RecruitContractDetail::class.java)
        // status 2: the contract is waiting for this user's decision
        if(data.status == 2){
            activity.findViewById<View>(R.id.layout_bottom).visibility = View.VISIBLE

            val checkBox :CheckBox = activity.findViewById(R.id.check_box)
            val tvClick : TextView = activity.findViewById(R.id.tv_checkbox)
            // The listener does nothing; the tick is only read when agree is tapped.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->

            }
            // Tapping the label toggles the box, so the text works as part of the check box.
            tvClick.setOnClickListener {
                checkBox.isChecked = !checkBox.isChecked
            }
            val btnAffairAgree :Button = activity.findViewById(R.id.btn_affair_agree)
            val btnAffairBack : Button = activity.findViewById(R.id.btn_affair_back)
            btnAffairAgree.setOnClickListener {
                // Unticked, no dialog opens and nothing is sent; the user only sees a toast.
                if(checkBox.isChecked){
                    IOSDialog.Builder(activity.context)
                            .setTitle("提醒")
                            .setMessage("是否同意劳动合同条款")
                            .setPositiveButton("确定") { dialog, which ->
                                activity.approveContract(1)
                                // Dismissed after approveContract returns; on a successful reply
                                // the check callback also finishes the activity.
                                dialog?.dismiss()
                            }
                            .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }.create().show()
                }else{
                    activity.showToast("请先阅读劳动合同条款")
                }

            }
            // Reject needs no tick; confirming sends action 2.
            btnAffairBack.setOnClickListener {
                IOSDialog.Builder(activity.context)
                        .setTitle("提醒")
                        .setMessage("是否拒绝劳动合同条款")
                        .setPositiveButton("确定") { dialog, which ->
                            activity.approveContract(2)
                            dialog?.dismiss()
                        }
                        .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }.create().show()
            }

        }else{
            // Other statuses leave the contract view-only, with no way to send a decision.
            activity.findViewById<View>(R.id.layout_bottom).visibility = View.GONE
        }
        // The preview row appears only when fileUrl is non-empty. The label shows just the URI
        // path, so a URL ending in /files/a.pdf shows /files/a.pdf. Uri.parse() does not
        // throw if fileUrl is malformed.
        if(!TextUtils.isEmpty(data.fileUrl)){
            activity.findViewById<View>(R.id.layout_preview).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tv_file_name).text = Uri.parse(data.fileUrl).path
            // The click handler reads data.fileUrl from this response and activity.context, which
            // initView assigns.
            activity.findViewById<View>(R.id.layout_preview).setOnClickListener {
                WebViewActivity.startFilePreView(activity.context,data.fileUrl,"劳动合同")
            }
        }else{
            activity.findViewById<View>(R.id.layout_preview).visibility = View.GONE
        }
    }

    /**
     * A request error only shows errorMsg; the bottom bar and preview row are left as they are.
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        activity.showToast(errorMsg)
    }

}
