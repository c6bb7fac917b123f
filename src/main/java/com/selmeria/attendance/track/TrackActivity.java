/*
 * Runs a track-recording screen that starts, pauses, stops and uploads a trace kept in the shared
 * TraceHelper singleton, and shows it on a Baidu map. Setup in init runs only once location
 * permission is held, from either onSuccess or onRequestPermissionsResult. The start button's text
 * doubles as screen state: its label decides whether a click pauses, uploads or starts a trace.
 * TraceHelper reports back through the TraceMonitorListener callbacks to relabel the buttons and
 * show duration and distance. Confirming stop marks the end and sets STATUS_STOPTTED, after which
 * the back icon asks before discarding and the start button uploads.
 */
package com.selmeria.attendance.track;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.selmeria.attendance.R;
import com.selmeria.attendance.databinding.ActivityTackBinding;
import com.selmeria.attendance.track.util.BitmapUtil;
import com.selmeria.attendance.track.util.LocationPermissionHelper;
import com.selmeria.attendance.track.util.MapUtil;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.IOSDialog;

public class TrackActivity extends BaseNActivity implements TraceHelper.TraceMonitorListener, LocationPermissionHelper.LocationPermission {
    /**
     * Inflated in getContentView; every callback below dereferences it, so they rely on the view
     * having been built first.
     */
    private ActivityTackBinding mTackBinding;
    /**
     * The same MapUtil singleton is used by TrackDetailActivity; onDestroy clears it.
     */
    private MapUtil mMapUtil;
    /**
     * Stays null if construction throws in locateOnce, which is why each use is null-checked.
     */
    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener;

    @Override
    public void onSuccess() {
        // Permission already granted, so setup runs straight away.
        init();
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onStartTrace() {
        // This exact label is what the start button's click handler compares against to decide to
        // pause, so the strings must stay identical.
        mTackBinding.btnStartTrack.setText("暂停记录");
        mTackBinding.btnStopTrack.setVisibility(View.GONE);
        mTackBinding.ivBack.setVisibility(View.GONE);
        mTackBinding.clTimeDs.setVisibility(View.VISIBLE);
        // Closes the wait dialog opened by startTrace.
        dismissDialog();
    }

    @Override
    public void onStartGather() {
    }

    @Override
    public void onStopTrace() {
        // "继续记录" (resume) matches neither branch in the click handler, so the next click falls
        // through to startTrace.
        mTackBinding.btnStartTrack.setText("继续记录");
        mTackBinding.btnStopTrack.setVisibility(View.VISIBLE);
        mTackBinding.btnStopTrack.setText("停止记录");
        mTackBinding.clTimeDs.setVisibility(View.VISIBLE);
        // Reloads the history so the map shows everything recorded up to the pause.
        TraceHelper.getInstance().queryHistoryTrack();
        dismissDialog();
    }

    @Override
    public void onStopGather() {

    }

    @Override
    public void onError() {
        // Only the dialog is closed; labels are left as they were so the user can press again.
        dismissDialog();
    }

    @Override
    public void onDistance(String distance) {
        mTackBinding.tvTrackDistance.setText(distance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup is deferred until permission is confirmed, through onSuccess here or through
        // onRequestPermissionsResult or onActivityResult later.
        LocationPermissionHelper.checkPermission(this, this);
    }

    @Override
    public View getContentView() {
        mTackBinding = ActivityTackBinding.inflate(getLayoutInflater());
        mMapUtil = MapUtil.getInstance();
        // The map is prepared here so init's setCenter and the location listener have a view to
        // work on.
        mMapUtil.init(mTackBinding.tackMap);

        mTackBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a stopped but not uploaded track asks for confirmation; every other status
                // leaves at once.
                if (TraceHelper.getInstance().getTrackStatus() == TraceHelper.STATUS_STOPTTED) {
                    new IOSDialog.Builder(TrackActivity.this)
                            .setTitle("确认退出？")
                            .setMessage("轨迹还未上传，退出将不保存")
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Resetting drops the unsent track so the next visit starts
                                    // from the start label.
                                    TraceHelper.getInstance().setCurrentTrackStatus(TraceHelper.STATUS_RESET);
                                    finish();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    finish();
                }
            }
        });

        mTackBinding.btnStartTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label picks the action: "暂停记录" pauses, "上传轨迹" uploads, and anything else
                // (start or resume) starts a trace.
                if (mTackBinding.btnStartTrack.getText().equals("暂停记录")) {
                    // endTrace is only called on a running trace; the wait dialog is then closed
                    // by onStopTrace or onError.
                    if (TraceHelper.getInstance().isTraceStarted()) {
                        TraceHelper.getInstance().endTrace();
                        showWaitDialog();
                    }
                } else if (mTackBinding.btnStartTrack.getText().equals("上传轨迹")) {
                    TraceHelper.getInstance().uploadPoints(TrackActivity.this, new TraceHelper.UploadListener() {
                        @Override
                        public void onSuccess() {
                            showToast("轨迹上传成功！");
                            // Status goes back to reset before finishing so a new visit shows the
                            // start label.
                            TraceHelper.getInstance().setCurrentTrackStatus(TraceHelper.STATUS_RESET);
                            finish();
                        }

                        @Override
                        public void onError(String detail) {
                            // The screen stays on the upload label, so another click retries the
                            // upload.
                            showToast(detail);
                        }
                    });
                } else {
                    startTrace();
                }
            }
        });

        mTackBinding.btnStopTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stop button is only visible while paused, so this runs on a paused trace.
                new IOSDialog.Builder(TrackActivity.this)
                        .setTitle("提示")
                        .setMessage("确定停止记录轨迹？")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mTackBinding.btnStopTrack.setVisibility(View.GONE);
                                mTackBinding.btnStartTrack.setText("上传轨迹");
                                mTackBinding.ivBack.setVisibility(View.GONE);
                                mTackBinding.ivBack.setVisibility(View.VISIBLE);
                                // markEnd comes before the status change; updateStatus maps
                                // STATUS_STOPTTED to the upload label if the screen is reopened.
                                TraceHelper.getInstance().markEnd();
                                TraceHelper.getInstance().setCurrentTrackStatus(TraceHelper.STATUS_STOPTTED);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        return mTackBinding.getRoot();
    }

    /**
     * Order matters: the location fix triggers the history query, and updateStatus registers this
     * activity as listener and restores the labels from the stored status.
     */
    private void init() {
        locateOnce();
        mMapUtil.setCenter();
        BitmapUtil.init();
        updateStatus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LocationPermissionHelper.LOCATION_CODE) {
            // An empty result (a cancelled request) counts as denial and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                init();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from location settings runs the permission check again, which may reach
        // init.
        if (requestCode == LocationPermissionHelper.LOCATION_SOUCE_SETTING) {
            LocationPermissionHelper.checkPermission(this, this);
        }
    }

    private void startTrace() {
        // Does nothing when a trace is already running, so no second start and no second wait
        // dialog.
        if (TraceHelper.getInstance().isTraceStarted()) {
        } else {
            TraceHelper.getInstance().startTrace();
            showWaitDialog();
        }
    }

    @Override
    public void onTime(String time) {
        // The time text is posted to the UI thread because onTime may be called from another
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTackBinding.tvTrackDuration.setText(time);
            }
        });
    }

    private void updateStatus() {
        // The listener is registered before the switch so the startTrace call in the started case
        // reports back here.
        TraceHelper.getInstance().setTraceMonitorListener(this);
        switch (TraceHelper.getInstance().getTrackStatus()) {
            case TraceHelper.STATUS_RESET:
                mTackBinding.btnStartTrack.setText("开始轨迹记录");
                mTackBinding.btnStopTrack.setVisibility(View.GONE);
                mTackBinding.clTimeDs.setVisibility(View.GONE);
                mTackBinding.ivBack.setVisibility(View.VISIBLE);
                break;
            case TraceHelper.STATUS_STARTED:
                mTackBinding.btnStartTrack.setText("暂停记录");
                mTackBinding.btnStopTrack.setVisibility(View.GONE);
                mTackBinding.clTimeDs.setVisibility(View.VISIBLE);
                mTackBinding.ivBack.setVisibility(View.GONE);
                // Since startTrace returns at once for a running trace, reopening during a live
                // trace only restores the labels.
                startTrace();
                break;
            case TraceHelper.STATUS_PAUSED:
                mTackBinding.btnStartTrack.setText("继续记录");
                mTackBinding.btnStopTrack.setVisibility(View.VISIBLE);
                mTackBinding.btnStopTrack.setText("停止记录");
                mTackBinding.clTimeDs.setVisibility(View.VISIBLE);
                mTackBinding.ivBack.setVisibility(View.GONE);
                break;
            case TraceHelper.STATUS_STOPTTED:
                mTackBinding.btnStopTrack.setVisibility(View.GONE);
                mTackBinding.btnStartTrack.setText("上传轨迹");
                mTackBinding.ivBack.setVisibility(View.GONE);
                mTackBinding.clTimeDs.setVisibility(View.VISIBLE);
                mTackBinding.ivBack.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Although the scan span asks for a fix every 1000 ms, the listener stops the client on its
     * first fix, so this yields one location.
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
        // bd09ll coordinates can go straight into the map's LatLng without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // 持续获取地点
        option.setScanSpan(1000);
        // 设置定位监听
        myLocationListener = new MyLocationListener();

        // If the client could not be built, no fix arrives and the history query is never
        // triggered from here.
        if (null != mLocationClient) {
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(myLocationListener);
            mLocationClient.start();
        }
    }


    @Override
    public void onBackPressed() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tack;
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
        // Releases location updates, the shared map, TraceHelper and the bitmap cache when the
        // screen goes away.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
        mMapUtil.clear();
        TraceHelper.getInstance().destroy();
        BitmapUtil.clear();
    }

    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored and the client keeps running until a usable fix arrives.
            if (location != null && mTackBinding.tackMap != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                mMapUtil.updateStatus(latLng, true);
                // The history query is posted 200 ms later on the back icon's handler, which runs
                // on the main thread.
                mTackBinding.ivBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TraceHelper.getInstance().queryHistoryTrack();
                    }
                }, 200);
                // Stopping here makes the listener fire once per screen.
                if (mLocationClient != null)
                    mLocationClient.stop();
            }
        }
    }
}
