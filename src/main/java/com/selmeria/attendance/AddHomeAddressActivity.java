/*
 * Lets the user pick a home address on a Baidu map. It starts from a point and address passed in
 * the intent, or else from a fresh location fix. Each time the camera stops, the map centre is
 * reverse-geocoded and the result is shown through setData, which keeps mLatLng, mAddress and both
 * text views in step. The search field opens a picker whose chosen POI is shown and flown to, and
 * reset clears the choice and requests a new fix. isBack, shared by these paths, suppresses one
 * geocode after a move made by the code.
 */
package com.selmeria.attendance;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.selmeria.base.BaseApplication;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LocationHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.map.MapHelper;
import com.selmeria.map.entity.LocationData;
import com.selmeria.map.entity.POIInfo;

/**
 * 选择家地址
 */
public class AddHomeAddressActivity extends BaseNActivity implements BaiduMap.OnMapClickListener,
        BaiduMap.OnMarkerClickListener, OnGetGeoCoderResultListener, LocationHelper.GLocationListener {
    private static final String TAG = "AddHomeAddressActivity";
    private MapView mMapView;
    /**
     * Currently selected point. Null means nothing is chosen, which lets the next location fix
     * fill in both point and address.
     */
    private MapHelper.LatLng mLatLng;
    private GeoCoder mSearch = null;
    private BaiduMap mBaiduMap =null;
    private String mAddress;
    private TextView mTipTv;
    private LocationHelper mLocationHelper;

    /**
     * 定位的actionid
     */
    private int mLocationActionId;
    private EditText mKeyWorldsEt;
    private String mCity;
    /**
     * Request code for the picker screen, matched in onActivityResult.
     */
    private static final int REQUEST_MAP_SELECT =22;
    /**
     * Set when a POI comes back from the search screen, or when the camera moves to a passed-in
     * address or to a fix while a selection exists. The next camera-move finish is then skipped and
     * the flag cleared, so geocoding the centre does not overwrite the picked address.
     */
    private boolean isBack=false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_home_address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.select_address));
        // The geocoder is created before the map setup because the passed-in-point path below can
        // start a reverse geocode during onCreate.
        mSearch=GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mKeyWorldsEt =findViewById(R.id.et_search_key);
        mKeyWorldsEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current city to the picker; it stays null until a fix or a picker
                // result sets it. The chosen POI comes back to onActivityResult under
                // REQUEST_MAP_SELECT.
                ARouter.getInstance().build("/attendance/activity_map_select")
                        .withString("name",mCity)
                .navigation(AddHomeAddressActivity.this,REQUEST_MAP_SELECT);
            }
        });
        mMapView = findViewById(R.id.map);
        mBaiduMap = mMapView.getMap();
        // The map stays hidden until a passed-in point is shown or a location fix arrives.
        mMapView.setVisibility(View.INVISIBLE);

        mLocationHelper = LocationHelper.getInstance();
        // Each location request uses a fresh action id registered with the listener, so
        // onLocatedSuccess ignores fixes that answer an earlier request.
        mLocationActionId = LocationHelper.nextActionId();
        mLocationHelper.addGLocationListener(this, mLocationActionId);

        Intent intent = getIntent();
        mLatLng = intent.getParcelableExtra("lat_lng");
        mAddress = intent.getStringExtra("address");

        Button setbtn = findViewById(R.id.setbtn);
        Button resetbtn = findViewById(R.id.resetbtn);
        mTipTv = findViewById(R.id.tip_text);
        RelativeLayout mRelativeAdd = findViewById(R.id.relative_add);

        mTipTv.setText(mAddress == null ? "" : mAddress);
        mKeyWorldsEt.setText(mAddress == null ? "" : mAddress);

        // Moves whatever view sits at index 2 among the MapView's children into relative_add,
        // which relies on the SDK's child order.
        View child = mMapView.getChildAt(2);
        mMapView.removeViewAt(2);
        mRelativeAdd.addView(child);
        resetbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting mLatLng to null lets the fix requested below replace the point and
                // address in onLocatedSuccess. The old id is dropped first so a late answer to an
                // earlier request is not applied.
                setData("", null);
                mLocationHelper.removeGLocationListener(mLocationActionId);
                mLocationActionId = LocationHelper.nextActionId();
                mLocationHelper.addGLocationListener(AddHomeAddressActivity.this, mLocationActionId);
                mLocationHelper.requestLocation(mLocationActionId, TAG + " onClick");
            }
        });

        setbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        mBaiduMap.setMyLocationEnabled(true);
        // Without fine-location permission, neither the passed-in point is shown nor a fix
        // requested, so the map stays hidden.
        if (checkPermission()) {
            if (mLatLng != null) {
                mMapView.setVisibility(View.VISIBLE);
                // With a passed-in address, the first camera finish is skipped so that address is
                // kept. Without one, the point is geocoded right away, isBack stays false, and the
                // camera finish geocodes as well.
                isBack = !TextUtils.isEmpty(mAddress);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(MapHelper.LatLng.transBdLatLng(mLatLng)).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (TextUtils.isEmpty(mAddress)) {
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(MapHelper.LatLng.transBdLatLng(mLatLng)));
                }
            } else {
                // No passed-in point, so the activity re-registers under a new action id and
                // requests a fix, which will centre the map and fill in the address.
                mLocationHelper.removeGLocationListener(mLocationActionId);
                mLocationActionId = LocationHelper.nextActionId();
                mLocationHelper.addGLocationListener(this, mLocationActionId);
                mLocationHelper.requestLocation(mLocationActionId, TAG + " checkPermission");
            }
        }

        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setOnMarkerClickListener(this);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            // Every finished pan or zoom geocodes the new centre, except the one move after a POI
            // pick, to a passed-in address or to a fix while a selection exists.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if(isBack){
                    isBack=false;
                    return;
                }
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    /***
     * 显示并设置地址
     * @param address 地址
     * @param latLng 经纬度
     */
    private void setData(String address, MapHelper.LatLng latLng) {
        if (mTipTv.getVisibility() == View.GONE) {
            mTipTv.setVisibility(View.VISIBLE);
        }
        // setData is the one place that changes mLatLng and mAddress together with both text
        // views. Reset passes an empty address and a null point.
        mLatLng = latLng;
        mAddress = address;
        mTipTv.setText(address);
        mKeyWorldsEt.setText(address);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * 地理编码回调
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A failed lookup leaves the current selection untouched and only asks the user for
        // another spot.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("请换个位置");
            return;
        }
        // While isBack is set, results are dropped so they cannot overwrite a chosen name.
        // Otherwise the first POI name is preferred. Failing that, province, district and street
        // are joined with no separator, leaving out the city. Failing that, the text is emptied
        // but the point is still stored.
        if(!isBack) {
            if (result.getPoiList() != null && result.getPoiList().size() > 0) {
                setData(result.getPoiList().get(0).name, new MapHelper.LatLng(result.getLocation().latitude, result.getLocation().longitude));
            } else {
                ReverseGeoCodeResult.AddressComponent detail = result.getAddressDetail();
                if (detail != null) {
                    setData(detail.province + detail.district + detail.street, new MapHelper.LatLng(result.getLocation().latitude, result.getLocation().longitude));
                } else {
                    setData("", new MapHelper.LatLng(result.getLocation().latitude, result.getLocation().longitude));
                }
            }
        }

    }

    private void submit() {

    }

    @Override
    public void onLocatedSuccess(LocationData position, int actionId) {
        LogUtils.d(TAG, "Received location, actionId = " + actionId);
        mMapView.setVisibility(View.VISIBLE);

        // Stale fixes are ignored only when they carry a position; a null position falls through
        // and is skipped by the next check. The map is made visible before this check, so even an
        // ignored fix reveals it.
        if (actionId != mLocationActionId && position != null) {
            LogUtils.i(TAG, "action id was not equals, do nothing!!!");
            return;
        }
        // mMapView is null only after onDestroy.
        if (position != null && mMapView != null) {
            mCity = position.getCity();
            LatLng latLng = new LatLng(position.getLatitude(), position.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(18.0f);
            // When a point is already chosen, the camera still centres on the fix, but isBack
            // makes the next camera finish skip geocoding, so the chosen point and address stay.
            if (mLatLng != null) {
                isBack = true;
            }
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            // Only when nothing is selected does the fix supply the address, using the location's
            // own address string instead of a geocode.
            if (mLatLng == null) {
                mLatLng = new MapHelper.LatLng(latLng.latitude, latLng.longitude);
                mAddress = position.getAddrStr();
                setData(mAddress, mLatLng);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The location listener is removed before the map is destroyed and nulled.
        mLocationHelper.removeGLocationListener(mLocationActionId);
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView =null;
        }
    }

    private boolean checkPermission() {
        PackageManager mPackageManager = getPackageManager();
        // Checks the permission for the package named by BaseApplication.BASE_APPLICATION_ID
        // instead of requesting it. When the permission is missing, it only shows a toast and
        // returns false.
        boolean permission = mPackageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, BaseApplication.BASE_APPLICATION_ID) == PackageManager.PERMISSION_GRANTED;
        if(!permission){
            showToast(R.string.no_location_permission);
        }
        return permission;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, leaves the selection
        // unchanged.
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){

                    case REQUEST_MAP_SELECT:
                        // isBack suppresses geocoding after the camera move posted below, so the
                        // picked POI's address is kept.
                        isBack=true;
                        POIInfo info = data.getParcelableExtra("PoiInfo");
                        mCity = info.getCity();
                        mKeyWorldsEt.setText(info.getAddress());
                        mTipTv.setText(info.getAddress());
                        // The camera move runs one second later on a handler for the current
                        // thread's looper and keeps the current zoom. setData below applies the
                        // address and point at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                MapStatus.Builder builder = new MapStatus.Builder();
                                builder.target(MapHelper.LatLng.transBdLatLng(info.getLocation()));
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));


                            }
                        },1000);
                       setData(info.getAddress(),info.getLocation());
                        break;
                }
                break;
        }

    }
}
