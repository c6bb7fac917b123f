/*
 * Fills the almanac row with its yi and ji lists. When the row's model asks for a refresh, convert
 * starts a GET for the taboo info. On success the callback stores the result in a field and calls
 * partRefresh for the yellow calendar item type, so a later bind can read the stored data. Until
 * the first successful reply, convert leaves the row's text views untouched.
 */
package com.selmeria.entry.fragment.schedule.convert;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.entry.fragment.schedule.SchedulePresenter;
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel;
import com.selmeria.entry.fragment.schedule.model.YellowCalendarModel;
import com.selmeria.entry.gwy.R;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 黄历
 */
public class YellowCalendarConvert implements IScheduleConvert {

    /**
     * Last successful reply; stays null until the first request succeeds, and it survives across
     * binds because the factory reuses this instance.
     */
    private YellowCalendarModel mYellowCalendarModel;

    @Override
    public void convert(SchedulePresenter schedulePresenter, BaseViewHolder baseViewHolder, BaseUpdateModel model) {
        // The flag is cleared right after the request starts, so further binds before the reply do
        // not send more requests.
        if (model.isNeedRefresh()) {
            getYiji(schedulePresenter);
            model.setNeedRefresh(false);
        }
        // Items arrive separated by '、'. Each item is followed by three spaces, except the fourth,
        // which ends with a line break, and the last, which has nothing after it. For A、B、C、D、E
        // this gives "A   B   C   D\nE"; with exactly four items, the last-item rule wins and no
        // line break is added.
        if (mYellowCalendarModel != null) {
            String[] yiArr = mYellowCalendarModel.getYi().split("、");
            StringBuilder builderYi = new StringBuilder();
            int count = 0;
            for (String s : yiArr) {
                count++;
                if (count == yiArr.length) {
                    builderYi.append(s);
                } else if (count == 4) {
                    builderYi.append(s + "\n");
                } else {
                    builderYi.append(s + "   ");
                }

            }
            baseViewHolder.setText(R.id.tv_yi, builderYi.toString());
            // The ji list uses the same layout as yi, and the count is reset first so the
            // fourth-item break applies again.
            String[] jiArr = mYellowCalendarModel.getJi().split("、");
            StringBuilder builderJi = new StringBuilder();
            count = 0;
            for (String s : jiArr) {
                count++;
                if (count == jiArr.length) {
                    builderJi.append(s);
                } else if (count == 4) {
                    builderJi.append(s + "\n");
                } else {
                    builderJi.append(s + "   ");
                }
            }
            baseViewHolder.setText(R.id.tv_ji, builderJi.toString());
        }

    }

    /**
     * Sends an empty parameter map. A successful result replaces the stored model and triggers the
     * partial refresh; a failed result or a network error only shows the message in the schedule
     * view.
     */
    private void getYiji(SchedulePresenter schedulePresenter) {
        Map<String, Object> params = new HashMap<>();
        HttpManager.doGet("ideal-new-user/api/user/third/getTabooInfo", params, new RxCallback(schedulePresenter.getScheduleView().getContext(), false) {

            @Override
            public void onSuccess(RxResult rxResult) {
                if (rxResult.isSuccess()) {
                    mYellowCalendarModel = rxResult.getData(YellowCalendarModel.class);
                    schedulePresenter.partRefresh(ScheduleConvertFactory.ITEM_TYPE_YELLOW_CALENDAR, false);
                } else {
                    schedulePresenter.getScheduleView().showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int i, String s) {
                schedulePresenter.getScheduleView().showMessage(s);
            }
        });
    }

}
