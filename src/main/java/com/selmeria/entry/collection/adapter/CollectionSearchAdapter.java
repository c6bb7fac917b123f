/*
 * Binds keyword search results in a single layout. The swipe flags and checkbox follow the item's
 * flags, and the row shows the name, the file size (hidden for text items), a sender-to-receiver
 * line with the time, and an icon chosen by fileType. The name is drawn through Html.fromHtml with
 * every occurrence of inputSearch wrapped in a coloured font tag. The activity sets inputSearch
 * through setInputText before it refreshes the list.
 */
package com.selmeria.entry.collection.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.selmeria.entry.collection.bean.CollectionBean;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.ui.mucfile.XfileUtils;

import java.util.List;

public class CollectionSearchAdapter extends BaseQuickAdapter<CollectionBean.RecordsBean, BaseViewHolder> {

    /**
     * Null until setInputText is called; null or empty turns highlighting off.
     */
    private String inputSearch;
    public CollectionSearchAdapter(List<CollectionBean.RecordsBean> data) {
        super(R.layout.item_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionBean.RecordsBean item) {

        EasySwipeMenuLayout mEsl = holder.getView(R.id.eslayout);
        // Both flags are set in each branch so a recycled row never keeps another item's swipe
        // state.
        if (!item.isCanSwape) {
            mEsl.setCanLeftSwipe(false);
            mEsl.setCanRightSwipe(false);
        } else {
            mEsl.setCanLeftSwipe(true);
            mEsl.setCanRightSwipe(true);
        }

        CheckBox checkBox = holder.getView(com.selmeria.affair.R.id.checkbox_select);
        if (item.isCanSelect) {
            checkBox.setChecked(item.isSelect);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }


        TextView tv_nick_name = (TextView) holder.getView(com.selmeria.common.R.id.tv_file_name);
        TextView tv_time = (TextView) holder.getView(com.selmeria.affair.R.id.tv_file_size);
        // This plain text is replaced below by the HTML-rendered name.
        tv_nick_name.setText(item.name);
        if (item.fileType.equals("text")) {
            tv_time.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
        }
        // Parsed even when the view is hidden for text items, so every row needs a numeric
        // fileSize or Long.parseLong throws.
        tv_time.setText(XfileUtils.fromatSize(Long.parseLong(item.fileSize)));
        // Shows the sender, "发送给", the receiver, a space, then the formatted time.
        holder.setText(R.id.tv_name_time, item.sendUserName + "发送给" + item.receiveName + " " + item.showTime());

        ImageView iv_icon = (ImageView) holder.getView(com.selmeria.affair.R.id.iv_icon);
        // Only the icon depends on fileType; unknown values fall back to the generic icon.
        switch (item.fileType){
            case "excel":
                Glide.with(getContext()).load(R.drawable.icon_collection_excel).into(iv_icon);
                break;
            case "image":
                Glide.with(getContext()).load(R.drawable.icon_collection_png).into(iv_icon);
                break;
            case "ppt":
                Glide.with(getContext()).load(R.drawable.icon_collection_ppt).into(iv_icon);
                break;
            case "txt":
                Glide.with(getContext()).load(R.drawable.icon_collection_txt).into(iv_icon);
                break;
            case "pdf":
                Glide.with(getContext()).load(R.drawable.icon_collection_pdf).into(iv_icon);
                break;
            case "word":
                Glide.with(getContext()).load(R.drawable.icon_collection_word).into(iv_icon);
                break;
            case "other":
                Glide.with(getContext()).load(R.drawable.icon_collection_other).into(iv_icon);
                break;
            case "video":
                Glide.with(getContext()).load(R.drawable.icon_collection_video).into(iv_icon);
                break;
            default:
                Glide.with(getContext()).load(R.drawable.icon_collection_other).into(iv_icon);
                break;
        }

        // highlight the search keyword inside the name
        if (!TextUtils.isEmpty(item.name) && !TextUtils.isEmpty(inputSearch) &&item.name.contains(inputSearch)){
            String keyWord1 = "<font color='#7396FD'>"+inputSearch+"</font>";
            // String.replace wraps every occurrence: name "rep rep" with input "rep" gets two font
            // tags.
            String fm = item.name.replace(inputSearch,keyWord1);
            holder.setText(com.selmeria.common.R.id.tv_file_name, Html.fromHtml(fm));
        }else {
            // Also goes through Html.fromHtml, so a name is drawn as HTML whether or not it
            // matches.
            holder.setText(com.selmeria.common.R.id.tv_file_name, Html.fromHtml(item.name));
        }
    }

    /**
     * Only stores the text; rows change on the next bind, which is why the activity calls
     * notifyDataSetChanged afterwards.
     */
    public void setInputText(String inputText){
        this.inputSearch = inputText;
    }
}
