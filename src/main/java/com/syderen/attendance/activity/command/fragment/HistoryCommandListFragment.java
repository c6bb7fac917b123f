/*
 * Shows the instructions the current user has sent, either to one person or to a group chat,
 * depending on the inWhichID argument. getBundle builds the arguments that initView reads when the
 * view is created. The list is refetched on every resume, on pull-to-refresh, and when the adapter
 * or the feedback dialog reports back. Each fetch clears and refills mList and then notifies the
 * adapter. Row taps open either the command detail route or the report screen, depending on the
 * row's type.
 */
package com.syderen.attendance.activity.command.fragment;

import android.content.Intent;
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
import com.syderen.attendance.activity.command.my.ReportActivity;
import com.syderen.attendance.adapter.HistoryCommandListAdapter;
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

public class HistoryCommandListFragment extends BaseFragment {
    HistoryCommandListAdapter mAdapter;
    SmartRefreshLayout swLayout;
    RecyclerView rv;
    List<CommandDetail> mList;
    /**
     * Receiver user id for single chat, or room id for group chat, depending on inWhichID.
     */
    private String userId;

    private int inWhichID;//1单聊  2群聊

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The fragment must get these arguments before its view is created, since initView reads from
     * getArguments without a null check.
     */
    public static Bundle getBundle(String userId, int inWhichID) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("inWhichID", inWhichID);
        return bundle;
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

    /**
     * inWhichID picks both the endpoint and the parameter name: 1 sends userId as receiveUserId,
     * and 2 sends it as roomId.
     */
    private void requestList() {
        Map<String, Object> map = new HashMap<>();
        long ss = System.currentTimeMillis();
        String url = "";
        if (inWhichID == 1) {//发给个人

            map.put("receiveUserId", userId);
            url = "ideal-new-org/api/instruction/mySendInstructionList";
        } else if (inWhichID == 2) {
            map.put("roomId", userId);
            url = "ideal-new-org/api/instruction/mySendGroupInstructionList";
        }


        HttpManager.doGet(url, map, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult result) {
                long ee = System.currentTimeMillis();
                // The response replaces mList's contents. The pull-to-refresh spinner stops on
                // both success and error.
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

    private void initView(View root) {
        Bundle bundle = this.getArguments();
        userId = bundle.getString("userId");
        // Defaults to -1 when the argument is absent, in which case requestList adds no parameter.
        inWhichID = bundle.getInt("inWhichID", -1);
        mList = new ArrayList<>();
        // Types 1 and 2 reload the list, 3 opens the dialog for that row, and 4 opens the report
        // screen. Other types do nothing.
        mAdapter = new HistoryCommandListAdapter(getActivity(), mList, new HistoryCommandListAdapter.onListener() {
            @Override
            public void OnListener(int position, int type) {
                if (type == 1) {
                    requestList();
                } else if (type == 2) {
                    requestList();
                } else if (type == 3) {
                    showBackInformationDialog(position);
                } else if (type == 4) {
                    next(position, 2);
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores taps at positions past the list end, for example right after onResume
                // has emptied it.
                if (position > mList.size() - 1) {
                    return;
                }
                int orderStatus = mList.get(position).getStatus();
                int statusType = mList.get(position).getType();
                // Type 1 opens the detail route by instruction number. Type 2 maps the status to a
                // from code: 0 to 1, 1 or 5 to 2, and 2, 3, 4 or 6 to 3; any other status stays
                // -1. Example: status 5 gives 2. Other types do nothing.
                if (statusType == 1) {
                    ARouter.getInstance().build("/gwyattend/gwy_activity_command_detail")
                            .withString("instructionId", mList.get(position).getNumber())
                            .navigation();

                } else if (statusType == 2) {
                    if (position > mList.size() - 1) {
                        return;
                    }
                    int from = -1;
                    if (orderStatus == 0) {
                        from = 1;
                    } else if (orderStatus == 1 || orderStatus == 5) {
                        from = 2;
                    } else if (orderStatus == 2 || orderStatus == 3 || orderStatus == 4 || orderStatus == 6) {
                        from = 3;
                    }
                    next(position, from);
                }
            }
        });

        swLayout = (SmartRefreshLayout) root.findViewById(R.id.refresh_layout);
        rv = (RecyclerView) root.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        swLayout.setOnRefreshListener(refreshLayout -> requestList());
        rv.setAdapter(mAdapter);
    }

    private void showBackInformationDialog(int position) {
        // The dialog's listener reloads the list once it reports back.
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
        // Empties the list before refetching, so rows from an earlier visit are not shown while
        // the request is pending.
        mList.clear();
        refreshList();
        requestList();
    }

    /**
     * Opens ReportActivity with the row's instruction number as instructionId.
     */
    private void next(int position, int from) {
        Intent intent = new Intent(getActivity(), ReportActivity.class);
        intent.putExtra("instructionId", mList.get(position).getNumber());
        getActivity().startActivity(intent);
    }
}
