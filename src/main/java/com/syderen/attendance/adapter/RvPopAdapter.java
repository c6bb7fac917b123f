/*
 * Shows LeaveRealTypeBean names as a single-choice list in which only the selected row shows its
 * icon. mPosition holds the selected index; it starts from the index given to the constructor and
 * changes only on a tap. A tap reports the new choice to the registered listener and then rebinds
 * every row.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.LeaveRealTypeBean;
import com.selmeria.attendance.R;

import java.util.List;

public class RvPopAdapter extends RecyclerView.Adapter<RvPopAdapter.RvPopViewHolder> {

    private Context mContext;
    private List<LeaveRealTypeBean> leaveList;
    private int mPosition;
    OnItemBackListener onItemBackListener;

    public RvPopAdapter(Context mContext, List<LeaveRealTypeBean> mlist, int index) {

        this.mContext = mContext;
        this.leaveList = mlist;
        mPosition = index;
    }

    @Override
    public RvPopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_top_popmid, parent, false);
        final RvPopViewHolder rvPopViewHolder = new RvPopViewHolder(inflate);

        // The click handler is attached once per created holder and reads the holder's adapter
        // position when tapped, so it stays correct after the holder is rebound to another item.
        rvPopViewHolder.lin_root_item_pop_mid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = rvPopViewHolder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, for example during
                // removal, so the tap is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mPosition = position;
                rvPopViewHolder.iv_item_pop_mid.setVisibility(View.VISIBLE);
                // The listener is called without a null check, so setOnItemBackListener must be
                // called before any tap.
                onItemBackListener.onBackItemInfo(mPosition, leaveList.get(mPosition));

                // Rebinding all rows is what hides the icon on the previously selected row.
                notifyDataSetChanged();
            }
        });


        return rvPopViewHolder;
    }

    @Override
    public void onBindViewHolder(RvPopViewHolder holder, int position) {
        String itemName = leaveList.get(position).getName();
        holder.tv_item_pop_mid.setText(itemName);
        if (position == mPosition) {

            holder.iv_item_pop_mid.setVisibility(View.VISIBLE);
        } else {

            // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout
            // whether selected or not. A constructor index that matches no position leaves every
            // icon hidden.
            holder.iv_item_pop_mid.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return leaveList != null ? leaveList.size() : 0;
    }

    /**
     * 设置回调监听
     *
     * @param onItemBackListener
     */
    public void setOnItemBackListener(OnItemBackListener onItemBackListener) {
        this.onItemBackListener = onItemBackListener;
    }

    /**
     * 用于回调的接口
     */
    public interface OnItemBackListener {
        void onBackItemInfo(int postion, LeaveRealTypeBean leaveRealTypeBean);
    }

    static class RvPopViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin_root_item_pop_mid;
        private TextView tv_item_pop_mid;
        private ImageView iv_item_pop_mid;

        public RvPopViewHolder(View itemView) {
            super(itemView);
            lin_root_item_pop_mid = (LinearLayout) itemView.findViewById(R.id.lin_root_item_pop_mid);
            tv_item_pop_mid = itemView.findViewById(R.id.tv_item_pop_mid);
            iv_item_pop_mid = itemView.findViewById(R.id.iv_item_pop_mid);
        }
    }


}
