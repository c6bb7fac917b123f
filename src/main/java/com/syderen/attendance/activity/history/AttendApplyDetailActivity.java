/*
 * Shows the details of one attendance application and lets its owner revoke it while it is still
 * open. The intent's scheduleType picks both which GET endpoint loads the detail and which POST
 * endpoint the back button calls. Both load callbacks fill the same header views, the shared row
 * list, the status field and the status tag. The status field then decides whether the revoke
 * button is shown. A successful revoke closes the screen.
 */
package com.syderen.attendance.activity.history;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.adapter.ApplyListItemDetailAdapter;
import com.syderen.attendance.bean.ScheduleDetailBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendApplyDetailActivity extends BaseNActivity {
    private RecyclerView mRecyclerView;
    private ApplyListItemDetailAdapter mAdapter;
    /**
     * Kept so the anonymous callbacks below can pass the activity as a context, where plain this
     * would mean the callback.
     */
    private AttendApplyDetailActivity mContext = this;
    private Button mBtBack;
    private AppCompatTextView mTvRemark, mTvName, mTvOrg;
    private HeadView mIvAvatar;
    private AppCompatTextView mTvStatusTag;
    private String applyId;
    ScheduleDetailBean mScheduleApprovalBean;
    /**
     * Backing list for the single adapter; both load methods clear and refill it from their
     * response.
     */
    List<ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean> mCancleList = new ArrayList<>();
    /**
     * Last loaded application status; 0 is the only value that shows the revoke button and hides
     * the status tag.
     */
    private int status;
    //排班1、加班10、取消排班6、取消派班7
    private int scheduleType;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_attend_apply_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default title; type 10 replaces it further down once the label is chosen.
        getTitleView().setTitle("申请详情");
        setPreTitle("");
        // The same id is sent by every request on this screen, as applyId and, for loads, also as
        // approveId.
        applyId = getIntent().getStringExtra("id");
        getIntent().getStringExtra("time");
        scheduleType = getIntent().getIntExtra("scheduleType", -1);
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtBack = findViewById(R.id.bt_back);
        mTvRemark = findViewById(R.id.tv_remark);
        mTvName = findViewById(R.id.tv_name);
        mTvOrg = findViewById(R.id.tv_org);
        // Local only, because its text is set once here and never touched by the response
        // callbacks.
        AppCompatTextView mTvApplyName = findViewById(R.id.tv_apply_name);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvStatusTag = findViewById(R.id.tv_status_tag);
        // The button is only made visible by a load callback when status is 0, so a click happens
        // only on an application loaded with that status.
        mBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//排班1、加班10、取消排班6、取消派班7
                switch (scheduleType) {
                    case 1:
                        requestRevokeAttendApply();
                        break;
                    case 10:
                        requestRevokeAttendOverTimeApply();
                        break;
                    case 6:
                    // Both cancel types revoke through the same endpoint, matching how they share
                    // one detail endpoint below.
                    case 7:
                        requestRevokeAttendCancelApply();

                        break;
                }
            }
        });
        // Set before any request so the adapter attached later in a callback already has a layout
        // manager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
//排班1、加班10、取消排班6、取消派班7
        if (scheduleType == 6 || scheduleType == 7) {
            requestCancelAttendApplyDetailList();
        } else if (scheduleType == 1 || scheduleType == 9 || scheduleType == 10) {
            requestAttendApplyListNew();

        }

        // Runs right after the request is started; the request is asynchronous, so labels are set
        // before any response arrives.
        if (scheduleType == 1 || scheduleType == 9 || scheduleType == 10) {
            mTvApplyName.setText("排班说明");
            if (scheduleType == 10) {
                mTvApplyName.setText("加班说明");
                getTitleView().setTitle("加班申请详情");
            }
            // Type 9 hides the whole explanation row, so its explanation label is never seen.
            if (scheduleType == 9) {
                findViewById(R.id.ll_apply_name).setVisibility(View.GONE);
            }
        } else if (scheduleType == 6) {
            mTvApplyName.setText("取消排班说明");
        } else if (scheduleType == 7) {
            mTvApplyName.setText("取消派班说明");
        }
    }

    /**
     * 作废加班
     */
    private void requestRevokeAttendOverTimeApply() {
        Map<String, String> params = new HashMap<>();
        //申请id
        params.put("applyId", applyId);
        // Unlike the other two revokes, this one uses doPostForm with a string-only map.
        HttpManager.doPostForm("ideal-new-attend/api/attend/workOvertime/revokeApply", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                LogUtils.d(TAG, rxResult.data);
                // On success the screen closes, so the caller sees the result on its own screen
                // rather than a reload here.
                showToast("成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the screen stays open with the button still shown, so the user can
                // try again.
                showToast(msg);
                LogUtils.i(TAG, msg);
            }
        });
    }

    /**
     * 作废取消排班
     */
    private void requestRevokeAttendCancelApply() {
        Map<String, Object> params = new HashMap<>();
        //申请id
        params.put("applyId", applyId);
        // Same success and failure handling as the overtime revoke; only the endpoint and post
        // method differ.
        HttpManager.doPost("ideal-new-attend/api/attend/schedule/revokeCancelAttendApply", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                LogUtils.d(TAG, rxResult.data);
                showToast("成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
                LogUtils.i(TAG, msg);
            }
        });
    }

    /**
     * 作废排班
     */
    private void requestRevokeAttendApply() {
        Map<String, Object> params = new HashMap<>();
        //申请id
        params.put("applyId", applyId);
        // Serves type 1; type 9 never reaches this method from the switch.
        HttpManager.doPost("ideal-new-attend/api/attend/schedule/revokeAttendApply", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                LogUtils.d(TAG, rxResult.data);
                showToast("成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
                LogUtils.i(TAG, msg);
            }
        });
    }

    /**
     * 排班录入，加班
     */
    private void requestAttendApplyListNew() {
        // Serves types 1, 9 and 10, and is the only loader that also shows the approver's remark.
        Map<String, Object> params = new HashMap<>();
        //申请id
        params.put("applyId", applyId);
        params.put("approveId", applyId);
        // Passes false where the revoke calls pass true; the load and revoke requests differ in
        // this flag only as far as the code here shows.
        HttpManager.doGet("ideal-new-attend/api/attend/history/attendApplyList", params, new RxCallback(mContext, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // Cleared first so a repeat response replaces the rows rather than appending to
                // them.
                mCancleList.clear();
                mScheduleApprovalBean = rxResult.getData(ScheduleDetailBean.class);
                if (mScheduleApprovalBean != null) {
                    List<ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean> list = mScheduleApprovalBean.getAttendApplyScheduleDetailDTOS();
                    // Read before the list check, so status, button and tag are updated even when
                    // the response has no rows.
                    status = mScheduleApprovalBean.getStatus();
                    if (list != null && !list.isEmpty()) {
                        // The adapter is handed mCancleList itself and the response status, then
                        // rows are added and notifyDataSetChanged redraws them; with an empty or
                        // null list no new adapter is set.
                        mAdapter = new ApplyListItemDetailAdapter(mCancleList, mContext, mScheduleApprovalBean.getStatus());
                        mRecyclerView.setAdapter(mAdapter);
                        mCancleList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }

                    // Header text comes from the same bean, whatever the row list held.
                    mTvRemark.setText(mScheduleApprovalBean.getReMark());
                    mTvName.setText(mScheduleApprovalBean.getUserName());
                    // Plain string concatenation, so a null department or post shows as the text
                    // null, for example Sales/null.
                    mTvOrg.setText(mScheduleApprovalBean.getDepartmentName() + "/" + mScheduleApprovalBean.getPostName());
                    // Status 0 is the only case where the revoke button appears; every other value
                    // hides it.
                    if (status == 0) {
                        mBtBack.setVisibility(View.VISIBLE);
                    } else {
                        mBtBack.setVisibility(View.GONE);
                    }

                    // The avatar is looked up by user id, with the user name passed alongside.
                    AvatarHelper.getInstance().displayAvatarWithUserId(mContext, mScheduleApprovalBean.getUserName(), mScheduleApprovalBean.getUserId(), mIvAvatar.getHeadImage());
                    // The tag is hidden for status 0 and shown for every other value, then styled
                    // by value.
                    if (status == 0) {
                        mTvStatusTag.setVisibility(View.GONE);
                    } else {
                        mTvStatusTag.setVisibility(View.VISIBLE);
                        // 1 and 5 share one drawable and text color and differ only in the label.
                        if (status == 1 || status == 5) {
                            if (status == 1) {
                                mTvStatusTag.setText("已同意");
                            } else {
                                mTvStatusTag.setText("部分同意");
                            }
                            mTvStatusTag.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_tv_submit_a));
                            mTvStatusTag.setTextColor(Color.parseColor("#4D7BF6"));
                        } else if (status == 2 || status == 3) {
                            if (status == 2) {
                                mTvStatusTag.setText("已拒绝");
                                mTvStatusTag.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_tv_regikt));
                                mTvStatusTag.setTextColor(Color.parseColor("#F53F3F"));
                            } else {
                                mTvStatusTag.setText("已失效");
                                mTvStatusTag.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_tv_back));
                                mTvStatusTag.setTextColor(Color.parseColor("#C9CDD4"));
                            }

                        } else if (status == 4) {
                            mTvStatusTag.setText("已撤回");
                            mTvStatusTag.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_tv_back));
                            mTvStatusTag.setTextColor(Color.parseColor("#C9CDD4"));
                        } else if (status == 6) {
                            mTvStatusTag.setText("已修改");
                            mTvStatusTag.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_text_task_green));
                            mTvStatusTag.setTextColor(Color.parseColor("#00B42A"));
                        }
                        // The approver's remark row is decided only inside the non-zero branch, so
                        // for status 0 it keeps its layout visibility.
                        if (TextUtils.isEmpty(mScheduleApprovalBean.getApproveRemark())) {
                            findViewById(R.id.ll_approve_remark).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.ll_approve_remark).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.tv_approve_remark)).setText(mScheduleApprovalBean.getApproveRemark());

                        }
                    }
                    }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 取消排班、取消派班详情
     */
    private void requestCancelAttendApplyDetailList() {
        // Serves types 6 and 7 and fills the same views as requestAttendApplyListNew, but never
        // shows the approver's remark.
        Map<String, Object> params = new HashMap<>();
        //申请id
        params.put("applyId", applyId);
        params.put("approveId", applyId);
        HttpManager.doGet("ideal-new-attend/api/attend/history/cancelAttendApplyDetailList", params, new RxCallback(mContext, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // Cleared first for the same reason as in requestAttendApplyListNew.
                mCancleList.clear();
                mScheduleApprovalBean = rxResult.getData(ScheduleDetailBean.class);
                if (mScheduleApprovalBean != null) {
                    List<ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean> list = mScheduleApprovalBean.getAttendApplyScheduleDetailDTOS();
                    // As in the other loader, a new adapter is attached only when the response
                    // carries rows.
                    if (list != null && !list.isEmpty()) {
                        mAdapter = new ApplyListItemDetailAdapter(mCancleList, mContext, mScheduleApprovalBean.getStatus());
                        mRecyclerView.setAdapter(mAdapter);
                        mCancleList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                    mTvRemark.setText(mScheduleApprovalBean.getReMark());
                    mTvName.setText(mScheduleApprovalBean.getUserName());
                    mTvOrg.setText(mScheduleApprovalBean.getDepartmentName() + "/" + mScheduleApprovalBean.getPostName());
                    // Read after the header text here rather than before the list check, which
                    // changes nothing, since the header text does not use status.
                    status = mScheduleApprovalBean.getStatus();
                    // Same rule as the other loader: only status 0 shows the revoke button.
                    if (status == 0) {
                        mBtBack.setVisibility(View.VISIBLE);
                    } else {
                        mBtBack.setVisibility(View.GONE);
                    }
                    AvatarHelper.getInstance().displayAvatarWithUserId(mContext, mScheduleApprovalBean.getUserName(), mScheduleApprovalBean.getUserId(), mIvAvatar.getHeadImage());
                    // Same status-to-tag mapping as requestAttendApplyListNew; a change to one
                    // block has to be copied to the other.
                    if (status == 0) {
                        mTvStatusTag.setVisibility(View.GONE);
                    } else {
                        mTvStatusTag.setVisibility(View.VISIBLE);
                        if (status == 1 || status == 5) {
                            if (status == 1) {
                                mTvStatusTag.setText("已同意");
                            } else {
                                mTvStatusTag.setText("部分同意");
                            }
                            mTvStatusTag.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_tv_submit_a));
                            mTvStatusTag.setTextColor(Color.parseColor("#4D7BF6"));
                        } else if (status == 2 || status == 3) {
                            if (status == 2) {
                                mTvStatusTag.setText("已拒绝");
                                mTvStatusTag.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_tv_regikt));
                                mTvStatusTag.setTextColor(Color.parseColor("#F53F3F"));
                            } else {
                                mTvStatusTag.setText("已失效");
                                mTvStatusTag.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_tv_back));
                                mTvStatusTag.setTextColor(Color.parseColor("#C9CDD4"));
                            }
                        } else if (status == 4) {
                            mTvStatusTag.setText("已撤回");
                            mTvStatusTag.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_tv_back));
                            mTvStatusTag.setTextColor(Color.parseColor("#C9CDD4"));
                        } else if (status == 6) {
                            mTvStatusTag.setText("已修改");
                            mTvStatusTag.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_text_task_green));
                            mTvStatusTag.setTextColor(Color.parseColor("#00B42A"));
                        }
                    }
                    }
                }


            @Override
            public void onError(int code, String msg) {
                // A failed load leaves the views as the layout defined them, with the row list
                // already cleared only if an earlier response had filled it.
                showToast(msg);
            }
        });
    }


}
