/*
 * Binds BankAmount items into item_balance_details_list_new rows, with the name in tv_company_name
 * and the raw amount after the balance label. It renders like FundBalanceListAdapter but takes no
 * listener.
 */
package com.selmeria.affair.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.BankAmount;

import java.util.List;

public class TicketForFunAdapter extends BaseQuickAdapter<BankAmount, BaseViewHolder> {


    public TicketForFunAdapter(List<BankAmount> permissionList) {
        super(R.layout.item_balance_details_list_new,
              permissionList);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankAmount item) {
        holder.setText(R.id.tv_company_name,
                       item.getItemName());

        holder.setText(R.id.tv_pay_name,
                       "账户余额(元)："+item.getAmount());
    }


}
