/*
 * Shows one list of a post's in-progress tasks, merged from up to two requests to the same
 * endpoint that differ only in their type parameter: 1 for base tasks and 0 for assigned ones.
 * load reads the current post and calls loadData, which pull-to-refresh and the cancel-filter
 * button also run; loadData sends one request for each bit set in filter. Each callback stores its
 * list, sets a completion flag and calls showData. showData waits until every selected list has
 * arrived, sorts them by start time with the newest first, and copies the result into showList,
 * which the adapter reads. The public fields filter, status and checkPosts hold the active filter
 * and are read each time a request is built.
 */
package com.syderen.task.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.MyTaskIdentityBean;
import com.syderen.task.adapter.ManagerTaskDoingAdapter;
import com.syderen.task.bean.DoingTaskListBean;
import com.syderen.task.bean.PostBean;
import com.syderen.task.bean.TaskSimpleBean;
import com.syderen.task.util.TaskUtil;
import com.selmeria.attendance.R;
import com.selmeria.base.TaskBaseFragment;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 我的指派-待完成任务列表
 */
public class ManagerTaskDoingFragment extends TaskBaseFragment implements OnRefreshListener {


    /**
     * Bit flags combined in filter: 1 selects assigned tasks and 2 selects base tasks, so 3
     * selects both.
     */
    private static final int TYPE_ASSIGN = 1;
    private static final int TYPE_BASE = 1 << 1;

    private RecyclerView rvTaskGoing;
    private SmartRefreshLayout srl;

    private ManagerTaskDoingAdapter adapter;


    /**
     * List handed to the adapter; showData clears and refills it in place, so the adapter keeps
     * the same reference.
     */
    private List<TaskSimpleBean> showList = new ArrayList<>();

    private PostBean postBean;
    /**
     * Posts to narrow the list to; null or empty means no post filter.
     */
    public ArrayList<MyTaskIdentityBean> checkPosts;
    /**
     * Starts at 3, meaning both task kinds; the cancel button restores this value.
     */
    public int filter = TYPE_ASSIGN + TYPE_BASE;
    /**
     * Task status to filter on; only values above zero are sent as statusType.
     */
    public int status = 0;
    private TextView tvFilterInfo;
    private LinearLayout llFilter;
    private ImageView ivCancelFilter;
    private RelativeLayout rlNothing;


    public ManagerTaskDoingFragment() {

    }

    public static ManagerTaskDoingFragment newInstance() {
        return new ManagerTaskDoingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_manager_task_doing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        srl = view.findViewById(R.id.srl);

        rvTaskGoing = view.findViewById(R.id.rv_task_going);
        adapter = new ManagerTaskDoingAdapter(getContext(), showList);
        rvTaskGoing.setAdapter(adapter);


        llFilter = (LinearLayout) view.findViewById(R.id.ll_filter);
        tvFilterInfo = (TextView) view.findViewById(R.id.tv_filter_info);
        ivCancelFilter = (ImageView) view.findViewById(R.id.iv_cancel_filter);
        rlNothing = (RelativeLayout) view.findViewById(R.id.rl_nothing);
    }

    private void initEvent() {
        srl.setOnRefreshListener(this);
        // Resets all three filter fields before reloading, so the requests go out unfiltered; the
        // text and the bar are hidden at once rather than after showData runs.
        ivCancelFilter.setOnClickListener(v -> {
            checkPosts=null;
            status=0;
            filter=TYPE_ASSIGN + TYPE_BASE;
            loadData();
            tvFilterInfo.setText("");
            llFilter.setVisibility(View.GONE);
        });
    }


    @Override
    public void load() {
        // Skips loading while the fragment has no activity, since each request callback is built
        // with getActivity().
        if (getActivity() == null) {
            return;
        }
        postBean = PostBean.getPost(getContext());
        loadData();
    }

    private void loadData() {
        // Without a post id no request is sent, and the refresh spinner is stopped so a
        // pull-to-refresh does not stay open.
        if (postBean == null || postBean.getPostId().isEmpty()) {
            if (srl.isRefreshing()) {
                srl.finishRefresh();
            }
            return;
        }
        // Both flags are cleared before any request goes out, so showData cannot combine a fresh
        // list with one left from an earlier round.
        base_load_complete = false;
        assign_load_complete = false;
        // Example: with filter 2 (base only), 2 & 2 is not zero and 2 & 1 is zero, so only the
        // base request runs.
        if ((filter & TYPE_BASE) != 0) {
            loadBaseTaskList();
        }
        if ((filter & TYPE_ASSIGN) != 0) {
            loadAssignTaskList();
        }
    }

    private void loadBaseTaskList() {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postBean.getPostId());
        params.put("type", 1);
        // Joins the post ids into a bracketed list: ids 7 and 9 build "[7,9,", then the trailing
        // comma is removed and "]" is added, giving "[7,9]". The builder itself is stored as the
        // parameter value.
        if (checkPosts != null && checkPosts.size() > 0) {
            StringBuilder sb = new StringBuilder("[");
            for (MyTaskIdentityBean checkPost : checkPosts) {
                sb.append(checkPost.getPostId()).append(",");
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
            sb.append("]");
            params.put("checkPosts", sb);
        }
        if (status > 0) {
            params.put("statusType", status);
        }


        HttpManager.doGet("ideal-new-task/api/task/get/assign/doingtaskList", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                DoingTaskListBean doingTaskListBean = result.getData(DoingTaskListBean.class);
                baseTaskList = doingTaskListBean.getTaskSimpleDTOS();
                base_load_complete = true;
                showData();
            }

            @Override
            public void onError(int code, String msg) {
                // On error the completion flag stays false and showData is not called, so the list
                // already on screen stays shown.
                Log.e(getClass().getSimpleName(), msg);
                if (srl.isRefreshing()) {
                    srl.finishRefresh();
                }
            }
        });
    }

    private void loadAssignTaskList() {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postBean.getPostId());
        // Same endpoint and parameters as loadBaseTaskList except for type 0.
        params.put("type", 0);
        if (checkPosts != null && checkPosts.size() > 0) {
            StringBuilder sb = new StringBuilder("[");
            for (MyTaskIdentityBean checkPost : checkPosts) {
                sb.append(checkPost.getPostId()).append(",");
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
            sb.append("]");
            params.put("checkPosts", sb);
        }
        if (status > 0) {
            params.put("statusType", status);
        }

        HttpManager.doGet("ideal-new-task/api/task/get/assign/doingtaskList", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                DoingTaskListBean doingTaskListBean = result.getData(DoingTaskListBean.class);
                assignTaskList = doingTaskListBean.getTaskSimpleDTOS();
                assign_load_complete = true;
                showData();
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(msg);
                if (srl.isRefreshing()) {
                    srl.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Per-round results and completion flags, shared by the two request callbacks and showData.
     */
    private List<TaskSimpleBean> baseTaskList;
    private boolean base_load_complete;
    private List<TaskSimpleBean> assignTaskList;
    private boolean assign_load_complete;

    /**
     * Each request callback calls this. When both kinds are selected, it returns early until both
     * flags are set: the first reply is stored but not shown, and the second reply shows both
     * lists. The flags are reset after use, so a later single reply cannot reuse an old list.
     */
    private synchronized void showData() {
        List<TaskSimpleBean> result = new ArrayList<>();
        if ((filter & TYPE_BASE) != 0 && (filter & TYPE_ASSIGN) != 0) {
            //两个都显示
            if (!base_load_complete || !assign_load_complete) {
                return;
            }
            result.addAll(baseTaskList);
            result.addAll(assignTaskList);
            base_load_complete = false;
            assign_load_complete = false;
        } else if ((filter & TYPE_BASE) != 0) {
            //只显示基础
            result.addAll(baseTaskList);
            base_load_complete = false;
        } else if ((filter & TYPE_ASSIGN) != 0){
            //只显示指派
            result.addAll(assignTaskList);
            assign_load_complete = false;
        }

        // Sorts by start time in descending order because o2 is compared to o1; a task starting at
        // 200 comes before one starting at 100.
        Collections.sort(result, (o1, o2) -> Long.compare(o2.getStartTime(), o1.getStartTime()));
        showList.clear();
        showList.addAll(result);
        if (srl.isRefreshing()) {
            srl.finishRefresh();
        }
        adapter.notifyDataSetChanged();
        // An empty result replaces the list with the placeholder view.
        if (showList.isEmpty()) {
            rlNothing.setVisibility(View.VISIBLE);
            rvTaskGoing.setVisibility(View.GONE);
        } else {
            rlNothing.setVisibility(View.GONE);
            rvTaskGoing.setVisibility(View.VISIBLE);
        }
        showFilterInfo();
    }

    private void showFilterInfo() {
        // Returns when there is no status, both task kinds are selected and there is no post
        // filter; the bar is then left as it is.
        if (status<=0&&filter==(TYPE_ASSIGN+TYPE_BASE)&&(checkPosts==null||checkPosts.size()<=0)){
            return;
        }
        llFilter.setVisibility(View.VISIBLE);
        tvFilterInfo.setText("");
        // A kind label is added only when a single kind is selected: filter 1 or 2 appends its
        // fixed label followed by a space.
        if (filter!=(TYPE_ASSIGN+TYPE_BASE)){
            if ((filter&TYPE_BASE)!=0){
                tvFilterInfo.append("\u57fa\u7840\u4efb\u52a1");
            }else if ((filter&TYPE_ASSIGN)!=0){
                tvFilterInfo.append("\u6307\u6d3e\u4efb\u52a1");
            }
            tvFilterInfo.append(" ");
        }
        if (status > 0) {
            tvFilterInfo.append(TaskUtil.getTaskStatus(status));
            tvFilterInfo.append(" ");
        }
        if (checkPosts != null && checkPosts.size() > 0) {
            if (checkPosts.size() == 1) {
                tvFilterInfo.append(checkPosts.get(0).getShowName());
            } else {
                // With several posts, the first post's name and the total count go into one
                // formatted string; with 3 posts, the count 3 is inserted.
                tvFilterInfo.append(String.format(Locale.CHINA, "%s...\u7b49%d\u4eba", checkPosts.get(0).getShowName(), checkPosts.size()));
            }
        }
    }
}
