/*
 * Builds the rows of a monthly attendance summary, one per PeriodType in the caller's list. Each
 * row's text is chosen from the item's type (0 to 4) and whether totalTimeMinute is zero. A
 * nonzero total is formatted with DateUtil.formatTime into a type-specific string. Tapping the
 * text flips the item's opened flag and redraws the whole list. That expands or collapses a detail
 * line built from periodList and swaps the arrow icon. Because the expanded state lives in the
 * data items, it survives view recycling.
 */
package com.selmeria.attendance.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.PeriodType;
import com.selmeria.common.view.DateUtil;

import java.util.List;

public class AttendanceMonthAdapter extends BaseAdapter {

    Context mContext;

    /**
     * Shared with the caller; rows write each item's opened flag back into this list.
     */
    List<PeriodType> mData;

    public AttendanceMonthAdapter(Context context, List<PeriodType> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycles rows by storing the holder in the view's tag, so lookups by id happen only when
        // a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attendance_stat, parent, false);
            viewHolder = new ViewHolder();
            // Despite its prefix this is the arrow ImageView that shows whether the row is
            // expanded.
            viewHolder.mTvShowData = (ImageView) convertView.findViewById(R.id.iv_show_data);
            viewHolder.mTvType = (TextView) convertView.findViewById(R.id.tv_attendance_type);
            viewHolder.mTvDatelst = (TextView) convertView.findViewById(R.id.tv_date_data);
            viewHolder.mBottomLineView = convertView.findViewById(R.id.view_line);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PeriodType periodType = mData.get(position);

        // Each type picks its own pair of strings: one for a zero total, one filled with the
        // formatted minutes, e.g. type 1 with 90 minutes uses format_work_overtime_duration_extra
        // with formatTime(90). A zero total hides the arrow. A type outside 0 to 4 sets neither
        // text nor arrow visibility, so a recycled row keeps what it last showed.
        if (periodType.type == 0) {
            if (periodType.totalTimeMinute == 0) {
                viewHolder.mTvShowData.setVisibility(View.INVISIBLE);
                viewHolder.mTvType.setText(mContext.getString(R.string.no_approve_attendance_time));
            } else {
                viewHolder.mTvShowData.setVisibility(View.VISIBLE);
                viewHolder.mTvType.setText(mContext.getString(R.string.no_approve_attendance_time_desc, DateUtil.formatTime(periodType.totalTimeMinute)));
            }
        } else if (periodType.type == 1) {
            if (periodType.totalTimeMinute == 0) {
                viewHolder.mTvShowData.setVisibility(View.INVISIBLE);
                viewHolder.mTvType.setText(mContext.getString(R.string.no_format_work_overtime_duration));
            } else {
                viewHolder.mTvShowData.setVisibility(View.VISIBLE);
                viewHolder.mTvType.setText(mContext.getString(R.string.format_work_overtime_duration_extra, DateUtil.formatTime(periodType.totalTimeMinute)));
            }
        } else if (periodType.type == 2) {
            if (periodType.totalTimeMinute == 0) {
                viewHolder.mTvShowData.setVisibility(View.INVISIBLE);
                viewHolder.mTvType.setText(mContext.getString(R.string.no_exception_attendance_time));
            } else {
                viewHolder.mTvShowData.setVisibility(View.VISIBLE);
                viewHolder.mTvType.setText(mContext.getString(R.string.exception_attendance_time_desc, DateUtil.formatTime(periodType.totalTimeMinute)));
            }
        } else if (periodType.type == 3) {
            if (periodType.totalTimeMinute == 0) {
                viewHolder.mTvShowData.setVisibility(View.INVISIBLE);
                viewHolder.mTvType.setText(mContext.getString(R.string.no_absenteeism_attendance_time));
            } else {
                viewHolder.mTvShowData.setVisibility(View.VISIBLE);
                viewHolder.mTvType.setText(mContext.getString(R.string.absenteeism_attendance_time_desc, DateUtil.formatTime(periodType.totalTimeMinute)));
            }
        } else if (periodType.type == 4) {
            if (periodType.totalTimeMinute == 0) {
                viewHolder.mTvShowData.setVisibility(View.INVISIBLE);
                viewHolder.mTvType.setText(mContext.getString(R.string.no_absense_attendance_time));
            } else {
                viewHolder.mTvShowData.setVisibility(View.INVISIBLE);
                viewHolder.mTvType.setText(mContext.getString(R.string.absense_attendance_time_desc, DateUtil.formatTime(periodType.totalTimeMinute)));
            }
        }

        // The last row hides its divider; INVISIBLE keeps the row height the same as the others.
        if (position == (mData.size() - 1)) {
            viewHolder.mBottomLineView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mBottomLineView.setVisibility(View.VISIBLE);
        }

        // The handler is set on every bind and captures this position. It flips the item's flag,
        // and notifyDataSetChanged rebinds all rows so the arrow and detail line follow the new
        // state.
        viewHolder.mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData.get(position).opened) {
                    mData.get(position).opened = false;
                } else {
                    mData.get(position).opened = true;
                }

                notifyDataSetChanged();
            }
        });

        // When opened, the arrow points up and the detail line shows. If periodList is null or
        // empty, the detail line is GONE even though the arrow still points up.
        if (mData.get(position).opened) {
            viewHolder.mTvShowData.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_drop_up));
            viewHolder.mTvDatelst.setVisibility(View.VISIBLE);
            if (mData.get(position).periodList != null && !"".equals(mData.get(position).periodList)) {

                // For types 2 and 3, LinkMovementMethod lets any clickable spans in the text
                // receive taps; the other types set the text plainly.
                if (mData.get(position).type == 2 || mData.get(position).type == 3) {

                    SpannableString ss = new SpannableString(mData.get(position).periodList);

                    viewHolder.mTvDatelst.setText(ss);
                    viewHolder.mTvDatelst.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    viewHolder.mTvDatelst.setText(mData.get(position).periodList);
                }
            } else {
                viewHolder.mTvDatelst.setVisibility(View.GONE);
            }
        } else {
            // A collapsed row shows the down arrow and removes the detail line from layout with
            // GONE.
            viewHolder.mTvShowData.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_drop_down));
            viewHolder.mTvDatelst.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Caches the four row views found when a row is first inflated.
     */
    private class ViewHolder {
        ImageView mTvShowData;
        TextView mTvType;
        TextView mTvDatelst;
        View mBottomLineView;
    }
}
