/*
 * Loads past broadcasts in one of two modes. With no record type and an empty search key, it
 * fetches a per-type preview, flattens each non-empty type into a header record followed by its
 * records, and turns load-more off. Otherwise it pages through history filtered by type and/or
 * keyword, with load-more on. Replies whose key differs from the latest mSearchKey are dropped on
 * success. mRecords is a single list that is cleared and refilled, then reported through
 * notifyDataChanged before refresh or load-more is finished.
 */
package com.selmeria.entry.online.list.his;

import android.content.Context;
import android.text.TextUtils;

import com.selmeria.entry.online.list.model.HistPreviewModel;
import com.selmeria.entry.online.list.model.OnlineListResultModel;
import com.selmeria.entry.online.list.model.OnlineRecord;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineHisListPresenter {

    /**
     * Intent extra keys read by the history screen when it builds this presenter.
     */
    public static final String EXTRA_ONLINE_HISTORY_TYPE = "EXTRA_ONLINE_HISTORY_TYPE";
    public static final String EXTRA_ONLINE_HISTORY_RECORD_TYPE = "EXTRA_ONLINE_HISTORY_RECORD_TYPE";

    /**
     * Values for the history-type extra; the stored value is exposed through getHistoryType but
     * does not change the request.
     */
    public static final int EXTRA_ONLINE_HISTORY_ALL = 0;
    public static final int EXTRA_ONLINE_HISTORY_PREVIEW = 1;

    private static final int PAGE_SIZE = 20;

    private OnlineHistListView mOnlineHistListView;
    private int mHistoryType = EXTRA_ONLINE_HISTORY_ALL;
    private int mCurrentPage = 1;
    private String mSearchKey = "";
    /**
     * -1 means no type filter; any value of 0 or more is sent as the "type" parameter.
     */
    private int mRecordType = -1;

    /**
     * Created once and only cleared or appended to, never replaced, so the adapter always receives
     * the same instance.
     */
    private List<OnlineRecord> mRecords;

    public OnlineHisListPresenter(OnlineHistListView onlineHisListView, int historyType) {
        this.mOnlineHistListView = onlineHisListView;
        this.mHistoryType = historyType;

        mRecords = new ArrayList<>();
    }

    /**
     * Reuses the last key so that pull-to-refresh and load-more keep the current search.
     */
    public void fetchHistoryRecord(boolean loadMore) {
        fetchHistoryRecord(loadMore, mSearchKey);
    }

    public void fetchHistoryRecord(boolean loadMore, String searchKey) {
        Map<String, Object> params = new HashMap<>();

        String url;
        /**
         * 如果没有 recordType 也没有搜索关键字，则查询各类型的直播历史预览
         * 否则分页查询对应类型或关键字的直播历史
         */
        boolean queryFull = false;
        // Preview mode is chosen only when there is no type and the key is null or empty. For
        // example, type -1 with key "" uses the preview, while type -1 with key "a" or type 2 with
        // key "" uses paging.
        if (mRecordType < 0 && TextUtils.isEmpty(searchKey)) {
            mSearchKey = searchKey;
            url = "ideal-new-org/api/webCast/getHistoryForType";
            mOnlineHistListView.enableLoadMore(false);
        } else {
            queryFull = true;
            mSearchKey = searchKey;
            // A refresh restarts at page 1, and a load-more asks for the page after the last
            // confirmed one.
            int pageNum = loadMore ? mCurrentPage + 1 : 1;
            params.put("currentPage", pageNum);
            params.put("pageSize", PAGE_SIZE);
            params.put("seachKey", searchKey);
            if (mRecordType >= 0) {
                params.put("type", mRecordType + "");
            }
            url = "ideal-new-org/api/webCast/getHistoryPage";
            mOnlineHistListView.enableLoadMore(true);
        }

        // queryFull is assigned twice and so cannot be captured by the anonymous callback; this
        // final copy carries the chosen mode into it.
        final boolean isRequestAll = queryFull;
        HttpManager.doGet(url, params, new RxCallback((Context) mOnlineHistListView, false) {
            @Override
            public void onSuccess(RxResult result) {
                // Discards replies for a key the user has since replaced, so older results cannot
                // overwrite newer ones.
                if (!searchKey.equals(mSearchKey)) {
                    return;
                }

                if (result.isSuccess()) {
                    if (isRequestAll) {
                        /**
                         * 这种就是单一的每种类型的直播数据
                         */
                        OnlineListResultModel listResultModel = result.getData(OnlineListResultModel.class);
                        // The next load-more continues from the page number the server reports.
                        mCurrentPage = listResultModel.getCurrent();

                        // A non-empty page clears the list on refresh before adding; on load-more
                        // it appends.
                        if (listResultModel.getRecords() != null && !listResultModel.getRecords().isEmpty()) {
                            if (!loadMore) {
                                mRecords.clear();
                            }
                            mRecords.addAll(listResultModel.getRecords());
                        } else {
                            // 没有数据时，刷新则清空列表
                            if (!loadMore) {
                                mRecords.clear();
                            }
                        }
                    } else {
                        /**
                         * 这种是每个类型展示前面少数的几个的
                         */
                        mRecords.clear();
                        // The preview reply is an array of per-type groups. A group with no
                        // records adds neither a header nor rows, so an all-empty reply leaves the
                        // list empty.
                        List<HistPreviewModel> histPreviewModels = result.getList(HistPreviewModel[].class);
                        if (histPreviewModels != null && !histPreviewModels.isEmpty()) {
                            OnlineRecord record;
                            for (HistPreviewModel histPreviewModel : histPreviewModels) {
                                if (histPreviewModel.getWebCastHistoryList() != null
                                        && !histPreviewModel.getWebCastHistoryList().isEmpty()) {
                                    record = new OnlineRecord();
                                    record.setType(histPreviewModel.getType());
                                    record.setTypeName(histPreviewModel.getTypeName());
                                    // The header row carries only the type and its name; item type
                                    // 1 makes the adapter use the section layout and span both
                                    // columns.
                                    record.setItemType(1);
                                    mRecords.add(record);
                                    mRecords.addAll(histPreviewModel.getWebCastHistoryList());
                                }
                            }
                        }
                    }

                    // The view is given the new data before the refresh or load-more indicator is
                    // finished.
                    mOnlineHistListView.notifyDataChanged();
                    if (loadMore) {
                        mOnlineHistListView.finishLoadMore(true);
                    } else {
                        mOnlineHistListView.finishRefresh(true);
                    }
                } else {
                    // On failure the list keeps its previous contents, and only the indicator and
                    // the message change.
                    if (loadMore) {
                        mOnlineHistListView.finishLoadMore(false);
                    } else {
                        mOnlineHistListView.finishRefresh(false);
                    }
                    mOnlineHistListView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mOnlineHistListView.showMessage(errorMsg);
                if (loadMore) {
                    mOnlineHistListView.finishLoadMore(false);
                } else {
                    mOnlineHistListView.finishRefresh(false);
                }
            }
        });
    }

    public int getHistoryType() {
        return mHistoryType;
    }

    public List<OnlineRecord> getRecords() {
        return mRecords;
    }

    /**
     * Must be called before the first fetch to take effect; the activity does this before initView
     * starts the automatic refresh.
     */
    public void setRecordType(int recordType) {
        this.mRecordType = recordType;
    }
}
