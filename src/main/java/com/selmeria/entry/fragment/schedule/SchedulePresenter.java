/*
 * Loads the user's schedule layout from the server and turns it into an ordered list of item
 * models for the view. Each successful fetch rebuilds the list from a fixed set of leading
 * entries, then adds one entry per visible, recognised layout code. partRefresh and partReFresh
 * find the first entry of a given type, set its refresh flag and ask the view to redraw that
 * position. A WeatherPresenter can be attached and is released in destroy.
 */
package com.selmeria.entry.fragment.schedule;

import com.selmeria.entry.fragment.model.CalendarCompareModel;
import com.selmeria.entry.fragment.schedule.convert.weather.WeatherPresenter;
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel;
import com.selmeria.entry.fragment.schedule.model.CalendarUpdateModel;
import com.selmeria.entry.fragment.schedule.model.FunctionModel;
import com.selmeria.entry.fragment.schedule.model.ScheduleSettingModel;
import com.selmeria.entry.fragment.schedule.model.StarSummaryModel;
import com.selmeria.entry.fragment.schedule.model.WeatherInfoModel;
import com.selmeria.entry.fragment.schedule.model.YellowCalendarModel;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SchedulePresenter {

    private ScheduleView mScheduleView;

    /**
     * This single list instance is rebuilt in place, so anyone holding it from getItemEntities
     * sees the new content.
     */
    private List<BaseUpdateModel> mItemEntities = new ArrayList<>();

    /**
     * Settings from the last successful fetch; null until one succeeds.
     */
    private List<ScheduleSettingModel> mScheduleSettingModels;

    private WeatherPresenter mWeatherPresenter;

    public SchedulePresenter(ScheduleView scheduleView) {
        mScheduleView = scheduleView;
    }

    public void fetchUserLayout() {
        // Listeners are notified when the request starts, not when the reply arrives.
        ScheduleItemSaveHelper.getInstance().notifyRefresh();
        HttpManager.doGet("ideal-new-user/api/user/layout/getUserLayout", new HashMap(), new RxCallback(mScheduleView.getContext(), false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (rxResult.isSuccess()) {
                    mScheduleSettingModels = rxResult.getList(ScheduleSettingModel[].class);
                    // Four fixed entries always come first, in this order: three FunctionModel
                    // entries, then the calendar entry. Example: if the server returns app_001 and
                    // app_007, both visible, the list ends with 6 entries, with weather at index 4
                    // and star summary at index 5.
                    BaseUpdateModel functionModel = new FunctionModel(6);
                    functionModel.setNeedRefresh(true);
                    mItemEntities.clear();
                    mItemEntities.add(functionModel);
                    BaseUpdateModel functionModel1 = new FunctionModel(7);
                    functionModel1.setNeedRefresh(true);
                    mItemEntities.add(functionModel1);
                    BaseUpdateModel functionModel2 = new FunctionModel(1);
                    functionModel2.setNeedRefresh(true);
                    mItemEntities.add(functionModel2);
                    CalendarUpdateModel calendarUpdateModel = new CalendarUpdateModel();
                    calendarUpdateModel.setNeedRefresh(true);
                    mItemEntities.add(calendarUpdateModel);
                    for (ScheduleSettingModel scheduleSettingModel : mScheduleSettingModels) {
                        // Every setting is cached, hidden ones included, because this write
                        // happens before the hidden check.
                        ScheduleItemSaveHelper.getInstance().getParamCache().put(scheduleSettingModel.getLayoutCode(),
                                scheduleSettingModel.getBizParam());
                        if (scheduleSettingModel.isHidden()) { //隐藏
                            continue;
                        }
                        BaseUpdateModel scheduleItemEntity = null;
                        // Codes other than these three leave the entry null, so they add nothing
                        // to the list.
                        switch (scheduleSettingModel.getLayoutCode()) {
                            case "app_001":
                                scheduleItemEntity = new WeatherInfoModel();
                                scheduleItemEntity.setNeedRefresh(true);
                                break;
                            case "app_005":
                                scheduleItemEntity = new YellowCalendarModel();
                                scheduleItemEntity.setNeedRefresh(true);
                                break;
                            case "app_007":
                                scheduleItemEntity = new StarSummaryModel();
                                scheduleItemEntity.setNeedRefresh(true);
                                break;
                        }
                        if (scheduleItemEntity != null) {
                            mItemEntities.add(scheduleItemEntity);
                        }
                    }
                    // Ends the refresh indicator before redrawing the whole list.
                    mScheduleView.finishRefresh(true);
                    mScheduleView.notifyDataChanged();
                } else {
                    // A reply that is not a success leaves the list as it was.
                    mScheduleView.finishRefresh(false);
                    mScheduleView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int code, String reason) {
                mScheduleView.finishRefresh(false);
                mScheduleView.showMessage(reason);
            }
        });
    }

    /**
     * Releases only the weather presenter; the item list and the view reference are kept.
     */
    public void destroy() {
        if (mWeatherPresenter != null) {
            mWeatherPresenter.destroy();
        }
    }

    /**
     * Scans the list in order and returns the first index whose item type matches. If several
     * entries share a type, only the first is found; an empty list or no match gives -1.
     */
    private int findRefreshPosition(int type) {
        if (mItemEntities == null || mItemEntities.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < mItemEntities.size(); i++) {
            if (mItemEntities.get(i).getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An unknown type is a silent no-op, and the view is not called.
     */
    public void partRefresh(int type, boolean needRefresh) {
        int position = findRefreshPosition(type);
        if (position < 0) {
            return;
        }
        mItemEntities.get(position).setNeedRefresh(needRefresh);
        mScheduleView.notifyDataChanged(position);
    }

    /**
     * Like partRefresh, but when the entry found is a CalendarUpdateModel its list field is
     * replaced by the given reference before the redraw.
     */
    public void partReFresh(int type, boolean needRefresh, List<CalendarCompareModel> list) {
        int position = findRefreshPosition(type);
        if (position < 0) {
            return;
        }
        if(mItemEntities.get(position) instanceof CalendarUpdateModel){
            ((CalendarUpdateModel) mItemEntities.get(position)).list=list;
        }
        mItemEntities.get(position).setNeedRefresh(needRefresh);
        mScheduleView.notifyDataChanged(position);
    }

    public List<BaseUpdateModel> getItemEntities() {
        return mItemEntities;
    }

    public ScheduleView getScheduleView() {
        return mScheduleView;
    }

    public void setWeatherPresenter(WeatherPresenter weatherPresenter) {
        mWeatherPresenter = weatherPresenter;
    }
}
