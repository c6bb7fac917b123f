package com.selmeria.entry.fragment.schedulenew.fragment

import android.text.TextUtils
import com.selmeria.common.utils.LocationHelper
import com.selmeria.common.utils.LogUtils
import com.selmeria.map.entity.LocationData

class LocateListener(
    private val locationActionId: Int,
    private val fragment: SchedulePlanFragment
) : LocationHelper.GLocationListener {
    /**
     * A result with a different action id belongs to another request, and one without a location
     * has nothing to look up, so either is logged and ignored.
     */
    override fun onLocatedSuccess(bdLocation: LocationData?, actionId: Int) {
        if (actionId != locationActionId || bdLocation == null) {
            LogUtils.i(
                "WeatherPresenter",
                "action id was not equals, do nothing!!!"
            )
            return
        }
        val city: String? = bdLocation!!.city
        // Weather is only requested for a non-empty city name.
        if (!TextUtils.isEmpty(city)) {
            //采用城市名称作为依据
            fragment.getWeather(city)
        }
    }
}
