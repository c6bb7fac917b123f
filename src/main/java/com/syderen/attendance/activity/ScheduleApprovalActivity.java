/*
 * Loads one schedule application by its approval id, flattens it into a single row list for the
 * adapter, and posts an approve or reject decision for it. onCreate reads the intent extras, binds
 * the views, attaches the adapter to the shared list and starts the GET request. A successful
 * response fills the list and only then attaches the button listeners. Rejection goes through the
 * remark screen with request code 101, and onActivityResult passes that remark to submit. The list
 * and the loaded bean are shared state that every click handler and submit read.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.adapter.ScheduleApprovalActivityAdapter;
import com.syderen.attendance.bean.ScheduleApprovalListBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LogUtils;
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
 * 排班审批
 */
@Deprecated
public class ScheduleApprovalActivity extends BaseNActivity {

    private static final String TAG = "OldScheduleApprovalActivity";
    RecyclerView my_list_view;
    Button btn_refuse;
    Button btn_submit;
    LinearLayout ll_bottom;
    LinearLayout ll_bottom_check_state;
    Button btn_sure;
    TextView tv_cancel;
    CheckBox cb_all_select;


    private ScheduleApprovalActivityAdapter scheduleApprovalActivityAdapter;

    ScheduleApprovalListBean mScheduleApprovalListBean;
    private String mApplyId;

    private List<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean> list;
    int type;

    /**
     * The activity starts only when type is 1; for any other type the call does nothing. Both
     * extras are read back in onCreate.
     */
    public static void gotoActivity(Activity activity, int type, String id) {
        if (type == 1) {
            Intent intent = new Intent(activity, ScheduleApprovalActivity.class);
            intent.putExtra("id", id);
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
        // This id is sent as approveId in both the detail GET and the approval POST.
        mApplyId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);

        my_list_view = findViewById(R.id.my_list_view);
        btn_refuse = findViewById(R.id.btn_refuse);
        btn_submit = findViewById(R.id.btn_submit);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_bottom_check_state = findViewById(R.id.ll_bottom_check_state);
        btn_sure = findViewById(R.id.btn_sure);
        tv_cancel = findViewById(R.id.tv_cancel);
        cb_all_select = findViewById(R.id.cb_all_select);

        // The same list instance is handed to the adapter, so setExtraData can append rows and
        // call notifyDataSetChanged without replacing the adapter.
        list = new ArrayList<>();
        scheduleApprovalActivityAdapter = new ScheduleApprovalActivityAdapter(this, list);
        my_list_view.setAdapter(scheduleApprovalActivityAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        my_list_view.setLayoutManager(linearLayoutManager);

        setTitle("排班审批");
        setPreTitle("");

        getExtraTimeDetail();

        getTitleView().setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    /**
     * 获取排班审批的详情
     */
    private void getExtraTimeDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("approveId", mApplyId);
        // If the data parses to null, setExtraData is skipped, so the list stays empty and the
        // bottom buttons get no click listeners.
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/applyApproveListUI", params, new RxCallback(this,true) {
            @Override
            public void onSuccess(RxResult result) {
                mScheduleApprovalListBean = result.getData(ScheduleApprovalListBean.class);
                if (mScheduleApprovalListBean != null) {
                    setTitle("来自" + mScheduleApprovalListBean.getUserName() + "的排班申请");
                    setExtraData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
                LogUtils.i(TAG, msg);
            }
        });
    }

    /**
     * Builds the row list and wires the buttons. It only appends and never clears the list, so
     * each call adds another full set of rows.
     */
    private void setExtraData() {
        // Header row with view type 2 that carries the organisation, post and department names.
        ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean extraTimeApplyDetailsBean = new ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean();
        extraTimeApplyDetailsBean.setItemViewType(2);
        extraTimeApplyDetailsBean.setOrgName(mScheduleApprovalListBean.getOrgName());
        extraTimeApplyDetailsBean.setPostName(mScheduleApprovalListBean.getPostName());
        extraTimeApplyDetailsBean.setDepartmentName(mScheduleApprovalListBean.getDepartmentName());
        list.add(extraTimeApplyDetailsBean);

        // Each application adds a date row of type 1 and then its own detail rows. For example,
        // two applications with 3 and 2 details give 1 + (1+3) + (1+2) = 8 rows.
        for (ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean applyInfoUIDTOSBean : mScheduleApprovalListBean.getAttendApplyInfoUIDTOS()) {
            ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean dateBean = new ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean();
            dateBean.setTime(applyInfoUIDTOSBean.getCreateTime());
            dateBean.setItemViewType(1);
            list.add(dateBean);
            //循环将每条数据填充进去
            for (ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean s : applyInfoUIDTOSBean.getAttendApplyScheduleDetailUIDTOS()) {
                // The parent application's remark is copied onto each detail row so the adapter
                // can show it per row.
                s.setReMark(applyInfoUIDTOSBean.getRemark());
                list.add(s);
            }
        }
        scheduleApprovalActivityAdapter.notifyDataSetChanged();

        // Refuse does not send anything yet. It shows checkboxes on type 0 rows and swaps the
        // bottom bar to the confirm and cancel state.
        btn_refuse.setOnClickListener(v -> {
            for (ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean data : list) {
                if (data.getItemViewType() == 0) {
                    data.setShowCheckView(true);
                }
            }
            scheduleApprovalActivityAdapter.notifyDataSetChanged();
            ll_bottom.setVisibility(View.GONE);
            ll_bottom_check_state.setVisibility(View.VISIBLE);
        });

        // Approve all sends status 1 for every detail row, ignoring any check state, with an empty
        // reason that submit replaces with its default approve word.
        btn_submit.setOnClickListener(v -> submit(1, ""));

        // Cancel hides the checkboxes and restores the bottom bar, but leaves each row's checked
        // flag as it was.
        tv_cancel.setOnClickListener(v -> {
            for (ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean data : list) {
                if (data.getItemViewType() == 0) {
                    data.setShowCheckView(false);
                }
            }
            scheduleApprovalActivityAdapter.notifyDataSetChanged();
            ll_bottom_check_state.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        });

        btn_sure.setOnClickListener(v -> {
            // Opens the remark screen with request code 101; the remark comes back through
            // onActivityResult.
            ApprovalInputRemarkActivity.gotoActivity(this, true, 101);
        });

        // Copies the select-all checkbox state onto every type 0 row.
        cb_all_select.setOnClickListener(v -> {
            for (ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean data : list) {
                if (data.getItemViewType() == 0) {
                    data.setChecked(cb_all_select.isChecked());
                }
            }
            scheduleApprovalActivityAdapter.notifyDataSetChanged();
        });


        // Keeps select-all in step with the rows. If a row was checked, or select-all is off, it
        // scans: select-all ends up on only when no type 0 row is unchecked, which is also true
        // when there are none. If a row was unchecked while select-all was on, it is cleared
        // without a scan. Example: three rows, two checked, user checks the third, the scan finds
        // no unchecked row, and select-all turns on.
        scheduleApprovalActivityAdapter.setOnItemCheckedChangeListener(isChecked -> {
            boolean allCheckState = true;
            if (isChecked || !cb_all_select.isChecked()) {
                for (ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean data : list) {
                    if (data.getItemViewType() == 0) {
                        if (!data.isChecked()) {
                            allCheckState = false;
                            break;
                        }
                    }
                }
                cb_all_select.setChecked(allCheckState);
            } else {
                cb_all_select.setChecked(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled remark screen or another request code submits nothing. The remark is read
        // from the RESULT extra.
        if (resultCode == RESULT_OK && requestCode == 101) {
            submit(2, data != null ? data.getStringExtra("RESULT") : "");
        }
    }

    /**
     * 提交排班审批结果
     *
     * @param status 审批结果，1:通过 2:未通过
     * @param reason 不通过后所填内容
     */
    private void submit(int status, String reason) {
        // Collects one entry per detail row, skipping date rows (type 1) and the header (type 2).
        // With status 2, checked rows are sent as 2 and the rest as 1. For example, A checked and
        // B unchecked gives A:2 and B:1.
        List<Map<String, Object>> scheduleApprovalList = new ArrayList<>();
        for (ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean data : list) {
            if (data.getItemViewType() == 1
                    || data.getItemViewType() == 2) {
                continue;
            }

            Map<String, Object> scheduleApproval = new HashMap<>();
            scheduleApproval.put("applyId", data.getApplyId());
            scheduleApproval.put("applyScheduleId", data.getScheduleId());
            scheduleApproval.put("attendDate", data.getAttendDate());
            if (status == 1) {
                scheduleApproval.put("status", 1);
            } else {
                //status(1:通过 2:不通过)，勾选的条目为不通过
                scheduleApproval.put("status", data.isChecked ? 2 : 1);
            }
            scheduleApprovalList.add(scheduleApproval);
        }

        // An empty or null reason is replaced with a fixed approve or reject word chosen by the
        // overall status.
        if (TextUtils.isEmpty(reason)) {
            if (status == 1) {
                reason = "同意";
            } else {
                reason = "拒绝";
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("approveId", mApplyId);
        params.put("remark", reason);
        params.put("status", status);
        // The user id and name come from the loaded bean. Submit is reachable only through
        // listeners attached after that bean loaded.
        params.put("userId", mScheduleApprovalListBean.getUserId());
        params.put("userName", mScheduleApprovalListBean.getUserName());
        params.put("attendApplyApproveScheduleDTOS", scheduleApprovalList);
        // On success the screen closes. On error it stays open with the same rows, so the user can
        // submit again.
        HttpManager.doPost("ideal-new-attend/api/attend/schedule/approve", params, new RxCallback(this,true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                showToast("成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, msg);
                showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The UI update broadcast is sent whenever the screen is destroyed, whether or not a
        // submission succeeded.
        MsgBroadcast.broadcastMsgUiUpdate(this);
    }
}
