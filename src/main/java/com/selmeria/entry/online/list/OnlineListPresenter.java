/*
 * Loads paged lists of live and upcoming broadcasts for a list screen, and handles starting a
 * broadcast. getOnlineRecords requests a page using the current search key. Its callbacks drop
 * replies whose key no longer matches the latest one, then either append to or replace mRecords
 * and tell the view to finish refresh or load-more and redraw. createOnline asks the server for
 * the user's role and then shows a message, opens an organisation picker, or offers a dialog to
 * continue into the running broadcast or end it through endOnline. The view is cast to Context and
 * Activity, so it must be an Activity implementing OnlineListView.
 */
package com.selmeria.entry.online.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.gwy.DutyCommonPresenter;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.entry.entity.OnlineCheckInfo;
import com.selmeria.entry.online.list.model.OnlineListResultModel;
import com.selmeria.entry.online.list.model.OnlineRecord;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.bean.BroadcastBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineListPresenter {

    /**
     * Sent with every list request. The next page number comes from the server's reply, not from
     * this size.
     */
    private static final int PAGE_SIZE = 20;

    private OnlineListView mOnlineListView;
    /**
     * Last page number confirmed by the server; a load-more asks for this plus one.
     */
    private int mCurrentPage = 1;
    /**
     * Key of the most recent request. Callbacks compare their own key against it so that replies
     * to older searches are ignored.
     */
    private String mSearchKey = "";

    /**
     * Records the view draws, read through getRecords. A refresh replaces this reference with the
     * server's list instead of clearing it.
     */
    private List<OnlineRecord> mRecords;

    public OnlineListPresenter(OnlineListView onlineListView) {
        this.mOnlineListView = onlineListView;
        mRecords = new ArrayList<>();
    }

    /**
     * Reuses the last search key, so pull-to-refresh and load-more keep the current filter.
     */
    public void getOnlineRecords(boolean loadMore) {
        getOnlineRecords(loadMore, mSearchKey);
    }

    public void getOnlineRecords(boolean loadMore, String searchKey) {
        mSearchKey = searchKey;
        // A refresh always restarts at page 1, while a load-more asks for the page after the last
        // confirmed one; for example, a current page of 3 requests page 4.
        int pageNum = loadMore ? mCurrentPage + 1 : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", pageNum);
        params.put("pageSize", PAGE_SIZE);
        // The query parameter name is sent exactly as written here; changing its spelling changes
        // the request.
        params.put("seachKey", searchKey);

        HttpManager.doGet("ideal-new-org/api/webCast/getLivingAndWaitList",
                params, new RxCallback((Context) mOnlineListView, false) {
            @Override
            public void onSuccess(RxResult result) {
                // If the user searched again after this request went out, this reply belongs to an
                // old key and is discarded so it cannot overwrite newer results or end the newer
                // refresh.
                if (!searchKey.equals(mSearchKey)) {
                    return;
                }
                LogUtils.d("OnlineList", "处理 getOnlineRecords");
                if (result.isSuccess()) {
                    OnlineListResultModel listResultModel = result.getData(OnlineListResultModel.class);
                    // Takes the page number from the reply so the next load-more continues from
                    // what the server actually returned.
                    mCurrentPage = listResultModel.getCurrent();

                    if (loadMore) {
                        // Load-more appends to the existing list in place.
                        mRecords.addAll(listResultModel.getRecords());
                        mOnlineListView.finishLoadMore(true);
                    } else {
                        // A refresh swaps in the reply's list object, so any caller holding the
                        // previous reference keeps old data.
                        mRecords = listResultModel.getRecords();
                        mOnlineListView.finishRefresh(true);
                    }
                    mOnlineListView.updateUI();
                } else {
                    mOnlineListView.showMessage(result.getMessage());
                    if (loadMore) {
                        mOnlineListView.finishLoadMore(false);
                    } else {
                        mOnlineListView.finishRefresh(false);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Uses the same stale-key check as onSuccess, so an error from an outdated search
                // does not end the current refresh or show its message.
                if (!searchKey.equals(mSearchKey)) {
                    return;
                }
                mOnlineListView.showMessage(errorMsg);
                if (loadMore) {
                    mOnlineListView.finishLoadMore(false);
                } else {
                    mOnlineListView.finishRefresh(false);
                }
            }
        });
    }

    public void createOnline() {
        // The progress dialog is dismissed in both onSuccess and onError, so it closes whatever
        // the outcome.
        mOnlineListView.showProgress("正在检查权限...");
        HttpManager.doGet("ideal-new-org/api/webCast/startRole",
                new HashMap<>(), new RxCallback((Context) mOnlineListView, false) {
            @Override
            public void onSuccess(RxResult result) {
                mOnlineListView.dismissProgress();
                if (result.isSuccess()) {
                    OnlineCheckInfo onlineCheckInfo = result.getData(OnlineCheckInfo.class);
                    int role = onlineCheckInfo.getRole();
                    // Role 0 or 3 only shows the server's description, 1 goes to organisation
                    // selection, and 2 offers continue or end; any other value just closes the
                    // progress dialog.
                    switch (role) {
                        case 0:
                        case 3:
                            mOnlineListView.showMessage(onlineCheckInfo.getRoleDec());
                            break;
                        case 1:
                            // 申请
                            DutyCommonPresenter.selectOrgListSelect((Activity) mOnlineListView, "直播申请");
                            break;
                        case 2:
                            // 可继续进入直播或结束直播
                            new IOSDialog.Builder((Context) mOnlineListView)
                                    .setMessage(onlineCheckInfo.getRoleDec())
                                    .setCancelable(false)
                                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Builds the broadcast info from the server's room,
                                            // stream and broadcast ids, with the signed-in user as
                                            // organiser, and passes it as a parcelable to the
                                            // ongoing-broadcast route.
                                            BroadcastBean broadcastBean = new BroadcastBean();
                                            broadcastBean.setThirdRoomId(onlineCheckInfo.getThirdRoomId());
                                            broadcastBean.setThirdStreamId(onlineCheckInfo.getThirdStreamId());
                                            broadcastBean.setOrganizerUserId(UserInfoBean.getInstance().getUserId());
                                            broadcastBean.setOrganizerSkUserId(UserInfoBean.getInstance().getSkUserId());
                                            broadcastBean.setOrganizerName(UserInfoBean.getInstance().getUserName());
                                            broadcastBean.setWebCastId(onlineCheckInfo.getWebCastId());

                                            ARouter.getInstance().build("/online/ongoing")
                                                        .withParcelable("EXTRA_BROADCAST_INFO", broadcastBean)
                                                        .navigation((Context) mOnlineListView);
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setNegativeButton("结束", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Ending goes through endOnline, which shows its own
                                            // progress dialog and result message.
                                            endOnline(onlineCheckInfo.getWebCastId());
                                        }
                                    })
                                    .show();
                            break;
                    }
                } else {
                    mOnlineListView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mOnlineListView.dismissProgress();
                mOnlineListView.showMessage(errorMsg);
            }
        });
    }

    /**
     * Posts a form with the broadcast id to end it. On success only a message is shown, and the
     * list is not reloaded.
     */
    private void endOnline(String webCastId) {
        mOnlineListView.showProgress("正在结束直播...");
        Map<String, String> params = new HashMap<>();
        params.put("id", webCastId);

        HttpManager.doPostForm("ideal-new-org/api/webCast/end",
                params, new RxCallback((Context) mOnlineListView, false) {
            @Override
            public void onSuccess(RxResult result) {
                mOnlineListView.dismissProgress();
                if (result.isSuccess()) {
                    mOnlineListView.showMessage("直播已结束");
                } else {
                    mOnlineListView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mOnlineListView.dismissProgress();
                mOnlineListView.showMessage(errorMsg);
            }
        });
    }

    /**
     * Returns the current list object. After a refresh it is a different instance, so callers
     * should fetch it again instead of caching it.
     */
    public List<OnlineRecord> getRecords() {
        return mRecords;
    }
}
