/*
 * Lists private accounts with their balance and organization, and lets the user cancel one. The
 * delete button is enabled only when cancellation is 1. A tap that passes the fast-click check
 * opens a confirmation dialog, and confirming sends a GET with the account id to the cancellation
 * endpoint. The adapter never removes the row itself. On success it shows a toast and calls the
 * OnRefresh passed to the constructor, leaving any reload to that owner. On failure it only shows
 * the message.
 */
package com.selmeria.affair.account.adapter

import android.content.Context
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.PrivateAccountDTO
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils

class PrivateAccountAdapter constructor(val listener: OnRefresh) : BaseQuickAdapter<PrivateAccountDTO, BaseViewHolder>(R.layout.item_private_account) {

    override fun convert(holder: BaseViewHolder, item: PrivateAccountDTO) {
        holder.setText(R.id.tv_balance, "余额：" + MoneyUtils.getMoney(item.balance))
                .setText(R.id.tv_org, item.orgName);

        (holder.getView<Button>(R.id.btn_delete_account)).isEnabled = item.cancellation==1
        (holder.getView<Button>(R.id.btn_delete_account)).setOnClickListener{
            // Ignores a tap that ViewUtils treats as too soon after the previous one, so repeated
            // taps don't open several dialogs.
            if (ViewUtils.isFastClick()){
                return@setOnClickListener
            }
            var d =  IOSDialog.Builder(context)
                    .setTitle("销户后企业账户在提现时不可选择，是否确认销户？")
                    .setNegativeButton( "取消") { dialog, which ->
                        dialog.dismiss()
                    }.setPositiveButton("确定") { dialog, which ->
                        doDeleteAccount(context, item.id, listener)
                        // The dialog closes right after the request is started; the outcome
                        // arrives later through the callback.
                        dialog.dismiss()
                    }.create()
            d.show()

        }

    }

    private fun doDeleteAccount(context: Context, s: String, listener: OnRefresh) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = s
        HttpManager.doGet("ideal-new-journal//api/journal/privateAccount/accountCancellation", params, object : RxCallback(context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    ToastUtil.showToast(context, "注销成功")
                    // Refresh runs only on success, so a failed cancellation leaves the list as it
                    // is.
                    listener.refresh()
                } else {
                    ToastUtil.showToast(context, result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast(context, errorMsg)
            }
        })
    }

    interface OnRefresh {
        fun refresh()
    }

}
