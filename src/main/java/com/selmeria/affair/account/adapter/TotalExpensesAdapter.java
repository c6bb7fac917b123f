/*
 * Binds UserExpense items into item_balance_details_list_new rows. The expense type goes in
 * tv_company_name, and the unformatted amount follows the fixed balance label in tv_pay_name.
 */
package com.selmeria.affair.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.UserExpense;

import java.util.List;

public class TotalExpensesAdapter extends BaseQuickAdapter<UserExpense, BaseViewHolder> {
    public interface onListener {
        public void OnListener(int index, int position);
    }

    private onListener listener;

    public TotalExpensesAdapter(List<UserExpense> permissionList, onListener listener) {
        super(R.layout.item_balance_details_list_new,
              permissionList);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserExpense item) {
        holder.setText(R.id.tv_company_name,
                       item.getExpenseType());
        // The amount is appended as its string form with no MoneyUtils formatting, unlike
        // BalanceDetailsListAdapter.
        holder.setText(R.id.tv_pay_name,
                       "账户余额(元)："+item.getAmount());
    }

    public void setListener(TotalExpensesAdapter.onListener listener) {
        this.listener = listener;
    }

}
