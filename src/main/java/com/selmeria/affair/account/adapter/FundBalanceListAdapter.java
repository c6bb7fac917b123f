/*
 * Binds BankAmount items into the same item_balance_details_list_new row used for user balances.
 * It shows the item name and the amount after the fixed balance label.
 */
package com.selmeria.affair.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.BankAmount;

import java.util.List;

public class FundBalanceListAdapter extends BaseQuickAdapter<BankAmount, BaseViewHolder> {
    public interface onListener {
        public void OnListener(int index, int position);
    }

    private onListener listener;

    public FundBalanceListAdapter(List<BankAmount> permissionList, onListener listener) {
        super(R.layout.item_balance_details_list_new,
              permissionList);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, BankAmount item) {
        holder.setText(R.id.tv_company_name,
                       item.getItemName());

        // getAmount is appended by string concatenation with no formatting, so the amount appears
        // exactly as its string form.
        holder.setText(R.id.tv_pay_name,
                       "账户余额(元)："+item.getAmount());
    }

    public void setListener(FundBalanceListAdapter.onListener listener) {
        this.listener = listener;
    }

}
