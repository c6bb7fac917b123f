/*
 * Builds the leave-cancellation request for one day. onCreate reads the "date" extra, wires the
 * submit button and calls loadLeaveSchedules, whose reply becomes mDetailBean. showPeriods hands
 * each period bean to an item view, and submit later reads each bean's isChecked flag, so the
 * screen's state lives on the beans inside mDetailBean. A successful post returns RESULT_OK and
 * closes the screen; a failed one keeps it open.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.syderen.attendance.bean.AskLeaveCancelDetailBean;
import com.syderen.attendance.view.schedule.CancelAskLeaveApplyItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销假申请: lists the leave periods of one day, lets the user tick the ones to cancel and sends
 * them for approval with a remark.
 */
public class AskLeaveCancelApplyActivity extends BaseNActivity {

    private static final String TAG = "AskLeaveCancelApplyActivity";

    /**
     * Opens the cancel form for the leave of the given day ("yyyy-MM-dd").
     */
    public static void gotoActivity(Activity context, String date) {
        // The day travels as the "date" extra and is read back into mDate in onCreate.
        Intent intent = new Intent(context, AskLeaveCancelApplyActivity.class);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    private String mDate;
    private TextView tv_schedule_date;
    private LinearLayout ll_period_container;
    private EditText et_input_remark;
    private Button btn_submit;
    private AskLeaveCancelDetailBean mDetailBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cancel_ask_leave_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDate = getIntent().getStringExtra("date");
        getTitleView().setTitle("销假申请");
        tv_schedule_date = findViewById(R.id.tv_schedule_date);
        ll_period_container = findViewById(R.id.ll_period_container);
        et_input_remark = findViewById(R.id.et_input_remark);
        btn_submit = findViewById(R.id.btn_submit);
        // The header shows the requested date until the load returns; showPeriods may replace it
        // with the server's date.
        tv_schedule_date.setText(mDate);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The load is started only after the views are bound, because its callback writes into
        // ll_period_container and tv_schedule_date.
        loadLeaveSchedules();
    }

    /**
     * Loads the leave periods of the day; every period starts ticked.
     */
    private void loadLeaveSchedules() {
        Map<String, Object> params = new HashMap<>();
        params.put("attendDate", mDate);
        HttpManager.doGet("ideal-new-attend/api/attend/leave/cancel/getLeaveScheduleList", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                // mDetailBean is replaced on each load and is what submit reads; while it is null,
                // submit returns at once.
                mDetailBean = result.getData(AskLeaveCancelDetailBean.class);
                showPeriods();
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    private void showPeriods() {
        // Old rows are removed before the null check, so an empty reply leaves an empty list
        // rather than stale rows.
        ll_period_container.removeAllViews();
        if (mDetailBean == null || mDetailBean.getScheduleList() == null) {
            return;
        }
        // The server's date replaces the passed one only when it is non-empty.
        if (!TextUtils.isEmpty(mDetailBean.getAttendDate())) {
            tv_schedule_date.setText(mDetailBean.getAttendDate());
        }
        for (AskLeaveCancelDetailBean.ScheduleListBean bean : mDetailBean.getScheduleList()) {
            // Every period is reset to ticked each time the list is shown, so a reload discards
            // earlier unticks.
            bean.isChecked = true;
            CancelAskLeaveApplyItemView itemView = new CancelAskLeaveApplyItemView(this, bean);
            ll_period_container.addView(itemView.getRootView());
        }
    }

    /**
     * Sends the ticked periods; with none ticked only a toast is shown.
     */
    private void submit() {
        if (mDetailBean == null || mDetailBean.getScheduleList() == null) {
            return;
        }
        List<Map<String, Object>> scheduleList = new ArrayList<>();
        // Only ticked periods go into the payload, each as a map of its ids, leave type and times;
        // with three periods and one unticked, two entries are sent.
        for (AskLeaveCancelDetailBean.ScheduleListBean bean : mDetailBean.getScheduleList()) {
            if (bean.isChecked) {
                Map<String, Object> item = new HashMap<>();
                item.put("scheduleId", bean.getScheduleId());
                item.put("applyScheduleId", bean.getApplyScheduleId());
                item.put("leaveType", bean.getLeaveType());
                item.put("startTime", bean.getStartTime());
                item.put("endTime", bean.getEndTime());
                scheduleList.add(item);
            }
        }
        if (scheduleList.isEmpty()) {
            showToast("请选择要销假的时段");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Only a null server date falls back to the date from the intent; an empty one is sent as
        // it is.
        params.put("attendDate", mDetailBean.getAttendDate() != null ? mDetailBean.getAttendDate() : mDate);
        // The remark is trimmed and may be empty; it is not required.
        params.put("remark", et_input_remark.getText().toString().trim());
        params.put("scheduleList", scheduleList);
        HttpManager.doPostJson("ideal-new-attend/api/attend/leave/cancel/apply", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("提交成功");
                // gotoActivity uses startActivity, so only a caller that starts this screen for a
                // result receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the screen stays open with the ticks and the remark kept, so the user
                // can send again.
                showToast(message);
            }
        });
    }
}
