/*
 * Shows a header with the user's name above a list of monthly attendance statistics. The name
 * comes from the "name" argument, and three format strings are loaded in onCreate for the row
 * text. mStatList is the list handed to the adapter. updateStat sorts the incoming months and
 * refills that list in place. It then notifies the adapter and calls resetLayout. resetLayout
 * switches the header between a large centred avatar when there is no data and a small
 * left-aligned one when there is. updateStat depends on mAdapter and the header views, so it can
 * only run after onCreateView.
 */
package com.selmeria.attendance.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.AttendanceStat;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.common.view.DateUtil;
import com.selmeria.utils.DateHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 考勤统计
 */

public class StatFragment extends BaseFragment {

    /**
     * Read from the "name" argument; stays null when no arguments were supplied.
     */
    private String mUserName;
    /**
     * Formats for the remaining planned time, the scheduled time and the over-schedule hint,
     * loaded once in onCreate and filled in for every row.
     */
    private String mFormatNoSchedule;
    private String mFormatSchedule;
    private String mFormatOvertime;

    protected ListView mListView;
    private ReuseAdapter mAdapter;
    /**
     * Backing list passed to the adapter. updateStat clears and refills this same instance instead
     * of replacing it, so the adapter keeps reading the current data.
     */
    private ArrayList<AttendanceStat> mStatList = new ArrayList<>();
    private LinearLayout mUserLayout;
    private ImageView mAvatarIv;
    private TextView mNameTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mUserName = args.getString("name");
        }

        mFormatNoSchedule = getString(R.string.format_no_schedule_time);
        mFormatSchedule = getString(R.string.format_here_schedule_time);
        mFormatOvertime = getString(R.string.format_stat_overtime);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stat, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mUserLayout = (LinearLayout) view.findViewById(R.id.layout_user);
        mAvatarIv = (ImageView) view.findViewById(R.id.iv_avatar);
        mNameTv = (TextView) view.findViewById(R.id.tv_name);
        // mUserName was set in onCreate, which runs before the view is created, so the header
        // shows the argument's name.
        mNameTv.setText(mUserName);

        mListView = (ListView) view.findViewById(R.id.list_view);
        mAdapter = new ReuseAdapter<AttendanceStat>(getActivity(), R.layout.item_stat, mStatList) {
            @Override
            public void convert(int position, AttendanceStat item, ViewHolder holder) {
                // The month label is reformatted from the yyyy-MM pattern to a month-only form.
                holder.setText(R.id.tv_month, DateHelper.formatDate(item.yearMonth, "yyyy-MM", "MM月"));
                holder.setText(R.id.tv_unused_duration, formatString(mFormatNoSchedule, DateUtil.formatTime(item.remainingPlanMinute)));
                holder.setText(R.id.tv_now_duration, formatString(mFormatSchedule, DateUtil.formatTime(item.scheduleMinute)));
                TextView hintTv = (TextView) holder.getView(R.id.tv_hint);
                //统计最后一行显示
                int hint_value;
                //更合理的超出 排班差
                if ((item.scheduleMinute - (item.overtime + item.invalidTime)) < item.remainingPlanMinute) {
                    hint_value = item.overtime + item.invalidTime;
                } else {
                    hint_value = item.scheduleMinute - item.remainingPlanMinute;
                }

                // A zero difference hides the hint line, so rows without extra time show only the
                // two durations.
                if (hint_value == 0) {
                    hintTv.setVisibility(View.GONE);
                } else {
                    hintTv.setVisibility(View.VISIBLE);
                    hintTv.setText(formatString(mFormatOvertime, DateUtil.formatTime(hint_value)));
                }
            }
        };
        mListView.setAdapter(mAdapter);

        // A copy is passed because updateStat clears mStatList before adding from its argument;
        // passing mStatList itself would empty it. This call also runs resetLayout so the header
        // matches the initial state.
        updateStat(new ArrayList<>(mStatList));
    }

    /**
     * Sorts the given list in place, so the caller's list is reordered too, and then copies it
     * into mStatList. mAdapter must already exist, so this cannot run before onCreateView.
     */
    public void updateStat(List<AttendanceStat> data) {
        //月份排序
        Collections.sort(data, new Comparator<AttendanceStat>() {
            @Override
            public int compare(AttendanceStat o1, AttendanceStat o2) {
                // Months are ordered ascending by the natural order of yearMonth, which for values
                // in yyyy-MM form is chronological.
                return o1.yearMonth.compareTo(o2.yearMonth);
            }
        });

        mStatList.clear();
        mStatList.addAll(data);
        mAdapter.notifyDataSetChanged();
        resetLayout();
    }

    private void resetLayout() {
        // Any data at all gives the compact header; an empty list gives the large centred one.
        if (mStatList.size() > 0) {
            //当有统计数据时候
            ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(getContext(), 30);
            layoutParams.height = DensityUtil.dp2px(getContext(), 30);
            mAvatarIv.setLayoutParams(layoutParams);
            mNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            RelativeLayout.LayoutParams userLayoutParams = (RelativeLayout.LayoutParams) mUserLayout.getLayoutParams();
            // Both position rules are zeroed first, so switching between the two states never
            // leaves centring and left alignment active together.
            userLayoutParams.getRules()[RelativeLayout.CENTER_HORIZONTAL] = 0;
            userLayoutParams.getRules()[RelativeLayout.ALIGN_PARENT_LEFT] = 0;
            // With data, the header moves to the left edge, using a 30 dp avatar and 12 sp name
            // text.
            userLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            mUserLayout.setLayoutParams(userLayoutParams);

        } else {
            //当无统计数据时候
            ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(getContext(), 50);
            layoutParams.height = DensityUtil.dp2px(getContext(), 50);
            mAvatarIv.setLayoutParams(layoutParams);
            mNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            RelativeLayout.LayoutParams userLayoutParams = (RelativeLayout.LayoutParams) mUserLayout.getLayoutParams();
            userLayoutParams.getRules()[RelativeLayout.CENTER_HORIZONTAL] = 0;
            userLayoutParams.getRules()[RelativeLayout.ALIGN_PARENT_LEFT] = 0;
            // Without data, the header is centred, using a 50 dp avatar and 14 sp name text.
            userLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mUserLayout.setLayoutParams(userLayoutParams);
        }

    }


    /**
     * Builds five default-constructed stats with no fields set.
     */
    private ArrayList<AttendanceStat> genData() {
        ArrayList<AttendanceStat> data = new ArrayList<>();
        data.add(new AttendanceStat());
        data.add(new AttendanceStat());
        data.add(new AttendanceStat());
        data.add(new AttendanceStat());
        data.add(new AttendanceStat());
        return data;
    }

}
