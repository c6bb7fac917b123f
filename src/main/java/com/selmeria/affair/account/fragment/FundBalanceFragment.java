/*
 * Shows bank amounts for one organization by posting orgId and a type of 6 to a journal endpoint
 * through HttpManager, with no presenter in between. Each resume empties the list and sends the
 * request again. The callback fills mList, and when the last returned row is named 合计 it moves
 * that row into the total bar instead of the list. onCreate restores orgId from the arguments
 * before onResume sends it.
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

import com.selmeria.affair.R;
import com.selmeria.affair.account.adapter.FundBalanceListAdapter;
import com.selmeria.affair.entity.BankAmount;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundBalanceFragment extends BaseFragment {
    RecyclerView rv;
    FundBalanceListAdapter mAdapter;
    List<BankAmount> mList;

    TextView tv_total_name;

    RelativeLayout rl;

    /**
     * Kept in the arguments, from which onCreate reads it, so a fragment the system makes again
     * still has it.
     */
    String orgId;

    /**
     * Used when the system makes the fragment again; orgId comes back with its arguments.
     */
    public FundBalanceFragment() {
    }

    public FundBalanceFragment(String orgId) {
        Bundle arguments = new Bundle();
        arguments.putString("orgId", orgId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orgId = requireArguments().getString("orgId");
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
        // Reuses the balance details layout, so it looks up the same rv, rl and tv_total_name ids.
        View view = inflater.inflate(R.layout.fragment_balance_details, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mList = new ArrayList();
        mAdapter = new FundBalanceListAdapter(mList, new FundBalanceListAdapter.onListener() {
            @Override
            public void OnListener(int position, int indexId) {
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
        mList.clear();
        refreshList();
        requestFinancialPay();
    }

    /**
     * 获取机构下的资金结余
     */
    private void requestFinancialPay() {
        Map<String, Object> params = new HashMap<>();
        // An orgId that was missing from the arguments goes into the map as null.
        params.put("orgId", orgId);
        params.put("type", 6);
        HttpManager.doPost("ideal-new-journal/api/journal/assist/assist/bankAmount", params, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // Cleared here as well as in onResume, so if two requests overlap, the rows of the
                // later answer replace those of the earlier one instead of both being listed.
                mList.clear();
                List<BankAmount> t = rxResult.getList(BankAmount[].class);

                if (t.size() > 0) {
                    BankAmount b = t.get(t.size() - 1);
                    // For [A, B, 合计] the list shows A and B and the bar shows the 合计 amount as
                    // plain text, without MoneyUtils formatting. Without a final 合计 row every row
                    // is listed and the bar is hidden. An empty answer adds nothing and leaves rl
                    // as it was.
                    if ("合计".equals(b.getItemName())) {
                        List<BankAmount> tUse = t.subList(0, t.size() - 1);
                        mList.addAll(tUse);
                        rl.setVisibility(View.VISIBLE);
                        tv_total_name.setText("" + b.getAmount());
                    } else {
                        mList.addAll(t);
                        rl.setVisibility(View.GONE);
                    }
                }
                refreshList();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On error only a toast is shown, and the list keeps what it had, which right
                // after onResume is nothing.
                showToast(msg);
            }
        });
    }
}
