/*
 * Shows one leave-cancellation request to its approver and sends a single decision for it.
 * gotoActivity passes the request id, and onCreate hides the button bar and calls loadApproval,
 * whose reply becomes mApprovalBean. showPeriods renders the periods and only then shows the
 * buttons. submit builds one entry per period, each with the same status. A successful decision
 * closes the screen.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.syderen.attendance.adapter.CancelAskLeaveApprovalAdapter;
import com.syderen.attendance.bean.ScheduleApprovalBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销假审批: shows the leave periods a user asks to cancel and lets the approver agree to or
 * refuse the whole request (pending item bizType 107).
 */
public class AskLeaveCancelApprovalActivity extends BaseNActivity {

    private static final String TAG = "AskLeaveCancelApprovalActivity";
    /** Status sent for an agreed request. */
    private static final int STATUS_AGREE = 1;
    /** Status sent for a refused request. */
    private static final int STATUS_REFUSE = 2;

    /**
     * Only type 1 (a request waiting for this approver) opens the screen; other types do nothing.
     */
    public static void gotoActivity(Activity activity, int type, String id) {
        // Types other than 1 return silently, so callers may pass any type without checking it
        // first.
        if (type == 1) {
            Intent intent = new Intent(activity, AskLeaveCancelApprovalActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        }
    }

    private String mApplyId;
    private TextView tv_post_name;
    private LinearLayout ll_period_container;
    private LinearLayout ll_bottom;
    private Button btn_submit;
    private Button btn_refuse;
    private ScheduleApprovalBean mApprovalBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ask_leave_approval;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplyId = getIntent().getStringExtra("id");
        getTitleView().setTitle("销假审批");
        tv_post_name = findViewById(R.id.tv_post_name);
        ll_period_container = findViewById(R.id.ll_period_container);
        ll_bottom = findViewById(R.id.ll_bottom);
        btn_submit = findViewById(R.id.btn_submit);
        btn_refuse = findViewById(R.id.btn_refuse);
        // The buttons stay hidden until the request has loaded.
        ll_bottom.setVisibility(View.GONE);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(STATUS_AGREE);
            }
        });
        btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(STATUS_REFUSE);
            }
        });
        loadApproval();
    }

    /**
     * Loads the request; type "3" asks for a leave cancellation.
     */
    private void loadApproval() {
        Map<String, Object> params = new HashMap<>();
        params.put("approveId", mApplyId);
        params.put("type", "3");
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/approveListAPP", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                mApprovalBean = result.getData(ScheduleApprovalBean.class);
                // A reply without a body leaves the title, the list and the hidden buttons as they
                // were, so nothing can be submitted.
                if (mApprovalBean != null) {
                    // The applicant's name is placed inside the title; a null name appears as the
                    // text "null".
                    getTitleView().setTitle("来自" + mApprovalBean.getUserName() + "的销假申请");
                    showPeriods();
                }
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    private void showPeriods() {
        tv_post_name.setText(mApprovalBean.getShowName());
        ll_period_container.removeAllViews();
        List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean> periods = mApprovalBean.getAttendApplyDetailInfoDTOS();
        // A null period list becomes an empty one, so the adapter still gets a list and only the
        // buttons appear.
        if (periods == null) {
            periods = new ArrayList<>();
        }
        CancelAskLeaveApprovalAdapter adapter = new CancelAskLeaveApprovalAdapter(this, periods);
        // The adapter is used only to build views, which are added straight into a LinearLayout,
        // one per period, all at once; null is passed as the recycled view each time.
        for (int i = 0; i < adapter.getCount(); i++) {
            ll_period_container.addView(adapter.getView(i, null, ll_period_container));
        }
        // The buttons appear only here, after a load that returned a body.
        ll_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * Agrees to or refuses every period of the request.
     */
    private void submit(int status) {
        // Guards clicks that arrive before mApprovalBean is set.
        if (mApprovalBean == null) {
            return;
        }
        List<Map<String, Object>> scheduleList = new ArrayList<>();
        if (mApprovalBean.getAttendApplyDetailInfoDTOS() != null) {
            for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean bean : mApprovalBean.getAttendApplyDetailInfoDTOS()) {
                Map<String, Object> item = new HashMap<>();
                item.put("applyId", bean.getApplyId());
                item.put("applyScheduleId", bean.getApplyScheduleId());
                item.put("attendDate", bean.getAttendDate());
                // Every period gets the request's status, so part of a request cannot be approved
                // here; refusing a request of three periods sends three entries with status 2.
                item.put("status", status);
                scheduleList.add(item);
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("approveId", mApplyId);
        // The remark is a fixed word for agree or refuse; the approver cannot type one on this
        // screen.
        params.put("remark", status == STATUS_AGREE ? "同意" : "拒绝");
        params.put("status", status);
        // The applicant's id and name are taken from the loaded request rather than from the
        // intent.
        params.put("userId", mApprovalBean.getUserId());
        params.put("userName", mApprovalBean.getUserName());
        params.put("attendApplyApproveScheduleDTOS", scheduleList);
        HttpManager.doPostJson("ideal-new-attend/api/attend/schedule/cancelApprove", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("审核成功");
                // The screen closes without setResult, so a caller gets no result code.
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the screen stays open with the buttons shown, so the approver can try
                // again.
                showToast(message);
            }
        });
    }
}
