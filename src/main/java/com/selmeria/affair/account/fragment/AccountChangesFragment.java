/*
 * Shows a paged list of account history entries for one organization, with pull-to-refresh and
 * scroll-to-load-more. Every fetch goes through AccountHistoryNewPresenter, which reports back
 * through onItemUpdateNew or showMessage. On onItemUpdateNew the fragment copies the presenter's
 * whole list into mList and redraws. Which presenter method is called depends on type: 1 queries
 * by orgId and userId, and any other value by orgId alone. onCreate restores the ids from the
 * arguments before the listeners or onResume read them.
 */
package com.selmeria.affair.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmeria.affair.R;
import com.selmeria.affair.account.adapter.AccountChangesListAdapter;
import com.selmeria.affair.account.presenter.AccountHistoryNewPresenter;
import com.selmeria.affair.account.view.IndividualAccountNewView;
import com.selmeria.affair.entity.FundWithDrawHistory;
import com.selmeria.common.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AccountChangesFragment extends BaseFragment implements IndividualAccountNewView {
    /**
     * Built in initView with this fragment as its view, so its results arrive through the
     * callbacks below.
     */
    AccountHistoryNewPresenter presenterForPage;
    RecyclerView rv;
    SmartRefreshLayout swLayout;
    AccountChangesListAdapter mAdapter;
    List<FundWithDrawHistory> mList;
    /**
     * Fixed at construction and kept in the arguments, from which onCreate reads them, so a
     * fragment the system makes again still has them. type and userId matter only when type is 1.
     */
    private String orgId;
    private int type;
    private String userId;

    /**
     * Used when the system makes the fragment again; the values come back with its arguments.
     */
    public AccountChangesFragment() {
    }

    public AccountChangesFragment(String orgId) {
        // Passes type 0 and a null userId, so every request from a fragment made this way takes
        // the orgId-only path.
        this(orgId, 0, null);
    }

    /**
     * @param type 1 时按 userId 查询流水
     */
    public AccountChangesFragment(String orgId, int type, String userId) {
        Bundle arguments = new Bundle();
        arguments.putString("orgId", orgId);
        arguments.putInt("type", type);
        arguments.putString("userId", userId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // no-argument constructor only works for a fragment the system restores with its saved
        // arguments.
        orgId = requireArguments().getString("orgId");
        type = requireArguments().getInt("type");
        userId = requireArguments().getString("userId");
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 刷新列表数据
     */
    private void refreshList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receiver, null);
        initView(view);
        return view;
    }

    private void initView(View view) {

        presenterForPage = new AccountHistoryNewPresenter(this);
        // Only ever cleared and refilled in place, and refreshList is called after each change so
        // the adapter redraws.
        mList = new ArrayList();
        mAdapter = new AccountChangesListAdapter(mList);
        mAdapter.setListener(new AccountChangesListAdapter.onListener() {
            @Override
            public void OnListener(int position, int indexId) {
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });

        swLayout = view.findViewById(R.id.refresh_layout);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(ll);

        // Pull-to-refresh passes false and load-more passes true; both run the same type check, so
        // a type of 1 always adds userId.
        swLayout.setOnRefreshListener(refreshLayout -> {
            if (type != 1) {
                presenterForPage.getPageHistoryNew(false, orgId);
            } else {
                presenterForPage.getPageHistoryNewFortype(false, orgId, userId);
            }

        });

        swLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (type != 1) {

                    presenterForPage.getPageHistoryNew(true, orgId);
                } else {
                    presenterForPage.getPageHistoryNewFortype(true, orgId, userId);
                }
            }
        });

        rv.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared and redrawn before the new request so rows from the last visit are not shown
        // while it runs; every resume starts again with a refresh call (false).
        mList.clear();
        refreshList();
        if (type != 1) {
            presenterForPage.getPageHistoryNew(false, orgId);
        } else {
            presenterForPage.getPageHistoryNewFortype(false, orgId, userId);
        }


    }

    @Override
    public void onPageTotalUpdateNew() {

    }

    @Override
    public void onItemUpdateNew(boolean isRefresh, boolean isHasMore) {
        // The presenter's list replaces mList whole rather than being appended to, so any joining
        // of pages happens in the presenter; if it holds 40 rows after a load-more, mList ends
        // with exactly those 40.
        List<FundWithDrawHistory> tList = presenterForPage.getHistoryList();
        mList.clear();
        mList.addAll(tList);
        refreshList();
        // Both indicators are closed, so whichever gesture started the request stops spinning.
        swLayout.finishRefresh();
        swLayout.finishLoadMore();
    }

    @Override
    public void showMessage(String text) {
        showToast(text);
        swLayout.finishRefresh();
        // Passing false closes the load-more indicator as not successful.
        swLayout.finishLoadMore(false);
    }


}
