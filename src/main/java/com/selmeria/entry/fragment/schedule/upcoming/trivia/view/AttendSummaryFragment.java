/*
 * Shows attendance records for a chosen day. A date label opens a date picker, and two links open
 * the statistics and detail screens. The presenter created in onCreate registers itself with
 * ScheduleItemSaveHelper and is removed in onDestroy. initView wires the widgets and binds the
 * presenter's current list. onResume and each picked date trigger a fetch, and the presenter
 * replies through notifyDataChanged or showMessage. The nested adapter turns each record into a
 * time range, duration, organisation path, location, a combined type/mode/status label and an
 * approval label.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syderen.attendance.DutyStatisticsActivity;
import com.selmeria.base.BaseFragment;
import com.selmeria.common.view.DateUtil;
import com.selmeria.entry.fragment.schedule.ScheduleItemSaveHelper;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.view.model.AttendLookModel;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.view.model.AttendUserInfo;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.util.TimeUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 主要是考勤相关，展示与考勤相关的总览信息
 */
public class AttendSummaryFragment extends BaseFragment implements AttendSummaryView {

    TextView tvAttendTimeSel;
    TextView tvAttendStatistics;
    RecyclerView rvAttend;
    TextView tvAttendDetail;

    private AttendAdaptor mAttendAdaptor;
    private AttendSummaryPresenter mAttendSummaryPresenter;
    /**
     * Display format for the date label only; the date sent to the server is formatted separately
     * with TimeUtils.s_format.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public static AttendSummaryFragment newInstance() {
        Bundle bundle = new Bundle();
        AttendSummaryFragment attendSummaryFragment = new AttendSummaryFragment();
        attendSummaryFragment.setArguments(bundle);
        return attendSummaryFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attend_summary;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAttendSummaryPresenter = new AttendSummaryPresenter(this);
    }

    @Override
    public void initView(View rootView) {
        tvAttendTimeSel = rootView.findViewById(R.id.tv_attend_time_sel);
        tvAttendStatistics = rootView.findViewById(R.id.tv_attend_statistics);
        rvAttend = rootView.findViewById(R.id.rv_attend);
        tvAttendDetail = rootView.findViewById(R.id.tv_attend_detail);

        // The label starts at today, matching the presenter's initial query date.
        String tmp = dateFormat.format(new Date());
        tvAttendTimeSel.setText(tmp);
        tvAttendTimeSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String s = dateFormat.format(date);
                        tvAttendTimeSel.setText(s);
                        // The query date must be set before fetchAttendData, which reads it when
                        // building the request. Passing true shows a progress dialog for this
                        // user-started load.
                        mAttendSummaryPresenter.setCurrentDateStr(TimeUtils.s_format.format(date));
                        mAttendSummaryPresenter.fetchAttendData(true);
                    }
                });
                // The flags follow year, month, day, hour, minute, second, so only the date
                // columns are offered.
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                timePickerBuilder.build().show();
            }
        });
        tvAttendStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DutyStatisticsActivity.gotoActivity(mActivity);
            }
        });
        tvAttendDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/attend/view/detail").navigation(mActivity);
            }
        });
        mAttendAdaptor = new AttendAdaptor(R.layout.item_t_attend_summary);
        rvAttend.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_t_attend_item_divider));
        rvAttend.addItemDecoration(dividerItemDecoration);
        rvAttend.setAdapter(mAttendAdaptor);
        // Binds the presenter's current list, which is empty until the first fetch returns.
        mAttendAdaptor.setList(mAttendSummaryPresenter.getAttendLookModels());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Silent refresh on every resume, without a progress dialog.
        mAttendSummaryPresenter.fetchAttendData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in the presenter's constructor, so the singleton helper
        // stops calling back into this presenter.
        ScheduleItemSaveHelper.getInstance().removeRefreshListener(mAttendSummaryPresenter);
    }

    @Override
    public void notifyDataChanged() {
        // Reads through the getter rather than keeping a reference, because the presenter replaces
        // its list object on each successful fetch.
        mAttendAdaptor.setList(mAttendSummaryPresenter.getAttendLookModels());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Single-layout adapter; all rendering happens in convert and its helper.
     */
    private class AttendAdaptor extends BaseQuickAdapter<AttendLookModel, BaseViewHolder> {

        public AttendAdaptor(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, AttendLookModel attendLookModel) {
            // The time range is rendered as "start ~ end" through MessageFormat; for example,
            // 08:00 and 12:00 give 08:00 ~ 12:00.
            holder.setText(R.id.tv_time, MessageFormat.format("{0} ~ {1}", attendLookModel.getStartTime(),
                    attendLookModel.getEndTime()));
            // The planned duration is held in minutes; DateUtil.formatTime turns it into display
            // text.
            holder.setText(R.id.tv_duration, DateUtil.formatTime(attendLookModel.getPlanMinute()));
            AttendUserInfo attendUserInfo = attendLookModel.getUserInfo();
            // The organisation path joins org, department and post names with slashes; a record
            // without user info shows an empty line.
            holder.setText(R.id.tv_org, attendUserInfo != null ? attendUserInfo.getOrgName() + "/" +
                    attendUserInfo.getDepartmentName() + "/" + attendUserInfo.getPostName() : "");
            // A null or empty start location both render as an empty string.
            holder.setText(com.selmeria.common.R.id.tv_address, !TextUtils.isEmpty(attendLookModel.getStartLocationName()) ?
                    attendLookModel.getStartLocationName() : "");

            renderAttendTypeStatus(holder, attendLookModel);

            // Approval label: waitCheck true shows the unapproved text, false shows the approved
            // text.
            holder.setText(R.id.tv_status, attendLookModel.isWaitCheck() ? "未审批" : "已审批");
        }

        /**
         * Builds a three-part label "schedule type/attend mode/status" from three code fields.
         * Unknown codes leave their part blank but the slashes stay. So scheduleType 2,
         * attendModelId 3 and status 1 give 加时/外勤/进行中, while scheduleType 9 with the same others
         * gives /外勤/进行中.
         */
        private void renderAttendTypeStatus(BaseViewHolder holder, AttendLookModel model) {
            StringBuilder sb = new StringBuilder();
            int scheduleType = model.getScheduleType();
            switch (scheduleType) {
                case 1:
                    sb.append("排班");
                    break;
                case 2:
                    sb.append("加时");
                    break;
                case 3:
                    sb.append("派班");
                    break;
                case 4:
                    sb.append("请假");
                    break;
                default:
                    break;
            }
            sb.append("/");
            int attendModelId = model.getAttendModelId();
            switch (attendModelId) {
                case 0:
                    sb.append("加时");
                    break;
                case 1:
                    sb.append("打卡");
                    break;
                case 2:
                    sb.append("断点模式");
                    break;
                case 3:
                    sb.append("外勤");
                    break;
                case 4:
                    sb.append("自由模式");
                    break;
                case 5:
                    sb.append("请假");
                    break;
                default:
                    break;
            }
            sb.append("/");
            int status = model.getStatus();
            switch (status) {
                case 0:
                    sb.append("未开始");
                    break;
                case 1:
                    sb.append("进行中");
                    break;
                case 2:
                    sb.append("时段已结束");
                    break;
                case 3:
                    sb.append("已核准");
                    break;
                case 4:
                    sb.append("未申诉");
                    break;
                case 5:
                    sb.append("申诉中");
                    break;
                case 6:
                    sb.append("申诉完成");
                    break;
                case 7:
                    sb.append("未审核");
                    break;
                case 8:
                    sb.append("待核准");
                    break;
                default:
                    break;
            }
            // The target view id comes from another module's R class.
            holder.setText(com.selmeria.affair.R.id.tv_attend_type, sb.toString());
        }
    }
}
