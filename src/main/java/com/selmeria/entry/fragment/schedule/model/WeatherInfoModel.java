package com.selmeria.entry.fragment.schedule.model;

import java.util.List;

/**
 * View type 0, the weather card; also the answer of getWeatherinfoByCityName, whose first live
 * entry is shown.
 */
public class WeatherInfoModel extends BaseUpdateModel {

    private List<WeatherLive> lives;

    @Override
    public int getItemType() {
        return 0;
    }

    public List<WeatherLive> getLives() {
        return lives;
    }
}
