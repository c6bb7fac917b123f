/*
 * Drives an editable list of expense detail rows. In each row the user picks a subject from a tree
 * dialog and an expense type from a popup, and types a ticket amount and an input tax. Every
 * choice and every parsed number is written straight into the bound Detail, and onInputChange is
 * told after each numeric update. Set presenter, and mActivity for subjects, before the user taps
 * those fields, because the lists and the dialog host come from them.
 */
package com.selmeria.affair.fund.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.Choose
import com.selmeria.affair.entity.Detail
import com.selmeria.affair.entity.SubjectTree
import com.selmeria.affair.fund.presenter.FundWithDrawCheckPresenter
import com.selmeria.affair.widget.SubjectTreeDialog
import com.selmeria.widget.GLPopWindow

class CheckDetailAdapter : BaseQuickAdapter<Detail, BaseViewHolder>(R.layout.affair_item_check_detail) {

    var mActivity: Activity? = null
    var presenter: FundWithDrawCheckPresenter? = null
    var onInputChange : OnInputChange? = null

    override fun convert(holder: BaseViewHolder, item: Detail) {
        // Only rows after the first show the delete control, so position 0 always stays.
        if (holder.absoluteAdapterPosition != 0){
            holder.setGone(R.id.layout_delete,false)
        }else{
            holder.setGone(R.id.layout_delete,true)
        }
        holder.getView<ImageView>(R.id.iv_delete).setOnClickListener {
            // Removes the item by equality, then rebinds every row so positions and delete
            // visibility follow the new order.
            data.remove(item)
            notifyDataSetChanged()
        }
        val tv_subject = holder.getView<TextView>(R.id.tv_subject)
        tv_subject.setOnClickListener {
            showPopWindowSubject(tv_subject, presenter!!.subjectTreeList, item)
        }
        val tv_expense = holder.getView<TextView>(R.id.tv_expense)
        tv_expense.setOnClickListener {
            showPopWindowExpense(tv_expense, presenter!!.chooseList, item)
        }
        val et_amount = holder.getView<EditText>(R.id.et_input_amount)
        val et_tax = holder.getView<EditText>(R.id.et_input_tax)
        // Tax input is locked on every bind and is unlocked only when the amount field's text
        // changes to non-blank.
        et_tax.isEnabled = false
        (et_amount.tag as? TextWatcher)?.let { et_amount.removeTextChangedListener(it) }
        val amountWatcher = object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Blank or unparseable text, such as a lone minus sign, leaves ticketAmount at its
                // old value and sends no change event.
                if (et_amount.text.isNotBlank()){
                    et_tax.isEnabled = true
                    et_amount.text.trim().toString().toDoubleOrNull()?.let {
                        item.ticketAmount = it
                        onInputChange?.onChanged()
                    }
                }
            }
        }
        et_amount.addTextChangedListener(amountWatcher)
        et_amount.tag = amountWatcher
        (et_tax.tag as? TextWatcher)?.let { et_tax.removeTextChangedListener(it) }
        val taxWatcher = object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same rule as for the amount: only text that parses to a double updates inputTax
                // and notifies.
                if (et_tax.text.isNotBlank()){
                    et_tax.text.trim().toString().toDoubleOrNull()?.let {
                        item.inputTax= it
                        onInputChange?.onChanged()
                    }
                }
            }
        }
        et_tax.addTextChangedListener(taxWatcher)
        et_tax.tag = taxWatcher
    }

    private fun showPopWindowExpense(tvExpense: TextView, chooseList: List<Choose>, item: Detail) {
        //设置PopMenu显示的数据
        val mPopWindow = GLPopWindow(
                mActivity,
                chooseList
        ) { position ->
            val choose: Choose = chooseList[position]
            item.expenseTypeId = choose.id
            tvExpense.text = choose.expenseType
        }
        mPopWindow.showPopupWindow(tvExpense)
    }

    private fun showPopWindowSubject(tvSubject: TextView, subjectTreeList: List<SubjectTree>, item: Detail) {
        // Stores the chosen subject's value as subjectId and shows its title in the row.
        SubjectTreeDialog.showDialog(mActivity!!, subjectTreeList, object : SubjectTreeDialog.OnClickListener {
            override fun onClick(subject: SubjectTree) {
                item.subjectId = subject.value
                tvSubject.text = subject.title
            }
        })
    }

    /**
     * The owner implements this to hear about each successful amount or tax update.
     */
    interface OnInputChange{
        fun onChanged()
    }
}
