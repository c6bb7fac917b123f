/*
 * Binds one grid cell per image or video collection item. Images load their url through Glide and
 * hide the play marker. Videos show a default picture, then an asynchronously loaded thumbnail,
 * and show the play marker. The selection checkbox follows isCanSelect and isSelect.
 */
package com.selmeria.entry.collection.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.entry.collection.bean.CollectionBean;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.helper.AvatarHelper;

public class CollectionImageAdapter extends BaseQuickAdapter<CollectionBean.RecordsBean, BaseViewHolder> {

    public CollectionImageAdapter() {
        super(R.layout.item_collection_image_file);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionBean.RecordsBean item) {
        if (item.fileType.equals("image")) {
            Glide.with(getContext()).load(item.url).placeholder(com.sk.weichat.R.drawable.icon_img).into((ImageView) holder.getView(R.id.iv_image));
            holder.getView(R.id.iv_start).setVisibility(View.GONE);
        }
        if (item.fileType.equals("video")) {
            ((ImageView) holder.getView(R.id.iv_image)).setImageResource(R.drawable.icon_video_deafault);
            AvatarHelper.getInstance().asyncDisplayOnlineVideoThumb(item.url, (ImageView) holder.getView(R.id.iv_image));
            ((ImageView) holder.getView(R.id.iv_image)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.getView(R.id.iv_start).setVisibility(View.VISIBLE);

        }
        // The checkbox is always bound, so a recycled cell takes the current item's selection
        // state.
        CheckBox checkBox = holder.getView(com.selmeria.affair.R.id.checkbox_select);
        if (item.isCanSelect) {
            checkBox.setChecked(item.isSelect);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }
}
