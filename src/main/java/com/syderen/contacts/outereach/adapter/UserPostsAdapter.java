/*
 * Lists a user's posts in a RecyclerView, one single-text row per UserPostOrgInfoBean, showing
 * each post name followed by a fixed suffix.
 */
package com.syderen.contacts.outereach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.contacts.outereach.bean.UserPostOrgInfoBean;
import com.sk.weichat.R;

import java.util.List;

public class UserPostsAdapter extends RecyclerView.Adapter<UserPostsAdapter.UserPostsViewHolder> {
    private Context context;
    /**
     * The caller's list is held by reference. Null counts as zero rows in getItemCount.
     */
    private List<UserPostOrgInfoBean> list;

    public UserPostsAdapter(Context context, List<UserPostOrgInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public UserPostsAdapter.UserPostsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserPostsViewHolder(LayoutInflater.from(context).inflate(R.layout.gwy_item_my_post, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserPostsAdapter.UserPostsViewHolder holder, int position) {
        // The post name and the fixed suffix are joined by string concatenation, so the row text
        // is never empty. This row has no placeholder or divider handling.
        holder.tvMyPost.setText(list.get(position).getPostName() + "：我的岗位信息");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class UserPostsViewHolder extends RecyclerView.ViewHolder {
        TextView tvMyPost;

        public UserPostsViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMyPost = itemView.findViewById(R.id.tv_my_post);
        }
    }
}
