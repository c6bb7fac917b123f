/*
 * Implements MapHelper on the Tencent location, search and map SDKs. One helper, made lazily by
 * getTENInstance, answers one-shot location, nearby-place and city-name requests through listener
 * callbacks. It also builds static-map image URLs keyed from manifest meta-data and hands out a
 * softly cached TencentPicker. The picker lazily creates one TextureMapView, attaches it to a
 * container in attack and forwards lifecycle calls to it. As its own camera-change listener, the
 * picker reports each move to its status listener and keeps a tracked centre marker at the camera
 * target.
 */
package com.selmeria.map

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.selmeria.map.utils.TencentMapUtils
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
import com.tencent.tencentmap.mapsdk.maps.UiSettings
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng as TLatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker as TMarker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

import java.lang.ref.SoftReference
import java.util.Locale

class TencentMapHelper private constructor(val context: Context) : MapHelper() {
    companion object {
        /**
         * Holds the single helper; the first Context passed to getTENInstance is kept and later
         * ones are ignored.
         */
        var instance: TencentMapHelper? = null

        @JvmStatic
        fun getTENInstance(context: Context): TencentMapHelper {
            if (instance == null) {
                instance = TencentMapHelper(context)
            }
            return instance!!
        }
    }

    /**
     * Starts empty so the first getPicker call builds a picker; a soft reference lets that picker
     * be reclaimed and rebuilt later.
     */
    private var softPicker: SoftReference<Picker> = SoftReference(null)


    override fun requestLatLng(
        onSuccessListener: OnSuccessListener<MapHelper.LatLng>?,
        onErrorListener: OnErrorListener?
    ) {
        // Status updates are only logged; a location is converted to a MapHelper.LatLng for the
        // success listener.
        TencentMapUtils.requestOnce(context, object : TencentLocationListener {
            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
                Log.d("TAG", "onStatusUpdate: $name  $status  $desc")
            }

            override fun onLocationChanged(location: TencentLocation?, p1: Int, reason: String?) {
                // A null location is reported as an error carrying the SDK's message reason.
                if (location == null) {
                    onErrorListener?.onError(Throwable(reason))
                } else {
                    val latLng = MapHelper.LatLng(location.latitude, location.longitude)
                    onSuccessListener?.onSuccess(latLng)
                }
            }
        })
    }

    override fun requestPlaceList(
        latLng: MapHelper.LatLng?,
        onSuccessListener: OnSuccessListener<List<MapHelper.Place>>?,
        onErrorListener: OnErrorListener?
    ) {
        // A null position returns at once without calling either listener.
        if (latLng == null) return
        val tLatLng = TLatLng(latLng.latitude, latLng.longitude)
        // getPoi(true) asks the reverse-geocode result to include nearby points of interest, which
        // become the place list.
        val geo2AddressParam: Geo2AddressParam = Geo2AddressParam(tLatLng).getPoi(true)
        TencentSearch(context).geo2address(geo2AddressParam,
            object : HttpResponseListener<Geo2AddressResultObject> {
                override fun onSuccess(p0: Int, response: Geo2AddressResultObject?) {
                    // A null response ends the request with no callback to either listener.
                    if (response == null) return
                    val pois = response.result.pois
                    // An empty POI list is reported with the same fixed error message used for a
                    // failed request.
                    if (pois.isEmpty()) {
                        onErrorListener?.onError(RuntimeException("获取周边位置失败，"))
                    } else {
                        // Each POI becomes a Place of title, address and position, in the order
                        // the SDK returned them.
                        val list = arrayListOf<MapHelper.Place>()
                        for (poi in pois) {
                            list.add(
                                MapHelper.Place(
                                    poi.title, poi.address,
                                    MapHelper.LatLng(
                                        poi.latLng.latitude,
                                        poi.latLng.longitude
                                    )
                                )
                            )
                        }
                        onSuccessListener?.onSuccess(list)
                    }
                }

                override fun onFailure(p0: Int, p1: String?, p2: Throwable?) {
                    // The SDK's status code, message and throwable are replaced by the fixed
                    // message.
                    onErrorListener?.onError(RuntimeException("获取周边位置失败，"))
                }
            })
    }

    override fun requestCityName(
        latLng: MapHelper.LatLng?,
        onSuccessListener: OnSuccessListener<String>?,
        onErrorListener: OnErrorListener?
    ) {
        // As in requestPlaceList, a null position or a null response produces no callback.
        if (latLng == null) return
        val tLatLng = TLatLng()
        tLatLng.latitude = latLng.latitude
        tLatLng.longitude = latLng.longitude
        val geo2AddressParam: Geo2AddressParam = Geo2AddressParam(tLatLng).getPoi(true)
        TencentSearch(context).geo2address(geo2AddressParam,
            object : HttpResponseListener<Geo2AddressResultObject> {
                override fun onSuccess(p0: Int, response: Geo2AddressResultObject?) {
                    if (response == null) return
                    onSuccessListener?.onSuccess(response.result.ad_info.city)
                }

                override fun onFailure(p0: Int, p1: String?, throwable: Throwable?) {
                    // Unlike requestPlaceList, the SDK's own throwable is passed on, and it may be
                    // null.
                    onErrorListener?.onError(throwable)
                }
            })
    }

    override fun getPicker(context: Context): Picker {
        // Reuses the cached picker while the soft reference holds it; the context argument is used
        // only when a new TencentPicker is built.
        var _picker = softPicker.get()
        if (_picker == null) {
            _picker = TencentPicker(context)
            softPicker = SoftReference<Picker>(_picker)
        }
        return _picker
    }

    override fun getStaticImage(latLng: MapHelper.LatLng?): String {
        val lat: Double? = latLng?.latitude
        val lnt: Double? = latLng?.longitude
        val appID = getAppID()
        //设置地图放大级别
        val zoom = 15
        //设置地图类型，roadmap:路线图
        val mapType = "roadmap"
        // 标注标记
        val style =
            "size:large|color:0xFFCCFF|label:k|$lat,$lnt"
        // Centre and marker both use the given point, zoom 15, 600*300 pixels, road map; for
        // (39.9, 116.4) both read 39.9,116.4, and the key comes from getAppID.
        return "https://apis.map.qq.com/ws/staticmap/v2/?center=$lat,$lnt&zoom=$zoom&size=600*300&maptype=$mapType&markers=$style&key=$appID"
    }


    private fun getAppID(): String? {
        // GET_META_DATA is needed for metaData to be filled; the value named TencentMapSDK is
        // returned.
        val appInfo: ApplicationInfo = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return appInfo.metaData.getString("TencentMapSDK")
    }

    class TencentPicker(val context: Context) : Picker(), TencentMap.OnCameraChangeListener {

        /**
         * Made by createMapView and reused on every later attach; tencentMap is the map this view
         * owns.
         */
        private var mapView: TextureMapView? = null
        private var tencentMap: TencentMap? = null
        /**
         * Set by addCenterMarker; camera callbacks move it to the camera target and clearMarker
         * re-adds it.
         */
        private var centerMarker: TMarker? = null

        /**
         * Idempotent, so any entry point can call it first: the view and its map are built only
         * when missing.
         */
        private fun createMapView() {
            if (mapView == null) {
                mapView = TextureMapView(context)
                mapView!!.isClickable = true
                mapView!!.isFocusable = true
            }
            if (tencentMap == null) {
                tencentMap = mapView!!.map
            }
        }

        /**
         * Order: ensure the map exists, drop all overlays, fill the container, wire gestures and
         * listeners, then report ready.
         */
        override fun attack(container: FrameLayout?, listener: OnMapReadyListener?) {
            createMapView()
            tencentMap?.clearAllOverlays()
            // container must be non-null, and mapView must have no parent because addView throws
            // for a child that has one; destroy detaches it. -1 is MATCH_PARENT.
            container!!.addView(mapView, FrameLayout.LayoutParams(-1, -1))
            init()
            listener?.onMapReady()
        }

        fun init() {
            val uiSettings: UiSettings? = tencentMap?.uiSettings
            uiSettings?.isRotateGesturesEnabled = false //禁止旋转手势。
            uiSettings?.isScrollGesturesEnabled = true //启用手势滑动。
            tencentMap?.setOnCameraChangeListener(this);
            tencentMap?.setOnMarkerClickListener { clickedMarker ->
                onMarkerClickListener?.let {
                    val marker = MapHelper.Marker()
                    marker.setBitmap(clickedMarker.options.icon.getBitmap(context))
                    marker.setLatLng(
                        MapHelper.LatLng(
                            clickedMarker.position.latitude,
                            clickedMarker.position.longitude
                        )
                    )
                    marker.setInfo(clickedMarker.title)
                    onMarkerClickListener!!.onMarkerClick(marker)
                }
                false
            }

        }

        /**
         * Throws until a view exists; create, attack, moveMap or any marker call builds it.
         */
        override fun getMapView(): View = mapView!!

        override fun snapshot(rect: Rect?, callback: SnapshotReadyCallback?) {
            tencentMap?.let {
                it.snapshot { bitmap ->
                    if (callback != null) callback.onSnapshotReady(bitmap)
                }
            }
        }

        override fun showMyLocation(latLng: MapHelper.LatLng?) {
            tencentMap?.isMyLocationEnabled = true
        }

        override fun addCenterMarker(bitmap: Bitmap?, info: String?) {
            createMapView()
            // Placed at the current camera target, so it starts at the view's centre; each call
            // adds a new marker and only the newest is tracked.
            centerMarker = tencentMap?.addMarker(
                MarkerOptions(tencentMap!!.cameraPosition.target).icon(
                    BitmapDescriptorFactory.fromBitmap(
                        bitmap
                    )
                ).title(info)
            )
        }

        override fun addMarker(latLng: MapHelper.LatLng, bitmap: Bitmap?, info: String?) {
            createMapView()
            // Plain markers are not tracked, so they stay put when the camera moves and are
            // removed by clearMarker.
            tencentMap?.addMarker(
                MarkerOptions(TLatLng(latLng.latitude, latLng.longitude)).icon(
                    BitmapDescriptorFactory.fromBitmap(
                        bitmap
                    )
                ).title(info)
            )
        }

        override fun clearMarker() {
            // clearAllOverlays also removes the centre marker, so it is re-added with its previous
            // icon and title at the current camera target.
            tencentMap?.clearAllOverlays()
            if (centerMarker != null) {
                addCenterMarker(centerMarker!!.options.icon.getBitmap(context), centerMarker!!.title)
            }
        }

        override fun moveMap(latLng: MapHelper.LatLng, anim: Boolean) {
            createMapView()
            moveMap(latLng.latitude, latLng.longitude, anim);
        }

        private fun moveMap(latitudec: Double, longitude: Double, anim: Boolean) {
            // Both coordinates must exceed 0.1; for example (0.0, 116.4) is only logged and the
            // camera stays put.
            if ((tencentMap != null) && (latitudec > 0.1) && (longitude > 0.1)) {
                val target = TLatLng(latitudec, longitude)
                // Every accepted move also sets zoom 15.
                val zoomLevel = 15.0f
                if (anim) {
                    tencentMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoomLevel))
                } else if (tencentMap != null) {
                    tencentMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoomLevel))
                }
            } else {
                Log.d(
                    "TAG",
                    String.format(
                        Locale.CHINA,
                        "moveMap: 数据异常<%f, %f, %s>",
                        latitudec,
                        longitude,
                        "tencentMap"
                    )
                )
            }
        }

        override fun currentLatLng(): MapHelper.LatLng {
            // Requires the map to exist; the camera target is where the centre marker sits.
            val cameraPosition = tencentMap!!.cameraPosition
            val target = cameraPosition.target
            return MapHelper.LatLng(target.latitude, target.longitude)
        }

        override fun onCameraChange(position: CameraPosition?) {
            if (position == null) return
            val mapStatus = MapHelper.MapStatus()
            mapStatus.target = MapHelper.LatLng(position.target.latitude, position.target.longitude)
            if (onMapStatusChangeListener != null) onMapStatusChangeListener!!.onMapStatusChange(mapStatus)
            // Moving the centre marker on every camera step keeps it pinned at the view's centre
            // during a pan.
            if (centerMarker != null) centerMarker!!.position = position.target
        }

        /**
         * Same as onCameraChange, but reports the final position through onMapStatusChangeFinish.
         */
        override fun onCameraChangeFinished(position: CameraPosition?) {
            if (position == null) return
            val mapStatus = MapHelper.MapStatus()
            mapStatus.target = MapHelper.LatLng(position.target.latitude, position.target.longitude)
            if (onMapStatusChangeListener != null) onMapStatusChangeListener!!.onMapStatusChangeFinish(
                mapStatus
            )
            if (centerMarker != null) centerMarker!!.position = position.target
        }

        override fun create() {
            super.create()
            createMapView()
        }

        override fun start() {
            super.start()
            // start, resume and pause reach the map view only if it exists.
            mapView?.onStart()
        }

        override fun resume() {
            super.resume()
            mapView?.onResume()
        }

        override fun pause() {
            super.pause()
            mapView?.onPause()
        }

        override fun destroy() {
            super.destroy()
            // Only detaches the view from its container, so a later attack can add the same view
            // again; it requires the view to exist.
            if (mapView!!.parent != null) (mapView!!.parent as ViewGroup).removeView(mapView)
        }
    }
}
