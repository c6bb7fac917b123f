/*
 * Shows the in-progress tasks for the stored post by merging two lists fetched from the same
 * endpoint, one with type 1 and one with type 0. load() reads the post and calls loadData(), which
 * clears two completion flags and starts both requests. Each success callback stores its list,
 * sets its flag and calls showData(). showData() acts only once both flags are set: it merges the
 * lists, sorts them newest start time first, refreshes the adapter and switches between the list
 * and the empty placeholder. Pull-to-refresh runs loadData() again, and there is no paging.
 */
package com.syderen.task.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.task.adapter.ExecutorTaskDoingAdapter;
import com.syderen.task.bean.DoingTaskListBean;
import com.syderen.task.bean.PostBean;
import com.syderen.task.bean.TaskSimpleBean;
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
import java.util.Map;

/**
 * 执行的任务 进行中
 */
public class ExecutorTaskDoingFragment extends TaskBaseFragment implements OnRefreshListener {
    private SmartRefreshLayout srl;
    private RecyclerView rvTaskGoing;
    private ExecutorTaskDoingAdapter adapter;
    private PostBean postBean;
    private List<TaskSimpleBean> baseTaskList;
    private List<TaskSimpleBean> assignTaskList;
    /**
     * The adapter gets this same instance, so showData() clears and refills it in place rather
     * than assigning a new list.
     */
    private List<TaskSimpleBean> showList = new ArrayList<>();
    /**
     * Each flag is set by its request's success callback and cleared by loadData() and after each
     * merge; showData() waits until both are true.
     */
    private boolean base_load_complete;
    private boolean assign_load_complete;
    private RelativeLayout rlNothing;

    public static ExecutorTaskDoingFragment newInstance() {
        return new ExecutorTaskDoingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_executor_task_doing, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to run first, because initEvent registers the listener on the refresh
        // layout that initView looks up.
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        rvTaskGoing = (RecyclerView) view.findViewById(R.id.rv_task_going);
        rlNothing = (RelativeLayout) view.findViewById(R.id.rl_nothing);
        adapter = new ExecutorTaskDoingAdapter(getContext(), showList);
        rvTaskGoing.setAdapter(adapter);
    }


    private void initEvent() {
        srl.setOnRefreshListener(this);
    }

    @Override
    public void load() {
        // Does nothing while the fragment is not attached to an activity, since the post is read
        // through its context.
        if (getActivity() == null) return;
        postBean = PostBean.getPost(getContext());
        loadData();

    }

    private void loadData() {
        // With no post id there is nothing to request. Any active refresh is ended so the spinner
        // closes, and srl is null-checked because the view may not exist yet.
        if (postBean == null || postBean.getPostId().isEmpty()) {
            if (srl != null && srl.isRefreshing()) srl.finishRefresh();
            return;
        }
        // Both flags are cleared before either request starts, so the merge in showData() waits
        // for both requests of this round.
        base_load_complete = false;
        assign_load_complete = false;
        loadBaseTaskList();
        loadAssignTaskList();
    }

    //1 基础任务
    private void loadBaseTaskList() {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postBean.getPostId());
        params.put("type", 1);
        HttpManager.doGet("ideal-new-task/api/task/get/assginToMe/doingTaskList", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                DoingTaskListBean bean = result.getData(DoingTaskListBean.class);
                baseTaskList = bean.getTaskSimpleDTOS();
                base_load_complete = true;
                // showData() returns early until the type 0 list has also arrived, so whichever
                // response comes second triggers the merge.
                showData();
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(msg);
                // Only the spinner is closed here; base_load_complete stays false, so this round
                // is not merged.
                if (srl.isRefreshing()) srl.finishRefresh();
            }
        });
    }

    //2指派任务
    private void loadAssignTaskList() {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postBean.getPostId());
        params.put("type", 0);
        HttpManager.doGet("ideal-new-task/api/task/get/assginToMe/doingTaskList", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                DoingTaskListBean bean = result.getData(DoingTaskListBean.class);
                assignTaskList = bean.getTaskSimpleDTOS();
                assign_load_complete = true;
                // This mirrors the type 1 callback, and either one may be the second to arrive and
                // complete the merge.
                showData();
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(msg);
                // assign_load_complete stays false, so showData() will not merge this round.
                if (srl.isRefreshing()) srl.finishRefresh();
            }
        });
    }

    /**
     * synchronized lets only one caller at a time check and clear the flags on this fragment.
     */
    private synchronized void showData() {
        if (!base_load_complete || !assign_load_complete) return;
        List<TaskSimpleBean> temp = new ArrayList<>();
        temp.addAll(baseTaskList);
        temp.addAll(assignTaskList);
        // The flags are cleared right after they are read, so a second call in the same round
        // returns early at the check above.
        base_load_complete = false;
        assign_load_complete = false;
        //重新排序 按照时间倒序
        Collections.sort(temp, (o1, o2) -> Long.compare(o2.getStartTime(), o1.getStartTime()));
        // Example: start times 100, 300 and 200 are sorted to 300, 200, 100, and this order
        // replaces the previous contents of showList.
        showList.clear();
        showList.addAll(temp);
        if (srl.isRefreshing()) srl.finishRefresh();
        adapter.notifyDataSetChanged();
        // An empty merged list hides the RecyclerView and shows the placeholder, and a non-empty
        // list does the reverse.
        if (showList.isEmpty()) {
            rlNothing.setVisibility(View.VISIBLE);
            rvTaskGoing.setVisibility(View.GONE);
        } else {
            rlNothing.setVisibility(View.GONE);
            rvTaskGoing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reuses the stored postBean, which only load() reads again.
        loadData();
    }


}
