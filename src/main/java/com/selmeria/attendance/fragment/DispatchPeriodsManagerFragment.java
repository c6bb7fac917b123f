/*
 * Edits a list of dispatch periods held in two lists: the periods passed in through the arguments,
 * and the ones the user adds here. One counter gives every period a localId that is unique across
 * both lists. Each period gets a row in mCreateLayout tagged with its localId, and that id links
 * the row, the Period object and the request code of the map screen that picks its start location.
 * Time picks go through a shared hour/minute picker seeded from mLastHour and mLastMinute. A pick
 * is kept only if it passes a 30-minute minimum length and an order check against the neighbouring
 * period in the same list. The host reads the results through getPeriods, getOriPeriods,
 * getAfterPeriods and getRemark once the view exists.
 */
package com.selmeria.attendance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmeria.attendance.AttendanceEditMapActivity;
import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.CompanySettings;
import com.selmeria.attendance.entity.Period;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.fragment.HourMinPickerDialogFragment;
import com.selmeria.common.utils.EditTextWatcher;
import com.selmeria.common.utils.Util;
import com.selmeria.map.MapHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class DispatchPeriodsManagerFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "DispatchPeriodsManagerFragment";
    private static final int MIN_INTERVAL = 30;

    private LinearLayout mCreateLayout;
    /**
     * Periods passed in as arguments; their rows are bound with edit true, so ordering checks for
     * them look only within this list.
     */
    private ArrayList<Period> mOriPeriodList = new ArrayList<>();
    /**
     * Periods added in this fragment, kept in the order they were added, which is also their
     * display order after the original ones.
     */
    private ArrayList<Period> mPeriodList = new ArrayList<>();
    /**
     * Hands out localIds for both lists, so an id is unique across them and can serve as the row
     * tag and as the map activity's request code.
     */
    private AtomicInteger mAtomicInteger = new AtomicInteger(100);
    private String mRemark;
    private CompanySettings mCompanySetting;
    private EditText mRemarkEt;

    /**
     * Packs the settings, existing periods and remark into arguments read back in onCreate; the
     * settings must be non-null because initView reads their office and rest times.
     */
    public static DispatchPeriodsManagerFragment newInstance(CompanySettings companySettings, ArrayList<Period> list, String remark) {
        DispatchPeriodsManagerFragment fragment = new DispatchPeriodsManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("company_setting", companySettings);
        bundle.putParcelableArrayList("list_data", list);
        bundle.putString("desc", remark);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 最小间隔
     */
    protected long mInterval;
    /**
     * Toast text shown when a period is shorter than mInterval.
     */
    protected String mHintInterval;
    /**
     * Hour and 5-minute-aligned minute the next picker opens at; shared by every row and updated
     * from the last original end time, by tapping a row that already has a time, and by each pick.
     */
    private int mLastHour;
    private int mLastMinute;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOriPeriodList = bundle.getParcelableArrayList("list_data");
            mCompanySetting = bundle.getParcelable("company_setting");
            mRemark = bundle.getString("desc");
        }
        // A missing argument list is replaced, so later loops and lookups never meet null.
        if(mOriPeriodList==null){
            mOriPeriodList = new ArrayList<>();
        }
        //为原有时段设置id
        for (Period oldPeriod : mOriPeriodList) {
            // Ids start at 100 and rise by one, e.g. three original periods get 100, 101 and 102,
            // and the first period added later gets 103.
            oldPeriod.localId = mAtomicInteger.getAndIncrement();
        }
        // Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
        mInterval = 30 * 60 * 1000;
        mHintInterval = formatString(getString(R.string.format_period_interval), 30);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dispatch_period_manager, container, false);
        initView(view);
        // With no original periods one blank row is added, so the screen never opens empty.
        if (Util.isEmpty(mOriPeriodList)) {
            addPeriod();
        } else {
            addOriPeriods();
        }
        return view;
    }

    /**
     * Builds a new list with the original periods first and the added ones after, each group in
     * its own order; the Period objects are the same ones the rows edit.
     */
    public ArrayList<Period> getPeriods() {
        ArrayList<Period> periodList = new ArrayList<>();
        if (!Util.isEmpty(mOriPeriodList)) {
            periodList.addAll(mOriPeriodList);
        }
        if (!Util.isEmpty(mPeriodList)) {
            periodList.addAll(mPeriodList);
        }
        return periodList;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_add_period) {
            addPeriod();
        }
    }

    private void initView(View view) {
        mCreateLayout = view.findViewById(R.id.layout_create_content);
        mRemarkEt = view.findViewById(R.id.et_remark);
        mRemarkEt.addTextChangedListener(new EditTextWatcher(mRemarkEt, 200));
        mRemarkEt.setText(mRemark);
        view.findViewById(R.id.layout_add_period).setOnClickListener(this);

        //设置提示
        TextView tv = view.findViewById(R.id.tv_hint);
        String validFormat = getString(R.string.hint_period_setting_valid_time);
        String restFormat = getString(R.string.hint_period_setting_rest_time);
        // The hint is the office hours joined as start-end, with the rest-time hint appended only
        // when formatRestTimes gives a non-empty string.
        String validStr = formatString(validFormat, MessageFormat.format("{0}-{1}", mCompanySetting.officeStartTime, mCompanySetting.officeEndTime));
        String restStr = mCompanySetting.formatRestTimes();
        if (!TextUtils.isEmpty(restStr)) {
            tv.setText(validStr + formatString(restFormat, restStr));
        } else {
            tv.setText(validStr);
        }

    }

    /**
     * Reads the edit text directly, so it must only be called after onCreateView has run.
     */
    public String getRemark() {
        return mRemarkEt.getText().toString();
    }


    private void addOriPeriods() {
        if (Util.isEmpty(mOriPeriodList)) {
            return;
        }
        int length = mOriPeriodList.size();

        for (int i = 0; i < length; i++) {
            Period period = mOriPeriodList.get(i);
            addPeriod(period);
            // The last original period's end time becomes the picker's starting position, so the
            // next period the user edits opens where the originals stop.
            if (i == length - 1) {
                int[] time = Period.parseTime(period.endTime);
                mLastHour = time[0];
                mLastMinute = time[1];
            }
        }
        showDeleteOrNot();
    }

    /**
     * Registers the new enabled period in mPeriodList before its row is bound, so the row gets
     * edit false and its checks look in the added list.
     */
    private void addPeriod() {
        Period period = genDefaultPeriod();
        period.localId = mAtomicInteger.getAndIncrement();
        mPeriodList.add(period);
        addPeriod(period);
    }

    private void addPeriod(Period period) {
        // The row is tagged with the Integer localId that removeViewAndValueById, resetDuration
        // and onActivityResult compare against.
        View view = View.inflate(getActivity(), R.layout.item_period_manager, null);
        view.setTag(period.localId);
        // Original rows are bound with edit true, so the neighbour checks look in the list that
        // holds the period.
        bindPeriod(view, period, findPeriodIndex(mOriPeriodList, period.localId) >= 0);
        mCreateLayout.addView(view);
        showDeleteOrNot();
    }

    private Period genDefaultPeriod() {
        Period period = new Period();
        period.enabled = true;
        return period;
    }

    /**
     * Shows the period's texts and wires four click targets; each target carries the Period as its
     * tag, and a period with enabled false answers every tap with a toast instead of editing.
     */
    private void bindPeriod(View view, Period period, boolean edit) {
        final TextView startTimeTv = view.findViewById(R.id.tv_start_time);
        final TextView endTimeTv = view.findViewById(R.id.tv_end_time);
        final TextView durationTv = view.findViewById(R.id.tv_duration);
        final TextView addressTv = view.findViewById(R.id.tv_address);
        final ImageView deleteIv = view.findViewById(R.id.iv_delete);

        addressTv.setText(period.startLocationName);
        startTimeTv.setText(period.formatStartTime());
        endTimeTv.setText(period.formatEndTime());
        durationTv.setText(period.formatDuration(null));

        startTimeTv.setTag(period);
        startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Period p = (Period) v.getTag();
                if (!p.enabled) {
                    showToast(R.string.toast_period_can_not_change);
                    return;
                }

                // Tapping a row that already has a start time moves the shared picker position to
                // it; otherwise the picker opens at the last position used.
                if (p.hasStartTime()) {
                    int[] time = Period.parseTime(p.startTime);
                    mLastHour = time[0];
                    mLastMinute = time[1];
                }
                showStartTimeDialog(p, startTimeTv, edit);
            }
        });
        endTimeTv.setTag(period);
        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Period p = (Period) v.getTag();
                if (!p.enabled) {
                    showToast(R.string.toast_period_can_not_change);
                    return;
                }

                if (p.hasEndTime()) {
                    int[] time = Period.parseTime(p.endTime);
                    mLastHour = time[0];
                    mLastMinute = time[1];
                }
                showEndTimeDialog(p, endTimeTv, edit);
            }
        });

        addressTv.setTag(period);
        addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Period p = (Period) v.getTag();
                if (!p.enabled) {
                    showToast(R.string.toast_period_can_not_change);
                    return;
                }

                Intent intent = new Intent(getActivity(), AttendanceEditMapActivity.class);
                if (p.hasStartLngLat()) {
                    intent.putExtra("lat_lng", new MapHelper.LatLng(p.getStartLocationLatitudeLng().latitude, p.getStartLocationLatitudeLng().longitude));
                    intent.putExtra("address", p.startLocationName);
                }
                // The localId is the request code, so onActivityResult can tell which period the
                // picked location belongs to.
                startActivityForResult(intent, p.localId);
            }
        });

        deleteIv.setTag(period);
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Period p = (Period) v.getTag();
                if (!p.enabled) {
                    showToast(R.string.toast_period_can_not_change);
                    return;
                }

                removeViewAndValueById(p.localId);
                // After a removal the remaining rows are renumbered, and the delete icon is hidden
                // if only one row is left.
                showDeleteOrNot();
            }
        });
    }

    /**
     * Removes the period with this id from whichever list holds it, and removes its row; ids are
     * unique, so each loop stops at the first match.
     */
    private void removeViewAndValueById(int id) {
        Iterator<Period> oriIt = mOriPeriodList.iterator();
        while (oriIt.hasNext()) {
            if (oriIt.next().localId == id) {
                oriIt.remove();
                break;
            }
        }
        Iterator<Period> it = mPeriodList.iterator();
        while (it.hasNext()) {
            Period period = it.next();
            if (period.localId == id) {
                it.remove();
                break;
            }
        }

        int size = mCreateLayout.getChildCount();
        for (int i = 0; i < size; i++) {
            View child = mCreateLayout.getChildAt(i);
            if (id == (int) child.getTag()) {
                mCreateLayout.removeViewAt(i);
                break;
            }
        }
    }

    /**
     * Delete icons show only when there are at least two rows, so the last remaining row can't be
     * removed, and INVISIBLE keeps their space. Rows are also renumbered from 1 in layout order.
     */
    private void showDeleteOrNot() {
        int childCount = mCreateLayout.getChildCount();
        boolean isShowDelete = childCount > 1;
        for (int i = 0; i < childCount; i++) {
            View childAt = mCreateLayout.getChildAt(i);
            ((ImageView) (childAt.findViewById(R.id.iv_delete))).setVisibility(isShowDelete ? View.VISIBLE : View.INVISIBLE);
            ((TextView) (childAt.findViewById(R.id.tv_index))).setText(String.valueOf(i + 1));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled map pick leaves the period unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The request code is the period's localId; if that period was deleted while the map was
        // open, nothing is updated.
        Period period = findPeriod(requestCode);
        if (period == null) {
            return;
        }
        // On RESULT_OK the returned data is expected to carry both a lat_lng and an address.
        MapHelper.LatLng latLng = data.getParcelableExtra("lat_lng");
        String address = data.getStringExtra("address");
        period.startLocationLatitude = latLng.latitude;
        period.startLocationLongitude = latLng.longitude;
        period.startLocationName = address;

        //刷新数据
        int childCount = mCreateLayout.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View view = mCreateLayout.getChildAt(i);
            int localId = (int) view.getTag();
            if (requestCode == localId) {
                TextView tv = (view.findViewById(R.id.tv_address));
                tv.setText(address);
                break;
            }
        }
    }

    private void showStartTimeDialog(final Period period, final TextView tv, final boolean edit) {
        HourMinPickerDialogFragment fragment = new HourMinPickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hour", mLastHour);
        // The picker works in 5-minute steps, so the minute is passed as an index, e.g. 35 becomes
        // 7.
        bundle.putInt("minute", mLastMinute / 5);
        bundle.putStringArrayList("hours", Period.genHourList());
        bundle.putStringArrayList("minutes", Period.genMinuteList());
        fragment.setArguments(bundle);
        fragment.setListener(new HourMinPickerDialogFragment.TimePickerListener() {
            @Override
            public void onTimePicked(int hour, int min) {
                // Turns the index back into minutes, e.g. hour 9 with index 6 gives 9:30, stored
                // as "09:30".
                min = min * 5;
                mLastHour = hour;
                mLastMinute = min;
                String st = String.format(Locale.getDefault(), "%02d:%02d", hour, min);
                String oldSt = period.startTime;
                period.startTime = st;
                // A pick that fails validation restores the previous start time; the text and
                // duration are refreshed either way, so the row always shows the value kept.
                if (!checkStartTime(period, edit)) {
                    period.startTime = oldSt;
                }
                tv.setText(period.formatStartTime());
                resetDuration(period.localId);
            }
        });
        fragment.show(getChildFragmentManager(), "");
    }

    private void showEndTimeDialog(final Period period, final TextView tv, final boolean edit) {
        HourMinPickerDialogFragment fragment = new HourMinPickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hour", mLastHour);
        bundle.putInt("minute", mLastMinute / 5);
        bundle.putStringArrayList("hours", Period.genHourList());
        bundle.putStringArrayList("minutes", Period.genMinuteList());
        fragment.setArguments(bundle);
        fragment.setListener(new HourMinPickerDialogFragment.TimePickerListener() {
            @Override
            public void onTimePicked(int hour, int min) {
                min = min * 5;
                mLastHour = hour;
                mLastMinute = min;
                String st = String.format(Locale.getDefault(), "%02d:%02d", hour, min);
                String oldSt = period.endTime;
                period.endTime = st;
                // On failure the old end time is restored, so a rejected pick leaves the period as
                // it was.
                if (!checkEndTime(period, edit)) {
                    period.endTime = oldSt;
                }
                tv.setText(period.formatEndTime());
                resetDuration(period.localId);
            }
        });

        fragment.show(getChildFragmentManager(), "");
    }

    /**
     * Rewrites the duration text of the row tagged with this id; a period that can't be found
     * gives an empty duration.
     */
    private void resetDuration(int localId) {
        Period period = findPeriod(localId);
        String duration = period == null ? "" : period.formatDuration(null);
        int childCount = mCreateLayout.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View view = mCreateLayout.getChildAt(i);
            if (localId == (int) view.getTag()) {
                TextView tv = view.findViewById(R.id.tv_duration);
                tv.setText(duration);
                break;
            }
        }
    }

    /**
     * Accepts a start time only if the period, when it already has an end, lasts at least
     * mInterval, and the start is not before the previous period's end. The first period in its
     * list, or one not found there, has no previous period and passes once the length check holds.
     * Example: after a previous period of 08:00-12:00, a start of 11:30 is rejected and 12:00 is
     * accepted.
     */
    private boolean checkStartTime(Period period, boolean edit) {
        Date date = new Date();
        long time = period.getStartTime(date);
        long eTime = 0;
        if (period.hasEndTime()) {
            long realDuration = period.calRealDuration(null);
            if (realDuration < mInterval) {
                showToast(mHintInterval);
                return false;
            }
        }

        List<Period> periods = edit ? mOriPeriodList : mPeriodList;
        int index = findPeriodIndex(periods, period.localId);
        if (index < 1) {
            return true;
        }
        Period lastPeriod = periods.get(index - 1);
        // The previous period must be complete first, so periods are filled in from top to bottom.
        if (!lastPeriod.hasStartTime() || !lastPeriod.hasEndTime()) {
            showToast(R.string.toast_input_in_order);
            return false;
        }
        if (lastPeriod.hasEndTime()) {
            eTime = lastPeriod.getEndTime(date);
            if (time < eTime) {
                showToast(R.string.toast_period_start_bigger_than_end);
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts an end time only when a start is already set, the length is at least mInterval, and
     * the end is not after the next period's start. A next period with no start time yet doesn't
     * constrain it. Example: start 09:00 with end 09:20 is 20 minutes and is rejected.
     */
    private boolean checkEndTime(Period period, boolean edit) {
        Date date = new Date();
        long time = period.getEndTime(date);
        if (TextUtils.isEmpty(period.startTime)) {
            showToast(R.string.toast_input_in_order);
            return false;
        }
        long realDuration = period.calRealDuration(null);
        if (realDuration < mInterval) {
            showToast(mHintInterval);
            return false;
        }
        List<Period> periods = edit ? mOriPeriodList : mPeriodList;
        int index = findPeriodIndex(periods, period.localId);
        // The last period, or one not found in the list, has no next period to check against.
        if (index < 0 || index >= periods.size() - 1) {
            return true;
        }
        Period nextPeriod = periods.get(index + 1);
        if (!nextPeriod.hasStartTime()) {
            return true;
        }
        long sTime = nextPeriod.getStartTime(date);
        if (time > sTime) {
            showToast("结束时间不能晚于下一时段开始时间");
            return false;
        }
        return true;
    }

    /**
     * Linear search by localId that gives -1 when the id is absent.
     */
    private int findPeriodIndex(List<Period> periods, int localId) {
        if (periods.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < periods.size(); i++) {
            Period tempPeriod = periods.get(i);
            if (tempPeriod.localId == localId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches both lists, originals first, and gives null when the id is in neither.
     */
    private Period findPeriod(int localId) {
        if (mOriPeriodList.isEmpty() && mPeriodList.isEmpty()) {
            return null;
        }
        for (Period period : mOriPeriodList) {
            if (period.localId == localId) {
                return period;
            }
        }
        for (Period period : mPeriodList) {
            if (period.localId == localId) {
                return period;
            }
        }
        return null;
    }

    /**
     * Returns the fragment's own list rather than a new one, so a caller's changes alter the
     * periods the fragment edits.
     */
    public ArrayList<Period> getAfterPeriods() {
        return mPeriodList;
    }

    /**
     * Same list the fragment edits and that delete removes from, not a copy.
     */
    public ArrayList<Period> getOriPeriods() {
        return mOriPeriodList;
    }
}
