/*
 * Holds the broadcast-application records and runs three server flows for the list screen,
 * reporting back only through MyNotiView. fetchNotiList loads the user's applications and replaces
 * the list. modifyCover uploads the image at the path stored by setCoverLocalUrl and then saves
 * the returned file id as the record's cover. broadcast asks the server whether the broadcast may
 * start, and on approval opens the ongoing-broadcast screen. The view is cast to Context and
 * Activity for requests and navigation, so it has to be an Activity.
 */
package com.selmeria.entry.online.noti;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.entity.OnlineCheckInfo;
import com.selmeria.entry.online.list.model.OnlineRecord;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.BroadcastBean;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.mucfile.UploadingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyNotiPresenter {

    private MyNotiView myNotiView;

    /**
     * Starts as an empty list so getRecords has a list before the first fetch returns;
     * fetchNotiList replaces it and modifyCover changes records in place.
     */
    private List<OnlineRecord> mRecords;

    public void setCoverLocalUrl(String coverLocalUrl) {
        mCoverLocalUrl = coverLocalUrl;
    }

    /**
     * Stays empty until setCoverLocalUrl is called, and modifyCover uploads whatever path is
     * stored here.
     */
    private String mCoverLocalUrl = "";

    public MyNotiPresenter(MyNotiView myNotiView) {
        this.myNotiView = myNotiView;
        this.mRecords = new ArrayList<>();
    }

    public void modifyCover(OnlineRecord onlineRecord){
        // Every outcome closes this dialog: upload failure, save success, save rejection and save
        // error.
        myNotiView.showProgress("正在修改封面...");

        // Uploads as the signed-in user, using that user's access token and user id.
        UploadingHelper.upfile(CoreManager.getSelfStatus(MyApplication.getApplication()).accessToken, CoreManager.getSelf(MyApplication.getApplication()).getUserId(), new File(mCoverLocalUrl), new UploadingHelper.OnUpFileListener() {
            @Override
            public void onSuccess(final String fid, String url) {
                HashMap<String, String> params = new HashMap<>();
                // The server stores the file id returned by the upload, not the url.
                params.put("coverUrl", fid);
                params.put("id", onlineRecord.getWebCastId());
                HttpManager.doPostForm("ideal-new-org/api/webCast/saveCoverUrl", params, new RxCallback((Context) myNotiView, false) {
                    @Override
                    public void onSuccess(RxResult rxResult) {
                        myNotiView.dismissProgress();
                        if(rxResult.isSuccess()){
                            myNotiView.showMessage("修改成功");
                            // Updates the record in place, so the following redraw shows the new
                            // cover without refetching the list.
                            onlineRecord.setCoverUrl(fid);
                            myNotiView.notifyDataChanged();
                        }else {
                            myNotiView.showMessage(rxResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        myNotiView.dismissProgress();
                        myNotiView.showMessage(msg);
                    }
                });
            }

            @Override
            public void onFailure(String msg, String content) {
                myNotiView.dismissProgress();
                myNotiView.showMessage(msg);
            }
        });
    }


    public void fetchNotiList(){
        Map<String, Object> params = new HashMap<>();

        // No query parameters are sent; the list returned is the signed-in user's own
        // applications.
        HttpManager.doGet("ideal-new-org/api/webCast/getMyApplyList", params, new RxCallback((Context) myNotiView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if(rxResult.isSuccess()){
                    // Replaces the whole list rather than merging, so records gone from the server
                    // disappear from the screen.
                    mRecords = rxResult.getList(OnlineRecord[].class);
                    myNotiView.notifyDataChanged();
                    myNotiView.finishRefresh(true);
                }else {
                    myNotiView.showMessage(rxResult.getMessage());
                    myNotiView.finishRefresh(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                myNotiView.showMessage(msg);
                myNotiView.finishRefresh(false);
            }
        });
    }

    public void broadcast(OnlineRecord onlineRecord){
        myNotiView.showProgress("正在检查权限...");
        Map<String, Object> params = new HashMap<>();
        // Permission is checked against the broadcast id, not the application id used for the
        // detail screen.
        params.put("id", onlineRecord.getWebCastId());

        HttpManager.doGet("ideal-new-org/api/webCast/startRole", params, new RxCallback((Context) myNotiView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                myNotiView.dismissProgress();
                if(rxResult.isSuccess()){
                    OnlineCheckInfo checkInfo = rxResult.getData(OnlineCheckInfo.class);
                    // Role 0 shows the server's explanation and role 1 opens the broadcast; any
                    // other role only closes the progress dialog.
                    switch (checkInfo.getRole()){
                        case 0:
                            myNotiView.showMessage(checkInfo.getRoleDec());
                            break;
                        case 1:
                            // Room, stream and broadcast ids come from the server check, and the
                            // organizer fields come from the list record.
                            BroadcastBean broadcastBean = new BroadcastBean();
                            broadcastBean.setThirdRoomId(checkInfo.getThirdRoomId());
                            broadcastBean.setThirdStreamId(checkInfo.getThirdStreamId());
                            broadcastBean.setOrganizerUserId(onlineRecord.getOrganizer().getUserId());
                            broadcastBean.setOrganizerSkUserId(onlineRecord.getOrganizer().getSkUserId());
                            broadcastBean.setOrganizerName(onlineRecord.getOrganizer().getName());
                            broadcastBean.setWebCastId(checkInfo.getWebCastId());
                            broadcastBean.setApp(onlineRecord.isApp());
                            ARouter.getInstance().build("/online/ongoing")
                                    .withParcelable("EXTRA_BROADCAST_INFO", broadcastBean)
                                    .navigation((Activity) myNotiView);
                            break;
                    }
                }else {
                    myNotiView.showMessage(rxResult.getMessage());
                    // Reloads the list after a refused or failed check, so the row buttons match
                    // the server's current state.
                    fetchNotiList();
                }
            }

            @Override
            public void onError(int code, String msg) {
                myNotiView.dismissProgress();
                myNotiView.showMessage(msg);
                fetchNotiList();
            }
        });
    }

    /**
     * Returns the live list, not a copy; the activity reads it by row position.
     */
    public List<OnlineRecord> getRecords() {
        return mRecords;
    }
}
