/*
 * Fetches meetings for the current date from the daily conference endpoint and caches them for
 * MeetConvert to read. On success it stores the parsed list and calls partRefresh(4, false) on the
 * SchedulePresenter. On a failed result or an error it shows the message through the schedule view
 * and keeps the previous list.
 */
package com.selmeria.entry.fragment.schedule.convert.meet;

import com.selmeria.entry.fragment.model.MeetSummaryModel;
import com.selmeria.entry.fragment.schedule.SchedulePresenter;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.util.TimeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MeetPresenter {

    private SchedulePresenter mSchedulePresenter;
    /**
     * Null until the first successful response; each later success replaces the whole list.
     */
    private List<MeetSummaryModel> mMeetSummaryModels;

    public MeetPresenter(SchedulePresenter schedulePresenter) {
        this.mSchedulePresenter = schedulePresenter;

    }

    public void fetchMeet() {
        HashMap<String, Object> parameters = new HashMap<>();
        // The start date is today's date in s_format, taken at the moment the request is made.
        parameters.put("startDate", TimeUtils.s_format.format(new Date()));
        HttpManager.doGet("ideal-new-attend/api/schedule/dailyConference/find", parameters, new RxCallback(mSchedulePresenter.getScheduleView().getContext(),false) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    mMeetSummaryModels = result.getList(MeetSummaryModel[].class);
                    mSchedulePresenter.partRefresh(4, false);
                } else {
                    mSchedulePresenter.getScheduleView().showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int errno, String strMsg) {
                mSchedulePresenter.getScheduleView().showMessage(strMsg);
            }
        });

    }

    public List<MeetSummaryModel> getMeetSummaryModels() {
        return mMeetSummaryModels;
    }
}
