/*
 * Loads one day's summary and shows it in a dialog. fetchAndShowData shows a progress indicator
 * and sends the chosen date to the simpleDay endpoint. On either kind of reply it dismisses the
 * indicator first. A successful result is read into a detail model, and its conference, memo and
 * attendance lists each fill one text view of an inflated dialog. A failed result or a network
 * error only shows the message. All view access goes through the schedule presenter passed to the
 * constructor.
 */
package com.selmeria.entry.fragment.schedule.convert.calendar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selmeria.common.view.DateUtil;
import com.selmeria.entry.fragment.model.CalendarDetailModel;
import com.selmeria.entry.fragment.model.MeetSummaryModel;
import com.selmeria.entry.fragment.schedule.SchedulePresenter;
import com.selmeria.entry.fragment.schedule.model.AttendSummaryModel;
import com.selmeria.entry.fragment.schedule.model.MScheduleModel;
import com.selmeria.entry.gwy.R;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.sk.weichat.util.TimeUtils;

import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Description 日历中心
 */
public class CalendarPresenter {
    /**
     * Supplies the context, progress indicator, messages and dialog owner for every request.
     */
    private SchedulePresenter mSchedulePresenter;

    public CalendarPresenter(SchedulePresenter schedulePresenter) {
        this.mSchedulePresenter = schedulePresenter;
    }

    /**
     * Called for each clicked date, so each click sends its own request and can open its own
     * dialog.
     */
    public void fetchAndShowData(LocalDate localDate) {
        mSchedulePresenter.getScheduleView().showProgress("正在加载数据...");
        Map<String, Object> params = new HashMap<>();
        // Only startDate is sent, built by DateHelper from the year, month and day of the given
        // date.
        params.put("startDate", DateHelper.getFormatDate(localDate.getYear(), localDate.getMonthOfYear(), localDate.getDayOfMonth()));
        HttpManager.doGet("ideal-new-attend/api/schedule/simpleDay", params,
                new RxCallback(mSchedulePresenter.getScheduleView().getContext(), false) {

                    @Override
                    public void onSuccess(RxResult rxResult) {
                        // Dismissed before the result is checked, so the indicator goes away for
                        // both success and failure results.
                        mSchedulePresenter.getScheduleView().dismissProgress();
                        if (rxResult.isSuccess()) {
                            CalendarDetailModel calendarDetailModel = rxResult.getData(CalendarDetailModel.class);
                            AlertDialog.Builder builder = new AlertDialog.Builder(mSchedulePresenter.getScheduleView().getContext());
                            View view = LayoutInflater.from(mSchedulePresenter.getScheduleView().getContext()).inflate(R.layout.dialog_schedule_all_summary, null);
                            builder.setView(view);
                            final AlertDialog alertDialog = builder.create();
                            // A transparent window background removes the default dialog frame, so
                            // only the inflated layout's own drawing shows.
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // The close icon is the only dismiss action wired here.
                            view.findViewById(io.realm.react.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            TextView tvDate = view.findViewById(R.id.tv_date);
                            // The header joins year, month and day with the Chinese unit
                            // characters; Joda's getters give plain numbers, so month and day are
                            // not zero padded.
                            tvDate.setText(localDate.getYear() + "年" + localDate.getMonthOfYear() + "月" + localDate.getDayOfMonth() + "日");
                            TextView tvMeetSummary = view.findViewById(R.id.tv_meet_summary);
                            // A null or empty list shows a placeholder text instead of leaving the
                            // view blank.
                            if (calendarDetailModel.getConference() == null || calendarDetailModel.getConference().isEmpty()) {
                                tvMeetSummary.setText("暂无会议");
                            } else {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < calendarDetailModel.getConference().size(); i++) {
                                    MeetSummaryModel meetSummaryModel = calendarDetailModel.getConference().get(i);
                                    // The last entry, or a lone one, gets no trailing newline, so
                                    // N meetings fill exactly N lines. The start time is passed to
                                    // new Date, so it is read as epoch milliseconds and formatted
                                    // with friendly_format1.
                                    if (i == calendarDetailModel.getConference().size() - 1 || calendarDetailModel.getConference().size() <= 1) {
                                        stringBuilder.append(TimeUtils.friendly_format1.format(new Date(meetSummaryModel.getStartTime())));
                                        stringBuilder.append("  ");
                                        stringBuilder.append(meetSummaryModel.getName());
                                    } else {
                                        stringBuilder.append(TimeUtils.friendly_format1.format(new Date(meetSummaryModel.getStartTime())));
                                        stringBuilder.append("  ");
                                        stringBuilder.append(meetSummaryModel.getName());
                                        stringBuilder.append("\n");
                                    }
                                }
                                tvMeetSummary.setText(stringBuilder.toString());
                            }
                            TextView tvScheduleSummary = view.findViewById(R.id.tv_schedule_summary);
                            // Memos use the same layout: time text, two spaces, then content, one
                            // per line, with no newline after the last.
                            if (calendarDetailModel.getMemo() == null || calendarDetailModel.getMemo().isEmpty()) {
                                tvScheduleSummary.setText("暂无日程");
                            } else {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < calendarDetailModel.getMemo().size(); i++) {
                                    MScheduleModel mScheduleModel = calendarDetailModel.getMemo().get(i);
                                    if (i == calendarDetailModel.getMemo().size() - 1 || calendarDetailModel.getMemo().size() <= 1) {
                                        stringBuilder.append(mScheduleModel.getTime());
                                        stringBuilder.append("  ");
                                        stringBuilder.append(mScheduleModel.getContent());
                                    } else {
                                        stringBuilder.append(mScheduleModel.getTime());
                                        stringBuilder.append("  ");
                                        stringBuilder.append(mScheduleModel.getContent());
                                        stringBuilder.append("\n");
                                    }
                                }
                                tvScheduleSummary.setText(stringBuilder.toString());
                            }
                            TextView tvAttendSummary = view.findViewById(com.selmeria.affair.R.id.tv_attend_summary);
                            // Each shift is shown as "start ~ end(duration)". The duration comes
                            // from DateUtil.formatTime on the planned minutes, and every shift
                            // except the last is followed by a newline after the closing bracket.
                            if (calendarDetailModel.getAttendSchedules() == null || calendarDetailModel.getAttendSchedules().isEmpty()) {
                                tvAttendSummary.setText("暂无排班");
                            } else {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < calendarDetailModel.getAttendSchedules().size(); i++) {
                                    AttendSummaryModel attendSummaryModel = calendarDetailModel.getAttendSchedules().get(i);
                                    if (i == calendarDetailModel.getAttendSchedules().size() - 1 || calendarDetailModel.getAttendSchedules().size() <= 1) {
                                        stringBuilder.append(MessageFormat.format("{0} ~ {1}",attendSummaryModel.getStartTime(),attendSummaryModel.getEndTime()));
                                        stringBuilder.append("(");
                                        stringBuilder.append(DateUtil.formatTime(attendSummaryModel.getPlanMinute()));
                                        stringBuilder.append(")");
                                    } else {
                                        stringBuilder.append(MessageFormat.format("{0} ~ {1}",attendSummaryModel.getStartTime(),attendSummaryModel.getEndTime()));
                                        stringBuilder.append("(");
                                        stringBuilder.append(DateUtil.formatTime(attendSummaryModel.getPlanMinute()));
                                        stringBuilder.append(")\n");
                                    }
                                }
                                tvAttendSummary.setText(stringBuilder.toString());
                            }
                            // The dialog is shown only after all three sections are filled.
                            alertDialog.show();
                        } else {
                            // A failed result shows the server message and opens no dialog.
                            mSchedulePresenter.getScheduleView().showMessage(rxResult.getMessage());
                        }

                    }

                    @Override
                    public void onError(int i, String s) {
                        // A network error also clears the indicator before the error text is
                        // shown.
                        mSchedulePresenter.getScheduleView().dismissProgress();
                        mSchedulePresenter.getScheduleView().showMessage(s);
                    }
                });
    }

}
