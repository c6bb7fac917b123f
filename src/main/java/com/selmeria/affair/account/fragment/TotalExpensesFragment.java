/*
 * Lists a user's expenses by type, scoped by user, organization, post and department ids, with a
 * total bar when the answer ends in a 合计 row. The ids are restored from the arguments in onCreate.
 * Each resume empties the list, builds a new FundCheckDrawCheckListPresenter, gives it the ids and
 * asks for expenses. The presenter reports back through notifyExpDataChanged, which reads
 * getExpenseList and splits off the total row, or through showMessage, which shows a toast.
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
import com.selmeria.affair.R;
import com.selmeria.affair.account.adapter.TotalExpensesAdapter;
import com.selmeria.affair.entity.UserExpense;
import com.selmeria.affair.fund.presenter.FundCheckDrawCheckListPresenter;
import com.selmeria.affair.fund.view.FundWithDrawCheckListView;
import com.selmeria.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TotalExpensesFragment extends BaseFragment implements FundWithDrawCheckListView {
    RecyclerView rv;
    TotalExpensesAdapter mAdapter;
    List<UserExpense> mList;
    private String userId;
    private String orgId;
    private String postId;
    private String departmentId;

    /**
     * Replaced on every resume by requestUserExpense, so notifyExpDataChanged always reads the
     * list of the newest presenter.
     */
    private FundCheckDrawCheckListPresenter presenter;

    TextView tv_total_name;

    RelativeLayout rl;

    /**
     * Takes departmentId before postId. setValue below takes them as userId, postId, orgId,
     * departmentId, so the order must not be copied between the two calls. The ids are kept in
     * the arguments, from which onCreate reads them, so a fragment the system makes again still has them.
     */
    public TotalExpensesFragment(String userId, String orgId, String departmentId, String postId) {
        Bundle arguments = new Bundle();
        arguments.putString("userId", userId);
        arguments.putString("orgId", orgId);
        arguments.putString("departmentId", departmentId);
        arguments.putString("postId", postId);
        setArguments(arguments);
    }

    /**
     * Used when the system makes the fragment again; the ids come back with its arguments.
     */
    public TotalExpensesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if the fragment was made with the
        // no-argument constructor and never given arguments.
        userId = requireArguments().getString("userId");
        orgId = requireArguments().getString("orgId");
        departmentId = requireArguments().getString("departmentId");
        postId = requireArguments().getString("postId");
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
        // Shares the balance details layout, which supplies the rv, rl and tv_total_name ids
        // looked up in initView.
        View view = inflater.inflate(R.layout.fragment_balance_details, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mList = new ArrayList();
        mAdapter = new TotalExpensesAdapter(mList, new TotalExpensesAdapter.onListener() {
            @Override
            public void OnListener(int position, int indexId) {
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });

        tv_total_name = (TextView) view.findViewById(R.id.tv_total_name);
        rl = (RelativeLayout) view.findViewById(R.id.rl);

        rv = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(ll);
        rv.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Emptied before the request so rows from an earlier visit do not stay on screen while it
        // runs.
        mList.clear();
        refreshList();
        requestUserExpense();
    }

    private void requestUserExpense() {
        presenter = new FundCheckDrawCheckListPresenter(this);
        // Called before getUserExpense so the ids are set on the new presenter before the request
        // starts.
        presenter.setValue(userId,postId,orgId,departmentId);
        presenter.getUserExpense();
    }

    @Override
    public void showMessage(String text) {
        showToast(text);
    }

    @Override
    public void notifyHisDataChanged() {

    }

    @Override
    public void notifyExpDataChanged() {
        // Cleared first so each answer replaces what is shown instead of adding to it.
        mList.clear();
        List<UserExpense> t = presenter.getExpenseList();
        // An empty answer adds nothing and leaves rl as it was. For [A, B, 合计] the list shows A
        // and B and the bar shows the 合计 amount unformatted. Without a final 合計-named last row,
        // i.e. any other last row, every row is listed and the bar is hidden.
        if (t.size() > 0) {
            UserExpense b = t.get(t.size() - 1);
            if ("合计".equals(b.getExpenseType())) {
                List<UserExpense> tUse = t.subList(0, t.size() - 1);
                mList.addAll(tUse);
                rl.setVisibility(View.VISIBLE);
                tv_total_name.setText("" + b.getAmount());
            } else {
                mList.addAll(presenter.getExpenseList());
                rl.setVisibility(View.GONE);
            }
        }
        refreshList();
    }

    @Override
    public void finishRefresh(boolean isSuccess) {

    }

    @Override
    public void finishLoadMore(boolean isSuccess) {

    }

    @Override
    public void dismissProgress() {

    }
}
