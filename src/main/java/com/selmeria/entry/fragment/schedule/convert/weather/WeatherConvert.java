/*
 * Binds the weather card. On first use it creates a WeatherPresenter, and it starts a fetch
 * whenever the item model asks for a refresh. It then fills the icon, condition and temperature
 * from the last stored live report, along with the located city name.
 */
package com.selmeria.entry.fragment.schedule.convert.weather;

import android.graphics.Typeface;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.entry.fragment.schedule.SchedulePresenter;
import com.selmeria.entry.fragment.schedule.convert.IScheduleConvert;
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel;
import com.selmeria.entry.fragment.schedule.model.WeatherLive;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.MyApplication;

public class WeatherConvert implements IScheduleConvert {
    private WeatherPresenter mWeatherPresenter;

    @Override
    public void convert(SchedulePresenter schedulePresenter, BaseViewHolder baseViewHolder, BaseUpdateModel baseUpdateModel) {
        if (mWeatherPresenter == null) {
            mWeatherPresenter = new WeatherPresenter(schedulePresenter);
        }

        if (baseUpdateModel.isNeedRefresh()) {
            mWeatherPresenter.fetchWeatherData();
            baseUpdateModel.setNeedRefresh(false);
        }


        WeatherLive weatherLive = mWeatherPresenter.getWeatherLive();
        // With no report yet, only the city text is set, and it stays empty until location
        // succeeds.
        if (weatherLive != null) {
            TextView tvIcon = baseViewHolder.findView(R.id.iv_weather);
            Typeface iconfont = Typeface.createFromAsset(MyApplication.getApplication().getAssets(), "iconfont/iconfont.ttf");
            tvIcon.setTypeface(iconfont);
            tvIcon.setText(Html.fromHtml(weatherLive.getWeatherCode()));

            baseViewHolder.setText(R.id.tv_weather, weatherLive.getWeather() + " " + weatherLive.getTemperature() + "\u2103");
        }
        baseViewHolder.setText(R.id.tv_locate, mWeatherPresenter.getCurrentCityName());
    }
}
