/*
 * Shows one person's attendance for a single date: a map of collected points, an overview list, a
 * detail list, summary durations and a step count. onCreate reads the person, date and optional
 * point data from the intent. If no point list was passed, loadFootprint fetches step data and
 * attendance points from two GET endpoints, fills the summary views and lists, copies the points
 * into mFootTraceItems and calls refreshMapView to draw markers. Every map call branches on
 * MapConfig's map type and uses whichever of the Tencent or Baidu views initView created. When no
 * usable point exists, requestLocation asks LocationHelper for the device position, and
 * onLocatedSuccess centres the map there.
 */
package com.selmeria.attendance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syderen.attendance.bean.FootPoint;
import com.syderen.attendance.bean.FootPointsBean;
import com.selmeria.attendance.adapter.FootAttendOverViewNewAdapter;
import com.selmeria.attendance.adapter.FootprintAdapter;
import com.selmeria.attendance.entity.GetRunDataDTO;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LocationHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.Util;
import com.selmeria.common.view.DateUtil;
import com.selmeria.frame.StringTabEntity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.map.MapConfig;
import com.selmeria.map.MapType;
import com.selmeria.map.entity.LocationData;
import com.selmeria.utils.DateHelper;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.view.HeadView;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with LocationHelper as the location callback target, and also an AdapterView item
 * click handler that pans the map to the tapped point.
 */
public class FootprintActivity extends BaseNActivity implements LocationHelper.GLocationListener, AdapterView.OnItemClickListener {
    private static final String TAG = "FootprintActivity";
    private TextureMapView mMapViewBaidu;
    TextView mTipView;
    /**
     * Date of the record being shown, in the "yyyy-MM-dd" form that timeSelect parses; sent as
     * runDataDate and attendDate, and replaced when the user picks another date.
     */
    private String mDate;
    private LocationHelper mLocationHelper;
    /**
     * Id of the most recent location request; onLocatedSuccess compares results against it and
     * onDestroy unregisters by it. It stays 0 until requestLocation first runs.
     */
    private int mLocationActionId;
    /**
     * Points drawn on the map and used by zoomToSpan. It is null only when the intent carried no
     * list, which is the signal to load from the server; after that it is the same list instance,
     * cleared and refilled.
     */
    private List<FootPoint> mFootTraceItems;
    /**
     * Read only from the intent and never changed by loadFootprint; when present they add fixed
     * start and end markers on every refreshMapView.
     */
    private LatLng startPoint, endPoint;
    private RecyclerView rvFootPrint;
    private RecyclerView rvAttendPre;
    private FootprintAdapter footprintAdapter;

    CommonTabLayout mTabLayout;
    TextView tv_attendance_plan;
    TextView tv_attendance_actual;
    TextView tv_attendance_abnormal;
    TextView tv_attendance_absenteeism;
    TextView tv_attendance_address_num;
    TextView tv_attendance_error_point;
    TextView tv_see_all;

    private RelativeLayout rl_time_select;
    private TextView tv_attend_time_select;
    /**
     * Compared with the logged-in user's id: only when they match can the date be changed.
     */
    private String mAttendUserId;
    private String mAttendUserName;
    private String mAttendSKUserId;
    private String photoUrl;

    LinearLayout ll_bottom;
    RelativeLayout rl_close_open;
    TextView tvAttendStep, tvName;
    private TextView tv_absence_from_duty;
    HeadView ivHeader;

    /**
     * Intent key for an integer extra read into mode, defaulting to 0.
     */
    public static final String TAG_MODE = "TAG_MODE";
    int mode;
    String whereFrom = "";
    private TextView tv_absenteeism;
    private com.tencent.tencentmap.mapsdk.maps.TextureMapView tencentMap;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_footprint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocationHelper = LocationHelper.getInstance();
        parseIntent();
        if (TextUtils.isEmpty(mAttendUserId) || TextUtils.isEmpty(mDate)) {
            showToast("数据异常");
            finish();
            return;
        }

        initView();

        // A list passed in the intent, even an empty one, skips the network load and is drawn
        // directly; an empty one leads refreshMapView to locate the device instead.
        if (mFootTraceItems == null) {
            mFootTraceItems = new ArrayList<>();
            loadFootprint();
        } else {
            refreshMapView();
        }
        setTitle("出勤概览");
        setPreTitle("");
    }

    /**
     * Reads every launch parameter at once; onCreate checks user_id and date_or_time straight
     * after, so they must be set by whoever starts this screen.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        whereFrom = intent.getStringExtra("where_from_footpoint");
        mDate = intent.getStringExtra("date_or_time");
        mAttendUserId = intent.getStringExtra("user_id");
        mAttendSKUserId = intent.getStringExtra("sk_user_id");
        mAttendUserName = intent.getStringExtra("name");
        photoUrl = intent.getStringExtra("url");
        startPoint = intent.getParcelableExtra("start_point");
        endPoint = intent.getParcelableExtra("end_point");
        mFootTraceItems = intent.getParcelableArrayListExtra("list_data");
        mode = intent.getIntExtra(TAG_MODE, 0);
    }

    private void initView() {

        // Two tabs: position 0 shows the overview panel ll_preview and hides rv_content, position
        // 1 does the reverse.
        mTabLayout = findViewById(R.id.tab_attend);
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        customTabEntities.add(new StringTabEntity("出勤概览"));
        customTabEntities.add(new StringTabEntity("采点详情"));
        mTabLayout.setTabData(customTabEntities);

        tv_attendance_plan = findViewById(R.id.tv_attendance_plan);
        tv_attendance_actual = findViewById(R.id.tv_attendance_actual);
        tv_attendance_abnormal = findViewById(R.id.tv_attendance_abnormal);
        tv_attendance_absenteeism = findViewById(R.id.tv_attendance_absenteeism);
        tv_attendance_address_num = findViewById(R.id.tv_attendance_address_num);
        tv_attendance_error_point = findViewById(R.id.tv_attendance_error_point);
        tv_see_all = findViewById(R.id.tv_see_all);
        tv_attend_time_select = findViewById(R.id.tv_attend_time_select);
        rl_time_select = findViewById(R.id.rl_time_select);


        // Starts in the tab 0 state, matching the tab layout's initial selection.
        findViewById(R.id.rv_content).setVisibility(View.GONE);
        findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
        // Select and reselect apply the same visibility mapping, so tapping the current tab
        // re-applies its panel.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    findViewById(R.id.rv_content).setVisibility(View.GONE);
                    findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.rv_content).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_preview).setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 0) {
                    findViewById(R.id.rv_content).setVisibility(View.GONE);
                    findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.rv_content).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_preview).setVisibility(View.GONE);
                }
            }
        });

        rvAttendPre = findViewById(R.id.rv_attend_pre);
        rvAttendPre.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


        // The same rv_content view that the tab listener shows and hides holds the detail list.
        rvFootPrint = findViewById(R.id.rv_content);
        rvFootPrint.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The "see all" action fits the camera around every valid point in mFootTraceItems.
        tv_see_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomToSpan();
            }
        });

        rl_close_open = findViewById(R.id.rl_close_open);
        tvAttendStep = findViewById(R.id.tv_attend_step);
        tv_absence_from_duty = findViewById(R.id.tv_absence_from_duty);
        tv_absenteeism = findViewById(R.id.tv_absenteeism);
        ivHeader = findViewById(R.id.iv_image);
        tvName = findViewById(R.id.tv_name);
        ll_bottom = findViewById(R.id.ll_bottom);

        //防止点击穿透
        ll_bottom.setOnClickListener(null);
        // Toggles the bottom panel between visible and gone on each tap.
        rl_close_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_bottom.getVisibility() == View.VISIBLE){
                    ll_bottom.setVisibility(View.GONE);
                }else{
                    ll_bottom.setVisibility(View.VISIBLE);
                }
            }
        });

        // Shows 0 steps until getRunData replies; if the reply has no data, the 0 stays.
        tvAttendStep.setText("出勤步数：" + 0);
        AvatarHelper.getInstance().displayUrlNameAvatarCircle(photoUrl, mAttendUserName, ivHeader.getHeadImage(), true);
        tvName.setText(mAttendUserName);
        getSupportFragmentManager();
        FrameLayout fl = findViewById(R.id.fl_layout_map);
        // Only one map view is created and added to the frame; the other field stays null, so
        // later map code must follow the same MapConfig branch or null-check.
        if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
            tencentMap = new com.tencent.tencentmap.mapsdk.maps.TextureMapView(this);
            fl.addView(tencentMap);
        } else {
            mMapViewBaidu = new TextureMapView(this);
            fl.addView(mMapViewBaidu);
        }

        // Created here without gravity; getInfoWindow and the Tencent adapter build a new one only
        // when this field is null, so this instance is reused and only its text changes.
        mTipView = new TextView(getApplicationContext());
        mTipView.setBackgroundResource(R.drawable.serch_map_textback);
        mTipView.setTextColor(Color.parseColor("#999999"));

        footprintAdapter = new FootprintAdapter();
        rvFootPrint.setAdapter(footprintAdapter);
        // Applies only to a list passed in the intent; server points arrive later through
        // loadFootprint and are not filtered here.
        if (!Util.isEmpty(mFootTraceItems)) {
            // 去掉坐标无效的点位
            int size = mFootTraceItems.size();
            // Removing at i shifts later items left, so size and i are both decremented to
            // re-check the same index. Example: [A valid, B invalid, C valid] removes B at i = 1,
            // size drops to 2, i returns to 0 and then advances to 1, where C is checked.
            for (int i = 0; i < size; i++) {
                FootPoint point = mFootTraceItems.get(i);
                if (!point.isLatLngValid()) {
                    mFootTraceItems.remove(i);
                    size--;
                    i--;
                }
            }
            // The detail list starts with the filtered intent points; updateFragment later
            // replaces it with server data when loadFootprint runs.
            footprintAdapter.setNewInstance(mFootTraceItems);
        }
        // onCreate has already required a non-empty mDate, so the today fallback applies only if
        // this method runs on another path.
        if (!TextUtils.isEmpty(mDate)) {
            tv_attend_time_select.setText(mDate);
        } else {
            tv_attend_time_select.setText(DateHelper.formatDate("yyyy-MM-dd", System.currentTimeMillis()));
        }
        // The down arrow appears only for the user's own record, matching timeSelect, which does
        // nothing for other users.
        if (!TextUtils.equals(mAttendUserId, UserInfoBean.getInstance().getUserId())) {
            tv_attend_time_select.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.iv_step_time), null, null, null);
        } else {
            tv_attend_time_select.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.iv_step_time), null, getDrawable(R.drawable.icon_arrow_down), null);
        }

        // Both the date label and its surrounding row open the same picker.
        tv_attend_time_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelect();
            }
        });

        rl_time_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelect();
            }
        });

    }

    /**
     * Builds bounds from the points that pass isLatLngValid and moves the camera at once, without
     * animation. It returns early if the active map view or its map is not available, and does
     * nothing when mFootTraceItems is null or empty.
     */
    private void zoomToSpan() {
        if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
            if (tencentMap == null || tencentMap.getMap() == null) {
                return;
            }
            if (mFootTraceItems != null && mFootTraceItems.size() > 0) {
                com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds.Builder builder = new com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds.Builder();
                for (FootPoint poi : mFootTraceItems) {
                    if (poi.isLatLngValid()) {
                        builder.include(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(poi.getLatitude(), poi.getLongitude()));
                    }
                }
                if (tencentMap.getMap().getCameraPosition() != null) {
                    // The insets are the map size minus the left or top padding and are passed for
                    // both sides. With a 1080-pixel-wide map and left padding 0, 1080 is used for
                    // both the left and right insets.
                    int horizontalInset = tencentMap.getMap().getMapWidth() - tencentMap.getMap().getMapPadding().left;
                    int verticalInset = tencentMap.getMap().getMapHeight() - tencentMap.getMap().getMapPadding().top;
                    tencentMap.getMap().moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), horizontalInset, horizontalInset, verticalInset, verticalInset));
                }
            }
        } else {
            if (mMapViewBaidu == null || mMapViewBaidu.getMap() == null) {
                return;
            }
            if (mFootTraceItems != null && mFootTraceItems.size() > 0) {
                com.baidu.mapapi.model.LatLngBounds.Builder builder = new com.baidu.mapapi.model.LatLngBounds.Builder();
                for (FootPoint poi : mFootTraceItems) {
                    if (poi.isLatLngValid()) {
                        builder.include(new LatLng(poi.getLatitude(), poi.getLongitude()));
                    }
                }
                MapStatus build = mMapViewBaidu.getMap().getMapStatus();
                if (build != null) {
                    // The target area is the window size minus fixed margins. A window of 1080 by
                    // 2000 pixels gives a 680 by 1200 area for newLatLngBounds.
                    int width = build.winRound.right - mMapViewBaidu.getMap().getMapStatus().winRound.left - 400;
                    int height = build.winRound.bottom - mMapViewBaidu.getMap().getMapStatus().winRound.top - 800;
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build(), width, height);
                    mMapViewBaidu.getMap().setMapStatus(u);
                }
            }
        }
    }

    /**
     * Each call takes a new action id, registers this activity under it and starts a request
     * tagged with TAG. The field is overwritten, so a later call replaces the id that
     * onLocatedSuccess checks against.
     */
    private void requestLocation() {
        mLocationActionId = LocationHelper.nextActionId();
        mLocationHelper.addGLocationListener(this, mLocationActionId);
        mLocationHelper.requestLocation(mLocationActionId, TAG);
    }

    @Override
    public void onLocatedSuccess(LocationData locationData, int actionId) {
        LogUtils.d(TAG, "Received location, actionId = " + actionId);
        if (actionId != mLocationActionId && locationData != null) {
            LogUtils.i(TAG, "action id was not equals, do nothing!!!");
            return;
        }
        //腾讯
        if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
            if (tencentMap != null) {
                tencentMap.setVisibility(View.VISIBLE);
                tencentMap.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(locationData.getLatitude(), locationData.getLongitude()), 18));
            }
        } else {
            //百度
            if (mMapViewBaidu != null) {
                mMapViewBaidu.setVisibility(View.VISIBLE);
                com.baidu.mapapi.model.LatLng mLatLng = new com.baidu.mapapi.model.LatLng(locationData.getLatitude(), locationData.getLongitude());
                mMapViewBaidu.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(mLatLng).zoom(18).build()));
            }
        }

    }

    @Override
    protected void onDestroy() {
        mLocationHelper.removeGLocationListener(mLocationActionId);
        if (mMapViewBaidu != null) {
            mMapViewBaidu.onDestroy();
        }
        if (tencentMap != null) {
            tencentMap.onDestroy();
        }
        super.onDestroy();
        mMapViewBaidu = null;
        tencentMap = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapViewBaidu != null) {
            mMapViewBaidu.onResume();
        }
        if (tencentMap != null) {
            tencentMap.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapViewBaidu != null) {
            mMapViewBaidu.onPause();
        }
        if (tencentMap != null) {
            tencentMap.onPause();
        }
    }

    /**
     * Sends two independent requests whose replies can arrive in either order: step data updates
     * only the step label, and attendance points drive the summary, lists and map. It is public
     * and reused by timeSelect after a date change, so every view it fills must tolerate being
     * refilled.
     */
    public void loadFootprint() {

        // 查步数
        Map<String, Object> runMap = new HashMap<>();
        // Falls back to the logged-in user's id when no person id is set; the same rule is used
        // for the point query below.
        runMap.put("userId", TextUtils.isEmpty(mAttendUserId) ? UserInfoBean.getInstance().getUserId() : mAttendUserId);
        runMap.put("runDataDate", mDate);
        HttpManager.doGet("ideal-new-attend//api/attend/trajectory/getRunData", runMap, new RxCallback(FootprintActivity.this, false) {
            @Override
            public void onSuccess(RxResult result) {
                GetRunDataDTO runDataDTO = result.getData(GetRunDataDTO.class);
                // No data leaves the step label unchanged.
                if (runDataDTO == null) {
                    return;
                }
                tvAttendStep.setText("出勤步数：" + runDataDTO.getAttendanceNum());


            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i(TAG, message);
            }
        });

        // Query for the day's attendance points of this person in the current organisation, with
        // type fixed at 1.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("orgId", OrgInfoBean.getInstance().getOrgId());
        dataMap.put("userId", TextUtils.isEmpty(mAttendUserId) ? UserInfoBean.getInstance().getUserId() : mAttendUserId);
        dataMap.put("attendDate", mDate);
        dataMap.put("type", 1);

        HttpManager.doGet("ideal-new-attend/api/attend/date/attendPonitList", dataMap, new RxCallback(FootprintActivity.this, true) {
            @Override
            public void onSuccess(RxResult result) {
                FootPointsBean footPointsBean = result.getData(FootPointsBean.class);
                // With no data the summary keeps its old values and the map centres on the device
                // location instead.
                if (footPointsBean == null) {
                    requestLocation();
                    return;
                }

                // Each minute count is turned into display text by DateUtil.formatTime; the error
                // point count is shown as a plain number.
                tv_attendance_plan.setText(DateUtil.formatTime(footPointsBean.getPlanMinute()));
                tv_attendance_actual.setText(DateUtil.formatTime(footPointsBean.getActualMinute()));
                tv_attendance_abnormal.setText(DateUtil.formatTime(footPointsBean.getExceptionMinute()));
                tv_attendance_absenteeism.setText(DateUtil.formatTime(footPointsBean.getAbsenteeismMinute()));
                tv_attendance_address_num.setText(DateUtil.formatTime(footPointsBean.getAbsenceMinute()));
                tv_attendance_error_point.setText("" + footPointsBean.getExceptionCount());

                // Positive minutes show the badge and zero hides it; a negative value leaves its
                // visibility as it was.
                if (footPointsBean.getAbsenceMinute() > 0) {
                    tv_absence_from_duty.setVisibility(View.VISIBLE);
                } else if (footPointsBean.getAbsenceMinute() == 0) {
                    tv_absence_from_duty.setVisibility(View.GONE);
                }

                if (footPointsBean.getAbsenteeismMinute() > 0) {
                    tv_absenteeism.setVisibility(View.VISIBLE);
                } else if (footPointsBean.getAbsenteeismMinute() == 0) {
                    tv_absenteeism.setVisibility(View.GONE);
                }

                // An empty list clears the detail list and locates the device. Otherwise the list
                // is reversed in place in the response bean before display, so its order is
                // inverted from the server's.
                if (footPointsBean.getAttendDatePointDTOList() == null || footPointsBean.getAttendDatePointDTOList().isEmpty()) {
                    updateFragment(new ArrayList<>());
                    requestLocation();
                } else {
                    Collections.reverse(footPointsBean.getAttendDatePointDTOList());
                    updateFragment(footPointsBean.getAttendDatePointDTOList());
                }

                // Refilling the existing list keeps one shared instance for refreshMapView,
                // zoomToSpan and the intent-path logic. These points are not filtered; marker
                // drawing and zoomToSpan skip invalid ones on their own.
                mFootTraceItems.clear();
                if (footPointsBean.getPointList() != null) {
                    mFootTraceItems.addAll(footPointsBean.getPointList());
                }

                refreshMapView();

                // A new overview adapter is built on each load from the same point list the map
                // uses, which may be null.
                FootAttendOverViewNewAdapter footAttendOverViewNewAdapter = new FootAttendOverViewNewAdapter(footPointsBean.getPointList());
                rvAttendPre.setAdapter(footAttendOverViewNewAdapter);
                footAttendOverViewNewAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Points whose attendModelId is "4" open the apply matter list for their
                        // scheduleId with TYPE 1. Other points with non-zero coordinates pan the
                        // map: Tencent animates to zoom 15, and Baidu shows the point's address
                        // window and pans without changing zoom.
                        FootPoint point = (FootPoint) adapter.getData().get(position);
                        if (TextUtils.equals(point.attendModelId, "4")) {
                            ARouter.getInstance().build("/attendance/view/apply_matter_list").withString("scheduleId", point.getScheduleId()).withInt("TYPE", 1).navigation();
                        } else if (point != null && point.getLatitude() != 0 && point.getLongitude() != 0) {
                            InfoWindow infoWindow = getInfoWindow(point.getPosition(), point.getAddress());
                            if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
                                animateMapStatus(point.getPosition());
                                tencentMap.getMap().setOnTapMapViewInfoWindowHidden(false);
                            } else {
                                mMapViewBaidu.getMap().showInfoWindow(infoWindow);
                                mMapViewBaidu.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point.getPosition()).build()));
                            }
                        }
                    }
                });


            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i(TAG, message);
                showToast(message);
                requestLocation();
            }
        });

    }

    /**
     * Takes a Baidu LatLng; for Tencent the latitude and longitude are copied into a Tencent
     * LatLng. Both branches centre on the point at zoom 15.
     */
    private void animateMapStatus(LatLng position) {
        if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
            tencentMap.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(position.latitude, position.longitude), 15));
        } else {
            mMapViewBaidu.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(position).zoom(15).build()));
        }
    }

    /**
     * Clears all overlays first so that reloading after a date change does not stack markers. An
     * empty list only triggers device location; otherwise the camera centres on the first point
     * whose latitude and longitude are both non-zero, or locates the device if there is none.
     */
    private void refreshMapView() {
        if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
            tencentMap.getMap().clearAllOverlays();
        } else {
            mMapViewBaidu.getMap().clear();
        }
        if (Util.isEmpty(mFootTraceItems)) {
            requestLocation();
            return;
        }
        FootPoint footPoint = null;
        for (FootPoint point : mFootTraceItems) {
            if (point != null && point.getLatitude() != 0 && point.getLongitude() != 0) {
                footPoint = point;
                break;
            }
        }
        if (footPoint == null || footPoint.getLatitude() == 0 || footPoint.getLongitude() == 0) {
            requestLocation();
        } else {
            animateMapStatus(footPoint.getPosition());
        }
        // Makes the map visible even when centring fell back to device location.
        if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
            tencentMap.setVisibility(View.VISIBLE);
        } else {
            mMapViewBaidu.setVisibility(View.VISIBLE);
        }

        // Both lists are built, but only the one for the active map type is filled and used.
        List<OverlayOptions> optionList = new ArrayList<>();
        List<com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions> options = new ArrayList<>();

        for (int i = 0; i < mFootTraceItems.size(); i++) {
            FootPoint footTraceItem = mFootTraceItems.get(i);

            // Only points that pass isLatLngValid get markers. Tencent uses a fixed blue icon,
            // while Baidu uses each point's own bitmap descriptor; the address becomes the title
            // that the info windows show.
            if (footTraceItem.isLatLngValid()) {
                if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
                    com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions markerOptions = new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(footTraceItem.getPosition().latitude, footTraceItem.getPosition().longitude));
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding_blue))
                            .title(footTraceItem.getAddress())
                            .zIndex(0)
                            .draggable(false);
                    options.add(markerOptions);
                } else {
                    OverlayOptions markerOption = new com.baidu.mapapi.map.MarkerOptions()
                            .position(footTraceItem.getPosition())
                            .icon(footTraceItem.getBitmapDescriptor())
                            .title(footTraceItem.getAddress())
                            .zIndex(0)
                            .draggable(false);

                    optionList.add(markerOption);
                }

            }
        }
        // Start and end markers are added after the trace markers, have no title and are
        // draggable.
        if (startPoint != null) {
            if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
                com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions markerOptions = new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(startPoint.latitude, startPoint.longitude));
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_attend_start_point)).draggable(true);
                options.add(markerOptions);
            } else {
                OverlayOptions markerOption = new com.baidu.mapapi.map.MarkerOptions()
                        .position(startPoint)
                        .icon(com.baidu.mapapi.map.BitmapDescriptorFactory
                                .fromResource(R.drawable.icon_attend_start_point))
                        .draggable(true);
                optionList.add(markerOption);
            }
        }
        if (endPoint != null) {
            if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
                com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions markerOptions = new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(endPoint.latitude, endPoint.longitude));
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_attend_end_point)).draggable(true);
                options.add(markerOptions);
            } else {
                OverlayOptions markerOption = new com.baidu.mapapi.map.MarkerOptions()
                        .position(endPoint)
                        .icon(com.baidu.mapapi.map.BitmapDescriptorFactory
                                .fromResource(R.drawable.icon_attend_end_point))
                        .draggable(true);
                optionList.add(markerOption);
            }
        }
        // Each Tencent marker's info window is shown as soon as it is added. The adapter returns
        // the shared mTipView holding the marker title from both callbacks, so every window reuses
        // one view.
        if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
            for (int index = 0; index < options.size(); index++) {
                tencentMap.getMap().addMarker(options.get(index)).showInfoWindow();
            }
            tencentMap.getMap().setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(com.tencent.tencentmap.mapsdk.maps.model.Marker marker) {
                    if (mTipView == null) {
                        mTipView = new TextView(getApplicationContext());
                        mTipView.setBackgroundResource(R.drawable.serch_map_textback);
                        mTipView.setGravity(Gravity.CENTER_VERTICAL);
                        mTipView.setTextColor(Color.parseColor("#999999"));
                    }
                    mTipView.setText(marker.getTitle());
                    return mTipView;
                }

                @Override
                public View getInfoContents(com.tencent.tencentmap.mapsdk.maps.model.Marker marker) {
                    if (mTipView == null) {
                        mTipView = new TextView(getApplicationContext());
                        mTipView.setBackgroundResource(R.drawable.serch_map_textback);
                        mTipView.setGravity(Gravity.CENTER_VERTICAL);
                        mTipView.setTextColor(Color.parseColor("#999999"));
                    }
                    mTipView.setText(marker.getTitle());
                    return mTipView;
                }
            });
        } else {
            // Baidu overlays are added in one batch. Tapping a marker shows a window with its
            // title at its position and returns true; tapping the map elsewhere hides it.
            mMapViewBaidu.getMap().addOverlays(optionList);
            mMapViewBaidu.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(com.baidu.mapapi.map.Marker marker) {
                    mMapViewBaidu.getMap().showInfoWindow(getInfoWindow(marker.getPosition(), marker.getTitle()));
                    return true;
                }
            });
            mMapViewBaidu.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    mMapViewBaidu.getMap().hideInfoWindow();
                }

                @Override
                public void onMapPoiClick(MapPoi mapPoi) {
                }
            });
        }

    }

    /**
     * Replaces the detail list's data; the null check covers calls made before initView creates
     * the adapter.
     */
    private void updateFragment(List<FootPoint> list) {
        if (footprintAdapter != null) {
            footprintAdapter.setNewInstance(list);
        }
    }

    /**
     * Same map behaviour as the overview list's non-routing branch: a point with non-zero
     * coordinates is centred, and on Baidu its address window is shown.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FootPoint these = (FootPoint) parent.getItemAtPosition(position);
        if (these != null && these.getLatitude() != 0 && these.getLongitude() != 0) {
            InfoWindow infoWindow = getInfoWindow(these.getPosition(), these.getAddress());
            if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
                animateMapStatus(these.getPosition());
                tencentMap.getMap().setOnTapMapViewInfoWindowHidden(false);
            } else {
                mMapViewBaidu.getMap().showInfoWindow(infoWindow);
                mMapViewBaidu.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(these.getPosition()).build()));
            }

        }
    }

    /**
     * Reuses mTipView, creating it only when null, so showing a new window replaces the text of
     * the view. The -57 is passed as the InfoWindow's y offset from the given position.
     */
    private InfoWindow getInfoWindow(LatLng latLng, String name) {
        if (mTipView == null) {
            mTipView = new TextView(getApplicationContext());
            mTipView.setBackgroundResource(R.drawable.serch_map_textback);
            mTipView.setGravity(Gravity.CENTER_VERTICAL);
            mTipView.setTextColor(Color.parseColor("#999999"));
        }
        mTipView.setText(name);
        return new InfoWindow(mTipView, latLng, -57);
    }

    /**
     * Always replaces the shared mTipView with a new white-text view on a different background, so
     * later getInfoWindow calls reuse this styling. The text is the title, a line break, then the
     * address: "A" and "B" give "A\nB".
     */
    private InfoWindow getInfoWindowNew(LatLng latLng, String address, String title) {
        mTipView = null;
        mTipView = new TextView(getApplicationContext());
        mTipView.setBackgroundResource(R.drawable.iv_info_bg);
        mTipView.setGravity(Gravity.CENTER_VERTICAL);
        mTipView.setTextColor(Color.parseColor("#ffffff"));
        String str = title + "\n" + address;
        mTipView.setText(str);
        return new InfoWindow(mTipView, latLng, -57);
    }

    /**
     * Works only when viewing the user's own record. The picker starts at mDate, parsed as
     * "yyyy-MM-dd", and offers only year, month and day; a pick is formatted by
     * TimeUtils.s_format, stored in mDate and shown on the label, then the whole screen reloads
     * through loadFootprint.
     */
    private void timeSelect() {
        if (!TextUtils.equals(mAttendUserId, UserInfoBean.getInstance().getUserId())) {
            return;
        }
        Calendar now = Calendar.getInstance();
        if (!TextUtils.isEmpty(mDate)) {
            Date date = DateHelper.getDateFromString(mDate, "yyyy-MM-dd");
            now.setTimeInMillis(date.getTime());
        }
        TimePickerView mAPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String defVal = TimeUtils.s_format.format(date);
                tv_attend_time_select.setText(defVal);
                mDate = defVal;
                loadFootprint();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(now).build();
        //显示时间选择器
        mAPickerView.show();
    }


}
