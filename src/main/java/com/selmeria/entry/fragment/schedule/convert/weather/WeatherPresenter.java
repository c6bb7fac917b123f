/*
 * Finds the device's city through the shared LocationHelper and loads that city's live weather
 * over HTTP for the weather card. fetchWeatherData and locate form a loop: with no city known,
 * fetching starts a location request. A callback carrying the current action id and a non-empty
 * city calls fetchWeatherData again, which now sends the request. A successful response stores the
 * first live report and calls partRefresh on the schedule presenter.
 */
package com.selmeria.entry.fragment.schedule.convert.weather;

import android.text.TextUtils;

import com.selmeria.common.utils.LocationHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.entry.fragment.schedule.SchedulePresenter;
import com.selmeria.entry.fragment.schedule.model.WeatherInfoModel;
import com.selmeria.entry.fragment.schedule.model.WeatherLive;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.map.entity.LocationData;

import java.util.HashMap;

public class WeatherPresenter implements LocationHelper.GLocationListener {
    public static final String TAG = "WeatherPresenter";

    private String mCurrentCityName = "";
    private WeatherLive mWeatherLive;
    private LocationHelper mLocationHelper;
    private SchedulePresenter mSchedulePresenter;
    private int mLocationActionId;

    public WeatherPresenter(SchedulePresenter schedulePresenter) {
        mSchedulePresenter = schedulePresenter;

        mLocationHelper = LocationHelper.getInstance();
        schedulePresenter.setWeatherPresenter(this);
    }

    /**
     * Each request gets a fresh action id, and only a callback carrying the latest id is acted on,
     * so results from older requests are ignored.
     */
    public void locate() {
        mLocationActionId = LocationHelper.nextActionId();
        mLocationHelper.addGLocationListener(this, mLocationActionId);
        mLocationHelper.requestLocation(mLocationActionId, TAG);
    }

    @Override
    public void onLocatedSuccess(LocationData locationData, int actionId) {
        // A null location is dropped with the same log line as a mismatched id.
        if (actionId != mLocationActionId || locationData == null) {
            LogUtils.i(TAG, "action id was not equals, do nothing!!!");
            return;
        }
        mCurrentCityName = locationData.getCity();
        // An empty city ends the chain here: nothing is fetched and no message is shown until
        // locate runs again.
        if (!TextUtils.isEmpty(mCurrentCityName)) {
            fetchWeatherData();
        }

    }

    /**
     * Removes the listener registered under the most recent action id.
     */
    public void destroy() {
        mLocationHelper.removeGLocationListener(mLocationActionId);
    }

    public void fetchWeatherData() {
        if (!TextUtils.isEmpty(mCurrentCityName)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("cityName", mCurrentCityName);

            HttpManager.doGet("ideal-new-user/api/user/third/getWeatherinfoByCityName", param, new RxCallback(mSchedulePresenter.getScheduleView().getContext(), false) {
                @Override
                public void onSuccess(RxResult result) {
                    if (result.isSuccess()) {
                        WeatherInfoModel weatherInfoModel = result.getData(WeatherInfoModel.class);
                        // A missing or empty lives list returns silently, keeping any earlier
                        // report and skipping the refresh; otherwise only the first entry is kept.
                        if (weatherInfoModel.getLives() == null || weatherInfoModel.getLives().isEmpty()) {
                            return;
                        }

                        mWeatherLive = weatherInfoModel.getLives().get(0);

                        mSchedulePresenter.partRefresh(0, false);
                    } else {
                        mSchedulePresenter.getScheduleView().showMessage(result.getMessage());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    mSchedulePresenter.getScheduleView().showMessage(msg);
                }
            });
        } else {
            // With no city yet, location is requested instead, and the fetch resumes from
            // onLocatedSuccess.
            locate();
        }
    }


    public String getCurrentCityName() {
        return mCurrentCityName;
    }


    public WeatherLive getWeatherLive() {
        return mWeatherLive;
    }

}
