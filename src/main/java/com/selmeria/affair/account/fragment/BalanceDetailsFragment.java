/*
 * Lists the user's balance per organization, fetched through FundWithDrawPresenter, and shows a
 * total bar when the result ends in a total row. Each resume empties the list and asks the
 * presenter again. The presenter answers through getBalanceUpdate, which reads its list and moves
 * a last row named 合计 out of the list and into the bar.
 */
package com.selmeria.affair.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmeria.affair.MoneyUtils;
import com.selmeria.affair.R;
import com.selmeria.affair.account.adapter.BalanceDetailsListAdapter;
import com.selmeria.affair.entity.UserBalance;
import com.selmeria.affair.fund.presenter.FundWithDrawPresenter;
import com.selmeria.affair.fund.view.FundWithDrawView;
import com.selmeria.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailsFragment extends BaseFragment implements FundWithDrawView {
    RecyclerView rv;
    BalanceDetailsListAdapter mAdapter;
    List<UserBalance> mList;

    FundWithDrawPresenter presenter;
    /**
     * Shows the balance taken from a 合计 row; its parent rl is hidden when the answer has no such
     * row.
     */
    TextView tv_total_name;

    RelativeLayout rl;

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
        View view = inflater.inflate(R.layout.fragment_balance_details, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mList = new ArrayList();
        mAdapter = new BalanceDetailsListAdapter(mList, new BalanceDetailsListAdapter.onListener() {
            @Override
            public void OnListener(int position, int indexId) {
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });

        rv = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(ll);
        rv.setAdapter(mAdapter);
        tv_total_name = (TextView) view.findViewById(R.id.tv_total_name);
        rl = (RelativeLayout) view.findViewById(R.id.rl);
    }

    @Override
    public void onResume() {
        super.onResume();
        mList.clear();
        refreshList();
        requestUserBalance();
    }

    private void requestUserBalance() {
        // Made on the first resume and kept, so later resumes reuse the same presenter and its
        // list.
        if (null == presenter) {
            presenter = new FundWithDrawPresenter(BalanceDetailsFragment.this);
        }
        presenter.getUserBalance();
    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public void commitSuccess() {

    }

    @Override
    public void getPostBalanceUpdate(String orgName) {

    }

    @Override
    public void getPostBalanceUpdateNew(String orgName) {

    }

    @Override
    public void getHandleDetailUpdate() {

    }

    @Override
    public void getMyPostUpdate() {

    }

    @Override
    public void getBalanceUpdate() {
        // Cleared here too, so each answer replaces what is shown instead of adding to it.
        mList.clear();
        List<UserBalance> t = presenter.getUserBalanceList();
        // With an empty answer nothing is added and rl keeps whatever visibility it had before.
        if (t.size() > 0) {
            UserBalance b = t.get(t.size() - 1);
            // Only the last row is checked. For [A, B, 合计] the list gets A and B and the bar shows
            // the 合计 balance formatted through MoneyUtils. For [A, B] both rows are listed and the
            // bar is hidden.
            if ("合计".equals(b.getOrgName())) {
                // addAll copies the elements of this view into mList, so mList holds its own
                // entries once the call returns.
                List<UserBalance> tUse = t.subList(0, t.size() - 1);
                mList.addAll(tUse);
                rl.setVisibility(View.VISIBLE);
                tv_total_name.setText("" + MoneyUtils.INSTANCE.getMoney(b.getBalance()));
            } else {
                mList.addAll(presenter.getUserBalanceList());
                rl.setVisibility(View.GONE);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void dismissProgress() {

    }
}
