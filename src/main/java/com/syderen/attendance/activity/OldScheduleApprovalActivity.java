/*
 * Shows one schedule application, fetched by its approval id, as a list of requested attendance
 * days, and lets the approver accept or refuse it. onCreate reads the "id" and "type" extras,
 * binds the views and starts the GET request. On success the response is kept in
 * mScheduleApprovalBean, the title is set from the applicant's name, and setExtraData builds the
 * header, the day list and the button listeners. Approval posts one status per day, taken from
 * each item's isChecked flag, while refusal hands off to ScheduleApprovalRefuseActivity.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syderen.attendance.bean.ScheduleApprovalBean;
import com.syderen.attendance.view.schedule.HeaderPostView;
import com.syderen.attendance.view.schedule.ScheduleApprovalItemView;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.DateUtil;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.broadcast.MsgBroadcast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 旧的审批 日期合并显示
 * 弃用
 * @deprecated
 */
@Deprecated
public class OldScheduleApprovalActivity extends BaseNActivity {

    private static final String TAG = OldScheduleApprovalActivity.class.getSimpleName();
    /**
     * Taken from the "id" extra and sent as approveId by both the fetch and the approval post.
     */
    private String mApplyId;

    ListView my_list_view;
    Button btn_refuse;
    Button btn_submit;
    /**
     * Stays null until a fetch succeeds and parses; the right-title handler checks for that before
     * touching it.
     */
    ScheduleApprovalBean mScheduleApprovalBean;
    ReuseAdapter<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean> reuseAdapter;
    int type;
    /**
     * Read by onActivityResult as the decision to post; it holds whatever the single-argument
     * submit stored last.
     */
    int status;
    HeaderPostView header_post;

    /**
     * Launches only when type is 1; any other type returns without starting anything. The "id" and
     * "type" extras set here are read back in onCreate.
     */
    public static void gotoActivity(Activity activity, int type, String applyId) {
        if (type == 1) {
            Intent intent = new Intent(activity, OldScheduleApprovalActivity.class);
            intent.putExtra("id", applyId);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_schedule_approval;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplyId = getIntent().getStringExtra("id");
        // Falls back to 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        my_list_view = findViewById(R.id.my_list_view);
        btn_refuse = findViewById(R.id.btn_refuse);
        btn_submit = findViewById(R.id.btn_submit);
        // Needs mApplyId, so it runs only after the extras have been read.
        getExtraTimeDetail();

        getTitleView().setTitle("排班审批");
        setPreTitle("");
        getTitleView().setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right action can be tapped before the response arrives or when it failed, so
                // both the bean and the adapter must exist.
                if (mScheduleApprovalBean == null || reuseAdapter == null) {
                    return;
                }
                // Marks every day as accepted. For example, with three days where only one was
                // checked, all three are then sent with status 1 by an approval.
                for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean item : mScheduleApprovalBean.getAttendApplyDetailInfoDTOS()) {
                    item.isChecked = true;
                }
                reuseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks for the approval detail by approveId with type "1"; the parsed bean drives the title,
     * the header and the list.
     */
    private void getExtraTimeDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("approveId", mApplyId);
        params.put("type", "1");
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/approveListAPP", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                mScheduleApprovalBean = result.getData(ScheduleApprovalBean.class);
                // If parsing yields null, the screen keeps its default title and the buttons never
                // get listeners.
                if (mScheduleApprovalBean != null) {
                    getTitleView().setTitle("来自" +
                            mScheduleApprovalBean.getUserName() + "的排班申请");
                    setExtraData();
                }
            }

            @Override
            public void onError(int errCode, String message) {
                showToast(message);
                LogUtils.i(TAG, message);
            }
        });
    }

    /**
     * Runs only after a successful fetch, so the header, list and button handlers exist only once
     * the data is there.
     */
    private void setExtraData() {
        header_post = new HeaderPostView(this);
        header_post.setPostName(mScheduleApprovalBean.getShowName());
        initPeriodView(mScheduleApprovalBean.getAttendApplyDetailInfoDTOS());
        btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusal is sent through ScheduleApprovalRefuseActivity with type 1 and the same
                // approval id; this screen posts nothing for it.
                ScheduleApprovalRefuseActivity.gotoActivity(mActivity, 1, mApplyId);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty remark makes submit fall back to its default approval text.
                submit(1, "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 101 with RESULT_OK, so a cancelled remark screen sends
        // nothing. When data is null the remark stays empty and submit substitutes its default
        // text.
        if (resultCode == RESULT_OK && requestCode == 101) {
            String result = "";
            if (data != null) {
                result = data.getStringExtra("RESULT");
            }
            submit(status, result);
        }
    }

    /**
     * Keeps the status for onActivityResult, then opens the remark input, passing true only when
     * the status is 2.
     */
    private void submit(int status) {
        this.status = status;
        ApprovalInputRemarkActivity.gotoActivity(this, status == 2, 101);
    }

    /**
     * Builds one entry per day. Example: status 1 with day A checked and day B unchecked sends A
     * as 1 and B as 2, while status 2 sends every day as 2. The top-level status is the argument
     * itself.
     */
    private void submit(int status, String result) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean item : mScheduleApprovalBean.getAttendApplyDetailInfoDTOS()) {
            Map<String, Object> linkedHashMap = new HashMap<>();
            linkedHashMap.put("applyId", item.getApplyId());
            linkedHashMap.put("applyScheduleId", item.getApplyScheduleId());
            linkedHashMap.put("attendDate", item.getAttendDate());
            if (status == 2) {
                linkedHashMap.put("status", 2);
            } else {
                linkedHashMap.put("status", item.isChecked ? 1 : 2);
            }
            list.add(linkedHashMap);
        }
        // A null or empty remark is replaced by the default word: the approval word for status 1
        // and the refusal word for any other status.
        if (TextUtils.isEmpty(result)) {
            if (status == 1) {
                result = "同意";
            } else {
                result = "拒绝";
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("approveId", mApplyId);
        params.put("remark", result);
        params.put("status", status);
        // User id and name come from the fetched bean, so this call relies on a completed fetch.
        params.put("userId", mScheduleApprovalBean.getUserId());
        params.put("userName", mScheduleApprovalBean.getUserName());
        params.put("attendApplyApproveScheduleDTOS", list);

        HttpManager.doPost("ideal-new-attend/api/attend/schedule/approve", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                showToast("成功");
                // Closing here also triggers the broadcast in onDestroy.
                finish();
            }

            @Override
            public void onError(int errCode, String message) {
                LogUtils.i(TAG, message);
                // On error the screen stays open, so the same submission can be tried again.
                showToast(message);
            }
        });
    }

    /**
     * Wraps the day list from the bean. convert fills one row per day, and the header from
     * setExtraData is attached above the rows.
     */
    public void initPeriodView(List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean> mList) {
        reuseAdapter = new ReuseAdapter<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean>(this,
                R.layout.item_schedule_approval_period, mList) {
            // Holds the checkbox of the row bound most recently, so setChecked affects only that
            // row.
            CheckBox checkbox_select;

            @Override
            public void convert(int position, ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean item,
                                ViewHolder holder) {
                TextView tv_schedule_date = holder.getView(R.id.tv_schedule_date);
                TextView tv_schedule_type = holder.getView(R.id.tv_schedule_type);
                TextView tv_schedule_type_new = holder.getView(R.id.tv_schedule_type_new);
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
                LinearLayout ll_select_bg = holder.getView(R.id.ll_select_bg);
                ll_select_bg.setEnabled(false);

                TextView tv_remark = holder.getView(R.id.tv_remark);
                LinearLayout ll_remark = holder.getView(R.id.ll_remark);

                tv_schedule_date.setText(item.getAttendDate() + " " + item.getWeekDate());
                tv_schedule_type_new.setText(item.getShowTypeText());
                tv_schedule_time.setText(item.getShowScheduleTime());

                // TextUtils.isEmpty covers both null and "", and either one hides the
                // start-address row.
                if (!TextUtils.isEmpty(item.getStartLocationName())) {
                    tv_start_address.setText(item.getStartLocationName());
                    ll_start_address.setVisibility(View.VISIBLE);
                } else {
                    ll_start_address.setVisibility(View.GONE);
                }

                // Attend model 3 shows the outside section, labels the address as the start
                // address and fills the end address. Every other model labels it as the attendance
                // address and hides the outside section.
                if (item.getAttendModelId() == 3) {
                    tv_start_address_tip.setText("起始地址:");
                    ll_schedule_out.setVisibility(View.VISIBLE);
                    tv_out_type.setText(item.getShowOutSideTypeText());
                    // A null or empty outside list hides both the outside-type row and the stop
                    // container.
                    if (item.getAttendApplyScheduleOutsideDTOList() != null && item.getAttendApplyScheduleOutsideDTOList().size() > 0) {
                        setOutInfoList(ll_container_out_schedule, item.getAttendApplyScheduleOutsideDTOList());
                        ll_out_type.setVisibility(View.VISIBLE);
                        ll_container_out_schedule.setVisibility(View.VISIBLE);
                    } else {
                        ll_out_type.setVisibility(View.GONE);
                        ll_container_out_schedule.setVisibility(View.GONE);
                    }
                    tv_end_address.setText(item.getEndLocationName());
                } else {
                    tv_start_address_tip.setText("考勤地址:");
                    ll_schedule_out.setVisibility(View.GONE);
                }

                tv_remark.setText(item.getRemark());

                // The checkbox is hidden but is still set from item.isChecked, and its listener
                // writes any change back into the item.
                checkbox_select.setVisibility(View.GONE);
                checkbox_select.setChecked(item.isChecked);
                checkbox_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        item.isChecked = b;
                    }
                });
            }

            public void setChecked(boolean checked) {
                checkbox_select.setChecked(checked);
            }

            private void setOutInfoList(LinearLayout ll_container_out_schedule, List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean.AttendApplyScheduleOutsideDTOListBean> item) {
                // Clearing first keeps stops from an earlier bind of this container from piling up
                // when the row is filled again.
                ll_container_out_schedule.removeAllViews();
                // Numbering starts at 1, so three outside stops are labelled 1, 2 and 3 in both
                // their time and address labels.
                int i = 1;
                for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean.AttendApplyScheduleOutsideDTOListBean temp : item) {
                    setOutInfo(ll_container_out_schedule, i++, temp);
                }
            }

            private void setOutInfo(LinearLayout ll_container_out_schedule, int i, ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean.AttendApplyScheduleOutsideDTOListBean item) {
                View v = LayoutInflater.from(ll_container_out_schedule.getContext()).inflate(R.layout.item_schedule_approval_period_out, null);
                LinearLayout ll_schedule_time = v.findViewById(R.id.ll_schedule_time);
                TextView tv_schedule_time_tip = v.findViewById(R.id.tv_schedule_time_tip);
                TextView tv_schedule_time = v.findViewById(R.id.tv_schedule_time);
                LinearLayout ll_start_address = v.findViewById(R.id.ll_start_address);
                TextView tv_start_address_tip = v.findViewById(R.id.tv_start_address_tip);
                TextView tv_start_address = v.findViewById(R.id.tv_start_address);

                // The time row appears only when both the start and end times are present; the
                // address row is filled either way.
                if (TextUtils.isEmpty(item.getStartTime()) || TextUtils.isEmpty(item.getEndTime())) {
                    ll_schedule_time.setVisibility(View.GONE);
                } else {
                    ll_schedule_time.setVisibility(View.VISIBLE);
                    tv_schedule_time_tip.setText("中间时段" + i + ":");
                    // The duration comes from DateUtil.getDeviation on the two times and is
                    // formatted by DateUtil.formatTime, then shown after the "start-end" range.
                    int timeInt = DateUtil.getDeviation(item.getStartTime(), item.getEndTime());
                    String timeStr = DateUtil.formatTime(timeInt);
                    tv_schedule_time.setText(item.getStartTime() + "-" + item.getEndTime() + " " + timeStr);
                }


                tv_start_address_tip.setText("中间地址" + i + ":");
                tv_start_address.setText(item.getStartLocationName());

                ll_container_out_schedule.addView(v);
            }
        };
        // The header is added before setAdapter; the view is built once per successful fetch in
        // setExtraData.
        my_list_view.addHeaderView(header_post.getRootView());
        my_list_view.setAdapter(reuseAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the UI-update broadcast on every destroy, whether or not anything was submitted.
        MsgBroadcast.broadcastMsgUiUpdate(this);
    }


    private void setPeriod(ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean item) {
        new ScheduleApprovalItemView(this, item);
    }
}
