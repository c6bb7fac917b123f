/*
 * Shows the current user's pending items in a pull-to-refresh list, with local keyword filtering.
 * onViewCreated reads the list type, binds an adapter over mList, and starts loadList.
 * loadListUpcoming then fetches the pending records, updates the host's badge with the raw count,
 * and copies into mList only the records matching listType. refreshList builds a keyword-filtered
 * copy of mList and hands it to the adapter. It also toggles the empty view and reports the shown
 * count to the optional OnDataFetchListener. Pulling either way refetches; searchUpdate only
 * refilters what is already loaded.
 */
package com.selmeria.entry.fragment.upcoming;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syderen.attendance.bean.AttendHistoryItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.utils.Util;
import com.selmeria.entry.MainActivity;
import com.selmeria.entry.fragment.model.AffairHistoryBean;
import com.selmeria.entry.fragment.model.NeedDealItem;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming.UpcomingUtils;
import com.selmeria.entry.gwy.R;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AffairDealListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    PullToRefreshListView mRefreshLv;
    /**
     * Holds the last fetched records after listType filtering. The adapter is given filtered
     * copies instead, so a search never loses the unfiltered data.
     */
    List<Object> mList;
    AffairDealListAdapter mAdapter;
    /**
     * Sent only by loadListApply and loadListHandle. The pull handlers here never advance it, so
     * those requests always ask for the same page.
     */
    int currentPage = 0;
    int pageSize = 10;
    private TextView emptyTv;
    private boolean isSearch;

    /**
     * Null or empty means no filtering. It is set only through searchUpdate and survives reloads,
     * so each fetch is filtered again by the same word.
     */
    String keyword;
    /**
     * Chooses which record types loadListUpcoming keeps. It stays 1 (all records) when no
     * arguments are supplied.
     */
    private int listType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_affair_deal_list, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRefreshLv = (PullToRefreshListView) view.findViewById(com.selmeria.affair.R.id.list_view);
        emptyTv = (TextView) view.findViewById(com.selmeria.affair.R.id.tv_empty);
        mRefreshLv.setOnItemClickListener(this);
        mRefreshLv.setOnRefreshListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If arguments exist but lack "type", getInt yields 0. That value matches no branch in
        // loadListUpcoming, so the list stays empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            listType = arguments.getInt("type");
            isSearch = arguments.getBoolean("is_true");
        }
        mList = new ArrayList<>();
        // mList and mAdapter must exist before loadList, because its callback fills mList and
        // calls refreshList, which uses both.
        mAdapter = new AffairDealListAdapter(getContext(), mList, listType);
        mRefreshLv.getRefreshableView().setAdapter(mAdapter);
        loadList();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Lets a host force a fresh fetch, for example when returning to this screen.
     */
    public void updateWhenOnStart() {
        loadList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadList() {
        loadListUpcoming();
    }

    /**
     * Filters only the data already in mList; no request is sent.
     */
    public void searchUpdate(String keyword) {
        this.keyword = keyword;
        refreshList();
    }

    /**
     * Always builds a new list, so the adapter never shares mList. A later clear() in a loader
     * therefore cannot empty the rows on screen before refreshList runs again.
     */
    public void refreshList() {
        List<Object> list = new ArrayList<>();

        if (TextUtils.isEmpty(keyword)) {
            list.addAll(mList);
        } else {
            for (Object object : mList) {
                if (object instanceof NeedDealItem) {
                    NeedDealItem needDealItem = (NeedDealItem) object;
                    String title = needDealItem.getMsgTitle();
                    // The match is a case-sensitive substring test. A title "Budget review"
                    // matches keyword "review" but not "Review", and items with no title are
                    // dropped while searching.
                    if (!TextUtils.isEmpty(title) && title.contains(keyword)) {
                        list.add(needDealItem);
                    }
                } else if (object instanceof AttendHistoryItem) {
                    AttendHistoryItem needDealItem = (AttendHistoryItem) object;
                    String title = needDealItem.getMsgTitle();
                    if (!TextUtils.isEmpty(title) && title.contains(keyword)) {
                        list.add(needDealItem);
                    }
                }
            }
        }

        // With nothing to show, the list view is hidden and the empty text shown instead, so the
        // pull-to-refresh gesture is also unavailable until data returns.
        if (Util.isEmpty(list)) {
            emptyTv.setVisibility(View.VISIBLE);
            mRefreshLv.setVisibility(View.GONE);
        } else {
            emptyTv.setVisibility(View.GONE);
            mRefreshLv.setVisibility(View.VISIBLE);
        }

        // The listener gets the filtered count, the same number of rows the user sees, not the
        // size of mList.
        mAdapter.setListData(list);
        if (mOnDataFetchListener != null) {
            mOnDataFetchListener.onFetched(list.size());
        }
        mAdapter.notifyDataSetChanged();
    }

    public void loadListUpcoming() {
        Map<String, Object> param = new HashMap<>();
        long startTime = System.currentTimeMillis();
        // The request sends no parameters. All pending records come back in one list, and
        // filtering by type happens on the client.
        HttpManager.doGet("ideal-new-common/api/pending/find", param, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult result) {
                long endtime = System.currentTimeMillis();

                // Stopping the refresh indicator first means it ends even if later steps find
                // nothing to show.
                mRefreshLv.onRefreshComplete();
                List<NeedDealItem> records = result.getList(NeedDealItem[].class);
                if (getActivity() instanceof MainActivity) {
                    // The badge counts every returned record, before listType filtering. On a
                    // type-specific tab the badge can therefore exceed the number of rows shown.
                    if (records.size() > 0) {
                        ((MainActivity) getActivity()).showBadgeView(records.size());
                    } else {
                        ((MainActivity) getActivity()).hideBadgeView();
                    }
                }


                // Cleared before refilling so repeated pulls replace rather than append. Each
                // branch below keeps one type: 1 keeps all, 2 keeps type 2, 3 keeps type 3, 4
                // keeps type 1, and 5 keeps anything except 1, 2 and 3.
                mList.clear();
                if (listType == 1) {
                    mList.addAll(records);
                } else if (listType == 2) {
                    for (NeedDealItem needDealItem : records) {
                        if (needDealItem.getType() == 2) {
                            mList.add(needDealItem);
                        }
                    }
                } else if (listType == 3) {
                    for (NeedDealItem needDealItem : records) {
                        if (needDealItem.getType() == 3) {
                            mList.add(needDealItem);
                        }
                    }
                } else if (listType == 4) {
                    for (NeedDealItem needDealItem : records) {
                        if (needDealItem.getType() == 1) {
                            mList.add(needDealItem);
                        }
                    }
                } else if (listType == 5) {
                    for (NeedDealItem needDealItem : records) {
                        if (needDealItem.getType() != 1 && needDealItem.getType() != 2 && needDealItem.getType() != 3) {
                            mList.add(needDealItem);
                        }
                    }
                }
                // Runs the current keyword over the fresh data, so an active search stays applied
                // after a reload.
                refreshList();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure mList is left as it was, so the previous rows remain visible beneath
                // the toast.
                mRefreshLv.onRefreshComplete();
                showToast(msg);
            }
        });
    }

    public void loadListApply() {
        Map<String, Object> param = new HashMap<>();
        param.put("currentPage", currentPage);
        param.put("pageSize", pageSize);
        HttpManager.doGet("ideal-new-common/api/pending/getApplyList", param, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                mRefreshLv.onRefreshComplete();
                AffairHistoryBean data = result.getData(AffairHistoryBean.class);
                // A null body only stops the refresh indicator. The previous list and empty-view
                // state stay as they were.
                if (data != null) {
                    List<AffairHistoryBean.RecordsBean> records = data.getRecords();
                    mList.clear();
                    mList.addAll(records);
                    refreshList();
                }
            }

            @Override
            public void onError(int code, String msg) {
                mRefreshLv.onRefreshComplete();
                showToast(msg);
            }
        });

    }

    public void loadListHandle() {
        Map<String, Object> param = new HashMap<>();
        param.put("currentPage", currentPage);
        param.put("pageSize", pageSize);
        HttpManager.doGet("ideal-new-common/api/pending/getHandleList", param, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                mRefreshLv.onRefreshComplete();
                AffairHistoryBean data = result.getData(AffairHistoryBean.class);
                if (data != null) {
                    List<AffairHistoryBean.RecordsBean> records = data.getRecords();
                    mList.clear();
                    mList.addAll(records);
                    refreshList();
                }
            }

            @Override
            public void onError(int code, String msg) {
                mRefreshLv.onRefreshComplete();
                showToast(msg);
            }
        });

    }

    public void loadListHistory(int type) {
        Map<String, Object> params = new HashMap<>();
        // The type argument is passed straight through as the query value. Unlike the pending
        // loader, the result replaces mList without any listType filtering.
        params.put("type", type);
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/history", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                mRefreshLv.onRefreshComplete();
                List<AttendHistoryItem> data = result.getList(AttendHistoryItem[].class);
                mList.clear();
                mList.addAll(data);
                refreshList();
            }

            @Override
            public void onError(int code, String msg) {
                mRefreshLv.onRefreshComplete();
                showToast(msg);
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Stamps the pull header with the current date and time, abbreviated, so the user sees
        // when the list was last fetched.
        String labelLong = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(labelLong);
        loadList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String labelLong = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(labelLong);
        // Pull-up performs the same full reload as pull-down rather than loading a next page.
        loadList();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition accounts for any header the pull-to-refresh list adds. The cast
        // assumes the row holds a NeedDealItem.
        clickNeedDealItem((NeedDealItem) parent.getItemAtPosition(position));
    }

    private void clickNeedDealItem(NeedDealItem application) {
        if (getActivity() != null) {
            UpcomingUtils.doUpcoming(getActivity(), application);
        }
    }
    /**
     * 获取数据监听
     */
     interface OnDataFetchListener {
        void onFetched(int count);
    }

    /**
     * Optional; refreshList checks it for null before each call.
     */
    private OnDataFetchListener mOnDataFetchListener;

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment no longer calls back into a host it has left.
        setOnDataFetchListener(null);
    }

    public void setOnDataFetchListener(OnDataFetchListener mOnDataFetchListener) {
        this.mOnDataFetchListener = mOnDataFetchListener;
    }
}
