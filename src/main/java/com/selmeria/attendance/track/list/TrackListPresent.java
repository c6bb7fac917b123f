/*
 * Fetches the track list for one user and one day over HTTP and reports the outcome to a
 * TrackListView. The date defaults to now and is changed with setCurrentDate, and the fetched list
 * is kept here and read by the view's adapter through getTraceItemModels.
 */
package com.selmeria.attendance.track.list;

import android.content.Context;
import android.text.TextUtils;

import com.selmeria.attendance.entity.TraceItemModel;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.util.TimeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackListPresent {

    public static final String EXTRA_USER_ID="EXTRA_USER_ID";
    private TrackListView mTrackListView;

    private List<TraceItemModel> mTraceItemModels;

    private Date mCurrentSelDate;
    private String mUserId;

    public TrackListPresent(TrackListView trackListView,String userId) {
        mTrackListView = trackListView;
        mCurrentSelDate = new Date(System.currentTimeMillis());
        // A null or empty id falls back to the signed-in user's id.
        mUserId = TextUtils.isEmpty(userId)?UserInfoBean.getInstance().getUserId():userId;
    }

    public void getTraceList() {
        Map<String, Object> params = new HashMap<>();
        params.put("trajectoryDate", TimeUtils.s_format.format(mCurrentSelDate));
        params.put("userId", mUserId);
        mTrackListView.showProgress("正在加载数据...");
        // The view is cast to Context, so it must also be a Context, as TrackListActivity is.
        HttpManager.doGet("ideal-new-attend/api/attend/trajectory/getTrajectoryInfo", params,new RxCallback((Context) mTrackListView,false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // Progress is dismissed on every outcome before the list or the message is shown.
                mTrackListView.dismissProgress();
                if (rxResult.isSuccess()) {
                    // The list is replaced only on success; a failed request keeps the previous
                    // items on screen.
                    mTraceItemModels = rxResult.getList(TraceItemModel[].class);
                    mTrackListView.showTraceList();
                } else {
                    mTrackListView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int status, String message) {
                mTrackListView.dismissProgress();
                mTrackListView.showMessage(message);
            }
        });
    }

    public void setCurrentDate(Date date) {
        mCurrentSelDate = date;
    }
    public List<TraceItemModel> getTraceItemModels() {
        return mTraceItemModels;
    }
}
