/*
 * Binds one day's attendance shift (a DayAttendInfoBean) into a RecyclerView row. The constructor
 * caches every child view once, and updateData then fills each view and shows or hides it on every
 * bind. updateData first writes the post path, time span and planned duration, then wires the
 * shift-change button and the expandable list of change records, and picks a type badge from the
 * schedule type. It resets the location, statistics and duty-reason areas to hidden and lets a
 * switch on the attend model show only what that model uses. Last it shows at most one of the
 * sign-in and sign-out buttons plus the status text; clicks go back through the adapter's listener
 * or through ARouter routes.
 */
package com.syderen.attendance.holder;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syderen.attendance.AttendHelper;
import com.syderen.attendance.adapter.DutyAttendanceAdapter;
import com.syderen.attendance.adapter.DutyChangeAttendanceAdapter;
import com.syderen.attendance.bean.RNAttendInfoBean;
import com.selmeria.attendance.R;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.FreeApplyScheduleDTO;
import com.selmeria.common.entity.DayAttendApplyScheduleOutsideBean;
import com.selmeria.common.entity.DayAttendInfoBean;
import com.selmeria.common.entity.DayAttendUserInfoBean;
import com.selmeria.common.utils.Util;
import com.selmeria.common.view.DateUtil;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.LogX;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.ViewUtils;

import java.text.MessageFormat;
import java.util.List;

//我的考勤班次列表
public class DutyAttendanceViewHolder extends RecyclerView.ViewHolder {
    /**
     * Container for the multi-point address list; it is hidden on every bind and shown again only
     * in attend model 3 when outside-schedule entries exist.
     */
    LinearLayout ll_address_body;
    /**
     * Holds the start location as plain text, or in model 3 an HTML-styled list of start, middle
     * and end points.
     */
    TextView tv_location;
    TextView tv_period_duration;
    TextView tv_period_time;
    TextView tv_post_label;
    TextView tv_remark;
    LinearLayout ll_remark;
    LinearLayout ll_address_list,ll_bottom;
    TextView tv_type_label;
    TextView tv_state;
    /**
     * After a bind at most one of these two is visible, and each carries the bound bean in its tag
     * for its click listener.
     */
    Button btn_control_sign_in,btn_control_sign_out;
    TextView  tv_duty_change;//班次改签
    RelativeLayout rl_duty_change_approve;//班次改签审批

    /**班次改签*/
    TextView tv_change ;
    /**状态*/
    TextView tvAttendType;

    /**
     * Statistics row made of tv_stat_time1 to tv_stat_time3; which labels it carries depends on
     * the attend model and the status.
     */
    LinearLayout ll_attendance_stat;

    private static final String TAG = "DutyAttendanceViewHolde";
    private TextView tv_stat_time1;
    private TextView tv_stat_time2;
    private TextView tv_stat_time3;
    /**
     * Duty-reason area used only by attend model 4. lin_duty_reason wraps an in-progress part
     * (lin_duty_reason_going) and a finished part (ll_duty_reason), and the finished part holds
     * either the clickable reason row or a no-reason text.
     */
    private LinearLayout lin_duty_reason;
    private LinearLayout lin_duty_reason_going;
    private LinearLayout ll_duty_reason;
    private RelativeLayout rl_has_duty_reason;
    private TextView tv_has_no_duty_reason;
    private Button  btnDutyReason;
    private Button  btnAddDutyReason;
    /**
     * Nested list of shift-change records, expanded and collapsed by tapping
     * rl_duty_change_approve.
     */
    private RecyclerView recyclerView;

    /**
     * Looks up every child view once here, so each later bind only sets text, visibility and
     * listeners.
     */
    public DutyAttendanceViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    /**
     * Every id must exist in the item layout; a missing one leaves its field null, and the first
     * bind that touches it throws NullPointerException.
     */
    private void initView(View itemView) {
        tv_type_label = itemView.findViewById(R.id.tv_type_label);
        tv_post_label = itemView.findViewById(R.id.tv_post_label);
        tv_period_time = itemView.findViewById(R.id.tv_period_time);
        tvAttendType = itemView.findViewById(R.id.tv_attendance_type);
        tv_period_duration = itemView.findViewById(R.id.tv_period_duration);
        tv_location = itemView.findViewById(R.id.tv_location);
        ll_remark = itemView.findViewById(R.id.ll_remark);
        tv_duty_change = itemView.findViewById(R.id.tv_duty_change);
        tv_remark = itemView.findViewById(R.id.tv_remark);
        ll_address_body = itemView.findViewById(R.id.ll_address_body);
        rl_duty_change_approve = itemView.findViewById(R.id.rl_duty_change_approve);
        ll_address_list = itemView.findViewById(R.id.ll_address_list);
        ll_attendance_stat = itemView.findViewById(R.id.ll_attendance_stat);
        ll_bottom = itemView.findViewById(R.id.ll_bottom);
        tv_stat_time1 = itemView.findViewById(R.id.tv_stat_time1);
        tv_stat_time2 = itemView.findViewById(R.id.tv_stat_time2);
        tv_stat_time3 = itemView.findViewById(R.id.tv_stat_time3);
        tv_change = itemView.findViewById(R.id.tv_change);
        tv_state = itemView.findViewById(R.id.tv_state);
        btn_control_sign_in =  itemView.findViewById(R.id.btn_control_sign_in);
        btn_control_sign_out =  itemView.findViewById(R.id.btn_control_sign_out);
        lin_duty_reason = itemView.findViewById(R.id.lin_duty_reason);
        lin_duty_reason_going = itemView.findViewById(R.id.lin_duty_reason_going);
        rl_has_duty_reason = itemView.findViewById(R.id.rl_has_duty_reason);
        ll_duty_reason = itemView.findViewById(R.id.ll_duty_reason);
        tv_has_no_duty_reason = itemView.findViewById(R.id.tv_has_no_duty_reason);
        btnDutyReason = itemView.findViewById(R.id.btn_has_duty_reason);
        btnAddDutyReason = itemView.findViewById(R.id.btn_add_duty_reason);
        recyclerView = itemView.findViewById(R.id.recyclerView);
    }

    /**
     * Runs on each bind, so every view it touches must be set in both branches or reset first,
     * because a recycled holder keeps the previous item's state. Listeners are replaced on every
     * call and capture this bean, so clicks act on the item bound last.
     */
    public void updateData(final Context context, final DayAttendInfoBean bean, final DutyAttendanceAdapter.UserAttendanceListener mListener, final DutyAttendanceAdapter.OnDutyAddReasonListener onDutyAddReasonListener) {

        // A null bean returns at once and leaves the row showing whatever the previous bind wrote.
        if(bean == null){
            return;
        }

        DayAttendUserInfoBean userInfoBean = bean.getUserInfo();
        String postName = "";
        // Joins organisation, department and post with slashes. Without user info the label is
        // cleared to an empty string, and any null part appears as the text null through string
        // concatenation.
        if(userInfoBean != null){
            postName = userInfoBean.getOrgName()+"/"+ userInfoBean.getDepartmentName()+"/"+ userInfoBean.getPostName();
        }

        tv_post_label.setText(postName);
        // Hidden up front because only the finished branch of attend model 4 shows it again.
        ll_duty_reason.setVisibility(View.GONE);

        // MessageFormat places the two times around a dash, so start 08:00 and end 17:00 give
        // 08:00 - 17:00.
        String periodTime = MessageFormat.format("{0} - {1}", bean.getStartTime(), bean.getEndTime());
        tv_period_time.setText(periodTime);
        Log.i(TAG, "updateData: bean.getStatus()："+bean.getStatus());
        // INVISIBLE rather than GONE hides the view but keeps its space in the layout.
        tv_change.setVisibility(View.INVISIBLE);

        if(bean.changeStatus == 1&& bean.getStatus()==1){
            //班次改签
            rl_duty_change_approve.setVisibility(View.VISIBLE);
        }else {
            rl_duty_change_approve.setVisibility(View.GONE);
        }

        // DateUtil.formatTime renders this and every minute count in the statistics labels below.
        tv_period_duration.setText(DateUtil.formatTime(bean.getPlanMinute()));

        //班次改签
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the fields the shift-change page needs into a separate RNAttendInfoBean.
                // The same object is sent twice: once as Gson JSON under scheduleData and once as
                // a Serializable extra.
                RNAttendInfoBean rnAttendInfoBean = new RNAttendInfoBean();
                rnAttendInfoBean.attendModelId=bean.attendModelId;
                rnAttendInfoBean.attendDate=bean.attendDate;
                rnAttendInfoBean.scheduleId=bean.scheduleId;
                rnAttendInfoBean.startTime=bean.startTime;
                rnAttendInfoBean.endTime=bean.endTime;
                rnAttendInfoBean.planMinute=bean.planMinute;
                rnAttendInfoBean.startLocationName=bean.startLocationName;
                rnAttendInfoBean.endLocationName=bean.endLocationName;
                rnAttendInfoBean.positionIntervalMinute=bean.positionIntervalMinute;
                rnAttendInfoBean.userInfo=bean.userInfo;
                rnAttendInfoBean.outsideType=bean.outsideType;
                rnAttendInfoBean.attendApplyScheduleOutsideDTOList=bean.attendApplyScheduleOutsideDTOList;
                rnAttendInfoBean.validRange=bean.validRange;
                Gson gson = new GsonBuilder().create();
                // Opens the generic /rn/page route and tells it through routePath which page to
                // show.
                ARouter.getInstance()
                        .build("/rn/page")
                        .withString("routePath","/home/duty/modify")
                        .withString("scheduleData",gson.toJson(rnAttendInfoBean))
                        .withSerializable("rnAttendInfoBean",rnAttendInfoBean)
                        .navigation();
            }
        });
        //班次改签详情
        rl_duty_change_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility is read before toggling, and the arrow is chosen from that old
                // value. Going from collapsed to expanded sets icon_arrow_down, and going from
                // expanded to collapsed sets icon_arrow_up.
                int  visibility =  recyclerView.getVisibility();
                if(visibility == View.GONE){//当前收起
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.GONE);
                }
                tv_duty_change.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, tv_duty_change.getResources().getDrawable( visibility==View.GONE?R.drawable.icon_arrow_down:R.drawable.icon_arrow_up), null);
            }
        });
        // When change records are present, the header is shown and the nested list gets a new
        // vertical LinearLayoutManager and adapter on each bind; with none, the header is hidden.
        if(bean.changeAppDayAttendTimeDTOList!=null && bean.changeAppDayAttendTimeDTOList.size() > 0){
            Log.i(TAG, "updateData: 渲染子rv");
            rl_duty_change_approve.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The cast requires the context passed to updateData to be an Activity. Any other
            // Context throws ClassCastException here, but only when change records exist.
            DutyChangeAttendanceAdapter subAdapter = new DutyChangeAttendanceAdapter((Activity) context, bean.changeAppDayAttendTimeDTOList);
            recyclerView.setAdapter(subAdapter);
        }else {
            rl_duty_change_approve.setVisibility(View.GONE);
        }
        // Badge letter and colour by schedule type: 1 gives 排; 10, 1001 and 1003 give 加; 3 gives
        // 派. Every other value, 2 included, hides the badge.
        switch (bean.getScheduleType()) {
            //1：正常 2：加班 3：派工
            case 1:
                tvAttendType.setVisibility(View.VISIBLE);
                tvAttendType.setText("排");
                tvAttendType.setBackgroundResource(R.drawable.drawable_circle_23c343);
                break;
            case 10:
            case 1001:
            case 1003:
                tvAttendType.setVisibility(View.VISIBLE);
                tvAttendType.setText("加");
                tvAttendType.setBackgroundResource(R.drawable.drawable_circle_4abde2);
                break;
            case 3:
                tvAttendType.setVisibility(View.VISIBLE);
                tvAttendType.setText("派");
                tvAttendType.setBackgroundResource(R.drawable.drawable_circle_6698ff);
                break;
            default:
                tvAttendType.setVisibility(View.GONE);
                break;
        }

        if (bean.getOvertimeType()>0) {
            tv_type_label.setBackgroundResource(R.drawable.ic_bg_duty_attend_workovertime);
            tv_type_label.setVisibility(View.VISIBLE);
            ll_remark.setVisibility(View.GONE);
        } else if (bean.getScheduleType() == 2) {
            tv_type_label.setBackgroundResource(R.drawable.ic_bg_duty_attend_overtime);
            tv_type_label.setVisibility(View.VISIBLE);
            ll_remark.setVisibility(View.GONE);
        }else if(bean.getScheduleType()==3){
            tv_type_label.setBackgroundResource(R.drawable.ic_bg_duty_attend_dispatch);
            tv_type_label.setVisibility(View.VISIBLE);
        }else if (bean.getScheduleType()==4){
            tv_type_label.setBackgroundResource(R.drawable.ic_bg_duty_attend_leave);
            tv_type_label.setVisibility(View.VISIBLE);
            ll_remark.setVisibility(View.GONE);
        } else {
            tv_type_label.setVisibility(View.GONE);
            ll_remark.setVisibility(View.GONE);
        }
        tv_type_label.setVisibility(View.GONE);
        ll_remark.setVisibility(View.GONE);
        // Location, address, statistics and duty-reason views start hidden so a recycled row keeps
        // nothing from its previous item. The attend-model switch below shows only what its model
        // uses, and an unknown model leaves them all hidden.
        tv_location.setVisibility(View.GONE);
        ll_address_body.setVisibility(View.GONE);
        ll_attendance_stat.setVisibility(View.GONE);
        lin_duty_reason.setVisibility(View.GONE);

        switch (bean.getAttendModelId()) {
            case 4: {//自由上下班
                // Model 4 shows the start location name alone, without getValidRangeShow, unlike
                // models 1 to 3.
                if (!TextUtils.isEmpty(bean.getStartLocationName())) {
                    tv_location.setText(bean.getStartLocationName());
                    tv_location.setVisibility(View.VISIBLE);
                } else {
                    tv_location.setVisibility(View.GONE);
                }
                // Statistics appear only when status is neither 0 nor 1. For example, status 2
                // with schedule type 1 and no overtime shows 实出勤 and 异常 and hides the third label.
                // Schedule type 3 or an overtime type above 0 adds 旷工 and moves 异常 to the third
                // label.
                if(bean.getStatus() != 0 && bean.getStatus() != 1) {
                    tv_stat_time1.setText("实出勤："+DateUtil.formatTime(bean.getActualMinute()));//实际时长
                    if ( bean.getScheduleType() == 3 || bean.getOvertimeType()>0) {
                        tv_stat_time2.setText("旷工：" + DateUtil.formatTime(bean.getAbsenteeismMinute()));//旷工时长
                        tv_stat_time3.setText("异常：" + DateUtil.formatTime(bean.getAbsenceMinute()));//异常时长
                        tv_stat_time3.setVisibility(View.VISIBLE);
                    } else {
                        tv_stat_time2.setText("异常：" + DateUtil.formatTime(bean.getAbsenceMinute()));//异常时长
                        tv_stat_time3.setVisibility(View.GONE);
                    }
                    tv_stat_time2.setVisibility(View.VISIBLE);
                    ll_attendance_stat.setVisibility(View.VISIBLE);
                } else {
                    ll_attendance_stat.setVisibility(View.GONE);
                }
                // Both this button and the reason row open the matter list for this shift's
                // scheduleId, and isFastClick drops repeated taps.
                btnDutyReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtils.isFastClick()) {
                            return;
                        }
                        ARouter.getInstance().build("/attendance/view/apply_matter_list")
                                .withString("scheduleId", bean.scheduleId)
                                .navigation();
                    }
                });
                rl_has_duty_reason.setOnClickListener(view -> {
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/attendance/view/apply_matter_list")
                            .withString("scheduleId", bean.scheduleId)
                            .navigation();
                });
                btnAddDutyReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtils.isFastClick()) {
                            return;
                        }
                        // Fetches the schedule detail asynchronously against the current activity
                        // and opens the apply page only when the returned scheduleId is non-empty.
                        // A failure shows its message as a toast using the bound context.
                        AttendHelper.getScheduleDetail(BaseApplication.getInstance().getCurrentActivity(), bean.scheduleId, new AttendHelper.AttendCallBack() {
                            @Override
                            public void onSuccess(FreeApplyScheduleDTO dto) {
                                if (!TextUtils.isEmpty(dto.getScheduleId())) {
                                    ARouter.getInstance().build("/attendance/view/apply_matter")
                                            .withString("scheduleId", dto.getScheduleId())
                                            .navigation();
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                ToastUtil.showToast(context,msg);
                            }
                        });
                    }
                });

                // Status 0 hides the whole reason area, status 1 shows only the in-progress part,
                // and any other status shows the finished part.
                if (bean.getStatus() == 0) {
                    lin_duty_reason.setVisibility(View.GONE);
                } else {
                    if (bean.getStatus() == 1) {//已刷卡
                        lin_duty_reason.setVisibility(View.VISIBLE);
                        lin_duty_reason_going.setVisibility(View.VISIBLE);
                        ll_duty_reason.setVisibility(View.GONE);
                    } else {//已完成
                        // Today is formatted as yyyy-MM-dd and compared as a string, so attendDate
                        // must use the same form. It must also be non-null here, or equals throws
                        // NullPointerException.
                        String today = DateHelper.formatDate("yyyy-MM-dd", System.currentTimeMillis());
                        boolean isToday = bean.attendDate.equals(today);
                        lin_duty_reason.setVisibility(View.VISIBLE);
                        lin_duty_reason_going.setVisibility(View.GONE);
                        ll_duty_reason.setVisibility(View.VISIBLE);
                        //自由模式是否能点击
                        if (bean.freeApplyStatus == 0) {
                            // freeApplyStatus 0 shows the no-reason text instead of the clickable
                            // reason row; any other value shows the row.
                            rl_has_duty_reason.setVisibility(View.GONE);
                            tv_has_no_duty_reason.setVisibility(View.VISIBLE);
                        } else {
                            rl_has_duty_reason.setVisibility(View.VISIBLE);
                            tv_has_no_duty_reason.setVisibility(View.GONE);
                        }
                        // Overrides the finished layout set just above: the in-progress part
                        // replaces it only when all three conditions hold together.
                        if (isToday && bean.freeModeSet == 2 && bean.freeApplyStatus == 0) {//2、班次计划打卡：打开 当日已打卡，班次已完成，但没有状态
                            lin_duty_reason_going.setVisibility(View.VISIBLE);
                            ll_duty_reason.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            case 3:{//加点*自由工作时长
                // Builds an HTML fragment for Html.fromHtml with labels in one colour, values in
                // another and exception entries in a third. Every line after the first begins with
                // <br/>.
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(bean.getStartLocationName())) {
                    String value = "<font color=" + "\"#4C495B\"" + ">" + "起点：" + "</font><font color=" + "\"#9EABBE\"" + ">" + bean.getStartLocationName() + bean.getValidRangeShow() + "</font>";
                    builder.append(value);
                }
                List<DayAttendApplyScheduleOutsideBean> attendApplyScheduleOutsideDTOList = bean.getAttendApplyScheduleOutsideDTOList();
                if (!Util.isEmpty(attendApplyScheduleOutsideDTOList)) {
                    TextUtils.isEmpty(bean.getOutsideTypeShow());
                    // For each outside entry i, a middle-period line numbered i + 1 is added only
                    // when both its start and end times are non-empty, while the middle-address
                    // line is always added. Example: a start point, one normal entry from 09:00 to
                    // 10:00 and an end point give four lines: 起点, 中间时段1, 中间地址1 and 终点.
                    for (int i = 0; i < attendApplyScheduleOutsideDTOList.size(); i++) {
                        DayAttendApplyScheduleOutsideBean middleBean = attendApplyScheduleOutsideDTOList.get(i);
                        if (!TextUtils.isEmpty(middleBean.getStartTime()) && !TextUtils.isEmpty(middleBean.getEndTime())) {
                            builder.append("<br/>");
                            builder.append("<font color=" + "\"#4C495B\"" + ">" + "中间时段" + (i + 1) + "：" + "</font>");
                            if (middleBean.isException()) {
                                String value = "<font color=" + "\"#d3321b\"" + ">" + middleBean.getStartTime() + "-" + middleBean.getEndTime() + "</font>";
                                builder.append(value);

                            } else {
                                String value = "<font color=" + "\"#9EABBE\"" + ">" + middleBean.getStartTime() + "-" + middleBean.getEndTime() + "</font>";
                                builder.append(value);
                            }

                        }
                        builder.append("<br/>");
                        builder.append("<font color=" + "\"#4C495B\"" + ">" + "中间地址" + (i + 1) + "：" + "</font>");
                        if (middleBean.isException()) {
                            String value = "<font color=" + "\"#d3321b\"" + ">" + middleBean.getStartLocationName() + bean.getValidRangeShow() + "</font>";
                            builder.append(value);
                        } else {
                            String value = "<font color=" + "\"#9EABBE\"" + ">" + middleBean.getStartLocationName() + bean.getValidRangeShow() + "</font>";
                            builder.append(value);
                        }
                    }
                }

                if (!TextUtils.isEmpty(bean.getEndLocationName())) {
                    // The leading <br/> is added only when something comes before the end point,
                    // so the fragment never starts with a blank line.
                    if (!TextUtils.isEmpty(builder)) {
                        String value = "<br/><font color=" + "\"#4C495B\"" + ">" + "终点：" + "</font>"
                                + ("<font color=" + "\"#9EABBE\"" + ">" + bean.getEndLocationName() + bean.getValidRangeShow() + "</font>");
                        builder.append(value);
                    } else {
                        String value = "<font color=" + "\"#4C495B\"" + ">" + "终点：" + "</font><font color=" + "\"#9EABBE\"" + ">" + bean.getEndLocationName() + bean.getValidRangeShow() + "</font>";
                        builder.append(value);
                    }
                }
                // TextUtils.isEmpty reads the StringBuilder as a CharSequence, so an empty builder
                // hides the location view.
                if (!TextUtils.isEmpty(builder)) {
                    tv_location.setText(Html.fromHtml(builder.toString()));
                    tv_location.setVisibility(View.VISIBLE);
                } else {
                    tv_location.setVisibility(View.GONE);
                }

                //自由工时list
                if (bean.getAttendApplyScheduleOutsideDTOList() != null && bean.getAttendApplyScheduleOutsideDTOList().size() > 0) {
                    ll_address_body.setVisibility(View.VISIBLE);
                }
                //更多自由上/下班打卡
                if (bean.getStatus() != 0 && bean.getStatus() != 1) {
                    tv_stat_time1.setText("实出勤：" + DateUtil.formatTime(bean.getActualMinute()));//实际时长
                    if ( bean.getScheduleType() == 3 || bean.getOvertimeType()>0) {
                        tv_stat_time2.setText("旷工：" + DateUtil.formatTime(bean.getAbsenteeismMinute()));//旷工时长
                        tv_stat_time3.setText("异常：" + DateUtil.formatTime(bean.getAbsenceMinute()));//异常时长
                        tv_stat_time3.setVisibility(View.VISIBLE);
                    } else {
                        tv_stat_time2.setText("异常：" + DateUtil.formatTime(bean.getAbsenceMinute()));//异常时长
                        tv_stat_time3.setVisibility(View.GONE);
                    }
                    tv_stat_time2.setVisibility(View.VISIBLE);
                    ll_attendance_stat.setVisibility(View.VISIBLE);
                }else {
                    ll_attendance_stat.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {//加点*班次计划打卡
                // Models 1 and 2 show the start location followed by getValidRangeShow as plain
                // text.
                if (!TextUtils.isEmpty(bean.getStartLocationName())) {
                    tv_location.setVisibility(View.VISIBLE);
                    tv_location.setText(bean.getStartLocationName()+bean.getValidRangeShow());
                } else {
                    tv_location.setVisibility(View.GONE);
                }
                if(bean.getStatus() != 0 && bean.getStatus() != 1) {
                    tv_stat_time1.setText("实出勤："+DateUtil.formatTime(bean.getActualMinute()));//实际时长
                    if ( bean.getScheduleType() == 3 || bean.getOvertimeType()>0) {
                        tv_stat_time2.setText("旷工：" + DateUtil.formatTime(bean.getAbsenteeismMinute()));//旷工时长
                        tv_stat_time3.setText("异常：" + DateUtil.formatTime(bean.getAbsenceMinute()));//异常时长
                        tv_stat_time3.setVisibility(View.VISIBLE);
                    } else {
                        tv_stat_time2.setText("异常：" + DateUtil.formatTime(bean.getAbsenceMinute()));//异常时长
                        tv_stat_time3.setVisibility(View.GONE);
                    }
                    tv_stat_time2.setVisibility(View.VISIBLE);
                    ll_attendance_stat.setVisibility(View.VISIBLE);
                }else {
                    ll_attendance_stat.setVisibility(View.GONE);
                }
                break;
            }

            case 1: {//加点*多点打卡
                if (!TextUtils.isEmpty(bean.getStartLocationName())) {
                    tv_location.setVisibility(View.VISIBLE);
                    tv_location.setText(bean.getStartLocationName()+bean.getValidRangeShow());
                } else {
                    tv_location.setVisibility(View.GONE);
                }
                if(bean.getStatus() != 0 && bean.getStatus() != 1) {
                    tv_stat_time1.setText("实出勤："+DateUtil.formatTime(bean.getActualMinute()));//实际时长
                    // Unlike models 2 to 4, only schedule type 3 adds the absenteeism line here;
                    // overtime type is not checked.
                    if (bean.getScheduleType() == 3 ) {
                        tv_stat_time2.setText("旷工：" + DateUtil.formatTime(bean.getAbsenteeismMinute()));//旷工时长
                        tv_stat_time3.setText("异常：" + DateUtil.formatTime(bean.getAbsenceMinute()));//异常时长
                        tv_stat_time3.setVisibility(View.VISIBLE);
                    } else {
                        tv_stat_time2.setText("异常：" + DateUtil.formatTime(bean.getAbsenceMinute()));//异常时长
                        tv_stat_time3.setVisibility(View.GONE);
                    }
                    tv_stat_time2.setVisibility(View.VISIBLE);
                    ll_attendance_stat.setVisibility(View.VISIBLE);
                }else {
                    ll_attendance_stat.setVisibility(View.GONE);
                }
                break;
            }
            case 0: {
                // Model 0 shows only the approved duration from getActualMinute, with no status
                // check, and hides the other two labels.
                tv_stat_time1.setText("核准时长："+DateUtil.formatTime(bean.getActualMinute()));
                tv_stat_time2.setVisibility(View.GONE);
                tv_stat_time3.setVisibility(View.GONE);
                ll_attendance_stat.setVisibility(View.VISIBLE);
                break;
            }
            // Unknown models leave every view the reset hid still hidden.
            default: {

            }
        }



        LogX.e("------Duty---"+bean.getSignStatus()+"---"+bean.isInSignInRange()+"---"+bean.getStartTime());

        // Both buttons start hidden, so models outside 1 to 4 never show either one.
        btn_control_sign_in.setVisibility(View.GONE);
        btn_control_sign_out.setVisibility(View.GONE);
        if (bean.getAttendModelId() == 1
                || bean.getAttendModelId() == 2
                || bean.getAttendModelId() == 3
                || bean.getAttendModelId() == 4
        ) {
            // Sign-out is checked first and wins when both could apply; it needs sign status 2,
            // showSignOutBtn, and status 1 or 2. Sign-in needs sign status 1, isNewInSignInRange,
            // and getIsCanStartSign equal to 1. Otherwise neither button shows.
            if (bean.getSignStatus() == 2 && bean.showSignOutBtn() && (bean.getStatus() == 2 || bean.getStatus() == 1)) {
                //签退
                btn_control_sign_out.setTag(bean);
                btn_control_sign_out.setVisibility(View.VISIBLE);
                btn_control_sign_in.setVisibility(View.GONE);
                btn_control_sign_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the bean stored in the tag at bind time. The code passed with it
                        // is 3 for sign-out and 1 for sign-in, and a null listener makes the tap
                        // do nothing.
                        DayAttendInfoBean bean = (DayAttendInfoBean) v.getTag();
                        if (mListener != null)
                            mListener.signOut(bean, "3");
                    }
                });
            } else if (bean.getSignStatus() == 1 && bean.isNewInSignInRange() && bean.getIsCanStartSign() == 1) {
                //签到
                btn_control_sign_in.setTag(bean);
                btn_control_sign_in.setVisibility(View.VISIBLE);
                btn_control_sign_out.setVisibility(View.GONE);
                btn_control_sign_in.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DayAttendInfoBean bean = (DayAttendInfoBean) v.getTag();
                        if (mListener != null)
                            mListener.signIn(bean, "1");
                    }
                });
            } else {
                //全部隐藏
                btn_control_sign_in.setVisibility(View.GONE);
                btn_control_sign_out.setVisibility(View.GONE);
            }
        }
        // tv_state列表展示的状态（迟到旷工 已完成等）
        if (bean.getStatusName()!=null) {
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setText(bean.getStatusName());
        }else{
            tv_state.setVisibility(View.GONE);
        }
    }
}
