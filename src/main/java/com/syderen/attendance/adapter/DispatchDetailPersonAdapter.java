/*
 * Binds the sub-users of a dispatch detail into person rows through BaseQuickAdapter, showing each
 * name and loading the portrait URL with Glide.
 */
package com.syderen.attendance.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syderen.attendance.bean.DispatchDetailBean;
import com.selmeria.attendance.R;

import java.util.List;

public class DispatchDetailPersonAdapter extends BaseQuickAdapter<DispatchDetailBean.SubUserInfoDTOSBean, BaseViewHolder> {

    public DispatchDetailPersonAdapter(List<DispatchDetailBean.SubUserInfoDTOSBean> data) {
        super(R.layout.item_dispatch_detail_person,data);
    }

    /**
     * Glide is started from the image view's own context, so each load is tied to the screen
     * holding that row.
     */
    @Override
    protected void convert(BaseViewHolder holder, DispatchDetailBean.SubUserInfoDTOSBean subUserInfoDTOSBean) {
        holder.setText(R.id.tv_name,subUserInfoDTOSBean.userName);
        ImageView imageView = holder.getView(R.id.iv_avater); // 头像
        Glide.with(imageView.getContext())
                .load(subUserInfoDTOSBean.portraitUrl) // 图片加载地址
                .error(R.drawable.ic_avator_person) // 加载错误之后的错误图
                .into(imageView);
    }
}
