/*
 * Lists contacts that matched a search, showing each one's avatar, nickname and bracketed phone
 * number, and hides the divider under the last row. Tapping a row hands its NameInfoBean to the
 * listener set through setOnItemMemberClickListener. That listener is called without a null check,
 * so it must be registered before rows are tapped.
 */
package com.selmeria.entry.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.entry.gwy.R;
import com.selmeria.entry.organization.bean.NameInfoBean;
import com.sk.weichat.helper.AvatarHelper;

import java.util.List;

public class OrgSearchMemberAdapter extends RecyclerView.Adapter<OrgSearchMemberAdapter.OrgSearchMemberViewHolder> {
     private List<NameInfoBean> nameInfoBeans; //过滤后的内容
    private String inputText;//查询的内容
    private Context mContext;
    OnItemMemberClickListener onItemMemberClickListener;//点击条目监听

    /**
     * The list is held by reference, so the caller must notify the adapter after changing its
     * contents.
     */
    public OrgSearchMemberAdapter(Context mContext, List<NameInfoBean> nameInfoBeans){
        this.mContext = mContext;
        this.nameInfoBeans = nameInfoBeans;
    }
    @NonNull
    @Override
    public OrgSearchMemberViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_search_info,viewGroup,false);
        return new OrgSearchMemberViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return nameInfoBeans != null? nameInfoBeans.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull OrgSearchMemberViewHolder holder, int position) {
        final NameInfoBean infoBean = nameInfoBeans.get(position);
        //设置头像
        AvatarHelper.getInstance().displayAvatar(infoBean.getNickname(),infoBean.getSkUserId()+"",holder.iv_item_head_img,true,true);
        // String.format puts the phone between parentheses; a null phone prints as "(null)".
        holder.tv_item_phone.setText(String.format("(%s)",infoBean.getPhone()));
        holder.tv_item_name.setText(infoBean.getNickname());
        //最后一条不展示下划线
        if(position == nameInfoBeans.size()-1){
            holder.view_under_line.setVisibility(View.GONE);
        }else {
            holder.view_under_line.setVisibility(View.VISIBLE);
        }
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemMemberClickListener.onItemMemberClick(infoBean);
            }
        });
    }

    /**
     * Caches the row's views once per inflated item_item_search_info layout.
     */
    class OrgSearchMemberViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_item_head_img;//头像
        private TextView tv_item_name;//name
        private TextView tv_item_phone;//phone
        private TextView tv_search_msg;//匹配内容
        private View view_under_line;//下划线
        public OrgSearchMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_item_head_img = itemView.findViewById(R.id.iv_item_head_img);
            tv_item_name = itemView.findViewById(com.sk.weichat.R.id.tv_item_name);
            tv_item_phone =  itemView.findViewById(R.id.tv_item_phone);
            tv_search_msg =  itemView.findViewById(R.id.tv_search_msg);
            view_under_line =  itemView.findViewById(R.id.view_under_line);

        }
    }

    public void setOnItemMemberClickListener(OnItemMemberClickListener onItemMemberClickListener){
        this.onItemMemberClickListener = onItemMemberClickListener;
    }


    /**
     * Receives the bean of the tapped search-result row.
     */
    public interface OnItemMemberClickListener{
        void onItemMemberClick(NameInfoBean item);
    }
}
