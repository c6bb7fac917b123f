/*
 * Shows a read-only list of the scheduled periods in one attendance cancellation application, and
 * offers a button that revokes the application. onCreate reads the apply id and title from the
 * launching Intent and starts the detail request. Its success callback stores the parsed bean in
 * mScheduleApprovalBean and calls setExtraData. setExtraData builds the list through
 * initPeriodView and binds the button to submit. submit posts the same apply id to the revoke
 * endpoint and closes the screen on success, so mApplyId is the one key shared by both requests.
 */
package com.syderen.attendance.activity.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syderen.attendance.bean.ScheduleDetailBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.DateUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleCancelDetailActivity extends BaseNActivity {

    private static final String TAG = "ScheduleDetailActivity";
    ListView my_list_view;
    LinearLayout ll_bottom;
    Button btn_submit;

    /**
     * Taken from the Intent extra "id" and sent as applyId by both the detail GET and the revoke
     * POST; it is null when the launcher supplied no such extra.
     */
    private String mApplyId;
    /**
     * Stays null until the detail request succeeds, and setExtraData returns at once while it is
     * null.
     */
    ScheduleDetailBean mScheduleApprovalBean;

    /**
     * Starts this screen with the two extras that onCreate reads back: "id" for the application
     * and "title" for the title bar.
     */
    public static void gotoActivity(Activity activity, String applyId, String title) {
        Intent intent = new Intent(activity, ScheduleCancelDetailActivity.class);
        intent.putExtra("id", applyId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attend_history_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before getExtraTimeDetail runs, because that method builds its request map
        // from this field.
        mApplyId = getIntent().getStringExtra("id");
        // All three views are looked up before the request starts, since the success callback
        // writes into my_list_view and btn_submit.
        my_list_view = findViewById(R.id.my_list_view);
        ll_bottom = findViewById(R.id.ll_bottom);
        btn_submit = findViewById(R.id.btn_submit);
        // Only starts the fetch; the rows appear later, when the callback reaches setExtraData.
        getExtraTimeDetail();
        getTitleView().setTitle(getIntent().getStringExtra("title"));
        setPreTitle("");
    }

    /**
     * Queries the cancellation detail list for mApplyId with a one-entry parameter map and passes
     * the parsed result on to setExtraData.
     */
    private void getExtraTimeDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("applyId", mApplyId);
        // A failure shows the server message, but the list stays empty and the button gets no listener.
        HttpManager.doGet("ideal-new-attend/api/attend/history/cancelAttendApplyDetailList", map, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                LogUtils.d(TAG, rxResult.data);
                // If getData yields null, setExtraData returns early and the screen stays empty.
                mScheduleApprovalBean = rxResult.getData(ScheduleDetailBean.class);
                setExtraData();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
                LogUtils.i(TAG, msg);
            }
        });
    }

    /**
     * The click listener is attached only after a non-null bean arrives, so before that a tap on
     * the button has no effect.
     */
    private void setExtraData(){
        if (mScheduleApprovalBean==null){
            return;
        }
        mScheduleApprovalBean.getStatus();
        // The detail entries become the adapter data; each call replaces the previous adapter.
        initPeriodView(mScheduleApprovalBean.getAttendApplyScheduleDetailDTOS());
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();

            }
        });
    }

    /**
     * On success it shows a confirmation toast and finish() closes the screen. On error it shows
     * the server message and the screen stays open, so the user can tap again.
     */
    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("applyId", mApplyId);
        HttpManager.doPost("ideal-new-attend/api/attend/schedule/revokeAttendApply", map, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                LogUtils.d(TAG, rxResult.data);
                showToast("成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
                LogUtils.i(TAG, msg);
            }
        });
    }

    /**
     * Recreated on each initPeriodView call rather than updated in place.
     */
    ReuseAdapter<ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean> reuseAdapter;

    /**
     * Wraps approvalList in a ReuseAdapter that uses the period row layout and attaches it to
     * my_list_view. convert fills each row, and for outside-mode rows the two helper methods
     * inflate one sub-view per intermediate stop into the row's container.
     */
    public void initPeriodView(List<ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean> approvalList) {
        reuseAdapter = new ReuseAdapter<ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean>(this, R.layout.item_schedule_period_history, approvalList) {
            // Holds the checkbox of the row that convert bound most recently, and setChecked acts
            // on that one row.
            CheckBox checkbox_select;

            @Override
            public void convert(int position, ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean item, ViewHolder holder) {
                TextView tv_schedule_date = holder.getView(R.id.tv_schedule_date);
                TextView tv_schedule_type = holder.getView(R.id.tv_schedule_type);
                checkbox_select = holder.getView(R.id.checkbox_select);
                TextView tv_schedule_time = holder.getView(R.id.tv_schedule_time);
                LinearLayout ll_start_address = holder.getView(R.id.ll_start_address);
                TextView tv_start_address_tip = holder.getView(R.id.tv_start_address_tip);
                TextView tv_start_address = holder.getView(R.id.tv_start_address);
                LinearLayout ll_schedule_out = holder.getView(R.id.ll_schedule_out);
                LinearLayout ll_out_type = holder.getView(R.id.ll_out_type);
                TextView tv_out_type = holder.getView(R.id.tv_out_type);
                LinearLayout ll_container_out_schedule = holder.getView(R.id.ll_container_out_schedule);
                TextView tv_end_address = holder.getView(R.id.tv_end_address);
                TextView tv_remark = holder.getView(R.id.tv_remark);
                tv_schedule_date.setText(item.getAttendDate() + ' ' + item.getWeekDate());
                tv_schedule_type.setText(item.getShowTypeText());
                tv_schedule_time.setText(item.getShowScheduleTime());

                // The start address line is hidden when the location name is null or empty.
                if (!TextUtils.isEmpty(item.getStartLocationName())) {
                    tv_start_address.setText(item.getStartLocationName());
                    ll_start_address.setVisibility(View.VISIBLE);
                } else {
                    ll_start_address.setVisibility(View.GONE);
                }

                //模式3：显示外出行程信息
                if (item.getAttendModelId() == 3) {
                    // Attendance model 3 labels the address as a starting point and shows the
                    // outside-trip block. Every other model labels it as the attendance address
                    // and hides that block.
                    tv_start_address_tip.setText("起始地址:");
                    ll_schedule_out.setVisibility(View.VISIBLE);
                    tv_out_type.setText(item.getShowOutSideTypeText());
                    // A null or empty stop list hides both the outside-type line and the stop
                    // container. Otherwise the container is rebuilt with one entry per stop.
                    if (item.getAttendApplyScheduleOutsideDTOList() != null && item.getAttendApplyScheduleOutsideDTOList().size() > 0) {
                        setOutInfoList(ll_container_out_schedule, item.getAttendApplyScheduleOutsideDTOList());
                        ll_out_type.setVisibility(View.VISIBLE);
                        ll_container_out_schedule.setVisibility(View.VISIBLE);
                    } else {
                        ll_out_type.setVisibility(View.GONE);
                        ll_container_out_schedule.setVisibility(View.GONE);
                    }

                    // TextView shows an empty field when the end location is null.
                    tv_end_address.setText(item.getEndLocationName());

                } else {
                    tv_start_address_tip.setText("考勤地址:");
                    ll_schedule_out.setVisibility(View.GONE);
                }
                // A null or empty remark shows a fixed placeholder instead of a blank line.
                if (TextUtils.isEmpty(item.getReMark())) {
                    tv_remark.setText("无");
                } else {
                    tv_remark.setText(item.getReMark());
                }

                //只读，隐藏选择框
                checkbox_select.setVisibility(View.GONE);

            }

            // Acts on the checkbox captured by the latest convert call, not on a particular
            // position.
            public void setChecked(boolean checked) {
                checkbox_select.setChecked(checked);
            }

            // Clears the container first so a reused row keeps no stops from an earlier item. It
            // then numbers the stops from 1; a list of three stops gets labels ending in 1, 2 and
            // 3.
            private void setOutInfoList(LinearLayout ll_container_out_schedule, List<ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean> mScheduleApprovalBean) {
                ll_container_out_schedule.removeAllViews();
                int count = 1;
                for (ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean bean : mScheduleApprovalBean) {
                    setOutInfo(ll_container_out_schedule, count, bean);
                    count++;
                }
            }

            // Inflates the stop view with a null parent, so it takes default layout params when it
            // is added to the container. The time line appears only when both the start and end
            // strings are non-empty.
            private void setOutInfo(LinearLayout ll_container_out_schedule, int count, ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean bean) {
                View view = LayoutInflater.from(ll_container_out_schedule.getContext()).inflate(R.layout.item_schedule_approval_period_out, null);
                LinearLayout ll_schedule_time = view.findViewById(R.id.ll_schedule_time);
                TextView tv_schedule_time_tip = view.findViewById(R.id.tv_schedule_time_tip);
                TextView tv_schedule_time = view.findViewById(R.id.tv_schedule_time);
                LinearLayout ll_start_address = view.findViewById(R.id.ll_start_address);
                TextView tv_start_address_tip = view.findViewById(R.id.tv_start_address_tip);
                TextView tv_start_address = view.findViewById(R.id.tv_start_address);

                if (TextUtils.isEmpty(bean.getStartTime()) || TextUtils.isEmpty(bean.getEndTime())) {
                    ll_schedule_time.setVisibility(View.GONE);
                } else {
                    ll_schedule_time.setVisibility(View.VISIBLE);
                    tv_schedule_time_tip.setText("中间时段" + count + ":");
                    // The value getDeviation returns for the two time strings is shown, through
                    // DateUtil.formatTime, after the "start-end" range.
                    int deviation = DateUtil.getDeviation(bean.getStartTime(), bean.getEndTime());
                    tv_schedule_time.setText(bean.getStartTime() + "-" + bean.getEndTime() + " " + DateUtil.formatTime(deviation));

                }
                // The address label carries the same number as the time label, so the second stop
                // is marked 2 on both lines.
                tv_start_address_tip.setText("中间地址" + count + ":");
                tv_start_address.setText(bean.getStartLocationName());
                ll_container_out_schedule.addView(view);
            }
        };

        my_list_view.setAdapter(reuseAdapter);
    }
}
