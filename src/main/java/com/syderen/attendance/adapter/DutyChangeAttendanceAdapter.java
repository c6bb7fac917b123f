/*
 * Shows a list of day attendance records, one row per DayAttendInfoBean, each filled by
 * DutyChangeAttendanceViewHolder. An optional header view can sit at position 0. When mHeaderView
 * is non-null, the item count grows by one, position 0 reports the header type, and
 * getRealPosition shifts adapter positions back to list indexes. updatetData swaps in a new list
 * and redraws every row, and findItemById looks up a record by its schedule id.
 */
package com.syderen.attendance.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.holder.DutyChangeAttendanceViewHolder;
import com.selmeria.attendance.R;
import com.selmeria.common.entity.DayAttendInfoBean;
import com.selmeria.common.utils.LogUtils;

import java.util.List;

/**
 * 调休排班出勤的adapter
 */
public class DutyChangeAttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity mContext;

    /**
     * View-type codes checked in onBindViewHolder; getItemViewType yields HEADER for position 0
     * when a header view exists, and NORMAL otherwise.
     */
    private int ITEM_TYPE_NORMAL = 0;
    private int ITEM_TYPE_HEADER = 1;
    private int ITEM_TYPE_FOOTER = 2;
    private int ITEM_TYPE_EMPTY = 3;
    private View mHeaderView;
    public List<DayAttendInfoBean> listData;

    public DutyChangeAttendanceAdapter(Activity mContext, List<DayAttendInfoBean> list) {
        this.mContext = mContext;
        this.listData = list;
    }

    /**
     * The new list is kept by reference rather than copied, and notifyDataSetChanged rebinds every
     * visible row against it.
     */
    public void updatetData(List<DayAttendInfoBean> attendInfoBeans) {
        this.listData = attendInfoBeans;
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first bean whose getScheduleId equals id. A null or empty id is
     * logged and gives null, as does an id with no match.
     */
    public DayAttendInfoBean findItemById(String id) {
        if (TextUtils.isEmpty(id)) {
            LogUtils.e("DutyAttendanceAdapter", "attendanceRecordId was null!!!");
            return null;
        }
        for (Object beanOjb : listData) {
            if (beanOjb instanceof DayAttendInfoBean) {
                DayAttendInfoBean bean = (DayAttendInfoBean) beanOjb;
                if (id.equals(bean.getScheduleId())) {
                    return bean;
                }
            }
        }
        return null;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 填充视图
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_duty_change_attendance_day_item, parent, false);
        return new DutyChangeAttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 配置视图
        int itemType = getItemViewType(position);
        if (itemType == ITEM_TYPE_HEADER || itemType == ITEM_TYPE_FOOTER || itemType == ITEM_TYPE_EMPTY) {
            return;
        }
        DutyChangeAttendanceViewHolder viewHolder = (DutyChangeAttendanceViewHolder) holder;
        // Converts the adapter position to a listData index so the header row is not counted.
        int realPos = getRealPosition(holder);
        DayAttendInfoBean bean = listData.get(realPos);
        if (bean instanceof DayAttendInfoBean) {
            viewHolder.updateData(mContext, bean);
        }
    }

    /**
     * With a header, layout position 1 maps to index 0; without one, positions and indexes are
     * equal.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; a header adds one, so 5 records plus a header gives 6
        // rows.
        int count = (listData != null ? listData.size() : 0);
        return mHeaderView == null ? count : count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (null != mHeaderView && position == 0) ? ITEM_TYPE_HEADER : ITEM_TYPE_NORMAL;
    }
}
