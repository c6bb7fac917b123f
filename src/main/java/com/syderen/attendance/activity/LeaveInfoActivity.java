/*
 * Shows one leave application, fetched from the server by the "applyId" intent extra, and offers
 * the single follow-up action its status allows. onCreate binds the views, starts the detail GET
 * and adds the attachment fragment. The GET's success handler fills the text fields, the status
 * stamp, the action button, the attachments and the approval-flow list. A button tap reads the
 * same loaded bean and asks for confirmation in a LeaveDialog. It then either posts a revoke or
 * cancel form and reloads the details, or opens the request screen to resubmit and closes this
 * one.
 */
package com.syderen.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syderen.attendance.adapter.LeaveApproveFlowAdapter;
import com.syderen.attendance.adapter.LeaveInfoEnclosureAdapter;
import com.syderen.attendance.bean.LeaveInfoBean;
import com.syderen.attendance.util.DateUtil;
import com.syderen.attendance.util.LeaveDialog;
import com.syderen.attendance.view.PhotoNewFragment;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.selmeria.utils.ToastUtil;
import com.selmeria.widget.gwyrefresh.GWYGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请假单详情
 */
public class LeaveInfoActivity extends BaseNActivity implements View.OnClickListener {

    /**
     * Status stamp image. It is hidden for pending applications and otherwise shows the approved,
     * refused, cancelled or revoked drawable.
     */
    private ImageView iv_leave_info_status;
    private TextView tv_leave_info_type, tv_leave_info_start_time, tv_leave_info_end_time, tv_leave_info_total_time, tv_leave_info_reason;
    private RecyclerView rv_leave_info_enclosure, rv_leave_info_process;

    private LeaveInfoEnclosureAdapter leaveInfoEnclosureAdapter;
    private LeaveApproveFlowAdapter leaveApproveFlowAdapter;
    /**
     * Single action button. The load handler picks its label and visibility per status, and
     * onClick picks its action per status.
     */
    private Button btn_input_info;
    private boolean isReloadData = false;
    /**
     * Key of the application, read once from the intent and sent with both the detail request and
     * the revoke or cancel posts.
     */
    private String applyId;
    /**
     * Last parsed detail. It stays null until a load succeeds, and onClick ignores taps while it
     * is null.
     */
    private LeaveInfoBean leaveInfoBean;
    PhotoNewFragment photoNewFragment;
    /**
     * Starts as an empty list so the first load hands attachments to the fragment. Once it holds a
     * non-empty list from the server, later reloads skip that step, so the fragment is not given
     * the same attachments twice.
     */
    private List<Attachment> attachmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // Creates photoNewFragment, which the detail request's success handler feeds with
        // attachments.
        initPicture();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_leave_info;
    }


    private void initView() {
        getTitleView().setTitle("请假单");
        getTitleView().setPreTitle("");
        getTitleView().setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                // Result code 1003 goes back to the calling screen when the user leaves through
                // the title bar's back button.
                setResult(1003);
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        iv_leave_info_status = findViewById(R.id.iv_leave_info_status);
        tv_leave_info_type = findViewById(R.id.tv_leave_info_type);
        tv_leave_info_start_time = findViewById(R.id.tv_leave_info_start_time);
        tv_leave_info_end_time = findViewById(R.id.tv_leave_info_end_time);
        tv_leave_info_total_time = findViewById(R.id.tv_leave_info_total_time);
        tv_leave_info_reason = findViewById(R.id.tv_leave_info_reason);
        rv_leave_info_enclosure = findViewById(R.id.rv_leave_info_enclosure);
        rv_leave_info_process = findViewById(R.id.rv_leave_info_process);
        btn_input_info = findViewById(R.id.btn_input_info);

        // One-column grid with its own scrolling turned off; the flow list below is set up the
        // same way.
        GWYGridLayoutManager gwyGridLayoutManager = new GWYGridLayoutManager(this, 1);
        gwyGridLayoutManager.setScrollEnabled(false);
        rv_leave_info_enclosure.setHasFixedSize(true);
        rv_leave_info_enclosure.setLayoutManager(gwyGridLayoutManager);

        GWYGridLayoutManager gwyGridLayout_process = new GWYGridLayoutManager(this, 1);
        gwyGridLayout_process.setScrollEnabled(false);
        rv_leave_info_process.setHasFixedSize(true);
        rv_leave_info_process.setLayoutManager(gwyGridLayout_process);

        btn_input_info.setOnClickListener(this);

        attachmentList = new ArrayList<>();

    }

    private void initData() {
        // If the extra is missing, applyId is null, and that null is still put into every request
        // map.
        applyId = getIntent().getStringExtra("applyId");
        initRequestLeaveInfo();
    }


    /**
     * Runs when the screen opens and again after each successful revoke or cancel, so the whole
     * screen is redrawn from fresh server data each time.
     */
    private void initRequestLeaveInfo() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("applyId", applyId);
        HttpManager.doGet("ideal-new-attend//api/attend/leaveNew/getLeaveApplyInfoApp", stringObjectMap, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // A null parse result overwrites the previous bean with null and returns early.
                // The views keep their old values, but later button taps are ignored.
                leaveInfoBean = new Gson().fromJson(rxResult.data, LeaveInfoBean.class);
                if (leaveInfoBean == null) return;
                tv_leave_info_type.setText(leaveInfoBean.getLeaveTypeName() != null ? leaveInfoBean.getLeaveTypeName() : "未知类型");
                // Unit 1 shows dates only and converts minutes with minToDay. Any other unit shows
                // times to the minute and converts with minToHour.
                if (leaveInfoBean.getLeaveUnit() == 1) {
                    //按天
                    tv_leave_info_start_time.setText(DateUtil.getDateToString(leaveInfoBean.getStartAttendDateL(), "yyyy/MM/dd"));
                    tv_leave_info_end_time.setText(DateUtil.getDateToString(leaveInfoBean.getEndAttendDateL(), "yyyy/MM/dd"));
                    tv_leave_info_total_time.setText(String.format("共%s", DateUtil.minToDay(leaveInfoBean.getApplyTotalMinutes())));
                } else {
                    //按小时
                    tv_leave_info_start_time.setText(DateUtil.getDateToString(leaveInfoBean.getStartAttendDateL(), "yyyy/MM/dd HH:mm"));
                    tv_leave_info_end_time.setText(DateUtil.getDateToString(leaveInfoBean.getEndAttendDateL(), "yyyy/MM/dd HH:mm"));
                    tv_leave_info_total_time.setText(String.format("共%s", DateUtil.minToHour(leaveInfoBean.getApplyTotalMinutes())));
                }
                tv_leave_info_reason.setText(leaveInfoBean.getRemark() != null ? leaveInfoBean.getRemark() : "没有理由啊");


                // Each status sets both the stamp and the button. onClick switches on the same
                // numbers, so the label shown here must match the action taken there.
                switch (leaveInfoBean.getStatus()) {
                    case 0://待审批
                        iv_leave_info_status.setVisibility(View.INVISIBLE);
                        btn_input_info.setText("撤回请假");
                        break;
                    case 1://通过
                        // An approved leave whose end time has passed loses its button. For
                        // example, with an end time of 1,700,000 ms and a current time of
                        // 1,700,000 ms the comparison holds, so the button is hidden and the
                        // cancelled stamp is shown.
                        if (System.currentTimeMillis() >= leaveInfoBean.getEndAttendDateL()) {
                            btn_input_info.setVisibility(View.GONE);
                            iv_leave_info_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_leave_destory, null));
                        } else {
                            btn_input_info.setVisibility(View.VISIBLE);
                            iv_leave_info_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_leave_agree, null));
                            btn_input_info.setText("取消请假");
                        }
                        break;
                    case 2://不通过
                        iv_leave_info_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_leave_refuse, null));
                        btn_input_info.setText("重新发起");
                        break;
                    case 3://销假
                        iv_leave_info_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_leave_destory, null));
                        btn_input_info.setVisibility(View.GONE);
                        break;
                    case 4://撤回
                        iv_leave_info_status.setVisibility(View.VISIBLE);
                        iv_leave_info_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_leave_back, null));
                        btn_input_info.setVisibility(View.GONE);
                        break;
                    // Any status outside 0 to 4 gets no action button.
                    default:
                        btn_input_info.setVisibility(View.GONE);

                }

                // Attachments are passed to the fragment only while none have been taken yet (see
                // attachmentList).
                if (attachmentList == null || attachmentList.size() == 0) {
                    attachmentList = leaveInfoBean.getAttachmentList();
                    if (attachmentList != null)
                        photoNewFragment.addAttachments(attachmentList);
                }

                // 审批流程
                List<LeaveInfoBean.LeaveApproveFlowDTOSBean> leaveApproveFlowDTOS = leaveInfoBean.getLeaveApproveFlowDTOS();
                // A new adapter is built on every load, so a reload replaces the approval-flow
                // rows instead of adding to them.
                leaveApproveFlowAdapter = new LeaveApproveFlowAdapter(LeaveInfoActivity.this, leaveApproveFlowDTOS);
                rv_leave_info_process.setAdapter(leaveApproveFlowAdapter);
                leaveApproveFlowAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String message) {
                // A failed detail request shows the server message as a toast. The views keep
                // whatever they showed before.
                ToastUtil.showToast(LeaveInfoActivity.this, message);
            }
        });

    }


    private void initPicture() {
        photoNewFragment = new PhotoNewFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is placed in attachment_layout in place of anything already there, under a
        // fixed tag.
        transaction.replace(R.id.attachment_layout, photoNewFragment, "PhotoNewFragment");
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Taps before a successful load, or after a load that parsed to null, do nothing.
        if (leaveInfoBean == null) return;
        if (v.getId() == R.id.btn_input_info) {
            switch (leaveInfoBean.getStatus()) {
                case 0://待审批
                    OnStatusDialog("确定撤回请假申请吗?", 0, "ideal-new-attend//api/attend/leaveNew/revokeLeaveNewApply");
                    break;
                case 1://通过
                    OnStatusDialog("确定取消请假吗?", 1, "ideal-new-attend//api/attend/leaveNew/cancelLeaveNewApply");
                    break;
                case 2://不通过
                    // Resubmission needs no URL, because OnRequestData branches on status 2 and
                    // navigates instead of posting.
                    OnStatusDialog("确定重新发起请假吗?", 2, "");

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only the dialog's sure button passes status and url on to OnRequestData. Dismissing the
     * dialog any other way sends nothing.
     */
    private void OnStatusDialog(String content, int status, String url) {
        LeaveDialog dialog = new LeaveDialog(LeaveInfoActivity.this);
        dialog.setContent(content);
        dialog.setOnSureClickListener(new LeaveDialog.OnSureClickListener() {
            @Override
            public void onSureClick(View v) {
                OnRequestData(status, url);
            }
        });
        dialog.show();
    }

    private void OnRequestData(int status, String url) {
        if (status == 2) {//重新发起
            // Opens the request screen with this application's key, type name and unit, then
            // closes this one.
            RequestLeaveInfoActivity.jumpToRequestLeaveInfoActivity(this, applyId, leaveInfoBean.getLeaveTypeName(), leaveInfoBean.getLeaveUnit());
            finish();
        } else {
            LogX.e("url===" + url);
            // The form body carries only applyId. The endpoint chosen in onClick decides whether
            // the post revokes or cancels.
            Map<String, String> objectMap = new HashMap<>();
            objectMap.put("applyId", applyId);
            HttpManager.doPostForm(url, objectMap, new RxCallback(this, true) {
                @Override
                public void onSuccess(RxResult rxResult) {
                    // Reloads the details so the new status redraws the stamp and button. For
                    // example, a revoked application comes back as status 4, which hides the
                    // button.
                    initRequestLeaveInfo();
                }

                @Override
                public void onError(int code, String message) {
                    // A failed revoke or cancel only shows the server message, and the screen is
                    // not reloaded.
                    ToastUtil.showToast(LeaveInfoActivity.this, message);
                }
            });
        }

    }
}
