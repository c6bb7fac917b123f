/*
 * Shows the type 1 list from the end-task endpoint for the stored post, five records per page,
 * with pull-to-refresh and load-more. It works like the finished-task fragment above but sends
 * type 1 and uses its own layout and adapter. loadData() fetches page 1, replaces taskList and
 * shows either the list or the placeholder. loadMore() raises currentPage, requests that page and
 * appends the records. Both callbacks copy the page numbers from the response and stop load-more
 * once the last page is reached, and resetNoMoreData() in loadData() turns it back on.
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

import com.syderen.task.adapter.ExecutorTaskRejectAdapter;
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

public class ExecutorTaskRejectedFragment extends TaskBaseFragment implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout srl;
    private RecyclerView rvTaskReject;
    private ExecutorTaskRejectAdapter adapter;
    private PostBean postBean;
    /**
     * This is the adapter's own list, filled and cleared in place by the callbacks.
     */
    private List<TaskSimpleBean> taskList = new ArrayList<>();
    /**
     * Holds the page last loaded as the response reported it. loadMore() raises it beforehand and
     * reverts it on failure.
     */
    private int currentPage = 1;
    /**
     * Holds the total page count from the last response.
     */
    private int maxPage;
    private RelativeLayout rlNothing;

    public static ExecutorTaskRejectedFragment newInstance() {
        return new ExecutorTaskRejectedFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_executor_task_reject, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initEvent uses the srl that initView finds.
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        // The RecyclerView is looked up by the rv_task_end id in this fragment's layout.
        rvTaskReject = (RecyclerView) view.findViewById(R.id.rv_task_end);
        rlNothing = (RelativeLayout) view.findViewById(R.id.rl_nothing);
        adapter = new ExecutorTaskRejectAdapter(getContext(), taskList);
        rvTaskReject.setAdapter(adapter);
    }


    private void initEvent() {
        srl.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void load() {
        // Reads the post again here; refresh and load-more reuse the stored one.
        postBean = PostBean.getPost(getContext());
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    private void loadData() {
        // Without a post id, any running refresh is stopped and nothing is requested. srl may
        // still be null before the view exists.
        if (postBean == null || postBean.getPostId().isEmpty()) {
            if (srl != null && srl.isRefreshing()) srl.finishRefresh();
            return;
        }
        //提交数据
        int firstPage = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", firstPage);
        params.put("pageSize", 5);
        params.put("type", 1);
        params.put("postId", postBean.getPostId());
        // Lets load-more run again after an earlier response reported the last page.
        srl.resetNoMoreData();
        HttpManager.doGet("ideal-new-task/api/task/get/assginToMe/endTaskList", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                EndTaskListBean bean = result.getData(EndTaskListBean.class);
                // The page comes from the server response rather than from firstPage.
                currentPage = bean.getCurrent();
                taskList.clear();
                taskList.addAll(bean.getRecords());
                adapter.notifyDataSetChanged();
                if (srl.isRefreshing()) srl.finishRefresh();
                maxPage = bean.getPages();
                // Example: pages 2 with current 1 keeps load-more on, while pages 0 or 1 with
                // current 1 turns it off.
                if (maxPage <= currentPage) {
                    srl.finishLoadMoreWithNoMoreData();
                }
                // Tests the records just received, which now make up the whole of taskList.
                if (bean.getRecords().isEmpty()) {
                    rlNothing.setVisibility(View.VISIBLE);
                    rvTaskReject.setVisibility(View.GONE);
                } else {
                    rlNothing.setVisibility(View.GONE);
                    rvTaskReject.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(getClass().getSimpleName(), msg);
                // The existing list is kept, and only the refresh indicator is closed.
                if (srl.isRefreshing()) srl.finishRefresh();
            }
        });
    }

    private void loadMore() {
        if (postBean == null || postBean.getPostId().isEmpty()) {
            // Ends the load-more animation when there is no post to query.
            srl.finishLoadMore();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Raised before the request, so after page 1 this asks for page 2.
        currentPage++;
        params.put("currentPage", currentPage);
        params.put("pageSize", 5);
        params.put("type", 1);
        params.put("postId", postBean.getPostId());
        HttpManager.doGet("ideal-new-task/api/task/get/assginToMe/endTaskList", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                EndTaskListBean bean = result.getData(EndTaskListBean.class);
                // The page number the response reports overrides the local value.
                currentPage = bean.getCurrent();
                // New records are appended, and the empty placeholder is left unchanged here.
                taskList.addAll(bean.getRecords());
                adapter.notifyDataSetChanged();
                srl.finishLoadMore();
                maxPage = bean.getPages();
                // Example: pages 2 with current 2 turns load-more off.
                if (maxPage <= currentPage) {
                    srl.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(getClass().getSimpleName(), msg);
                // Reverts the increment, so after a failed request for page 2 the next attempt
                // asks for page 2 again.
                currentPage--;
                srl.finishLoadMore();
            }
        });
    }
}
