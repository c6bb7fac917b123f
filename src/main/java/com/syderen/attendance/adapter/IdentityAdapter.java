/*
 * Shows a single-choice list of identities. Each row has a circular avatar and an org/post/user
 * label. mPosition holds the highlighted index, starting from the constructor's value. A tap
 * stores the new index, passes the row's bean to the registered listener and rebinds every row, so
 * only the newly chosen row keeps the blue selected styling.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.IdentityBean;
import com.selmeria.attendance.R;
import com.selmeria.utils.imageutil.ImageUtil;

import java.util.List;

public class IdentityAdapter extends RecyclerView.Adapter<IdentityAdapter.IdentityViewHolder> {
    private List<IdentityBean> beanList;
    private Context mContext;
    OnClickItemListener onClickItemListener;
    /**
     * Index of the highlighted row. An out-of-range value such as -1 highlights no row.
     */
    private int mPosition;

    public IdentityAdapter(Context mContext, List<IdentityBean> beanList, int mPosition) {
        this.mContext = mContext;
        this.beanList = beanList;
        this.mPosition = mPosition;
    }

    @NonNull
    @Override
    public IdentityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View identityItemView = LayoutInflater.from(mContext).inflate(R.layout.item_identity_info, parent, false);
        IdentityViewHolder holder = new IdentityViewHolder(identityItemView);
        // Attached once per holder rather than on each bind. The position is looked up at tap
        // time, so the listener stays correct after the holder is recycled.
        holder.rl_root_dialog_identity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to a data item, for example
                // during removal. Returning avoids beanList.get(-1).
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mPosition = position;
                holder.iv_choose_info.setVisibility(View.VISIBLE);
                // setOnClickItemListener must be called before the first tap, because the listener
                // is used here without a null check.
                onClickItemListener.OnClickItemRV(mPosition, beanList.get(mPosition));
                // A full rebind is needed because the previously selected row must also switch
                // back to the unselected styling.
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull IdentityViewHolder holder, int position) {
        IdentityBean bean = beanList.get(position);
        //人员头像
        ImageUtil.loadCircle(mContext, holder.iv_dialog_head, bean.getPortraitUrl(), R.drawable.ic_w_head_default);
        String orgName = bean.getOrgName();
        String postName = bean.getPostName();
        String departmentName = bean.getDepartmentName();
        String userName = bean.getUserName();
        // For example, org "A", post "B" and user "C" produce "A/B/C". A null part appears as
        // "null".
        holder.tv_identity_name.setText(orgName + "/" + postName + "/" + userName);
        // Both branches set all three properties because recycled rows may carry the styling of a
        // previously bound position.
        if (position == mPosition) {
            holder.iv_choose_info.setVisibility(View.VISIBLE);
            holder.tv_identity_name.setTextColor(mContext.getResources().getColor(R.color.blue_color_a5));
            holder.rl_root_dialog_identity.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_blue_a5));
        } else {
            holder.iv_choose_info.setVisibility(View.INVISIBLE);
            holder.tv_identity_name.setTextColor(mContext.getResources().getColor(R.color.black_color_1b));
            holder.rl_root_dialog_identity.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_white_round_6));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView simply shows no rows.
        return beanList != null ? beanList.size() : 0;
    }

    static class IdentityViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_dialog_head;
        private TextView tv_identity_name;
        private ImageView iv_choose_info;
        private RelativeLayout rl_root_dialog_identity;

        public IdentityViewHolder(View view) {
            super(view);
            rl_root_dialog_identity = view.findViewById(R.id.rl_root_dialog_identity);
            iv_dialog_head = view.findViewById(R.id.iv_dialog_head);
            tv_identity_name = view.findViewById(R.id.tv_identity_name);
            iv_choose_info = view.findViewById(R.id.iv_choose_info);
        }
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void OnClickItemRV(int mPosition, IdentityBean identityBean);
    }
}
