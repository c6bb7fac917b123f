// Stand-in for the Tencent Map SDK (draws with a native engine on a phone): the map of a map view. Nothing is drawn: the camera, the markers and the info window are kept as state the app reads back, and camera changes are reported to the camera listener on the main thread as finished moves.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TencentMap implements Marker.Host {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private final ViewGroup view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private boolean myLocationEnabled;
    private boolean tapHidesInfoWindow = true;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindowView;

    TencentMap(ViewGroup view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        move(update);
    }

    public void animateCamera(CameraUpdate update) {
        move(update);
    }

    private void move(CameraUpdate update) {
        if (update == null) return;
        camera = update.apply(camera, getMapWidth(), getMapHeight());
        final OnCameraChangeListener l = cameraChangeListener;
        if (l == null) return;
        final CameraPosition now = camera;
        mainHandler.post(() -> {
            l.onCameraChange(now);
            l.onCameraChangeFinished(now);
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, this);
        markers.add(m);
        return m;
    }

    /** (Stand-in only) the markers on the map now, oldest first, for a run to read. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Removes every marker and the info window. */
    public void clearAllOverlays() {
        markers.clear();
        removeInfoWindowView();
        infoWindowMarker = null;
    }

    @Override
    public void remove(Marker marker) {
        markers.remove(marker);
        if (marker == infoWindowMarker) hideInfoWindow(marker);
    }

    /** Shows the adapter's view for the marker inside the map view (if the view has no other parent). */
    @Override
    public void showInfoWindow(Marker marker) {
        removeInfoWindowView();
        infoWindowMarker = marker;
        if (infoWindowAdapter == null) return;
        View v = infoWindowAdapter.getInfoWindow(marker);
        if (v == null) v = infoWindowAdapter.getInfoContents(marker);
        if (v != null && v.getParent() == null) {
            view.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            infoWindowView = v;
        }
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker != infoWindowMarker) return;
        removeInfoWindowView();
        infoWindowMarker = null;
    }

    private void removeInfoWindowView() {
        if (infoWindowView != null && infoWindowView.getParent() == view) view.removeView(infoWindowView);
        infoWindowView = null;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public int getMapWidth() {
        return view.getWidth();
    }

    public int getMapHeight() {
        return view.getHeight();
    }

    /** No padding is set. */
    public Rect getMapPadding() {
        return new Rect(0, 0, 0, 0);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnTapMapViewInfoWindowHidden(boolean hidden) {
        tapHidesInfoWindow = hidden;
    }

    /** Hands over a blank bitmap of the view's size on the main thread. */
    public void snapshot(final SnapshotReadyCallback callback) {
        if (callback == null) return;
        final Bitmap b = Bitmap.createBitmap(Math.max(1, getMapWidth()), Math.max(1, getMapHeight()), Bitmap.Config.ARGB_8888);
        mainHandler.post(() -> callback.onSnapshotReady(b));
    }
}
