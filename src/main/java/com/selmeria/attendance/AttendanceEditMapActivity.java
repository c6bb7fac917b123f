/*
 * Lets the user choose an address and coordinates on a map and returns them as the "address" and
 * "lat_lng" extras. initSearch builds a Tencent or Baidu map view based on MapConfig, then centres
 * it on the passed-in point or requests the device location. Reverse-geocode replies, reset and
 * search results go through setData, which holds the selection in mAddress and mLatLng. With
 * Baidu, each finished camera move reverse-geocodes the new centre unless isBack is set; isBack is
 * a one-shot flag that keeps a chosen address when the camera moves for another reason.
 */
package com.selmeria.attendance;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.selmeria.base.BaseApplication;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LocationHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.map.MapConfig;
import com.selmeria.map.MapHelper;
import com.selmeria.map.MapType;
import com.selmeria.map.entity.LocationData;
import com.selmeria.map.entity.POIInfo;
import com.selmeria.map.utils.BaiduMapUtils;
import com.selmeria.map.utils.TencentMapUtils;
import com.selmeria.utils.ViewUtils;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.result.AddressComponent;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class AttendanceEditMapActivity extends BaseNActivity implements LocationHelper.GLocationListener {

    private final static String TAG = "AttendanceEditMapActivity";
    private LocationHelper mLocationHelper;
    /**
     * Id of the latest location request. Replies carrying an older id are ignored, and onDestroy
     * unregisters the listener under this id.
     */
    private int mLocationActionId;
    //定位到的城市
    private String mCity;
    //默认显示地址、查询地址
    private String mAddress;
    private EditText mKeyWorldsEt;
    /**
     * Coordinates of the current selection. The field is null after a reset until a new location
     * arrives, and confirm does nothing while it is null or either coordinate is zero.
     */
    private MapHelper.LatLng mLatLng;

    /**
     * Only one of these two views is created, depending on the map type; the other stays null. The
     * lifecycle methods and animateMapStatus test for null to find the live view.
     */
    private MapView mBaiduMapView;
    private TextureMapView tencentView;

    private static final int REQUEST_MAP_SELECT = 22;
    private boolean isBack = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.select_address));
        Intent intent = getIntent();
        mLatLng = intent.getParcelableExtra("lat_lng");
        mAddress = intent.getStringExtra("address");
        // initSearch must run before the code below touches mBaiduMapView, because it creates that
        // view and adds it to fl_layout_map.
        initSearch();
        mKeyWorldsEt = findViewById(R.id.et_search_key);
        mKeyWorldsEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city from the last location or search result is passed as "name"; it is null
                // until one of them arrives.
                ARouter.getInstance().build("/attendance/activity_map_select")
                        .withString("name", mCity)
                        .navigation(AttendanceEditMapActivity.this, REQUEST_MAP_SELECT);
            }
        });

        Button setButton = findViewById(R.id.setbtn);
        Button resetButton = findViewById(R.id.resetbtn);
        mTipTv = findViewById(R.id.tip_text);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relative_add);

        mTipTv.setText(mAddress==null?"":mAddress);
        mKeyWorldsEt.setText(mAddress==null?"":mAddress);

        // For the Baidu view, the child at index 2 is moved out of the map view and into
        // relative_add.
        if (MapConfig.INSTANCE.getMapType() != MapType.TENCENT) {
            View v1 = mBaiduMapView.getChildAt(2);
            mBaiduMapView.removeViewAt(2);
            relativeLayout.addView(v1);
        }

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtils.isFastClick())
                    return;

                // The selection is cleared first on purpose: with mLatLng null, the next
                // onLocatedSuccess adopts the device location as the new selection instead of only
                // moving the map.
                setData("", null);
                mLocationActionId = LocationHelper.nextActionId();
                mLocationHelper.addGLocationListener(AttendanceEditMapActivity.this, mLocationActionId);
                mLocationHelper.requestLocation(mLocationActionId, TAG + " onClick");
            }
        });

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty address still passes this check. The returned text is read from mTipTv,
                // which setData keeps equal to mAddress.
                if (mAddress != null && mLatLng != null
                        && mLatLng.latitude != 0 && mLatLng.longitude != 0) {
                    Intent result = new Intent();
                    result.putExtra("address", mTipTv.getText().toString());
                    result.putExtra("lat_lng", mLatLng);
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });

    }

    /**
     * Created only on the Baidu path in initBaiduSearch, so it stays null under Tencent.
     */
    GeoCoder geoCoder;

    private TextView mTipTv;

    private void initSearch() {
        mLocationHelper = LocationHelper.getInstance();
        FrameLayout flLayoutMap = findViewById(R.id.fl_layout_map);
        MapType type = MapConfig.INSTANCE.getMapType();
        switch (type) {
            case TENCENT:
                tencentView = new TextureMapView(this);
                flLayoutMap.addView(tencentView);
                initTencentSearch();
                break;
            case BAIDU:
            default:
                mBaiduMapView = new MapView(this);
                flLayoutMap.addView(mBaiduMapView);
                initBaiduSearch();
                break;
        }
        // Without the fine-location permission, a toast is shown and the map is neither centred
        // nor located.
        if (checkPermission()) {
            if (mLatLng != null) {
                if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
                    // A passed-in point is zoomed to level 18. It is reverse-geocoded only when no
                    // address came with it, so a caller's address text is kept.
                    tencentView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(
                            MapHelper.LatLng.transTenLatLng(mLatLng), 18));
                    if (TextUtils.isEmpty(mAddress))
                        tencentGeo2Address(MapHelper.LatLng.transTenLatLng(mLatLng));
                } else {
                    // A passed-in address stays: the map stop of this move is skipped.
                    isBack = !TextUtils.isEmpty(mAddress);
                    mBaiduMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                            .target(MapHelper.LatLng.transBdLatLng(mLatLng))
                            .zoom(18)
                            .build()));
                    if (TextUtils.isEmpty(mAddress))
                        BaiduMapUtils.INSTANCE.reverseGeoCodeAndLocation(geoCoder, MapHelper.LatLng.transBdLatLng(mLatLng));
                }
            } else {
                // With no starting point, the device location is requested and then handled in
                // onLocatedSuccess.
                mLocationActionId = LocationHelper.nextActionId();
                mLocationHelper.addGLocationListener(this, mLocationActionId);
                mLocationHelper.requestLocation(mLocationActionId, TAG + " checkPermission");
            }
        }
    }

    private void initTencentSearch() {
        tencentView.getMap().setMyLocationEnabled(true);
    }


    private void tencentGeo2Address(LatLng latLng) {
        TencentMapUtils.INSTANCE.geo2Address(getBaseContext(), latLng, new HttpResponseListener<Geo2AddressResultObject>() {
            @Override
            public void onSuccess(int statusCode, Geo2AddressResultObject response) {
                // When isBack is set, a search result or a kept selection is in place, so this
                // reply is dropped.
                if (!isBack) {
                    // The address falls back from the first POI's address, to province, district
                    // and street joined without separators, to an empty string. The stored
                    // coordinates come from the response's ad_info, not from the point that was
                    // queried.
                    if (response.result.pois != null && response.result.pois.size() > 0) {
                        setData(response.result.pois.get(0).address,
                                new MapHelper.LatLng(response.result.ad_info.latLng.latitude, response.result.ad_info.latLng.longitude));
                    } else {
                        AddressComponent addressComponent = response.result.address_component;
                        if (addressComponent != null) {
                            setData(addressComponent.province + addressComponent.district + addressComponent.street
                                    , new MapHelper.LatLng(response.result.ad_info.latLng.latitude, response.result.ad_info.latLng.longitude));
                        } else {
                            AttendanceEditMapActivity.this.setData("", new MapHelper.LatLng(response.result.ad_info.latLng.latitude, response.result.ad_info.latLng.longitude));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error, Throwable throwable) {
                // A failed request only shows a toast and leaves the selection unchanged.
                showToast("请换个位置");
                throwable.printStackTrace();

            }
        });
    }


    private void initBaiduSearch() {
        mBaiduMapView.getMap().setMyLocationEnabled(true);
        // The geocoder is created here before its listener is attached, and onDestroy destroys it.
        geoCoder = GeoCoder.newInstance();
        BaiduMapUtils.INSTANCE.setOnGetGeoCodeResultListener(geoCoder, new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null or error reply only shows a toast and leaves the selection as it was.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    showToast("请换个位置");
                } else {
                    if (!isBack) {
                        // Same fallback as the Tencent path: first POI name, then province,
                        // district and street, then an empty string, with coordinates from the
                        // result's own location.
                        if (result.getPoiList() != null && result.getPoiList().size() > 0) {
                            setData(result.getPoiList().get(0).name,
                                    new MapHelper.LatLng(result.getLocation().latitude, result.getLocation().longitude));
                        } else {
                            ReverseGeoCodeResult.AddressComponent addressComponent = result.getAddressDetail();
                            if (addressComponent != null) {
                                setData(addressComponent.province + addressComponent.district + addressComponent.street
                                        , new MapHelper.LatLng(result.getLocation().latitude, result.getLocation().longitude));
                            } else {
                                setData("", new MapHelper.LatLng(result.getLocation().latitude, result.getLocation().longitude));
                            }
                        }
                    }
                }
            }
        });
        mBaiduMapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }


            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // isBack is cleared after skipping exactly one camera stop, the one caused by
                // returning from search or by a move that keeps the selection. Later drags
                // reverse-geocode the new map centre.
                if (isBack) {
                    isBack = false;
                    return;
                }
                // mapStatus.target is the new map centre, so each drag that settles produces a
                // fresh address through onGetReverseGeoCodeResult.
                BaiduMapUtils.INSTANCE.reverseGeoCodeAndLocation(geoCoder, mapStatus.target);
            }
        });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_poisearch;
    }


    /**
     * Updates both selection fields and both text views together, and shows mTipTv if it was
     * hidden. A null latLng, as after a reset, keeps confirm from returning anything.
     */
    private void setData(String address, MapHelper.LatLng latLng) {
        if (mTipTv.getVisibility() == View.GONE) {
            mTipTv.setVisibility(View.VISIBLE);
        }
        mLatLng = latLng;
        mAddress = address;
        mTipTv.setText(address);
        mKeyWorldsEt.setText(address);
    }

    @Override
    public void onLocatedSuccess(LocationData locationData, int actionId) {
        LogUtils.d(TAG, "Received location, actionId = " + actionId);
        // Replies to an older request are dropped; a null reply is dropped by the next check
        // whatever its id.
        if (actionId != mLocationActionId && locationData != null) {
            LogUtils.i(TAG, "action id was not equals, do nothing!!!");
            return;
        }

        if (locationData == null) {
            return;
        }
        // The city is kept for the search screen even when the selection is not replaced.
        mCity = locationData.getCity();
        // A selection stays: the map stop of this move is skipped.
        if (null != mLatLng) {
            isBack = true;
        }
        // The map moves to the device location in every case and keeps its current zoom.
        animateMapStatus(new MapHelper.LatLng(locationData.getLatitude(), locationData.getLongitude()));
        // With no selection yet, the device location and its address string become the selection.
        // Under Baidu, the camera stop from the move above then reverse-geocodes the centre and
        // may replace that address.
        if (null == mLatLng) {
            mLatLng = new MapHelper.LatLng(locationData.getLatitude(), locationData.getLongitude());
            mAddress = locationData.getAddrStr();
            setData(mAddress, mLatLng);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBaiduMapView != null) {
            mBaiduMapView.onResume();
        }
        if (tencentView != null) {
            tencentView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBaiduMapView != null) {
            mBaiduMapView.onPause();
        }
        if (tencentView != null) {
            tencentView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location replies for the latest request before the geocoder and map views are torn
        // down.
        mLocationHelper.removeGLocationListener(mLocationActionId);
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (mBaiduMapView != null) {
            mBaiduMapView.onDestroy();
        }
        if (tencentView != null) {
            tencentView.onDestroy();
        }
        super.onDestroy();
    }

    private boolean checkPermission() {
        // The grant is looked up through PackageManager for the package named by
        // BaseApplication.BASE_APPLICATION_ID.
        boolean isPermission = getPackageManager().checkPermission(
                "android.permission.ACCESS_FINE_LOCATION",
                BaseApplication.BASE_APPLICATION_ID) == PackageManager.PERMISSION_GRANTED;
        if (!isPermission) {
            showToast(R.string.no_location_permission);
        }
        return isPermission;
    }

    /**
     * @param latLng 地图中心定位到经纬度格式坐标
     */
    private void animateMapStatus(MapHelper.LatLng latLng) {
        // Tencent is tested first, and since only one view exists, at most one branch runs.
        // Neither update sets a zoom, so the current zoom is kept.
        if (tencentView != null) {
            tencentView.getMap().animateCamera(CameraUpdateFactory.newLatLng(
                    new LatLng(latLng.getLatitude(), latLng.getLongitude())));
        } else if (mBaiduMapView != null) {
            mBaiduMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                    .target(new com.baidu.mapapi.model.LatLng(latLng.getLatitude(), latLng.getLongitude()))
                    .build()));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_MAP_SELECT) {
            // Set before the map moves, so the camera stop from the delayed animation is skipped
            // and the chosen POI address is not replaced by a reverse geocode.
            isBack = true;
            POIInfo info = data.getParcelableExtra("PoiInfo");
            mCity = info.getCity();
            mKeyWorldsEt.setText(info.getAddress());
            mTipTv.setText(info.getAddress());
            // The map moves one second later on this thread's looper, while setData below records
            // the selection at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                animateMapStatus(info.getLocation());
                }
            }, 1000);
            setData(info.getAddress(), new MapHelper.LatLng(info.getLocation().getLatitude(), info.getLocation().getLongitude()));
        }
    }

}
