// Stand-in for the Baidu Map SDK: the map of a map view. Nothing is drawn: the camera, the overlays and the info window are kept as state the app reads back, and camera changes are reported to the status listener on the main thread as finished moves.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each camera change is applied at once, through MapStatusUpdate.apply and the view's current
 * pixel size. Then start, change and finish are posted together, all with the same status. The
 * click and marker listeners are stored but never called, unlike the real SDK, which calls them on
 * taps, and my-location only toggles a flag.
 */
public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final ViewGroup view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 12f;
    private float rotate;
    private float overlook;
    private boolean myLocationEnabled;
    private InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(ViewGroup view) {
        this.view = view;
    }

    /** The camera now, with the view's window. */
    public MapStatus getMapStatus() {
        WinRound win = new WinRound();
        win.right = width();
        win.bottom = height();
        return new MapStatus(target, zoom, rotate, overlook, win);
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        move(update);
    }

    /**
     * The duration is ignored, so the camera jumps at once instead of animating as in the real
     * SDK.
     */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        move(update);
    }

    private void move(MapStatusUpdate update) {
        if (update == null) return;
        MapStatus s = update.apply(getMapStatus(), width(), height());
        target = s.target;
        zoom = s.zoom;
        rotate = s.rotate;
        overlook = s.overlook;
        final OnMapStatusChangeListener l = statusChangeListener;
        if (l == null) return;
        final MapStatus now = getMapStatus();
        mainHandler.post(() -> {
            l.onMapStatusChangeStart(now, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
            l.onMapStatusChange(now);
            l.onMapStatusChangeFinish(now);
        });
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.createOverlay();
        o.map = this;
        overlays.add(o);
        return o;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) added.add(addOverlay(o));
        return added;
    }

    /** (Stand-in only) what is on the map now, oldest first, for a run to read. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    void removeOverlay(Overlay o) {
        overlays.remove(o);
    }

    void toTop(Overlay o) {
        if (overlays.remove(o)) overlays.add(o);
        int max = 0;
        for (Overlay other : overlays) max = Math.max(max, other.zIndex);
        o.zIndex = max + 1;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        hideInfoWindow();
    }

    /** Shows the window's view inside the map view (if the view has no other parent). */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window != null && window.view != null && window.view.getParent() == null) {
            // The window's position and yOffset are not used, so the view sits at the map view's
            // top-left rather than above its position as in the real SDK.
            view.addView(window.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void hideInfoWindow() {
        if (infoWindow != null && infoWindow.view != null && infoWindow.view.getParent() == view) {
            view.removeView(infoWindow.view);
        }
        infoWindow = null;
    }

    /** (Stand-in only) the info window shown now, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }
}
