/*
 * Builds Baidu location options for a single fix and wraps a GeoCoder so callers can register a
 * result listener and then ask for reverse geocoding of a point. The listener must be set on the
 * same GeoCoder before reverseGeoCodeAndLocation is called, since that call returns nothing and
 * results come back only through the listener.
 */
package com.selmeria.map.utils

import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption

object BaiduMapUtils {

    fun createLocOption(isBatterySave: Boolean): LocationClientOption {
        val option = LocationClientOption()

        option.setLocationMode(if(isBatterySave) {
            LocationClientOption.LocationMode.Battery_Saving
        } else {
            LocationClientOption.LocationMode.Hight_Accuracy
        })

        option.setCoorType("bd09ll")
        option.setScanSpan(0)
        option.setIsNeedAddress(true)
        // Together with a scan span of 0, this asks for one fix rather than repeated updates.
        option.setOnceLocation(true)
        option.setIsNeedLocationDescribe(true)
        option.setNeedDeviceDirect(false)
        option.setLocationNotify(false)
        option.setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false)
        option.setOpenGnss(true)
        option.firstLocType = LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC
        return option
    }

    fun setOnGetGeoCodeResultListener(geoCoder:GeoCoder,listener: OnGetGeoCoderResultListener) {
        geoCoder.setOnGetGeoCodeResultListener(listener)
    }

    fun reverseGeoCodeAndLocation(geoCoder:GeoCoder,mLatLng: LatLng) {
        geoCoder.reverseGeoCode(ReverseGeoCodeOption()
            .location(mLatLng))
    }

}
