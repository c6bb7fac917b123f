/*
 * Binds FundWithDrawHistory records into item_account_history_changge rows with the organisation
 * name, remark, record time, a balance formatted by MoneyUtils, a withdrawable date and a signed
 * amount. The amount follows the same rule as AccountChangesListAdapter: a non-null pay shows with
 * a minus sign in #EE0101 and takes precedence, otherwise a non-null income shows with a plus sign
 * in #6BBA8D.
 */
package com.selmeria.affair.account.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.affair.MoneyUtils;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.FundWithDrawHistory;

import java.util.List;

public class AccountHistoryNewAdapter extends BaseQuickAdapter<FundWithDrawHistory, BaseViewHolder> {

    public AccountHistoryNewAdapter(List<FundWithDrawHistory> permissionList) {
        super(R.layout.item_account_history_changge,
              permissionList);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder holder, FundWithDrawHistory item) {
        holder.setText(R.id.tv_company_name,
                       item.getOrgName());
        holder.setText(R.id.tv_type, item.getRemark());
        holder.setText(R.id.tv_time, item.getRecordTime());
        holder.setText(R.id.tv_last, "余额："+ MoneyUtils.INSTANCE.getMoney(item.getBalance()));
        holder.setText(R.id.tv_can_out, "可提取："+item.getWithdrawableDate());
        // The text is set every time, and the view is hidden when the withdrawable date is null or
        // empty, since TextUtils.isEmpty covers both cases.
        holder.setVisible(R.id.tv_can_out, !TextUtils.isEmpty(item.getWithdrawableDate()));


        String pay = item.getPay();
        String income = item.getIncome();
        // With both pay and income null, tv_out_in keeps the text and colour it already holds.
        if (pay==null){
            if (income!=null){
                // amounts must be numeric
                Double.parseDouble(income);
                holder.setText(R.id.tv_out_in,
                               "+"+income);
                holder.setTextColor(R.id.tv_out_in,
                                    Color.parseColor("#6BBA8D"));
            }
        }else {
            // A non-numeric pay throws NumberFormatException here, before tv_out_in is updated.
            Double.parseDouble(pay);
            holder.setText(R.id.tv_out_in,
                           "-"+ pay);
            holder.setTextColor(R.id.tv_out_in,
                                Color.parseColor("#EE0101"));
        }
    }
}
