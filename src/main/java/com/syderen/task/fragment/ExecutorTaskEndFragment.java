/*
 * Shows the finished tasks for the stored post as the type 0 list from the end-task endpoint, five
 * records per page, with pull-to-refresh and load-more. loadData() requests page 1, replaces
 * taskList and shows either the list or the empty placeholder. loadMore() advances currentPage
 * before its request and appends the records it gets back. Both success callbacks take currentPage
 * and maxPage from the response. Once the current page reaches the last page they mark the layout
 * as having no more data, and the next loadData() clears that mark.
 */
package com.syderen.task.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.task.adapter.ExecutorTaskEndAdapter;
import com.syderen.task.bean.EndTaskListBean;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the lint warning about the whole-list notifyDataSetChanged() calls in the callbacks.
 */
@SuppressLint("NotifyDataSetChanged")
public class ExecutorTaskEndFragment extends TaskBaseFragment implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout srl;
    private RecyclerView rvTaskEnd;
    private ExecutorTaskEndAdapter adapter;
    private PostBean postBean;
    /**
     * The adapter holds this same list, so the callbacks clear it or append to it in place.
     */
    private List<TaskSimpleBean> taskList = new ArrayList<>();
    /**
     * Holds the page number the last successful response reported. loadMore() raises it before a
     * request and lowers it again if the request fails.
     */
    private int currentPage = 1;
    /**
     * Holds the total page count from the latest response and is compared with currentPage to
     * decide whether more pages exist.
     */
    private int maxPage;
    private RelativeLayout rlNothing;

    public static ExecutorTaskEndFragment newInstance() {
        return new ExecutorTaskEndFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_executor_task_end, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first, since initEvent attaches the listener to the srl it finds.
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        rvTaskEnd = (RecyclerView) view.findViewById(R.id.rv_task_end);
        rlNothing = (RelativeLayout) view.findViewById(R.id.rl_nothing);
        adapter = new ExecutorTaskEndAdapter(getContext(), taskList);
        rvTaskEnd.setAdapter(adapter);
    }

    private void initEvent() {
        srl.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void load() {
        // Rereads the post before loading; onRefresh and onLoadMore keep the post already stored.
        postBean = PostBean.getPost(getContext());
        loadData();
    }

    private void loadData() {
        // With no post id, any active refresh is closed and no request is sent. srl is
        // null-checked because load() may run before the view exists.
        if (postBean == null || postBean.getPostId().isEmpty()) {
            if (srl != null && srl.isRefreshing()) srl.finishRefresh();
            return;
        }
        //提交数据
        int firstPage = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", firstPage);
        params.put("pageSize", 5);
        params.put("type", 0);
        params.put("postId", postBean.getPostId());
        // Clears any earlier no-more-data state, so load-more works again after refreshing a list
        // that had reached its last page.
        srl.resetNoMoreData();
        HttpManager.doGet("ideal-new-task/api/task/get/assginToMe/endTaskList", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                EndTaskListBean bean = result.getData(EndTaskListBean.class);
                // Takes the page number from the response, not from firstPage.
                currentPage = bean.getCurrent();
                taskList.clear();
                taskList.addAll(bean.getRecords());
                adapter.notifyDataSetChanged();
                if (srl.isRefreshing()) srl.finishRefresh();
                maxPage = bean.getPages();
                // Example: pages 1 with current 1 turns load-more off at once, while pages 3 with
                // current 1 leaves it on.
                if (maxPage <= currentPage) {
                    srl.finishLoadMoreWithNoMoreData();
                }
                // The empty check looks at this response's records, which have just replaced
                // taskList.
                if (bean.getRecords().isEmpty()) {
                    rlNothing.setVisibility(View.VISIBLE);
                    rvTaskEnd.setVisibility(View.GONE);
                } else {
                    rlNothing.setVisibility(View.GONE);
                    rvTaskEnd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(getClass().getSimpleName(), msg);
                // On failure the previous list stays on screen, and only the refresh spinner is
                // closed.
                if (srl.isRefreshing()) srl.finishRefresh();
            }
        });
    }

    private void loadMore() {
        if (postBean == null || postBean.getPostId().isEmpty()) {
            // Closes the load-more indicator so it does not stay open when no request is made.
            srl.finishLoadMore();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Incremented before the request, so after page 2 the request asks for page 3.
        currentPage++;
        params.put("currentPage", currentPage);
        params.put("pageSize", 5);
        params.put("type", 0);
        params.put("postId", postBean.getPostId());
        HttpManager.doGet("ideal-new-task/api/task/get/assginToMe/endTaskList", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                EndTaskListBean bean = result.getData(EndTaskListBean.class);
                // The server's page number replaces the local increment.
                currentPage = bean.getCurrent();
                // Appends without checking for empty, so the placeholder state from loadData() is
                // left as it was.
                taskList.addAll(bean.getRecords());
                adapter.notifyDataSetChanged();
                srl.finishLoadMore();
                maxPage = bean.getPages();
                // Example: pages 3 with current 3 ends paging until the next refresh.
                if (maxPage <= currentPage) {
                    srl.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(getClass().getSimpleName(), msg);
                // Undoes the increment, so a failed request for page 3 sets currentPage back to 2
                // and the next load-more asks for page 3 again.
                currentPage--;
                srl.finishLoadMore();
            }
        });
    }
}
