/*
 * Binds FundWithDrawHistory records into item_account_change_list rows with the remark, the record
 * time and a signed amount. A non-null pay is shown with a minus sign in #EE0101 and takes
 * precedence over income. Otherwise a non-null income is shown with a plus sign in #6BBA8D.
 */
package com.selmeria.affair.account.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.FundWithDrawHistory;

import java.util.List;

public class AccountChangesListAdapter extends BaseQuickAdapter<FundWithDrawHistory, BaseViewHolder> {
    public interface onListener {
        public void OnListener(int index, int position);
    }

    private AccountChangesListAdapter.onListener listener;

    public AccountChangesListAdapter(List<FundWithDrawHistory> permissionList) {
        super(R.layout.item_account_change_list,
              permissionList);

    }

    @Override
    protected void convert(BaseViewHolder helper, FundWithDrawHistory item) {
        helper.setText(R.id.tv_type, item.getRemark());
        helper.setText(R.id.tv_time, item.getRecordTime());
        String pay = item.getPay();
        String income = item.getIncome();
        // When both pay and income are null, tv_out_in is not touched in this call, so the view
        // keeps whatever text and colour it already has.
        if (pay==null){
            if (income!=null){
                // amounts must be numeric
                Double.parseDouble(income);
                helper.setText(R.id.tv_out_in,
                               "+"+income);
                helper.setTextColor(R.id.tv_out_in,
                                    Color.parseColor("#6BBA8D"));
            }
        }else {
            // A pay that is not a valid number makes parseDouble throw NumberFormatException, so
            // the row is not bound past this point.
            Double.parseDouble(pay);
            helper.setText(R.id.tv_out_in,
                           "-"+pay);
            helper.setTextColor(R.id.tv_out_in,
                                Color.parseColor("#EE0101"));
        }

    }

    public void setListener(AccountChangesListAdapter.onListener listener) {
        this.listener = listener;
    }

}
