/*
 * Shows the details of one leave application and lets the user approve it. The id arrives as the
 * "id" intent extra set by gotoActivity. onCreate stores it and fetches the detail with a GET.
 * Only after that response arrives does the screen build one inflated block per application entry
 * (each with a row per schedule item, a remark and attachments) and wire the submit button.
 * Pressing submit posts an approval with a fixed remark and closes the screen from onSuccess.
 */
package com.syderen.attendance.activity.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.AskLeaveDetailBean;
import com.syderen.attendance.util.AttachmentUtil;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.Util;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskLeaveDetaillActivity extends BaseNActivity {

    private static final String TAG = "AskLeaveDetaillActivity";
    private String mApplyId;
    /**
     * Stays null until the detail request succeeds.
     */
    AskLeaveDetailBean mExtraTimeAppealInfo;
    LinearLayout ll_period_container;
    Button btn_submit;

    /**
     * The caller only supplies the id. It travels under the "id" key that onCreate reads back.
     */
    public static void gotoActivity(Activity activity, String applyId) {
        Intent aty = new Intent(activity, AskLeaveDetaillActivity.class);
        aty.putExtra("id", applyId);
        activity.startActivity(aty);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ask_leave_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplyId = getIntent().getStringExtra("id");
        ll_period_container = findViewById(R.id.ll_period_container);
        btn_submit = findViewById(R.id.btn_submit);
        getExtraTimeDetail();
        getTitleView().setTitle("请假审批结果");
    }

    private void getExtraTimeDetail() {
        Map<String, Object> data = new HashMap<>();
        data.put("applyId", mApplyId);
        HttpManager.doGet("ideal-new-attend/api/attend/leave/history/applyDetail", data, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                LogUtils.d(TAG, rxResult.data);
                mExtraTimeAppealInfo = rxResult.getData(AskLeaveDetailBean.class);
                // Only the success path builds the views and wires the button. On error the
                // failure is just logged, so the page stays empty and submit does nothing.
                setExtraData();
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i(TAG, message);
            }
        });
    }

    /**
     * Attaching the listener here, instead of in onCreate, means submit can only run after the
     * detail has loaded.
     */
    private void setExtraData() {
        initPeriodView(mExtraTimeAppealInfo.getApplyList());
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    private void submit() {
        Map<String, String> data = new HashMap<>();
        // The application id read from the intent is sent under the "approveId" key.
        data.put("approveId", mApplyId);
        data.put("remark", "同意");
        HttpManager.doPostForm("ideal-new-attend/api/attend/leave/approve/agree", data, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                LogUtils.d(TAG, rxResult.data);
                showToast("成功");
                // Errors are only logged in onError, so the screen stays open when the request
                // fails.
                finish();
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i(TAG, message);
            }
        });
    }

    /**
     * A null or empty list adds nothing. Otherwise entries are added in list order, each through
     * setPeriod.
     */
    public void initPeriodView(List<AskLeaveDetailBean.ApplyListBean> applyList) {
        if (Util.isEmpty(applyList)) {
            return;
        }
        int size = applyList.size();
        for (int i = 0; i < size; i++) {
            AskLeaveDetailBean.ApplyListBean applyListBean = applyList.get(i);
            setPeriod(applyListBean);
        }
    }

    private void setPeriod(final AskLeaveDetailBean.ApplyListBean applyListBean) {
        // Inflating with a null parent drops the root's layout_ attributes, so addView later gives
        // the block the container's default layout params.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_ask_leave_approval_period, null);
        // This local ll_period_container shadows the field. The schedule rows go into the item's
        // own inner container, while this.ll_period_container receives the whole block.
        LinearLayout ll_period_container = itemView.findViewById(R.id.ll_period_container);
        TextView tv_appeal_remark = itemView.findViewById(R.id.tv_appeal_remark);
        LinearLayout ll_attachment_layout = itemView.findViewById(R.id.ll_attachment_layout);
        for (AskLeaveDetailBean.ApplyListBean.ScheduleListBean applyData : applyListBean.getScheduleList()) {
            setPeriodChild(ll_period_container, applyData);
        }
        tv_appeal_remark.setText(applyListBean.getRemark());
        AttachmentUtil.getInstance().addAttachments(this, ll_attachment_layout, applyListBean.getAttachmentList());
        this.ll_period_container.addView(itemView);
    }

    private void setPeriodChild(LinearLayout container, final AskLeaveDetailBean.ApplyListBean.ScheduleListBean applyData) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_ask_leave_approval_period_child, null);
        TextView tv_date = itemView.findViewById(R.id.tv_date);
        TextView tv_type = itemView.findViewById(R.id.tv_type);
        TextView tv_time = itemView.findViewById(R.id.tv_time);
        // A range is shown only when the end date is present and differs from the start. Start A
        // and end B gives "A ~ B", while an empty end, or an end equal to A, shows just A.
        if (!TextUtils.isEmpty(applyData.getEndAttendDate()) && !applyData.getEndAttendDate().equals(applyData.getStartAttendDate())) {
            tv_date.setText(applyData.getStartAttendDate() + " ~ " + applyData.getEndAttendDate());
        } else {
            tv_date.setText(applyData.getStartAttendDate());
        }
        tv_type.setText(applyData.getLeaveTypeName());
        tv_time.setText(applyData.getShowTime());
        container.addView(itemView);
    }
}
