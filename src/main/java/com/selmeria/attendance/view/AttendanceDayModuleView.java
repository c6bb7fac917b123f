/*
 * Footer of a single day's attendance detail, showing action rows whose visibility is driven by a
 * DayAttendDetailBean. updateData stores the bean and the date, shows or hides each row, and
 * attaches listeners that route through ARouter to apply or cancel pages. Listeners read the
 * stored date when clicked, not when attached. When two or more of the cancel-attend,
 * cancel-dispatch and cancel-overtime flags are set, one combined row replaces their single rows
 * and opens a choice dialog. If nothing relevant is shown, an empty placeholder replaces the body.
 */
package com.selmeria.attendance.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.attendance.activity.AskLeaveCancelApplyActivity;
import com.syderen.attendance.view.DutyCancelDialogFragment;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.entity.DayAttendDetailBean;
import com.selmeria.common.utils.TimeUtil;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class AttendanceDayModuleView extends ViewContainer {

    RelativeLayout rl_footprint;//轨迹
    RelativeLayout rl_dynamic_track;//动态轨迹
    RelativeLayout rl_abnormal_apply; //异常申请
    RelativeLayout rl_cancel_schedule; //撤销申请
    RelativeLayout rl_cancel_apply;//撤销多个申请
    RelativeLayout rl_cancel_overtime;//撤销加班申请
    RelativeLayout rl_cancel_ask_leave;//撤销请假申请
    RelativeLayout rl_cancel_dispatch;//撤销外派申请
    /**
     * Kept for its FragmentManager, which the combined cancel dialog needs.
     */
    FragmentActivity activity;
    TextView btn_apply_schedule; //申请排班
    /**
     * Set only by updateData; a click before the first updateData sends a null date.
     */
    String date;
    DayAttendDetailBean mScheduleBean;

    private RelativeLayout rl_empty;
    private LinearLayout ll_body;

    public AttendanceDayModuleView(FragmentActivity app) {
        super(app);
        this.activity = app;
        // initView relies on rootView being available once the superclass constructor returns.
        initView();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.view_duty_attendance_day_footer;
    }


    private void initView() {
        rl_footprint = (RelativeLayout) rootView.findViewById(R.id.rl_footprint);
        rl_dynamic_track = (RelativeLayout) rootView.findViewById(R.id.rl_dynamic_track);
        rl_abnormal_apply = (RelativeLayout) rootView.findViewById(R.id.rl_abnormal_apply);
        rl_cancel_schedule = (RelativeLayout) rootView.findViewById(R.id.rl_cancel_schedule);
        rl_cancel_apply = (RelativeLayout) rootView.findViewById(R.id.rl_cancel_apply);
        rl_cancel_overtime = (RelativeLayout) rootView.findViewById(R.id.rl_cancel_overtime);
        rl_cancel_ask_leave = (RelativeLayout) rootView.findViewById(R.id.rl_cancel_ask_leave);
        rl_cancel_dispatch = (RelativeLayout) rootView.findViewById(R.id.rl_cancel_dispatch);
        rl_empty = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        ll_body = (LinearLayout) rootView.findViewById(R.id.ll_body);
        btn_apply_schedule = (TextView) rootView.findViewById(R.id.btn_apply_schedule);

        rl_cancel_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreCancelDialog();
            }
        });
        // This listener is attached once here, unlike the other rows, whose listeners are attached
        // in their show methods; the date is read at click time.
        rl_cancel_overtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/rn/page")
                        .withString("routePath", "/duty/apply/overtimeCancel")
                        .withString("date", date)
                        .navigation();
            }
        });
    }

    /**
     * 一式多项弹窗
     */
    private void showMoreCancelDialog() {
        // The dialog is built from the bean of the most recent updateData.
        DutyCancelDialogFragment dialogFragment = new DutyCancelDialogFragment(mScheduleBean);
        dialogFragment.show(activity.getSupportFragmentManager(), "dialogFragment");
        dialogFragment.setListener((item) -> {
            // Choice 1 goes to the schedule-cancel page (type 1), choice 2 to the dispatch-cancel
            // page (type 2), and choice 3 to overtime cancel; any other value is ignored and the
            // dialog stays open.
            switch (item) {
                case 1:
                    dialogFragment.dismiss();
                    ARouter.getInstance().build("/gwyattend/cancel_more_schedule")
                            .withInt("type", 1)
                            .withString("date", date)
                            .navigation();
                    break;
                case 2:
                    dialogFragment.dismiss();
                    ARouter.getInstance().build("/gwyattend/cancel_more_schedule")
                            .withInt("type", 2)
                            .withString("date", date)
                            .navigation();
                    break;
                case 3:
                    dialogFragment.dismiss();
                    ARouter.getInstance().build("/rn/page")
                            .withString("routePath", "/duty/apply/overtimeCancel")
                            .withString("date", date)
                            .navigation();
                    break;
            }
        });
    }

    /**
     * The apply-schedule button has no handler until a caller supplies one here.
     */
    public void setApplyScheduleOnClick(View.OnClickListener onClickListener) {
        btn_apply_schedule.setOnClickListener(onClickListener);
    }

    public void hideFootprint() {
        rl_footprint.setVisibility(View.GONE);
    }

    public void showFootprint(String date) {
        rl_footprint.setVisibility(View.VISIBLE);
        // Each show call replaces the previous listener, so calling updateData repeatedly does not
        // stack handlers; this one captures the date parameter and reads the user info at click
        // time.
        rl_footprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/attendance/activity_footprint")
                        .withString("date_or_time", date)
                        .withString("where_from_footpoint", "from_day_attendance")
                        .withString("user_id", UserInfoBean.getInstance().getUserId())
                        .withString("sk_user_id", UserInfoBean.getInstance().getSkUserId())
                        .withString("name", UserInfoBean.getInstance().getUserName())
                        .withString("url", UserInfoBean.getInstance().getPortraitUrl())
                        .navigation();
            }
        });
    }


    public void hideAbnormalApply() {
        rl_abnormal_apply.setVisibility(View.GONE);
    }

    public void showAbnormalApply() {
        rl_abnormal_apply.setVisibility(View.VISIBLE);
        rl_abnormal_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/attendance/view/apply_abnormal")
                        .withString("date", date)
                        .navigation();
            }
        });
    }

    public void hideCancelSchedule() {
        rl_cancel_schedule.setVisibility(View.GONE);
    }

    public void showCancelSchedule() {
        rl_cancel_schedule.setVisibility(View.VISIBLE);
        rl_cancel_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/gwyattend/cancel_more_schedule")
                        .withInt("type", 1)
                        .withString("date", date)
                        .navigation();
            }
        });
    }

    public void hideCancelAskLeave() {
        rl_cancel_ask_leave.setVisibility(View.GONE);
    }

    public void showCancelAskLeave() {
        rl_cancel_ask_leave.setVisibility(View.VISIBLE);
        rl_cancel_ask_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container's context is cast to Activity, so this fails if the context is not
                // an Activity.
                AskLeaveCancelApplyActivity.gotoActivity((Activity) context, date);
            }
        });
    }

    public void hideCancelDispatch() {
        rl_cancel_dispatch.setVisibility(View.GONE);
    }

    public void showCancelDispatch() {
        rl_cancel_dispatch.setVisibility(View.VISIBLE);
        rl_cancel_dispatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/gwyattend/cancel_more_schedule")
                        .withInt("type", 2)
                        .withString("date", date)
                        .navigation();
            }
        });
    }

    /**
     * A null bean leaves every row as it was.
     */
    public void updateData(DayAttendDetailBean bean, String date) {
        if (bean == null) {
            return;
        }

        // Only the size of the list is used; it counts the set flags among cancel-attend,
        // cancel-dispatch and cancel-overtime, while cancel-leave is never counted.
        List<Boolean> funcList = new ArrayList<>();
        if (bean.isIfCancelAttend()) {
            funcList.add(true);
        }
        if (bean.isIfCancelDispatch()) {
            funcList.add(true);
        }
        if (bean.ifCancelOverTime) {
            funcList.add(true);
        }

        // The dynamic-track row exists only when the date, parsed by TimeUtils.s_str_2_long, falls
        // on today.
        if (TimeUtil.isToday(TimeUtils.s_str_2_long(date))) {
            rl_dynamic_track.setVisibility(View.VISIBLE);
            rl_dynamic_track.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/attendance/track")
                            .navigation();
                }
            });
        } else {
            rl_dynamic_track.setVisibility(View.GONE);
        }
        mScheduleBean = bean;
        this.date = date;
        if (bean.isPoint()) {
            showFootprint(date);
        } else {
            hideFootprint();
        }
        if (bean.isException()) {
            showAbnormalApply();
        } else {
            hideAbnormalApply();
        }
        // The schedule and dispatch visibility set here is overwritten by the combined-row block
        // below; only the leave row keeps what these calls set.
        if (bean.isIfCancelAttend()) {
            showCancelSchedule();
        } else {
            hideCancelSchedule();
        }
        if (bean.isIfCancelLeave()) {
            showCancelAskLeave();
        } else {
            hideCancelAskLeave();
        }
        if (bean.isIfCancelDispatch()) {
            showCancelDispatch();
        } else {
            hideCancelDispatch();
        }
        //2个及以上开启一式多项并关闭单个的，否则取消一式多项，开启单个的
        if (funcList.size() >= 2) {
            // For example, cancel-attend plus cancel-overtime gives a count of 2, so the combined
            // row shows and the three single rows hide, while the leave row stays as set above.
            rl_cancel_apply.setVisibility(View.VISIBLE);
            rl_cancel_dispatch.setVisibility(View.GONE);
            rl_cancel_schedule.setVisibility(View.GONE);
            rl_cancel_overtime.setVisibility(View.GONE);
        } else {
            rl_cancel_apply.setVisibility(View.GONE);
            // The overtime row has no show or hide method, so this branch is its only visibility
            // control.
            rl_cancel_dispatch.setVisibility(bean.isIfCancelDispatch() ? View.VISIBLE : View.GONE);
            rl_cancel_schedule.setVisibility(bean.isIfCancelAttend() ? View.VISIBLE : View.GONE);
            rl_cancel_overtime.setVisibility(bean.ifCancelOverTime ? View.VISIBLE : View.GONE);
        }

        // The body shows for attend-time entries or for a visible abnormal or footprint row;
        // cancel and dynamic-track rows do not count, so a day with only cancel flags and no
        // entries shows the placeholder.
        if ((bean.getAttendDateTimeDTOList() != null && !bean.getAttendDateTimeDTOList().isEmpty()) || rl_abnormal_apply.getVisibility() != View.GONE || rl_footprint.getVisibility() != View.GONE) {
            ll_body.setVisibility(View.VISIBLE);
            rl_empty.setVisibility(View.GONE);
        } else {
            ll_body.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
        }
    }
}
