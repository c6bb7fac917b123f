package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.syderen.attendance.adapter.LeaveApproveFlowAdapter;
import com.syderen.attendance.adapter.LeaveInfoEnclosureAdapter;
import com.syderen.attendance.bean.LeaveInfoBean;
import com.syderen.attendance.util.DateUtil;
import com.syderen.attendance.view.PhotoNewFragment;
import com.selmeria.attendance.R;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;
import com.selmeria.widget.gwyrefresh.GWYGridLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请假审批详情
 */
public class LeaveApprovalActivity extends BaseNActivity implements View.OnClickListener {

    private TextView tv_approval_request_name, tv_leave_approve_reason;
    private RecyclerView rv_leave_approve_enclosure, rv_leave_approve_process;
    private List<LeaveInfoBean.LeaveApproveFlowDTOSBean> leaveApproveFlowDTOS;
    private LeaveInfoEnclosureAdapter leaveInfoEnclosureAdapter;
    private LeaveApproveFlowAdapter leaveApproveFlowAdapter;
    private EditText et_leave_approve_opinion;
    private Button btn_leave_approve_refuse, btn_leave_approve_up, btn_leave_approve_agree;
    private String approveId, userId;
    PhotoNewFragment photoNewFragment;
    private TextView tv_leave_info_type, tv_leave_info_start_time, tv_leave_info_end_time, tv_leave_info_total_time;
    private List<Attachment> attachmentList;

    /**
     * Opens the approval screen; initData reads the ID back from the "approveId" extra.
     */
    public static void jumpToLeaveApprovalActivity(Activity activity, String approveId) {
        Intent intent = new Intent(activity, LeaveApprovalActivity.class);
        intent.putExtra("approveId", approveId);
        activity.startActivity(intent);

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_leave_approval;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData because the load callback writes into these views.
        // photoNewFragment is only assigned in initPicture, so the success callback relies on that
        // having run first.
        super.onCreate(savedInstanceState);
        getTitleView().setTitle("请假审批");
        getTitleView().setPreTitle("");
        initView();
        initData();
        initPicture();
    }

    private void initView() {
        tv_approval_request_name = findViewById(R.id.tv_approval_request_name);
        tv_leave_approve_reason = findViewById(R.id.tv_leave_approve_reason);
        rv_leave_approve_enclosure = findViewById(R.id.rv_leave_approve_enclosure);
        rv_leave_approve_process = findViewById(R.id.rv_leave_approve_process);
        et_leave_approve_opinion = findViewById(R.id.et_leave_approve_opinion);
        btn_leave_approve_refuse = findViewById(R.id.btn_leave_approve_refuse);
        btn_leave_approve_up = findViewById(R.id.btn_leave_approve_up);
        btn_leave_approve_agree = findViewById(R.id.btn_leave_approve_agree);
        tv_leave_info_type = findViewById(R.id.tv_leave_info_type);
        tv_leave_info_start_time = findViewById(R.id.tv_leave_info_start_time);
        tv_leave_info_end_time = findViewById(R.id.tv_leave_info_end_time);
        tv_leave_info_total_time = findViewById(R.id.tv_leave_info_total_time);

        btn_leave_approve_refuse.setOnClickListener(this);
        btn_leave_approve_up.setOnClickListener(this);
        btn_leave_approve_agree.setOnClickListener(this);
    }

    private void initData() {
        approveId = getIntent().getStringExtra("approveId");

        GWYGridLayoutManager gwyGridLayoutManager = new GWYGridLayoutManager(this, 1);
        gwyGridLayoutManager.setScrollEnabled(false);
        rv_leave_approve_enclosure.setHasFixedSize(true);
        rv_leave_approve_enclosure.setLayoutManager(gwyGridLayoutManager);

        GWYGridLayoutManager gwyGridLayout_process = new GWYGridLayoutManager(this, 1);
        gwyGridLayout_process.setScrollEnabled(false);
        rv_leave_approve_process.setHasFixedSize(true);
        rv_leave_approve_process.setLayoutManager(gwyGridLayout_process);

        initRequestLeaveInfo();
    }


    //请求请假详情
    private void initRequestLeaveInfo() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("approveId", approveId);
        HttpManager.doGet("ideal-new-attend//api/attend/leaveNew/getLeaveApplyDetail", stringObjectMap, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                LeaveInfoBean leaveInfoBean = new Gson().fromJson(rxResult.data, LeaveInfoBean.class);
                // If the payload parses to null, the screen keeps its layout defaults and the
                // approve/up buttons stay as inflated.
                if (leaveInfoBean == null) return;
                tv_leave_info_type.setText(leaveInfoBean.getLeaveTypeName() != null ? leaveInfoBean.getLeaveTypeName() : "年假");
                // Unit 1 means whole days, shown as dates only. Any other value is treated as
                // hours and shows time of day, with the total converted from minutes to hours.
                if (leaveInfoBean.getLeaveUnit() == 1) {
                    //按天
                    String startText = DateUtil.getDateToString(leaveInfoBean.getStartAttendDateL(), "yyyy/MM/dd");
                    String endText = DateUtil.getDateToString(leaveInfoBean.getEndAttendDateL(), "yyyy/MM/dd");
                    tv_leave_info_start_time.setText(startText);
                    tv_leave_info_end_time.setText(endText);
                    tv_leave_info_total_time.setText(DateUtil.minToDay(leaveInfoBean.getApplyTotalMinutes()));
                } else {
                    //按小时
                    String startText = DateUtil.getDateToString(leaveInfoBean.getStartAttendDateL(), "yyyy/MM/dd HH:mm");
                    String endText = DateUtil.getDateToString(leaveInfoBean.getEndAttendDateL(), "yyyy/MM/dd HH:mm");
                    tv_leave_info_start_time.setText(startText);
                    tv_leave_info_end_time.setText(endText);
                    tv_leave_info_total_time.setText(DateUtil.minToHour(leaveInfoBean.getApplyTotalMinutes()));
                }
                tv_approval_request_name.setText(leaveInfoBean.getUserName() != null ? leaveInfoBean.getUserName() : "");
                tv_leave_approve_reason.setText(leaveInfoBean.getRemark() != null ? leaveInfoBean.getRemark() : "没有理由");

                // approve() sends this value as the applicant's userId. Before a successful load
                // it is still null.
                userId = leaveInfoBean.getUserId();
                // The server decides whether forwarding upward is allowed. Status 3 is only
                // reachable while this button is visible.
                if (leaveInfoBean.isIfUp()) {
                    btn_leave_approve_up.setVisibility(View.VISIBLE);
                } else {
                    btn_leave_approve_up.setVisibility(View.GONE);
                }
                attachmentList = leaveInfoBean.getAttachmentList();
                photoNewFragment.addAttachments(attachmentList);

                // 审批流程
                leaveApproveFlowDTOS = leaveInfoBean.getLeaveApproveFlowDTOS();
                // A new adapter is built on each successful load rather than updating the old
                // list.
                leaveApproveFlowAdapter = new LeaveApproveFlowAdapter(LeaveApprovalActivity.this, leaveApproveFlowDTOS);
                rv_leave_approve_process.setAdapter(leaveApproveFlowAdapter);
            }

            @Override
            public void onError(int code, String message) {
            }
        });

    }

    private void initPicture() {
        // replace() with a fixed tag keeps a single fragment in attachment_layout.
        photoNewFragment = new PhotoNewFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.attachment_layout, photoNewFragment, "PhotoNewFragment");
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Button to status mapping sent to the server: agree = 1, refuse = 2, forward up = 3.
        int id = v.getId();
        if (id == R.id.btn_leave_approve_refuse) {
            approve(2);
        } else if (id == R.id.btn_leave_approve_up) {
            approve(3);
        } else if (id == R.id.btn_leave_approve_agree) {
            approve(1);
        }
    }

    /**
     * The opinion text is sent as typed and may be empty. userId is the applicant's, while
     * userName is the signed-in approver's. On success the server message is shown and the screen
     * closes. On error it stays open so the action can be retried.
     */
    private void approve(int status) {

        JSONObject approveData = new JSONObject();
        approveData.put("approveId", approveId);
        approveData.put("remark", et_leave_approve_opinion.getText().toString());
        approveData.put("status", status);
        approveData.put("userId", userId);
        approveData.put("userName", UserInfoBean.getInstance().getUserName());
        HttpManager.doPostJson("ideal-new-attend//api/attend/leaveNew/approve", approveData.toString(), new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                ToastUtil.showToast(LeaveApprovalActivity.this, rxResult.message);
                LeaveApprovalActivity.this.finish();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showToast(LeaveApprovalActivity.this, message);
            }
        });
    }

}
