/*
 * Fetches all pending items from the server, keeps only those of one category and pushes the
 * result to its view. The constructor registers with the shared ScheduleItemSaveHelper, so its
 * onRefresh and the fragment's onResume both lead to fetchUpcomingData. An isFetching flag
 * collapses overlapping requests into one. The filtered list is kept in place, and the view reads
 * it back through getNeedDealItems.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming;

import com.selmeria.common.utils.LogUtils;
import com.selmeria.entry.fragment.model.NeedDealItem;
import com.selmeria.entry.fragment.schedule.ScheduleItemSaveHelper;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TUpcomingPresenter implements ScheduleItemSaveHelper.OnRefreshListener {
    /**
     * Same list instance for the presenter's lifetime; it is cleared and refilled on each
     * successful fetch.
     */
    private List<NeedDealItem> mNeedDealItems = new ArrayList<>();
    private TUpcomingView mTUpcomingView;
    /**
     * Category selector: -1 keeps everything; 0, 1 and 2 each keep specific item types; any other
     * value keeps the rest.
     */
    private int mType;

    private boolean isFetching = false;

    public TUpcomingPresenter(TUpcomingView view, int type) {
        mTUpcomingView = view;
        mType = type;
        ScheduleItemSaveHelper.getInstance().addRefreshListener(this);
    }

    public void fetchUpcomingData() {
        if (!mTUpcomingView.isViewInit()) {
            return;
        }
        // The flag is reset in both onSuccess and onError, so a failed request does not block
        // later fetches.
        if (isFetching) return;
        isFetching = true;
        LogUtils.d("TUpcomingPresenter", "fetchUpcomingData");
        HashMap<String, Object> params = new HashMap<>();
        HttpManager.doGet("ideal-new-common/api/pending/find", params, new RxCallback(
                mTUpcomingView.getContext(), false
        ) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    List<NeedDealItem> tmp = result.getList(NeedDealItem[].class);
                    // Cleared before filtering so items from the previous fetch never linger, even
                    // when the new result is empty.
                    mNeedDealItems.clear();
                    if (tmp == null || tmp.isEmpty()) {
                        // Zero counts are still sent so the badge clears; notifyDataChanged below
                        // then shows the empty view.
                        mTUpcomingView.updateWaitListBadge(mType, 0, 0);
                    } else {

                        for (NeedDealItem needDealItem : tmp) {
                            switch (mType) {
                                case -1: {
                                    mNeedDealItems.add(needDealItem);
                                    break;
                                }
                                case 0: {
                                    /*
                                     * 只需要处理请假加时补时
                                     */
                                    if (needDealItem.getType() == 2 || needDealItem.getType() == 20) {
                                        mNeedDealItems.add(needDealItem);
                                    }
                                    break;
                                }
                                case 1: {
                                    /*
                                     * 只需要处理公文
                                     */
                                    if (needDealItem.getType() == 1) {
                                        mNeedDealItems.add(needDealItem);
                                    }
                                    break;
                                }
                                case 2: {
                                    if (needDealItem.getType() == 3) {
                                        mNeedDealItems.add(needDealItem);
                                    }
                                    break;
                                }
                                // Catch-all for any other type value: keeps items whose type is
                                // none of 1, 2, 20 or 3, which are the ones the explicit cases
                                // never claim.
                                default: {
                                    /*
                                     *  只需要其它
                                     */
                                    if (needDealItem.getType() != 1 &&
                                            needDealItem.getType() != 2 &&
                                            needDealItem.getType() != 20 &&
                                            needDealItem.getType() != 3) {
                                        mNeedDealItems.add(needDealItem);
                                    }
                                    break;
                                }
                            }
                        }
                        // The badge gets the kept count and the unfiltered total. Example: with
                        // mType 1 and server types 1, 1, 2, 3, 7, two items are kept and (1, 2, 5)
                        // is reported.
                        mTUpcomingView.updateWaitListBadge(mType, mNeedDealItems.size(), tmp.size());
                    }
                    mTUpcomingView.notifyDataChanged();
                } else {
                    // On a server-side failure the previous list is left as it was.
                    mTUpcomingView.showMessage(result.getMessage());
                }
                isFetching = false;
            }

            @Override
            public void onError(int code, String message) {
                mTUpcomingView.showMessage(message);
                isFetching = false;
            }
        });
    }

    @Override
    public void onRefresh() {
        fetchUpcomingData();
    }

    /**
     * Called from the fragment's onDestroyView; delegates to the shared helper's clear.
     */
    public void destroy() {
        ScheduleItemSaveHelper.getInstance().clear();
    }


    public List<NeedDealItem> getNeedDealItems() {
        return mNeedDealItems;
    }
}
