/*
 * Displays contacts in a RecyclerView, grouping them under pinyin-initial headers and giving each
 * row either a selection icon or the phone number, depending on showChoose. onBindViewHolder
 * compares each item's first pinyin character with the previous list item to decide whether the
 * header shows. It then disables selection for the signed-in user and for ids already in
 * SelectMenberBean.groupsMemberList. Taps, long presses and selection go through three listener
 * interfaces that the owner registers with the setters. The choose and item-click listeners are
 * called without a null check, so each must be set before its mode is used.
 */
package com.selmeria.entry.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.bean.UserInfoBean;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.organization.bean.NameInfoBean;
import com.selmeria.entry.organization.bean.SelectMenberBean;
import com.sk.weichat.helper.AvatarHelper;

import java.util.List;

/**
 * 通讯录联系人adapter
 */
public class OrgListInfoNewAdapter extends RecyclerView.Adapter<OrgListInfoNewAdapter.OrgListInfoNewViewHolder> {
    private List<NameInfoBean> nameInfoBeans;
    private Context mContext;
    //上一条目，用于比较拼音首字母
    private NameInfoBean lastNameInfoBean;
    private boolean showChoose;//true显示选择框 false显示号码
    OnChooseItemClickListener onChooseItemClickListener;
    OnClickItemListener onClickItemListener;
    OnCopyClickListener onCopyClickListener;

    public OrgListInfoNewAdapter(Context mContext, List<NameInfoBean> nameInfoBeans, boolean showChoose) {
        this.mContext = mContext;
        this.nameInfoBeans = nameInfoBeans;
        this.showChoose = showChoose;
    }

    @NonNull
    @Override
    public OrgListInfoNewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_org_list_info, viewGroup, false);
        return new OrgListInfoNewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrgListInfoNewViewHolder holder, int position) {
        final NameInfoBean infoBean = nameInfoBeans.get(position);
        // lastNameInfoBean is adapter-wide state that is only reassigned for positions above 0, so
        // at position 0 it still holds whatever an earlier bind set, or null before any bind.
        if(position > 0){
            lastNameInfoBean = nameInfoBeans.get(position -1) ;
        }
        // When it is null the header visibility is left as the layout or recycled view had it;
        // otherwise position 0 always shows the header. For example, "zhao" following "zhang"
        // shares 'z', so its header is hidden. Each pinyin must be non-empty because charAt(0) is
        // read.
        if(lastNameInfoBean != null) {
                if(infoBean.pinyin.charAt(0) == lastNameInfoBean.pinyin.charAt(0) && position != 0){
                    holder.lin_pinyin.setVisibility(View.GONE);
                }else{
                    holder.lin_pinyin.setVisibility(View.VISIBLE);
                }
        }
        //设置头像
        AvatarHelper.getInstance().displayAvatar(infoBean.getNickname().replace(" ", ""), infoBean.getSkUserId() + "", holder.iv_head_img,
                true, infoBean.getSex() != 1);
        // The header text is the first pinyin character followed by a space; it is set on every
        // row, even when the header is hidden.
        holder.tvPY.setText(""+infoBean.pinyin.charAt(0)+" ");
        holder.tvName.setText(infoBean.getNickname());
        holder.tv_phone.setText("(" + infoBean.getPhone() + ")");
        //长按复制
        holder.lin_item_info.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(onCopyClickListener != null){
                    onCopyClickListener.clickCopy(v,infoBean.getPhone());
                }
                // Returning true consumes the long press after the copy callback runs.
                return true;
            }
        });
        //设置是否选中
        holder.iv_choose_item.setEnabled(true);
        // The icon was re-enabled just above because a recycled holder may have been disabled for
        // the user or a group member. The two checks below run after the chosen/unchosen image, so
        // their blocked image overrides it.
        if (infoBean.isChoose()) {
            holder.iv_choose_item.setImageResource(R.drawable.ic_choose_org);
        } else {
            holder.iv_choose_item.setImageResource(R.drawable.ic_un_choose_org);
        }
        //自己不能被选中
        if(UserInfoBean.getInstance() != null && (infoBean.getSkUserId()+"").
                equals(UserInfoBean.getInstance().getSkUserId())){
            holder.iv_choose_item.setImageResource(com.sk.weichat.R.drawable.ic_contact_cant_check);
            holder.iv_choose_item.setEnabled(false);
        }
        //已经在群里的成员不能被选中
        if(SelectMenberBean.groupsMemberList != null && SelectMenberBean.groupsMemberList.size() > 0
                && SelectMenberBean.groupsMemberList.contains(infoBean.getSkUserId()+ "")){
            holder.iv_choose_item.setImageResource(com.sk.weichat.R.drawable.ic_contact_cant_check);
            holder.iv_choose_item.setEnabled(false);
        }
        // In choose mode only the icon is clickable, and it reports the position captured at bind
        // time; otherwise the whole row reports its bean. A disabled View does not run its click
        // listener, so the blocked contacts above never reach clickItem.
        if(showChoose){
            holder.iv_choose_item.setVisibility(View.VISIBLE);
            holder.tv_phone.setVisibility(View.GONE);
            holder.iv_choose_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChooseItemClickListener.clickItem(position,infoBean);
                }
            });
        }else{
            holder.iv_choose_item.setVisibility(View.GONE);
            holder.tv_phone.setVisibility(View.VISIBLE);
            holder.lin_item_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickItemListener.itemClick(infoBean);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return nameInfoBeans != null ? nameInfoBeans.size() : 0;
    }

    /**
     * Caches the row's views once per inflated item_org_list_info layout so binding does not
     * repeat findViewById.
     */
    class OrgListInfoNewViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_choose_item;
        private ImageView iv_head_img;
        private TextView tvName;
        private TextView tv_phone;
        private TextView tvPY;//拼音首字母
        private LinearLayout lin_pinyin;
        private LinearLayout lin_item_info;
        public OrgListInfoNewViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(io.realm.react.R.id.tv_name);
            tvPY = itemView.findViewById(com.selmeria.affair.R.id.tv_py);
            lin_pinyin = itemView.findViewById(com.selmeria.affair.R.id.lin_pinyin);
            tv_phone = itemView.findViewById(com.selmeria.affair.R.id.tv_phone);
            iv_choose_item = itemView.findViewById(R.id.iv_choose_item);
            iv_head_img = itemView.findViewById(R.id.iv_head_img);
            lin_item_info = itemView.findViewById(R.id.lin_item_info);
        }
    }

    /**
     * Needed before choose mode is used, since the icon's click handler calls this listener
     * directly.
     */
    public void setOnChooseItemClickListener(OnChooseItemClickListener onChooseItemClickListener){
        this.onChooseItemClickListener = onChooseItemClickListener;
    }

    /**
     * Needed before rows are tapped outside choose mode, since the row's click handler calls this
     * listener directly.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener){
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Optional: the long-press handler checks for null and still consumes the press when no
     * listener is set.
     */
    public void setOnCopyClickListener(OnCopyClickListener onCopyClickListener){
        this.onCopyClickListener = onCopyClickListener;
    }

    /**
     * 点击条目监听
     */
    public interface OnChooseItemClickListener{
        /**
         * Receives the adapter position captured when the row was bound, together with that row's
         * bean.
         */
        void clickItem(int position,NameInfoBean bean);
    }

    /**
     * 点击条目监听
     */
    public interface OnClickItemListener{
        void itemClick(NameInfoBean bean );
    }

    /**
     * 长按监听复制
     */
    public interface OnCopyClickListener{
        /**
         * Receives the long-pressed row view and the contact's phone string.
         */
        void clickCopy(View view,String mString);
    }
}
