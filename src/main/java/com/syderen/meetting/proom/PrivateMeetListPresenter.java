/*
 * Loads and holds the private meeting room list for PrivateMeetListView and sends the user's join
 * requests. fetchPrivateList replaces the stored list on success and tells the view to stop
 * refreshing and redraw. apply asks for confirmation in a dialog; applyRemote then posts the
 * request and, if the server accepts it, fetches the list again. The view is cast to Context for
 * callbacks and dialogs, so it must be an Android Context such as the activity.
 */
package com.syderen.meetting.proom;

import android.content.Context;
import android.content.DialogInterface;

import com.syderen.meetting.proom.model.PrivateMeetModel;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 私人会议室 list
 */
public class PrivateMeetListPresenter {

    private PrivateMeetListView mPrivateMeetListView;
    /**
     * 私人会议室列表
     */
    private List<PrivateMeetModel> mPrivateMeetModels = new ArrayList<>();

    public PrivateMeetListPresenter(PrivateMeetListView privateMeetListView) {
        mPrivateMeetListView = privateMeetListView;
    }

    /**
     * 获取私人会议室列表
     */
    public void fetchPrivateList() {

        RxCallback rxCallback = new RxCallback((Context) mPrivateMeetListView, false) {
            @Override
            public void onSuccess(RxResult result) {
                // The refresh is stopped before the result is inspected, so the spinner ends
                // whether or not the call succeeded.
                mPrivateMeetListView.finishRefresh(result.isSuccess());
                if (result.isSuccess()){
                    mPrivateMeetModels = result.getList(PrivateMeetModel[].class);
                    mPrivateMeetListView.refreshList();
                } else {
                    mPrivateMeetListView.showMessage(result.getMessage());
                }

            }

            @Override
            public void onError(int httpCode, String msg) {
                mPrivateMeetListView.finishRefresh(false);
                mPrivateMeetListView.showMessage(msg);
            }
        };

        HttpManager.doGet("ideal-new-org/api/conference/person/list/conference", new HashMap<>(), rxCallback);
    }

    /**
     * 申请
     */
    public void apply(PrivateMeetModel privateMeetModel) {
        new IOSDialog.Builder(((Context) mPrivateMeetListView))
                .setMessage("确定是否申请加入"+privateMeetModel.getName()+"？")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button sends the request; the cancel listener does
                        // nothing.
                        applyRemote(privateMeetModel);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

    }

    public void applyRemote(PrivateMeetModel privateMeetModel) {
        // Both callback paths below call dismissProgress, so the progress shown here is closed on
        // success and on error.
        mPrivateMeetListView.showProgress("正在申请...");
        Map<String, String> param = new HashMap<>();
        param.put("id", privateMeetModel.getId());
        RxCallback applyCallback = new RxCallback((Context) mPrivateMeetListView, false) {
            @Override
            public void onSuccess(RxResult result) {
                mPrivateMeetListView.dismissProgress();
                if (result.isSuccess()) {
                    // Reloading the list is how the row picks up the status the server now reports
                    // for this room.
                    fetchPrivateList();
                } else {
                    mPrivateMeetListView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int httpCode, String msg) {
                mPrivateMeetListView.dismissProgress();
                mPrivateMeetListView.showMessage(msg);
            }
        };
        HttpManager.doPostForm("ideal-new-org/api/conference/person/enter/applyPersonConference", param, applyCallback);
    }


    /**
     * Returns the live reference, which becomes a different object after each successful fetch, so
     * callers should ask again rather than keep it.
     */
    public List<PrivateMeetModel> getPrivateMeetModels() {
        return mPrivateMeetModels;
    }
}
