/*
 * Drives a map screen of members: it gets one fix of the device's position from the Baidu or
 * Tencent location SDK chosen by MapConfig, loads the member list and then the members' locations,
 * and pushes each result to the JointLgsView. fetchMemberList chains into fetchMemberLocList on
 * success, and the location reply is merged into the members by addDutyStatusOnJointMeber, which
 * copies duty status by user id. Members, locations, an id cache, the own position and the
 * selected id are held here and read by the view through getters. The own coordinates are also
 * written into PeopleAroundPresenter's static fields.
 */
package com.selmeria.entry.fragment.jointlgs;

import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.entry.fragment.jointlgs.model.JointLocationBean;
import com.selmeria.entry.fragment.jointlgs.model.JointMemberBean;
import com.selmeria.entry.fragment.jointlgs.paround.PeopleAroundPresenter;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.map.MapConfig;
import com.selmeria.map.MapHelper;
import com.selmeria.map.entity.LocationData;
import com.selmeria.map.mapapi.MyLoctionListener;
import com.selmeria.map.utils.TencentMapUtils;
import com.selmeria.utils.ViewUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JointLgsPresenter {

    private JointLgsView mJointLgsView;
    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener;
    private List<JointMemberBean> mJointMemberBeans = new ArrayList<>();
    private List<JointLocationBean> mJointLocationBeans = new ArrayList<>();
    /**
     * Rebuilt on each successful member fetch; after that it also holds the logged-in user's own
     * entry, put in after the server entries.
     */
    private ArrayMap<String, JointMemberBean> mJointMemberCache = new ArrayMap<>(); // K: SKID V: JointMemberBean

    private MapHelper.LatLng mCurrentSelfLocation = null;
    private String mCurrentSelfAddress = "";
    /**
     * Read once, when the presenter is built, so the selection starts on the logged-in user.
     */
    private String mCurrentSelectSKUserId = UserInfoBean.getInstance().getSkUserId();

    public JointLgsPresenter(JointLgsView mJointLgsView) {
        this.mJointLgsView = mJointLgsView;
    }

    /**
     * Both SDK paths end here: it stores the address and coordinates and copies the coordinates as
     * strings (39.9 becomes "39.9") into PeopleAroundPresenter before the overlays are redrawn.
     */
    private void onLocationSuccessAction(LocationData locWrapper) {
        mCurrentSelfAddress = locWrapper.getAddrStr();
        mCurrentSelfLocation = new MapHelper.LatLng(locWrapper.getLatitude(), locWrapper.getLongitude());
        PeopleAroundPresenter.latitude = locWrapper.getLatitude() + "";
        PeopleAroundPresenter.longitude = locWrapper.getLongitude() + "";
        mJointLgsView.updateOverlays(true);
    }

    /**
     * The fix arrives later, through onLocationSuccessAction, not as a return value.
     */
    public void locateSelf() {
        switch (MapConfig.INSTANCE.getMapType()) {
            case BAIDU:
                // The Baidu client is created once and reused; if its constructor throws, the
                // trace is printed and the Baidu branch does nothing.
                if (mLocationClient == null) {
                    try {
                        mLocationClient = new LocationClient(mJointLgsView.getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mLocationClient != null) {
                    LocationClientOption option = new LocationClientOption();
                    option.setOpenGps(true);
                    // Coordinates are requested in Baidu's bd09ll system, and once-location mode
                    // asks for a single fix.
                    option.setCoorType("bd09ll");
                    option.setScanSpan(1000);
                    option.setOnceLocation(true);
                    // Dropping the old listener before adding a new one keeps repeated calls from
                    // stacking listeners that would each deliver the same fix.
                    if (myLocationListener != null) {
                        mLocationClient.unRegisterLocationListener(myLocationListener);
                    }
                    myLocationListener = new MyLocationListener();
                    mLocationClient.setLocOption(option);
                    mLocationClient.registerLocationListener(myLocationListener);
                    mLocationClient.start();
                }
                break;
            default:
                // Any map type other than BAIDU takes this path; a null location is ignored and
                // status updates are not handled.
                TencentLocationManager locationManager = TencentLocationManager.getInstance(BaseApplication.getInstance());
                locationManager.requestSingleFreshLocation(TencentMapUtils.INSTANCE.getTencentRequest(), new TencentLocationListener() {
                    @Override
                    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                        if (tencentLocation != null) {
                            LocationData locationWrapper = LocationData.Companion.transTencent2LocationData(tencentLocation);
                            onLocationSuccessAction(locationWrapper);
                        }
                    }

                    @Override
                    public void onStatusUpdate(String s, int i, String s1) {

                    }
                }, Looper.getMainLooper());
                break;
        }

    }

    /**
     * An empty or null keyword shows the whole list; otherwise it keeps members whose user name
     * contains the keyword as a case-sensitive substring, so "Li" matches "Li Wei" but not "li
     * wei". The stored list itself is left unchanged.
     */
    public void filter(String filterKeyword) {
        if (TextUtils.isEmpty(filterKeyword)) {
            mJointLgsView.notifyDataChanged(mJointMemberBeans);
        } else {
            List<JointMemberBean> groupMemberFilter = new ArrayList<>();
            for (JointMemberBean d : mJointMemberBeans) {
                if (d.getUserName().contains(filterKeyword)) {
                    groupMemberFilter.add(d);
                }
            }
            mJointLgsView.notifyDataChanged(groupMemberFilter);
        }
    }

    /**
     * On failure only a message is shown and the data already held is kept.
     */
    public void fetchMemberList() {
        HttpManager.doGet("ideal-new-attend/api/attend/home/subUserList", new HashMap<>(), new RxCallback(mJointLgsView.getContext(), false) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    List<JointMemberBean> listData = result.getList(JointMemberBean[].class);
                    // Both are cleared before the payload is checked, so an empty or null list
                    // leaves only the own entry added below.
                    mJointMemberCache.clear();
                    mJointMemberBeans.clear();
                    if (listData != null && !listData.isEmpty()) {
                        // Duty status is merged here from whatever location list an earlier fetch
                        // left.
                        mJointMemberBeans = listData;
                        addDutyStatusOnJointMeber();

                        List<JointMemberBean> my = new ArrayList<>();
                        List<JointMemberBean> groupHeaderMembers = new ArrayList<>();
                        List<JointMemberBean> groupAssistantMembers = new ArrayList<>();
                        List<JointMemberBean> groupMembers = new ArrayList<>();
                        List<JointMemberBean> groupStaffMembers = new ArrayList<>();

                        for (JointMemberBean d : mJointMemberBeans) {
                            mJointMemberCache.put(d.getSkUserId(), d);
                            int type = d.getType();
                            switch (type) {
                                case 0:
                                    my.add(d);
                                    break;
                                case 1:
                                    groupHeaderMembers.add(d);
                                    break;
                                case 2:
                                    groupAssistantMembers.add(d);
                                    break;
                                case 3:
                                    groupStaffMembers.add(d);
                                    break;
                                default:
                                    groupMembers.add(d);
                                    break;
                            }
                        }

                        // Buckets are joined as type 0, 3, 1, 2, then any other type, keeping
                        // server order within each; types [2, 0, 5, 3] come out as [0, 3, 2, 5].
                        mJointMemberBeans.clear();
                        mJointMemberBeans.addAll(my);
                        mJointMemberBeans.addAll(groupStaffMembers);
                        mJointMemberBeans.addAll(groupHeaderMembers);
                        mJointMemberBeans.addAll(groupAssistantMembers);
                        mJointMemberBeans.addAll(groupMembers);
                    }

                    // A locally built entry for the logged-in user goes in at index 0, ahead of
                    // any server entry of type 0. Because it is put in the cache after the loop,
                    // it replaces a server entry with the same skUserId.
                    JointMemberBean myInfo = new JointMemberBean();
                    myInfo.setType(0);
                    myInfo.setMy(true);
                    myInfo.setIfAttend(true);
                    myInfo.setIfInstruction(false);
                    myInfo.setSkUserId(UserInfoBean.getInstance().getSkUserId());
                    myInfo.setUserName(UserInfoBean.getInstance().getUserName());
                    myInfo.setUserId(UserInfoBean.getInstance().getUserId());

                    mJointMemberBeans.add(0, myInfo);
                    mJointMemberCache.put(myInfo.getSkUserId(), myInfo);
                    mJointLgsView.notifyDataChanged(mJointMemberBeans);

                    // Locations are asked for only after the member list is rebuilt, so their
                    // merge works on the new list.
                    fetchMemberLocList();
                } else {
                    mJointLgsView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                mJointLgsView.showMessage(msg);
            }
        });
    }

    /**
     * It does nothing if either list is null or empty. For each member it scans every location and
     * copies dutyStatus where userId matches, so with duplicates the last match wins, and members
     * without a match keep their old status. A new list replaces mJointMemberBeans, so a list
     * returned earlier by getJointMemberBeans no longer follows it.
     */
    private synchronized void addDutyStatusOnJointMeber() {
        if (mJointLocationBeans == null || mJointLocationBeans.isEmpty() || mJointMemberBeans == null || mJointMemberBeans.isEmpty()) {
            return;
        }

        List<JointMemberBean> jointMemberBeans = new ArrayList<>();
        int jointMemberListSize = mJointMemberBeans.size();
        for (int i = 0; i < jointMemberListSize; i++) {
            JointMemberBean jointMemberBean = mJointMemberBeans.get(i);

            for (JointLocationBean jointLocationBean : mJointLocationBeans) {
                if (jointLocationBean.getUserId().equals(jointMemberBean.getUserId())) {
                    jointMemberBean.setDutyStatus(jointLocationBean.getDutyStatus());
                }
            }

            jointMemberBeans.add(jointMemberBean);
        }

        mJointMemberBeans = jointMemberBeans;
        mJointLgsView.notifyDataChanged(jointMemberBeans);
    }

    /**
     * On success it replaces the stored locations with the reply, merges duty status into the
     * members, then asks the view to refresh the own entry.
     */
    public void fetchMemberLocList() {
        HttpManager.doGet("ideal-new-attend/api/attend/home/map", new HashMap<>(), new RxCallback(mJointLgsView.getContext(), false) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    List<JointLocationBean> listData = result.getList(JointLocationBean[].class);
                    mJointLocationBeans = listData;
                    addDutyStatusOnJointMeber();
                    mJointLgsView.updateMyself();
                } else {
                    mJointLgsView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                mJointLgsView.showMessage(msg);
            }
        });
    }

    /**
     * It does a linear search and returns the first match, or null when nothing matches or no
     * locations are loaded.
     */
    public JointLocationBean getAddressBySkUserId(String skUserId) {
        if (mJointLocationBeans != null && !mJointLocationBeans.isEmpty()) {
            for (JointLocationBean jointLocationBean : mJointLocationBeans) {
                if (jointLocationBean.getSkUserId().equals(skUserId)) {
                    return jointLocationBean;
                }
            }
        }

        return null;
    }

    /**
     * It unregisters the Baidu listener and empties the id cache; the member and location lists
     * are kept.
     */
    public void destroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
        }
        mJointMemberCache.clear();
    }

    public String getCurrentSelectSKUserId() {
        return mCurrentSelectSKUserId;
    }

    public String getCurrentSelfAddress() {
        return mCurrentSelfAddress;
    }

    public List<JointLocationBean> getJointLocationBeans() {
        return mJointLocationBeans;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<JointMemberBean> getJointMemberBeans() {
        return mJointMemberBeans;
    }

    public ArrayMap<String, JointMemberBean> getJointMemberCache() {
        return mJointMemberCache;
    }

    public MapHelper.LatLng getSelfLocation() {
        return mCurrentSelfLocation;
    }

    public void setCurrentSelectSKUserId(String mCurrentSelectSKUserId) {
        this.mCurrentSelectSKUserId = mCurrentSelectSKUserId;
    }

    /**
     * When the map type is BAIDU, the client is stopped before the fix is converted and handed on.
     * Under any other map type the fix is dropped.
     */
    private class MyLocationListener extends MyLoctionListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 回调过于频繁时忽略
            if (ViewUtils.isFastClick(2000)) {
                return;
            }
            // 可能接收到回调，但是地址为null
            if (bdLocation == null) {
                return;
            }

            switch (MapConfig.INSTANCE.getMapType()) {
                case BAIDU:
                    if (mLocationClient != null) {
                        mLocationClient.stop();
                    }
                    LocationData locWrapper = LocationData.Companion.transBD2LocationData(bdLocation);
                    onLocationSuccessAction(locWrapper);
                    break;
            }

        }
    }
}
