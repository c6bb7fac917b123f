/*
 * Binds UserBalance items into item_balance_details_list_new rows. The organisation name goes in
 * tv_company_name, and tv_pay_name shows a fixed label followed by the balance as formatted by
 * MoneyUtils.
 */
package com.selmeria.affair.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.affair.MoneyUtils;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.UserBalance;

import java.util.List;

public class BalanceDetailsListAdapter extends BaseQuickAdapter<UserBalance, BaseViewHolder> {
    public interface onListener {
        public void OnListener(int index, int position);
    }

    private onListener listener;

    public BalanceDetailsListAdapter(List<UserBalance> permissionList, onListener listener) {
        super(R.layout.item_balance_details_list_new,
              permissionList);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBalance item) {
        holder.setText(R.id.tv_company_name,
                       item.getOrgName());
        // Unlike the BankAmount and UserExpense adapters that share this layout, this one formats
        // the amount through MoneyUtils before appending it.
        holder.setText(R.id.tv_pay_name,
                       "账户余额(元)："+MoneyUtils.INSTANCE.getMoney(item.getBalance()));
    }

    public void setListener(BalanceDetailsListAdapter.onListener listener) {
        this.listener = listener;
    }

}
