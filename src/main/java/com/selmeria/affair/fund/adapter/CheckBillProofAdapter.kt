/*
 * Fills each voucher detail row with its subject, its remark and a two-decimal amount, and lets
 * the user edit the remark in a dialog. The edit writes straight into the bound VoucherDetail and
 * into the row's text, so the adapter's list holds the new remark without a rebind. The amount's
 * color depends only on amountType.
 */
package com.selmeria.affair.fund.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.VoucherDetail
import com.selmeria.common.view.IOSDialog
import com.selmeria.utils.ViewUtils
import java.text.DecimalFormat

class CheckBillProofAdapter : BaseQuickAdapter<VoucherDetail, BaseViewHolder>(R.layout.affair_item_voucher_detail) {

    override fun convert(holder: BaseViewHolder, item: VoucherDetail) {
        // An empty or null subject or remark shows a dash placeholder instead of blank text.
        if (TextUtils.isEmpty(item.subjectName)) {
            holder.setText(R.id.tv_subject, "    --    ")
        } else {
            holder.setText(R.id.tv_subject, item.subjectName)
        }
        if (TextUtils.isEmpty(item.remark)) {
            holder.setText(R.id.tv_remark, "    --    ")
        } else {
            holder.setText(R.id.tv_remark, item.remark)
        }
        val tv_edit = holder.getView<TextView>(R.id.tv_edit)
        tv_edit.setOnClickListener {
            // When ViewUtils.isFastClick reports a repeat tap, no dialog opens.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            var view = LayoutInflater.from(context).inflate(R.layout.affair_dialog_input_text, null)
            var edittext: EditText = view.findViewById(R.id.edittext)
            edittext.hint = context.getString(R.string.string_title_please_input_remark)
            // Confirm stores the trimmed text only if it has non-blank content, so confirming
            // empty or whitespace input keeps the old remark. Both buttons close the dialog.
            IOSDialog.Builder(context).setTitle(R.string.string_title_please_input_remark)
                    .setContentView(view)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm) { dialog, which ->
                        if (edittext.text.toString().isNotBlank()) {
                            item.remark = edittext.text.trim().toString()
                            holder.setText(R.id.tv_remark, item.remark)
                        }
                        dialog.dismiss()
                    }.setNegativeButton(R.string.cancel) { dialog, which ->
                        dialog.dismiss()
                    }.create().show()
        }
        var tv_amount = holder.getView<TextView>(R.id.tv_amount)
        // Always shows two decimals, e.g. 3.5 shows as 3.50 and 0.7 as 0.70.
        var decimalFormat = DecimalFormat("0.00")
        tv_amount.text = decimalFormat.format(item.amount)
        // An amountType of 1 shows green, and every other value, including 0, shows red.
        if (item.amountType == 1) {
            tv_amount.setTextColor(context.resources.getColor(R.color.text_green_color))
        } else {
            tv_amount.setTextColor(context.resources.getColor(R.color.text_red_color))
        }
    }

}
