/*
 * Binds one card per UserSalaryYear: organization, year, the summed payable and paid amounts, and
 * a nested vertical list of that year's salary entries shown by UserSalaryItemAdapter.
 */
package com.selmeria.affair.account.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.UserSalaryYear

class UserSalaryAdapter : BaseQuickAdapter<UserSalaryYear, BaseViewHolder>(R.layout.affair_item_salary_year) {
    override fun convert(holder: BaseViewHolder, item: UserSalaryYear) {
        holder.setText(R.id.tv_org_name, item.orgName)
                .setText(R.id.tv_year, "${item.year}年")
                .setText(R.id.tv_sum_should_pay, String.format("合计应发：%s", MoneyUtils.getMoney(item.payableTotal)))
                .setText(R.id.tv_sum_have_pay, String.format("合计实发：%s", MoneyUtils.getMoney(item.totalPaid)))
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        // A fresh layout manager and adapter are set on every bind, so a recycled card never keeps
        // showing the previous year's entries.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val uAdapter = UserSalaryItemAdapter()
        uAdapter.setNewInstance(item.userSalaryList)
        recyclerView.adapter = uAdapter
    }
}
