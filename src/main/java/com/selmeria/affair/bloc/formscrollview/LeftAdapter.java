package com.selmeria.affair.bloc.formscrollview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.affair.R;

/**
 * One text cell per string: the tab header across the top and the fixed left column of
 * FormScrollView.
 */
public class LeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LeftAdapter() {
        super(R.layout.item_form_left);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, item);
    }
}
