/*
 * Shows a preview of a schedule application: an optional remark, a grid of dates built from the
 * ScheduleApply, and below it either the rest block or the time periods of the selected date.
 * newInstance packs the arguments and onCreate reads them back, so mScheduleApply and mRestTimes
 * are set before onCreateView runs initView and then resetPeriods. Tapping a date changes the
 * selection stored on the ScheduleApply, repaints the grid backgrounds and rebuilds the period
 * rows. mIsResult switches every date cell to a solid green border whatever is selected.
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

/**
 * 排班申请时间段结果预览
 */
public class AttendScheduleCheckPeriodResultFragment extends BaseFragment {

    private ScheduleApply mScheduleApply;
    private ArrayList<RestTime> mRestTimes;
    private TextView mDescTv;
    private TextView mRestTv;
    private LinearLayout mPeriodsLayout;
    private LinearLayout mRestLayout;//如果是请假只有休息
    private ReuseAdapter mAdapter;
    private boolean mIsResult;

    public static AttendScheduleCheckPeriodResultFragment newInstance(ScheduleApply scheduleApply, List<RestTime> restTimes, boolean isResult) {
        AttendScheduleCheckPeriodResultFragment fragment = new AttendScheduleCheckPeriodResultFragment();

        Bundle args = new Bundle();
        args.putParcelable("value", scheduleApply);
        // The list is copied into a new ArrayList, or replaced by an empty one when Util.isEmpty
        // reports it empty, because putParcelableArrayList takes an ArrayList. The keys "value",
        // "list_data" and "is_result" must match the ones read in onCreate.
        ArrayList<RestTime> list = Util.isEmpty(restTimes) ? new ArrayList<RestTime>() : new ArrayList<>(restTimes);
        args.putParcelableArrayList("list_data", list);
        args.putBoolean("is_result", isResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments == null){
            // Fails at once because initView, hasPeriods and resetPeriods all dereference
            // mScheduleApply; creating the fragment without newInstance ends here.
            throw new NullPointerException("AttendScheduleCheckPeriodResultFragment arguments can not be null...");
        }
        mScheduleApply = arguments.getParcelable("value");
        mRestTimes = arguments.getParcelableArrayList("list_data");
        mIsResult = arguments.getBoolean("is_result");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_attend_schedule_check_period, container, false);
        initView(root);
        resetPeriods();
        return root;
    }

    /**
     * Returns true only when the first ScheduleDate has a non-empty scheduleTimes list; later
     * dates are not examined, so an apply whose first date has no times is treated as having no
     * periods at all.
     */
    private boolean hasPeriods(){
        List<ScheduleDate> scheduleDates = mScheduleApply.scheduleDates;
        if(Util.isEmpty(scheduleDates)){
            return false;
        }
        ScheduleDate scheduleDate = scheduleDates.get(0);
        if(Util.isEmpty(scheduleDate.scheduleTimes)){
            return false;
        }
        return true;
    }

    public void initView(View root) {
        mDescTv = (TextView) root.findViewById(R.id.tv_desc);
        mRestTv = (TextView) root.findViewById(R.id.tv_rest);
        mPeriodsLayout = (LinearLayout) root.findViewById(R.id.layout_periods);
        mRestLayout = (LinearLayout) root.findViewById(R.id.layout_rest);

        if(TextUtils.isEmpty(mScheduleApply.remark)){
            root.findViewById(R.id.layout_desc).setVisibility(View.GONE);
        }else {
            root.findViewById(R.id.layout_desc).setVisibility(View.VISIBLE);
            mDescTv.setText(mScheduleApply.remark);
        }

        GridView gridView = (GridView) root.findViewById(R.id.grid_view);
        // Both flags are computed once, when the view is created, and captured by the adapter, so
        // the yellow or green choice does not follow later changes to the apply until the view is
        // rebuilt.
        final boolean hasPeriods = hasPeriods();
        final boolean isRest = "5".equals(mScheduleApply.scheduleType);
        gridView.setAdapter(mAdapter = new ReuseAdapter<String>(getActivity(), R.layout.sub_item_attend_schedule_check_period_date, mScheduleApply.buildDates()) {
            @Override
            public void convert(int position, String dateText, ViewHolder holder) {
                TextView dateTv = (TextView) holder.getView(R.id.tv_date);
                dateTv.setText(dateText);
                if(mIsResult){
                    dateTv.setBackgroundResource(R.drawable.shape_round_rect_border_green);
                }else {
                    // For example, an apply of type "5" or one without periods gets yellow dashed
                    // cells: the filled style for the date equal to selectedDate and the outline
                    // style for the rest. Any other apply gets the same two styles in green.
                    if(isRest || !hasPeriods){
                        dateTv.setBackgroundResource(dateText.equals(mScheduleApply.selectedDate) ? R.drawable.shape_round_rect_dash_yellow : R.drawable.shape_border_round_rect_dash_yellow);
                    }else {
                        dateTv.setBackgroundResource(dateText.equals(mScheduleApply.selectedDate) ? R.drawable.shape_round_rect_dash_green : R.drawable.shape_border_round_rect_dash_green);
                    }
                }

            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getItemAtPosition(position);
                // Tapping the already selected date clears the selection; tapping any other date
                // selects it. notifyDataSetChanged repaints the backgrounds and resetPeriods
                // redraws the rows for the new state.
                if(item.equals(mScheduleApply.selectedDate)){//取消选中
                    mScheduleApply.setCurrentSchedule(null);
                }else {
                    mScheduleApply.setCurrentSchedule(item);
                }
                mAdapter.notifyDataSetChanged();
                resetPeriods();
            }
        });

    }

    /**
     * 重置时间段
     */
    private void resetPeriods() {
        // Both branches set both visibilities because resetPeriods runs again on every tap; this
        // branch only hides mPeriodsLayout and leaves its old rows in place.
        if("5".equals(mScheduleApply.scheduleType) || !hasPeriods()){//请假，只有休息时间
            mRestLayout.setVisibility(View.VISIBLE);
            mPeriodsLayout.setVisibility(View.GONE);
        }else {
            mRestLayout.setVisibility(View.GONE);
            // Clearing comes before the null check, so deselecting a date leaves an empty period
            // area instead of the previous date's rows.
            mPeriodsLayout.removeAllViews();
            ScheduleDate currentSchedule = mScheduleApply.getCurrentSchedule();
            if(currentSchedule == null){
                return;
            }
            List<Period> periods= currentSchedule.scheduleTimes;

            for(Period period : periods){
                View itemView = View.inflate(getActivity(), R.layout.item_attend_schedule_check_period, null);

                TextView tvPeriodTime = (TextView) itemView.findViewById(R.id.tv_period_time);
                TextView tvPeriodDuration = (TextView) itemView.findViewById(R.id.tv_period_duration);
                TextView tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
                tvAddress.setVisibility(TextUtils.isEmpty(period.startLocationName) ? View.GONE : View.VISIBLE);
                //设置数据
                tvPeriodTime.setText(MessageFormat.format("{0}-{1}", period.formatStartTime(), period.formatEndTime()));
                // mRestTimes is the list passed to newInstance, handed over so the duration text
                // can be computed with those rest times.
                tvPeriodDuration.setText(period.formatDuration(mRestTimes));
                // For example, a start location named "Gate" with a validRange of 200 gives
                // "Gate(200M)"; the row is hidden when the name is empty.
                tvAddress.setText(MessageFormat.format("{0}({1}M)", period.startLocationName, period.validRange));

                mPeriodsLayout.addView(itemView);
            }
        }
    }


}
