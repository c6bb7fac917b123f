/*
 * Shows the instructions returned by the "myInstructionList" endpoint with type 2 in a
 * pull-to-refresh list, and lets the user accept one or open ReportActivity for it. onCreateView
 * builds the views and an adapter around mList. requestList refills mList and notifies the
 * adapter. onResume clears and re-requests the list each time the fragment comes back into view,
 * and a successful accept also reloads it. initView must run before onResume and before any
 * callback, because those paths dereference mList, swLayout and mAdapter.
 */
package com.syderen.attendance.activity.command.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syderen.attendance.activity.command.CommandIMUtils;
import com.syderen.attendance.activity.command.my.ReportActivity;
import com.syderen.attendance.adapter.OrderListAdapter;
import com.syderen.attendance.adapter.ReceiverListAdapter;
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

public class ReceiverFragment extends BaseFragment {


    SmartRefreshLayout swLayout;
    RecyclerView rv;
    /**
     * Passed to the adapter in initView and afterwards only cleared and refilled, never
     * reassigned, so the object handed to the adapter stays the one that changes.
     */
    List<CommandDetail> mList;
    ReceiverListAdapter mAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    /**
     * Opens ReportActivity and passes the item's number, not its instruction id, as the
     * "instructionId" extra.
     */
    private void next(int position, int isCan) {
        Intent intent = new Intent(getActivity(), ReportActivity.class);
        intent.putExtra("instructionId", mList.get(position).getNumber());
        getActivity().startActivity(intent);
    }


    /**
     * Posts the item's instruction id to the receive endpoint. bean is read before the request, so
     * the IM goes to the sender of the tapped item even though the list is reloaded afterwards.
     */
    private void showAccept(int position) {
        Map<String, String> map = new HashMap<>();
        CommandDetail bean = mList.get(position);
        map.put("instructionId", bean.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/receive", map, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult data) {
                // A response can arrive without a transport error and still be rejected. In that
                // case only the server's message is shown, and no IM or reload happens.
                if (data.isSuccess()) {
                    // Code 1 matches the status that the detail screen labels "待汇报", the state an
                    // accepted instruction moves to.
                    CommandIMUtils.getSkUserIdAndSendCommandIM(getActivity(),bean.getSendUserId(),bean,1);
                    showToast("已接收");
                    requestList();
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onError(int code, String error) {
                showToast(error);
            }
        });
    }

    /**
     * Fetches the list of type 2 instructions. Both callbacks end the refresh animation; otherwise
     * a pull-to-refresh would keep spinning after a failure.
     */
    private void requestList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        long start = System.currentTimeMillis();
        HttpManager.doGet("ideal-new-org/api/instruction/myInstructionList", map, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult data) {
                long end = System.currentTimeMillis();
                List<CommandDetail> list = data.getList(CommandDetail[].class);

                // Clearing before addAll makes every response replace the rows instead of
                // appending to them, so repeated refreshes never duplicate entries.
                mList.clear();
                mList.addAll(list);
                swLayout.finishRefresh();
                refreshList();

            }

            @Override
            public void onError(int code, String error) {
                swLayout.finishRefresh();
                showToast(error);
            }
        });
    }

    private void refreshList() {
        mAdapter.notifyDataSetChanged();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receiver, null);
        initView(view);
        return view;
    }

    /**
     * Creates mList and the adapter before wiring the views, so that onResume and the listeners
     * always find them non-null.
     */
    private void initView(View view) {
        mList = new ArrayList<>();
        mAdapter = new ReceiverListAdapter(mList);

        mAdapter.setListener(new OrderListAdapter.onListener() {
            @Override
            public void OnListener(int position, int type) {

                // The adapter's button callback: type 1 accepts the instruction, type 2 opens the
                // report screen, and any other type is ignored.
                if(type==1){
                    showAccept(position);
                }else if(type==2){
                    next(position, 2);
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int maxSize = mList.size();
                // Taps past the end of mList are dropped. For example, with 3 items, position 3
                // returns here.
                if (position > maxSize - 1) {
                    return;
                }
                // Maps status to isOrder: 0 gives 1, 1 or 5 gives 2, and 2, 3, 4 or 6 give 3. Any
                // other status keeps -1.
                int isOrder = -1;
                int status = mList.get(position).getStatus();
                if (status == 0) {
                    isOrder = 1;
                } else if (status == 1 || status == 5) {
                    isOrder = 2;
                } else if (status == 2 || status == 3 || status == 4 || status == 6) {
                    isOrder = 3;
                }
                next(position, isOrder);
            }
        });
        swLayout = view.findViewById(R.id.refresh_layout);
        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        swLayout.setOnRefreshListener(refreshLayout -> {
            requestList();
        });
        rv.setAdapter(mAdapter);

    }


    /**
     * Clearing and notifying first removes stale rows at once while the new request is still in
     * flight.
     */
    @Override
    public void onResume() {
        super.onResume();
        mList.clear();
        refreshList();
        requestList();

    }
}
