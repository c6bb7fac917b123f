/*
 * Wraps the Tencent location and search SDKs. requestOnce asks the location manager for updates
 * with a request that allows GPS, while geo2Address reverse-geocodes a point, including POIs,
 * through a shared TencentSearch. That search object is created lazily on first use, kept in this
 * object's state, and reused by later calls, built from whichever context arrived first.
 */
package com.selmeria.map.utils

import android.content.Context
import android.os.Looper
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

object TencentMapUtils {
    private var tencentSearch: TencentSearch?=null

    fun getTencentRequest(): TencentLocationRequest {
        val request =
            TencentLocationRequest.create()
        request.requestLevel = 3
        request.isAllowGPS = true
        return request
    }
    fun requestOnce(context: Context,listener: TencentLocationListener) {
        val locationManager =
            TencentLocationManager.getInstance(context)
        // Passing the main looper means listener callbacks run on the UI thread.
        locationManager.requestLocationUpdates(
            getTencentRequest(), listener, Looper.getMainLooper()
        )
    }

    fun getTencentSearch(context: Context): TencentSearch {
        // Once the instance exists, contexts passed in later are ignored.
        if(tencentSearch==null){
            tencentSearch = TencentSearch(context)
        }
        return tencentSearch!!
    }

    fun geo2Address(context: Context,mLatLng: LatLng,listener: HttpResponseListener<Geo2AddressResultObject>) {
        val param: Geo2AddressParam = Geo2AddressParam(mLatLng)
            .getPoi(true)

        getTencentSearch(context).geo2address(param, listener)
    }
}
