/*
 * Shows one schedule-change application, fetched by its apply id: the schedules before and after
 * the change, the applicant's avatar, name and org path, both remarks, and a status tag. onCreate
 * binds the views and gives each RecyclerView an adapter built over mBefore or mAfter. It then
 * calls requestGetChangeInfo, which clears and refills those same lists and notifies both
 * adapters. While the status is 0 a withdraw button is shown; pressing it sends the same id to the
 * withdraw endpoint and closes the screen on success.
 */
package com.syderen.attendance.activity.history;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.adapter.AttendAfterAdapter;
import com.syderen.attendance.adapter.AttendBeforeAdapter;
import com.syderen.attendance.bean.AttendChangeApproveListNewDTO;
import com.syderen.attendance.bean.AttendChangeApproveScheduleDTO;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendApplyDetailChangeTimeActivity extends BaseNActivity {


    private RecyclerView mRecyclerView;

    private HeadView mIvAvatar;
    private AppCompatTextView mTvDate;
    private AppCompatTextView mTvName;
    private AppCompatTextView mTvOrg;
    private Button mBtBack;
    private AppCompatTextView mTvChanggeRemark;
    private AppCompatTextView mTvApplyRemark;
    private LinearLayout mLlApply;
    private TextView mTvStatusTag;

    /**
     * Apply id from the launching intent's "id" extra, sent as applyId by both requests; it is
     * null when the extra is absent.
     */
    private String id;
    /**
     * Given to AttendBeforeAdapter in onCreate; the fetch clears and refills this list and then
     * notifies that adapter, and mAfter is handled the same way for AttendAfterAdapter.
     */
    private List<AttendChangeApproveScheduleDTO> mBefore = new ArrayList<>();
    private List<AttendChangeApproveScheduleDTO> mAfter = new ArrayList<>();
    private AttendBeforeAdapter mAdapter;
    private RecyclerView mRecyclerViewAfter;
    private AttendAfterAdapter mAdapterAfter;
    /**
     * Last loaded detail; it is null until a fetch succeeds, and stays null when the response
     * carries no data.
     */
    private AttendChangeApproveListNewDTO mBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attend_apply_detail_changge_time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleView().setTitle("申请详情");
        setPreTitle("");
        // Read before any request is sent, because requestGetChangeInfo at the end of onCreate
        // depends on it.
        id = getIntent().getStringExtra("id");
        mRecyclerView = findViewById(R.id.recycler_view);
        mIvAvatar = findViewById(R.id.iv_avatar);//头像
        mTvDate = findViewById(R.id.tv_date);//日期
        mTvName = findViewById(R.id.tv_name);//姓名
        mTvOrg = findViewById(R.id.tv_org);//组织/部门/岗位
        mBtBack = findViewById(R.id.bt_back);//撤回按钮
        mTvChanggeRemark = findViewById(R.id.tv_changge_remark);//申请备注
        mTvApplyRemark = findViewById(R.id.tv_apply_remark);//审批备注
        mLlApply = findViewById(R.id.ll_apply);//审批原因
        mTvStatusTag = findViewById(R.id.tv_status_tag);//审批状态

        mBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestChangeWithdraw();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AttendBeforeAdapter(mBefore);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerViewAfter = findViewById(R.id.recycler_view_after);//修改后的
        mRecyclerViewAfter.setLayoutManager(new LinearLayoutManager(this));
        mAdapterAfter = new AttendAfterAdapter(mAfter, this);
        mRecyclerViewAfter.setAdapter(mAdapterAfter);

        // Called after both adapters exist, so the success callback can notify them.
        requestGetChangeInfo();
    }

    /**
     * Asks the server to withdraw this application. On success it shows a toast and calls finish()
     * to leave the screen; on error the server message is shown and the screen stays open.
     */
    private void requestChangeWithdraw() {
        Map<String, Object> params = new HashMap<>();
        params.put("applyId", id);
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/change/withdraw", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult data) {
                showToast("撤回成功！");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * Loads the application detail and fills the screen. Both lists are cleared first, so a
     * response with no data leaves both lists empty while the adapters are still notified.
     */
    private void requestGetChangeInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("applyId", id);
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/change/getAttendChangeWithdrawInfo", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult data) {
                mBefore.clear();
                mAfter.clear();
                mBean = data.getData(AttendChangeApproveListNewDTO.class);
                if (mBean != null) {

                    List<AttendChangeApproveScheduleDTO> changeScheduleList = mBean.getChangeScheduleList();
                    // The date header comes from the first before-change schedule: with entries
                    // dated D1 and D2, D1 is shown. With no such schedules the date is blanked and
                    // the before list stays empty.
                    if (changeScheduleList == null || changeScheduleList.isEmpty()) {
                        mTvDate.setText("");
                    } else {
                        mBefore.addAll(changeScheduleList);
                        String attendDate = changeScheduleList.get(0).getAttendDate();
                        String weekDate = changeScheduleList.get(0).getWeekDate();
                        mTvDate.setText(attendDate);
                    }
                    List<AttendChangeApproveScheduleDTO> newScheduleList = mBean.getNewScheduleList();
                    if (newScheduleList != null && !newScheduleList.isEmpty()) {
                        mAfter.addAll(newScheduleList);
                    }
                    AvatarHelper.getInstance().displayAvatar(mBean.getPortraitUrl(), mBean.getUserName(), mBean.getUserId(), mIvAvatar.getHeadImage(), false);
                    mTvName.setText(mBean.getUserName());
                    // Joins three parts with slashes; a null part shows as the text "null", so org
                    // A, department null and post B give "A/null/B".
                    mTvOrg.setText(mBean.getOrgName() + "/" + mBean.getDepartmentName() + "/" + mBean.getPostName());
                    mTvChanggeRemark.setText(mBean.getRemark());
                    // Approval status: 0 is under review, as the comment below notes; other values
                    // choose the tag text and colours further down.
                    int i = mBean.getApproveStatus();

                    // Only a pending (0) application shows the withdraw button, and the
                    // approval-remark row is hidden because no approval exists yet.
                    if (i == 0) {
                        //审核中
                        mBtBack.setVisibility(View.VISIBLE);
                        mLlApply.setVisibility(View.GONE);

                    } else {
                        //其他
                        mBtBack.setVisibility(View.GONE);
                        // For a decided application the approval-remark row appears only when the
                        // approver left a remark; otherwise the row is hidden and its text
                        // cleared.
                        if (!TextUtils.isEmpty(mBean.getApproveRemark())) {
                            mLlApply.setVisibility(View.VISIBLE);
                            mTvApplyRemark.setText(mBean.getApproveRemark());
                        } else {
                            mLlApply.setVisibility(View.GONE);
                            mTvApplyRemark.setText("");
                        }

                    }

                    // The application-remark row is hidden when the remark is null or empty.
                    if (TextUtils.isEmpty(mBean.getRemark())) {
                        findViewById(R.id.ll_change_remark).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.ll_change_remark).setVisibility(View.VISIBLE);
                    }

                    // The tag is hidden while the application is pending, because the withdraw
                    // button already marks that state.
                    if (i == 0) {
                        mTvStatusTag.setVisibility(View.GONE);
                    } else {
                        mTvStatusTag.setVisibility(View.VISIBLE);
                        // Cases 1 and 5 share the blue style and differ only in text. Cases 2 and
                        // 3 share one branch that picks text, background and colour by value, and
                        // 4 is withdrawn. A value outside 0–5 matches no case, so the tag shows
                        // with whatever text and style it already had.
                        switch (i) {
                            case 1:
                            case 5:
                                if (i == 1){
                                    mTvStatusTag.setText("已同意");
                                }else{
                                    mTvStatusTag.setText("部分同意");
                                }
                                mTvStatusTag.setBackground(AppCompatResources.getDrawable(mActivity, R.drawable.bg_tv_submit_a));
                                mTvStatusTag.setTextColor(Color.parseColor("#4D7BF6"));
                                break;
                            case 2:
                            case 3:
                                mTvStatusTag.setText(i==2 ? "已拒绝" : "已失效");
                                mTvStatusTag.setBackground(AppCompatResources.getDrawable(mActivity, i==2?R.drawable.bg_tv_regikt:R.drawable.bg_tv_back));
                                mTvStatusTag.setTextColor(Color.parseColor(i==2?"#F53F3F":"#C9CDD4"));

                                break;
                            case 4:
                                mTvStatusTag.setText("已撤回");
                                mTvStatusTag.setBackground(AppCompatResources.getDrawable(mActivity, R.drawable.bg_tv_back));
                                mTvStatusTag.setTextColor(Color.parseColor("#C9CDD4"));
                                break;

                        }
                    }

                }
                // Runs outside the null check, so the cleared lists are redrawn even when no data
                // came back.
                mAdapter.notifyDataSetChanged();

                mAdapterAfter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }


}
