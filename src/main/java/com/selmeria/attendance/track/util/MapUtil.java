/*
 * Keeps one shared Baidu map view, its BaiduMap and the overlays drawn on it, and moves or fits
 * the camera around trace points. The private constructor runs once, when the class loads, and
 * stores the screen size in pixels; updateStatus later uses it to detect points near the edge.
 * init must be called before any drawing method, because addOverlay, animateMapStatus,
 * setMapStatus and refresh use baiduMap without a null check. A live point flows through
 * updateStatus and addMarker into moveLooper, which steps the arrow marker from lastPoint to the
 * new point. drawHistoryTrack replaces every overlay with start and end icons and a polyline.
 * clear destroys the view and resets all state, so init is needed again afterwards.
 */
package com.selmeria.attendance.track.util;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TraceLocation;
import com.selmeria.attendance.track.model.CurrentLocation;
import com.selmeria.base.BaseApplication;
import com.selmeria.utils.MMKVUtils;

import java.util.List;

/**
 * 地图工具类
 *
 */
public class MapUtil {

    /**
     * Screen size in pixels, written only by the constructor; updateStatus uses it for its edge
     * margins.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    /**
     * 单例
     */
    private static MapUtil INSTANCE = new MapUtil();

    /**
     * The instance is created eagerly, so BaseApplication.getInstance() must already return the
     * application when MapUtil is first touched.
     */
    public static MapUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Last camera status set by animateMapStatus or setMapStatus; null means the map has not been
     * positioned yet, which forces updateStatus to recenter.
     */
    private MapStatus mapStatus = null;
    /**
     * Arrow marker for the live position, created lazily by addMarker or by drawHistoryTrack in
     * non-walking mode.
     */
    private Marker mMoveMarker = null;

    /**
     * 地图视图
     */
    public MapView mapView = null;

    /**
     * 百度地图
     */
    public BaiduMap baiduMap = null;

    /**
     * Last position the arrow marker reached; while it is null, the next addMarker places the
     * marker directly instead of stepping it.
     */
    public LatLng lastPoint = null;
    public Overlay polylineOverlay = null;


    private MapUtil() {
        DisplayMetrics metrics = BaseApplication.getInstance().getResources().getDisplayMetrics();

        MapUtil.SCREEN_WIDTH = metrics.widthPixels;
        MapUtil.SCREEN_HEIGHT = metrics.heightPixels;
    }

    /**
     * 初始化地图
     *
     */
    public void init(MapView view) {
        // Only the view is stored here; clear destroys it later, so the caller must not destroy it
        // a second time.
        this.mapView = view;
        baiduMap = mapView.getMap();

        mapView.showZoomControls(false);
    }

    /**
     * The null checks make lifecycle calls before init or after clear into no-ops.
     */
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * 清理地图覆盖物
     */
    public void clear() {
        // Overlays are removed before the map is cleared and dropped, and the view is destroyed
        // last; every reference ends up null.
        lastPoint = null;
        if (mMoveMarker != null) {
            mMoveMarker.remove();
            mMoveMarker = null;
        }
        if (polylineOverlay != null) {
            polylineOverlay.remove();
            polylineOverlay = null;
        }
        if (baiduMap != null) {
            baiduMap.clear();
            baiduMap = null;
        }
        mapStatus = null;
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    /**
     * 鹰眼轨迹实体类转化成地图实体类
     *
     * @param traceLocation 位置对象
     * @return
     */
    public static LatLng convertTraceLocation2Map(TraceLocation traceLocation) {

        // A null location gives a null point, which updateStatus then ignores.
        if (null == traceLocation) {
            return null;
        }

        double latitude = traceLocation.getLatitude();
        double longitude = traceLocation.getLongitude();

        // 半径为0时，不描点
        if (Math.abs(latitude - 0.0) < 0.000001 && Math.abs(longitude - 0.0) < 0.000001) {
            // Both coordinates within 1e-6 of zero count as no fix, so (0.0000005, -0.0000003)
            // returns null while (0.00001, 0) does not.
            return null;
        }

        LatLng latLng = new LatLng(latitude, longitude);

        // 将GPS设备采集的原始GPS坐标转换成百度坐标
        if (CoordType.wgs84 == traceLocation.getCoordType()) {

            // Only wgs84 input is converted; any other coordinate type is returned unchanged.
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(latLng);
            latLng = converter.convert();
        }

        return latLng;
    }

    /**
     * 地图中实体类转成鹰眼轨迹类实体
     *
     * @param mapLatLng 地图对象
     * @return
     */
    public static com.baidu.trace.model.LatLng convertMap2Trace(LatLng mapLatLng) {
        // Only latitude and longitude are copied, with no coordinate-system conversion; a null
        // argument throws NullPointerException.
        return new com.baidu.trace.model.LatLng(mapLatLng.latitude, mapLatLng.longitude);
    }

    /**
     * 鹰眼轨迹转地图位置
     *
     * @param traceLatLng 鹰眼位置
     * @return
     */
    public static LatLng convertTrace2Map(com.baidu.trace.model.LatLng traceLatLng) {
        return new LatLng(traceLatLng.latitude, traceLatLng.longitude);
    }

    /**
     * 设置中心点
     */
    public void setCenter() {
        // The current location is used first, without a marker; otherwise the stored
        // "last_location" string is split on ';', and parts 1 and 2 are read as latitude and
        // longitude and shown with a marker. Fewer than three parts or a non-numeric part throws.
        if (!CommonUtil.isZeroPoint(CurrentLocation.latitude, CurrentLocation.longitude)) {
            updateStatus(new LatLng(CurrentLocation.latitude, CurrentLocation.longitude), false);
        } else {
            String lastPoint = MMKVUtils.Companion.getInstance().decodeString("last_location");
            if(!TextUtils.isEmpty(lastPoint)){
                String locationArrays[] = lastPoint.split(";");
                if(!CommonUtil.isZeroPoint(Double.parseDouble(locationArrays[1]), Double.parseDouble(locationArrays[2]))){
                    updateStatus(new LatLng(Double.parseDouble(locationArrays[1]), Double.parseDouble(locationArrays[2])), true);
                }
            }
        }
    }

    /**
     * 更新地图状态显示面板
     */
    public void updateStatus(LatLng latLng, boolean isMark) {

        // Nothing happens before init or for a null point, such as the result of
        // convertTraceLocation2Map for a zero fix.
        if (baiduMap == null || latLng == null) {
            return;
        }

        // 位置点靠近屏幕边缘或尚未设置地图状态时，重新定位地图
        if (baiduMap.getProjection() != null) {
            Point point = baiduMap.getProjection().toScreenLocation(latLng);
            // The camera recenters at zoom 15 when the point is within 200 px of the top, left or
            // right, or within 500 px of the bottom; for example, on a 1080x1920 screen y=1500
            // exceeds 1420 and triggers it.
            if (point.y < 200 || point.y > SCREEN_HEIGHT - 500 || point.x < 200 || point.x > SCREEN_WIDTH - 200 || mapStatus == null) {
                animateMapStatus(latLng, 15f);
            }
        } else if (mapStatus == null) {
            setMapStatus(latLng, 15f);
        }

        if (isMark) {
            addMarker(latLng);
        }
    }

    /**
     * 添加覆盖物
     *
     * @param latLng 位置点
     * @param bitmap 标识
     * @param args   Bundle传值
     * @return
     */
    public Marker addOverlay(LatLng latLng, BitmapDescriptor bitmap, Bundle args) {
        // The bundle is attached only when one is given, so getExtraInfo stays unset for null
        // args.
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmap).zIndex(9).draggable(true);
        Marker marker = (Marker) baiduMap.addOverlay(markerOptions);

        if (args != null) {
            marker.setExtraInfo(args);
        }

        return marker;
    }

    /**
     * 添加点覆盖物
     *
     * @param latLng
     */
    public void addMarker(LatLng latLng) {

        // The first call only creates the marker, and the second places it and sets lastPoint;
        // from the third call on, moves are stepped through moveLooper.
        if (mMoveMarker == null) {
            mMoveMarker = addOverlay(latLng, BitmapUtil.bmArrowPoint, null);
            return;
        }

        if (lastPoint != null) {
            moveLooper(latLng);
        } else {
            lastPoint = latLng;
            mMoveMarker.setPosition(latLng);
        }
    }

    /**
     * 覆盖物循环
     *
     * @param destinationPoint
     */
    public void moveLooper(LatLng destinationPoint) {

        // The path is a straight line in latitude/longitude, with latitude = slope * longitude +
        // intercept; a slope of Double.MAX_VALUE marks the case where longitude is held fixed.
        if (mMoveMarker == null) return;

        // The marker starts at lastPoint, which addMarker guarantees is non-null here, and turns
        // to face the destination before stepping.
        mMoveMarker.setPosition(lastPoint);
        mMoveMarker.setRotate((float) CommonUtil.getAngle(lastPoint, destinationPoint));

        double slope = CommonUtil.getSlope(lastPoint, destinationPoint);

        //　是否向上移动
        boolean isUpward = lastPoint.latitude > destinationPoint.latitude;
        // Y轴方向的截距
        double intercept = CommonUtil.getInterception(slope, lastPoint);
        // 根据步长取等分夹角后的每个点
        double xMoveDistance = isUpward ? CommonUtil.getXMoveDistance(slope) : -1 * CommonUtil.getXMoveDistance(slope);
        // The step sign makes latitude move toward the destination, and the loop ends once it
        // crosses the destination latitude; equal latitudes give one pass. All positions are set
        // in one synchronous pass with no delay.
        for (double j = lastPoint.latitude; (j > destinationPoint.latitude) == isUpward; j = j - xMoveDistance) {
            LatLng latLng;
            if (slope != Double.MAX_VALUE) {
                latLng = new LatLng(j, (j - intercept) / slope);
            } else {
                latLng = new LatLng(j, lastPoint.longitude);
            }

            mMoveMarker.setPosition(latLng);
        }

        // The stepping stops at or past the destination, so the marker snaps to the exact point,
        // which becomes the next start.
        mMoveMarker.setPosition(destinationPoint);
        lastPoint = destinationPoint;
    }

    /**
     * 绘制历史轨迹
     *
     * @param points         轨迹点
     * @param index          排序
     * @param isTraceWalking 轨迹模式
     */
    public void drawHistoryTrack(final List<LatLng> points, final SortType index, boolean isTraceWalking) {

        // This method needs init; an empty list removes only the previous polyline and keeps every
        // other overlay.
        if (this.baiduMap == null) return;

        if (points == null || points.size() == 0) {
            if (polylineOverlay != null) {
                polylineOverlay.remove();
                polylineOverlay = null;
            }

            return;
        }

        if (baiduMap != null) {
            // 清除覆盖物
            baiduMap.clear();
            // baiduMap.clear() also removed the arrow marker, so the reference is dropped and a
            // later addMarker creates a new one.
            mMoveMarker = null;
        }

        MarkerOptions startMarker = null;
        MarkerOptions endMarker = null;

        // A single point gets only the start icon and a closer zoom of 18, with no polyline.
        if (points.size() == 1) {
            // 添加起点图标
            startMarker = new MarkerOptions().position(points.get(0)).icon(BitmapUtil.bmStart).zIndex(9).draggable(true);

            baiduMap.addOverlay(startMarker);
            // 设置地图中心点
            animateMapStatus(points.get(0), 18);
            return;
        }

        LatLng startPoint = null;
        LatLng endPoint = null;

        // With asc the first element is the start; otherwise the list order is reversed for the
        // two icons, but the polyline follows the list as given.
        if (index == SortType.asc) {
            startPoint = points.get(0);
            endPoint = points.get(points.size() - 1);
        } else {
            startPoint = points.get(points.size() - 1);
            endPoint = points.get(0);
        }

        // 添加起点图标
        startMarker = new MarkerOptions().position(startPoint).icon(BitmapUtil.bmStart).zIndex(9).draggable(true);

        // 添加终点图标
        endMarker = new MarkerOptions().position(endPoint).icon(BitmapUtil.bmEnd).zIndex(9).draggable(true);

        // 添加路线（轨迹）
        PolylineOptions polyline = new PolylineOptions().width(10).color(Color.BLUE).points(points);

        baiduMap.addOverlay(startMarker);
        // The end icon appears only in walking mode; otherwise the arrow marker below stands at
        // the end.
        if (isTraceWalking) baiduMap.addOverlay(endMarker);

        polylineOverlay = baiduMap.addOverlay(polyline);

        // The arrow always sits on the last list element, rotated by the angle between the first
        // two points, whatever the sort order.
        MarkerOptions options = new MarkerOptions().flat(true).anchor(0.5f, 0.5f).icon(BitmapUtil.bmArrowPoint).position(points.get(points.size() - 1)).rotate((float) CommonUtil.getAngle(points.get(0), points.get(1)));

        // 地图上增加点
        if (!isTraceWalking) mMoveMarker = (Marker) baiduMap.addOverlay(options);

        animateMapStatus(points);
    }

    /**
     * 地图状态缩放
     *
     * @param points 位置点
     */
    public void animateMapStatus(List<LatLng> points) {

        // The bounds include every point, not just the ends, so the whole track fits on screen.
        if (points == null || points.isEmpty()) return;

        // 将所有Overlay 缩放至合适大小(起点和终点)
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng mapLatLng : points) {
            builder.include(mapLatLng);
        }

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        baiduMap.animateMapStatus(u);
    }


    /**
     * 以动画方式更新地图状态
     *
     * @param ll
     */
    public void animateMapStatus(LatLng ll, float zoom) {
        // Recording the status tells updateStatus that the map has been positioned.
        mapStatus = new MapStatus.Builder().target(ll).zoom(zoom).build();
        final MapStatusUpdate msUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);

        baiduMap.animateMapStatus(msUpdate);
    }

    /**
     * 地图状态帧动画
     *
     * @param ll
     * @param zoom
     */
    public void setMapStatus(LatLng ll, float zoom) {
        // Same as animateMapStatus, but the camera jumps with no animation.
        mapStatus = new MapStatus.Builder().target(ll).zoom(zoom).build();
        final MapStatusUpdate msUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);

        baiduMap.setMapStatus(msUpdate);
    }

    /**
     * 刷新地图显示
     */
    public void refresh() {
        // The current target is reapplied one zoom level out, so each call steps further out: 15
        // becomes 14, then 13.
        setMapStatus(baiduMap.getMapStatus().target, baiduMap.getMapStatus().zoom - 1);
    }

}
