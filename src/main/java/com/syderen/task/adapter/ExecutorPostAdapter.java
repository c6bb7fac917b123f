/*
 * Lists the user's task identities as organization-and-post rows, each with its own avatar, and
 * lets any number of them be checked. checkedPost keeps the checked beans across binds. Binding
 * shows the mark from membership in that list, and a click toggles membership, restyles the row in
 * place and tells the optional listener whether the row is now checked. getCheckPosts hands the
 * checked beans to the caller.
 */
package com.syderen.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.MyTaskIdentityBean;
import com.selmeria.attendance.R;
import com.selmeria.utils.imageutil.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExecutorPostAdapter extends RecyclerView.Adapter<ExecutorPostAdapter.ExecutorPostHolder> {

    private Context context;
    private List<MyTaskIdentityBean> list;
    /**
     * Holds the checked beans in click order and starts empty. contains and remove rely on
     * MyTaskIdentityBean's equals.
     */
    private List<MyTaskIdentityBean> checkedPost = new ArrayList<>();
    private OnItemClickListener listener;

    public ExecutorPostAdapter(Context context, List<MyTaskIdentityBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ExecutorPostHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ExecutorPostHolder(LayoutInflater.from(context).inflate(R.layout.item_post, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExecutorPostHolder holder, int position) {
        MyTaskIdentityBean bean = list.get(position);
        ImageUtil.loadCircle(context, holder.ivAvatar, bean.getPortraitUrl());
        holder.tvPostName.setText(String.format(Locale.CHINA, "%s-%s", bean.getOrgName(), bean.getPostName()));
        // Styling comes from checkedPost rather than from the position, so a row checked before it
        // scrolled away shows the mark again when it is rebound.
        if (checkedPost.contains(bean)) {
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.llItemRoot.setBackground(context.getDrawable(R.drawable.item_post_bg));
        } else {
            holder.ivSelected.setVisibility(View.INVISIBLE);
            holder.llItemRoot.setBackground(context.getDrawable(R.color.white));
        }

        // The click toggles the state and styles the row directly, without notifyItemChanged.
        // Unchecking gives the item_post_bg_unselect background, while a bind of an unchecked row
        // gives the white color.
        holder.itemView.setOnClickListener(view -> {
            if (checkedPost.contains(bean)) {
                checkedPost.remove(bean);
                holder.ivSelected.setVisibility(View.INVISIBLE);
                holder.llItemRoot.setBackground(context.getDrawable(R.drawable.item_post_bg_unselect));
                if (listener != null) {
                    listener.onclick(false);
                }
            } else {
                checkedPost.add(bean);
                holder.ivSelected.setVisibility(View.VISIBLE);
                holder.llItemRoot.setBackground(context.getDrawable(R.drawable.item_post_bg));
                if (listener != null) {
                    listener.onclick(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public ArrayList<MyTaskIdentityBean> getCheckPosts() {
        // Returns the field itself rather than a copy, so later clicks change the list the caller
        // holds. The cast succeeds because the field is created as an ArrayList.
        return (ArrayList<MyTaskIdentityBean>) checkedPost;
    }

    class ExecutorPostHolder extends RecyclerView.ViewHolder {

        LinearLayout llItemRoot;
        ImageView ivAvatar;
        TextView tvPostName;
        ImageView ivSelected;

        ExecutorPostHolder(View view) {
            super(view);
            llItemRoot = view.findViewById(R.id.ll_item_root);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvPostName = view.findViewById(R.id.tv_post_name);
            ivSelected = view.findViewById(R.id.iv_selected);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * check is true when the click added the row to checkedPost and false when the click removed
     * it.
     */
    public interface OnItemClickListener {
        void onclick(boolean check);
    }
}
