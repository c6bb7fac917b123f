/*
 * Lets the user pick when a reminder fires, from three fixed offsets or a custom date and time,
 * and returns the chosen AlertTime to the caller. initData builds the list and preselects the row
 * that matches the "value" extra. The list adapter draws each row with a check icon on mSelectPos,
 * and row taps move that index. The last row opens a date-time dialog, and the picked time is
 * written into that row's remindTime. The title bar's right button sends the selected entry back
 * as "back_data" with RESULT_OK, but only once a row is chosen and the entry passes its own
 * isValidity check.
 */
package com.selmeria.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.selmeria.attendance.entity.assist.AlertTime;
import com.selmeria.common.adapter.CommonPosAdapter;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.fragment.DateTimeSwitchDialogFragment;
import com.selmeria.common.utils.CommonViewHolder;
import com.selmeria.common.view.TitleView;
import com.selmeria.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class AlertTimeActivity extends BaseNActivity implements AdapterView.OnItemClickListener {
    private ListView mTimeLv;
    private TimeListAdapter mAdapter;
    /**
     * Index into mTimeList of the checked row; -1 means nothing is chosen yet, which blocks
     * confirmation with a toast.
     */
    private int mSelectPos = -1;
    private List<AlertTime> mTimeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTimeLv = findViewById(R.id.lv_at_list);
        mTimeLv.setOnItemClickListener(this);
        getTitleView().setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                if (mSelectPos < 0) {    //未选择提醒时间
                    showToast(getString(R.string.p_select_alert_time));
                } else {
                    if (mTimeList.get(mSelectPos).isValidity()) {
                        Intent result = new Intent();
                        result.putExtra("back_data", mTimeList.get(mSelectPos));
                        setResult(RESULT_OK, result);
                        finish();
                    } else {
                        showToast(getString(R.string.customer_time_can_not_null));
                    }
                }
            }
        });
        getTitleView().showRightText("确认");

        // initData must run before initView, because the adapter is built over mTimeList.
        initData();
        initView();
        setTitle("提醒时间");
        setPreTitle("");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_alert_time;
    }

    private void initView() {
        mAdapter = new TimeListAdapter(this, mTimeList);
        mTimeLv.setAdapter(mAdapter);
    }

    private void initData() {
        // Order matters here: the custom row must stay last, because the preselection loop,
        // onItemClick and the dialog callback all treat the final index as the custom entry.
        mTimeList = new ArrayList<>();
        mTimeList.add(new AlertTime(2, "提前1天"));
        mTimeList.add(new AlertTime(3, "提前2天"));
        mTimeList.add(new AlertTime(4, "提前1周"));
        mTimeList.add(new AlertTime(1, "请点击选择时间"));
        AlertTime currentTime = getIntent().getParcelableExtra("value");
        // A positive remindType selects the row of the same type, and for the last row the
        // incoming remindTime is copied so the custom time shows again. For example, type 3
        // matches at i = 1, so mSelectPos becomes 1 and the loop breaks. A type with no matching
        // row leaves mSelectPos at -1, and zero or below preselects the first row.
        if (currentTime.remindType > 0) {
            for (int i = 0; i < mTimeList.size(); i++) {
                if (currentTime.remindType == mTimeList.get(i).remindType) {
                    mSelectPos = i;
                    if (i == mTimeList.size() - 1) {
                        mTimeList.get(i).remindTime = currentTime.remindTime;
                    } else
                        break;
                }
            }
        } else
            mSelectPos = 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is stored before the dialog opens, so the custom row counts as chosen even if
        // no time is picked. The list is only redrawn when a time arrives through the dialog
        // callback.
        mSelectPos = position;
        if (position == mTimeList.size() - 1) {   //选择的是时间选择
            showSelectTimeAlert();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showSelectTimeAlert() {
        DateTimeSwitchDialogFragment dateTimeSwitchDialogFragment = new DateTimeSwitchDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("date_time", System.currentTimeMillis());
        dateTimeSwitchDialogFragment.setArguments(bundle);
        dateTimeSwitchDialogFragment.show(getSupportFragmentManager(), "dialogFragment");
        dateTimeSwitchDialogFragment.setListener(new DateTimeSwitchDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long date) {
                // The picked time is stored on the last row as minute-precision text, which
                // convert then shows in that row's label.
                mTimeList.get(mTimeList.size() - 1).remindTime = DateHelper.formatDate("yyyy-MM-dd HH:mm", date);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private class TimeListAdapter extends CommonPosAdapter<AlertTime> {
        private Drawable mSelectIcon;

        public TimeListAdapter(Context context, List<AlertTime> datas) {
            super(context, datas, R.layout.item_at_time);
            mSelectIcon = ContextCompat.getDrawable(AlertTimeActivity.this, R.drawable.topdialog_select);
        }

        @Override
        public void convert(CommonViewHolder holder, int position, AlertTime alertTime) {
            holder.setText(R.id.tv_item_as_type, alertTime.getRemindLabel());
            // A custom row that has a time replaces the plain label with the customer_end string
            // formatted with that time, greyed from index 3 to the end. For a 20-character string,
            // indices 3 through 19 turn grey.
            if (alertTime.isCustomer() && !TextUtils.isEmpty(alertTime.remindTime)) {
                String content = getString(R.string.customer_end, alertTime.remindTime);
                SpannableString str = new SpannableString(content);
                int color = Color.parseColor("#b8b8b8");
                str.setSpan(new ForegroundColorSpan(color),
                        3, content.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.setText(R.id.tv_item_as_type, str);
            }
            // Only the row at mSelectPos gets the icon on its right side; every other row clears
            // it, so a reused row view does not keep it.
            if (position == mSelectPos)
                holder.setCompoundDrawablesWithIntrinsicBounds(R.id.tv_item_as_type, null, null, mSelectIcon, null);
            else
                holder.setCompoundDrawablesWithIntrinsicBounds(R.id.tv_item_as_type, null, null, null, null);
        }
    }
}
