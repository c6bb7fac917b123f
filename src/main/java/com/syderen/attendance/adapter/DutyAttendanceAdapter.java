/*
 * RecyclerView adapter for a day's duty attendance records, with an optional header, footer and
 * empty-state view around the list. getItemCount and getItemViewType place these extra views, and
 * a header shifts every data position down by one. Only normal rows are bound, by handing the
 * record and both listeners to DutyAttendanceViewHolder.updateData. Listeners are read at bind
 * time, so rows bound before a setter call keep the earlier value until rebound.
 */
package com.syderen.attendance.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.holder.DutyAttendanceViewHolder;
import com.selmeria.attendance.R;
import com.selmeria.common.entity.DayAttendInfoBean;
import com.selmeria.common.utils.LogUtils;

import java.util.List;

public class DutyAttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TYPE_SIGN_IN = "1";
    public static final String TYPE_SIGN_OUT = "3";

    private View mFooterView;
    private View mHeaderView;
    private View mEmptyView;
    /**
     * Public and replaceable through updatetData; getItemCount counts a null list as zero rows.
     */
    public List<DayAttendInfoBean> listData;
    public Activity mContext;
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private int ITEM_TYPE_NORMAL = 0;
    private int ITEM_TYPE_HEADER = 1;
    private int ITEM_TYPE_FOOTER = 2;
    private int ITEM_TYPE_EMPTY = 3;

    private UserAttendanceListener mListener;

    public interface UserAttendanceListener {
        void signIn(DayAttendInfoBean signedInfo, String remark);
        void signOut(DayAttendInfoBean signedInfo, String remark);
    }

    private OnDutyAddReasonListener onDutyAddReasonListener;
    /**
     * The setEmpty* methods below act on these fields only when they are non-null, and do nothing
     * otherwise.
     */
    ImageView iv_empty;
    TextView tv_empty;
    TextView tv_clear;

    View defaultEmptyer;

    public DutyAttendanceAdapter(Activity context, List<DayAttendInfoBean> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    /**
     * Swaps in the new list reference and redraws every row, since no finer change is reported.
     */
    public void updatetData(List<DayAttendInfoBean> data) {
        this.listData = data;
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first record whose getScheduleId equals id. A null or empty id
     * logs and returns null, as does a scan with no match.
     */
    public DayAttendInfoBean findItemById(String id) {
        if (TextUtils.isEmpty(id)) {
            LogUtils.e("DutyAttendanceAdapter","attendanceRecordId was null!!!");
            return null;
        } else {
            for (Object obj : listData) {
                if(obj instanceof DayAttendInfoBean) {
                    DayAttendInfoBean info = (DayAttendInfoBean)obj;
                    if(id.equals(info.getScheduleId())) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Header, empty and footer types wrap the single stored view for that type. Each needs its
     * view to be non-null, and each view instance can back only one holder at a time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            return new EmptyViewHolder(mHeaderView);
        }
        if (viewType == ITEM_TYPE_EMPTY) {
            return new EmptyViewHolder(mEmptyView);
        }
        if (viewType == ITEM_TYPE_FOOTER) {
            return new EmptyViewHolder(mFooterView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_duty_attendance_day_item, parent, false);
        return new DutyAttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == ITEM_TYPE_HEADER) {
            return;
        }
        if (itemType == ITEM_TYPE_FOOTER) {
            return;
        }
        if (itemType == ITEM_TYPE_EMPTY) {
            return;
        }
        DutyAttendanceViewHolder holder = (DutyAttendanceViewHolder) viewHolder;
        // With a header set, layout position 3 maps to list index 2; without one, positions map
        // unchanged.
        int realPosition = getRealPosition(viewHolder);
        //根据模式绘制
        final DayAttendInfoBean attendInfo = listData.get(realPosition);
        // A null element fails this check, so its row is left unbound and keeps whatever a
        // recycled holder showed.
        if(attendInfo instanceof DayAttendInfoBean) {
            holder.updateData(mContext, attendInfo, mListener, onDutyAddReasonListener);
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {

        // Example: 5 records with header and footer gives 7. The empty view adds its single row
        // only when the total is still 0, so a header or footer keeps it from being counted.
        int size = listData != null ? listData.size() : 0;
        size = mHeaderView != null ? size + 1 : size;
        size = mFooterView != null ? size + 1 : size;
        size = mEmptyView != null && size == 0 ? 1 : size;

        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run header first, then empty. With an empty list and all three views set, the
        // count is 2: position 0 is the header and position 1 becomes the empty type, not the
        // footer.
        if (mHeaderView != null && position == 0) {
            return ITEM_TYPE_HEADER;
        }
        if (mEmptyView != null && listData.size() == 0) {
            return ITEM_TYPE_EMPTY;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_NORMAL;
    }

    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports the header as a new row at index 0, which shifts every data row down by one.
        notifyItemInserted(0);
    }

    public void addFooterView(View footerView) {
        mFooterView = footerView;
        // mFooterView is assigned first, so getItemCount already includes the footer and its last
        // index is the footer's position.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // A full refresh, because the empty view can take the place of every other row.
        notifyDataSetChanged();
    }

    public void setDefaultEmptyerClickListener(View.OnClickListener l) {
        if (null != defaultEmptyer && null != l) {
            defaultEmptyer.setOnClickListener(l);
        }
    }

    public void setEmptyImageResource(int resId) {
        if (null != iv_empty) {
            iv_empty.setImageResource(resId);
        }
    }

    public void setEmptyImageClickListener(View.OnClickListener l) {
        if (null != iv_empty && null != l) {
            iv_empty.setOnClickListener(l);
        }
    }

    public void setEmptyText(String empty) {
        if (null != tv_empty && !TextUtils.isEmpty(empty)) {
            tv_empty.setText(empty);
        }
    }

    public void setEmptyTextClickListener(View.OnClickListener l) {
        if (null != tv_empty && null != l) {
            tv_empty.setOnClickListener(l);
        }
    }

    public void setEmptyClearText(String empty) {
        if (null != tv_clear && !TextUtils.isEmpty(empty)) {
            tv_clear.setText(empty);
        }
    }

    public void setEmptyClearTextClickListener(View.OnClickListener l) {
        if (null != tv_clear && null != l) {
            tv_clear.setOnClickListener(l);
        }
    }

    /**
     * Passed to each row's updateData during bind.
     */
    public void setOnDutyAddReasonListener(OnDutyAddReasonListener listener) {
        this.onDutyAddReasonListener = listener;
    }


    public void setUserAttendanceListener(UserAttendanceListener listener) {
        this.mListener = listener;
    }


    /**
     * Receives an int type code and the two time strings as they come from the row that raised it.
     */
    public interface OnDutyAddReasonListener {
        void onDutyReason(int type, String startTimeString, String endTimeString);
    }

    /**
     * Plain holder for header, footer and empty rows; onBindViewHolder returns before touching it.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
