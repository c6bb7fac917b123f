/*
 * Shows a finished track read-only. onCreate binds the views, prepares the shared MapUtil and
 * bitmaps, initialises TraceDetailHelper with the service id and time window taken from intent
 * extras, and fills in duration and distance from extras. It then locates once: the first fix
 * centres the map, stops location and, 200 ms later, queries the history that TraceDetailHelper
 * draws. onDestroy cancels any pending query and resets the shared helpers.
 */
package com.selmeria.attendance.track.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.selmeria.attendance.R;
import com.selmeria.attendance.track.util.BitmapUtil;
import com.selmeria.attendance.track.util.MapUtil;
import com.selmeria.common.base.BaseNActivity;

public class TrackDetailActivity extends BaseNActivity {
    private MapView mTackMap;
    private MapUtil mMapUtil;
    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener;
    /**
     * Kept so onDestroy can cancel the delayed query; null until the first fix.
     */
    private Runnable mQueryRunnable;
    private ImageView mIvBack;
    private TextView mTvTrackDuration;
    private TextView mTvTrackDistance;
    /**
     * Intent extra keys; start and end are in milliseconds, duration in seconds, and distance is
     * read as an int.
     */
    public static final String KEY_SERVICE_ID = "KEY_SERVICE_ID";
    public static final String KEY_START_TIME = "KEY_START_TIME";
    public static final String KEY_END_TIME = "KEY_END_TIME";
    public static final String KEY_DURATION = "KEY_DURATION";
    public static final String KEY_DISTANCE = "KEY_DISTANCE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up before the map is handed to MapUtil.
        initView();
        mMapUtil = MapUtil.getInstance();
        mMapUtil.init(mTackMap);
        BitmapUtil.init();
        mMapUtil.setCenter();
        // A missing extra becomes 0, giving a zero service id or an empty window.
        TraceDetailHelper.getInstance().init(getIntent().getLongExtra(KEY_SERVICE_ID, 0L), getIntent().getLongExtra(KEY_START_TIME, 0L), getIntent().getLongExtra(KEY_END_TIME, 0L));
        // Duration arrives in seconds and is scaled to milliseconds, e.g. 3723 shows "01:02:03".
        mTvTrackDuration.setText(TraceDetailHelper.getInstance().formatInterval(1000 * getIntent().getLongExtra(KEY_DURATION, 0L)));
        // Divided by 1000 as a float, e.g. 2500 shows "2.5"; a missing extra, or one stored as a
        // long, shows "0.0".
        mTvTrackDistance.setText(getIntent().getIntExtra(KEY_DISTANCE, 0) / 1000f + "");
        locateOnce();
    }

    /**
     * Same one-shot pattern as in TrackActivity: the listener stops the client after the first
     * usable fix.
     */
    private void locateOnce() {
        // 声明LocationClient类
        try {
            mLocationClient = new LocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        // 持续获取地点
        option.setScanSpan(1000);
        // 设置定位监听
        myLocationListener = new MyLocationListener();

        // Without a client no fix arrives, so the history is never queried.
        if (null != mLocationClient) {
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(myLocationListener);
            mLocationClient.start();
        }
    }

    private void initView() {
        mTackMap = (MapView) findViewById(R.id.tack_map);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTrackDuration = (TextView) findViewById(R.id.tv_track_duration);
        mTvTrackDistance = (TextView) findViewById(R.id.tv_track_distance);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Unlike TrackActivity, the back key closes this screen normally.
        super.onBackPressed();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tack_detail;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapUtil.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapUtil.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
        // Removes a query still waiting in the 200 ms delay so it does not run after teardown.
        mIvBack.removeCallbacks(mQueryRunnable);
        mMapUtil.clear();
        // Resets the helper's window, page and points; the singleton itself stays alive.
        TraceDetailHelper.getInstance().destroy();
        BitmapUtil.clear();
    }

    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes are ignored, leaving the client running until a usable one arrives.
            if (location != null && mTackMap != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                mMapUtil.updateStatus(latLng, true);
                // The runnable is stored in the field so onDestroy can remove it.
                mIvBack.postDelayed(mQueryRunnable = new Runnable() {
                    @Override
                    public void run() {
                        TraceDetailHelper.getInstance().queryHistoryTrack();
                    }
                }, 200);
                // Stopping after the first fix means the history is queried only once.
                if(mLocationClient!=null)
                    mLocationClient.stop();
            }
        }
    }
}
