/*
 * Shows the sub-detail of a dispatch application for approval. gotoActivity passes postId, applyId
 * and attendDate, and onCreate reads them and requests the dispatchSubDetail endpoint with
 * applyId, postId and the current user's id. On a successful, non-null response the title names
 * the applicant. setExtraData then builds a post header and the day list and wires the refuse and
 * submit buttons. Results that return with request code 101 combine the stored status with the
 * returned remark and pass them to submit(int, String). mScheduleApprovalBean, the list adapter
 * and the button handlers exist only after such a response.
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

import com.syderen.attendance.bean.DispatchDetailBean;
import com.syderen.attendance.view.schedule.HeaderPostView;
import com.selmeria.attendance.R;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.DateUtil;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class DispatchToReceiveListActivity2 extends BaseNActivity {
    private static final String TAG = DispatchToReceiveListActivity2.class.getSimpleName();
    String applyId;
    String attendDate;
    String postId;

    /**
     * Saved by submit(int) so that onActivityResult can pass it on together with the remark.
     */
    int status;
    String week;

    /**
     * Stores its three arguments as String extras under the same keys onCreate reads back.
     */
    public static void gotoActivity(Activity activity, String postId, String applyId, String attendDate) {
        Intent intent = new Intent(activity, DispatchToReceiveListActivity2.class);
        intent.putExtra("attendDate", attendDate);
        intent.putExtra("applyId", applyId);
        intent.putExtra("postId", postId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_schedule_approval;
    }

    int type;
    private String mApplyId;
    HeaderPostView header_post;
    ListView my_list_view;
    Button btn_refuse, btn_submit;

    ReuseAdapter<DispatchDetailBean.AttendDispatchDetailDTOSBean> reuseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When started through gotoActivity these come back as null and 0. The refuse action
        // passes mApplyId, or applyId when mApplyId is empty.
        mApplyId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);

        // Views are looked up before the request is sent, since the response path sets the adapter
        // and listeners on them.
        my_list_view = findViewById(R.id.my_list_view);
        btn_refuse = findViewById(R.id.btn_refuse);
        btn_submit = findViewById(R.id.btn_submit);

        attendDate = getIntent().getStringExtra("attendDate");
        applyId = getIntent().getStringExtra("applyId");
        postId = getIntent().getStringExtra("postId");
        getExtraTimeDetail();

        // This fixed title stays unless a successful response replaces it with the applicant's
        // name.
        getTitleView().setTitle("排班审批");
        setPreTitle("");
        getTitleView().setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Only redraws the existing rows. reuseAdapter stays null until initPeriodView
                // runs after a successful load, so this depends on that load having happened.
                reuseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取详情
     */
    private void getExtraTimeDetail() {

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("applyId", applyId);
        param.put("postId", postId);
        param.put("userId", UserInfoBean.getInstance().getUserId());
        // Failures are only logged, which leaves the fixed title, no list and no button handlers.
        HttpManager.doGet("ideal-new-attend/api/attend/dispatch/dispatchSubDetail", param, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                mScheduleApprovalBean = result.getData(DispatchDetailBean.class);

                if (mScheduleApprovalBean != null) {
                    // For example, userName X gives "来自X的排班申请".
                    getTitleView().setTitle("来自" + mScheduleApprovalBean.userName + "的排班申请");
                    setExtraData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, msg);
            }
        });
    }


    private void setExtraData() {
        // initPeriodView adds this view as the list header, so it must be created before
        // initPeriodView is called.
        header_post = new HeaderPostView(this);
        header_post.setPostName(mScheduleApprovalBean.postName);
        initPeriodView(mScheduleApprovalBean.attendDispatchDetailDTOS);

        btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleApprovalRefuseActivity.gotoActivity(mActivity, 1, TextUtils.isEmpty(mApplyId) ? applyId : mApplyId);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approval goes straight to submit(1, "") with an empty remark and skips the
                // remark screen that submit(int) opens.
                submit(1, "");
            }
        });
    }

    DispatchDetailBean mScheduleApprovalBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101, the code submit(int) uses to open
        // ApprovalInputRemarkActivity, is handled. A null data Intent gives an empty remark, while
        // a missing RESULT extra gives null.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                String remark = "";
                if (data != null) {
                    remark = data.getStringExtra("RESULT");
                }
                submit(status, remark);
            }
        }

    }

    /**
     * 提交
     *
     * @param s
     */
    private void submit(int s) {
        // status is saved before leaving this screen so the returning result can pair it with the
        // remark. The flag sent to ApprovalInputRemarkActivity is true only when s is 2.
        status = s;
        ApprovalInputRemarkActivity.gotoActivity(this, s == 2, 101);
    }

    /**
     * @param status 1同意 2拒绝
     * @param remark 备注
     */
    private void submit(int status, String remark) {
    }

    /**
     * The header view is added before the adapter is set. Unlike the detail screen, each row takes
     * its date and weekday directly from attendDate and weekDate and shows a single
     * getShowScheduleTime line instead of a list of times.
     */
    public void initPeriodView(List<DispatchDetailBean.AttendDispatchDetailDTOSBean> mArrayList) {
        reuseAdapter = new ReuseAdapter<DispatchDetailBean.AttendDispatchDetailDTOSBean>(this, R.layout.item_schedule_approval_period, mArrayList) {
            CheckBox checkbox_select;

            @Override
            public void convert(int position, DispatchDetailBean.AttendDispatchDetailDTOSBean schedule, ViewHolder holder) {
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
                // Both parts are concatenated as they come; a null field prints "null".
                tv_schedule_date.setText(schedule.attendDate + " " + schedule.weekDate);
                tv_schedule_type_new.setText(schedule.getShowTypeText());
                tv_schedule_time.setText(schedule.getShowScheduleTime());

                if (!TextUtils.isEmpty(schedule.startLocationName)) {
                    tv_start_address.setText(schedule.startLocationName);
                    ll_start_address.setVisibility(View.VISIBLE);
                } else {
                    ll_start_address.setVisibility(View.GONE);
                }

                // When attendModelId is 3, the row shows the outside block with the outside type,
                // numbered stops and end address. Any other value hides the block and relabels the
                // address line.
                if (schedule.attendModelId == 3) {
                    tv_start_address_tip.setText("起始地址:");
                    ll_schedule_out.setVisibility(View.VISIBLE);
                    tv_out_type.setText(schedule.getShowOutSideTypeText());

                    // A null or empty stop list hides both the outside-type row and the stop
                    // container.
                    if (schedule.attendApplyScheduleOutsideDTOList != null && schedule.attendApplyScheduleOutsideDTOList.size() > 0) {
                        setOutInfoList(ll_container_out_schedule, schedule.attendApplyScheduleOutsideDTOList);
                        ll_out_type.setVisibility(View.VISIBLE);
                        ll_container_out_schedule.setVisibility(View.VISIBLE);
                    } else {
                        ll_out_type.setVisibility(View.GONE);
                        ll_container_out_schedule.setVisibility(View.GONE);
                    }

                    tv_end_address.setText(schedule.endLocationName);

                } else {
                    tv_start_address_tip.setText("考勤地址:");
                    ll_schedule_out.setVisibility(View.GONE);
                }

                // The checkbox is hidden, yet its state is still bound. The listener is cleared
                // before setChecked, so restoring schedule.isChecked on a reused row view does not
                // write into the item that held the view before. The new listener then writes user
                // changes back to this row's bean.
                checkbox_select.setVisibility(View.GONE);
                checkbox_select.setOnCheckedChangeListener(null);
                checkbox_select.setChecked(schedule.isChecked);
                checkbox_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        schedule.isChecked = isChecked;
                    }
                });
            }

            public void setChecked(boolean isChecked) {
                checkbox_select.setChecked(isChecked);
            }

            // Empties the container, then adds the stops in list order with indexes counting up
            // from 1.
            private void setOutInfoList(LinearLayout ll_container, List<DispatchDetailBean.AttendDispatchDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean> dataList) {
                ll_container.removeAllViews();
                int index = 1;
                for (DispatchDetailBean.AttendDispatchDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean itemData : dataList) {
                    setOutInfo(ll_container, index, itemData);
                    index++;
                }
            }

            // Builds one stop view. Its time line appears only when both startTime and endTime are
            // non-empty, as "start-end" plus the duration DateUtil.formatTime renders from
            // DateUtil.getDeviation. The numbered address line is always shown.
            private void setOutInfo(LinearLayout ll_container, int index, DispatchDetailBean.AttendDispatchDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean itemData) {
                LayoutInflater mInflater = LayoutInflater.from(ll_container.getContext());
                View mContentView = mInflater.inflate(R.layout.item_schedule_approval_period_out, null);
                LinearLayout ll_schedule_time = mContentView.findViewById(R.id.ll_schedule_time);
                TextView tv_schedule_time_tip = mContentView.findViewById(R.id.tv_schedule_time_tip);
                TextView tv_schedule_time = mContentView.findViewById(R.id.tv_schedule_time);

                LinearLayout ll_start_address = mContentView.findViewById(R.id.ll_start_address);
                TextView tv_start_address_tip = mContentView.findViewById(R.id.tv_start_address_tip);
                TextView tv_start_address = mContentView.findViewById(R.id.tv_start_address);

                if (!TextUtils.isEmpty(itemData.startTime) && !TextUtils.isEmpty(itemData.endTime)) {
                    ll_schedule_time.setVisibility(View.VISIBLE);
                    tv_schedule_time_tip.setText("中间时段" + index + ":");
                    int deviation = DateUtil.getDeviation(itemData.startTime, itemData.endTime);
                    tv_schedule_time.setText(itemData.startTime + "-" + itemData.endTime + " " + DateUtil.formatTime(deviation));
                } else {
                    ll_schedule_time.setVisibility(View.GONE);
                }

                tv_start_address_tip.setText("中间地址" + index + ":");
                tv_start_address.setText(itemData.startLocationName);

                ll_container.addView(mContentView);
            }

        };
        // header_post must already be set by setExtraData; its root view becomes the list header
        // above the day rows.
        my_list_view.addHeaderView(header_post.getRootView());
        my_list_view.setAdapter(reuseAdapter);
    }


}
