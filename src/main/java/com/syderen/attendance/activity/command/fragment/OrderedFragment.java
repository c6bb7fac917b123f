/*
 * Lists instructions fetched from myInstructionList with type 1, refetching on every resume and on
 * pull-to-refresh. Tapping a row opens the command detail route with that row's number as
 * instructionId. The adapter's callbacks either reload the list (types 1 and 2) or show a dialog
 * for the row (type 3), and the dialog reloads the list through its listener. mList is the list
 * the adapter is built with, so each fetch clears and refills it and then notifies the adapter.
 */
package com.syderen.attendance.activity.command.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syderen.attendance.activity.command.my.MyIdentifiDialog;
import com.syderen.attendance.adapter.OrderListAdapter;
import com.selmeria.attendance.R;
import com.selmeria.bean.CommandDetail;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderedFragment extends BaseFragment {
    OrderListAdapter mAdapter;
    SmartRefreshLayout swLayout;
    RecyclerView rv;
    List<CommandDetail> mList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void requestList() {
        Map<String, Object> map = new HashMap<>();
        // type 1 is the only parameter sent; the request carries no user or room id.
        map.put("type", 1);
        long ss = System.currentTimeMillis();
        HttpManager.doGet("ideal-new-org/api/instruction/myInstructionList", map, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult result) {
                long ee = System.currentTimeMillis();
                // The response replaces mList's contents. Success and error both stop the refresh
                // spinner, and an error shows the server message as a toast.
                List<CommandDetail> commandDetails = result.getList(CommandDetail[].class);
                mList.clear();
                mList.addAll(commandDetails);
                refreshList();
                swLayout.finishRefresh();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                swLayout.finishRefresh();
                showToast(errMsg);
            }
        });

    }

    private void refreshList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order, null);
        initView(root);
        return root;
    }

    private void initView(View root) {
        mList = new ArrayList<>();
        // Types other than 1, 2 and 3 are ignored.
        mAdapter = new OrderListAdapter(getActivity(), mList, new OrderListAdapter.onListener() {
            @Override
            public void OnListener(int position, int type) {
                if (type == 1) {
                    requestList();
                } else if (type == 2) {
                    requestList();
                } else if (type == 3) {
                    showBackInformationDialog(position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores taps past the list end, for example right after onResume has emptied it.
                if (position > mList.size() - 1) {
                    return;
                }
                ARouter.getInstance().build("/gwyattend/gwy_activity_command_detail")
                        .withString("instructionId", mList.get(position).getNumber())
                        .navigation();
            }
        });
        swLayout = (SmartRefreshLayout) root.findViewById(R.id.refresh_layout);
        rv = (RecyclerView) root.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        swLayout.setOnRefreshListener(refreshLayout -> requestList());
        rv.setAdapter(mAdapter);
    }

    private void showBackInformationDialog(int position) {
        new MyIdentifiDialog(getActivity(), mList.get(position), new MyIdentifiDialog.onListener() {
            @Override
            public void OnListener() {
                requestList();
            }
        }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empties the list before refetching, so earlier rows are not shown while the request is
        // pending.
        mList.clear();
        refreshList();
        requestList();
    }
}
