/*
 * Loads one webcast or webcast application for a detail screen and acts on it. The type fixed at
 * construction decides whether the id is an application id or a webcast id, and which endpoint
 * fetchDetail calls. fetchDetail stores the result in mOnlineRecord and then asks the view to
 * refresh, and broadcast and goBroadcast read that record, so they need a successful fetch first.
 * Each request shows progress, dismisses it on both success and error, and reports failures
 * through showMessage. The view is cast to Context for callbacks and to Activity for navigation,
 * so it must be both.
 */
package com.selmeria.entry.online.apply;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.entity.OnlineCheckInfo;
import com.selmeria.entry.online.list.model.OnlineRecord;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.bean.BroadcastBean;

import java.util.HashMap;
import java.util.Map;

public class OnlineDetailPresenter {


    /**
     * Intent extra key carrying one of the TYPE_ONLINE_DETAIL_* values.
     */
    public static final String EXTRA_ONLINE_DETAIL_TYPE = "EXTRA_ONLINE_DETAIL_TYPE";

    /**
     * Intent extra key carrying the id passed as the presenter's id.
     */
    public static final String EXTRA_ONLINE_DETAIL_ID = "EXTRA_ONLINE_DETAIL_ID";

    /**
     * The apply types 0 and 4 make the id an application id, and 1 and 2 make it a webcast id.
     */
    public static final int TYPE_ONLINE_DETAIL_APPLY = 0;
    public static final int TYPE_ONLINE_DETAIL = 1;
    public static final int TYPE_ONLINE_DETAIL_AUDIENCE = 2;
    public static final int TYPE_ONLINE_DETAIL_APPLY_MINE = 4;


    private int mType;
    private String mID;
    private OnlineDetailView mOnlineDetailView;
    /**
     * Stays null until fetchDetail succeeds, and a failed fetch keeps the previous record.
     */
    private OnlineRecord mOnlineRecord;
    public OnlineDetailPresenter(OnlineDetailView view, int type, String id) {
        this.mType = type;
        this.mID = id;
        mOnlineDetailView = view;
    }

    public void fetchDetail() {
        mOnlineDetailView.showProgress("正在加载数据...");
        Map<String, Object> params = new HashMap<>();
        // The parameter name follows the endpoint: type 4 with id "x" calls
        // getDetailByWebCastApplyId with applyId=x, and type 1 calls getDetailByWebCastId with
        // id=x.
        if (isRequestApply()) {
            params.put("applyId", this.mID);
        } else {

            params.put("id", this.mID);
        }
        // The cast throws ClassCastException if the view is not a Context.
        HttpManager.doGet(isRequestApply()?"ideal-new-org/api/webCast/getDetailByWebCastApplyId":"ideal-new-org/api/webCast/getDetailByWebCastId", params, new RxCallback((Context) mOnlineDetailView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                mOnlineDetailView.dismissProgress();
                if (rxResult.isSuccess()) {

                    // refreshUI runs only after the record is stored, so the view can read it
                    // through getOnlineRecord.
                    mOnlineRecord = rxResult.getData(OnlineRecord.class);
                    mOnlineDetailView.refreshUI();


                } else {
                    mOnlineDetailView.showMessage(rxResult.getMessage());
                }

            }

            @Override
            public void onError(int code, String error) {
                mOnlineDetailView.dismissProgress();
                mOnlineDetailView.showMessage(error);

            }
        });

    }

    public void refuse() {
        mOnlineDetailView.showProgress("正在处理中...");
        Map<String, String> params = new HashMap<>();
        // The id is sent as webCastApplyId whatever the type, so it must be an application id
        // here.
        params.put("webCastApplyId", this.mID);
        HttpManager.doPostForm("ideal-new-org/api/webCast/refuse", params, new RxCallback((Context) mOnlineDetailView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {

                mOnlineDetailView.dismissProgress();
                if (rxResult.isSuccess()) {

                    mOnlineDetailView.showMessage("操作成功");
                    // The page closes only when the server reports success, and on failure it
                    // stays open with the server's message.
                    mOnlineDetailView.closePage();
                } else {

                    mOnlineDetailView.showMessage(rxResult.getMessage());
                }


            }

            @Override
            public void onError(int code, String error) {

                mOnlineDetailView.dismissProgress();
                mOnlineDetailView.showMessage(error);

            }
        });
    }

    public void accept() {
        mOnlineDetailView.showProgress("正在处理中...");
        Map<String, String> params = new HashMap<>();
        // Same form and flow as refuse, with only the endpoint differing.
        params.put("webCastApplyId", this.mID);
        HttpManager.doPostForm("ideal-new-org/api/webCast/agree", params, new RxCallback((Context) mOnlineDetailView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {

                mOnlineDetailView.dismissProgress();
                if (rxResult.isSuccess()) {

                    mOnlineDetailView.showMessage("操作成功");
                    mOnlineDetailView.closePage();
                } else {

                    mOnlineDetailView.showMessage(rxResult.getMessage());
                }


            }

            @Override
            public void onError(int code, String error) {

                mOnlineDetailView.dismissProgress();
                mOnlineDetailView.showMessage(error);

            }
        });
    }

    public void broadcast() {

        mOnlineDetailView.showProgress("正在检查权限...");
        Map<String, Object> params = new HashMap<>();
        // This uses the fetched record's id, not the constructor id, so it throws if no fetch has
        // succeeded yet.
        params.put("id", this.mOnlineRecord.getId());
        HttpManager.doGet("ideal-new-org/api/webCast/startRole", params, new RxCallback((Context)mOnlineDetailView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                mOnlineDetailView.dismissProgress();
                if (rxResult.isSuccess()) {

                    OnlineCheckInfo onlineCheckInfo = rxResult.getData(OnlineCheckInfo.class);
                    // role 0: no permission, role 1: may broadcast
                    switch (onlineCheckInfo.getRole()) {
                        case 0:
                            mOnlineDetailView.showMessage(onlineCheckInfo.getRoleDec());
                            break;
                        case 1:
                            goBroadcast();
                            break;
                        // Any other role does nothing and shows no message.
                        default:
                            break;
                    }


                } else {

                    mOnlineDetailView.showMessage(rxResult.getMessage());
                }

            }

            @Override
            public void onError(int code, String error) {
                mOnlineDetailView.dismissProgress();
                mOnlineDetailView.showMessage(error);

            }
        });
    }

    /**
     * Copies the room, stream and organizer fields from the fetched record into the launch bundle,
     * and the record's organizer must be non-null. It is public, so calling it directly skips the
     * role check in broadcast.
     */
    public void goBroadcast() {

        BroadcastBean broadcastBean = new BroadcastBean();
        broadcastBean.setThirdRoomId(mOnlineRecord.getThirdRoomId());
        broadcastBean.setThirdStreamId(mOnlineRecord.getThirdStreamId());
        broadcastBean.setOrganizerUserId(mOnlineRecord.getOrganizer().getUserId());
        broadcastBean.setOrganizerSkUserId(mOnlineRecord.getOrganizer().getSkUserId());
        broadcastBean.setOrganizerName(mOnlineRecord.getOrganizer().getName());
        // A null or empty webCastId falls back to the record id: webCastId "" with id "42" sends
        // "42".
        broadcastBean.setWebCastId(TextUtils.isEmpty(mOnlineRecord.getWebCastId()) ? mOnlineRecord.getId() : mOnlineRecord.getWebCastId());
        broadcastBean.setApp(mOnlineRecord.isApp());
        // navigation needs the view to be an Activity, or the cast throws.
        ARouter.getInstance().build("/online/ongoing").withParcelable("EXTRA_BROADCAST_INFO", broadcastBean).navigation((Activity) mOnlineDetailView);

    }

    public int getDetailType() {
        return this.mType;
    }


    public OnlineRecord getOnlineRecord() {
        return this.mOnlineRecord;
    }

    public boolean isRequestApply() {
        // True for types 0 and 4: type 4 gives true and type 1 gives false.
        return mType == TYPE_ONLINE_DETAIL_APPLY || mType == TYPE_ONLINE_DETAIL_APPLY_MINE;
    }

    /**
     * Narrower than isRequestApply: only type 0, not the caller's own applications (type 4).
     */
    public boolean isApply() {
        return mType == TYPE_ONLINE_DETAIL_APPLY;
    }

    public boolean isAudience() {
        return mType == TYPE_ONLINE_DETAIL_AUDIENCE;
    }


}
