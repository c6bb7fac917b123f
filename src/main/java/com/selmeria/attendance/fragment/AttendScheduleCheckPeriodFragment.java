/*
 * Shows one schedule application's dates in a grid and, for the chosen date, that date's time
 * periods, each with a toggle. newInstance packs the ScheduleApply and a copy of the rest times
 * into arguments, and onCreate insists that those arguments exist. onCreateView builds the grid
 * through initView and then draws the period rows through resetPeriods. Tapping a date changes the
 * ScheduleApply's current schedule, redraws the grid and rebuilds the rows, while tapping a row's
 * reject marker flips that Period's checked flag in place. Rest-type applications (scheduleType
 * "5") and ones without periods show the rest layout instead of rows.
 */
package com.selmeria.attendance.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.Period;
import com.selmeria.attendance.entity.RestTime;
import com.selmeria.attendance.entity.ScheduleApply;
import com.selmeria.attendance.entity.ScheduleDate;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.utils.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/*
 * 排班范围多个班次或者多天的
 */
public class AttendScheduleCheckPeriodFragment extends BaseFragment {

    private TextView mDescTv;
    private LinearLayout mRestLayout;
    private LinearLayout mPeriodsLayout;
    /**
     * Kept as a field so the grid click handler can ask it to redraw after the selection changes.
     */
    private ReuseAdapter mAdapter;
    private ScheduleApply mScheduleApply;
    private ArrayList<RestTime> mRestTimes;

    public static AttendScheduleCheckPeriodFragment newInstance(ScheduleApply scheduleApply, List<RestTime> rests) {

        AttendScheduleCheckPeriodFragment fragment = new AttendScheduleCheckPeriodFragment();
        Bundle args = new Bundle();
        args.putParcelable("value", scheduleApply);
        // When Util.isEmpty reports rests as empty an empty list is stored, otherwise a new
        // ArrayList copy is stored, so later changes to the caller's list do not reach the
        // arguments.
        args.putParcelableArrayList("list_data", Util.isEmpty(rests) ? new ArrayList<RestTime>() : new ArrayList<>(rests));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Fails at once because initView and resetPeriods dereference mScheduleApply without
        // checks.
        if (args == null) {
            throw new NullPointerException("AttendScheduleCheckPeriodFragment arguments can not be null...");
        }
        mScheduleApply = args.getParcelable("value");
        mRestTimes = args.getParcelableArrayList("list_data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_attend_schedule_check_period, container, false);
        initView(rootView);
        // initView must run first, because resetPeriods uses mRestLayout and mPeriodsLayout, which
        // initView assigns.
        resetPeriods();
        return rootView;
    }

    public void initView(View rootView) {

        mDescTv = (TextView) rootView.findViewById(R.id.tv_desc);

        mRestLayout = (LinearLayout) rootView.findViewById(R.id.layout_rest);
        mPeriodsLayout = (LinearLayout) rootView.findViewById(R.id.layout_periods);

        // An empty remark hides the whole description block, not just the text view.
        if (TextUtils.isEmpty(mScheduleApply.remark)) {
            rootView.findViewById(R.id.layout_desc).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.layout_desc).setVisibility(View.VISIBLE);
            mDescTv.setText(mScheduleApply.remark);
        }

        GridView gridView = (GridView) rootView.findViewById(R.id.grid_view);
        // This calls ScheduleApply's own hasPeriods, not the private method below, and both flags
        // are captured once as finals for the adapter, so later taps do not recompute them.
        final boolean hasPeriods = mScheduleApply.hasPeriods();
        final boolean isRest = "5".equals(mScheduleApply.scheduleType);

        // Each date string from buildDates is compared with selectedDate to choose a filled or an
        // outlined dashed background. Rest or single-shift applications use yellow and the others
        // use green.
        mAdapter = new ReuseAdapter<String>(getActivity(), R.layout.sub_item_attend_schedule_check_period_date, mScheduleApply.buildDates()) {
            @Override
            public void convert(int position, String item, ViewHolder holder) {
                TextView tvDate = (TextView) holder.getView(R.id.tv_date);
                tvDate.setText(item);
                if (isRest || !hasPeriods) {  // 休息的或者单次班次
                    tvDate.setBackgroundResource(item.equals(mScheduleApply.selectedDate) ?
                            R.drawable.shape_round_rect_dash_yellow : R.drawable.shape_border_round_rect_dash_yellow);
                } else {
                    tvDate.setBackgroundResource(item.equals(mScheduleApply.selectedDate) ?
                            R.drawable.shape_round_rect_dash_green : R.drawable.shape_border_round_rect_dash_green);
                }

            }
        };
        gridView.setAdapter(mAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the date that is already selected passes null to setCurrentSchedule, and
                // tapping any other date passes that date. The grid is then redrawn and the period
                // rows rebuilt, so both reflect the new selection.
                String checkDate = (String)parent.getItemAtPosition(position);

                if (checkDate.equals(mScheduleApply.selectedDate)) {
                    mScheduleApply.setCurrentSchedule(null);
                } else {
                    mScheduleApply.setCurrentSchedule(checkDate);
                }
                mAdapter.notifyDataSetChanged();
                resetPeriods();
            }
        });
    }

    /**
     * Only the first ScheduleDate decides the result: if it has no scheduleTimes this returns
     * false even when later dates have some, and an empty or missing list also gives false.
     */
    private boolean hasPeriods() {
        List<ScheduleDate> scheduleDates = mScheduleApply.scheduleDates;
        if (Util.isEmpty(scheduleDates)) {
            return false;
        }
        ScheduleDate scheduleDate = scheduleDates.get(0);
        return !Util.isEmpty(scheduleDate.scheduleTimes);
    }

    private void resetPeriods() {

        // The rest type shows the rest layout whatever periods exist.
        if ("5".equals(mScheduleApply.scheduleType)) {  // 休息
            mRestLayout.setVisibility(View.VISIBLE);
            mPeriodsLayout.setVisibility(View.GONE);
        } else {
            if (!hasPeriods()) {  // 单个时段每天或者多状况
                mRestLayout.setVisibility(View.VISIBLE);
                mPeriodsLayout.setVisibility(View.GONE);
            } else {
                // hasDate is computed once per rebuild and decides whether each row shows its
                // reject toggle.
                boolean hasDate = !TextUtils.isEmpty(mScheduleApply.selectedDate);
                // The rows are cleared on each call so that repeated taps do not stack them. When
                // getCurrentSchedule returns null the method returns here, leaving the period area
                // empty.
                mPeriodsLayout.removeAllViews();
                ScheduleDate scheduledTime = mScheduleApply.getCurrentSchedule();
                if (scheduledTime == null) return;
                for (Period period : scheduledTime.scheduleTimes) {
                    View subView = View.inflate(getActivity(), R.layout.item_attend_schedule_check_period, null);
                    TextView tvTime = (TextView)subView.findViewById(R.id.tv_period_time);
                    TextView tvDuration = (TextView)subView.findViewById(R.id.tv_period_duration);
                    TextView tvReject = (TextView) subView.findViewById(R.id.tv_reject);
                    TextView tvAddress = (TextView)subView.findViewById(R.id.tv_address);

                    // The address row is hidden when startLocationName is empty, though its text
                    // is still filled in below.
                    tvAddress.setVisibility(TextUtils.isEmpty(period.startLocationName) ? View.GONE : View.VISIBLE);
                    tvTime.setText(MessageFormat.format("{0}-{1}", period.formatStartTime(), period.formatEndTime()));
                    // The duration text comes from the Period itself, given the rest times passed
                    // into this fragment.
                    tvDuration.setText(period.formatDuration(mRestTimes));
                    // A location named Gate with validRange 200 renders as "Gate(200M)". If
                    // validRange is numeric, MessageFormat applies locale grouping, so 1500 shows
                    // as 1,500.
                    tvAddress.setText(MessageFormat.format("{0}({1}M)", period.startLocationName, period.validRange));
                    if (hasDate) {
                        tvReject.setVisibility(View.VISIBLE);
                        tvReject.setCompoundDrawablesWithIntrinsicBounds(period.checked ? R.drawable.ic_reject_checked : R.drawable.ic_reject_uncheck, 0, 0, 0);
                        // The tag carries the row's Period into the click handler, which flips
                        // checked on that object and swaps the icon without rebuilding the list.
                        tvReject.setTag(period);
                        tvReject.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Period period = (Period) v.getTag();
                                period.checked = !period.checked;
                                int res = period.checked ? R.drawable.ic_reject_checked : R.drawable.ic_reject_uncheck;
                                ((TextView)v).setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                            }
                        });
                    } else {
                        tvReject.setVisibility(View.GONE);
                    }

                    mPeriodsLayout.addView(subView);
                }
            }
        }
    }

}
