/*
 * Screen where an approver agrees to or refuses a request to cancel dispatched periods. The
 * launcher starts it only for type 1. onCreate loads the request with approveListAPP and lists its
 * rows with check boxes through CancelApprovalAdapter. Each button records a status (1 agree, 2
 * refuse), snapshots the checked rows and opens the remark screen with request 101. The returned
 * remark triggers submit(status, remark), which posts one entry per row to approveCancel. Checked
 * rows get the chosen status and unchecked rows the opposite one.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import java.util.List;
import java.util.Map;

public class DispatchCancelApprovalActivity extends BaseNActivity {

    private static final String TAG = DispatchCancelApprovalActivity.class.getSimpleName();
    HeaderPostView header_post;

    ListView my_list_view;
    Button btn_refuse;
    Button btn_submit;
    ScheduleApprovalBean mScheduleApprovalBean;
    /**
     * Set by submit(int) and read back in onActivityResult, since the choice has to survive the
     * round trip to the remark screen.
     */
    int status;

    /**
     * Any type other than 1 starts nothing.
     */
    public static void gotoActivity(Activity activity, int type, String id) {
        if (type==1){
            Intent intent = new Intent(activity, DispatchCancelApprovalActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        }

    }

    private String mApplyId;
    int type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cancel_dispatch_approval;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplyId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        my_list_view = (ListView) findViewById(R.id.my_list_view);
        btn_refuse = (Button) findViewById(R.id.btn_refuse);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        getExtraTimeDetail();
        getTitleView().setTitle("取消派班-审批");
        setPreTitle("");
    }


    /**
     * Fetches the approval with type "2". On success it builds the list. On error it shows and
     * logs the message, and the buttons stay without handlers.
     */
    private void getExtraTimeDetail() {
        HashMap<String, Object> sendMap = new HashMap<>();
        sendMap.put("approveId", mApplyId);
        sendMap.put("type", "2");
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/approveListAPP", sendMap, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                mScheduleApprovalBean = result.getData(ScheduleApprovalBean.class);
                setExtraData();
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
                LogUtils.i(TAG, message);
            }
        });

    }

    private void setExtraData() {
        header_post = new HeaderPostView(this);
        header_post.setPostName(mScheduleApprovalBean.getShowName());

        initPeriodView(mScheduleApprovalBean.getAttendApplyDetailInfoDTOS());
        btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(2);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(1);
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 101:
                String result = "";
                if (null != data) {
                    result = data.getStringExtra("RESULT");
                }
                submit(this.status, result);

                break;
            default:
                break;
        }
    }

    List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean> selectList;

    /**
     * selectList keeps the rows that are checked at the moment of the press. The second submit
     * uses it to fill approveList.
     */
    private void submit(int type) {
        this.status = type;
        selectList = new ArrayList<>();
        selectList.clear();
        for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean b : reuseAdapter.getList()) {
            if (b.isChecked) {
                selectList.add(b);
            }
        }

        ApprovalInputRemarkActivity.gotoActivity(this, type == 2, 101);
    }


    /**
     * For example, agreeing (1) with row A checked and row B unchecked sends A with status 1 and B
     * with status 2. Refusing reverses both.
     */
    private void submit(int type, String remark) {
        List<Map> approveList = new ArrayList<>();
        for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean b : selectList) {
            Map map = new HashMap();
            map.put("applyId", b.getApplyId());
            map.put("applyScheduleId", b.getApplyScheduleId());
            map.put("attendDate", b.getAttendDate());
            if (type == 2) {
                map.put("status", 2);
            } else {
                map.put("status", 1);
            }
            approveList.add(map);
        }
        List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean> select = new ArrayList<>();
        //判断 未选的 和选的 代表的意义相反
        for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean b : reuseAdapter.getList()) {
            if (!b.isChecked) {
                select.add(b);

            }
        }
        for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean b : select) {
            Map map = new HashMap();
            map.put("applyId", b.getApplyId());
            map.put("applyScheduleId", b.getApplyScheduleId());
            map.put("attendDate", b.getAttendDate());
            if (type == 1) {
                map.put("status", 2);
            } else {
                map.put("status", 1);
            }
            approveList.add(map);
        }


        // An empty or null remark falls back to the agree or refuse wording that matches type.
        if (TextUtils.isEmpty(remark)) {
            if (type == 1) {
                remark = "同意";
            } else {
                remark = "拒绝";
            }
        }


        Map requestContent = new HashMap();
        requestContent.put("approveId", mApplyId);
        requestContent.put("remark", remark);
        // The top-level status is the button's choice, while each row entry carries its own status
        // set above.
        requestContent.put("status", type);
        requestContent.put("userId", mScheduleApprovalBean.getUserId());
        requestContent.put("userName", mScheduleApprovalBean.getUserName());
        requestContent.put("attendApplyApproveScheduleDTOS", approveList);
        HttpManager.doPost("ideal-new-attend/api/attend/dispatch/approveCancel", requestContent, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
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

    CancelApprovalAdapter reuseAdapter;

    /**
     * Every row is flagged to show its check box before the adapter is built. The order of the
     * loop does not affect the result.
     */
    public void initPeriodView(List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean> schedules) {
        for (int i = schedules.size() - 1; i >= 0; i--) {
            schedules.get(i).isShowCheckView = true;
        }
        reuseAdapter = new CancelApprovalAdapter(this, "派班日期", schedules);
        // The header is added before setAdapter, which older ListView versions require.
        my_list_view.addHeaderView(header_post.getRootView());
        my_list_view.setAdapter(reuseAdapter);
    }

}
