/*
 * Binds month-end adjustment groups to cards and builds each card's entry lines by hand. Every
 * pick and every typed amount is written back into the entry objects. The ledger tree and the
 * department list arrive later through their setters, and each setter rebinds all cards. Because
 * of this, a picker uses whichever list is current when it is tapped. Only the leaves of the
 * ledger tree are offered as items.
 */
package com.selmeria.affair.ledger.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.LedgerSet
import com.selmeria.affair.entity.MonthLedgerVO
import com.selmeria.affair.entity.OrgDeptBean
import com.selmeria.widget.GLItemBean
import com.selmeria.widget.GLPopWindow

/**
 * 月末统计表: one card per adjustment group (MonthLedgerVO of type 1, 2 or 3) with one line per
 * entry. Each line picks its ledger item (setId/setName from the ledger set tree), for type 3 also
 * its department (deptSetId/deptSetName), and takes the amount; all edits are written straight
 * into the entries, which the activity then sends.
 */
class MonthAdjustDataAdapter(val activity: Activity) :
    BaseQuickAdapter<MonthLedgerVO, BaseViewHolder>(R.layout.affair_item_month_adjust) {

    /**
     * This list is empty until setLedgerSetTreeList runs, so until then tapping a ledger item does
     * nothing.
     */
    private var ledgerSetTreeList: List<LedgerSet> = ArrayList()
    private var orgDeptList: List<OrgDeptBean> = ArrayList()

    /** The ledger set tree the entries pick their item from; its leaves are offered. */
    fun setLedgerSetTreeList(list: List<LedgerSet>) {
        ledgerSetTreeList = list
        notifyDataSetChanged()
    }

    /** The departments type-3 entries pick from. */
    fun setOrgDeptList(list: List<OrgDeptBean>) {
        orgDeptList = list
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: MonthLedgerVO) {
        holder.setText(R.id.tv_group_name, item.fieldName ?: item.setName ?: "")
        val layout = holder.getView<LinearLayout>(R.id.ll_entries)
        // Cards are recycled, so lines left from a previous group must be removed before this
        // group's entries are inflated. Without this step, lines from different groups would pile
        // up in one card.
        layout.removeAllViews()
        item.list?.forEach { entry ->
            val line = LayoutInflater.from(context).inflate(R.layout.affair_item_month_adjust_entry, layout, false)
            val tvSet = line.findViewById<TextView>(R.id.tv_set_name)
            val tvDept = line.findViewById<TextView>(R.id.tv_dept_name)
            val etAmount = line.findViewById<EditText>(R.id.et_amount)
            tvSet.text = entry.setName ?: ""
            tvSet.setOnClickListener {
                // The leaf list is rebuilt on every tap, so it reflects the tree set most
                // recently. Each Option keeps its LedgerSet, so the callback can get it back by
                // the picked position.
                val options = leaves(ledgerSetTreeList).map { Option(it.name, it) }
                if (options.isEmpty()) return@setOnClickListener
                GLPopWindow(activity, options) { pos ->
                    val set = options[pos].data as LedgerSet
                    entry.setId = set.id
                    entry.setName = set.name
                    tvSet.text = set.name
                }.showPopupWindow(tvSet)
            }
            // Only type-3 groups carry a department. For other types the view is hidden and
            // deptSetId and deptSetName are left untouched.
            if (item.type == 3) {
                tvDept.visibility = View.VISIBLE
                tvDept.text = entry.deptSetName ?: ""
                tvDept.setOnClickListener {
                    if (orgDeptList.isEmpty()) return@setOnClickListener
                    GLPopWindow(activity, orgDeptList) { pos ->
                        val dept = orgDeptList[pos]
                        entry.deptSetId = dept.deptId
                        entry.deptSetName = dept.deptName
                        tvDept.text = dept.deptName
                    }.showPopupWindow(tvDept)
                }
            } else {
                tvDept.visibility = View.GONE
            }
            // The text is set before the watcher is attached, so filling the field does not write
            // back into the entry. Each line is a freshly inflated view, so it never carries an
            // older watcher.
            etAmount.setText(entry.amount?.toString() ?: "")
            etAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Text that does not parse as a number stores null, not zero. For example, ""
                    // or "1.2.3" stores null, while "12.5" stores 12.5.
                    entry.amount = s?.toString()?.toDoubleOrNull()
                }
            })
            layout.addView(line)
        }
    }

    /**
     * Walks the tree depth-first. A node whose children are null or empty is a leaf; any other
     * node is replaced by its own leaves, in order. For example, A{B, C{D}} gives B, D.
     */
    private fun leaves(list: List<LedgerSet>?): List<LedgerSet> {
        val out = ArrayList<LedgerSet>()
        list?.forEach {
            if (it.children.isNullOrEmpty()) out.add(it) else out.addAll(leaves(it.children))
        }
        return out
    }

    /** A ledger item offered in the popup. */
    private class Option(val name: String, val data: Any) : GLItemBean() {
        override fun getShowName(): String = name
    }
}
