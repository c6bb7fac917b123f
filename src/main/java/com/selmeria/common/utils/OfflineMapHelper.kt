/*
 * Downloads the offline map for the city the device is in, but only when GPS is on and that city's
 * map is not fully downloaded yet. downloadIfPossible schedules a delayed task that sets up the
 * offline map and location helper once, then requests a location tagged with a fresh action id.
 * The located callback turns the city code into a city id, checks existing download records and
 * the supported-city list, and may start the download. An empty city code triggers another
 * location attempt, and download progress is only logged.
 */
package com.selmeria.common.utils

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.baidu.mapapi.map.offline.MKOLSearchRecord
import com.baidu.mapapi.map.offline.MKOLUpdateElement
import com.baidu.mapapi.map.offline.MKOfflineMap
import com.baidu.mapapi.map.offline.MKOfflineMapListener
import com.selmeria.base.BaseApplication
import com.selmeria.map.entity.LocationData

/**
 * 离线地图帮助类
 */
class OfflineMapHelper(val context: Context) : MKOfflineMapListener, LocationHelper.GLocationListener {

    private var mOffline: MKOfflineMap? = null
    private var mLocationHelper: LocationHelper? = null
    /**
     * Id of the current location request. Callbacks carrying any other id are ignored.
     */
    private var mLocationAction: Int = 0
    /**
     * Counts re-locations after an empty city code. It is never reset, so the limit covers the
     * helper's whole lifetime.
     */
    private var mRetryCount: Int = 0

    /**
     * Must run before shouldDownload or isCitySupported, because both dereference mOffline with
     * !!.
     */
    private fun init() {
        LogUtils.d(TAG, "init...")
        //离线地图
        mOffline = MKOfflineMap()
        mOffline?.init(this)

        mLocationHelper = LocationHelper.getInstance()
    }

    /**
     * 如果本地没有离线地图或者当前城市离线地图没有下载，且GPS打开状态，就下载当前城市离线地图
     */
    fun downloadIfPossible() {
        if (!NetworkUtil.isGpsEnable(BaseApplication.getInstance())) {
            LogUtils.e(TAG, "Gps is disabled, do not download offline map...")
            return
        }

        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one. The work then runs 5000 ms later.
        Handler().postDelayed(startRunnable, 5000)
    }

    private val startRunnable: Runnable = Runnable {
        if (mOffline == null) {
            init()
        }

        startLocation()
    }

    /**
     * 当前城市是否支持离线地图并且没有下载过
     */
    private fun shouldDownload(cityId: Int): Boolean {
        val offlineMap = mOffline!!
        var shouldDownload: Boolean

        val offLineList = offlineMap.allUpdateInfo
        // Cases: no records at all sends the decision to the supported list. A FINISHED record for
        // this city returns false. A record at any other status is removed, then the list decides.
        // No record for this city also falls to the list.
        shouldDownload = if (Util.isEmpty(offLineList)) {
            LogUtils.d(TAG, "shouldDownload has no offline map")

            //查看城市列表，如果当前城市在列表中就下载
            isCitySupported(cityId)
        } else {
            val updateElement = offLineList?.firstOrNull { it.cityID == cityId }
            if (updateElement != null) {
                val downloaded = updateElement.status == MKOLUpdateElement.FINISHED
                if (!downloaded) {
                    //没有下载成功，删除离线地图
                    // An unfinished record is removed before deciding again from the supported
                    // list.
                    offlineMap.remove(cityId)
                }

                LogUtils.d(TAG, "shouldDownload find city id, downloaded = $downloaded")

                if (downloaded) {
                    LogUtils.d(TAG, "shouldDownload has downloaded...")
                    false
                } else {
                    isCitySupported(cityId)
                }
            } else {
                isCitySupported(cityId)
            }
        }

        LogUtils.d(TAG, "shouldDownload shouldDownload = $shouldDownload")

        return shouldDownload
    }


    private fun isCitySupported(cityId: Int): Boolean {
        //在支持列表就下载
        val offlineMap = mOffline!!

        // Matches either a top-level record or one of its childCities, so a city listed only
        // inside a parent record is still found.
        val offlineList = offlineMap.getOfflineCityList()
        if (offlineList != null) {
            for (city: MKOLSearchRecord in offlineList) {
                if (cityId == city.cityID) {
                    return true
                }
                if (city.childCities != null) {
                    for (cCity in city.childCities) {
                        if (cityId == cCity.cityID) {
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * 开始定位
     */
    private fun startLocation() {
        // A fresh id per attempt makes callbacks from earlier requests fail the actionId check in
        // onLocatedSuccess.
        mLocationAction = LocationHelper.nextActionId()
        mLocationHelper!!.addGLocationListener(this, mLocationAction)

        mLocationHelper!!.requestLocation(mLocationAction, "$TAG" + "Location for offline map")

        LogUtils.d(TAG, "startLocation location id $mLocationAction")
    }

    override fun onLocatedSuccess(bdLocation: LocationData?, actionId: Int) {
        LogUtils.d(TAG, "onLocatedSuccess location id $mLocationAction")
        if (actionId == mLocationAction) {
            LogUtils.d(TAG, "location " + bdLocation!!.locType)
            LogUtils.d(TAG, "location " + bdLocation.locTypeDescription)
            LogUtils.d(TAG, "location " + bdLocation.city)
            LogUtils.d(TAG, "location " + bdLocation.cityCode)

            val cityCode = bdLocation.cityCode
            if (!TextUtils.isEmpty(cityCode)) {
                // toInt throws if the code is not a plain decimal integer. The parsed value is
                // used directly as the offline-map city id.
                searchByCityCode(cityCode!!.toInt())
            } else {
                mLocationHelper!!.removeGLocationListener(actionId)

                // The counter starts at 0, so up to 10 retries run. The 11th empty result stops
                // here, after 11 location attempts in total.
                if (mRetryCount >= 10) {
                    LogUtils.e(TAG, "City name was empty, has retry 10 times, stop download now...")
                    return
                } else {
                    mRetryCount++

                    LogUtils.e(TAG, "City name was empty, location again...")
                    startLocation()
                }
            }
        }
    }

    /**
     * 通过城市代码搜索可以下载的城市
     */
    private fun searchByCityCode(cityId: Int) {
        LogUtils.d(TAG, "searchByCityCode cityCode $cityId")
        if (shouldDownload(cityId)) {
            LogUtils.d(TAG, "searchByCityCode start download offline map cityCode $cityId")
            mOffline!!.start(cityId)
        }
    }

    override fun onGetOfflineMapState(type: Int, state: Int) {
        LogUtils.d(TAG, "onGetOfflineMapState type = $type state = $state")
        // For type 0, state is passed to getUpdateInfo as the city id. Type 6 logs state as a
        // count, and any other type only reaches the log above.
        when (type) {
            0 -> { // 下载状态更新
                val update = mOffline!!.getUpdateInfo(state)
                if (update != null) {
                    LogUtils.d(TAG, "City Name is: ${update.cityName} ratio: ${update.ratio}")
                }
            }

            6 -> {
                LogUtils.d(TAG, "add offline map num: $state")
            }
        }
    }

    companion object {
        private const val TAG = "OfflineMapHelper"
    }
}
