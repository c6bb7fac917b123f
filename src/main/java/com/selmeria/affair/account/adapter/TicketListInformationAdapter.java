/*
 * Shows VoucherDetail rows with a subject, an amount in either the income or the outgoing column,
 * and an editable remark whose edits are written back into the item. Each bind first detaches the
 * TextWatcher left on the recycled EditText, which is kept in its tag. It then sets the text and
 * attaches a new watcher for the current item, so a recycled row's edits reach only its current
 * item.
 */
package com.selmeria.affair.account.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.VoucherDetail;

import java.util.List;

public class TicketListInformationAdapter extends BaseQuickAdapter<VoucherDetail, BaseViewHolder> {

    public TicketListInformationAdapter(List<VoucherDetail> permissionList) {
        super(R.layout.item_ticket_list_information,
              permissionList);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherDetail item) {
        EditText previous=helper.getView(R.id.et_edit);
        // The old watcher must be removed before setText. Otherwise, setting this item's remark
        // would fire it and overwrite the remark of the item the row showed before.
        if (previous.getTag() instanceof TextWatcher){
            previous.removeTextChangedListener((TextWatcher) previous.getTag());
        }
        helper.setText(R.id.et_edit,
                       item.getRemark());
        helper.setText(R.id.tv_subject, item.getSubjectName());
        // amountType 1 fills the income column; any other value fills the outgoing column. The
        // other column is cleared.
        if (item.getAmountType()==1){
            helper.setText(R.id.tv_in,
                           ""+item.getAmount());
            helper.setText(R.id.tv_out, "");

        }else {
            helper.setText(R.id.tv_out,
                           ""+item.getAmount());
            helper.setText(R.id.tv_in, "");
        }
        // This is the same view as previous. The new watcher is added only after setText, so
        // filling in the remark does not call setRemark.
        EditText editText=helper.getView(R.id.et_edit);
        TextWatcher watcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setRemark(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag is what the next bind of this view reads to find and remove this watcher.
        editText.setTag(watcher);
    }
}
