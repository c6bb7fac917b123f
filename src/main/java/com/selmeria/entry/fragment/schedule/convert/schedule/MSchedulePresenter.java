/*
 * Fetches today's memos from the memo find endpoint and caches them for MScheduleConvert. On
 * success it stores the parsed list and calls partRefresh(3, false), the same number
 * CreateMSchPresenter broadcasts after adding a memo. On a failed result or an error it shows the
 * message and keeps the previous list.
 */
package com.selmeria.entry.fragment.schedule.convert.schedule;

import com.selmeria.entry.fragment.schedule.SchedulePresenter;
import com.selmeria.entry.fragment.schedule.model.MScheduleModel;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.util.TimeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MSchedulePresenter {

    private SchedulePresenter mSchedulePresenter;

    /**
     * Null until the first successful fetch; each later success replaces it.
     */
    private List<MScheduleModel> mScheduleModels;

    public MSchedulePresenter(SchedulePresenter schedulePresenter) {
        this.mSchedulePresenter = schedulePresenter;
    }

    public void fetchSchedule() {
        HashMap<String, Object> parameters = new HashMap<>();
        // Only the start date is sent, as today's date in s_format.
        parameters.put("startDate", TimeUtils.s_format.format(new Date()));

        HttpManager.doGet("ideal-new-attend/api/schedule/memo/find", parameters, new RxCallback(mSchedulePresenter.getScheduleView().getContext(),false) {

            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {

                    mScheduleModels = result.getList(MScheduleModel[].class);
                    mSchedulePresenter.partRefresh(3, false);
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

    public List<MScheduleModel> getScheduleModels() {
        return mScheduleModels;
    }
}
