/*
 * Shows the periods of a dispatch and lets the user choose which ones to cancel, then sends that
 * cancellation with a remark. The dispatch detail comes either from the static bean set by the
 * five-argument launcher or, when that bean is null, from the dispatchSubDetail request built from
 * the intent extras. Both paths end in setExtraData, which builds the header, the list and the
 * submit handler. The select-all box and the row boxes write to the same isChecked flags on the
 * bean's rows. Submitting gathers the checked scheduleIds and opens the remark screen with request
 * 101. onActivityResult then hands the remark to submit, which posts it.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.selmeria.common.base.ActivityManage;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.DateUtil;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DispatchCancelApplyActivity extends BaseNActivity {

    private static final String TAG = DispatchCancelApplyActivity.class.getSimpleName();
    HeaderPostView header_post;

    ListView my_list_view;
    Button btn_submit;
    TextView tv_top_info;
    CheckBox cb_all_select;

    List<DispatchDetailBean.AttendDispatchDetailDTOSBean> scheduleListBeans;
    String week;
    String postId;
    String applyId;
    ReuseAdapter<DispatchDetailBean.AttendDispatchDetailDTOSBean> reuseAdapter;
    LinearLayout ll_period_container;
    /**
     * Static so the five-argument gotoActivity can hand the bean over before the activity starts.
     * The four-argument overload clears it, and onCreate then loads it from the server.
     */
    private static DispatchDetailBean mScheduleApprovalBean;
    private String attendDate;
    /**
     * Gate for the select-all change listener. While true, a programmatic setChecked on
     * cb_all_select pushes its state onto every row once, and the listener then sets it back to
     * false. A row uncheck clears it first so the box can be unchecked without clearing the other
     * rows.
     */
    private boolean isAllChange = false;

    /**
     * The extra keys set here are the ones onCreate and getExtraTimeDetail read back.
     */
    public static void gotoActivity(Activity activity, String postId, String applyId, String attendDate) {
        Intent intent = new Intent(activity, DispatchCancelApplyActivity.class);
        intent.putExtra("attendDate", attendDate);
        intent.putExtra("applyId", applyId);
        intent.putExtra("postId", postId);
        DispatchCancelApplyActivity.mScheduleApprovalBean = null;
        activity.startActivity(intent);
    }

    public static void gotoActivity(Activity activity, String postId, String applyId,
                                    String attendDate, DispatchDetailBean mScheduleApprovalBean) {
        Intent intent = new Intent(activity, DispatchCancelApplyActivity.class);
        intent.putExtra("attendDate", attendDate);
        intent.putExtra("applyId", applyId);
        intent.putExtra("postId", postId);
        DispatchCancelApplyActivity.mScheduleApprovalBean = mScheduleApprovalBean;
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cancel_dispatch_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attendDate = getIntent().getStringExtra("attendDate");
        week = DateUtil.dateToWeek(attendDate);

        ll_period_container = findViewById(R.id.ll_period_container);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        tv_top_info = (TextView) findViewById(R.id.tv_top_info);
        cb_all_select = (CheckBox) findViewById(R.id.cb_all_select);
        my_list_view = (ListView) findViewById(R.id.my_list_view);
        getTitleView().setTitle("取消派班");

        setPreTitle("");
        // The box is checked before its listener is attached, so this call fires nothing and
        // isAllChange stays true until the first toggle.
        isAllChange = true;
        cb_all_select.setChecked(true);
        // The listener only spreads the state when isAllChange was set first: at the first toggle,
        // or when a row click has just found every row checked. When a row uncheck has cleared the
        // flag, it returns without touching the other rows.
        cb_all_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isAllChange) {
                    return;
                }
                for (DispatchDetailBean.AttendDispatchDetailDTOSBean b : mScheduleApprovalBean.attendDispatchDetailDTOS) {
                    b.isChecked = isChecked;
                }
                isAllChange = false;
                reuseAdapter.notifyDataSetChanged();
            }
        });
        // A user tap always copies the box's new state to every row. CompoundButton toggles before
        // onClick runs, so isChecked() is already the new value.
        cb_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (DispatchDetailBean.AttendDispatchDetailDTOSBean b : mScheduleApprovalBean.attendDispatchDetailDTOS) {
                    b.isChecked = cb_all_select.isChecked();
                }
                reuseAdapter.notifyDataSetChanged();
            }
        });
        // Without a handed-over bean, the title and list are built later in the request callback,
        // so onCreate stops here.
        if (mScheduleApprovalBean == null) {
            getExtraTimeDetail();
            return;
        }
        setTitle(mScheduleApprovalBean.approveUserName + "发起的派班");
        setExtraData();
    }


    /**
     * Reads applyId and postId from the intent, adds the current user id, and issues a GET. On
     * success the parsed bean replaces the static field before the title and list are built. On
     * error the message is only logged, so the list stays empty.
     */
    private void getExtraTimeDetail() {
        attendDate = getIntent().getStringExtra("attendDate");
        applyId = getIntent().getStringExtra("applyId");
        postId = getIntent().getStringExtra("postId");
        Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("applyId", applyId);
        sendMap.put("postId", postId);
        sendMap.put("userId", UserInfoBean.getInstance().getUserId());
        HttpManager.doGet("ideal-new-attend/api/attend/dispatch/dispatchSubDetail", sendMap, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                mScheduleApprovalBean = result.getData(DispatchDetailBean.class);
                setTitle(mScheduleApprovalBean.approveUserName + "发起的派班");
                setExtraData();
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i(TAG, message);
            }
        });
    }

    /**
     * Should run once per screen, because initPeriodView adds a new header view to the ListView on
     * every call.
     */
    private void setExtraData() {
        header_post = new HeaderPostView(this);
        header_post.setIdentifyInfo("接收岗位");
        header_post.setPostName(mScheduleApprovalBean.getShowName());

        initPeriodView(mScheduleApprovalBean.attendDispatchDetailDTOS);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on every press from the current row flags. For example, with three rows
                // where the first and third are checked, it holds their two scheduleIds in that
                // order.
                selectSchedules = new ArrayList<>();
                for (DispatchDetailBean.AttendDispatchDetailDTOSBean b : mScheduleApprovalBean.attendDispatchDetailDTOS) {
                    if (b.isChecked) {
                        selectSchedules.add(b.scheduleId);
                    }
                }
                if (selectSchedules.size() == 0) {
                    showToast("请选择取消派班时段");
                    return;
                }
                // The remark comes back through onActivityResult under request code 101, and
                // submit then uses the selectSchedules gathered here.
                ApprovalInputRemarkActivity.gotoActivity(mActivity, true, 101);


            }
        });


    }

    /**
     * Shared between the submit button and submit(). It is filled before the remark screen opens
     * and read after it returns.
     */
    ArrayList<String> selectSchedules;


    /**
     * Sends a form post. scheduleIds is one field holding the list as JSON text, so ids a and b
     * become ["a","b"].
     */
    private void submit(String input) {
        HashMap<String, String> sendMap = new HashMap<>();
        sendMap.put("remark", input);
        Log.i(TAG, "submit: " + GsonUtil.buildGson().toJson(selectSchedules));
        sendMap.put("scheduleIds", GsonUtil.buildGson().toJson(selectSchedules));
        HttpManager.doPostForm("ideal-new-attend/api/attend/dispatch/cancelApplyAPP", sendMap, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                showToast("成功");

                // On success, finishes this screen and calls ActivityManage.finishSame for
                // DispatchToReceiveListActivity.
                ActivityManage.finishSame(DispatchToReceiveListActivity.class);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i(TAG, message);
            }
        });
    }


    /**
     * The adapter is built over the bean's own row list. Flags written by row clicks, by the
     * select-all box and by the submit button all act on the same objects.
     */
    public void initPeriodView(List<DispatchDetailBean.AttendDispatchDetailDTOSBean> schedules) {
        reuseAdapter = new ReuseAdapter<DispatchDetailBean.AttendDispatchDetailDTOSBean>(this, R.layout.item_dispatch_approval_detail, schedules) {
            @Override
            public void convert(int position, DispatchDetailBean.AttendDispatchDetailDTOSBean schedule, ViewHolder holder) {
                TextView tvScheduleDate, tvScheduleType, tvScheduleTypeNew, tvScheduleTime, tvStartAddressTip, tvStartAddress, tvOutType, tvEndAddress, tvRemark;
                CheckBox cbSelect;
                LinearLayout ll_select_bg, llStartAddress, llScheduleOut, llOutType, llContainerOutSchedule, llRemark;
                tvScheduleDate = holder.getView(R.id.tv_schedule_date);
                tvScheduleType = holder.getView(R.id.tv_schedule_type);
                tvScheduleTypeNew = holder.getView(R.id.tv_schedule_type_new);
                cbSelect = holder.getView(R.id.checkbox_select);
                tvScheduleTime = holder.getView(R.id.tv_schedule_time);

                llStartAddress = holder.getView(R.id.ll_start_address);
                tvStartAddressTip = holder.getView(R.id.tv_start_address_tip);
                tvStartAddress = holder.getView(R.id.tv_start_address);

                llScheduleOut = holder.getView(R.id.ll_schedule_out);
                llOutType = holder.getView(R.id.ll_out_type);
                tvOutType = holder.getView(R.id.tv_out_type);

                llContainerOutSchedule = holder.getView(R.id.ll_container_out_schedule);

                tvEndAddress = holder.getView(R.id.tv_end_address);
                ll_select_bg = holder.getView(R.id.ll_select_bg);
                ll_select_bg.setEnabled(false);

                tvRemark = holder.getView(R.id.tv_remark);
                llRemark = holder.getView(R.id.ll_remark);

                // The date text is the converted attendDate, then a space, then the weekday
                // derived from that same converted string.
                tvScheduleDate.setText(DateUtil.timeString2Date(schedule.attendDate)
                        + " " + DateUtil.dateToWeek(DateUtil.timeString2Date(schedule.attendDate)));
                tvScheduleTypeNew.setText(schedule.getShowTypeText());
                tvScheduleTime.setText(schedule.getShowScheduleTime());

                // The remark shows only under the last row when there are several. With three rows
                // only position 2 shows it. With a single row the layout's own visibility is kept.
                if (schedules.size() == 1) {
                    //本来就是要隐藏
                } else {
                    if (schedules.size() - 1 == position) {
                        llRemark.setVisibility(View.VISIBLE);
                        tvRemark.setVisibility(View.VISIBLE);
                    } else {
                        llRemark.setVisibility(View.GONE);
                        tvRemark.setVisibility(View.GONE);
                    }

                }


                // The text is set on every row even where the remark views are hidden.
                tvRemark.setText(mScheduleApprovalBean.remark);

                if (!TextUtils.isEmpty(schedule.startLocationName)) {
                    tvStartAddress.setText(schedule.startLocationName);
                    llStartAddress.setVisibility(View.VISIBLE);
                } else {
                    llStartAddress.setVisibility(View.GONE);
                }

                // Rows with attendModelId 3 relabel the start address and show the out-type block,
                // the numbered middle legs and the end address. Every other row hides that block.
                if (schedule.attendModelId == 3) {
                    tvStartAddressTip.setText("起始地址:");
                    llScheduleOut.setVisibility(View.VISIBLE);
                    tvOutType.setText(schedule.getShowOutSideTypeText());

                    // The out type and middle legs are shown only when the row has at least one
                    // outside entry.
                    if (schedule.attendApplyScheduleOutsideDTOList != null && schedule.attendApplyScheduleOutsideDTOList.size() > 0) {
                        setOutInfoList(llContainerOutSchedule, schedule.attendApplyScheduleOutsideDTOList);
                        llOutType.setVisibility(View.VISIBLE);
                        llContainerOutSchedule.setVisibility(View.VISIBLE);
                    } else {
                        llOutType.setVisibility(View.GONE);
                        llContainerOutSchedule.setVisibility(View.GONE);
                    }

                    tvEndAddress.setText(schedule.endLocationName);

                } else {
                    tvStartAddressTip.setText("考勤地址:");
                    llScheduleOut.setVisibility(View.GONE);
                }

                cbSelect.setVisibility(View.VISIBLE);
                // The box state is restored from the row on each bind. A click listener is used
                // rather than a change listener, so this setChecked does not write back into the
                // row.
                cbSelect.setChecked(schedule.isChecked);
                cbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        schedule.isChecked = cbSelect.isChecked();
                        // isAllChange is cleared before unchecking the box so the select-all
                        // listener returns early and the other rows keep their flags.
                        if (!schedule.isChecked) {
                            //取消
                            isAllChange = false;
                            cb_all_select.setChecked(false);

                        } else {
                            //勾选
                            for (int num = 0; num < mScheduleApprovalBean.attendDispatchDetailDTOS.size(); num++) {
                                if (mScheduleApprovalBean.attendDispatchDetailDTOS.get(num).isChecked) {
                                    if (num == mScheduleApprovalBean.attendDispatchDetailDTOS.size() - 1) {
                                        isAllChange = true;
                                        cb_all_select.setChecked(true);
                                    }
                                } else {
                                    break;
                                }
                            }
                        }

                    }
                });


            }

            // The container is cleared first because convert runs on every bind of a reused row
            // view. Legs are numbered from 1 in list order.
            private void setOutInfoList(LinearLayout llContainerOutSchedule, List<DispatchDetailBean.AttendDispatchDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean> list) {
                llContainerOutSchedule.removeAllViews();
                int i = 1;
                for (DispatchDetailBean.AttendDispatchDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean b : list) {
                    setOutInfo(llContainerOutSchedule, i, b);
                    i++;

                }
            }

            private void setOutInfo(LinearLayout llContainerOutSchedule, int num, DispatchDetailBean.AttendDispatchDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean b) {
                View view = LayoutInflater.from(llContainerOutSchedule.getContext()).inflate(R.layout.item_schedule_approval_period_out, null);
                LinearLayout llScheduleTime, llStartAddress;
                TextView tvScheduleTimeTip, tvScheduleTime, tvStartAddressTip, tvStartAddress;
                llScheduleTime = view.findViewById(R.id.ll_schedule_time);
                tvScheduleTimeTip = view.findViewById(R.id.tv_schedule_time_tip);
                tvScheduleTime = view.findViewById(R.id.tv_schedule_time);

                llStartAddress = view.findViewById(R.id.ll_start_address);
                tvStartAddressTip = view.findViewById(R.id.tv_start_address_tip);
                tvStartAddress = view.findViewById(R.id.tv_start_address);

                // The time line is hidden when either end is empty. Otherwise it shows start-end
                // followed by the span that DateUtil.getDeviation computes and formatTime formats.
                if (TextUtils.isEmpty(b.startTime) || TextUtils.isEmpty(b.endTime)) {
                    llScheduleTime.setVisibility(View.GONE);
                } else {
                    llScheduleTime.setVisibility(View.VISIBLE);
                    tvScheduleTimeTip.setText("中间时段" + num + ":");
                    int i = DateUtil.getDeviation(b.startTime, b.endTime);
                    tvScheduleTime.setText(b.startTime + "-" + b.endTime + " " + DateUtil.formatTime(i));
                }


                tvStartAddressTip.setText("中间地址" + num + ":");
                tvStartAddress.setText(b.startLocationName);
                llContainerOutSchedule.addView(view);

            }
        };

        // The header is added before setAdapter, which older ListView versions require.
        my_list_view.addHeaderView(header_post.getRootView());
        my_list_view.setAdapter(reuseAdapter);
    }


    /**
     * Only a RESULT_OK reply to request 101 submits. The remark is the "RESULT" extra, or an empty
     * string when no data comes back.
     */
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
                submit(result);
                break;
            default:
                break;
        }
    }
}
