package com.selmeria.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Facade over the map SDKs (Baidu, Tencent): location, reverse geocoding, static images and an
 * embeddable map picker. The map type in use is set once the server has named it.
 */
public abstract class MapHelper {

    /** The map SDK in use; Baidu until the server names another. */
    private static MapType mapType = MapType.BAIDU;

    public static void setMapType(MapType type) {
        mapType = type;
    }

    public static MapType getMapType() {
        return mapType;
    }

    /** Locates the device once. */
    public abstract void requestLatLng(OnSuccessListener<LatLng> onSuccessListener, OnErrorListener onErrorListener);

    /** The places around latLng. */
    public abstract void requestPlaceList(LatLng latLng, OnSuccessListener<List<Place>> onSuccessListener, OnErrorListener onErrorListener);

    /** The city latLng lies in. */
    public abstract void requestCityName(LatLng latLng, OnSuccessListener<String> onSuccessListener, OnErrorListener onErrorListener);

    /** A map view that can be put into a container to pick a position. */
    public abstract Picker getPicker(Context context);

    /** URL of a static map image centred on latLng. */
    public abstract String getStaticImage(LatLng latLng);

    public interface OnSuccessListener<T> {
        void onSuccess(T t);
    }

    public interface OnErrorListener {
        void onError(Throwable throwable);
    }

    public interface OnMapReadyListener {
        void onMapReady();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    public interface OnMarkerClickListener {
        void onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    /**
     * A map shown in a container, with markers; follows the lifecycle of the screen that holds it.
     */
    public abstract static class Picker {
        protected OnMarkerClickListener onMarkerClickListener;
        protected OnMapStatusChangeListener onMapStatusChangeListener;

        public void setOnMarkerClickListener(OnMarkerClickListener listener) {
            this.onMarkerClickListener = listener;
        }

        public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
            this.onMapStatusChangeListener = listener;
        }

        /** Puts the map into container; listener runs once the map is ready. */
        public abstract void attack(FrameLayout container, OnMapReadyListener listener);

        public abstract View getMapView();

        public abstract void snapshot(Rect rect, SnapshotReadyCallback callback);

        public abstract void showMyLocation(LatLng latLng);

        /** A marker that stays at the centre of the map. */
        public abstract void addCenterMarker(Bitmap bitmap, String info);

        public abstract void addMarker(LatLng latLng, Bitmap bitmap, String info);

        public abstract void clearMarker();

        public abstract void moveMap(LatLng latLng, boolean anim);

        /** The position at the centre of the map. */
        public abstract LatLng currentLatLng();

        public void create() {
        }

        public void start() {
        }

        public void resume() {
        }

        public void pause() {
        }

        public void destroy() {
        }
    }

    /**
     * A position; passed between screens as the "lat_lng" extra.
     */
    public static class LatLng implements Parcelable {
        public double latitude;
        public double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        protected LatLng(Parcel in) {
            latitude = in.readDouble();
            longitude = in.readDouble();
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
            @Override
            public LatLng createFromParcel(Parcel in) {
                return new LatLng(in);
            }

            @Override
            public LatLng[] newArray(int size) {
                return new LatLng[size];
            }
        };

        @Override
        public String toString() {
            return "LatLng{" + latitude + ", " + longitude + "}";
        }

        /** The same position as a Baidu map LatLng. */
        public static com.baidu.mapapi.model.LatLng transBdLatLng(LatLng latLng) {
            return new com.baidu.mapapi.model.LatLng(latLng.latitude, latLng.longitude);
        }

        /** The same position as a Tencent map LatLng. */
        public static com.tencent.tencentmap.mapsdk.maps.model.LatLng transTenLatLng(LatLng latLng) {
            return new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude);
        }
    }

    /** Where the map camera points. */
    public static class MapStatus {
        public LatLng target;
    }

    /** A marker on the map: its picture, position and text. */
    public static class Marker {
        private Bitmap bitmap;
        private LatLng latLng;
        private String info;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /** A named place near a position. */
    public static class Place {
        public String name;
        public String address;
        public LatLng latLng;

        public Place(String name, String address, LatLng latLng) {
            this.name = name;
            this.address = address;
            this.latLng = latLng;
        }
    }
}
