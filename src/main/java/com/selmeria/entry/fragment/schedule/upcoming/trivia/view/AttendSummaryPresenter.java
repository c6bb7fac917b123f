/*
 * Loads attendance records for one date and hands them to its view. The date defaults to today and
 * is changed through setCurrentDateStr before a fetch. The fragment's onResume, its date picker
 * and ScheduleItemSaveHelper's onRefresh all call fetchAttendData.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.view;

import com.selmeria.entry.fragment.schedule.ScheduleItemSaveHelper;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.view.model.AttendLookModel;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AttendSummaryPresenter implements ScheduleItemSaveHelper.OnRefreshListener {
    private AttendSummaryView mAttendSummaryView;
    private List<AttendLookModel> mAttendLookModels = new ArrayList<>();
    /**
     * Request date in TimeUtils.s_format form, sent as the startDate parameter.
     */
    private String mCurrentDateStr;

    public AttendSummaryPresenter(AttendSummaryView view) {
        mAttendSummaryView = view;
        mCurrentDateStr = TimeUtils.s_format.format(new Date());
        ScheduleItemSaveHelper.getInstance().addRefreshListener(this);
    }

    public void fetchAttendData(boolean showProgress) {
        if (showProgress) {
            // Progress is shown only when requested, and both callbacks dismiss it under the same
            // flag.
            mAttendSummaryView.showProgress("正在加载数据...");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("startDate", mCurrentDateStr);
        HttpManager.doGet("ideal-new-attend/api/attend/look/getCheckingAndHistoryList", params, new RxCallback(
                mAttendSummaryView.getContext(), false
        ) {
            @Override
            public void onSuccess(RxResult result) {
                if (showProgress) {
                    mAttendSummaryView.dismissProgress();
                }
                if (result.isSuccess()) {
                    // Replaces the list object instead of refilling it, so the view must re-read
                    // it through getAttendLookModels.
                    mAttendLookModels = result.getList(AttendLookModel[].class);
                    mAttendSummaryView.notifyDataChanged();
                } else {
                    mAttendSummaryView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors only close the progress dialog; the current list stays unchanged.
                if (showProgress) {
                    mAttendSummaryView.dismissProgress();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        fetchAttendData(false);
    }


    public List<AttendLookModel> getAttendLookModels() {
        return mAttendLookModels;
    }

    public void setCurrentDateStr(String currentDateStr) {
        mCurrentDateStr = currentDateStr;
    }
}
