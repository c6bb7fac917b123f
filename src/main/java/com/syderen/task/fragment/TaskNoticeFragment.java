/*
 * Shows a paged list of task notices for the user's current post from the appNoticeTaskList
 * endpoint, using pull-to-refresh for page 1 and load-more to append later pages. load() reads the
 * post and starts the first fetch; both request paths share currentPage and maxPage to decide when
 * no more data exists. Request errors appear as a toast. Tapping a row opens the task detail route
 * for that notice.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.task.adapter.TaskNoticeAdapter;
import com.syderen.task.bean.PostBean;
import com.syderen.task.bean.TaskNoticeBean;
import com.syderen.task.bean.TaskNoticeListBean;
import com.selmeria.attendance.R;
import com.selmeria.base.TaskBaseFragment;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskNoticeFragment extends TaskBaseFragment implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout srl;
    private RecyclerView rvTaskNotice;
    private int currentPage = 1;
    /**
     * Shared with the adapter; cleared and refilled in place so the adapter's item positions index
     * this same list.
     */
    private List<TaskNoticeBean> list = new ArrayList<>();
    private TaskNoticeAdapter adapter;
    private int maxPage;
    private RelativeLayout rlNothing;
    /**
     * Set by load(); while it is null or has an empty post id, neither request is sent.
     */
    private PostBean postBean;

    public static TaskNoticeFragment newInstance() {
        return new TaskNoticeFragment();
    }

    public TaskNoticeFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_notice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        srl = view.findViewById(R.id.srl);
        rvTaskNotice = view.findViewById(R.id.rv_task_notice);
        rlNothing = view.findViewById(R.id.rl_nothing);
        adapter = new TaskNoticeAdapter(getActivity(), list);
        rvTaskNotice.setAdapter(adapter);
    }

    private void initEvent() {
        srl.setOnRefreshLoadMoreListener(this);
        // The adapter reports the clicked position, which toTaskDetailPage() uses as an index into
        // the list.
        adapter.setOnItemClickListener(this::toTaskDetailPage);
    }

    @Override
    public void load() {
        // Re-read each time so the list follows the current post.
        postBean = PostBean.getPost(getContext());
        loadData();
    }

    private void loadData() {
        if (postBean == null || postBean.getPostId().isEmpty()){
            // Stops a pull-to-refresh spinner when there is nothing to request.
            if (srl.isRefreshing()) {
                srl.finishRefresh();
            }
            return;
        }
        int firstPage = 1;
        Map<String, Object> params = new HashMap<>();
        // Always asks for page 1 with 5 items; the server's current page is then stored back.
        params.put("currentPage", firstPage);
        params.put("pageSize", 5);
        params.put("postId",postBean.getPostId());
        HttpManager.doGet("ideal-new-task/api/task/get/appNoticeTaskList",params,new RxCallback(getActivity(),true) {
            @Override
            public void onSuccess(RxResult result) {
                TaskNoticeListBean listBean = result.getData(TaskNoticeListBean.class);
                currentPage = listBean.getCurrent();
                // Page 1 replaces the whole list rather than appending.
                list.clear();
                list.addAll(listBean.getRecords());
                adapter.notifyDataSetChanged();
                if (srl.isRefreshing()) {
                    srl.finishRefresh();
                }
                maxPage = listBean.getPages();
                // E.g. pages 2 and current 1 keeps load-more on; pages 1 or 0 shuts it off.
                if (maxPage <= currentPage) {
                    srl.finishLoadMoreWithNoMoreData();
                }

                // Empty first page shows the placeholder view in place of the list.
                if (listBean.getRecords().isEmpty()) {
                    rlNothing.setVisibility(View.VISIBLE);
                    rvTaskNotice.setVisibility(View.GONE);
                } else {
                    rlNothing.setVisibility(View.GONE);
                    rvTaskNotice.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The old list stays on screen; only the spinner is stopped.
                showToast(msg);
                if (srl.isRefreshing()) {
                    srl.finishRefresh();
                }
            }
        });
    }

    private void loadMore() {
        if (postBean == null || postBean.getPostId().isEmpty()){
            srl.finishLoadMore();
            return;
        }
        // Incremented before the request so the parameter names the next page; onError decrements
        // it so a retry repeats that page.
        currentPage++;
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", 5);
        params.put("postId",postBean.getPostId());
        HttpManager.doGet("ideal-new-task/api/task/get/appNoticeTaskList",params,new RxCallback(getActivity(),true) {
            @Override
            public void onSuccess(RxResult result) {
                TaskNoticeListBean listBean = result.getData(TaskNoticeListBean.class);
                // Trusts the server's page number over the local count.
                currentPage = listBean.getCurrent();
                list.addAll(listBean.getRecords());
                adapter.notifyDataSetChanged();
                // Ends this load-more first; the no-more-data call below then marks the end when
                // the last page arrived.
                srl.finishLoadMore();
                maxPage = listBean.getPages();
                if (maxPage <= currentPage) {
                    srl.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
                currentPage--;
                srl.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    private void toTaskDetailPage(int position) {
        // Position must be within the list, which holds as the adapter shows this same list.
        TaskNoticeBean taskNoticeBean = this.list.get(position);
        // Opens the detail route by path, passing the notice's task id and type with the signed-in
        // user's id.
        ARouter.getInstance().build("/gwyattend/activity_task_detail_new")
                .withString("taskId", taskNoticeBean.getTaskId())
                .withString("userId", UserInfoBean.getInstance().getUserId())
                .withInt("type", taskNoticeBean.getType())
                .navigation();
    }
}
