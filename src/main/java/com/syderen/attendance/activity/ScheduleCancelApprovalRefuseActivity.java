/*
 * Shows the refusal step for a schedule-cancel approval: each schedule date appears as a checkable
 * row, and the user submits a per-date decision. The approval bean is passed through the static
 * field by gotoActivity; onCreate reuses it or fetches it with a GET to approveListAPP, and
 * setExtraData then builds the header, the list and the listeners. Submitting needs at least one
 * checked row. It opens the remark screen with request code 101, and onActivityResult then posts
 * cancelApprove with checked rows as status 2 and unchecked rows as status 1. The static bean,
 * plus the status field kept across the remark screen, is the state these steps share.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.syderen.attendance.adapter.CancelApprovalAdapter;
import com.syderen.attendance.bean.ScheduleApprovalBean;
import com.syderen.attendance.view.schedule.HeaderPostView;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 取消排班-审批拒绝界面
 */
public class ScheduleCancelApprovalRefuseActivity extends BaseNActivity {

    /**
     * Only type 1 starts the screen; any other type does nothing. Clearing the static bean makes
     * onCreate load the data from the server.
     */
    public static void gotoActivity(Activity context, int type, String id) {
        if (type == 1) {
            Intent intent = new Intent(context, ScheduleCancelApprovalRefuseActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            mScheduleApprovalBean = null;
            context.startActivity(intent);
        }
    }

    /**
     * Same as the other overload, but the loaded bean travels through the static field instead of
     * the Intent, so onCreate can skip the network request.
     */
    public static void gotoActivity(Activity context, int type, String id, ScheduleApprovalBean bean) {
        if (type == 1) {
            Intent intent = new Intent(context, ScheduleCancelApprovalRefuseActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            mScheduleApprovalBean = bean;
            context.startActivity(intent);
        }
    }

    private static final String TAG = "ScheduleCancelApprovalRefuseActivity";
    HeaderPostView    header_post;
    ListView          my_list_view;
    Button            btn_refuse;
    Button            btn_submit;
    CheckBox          cb_all_select;
    int               type;
    private String                mApplyId;
    CancelApprovalAdapter reuseAdapter;
    /**
     * Static, so it outlives any one instance: each gotoActivity call overwrites it, and
     * getExtraTimeDetail replaces it with the server copy.
     */
    private static ScheduleApprovalBean mScheduleApprovalBean;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_cancel_schedule_approval_refuse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplyId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);

        my_list_view = findViewById(R.id.my_list_view);
        btn_refuse = findViewById(R.id.btn_refuse);
        btn_submit = findViewById(R.id.btn_submit);
        cb_all_select = findViewById(R.id.cb_all_select);

        getTitleView().setTitle("取消排班-审批");
        setPreTitle("");

        // After the activity is recreated, the data is reloaded instead of trusting the static
        // bean; the bean is reused only on a fresh launch that supplied one.
        if (savedInstanceState != null || mScheduleApprovalBean == null) {
            getExtraTimeDetail();
        } else {
            setExtraData();
        }
    }


    private void getExtraTimeDetail() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("approveId", mApplyId);
        // The request always sends type as the string "2", whatever the type extra holds.
        params.put("type", "2");
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/approveListAPP", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                LogUtils.d(TAG, rxResult.data);
                // setExtraData runs only here or in onCreate; on error the failure is only logged,
                // so no list or button listeners are set up.
                mScheduleApprovalBean = rxResult.getData(ScheduleApprovalBean.class);
                setExtraData();
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.i(TAG, s);
            }
        });
    }

    private void setExtraData() {
        // Must exist before initPeriodView, which adds its root view as the list header.
        header_post = new HeaderPostView(this);
        header_post.setPostName(mScheduleApprovalBean.getShowName());
        initPeriodView(mScheduleApprovalBean.getAttendApplyDetailInfoDTOS());

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts checked rows. For example, three dates with none checked show the toast,
                // while one or more checked open the remark screen via submit(2).
                int received = 0;
                for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean bean : mScheduleApprovalBean.getAttendApplyDetailInfoDTOS()) {
                    if (bean.isChecked) received++;
                }
                if (received == 0) {
                    showToast("请选择要拒绝的审批");
                } else {
                    submit(2);
                }
            }
        });


        // Overwrites isChecked on every row, then refreshes the adapter so the row checkboxes
        // follow.
        cb_all_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean bean : mScheduleApprovalBean.getAttendApplyDetailInfoDTOS()) {
                    bean.isChecked = b;
                }
                reuseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Remembers the requested status while the remark screen is open, because the result arrives
     * later in onActivityResult.
     */
    int status;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // Missing result data gives an empty remark, which submit replaces with a default
                // text.
                String str = data != null ? data.getStringExtra("RESULT") : "";
                submit(status, str);
            }
        }
    }

    private void submit(int status) {
        this.status = status;
        // status 2 passes true; request code 101 must match the check in onActivityResult.
        ApprovalInputRemarkActivity.gotoActivity(this, status == 2, 101);
    }

    private void submit(int status, String str) {
        // Every row is sent, not only the checked ones. For example, three dates with only the
        // second checked send statuses 1, 2, 1.
        List<Map<String, Object>> scheduleList = new ArrayList<>();
        for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean bean : mScheduleApprovalBean.getAttendApplyDetailInfoDTOS()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("applyId", bean.getApplyId());
            params.put("applyScheduleId", bean.getApplyScheduleId());
            params.put("attendDate", bean.getAttendDate());
            // 选中的项为拒绝(2)，未选中的为同意(1)
            params.put("status", bean.isChecked ? 2 : 1);
            scheduleList.add(params);
        }

        // An empty or null remark falls back to the text for the requested status.
        if (TextUtils.isEmpty(str)) {
            str = status == 1 ? "同意" : "拒绝";
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("approveId", mApplyId);
        params.put("remark", str);
        // The top-level status is always 2; the status argument only chooses the default remark.
        params.put("status", 2);
        params.put("userId", mScheduleApprovalBean.getUserId());
        params.put("userName", mScheduleApprovalBean.getUserName());
        params.put("attendApplyApproveScheduleDTOS", scheduleList);


        // On success the screen closes; on error it shows the message and stays open, so the user
        // can try again.
        HttpManager.doPost("ideal-new-attend/api/attend/schedule/cancelApprove", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                LogUtils.d(TAG, rxResult.data);
                showToast("成功");
                finish();
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
                LogUtils.i(TAG, message);
            }
        });
    }


    /**
     * 为列表添加所有的排班项，默认全部选中
     */
    public void initPeriodView(List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean> periodList) {
        // Every row starts checked with its checkbox shown, so submitting at once refuses all
        // dates.
        for (int i = 0; i < periodList.size(); i++) {
            periodList.get(i).isChecked = true;
            periodList.get(i).isShowCheckView = true;
        }

        reuseAdapter = new CancelApprovalAdapter(this, "排班日期", periodList);
        // The header is added before setAdapter is called.
        my_list_view.addHeaderView(header_post.getRootView());
        my_list_view.setAdapter(reuseAdapter);
    }
}
