/*
 * Shows a paged list of tasks from the assign/endtaskList endpoint (type 1) for the user's current
 * post, optionally narrowed by a status and a set of checked posts. load() reads the current post,
 * then loadData() fetches page 1 and replaces the list; pull-to-refresh repeats that, and
 * load-more calls loadMore() to append the next page. The public status and checkPosts fields are
 * the filter state: the host sets them before calling load(), and the cancel icon clears them.
 * currentPage and maxPage are shared by both request paths and decide when load-more reports no
 * more data.
 */
package com.syderen.task.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.MyTaskIdentityBean;
import com.syderen.task.adapter.ManagerTaskRejectAdapter;
import com.syderen.task.bean.EndTaskListBean;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ManagerTaskRejectedFragment extends TaskBaseFragment implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout srl;
    private RecyclerView rvTaskReject;
    /**
     * Same list instance handed to the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<TaskSimpleBean> taskList = new ArrayList<>();
    private ManagerTaskRejectAdapter adapter;
    /**
     * Page last confirmed by the server; loadMore() bumps it before its request and rolls it back
     * on failure.
     */
    private int currentPage = 1;
    /**
     * Null until load() runs; both request methods bail out while it is null or has an empty post
     * id.
     */
    private PostBean postBean;
    private int maxPage;
    private LinearLayout llFilter;
    private TextView tvFilterInfo;
    private ImageView ivCancelFilter;
    private RelativeLayout rlNothing;
    /**
     * Status filter; zero or below means no filter and no statusType parameter is sent.
     */
    public int status = 0;
    /**
     * Post filter; null or empty means no filter and no checkPosts parameter is sent.
     */
    public ArrayList<MyTaskIdentityBean> checkPosts;

    public static ManagerTaskRejectedFragment newInstance() {
        return new ManagerTaskRejectedFragment();
    }

    public ManagerTaskRejectedFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_task_reject, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        srl = view.findViewById(R.id.srl);
        llFilter = view.findViewById(R.id.ll_filter);
        tvFilterInfo = view.findViewById(R.id.tv_filter_info);
        ivCancelFilter = view.findViewById(R.id.iv_cancel_filter);
        rvTaskReject = view.findViewById(R.id.rv_task_end);
        rlNothing = view.findViewById(R.id.rl_nothing);
        adapter = new ManagerTaskRejectAdapter(getContext(), taskList);
        rvTaskReject.setAdapter(adapter);
    }

    private void initEvent() {
        srl.setOnRefreshLoadMoreListener(this);
        // Both filters must be cleared before loadData() builds its parameters, or the reload
        // would still be filtered. The bar is hidden here because showFilterInfo() returns early
        // when no filter is set and never hides it itself.
        ivCancelFilter.setOnClickListener(view -> {
            checkPosts = null;
            status = 0;
            loadData();
            tvFilterInfo.setText("");
            llFilter.setVisibility(View.GONE);
        });
    }

    @Override
    public void load() {
        // Re-read on every load so a post switch takes effect on the next request.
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
        // Ends a pull-to-refresh that started this call, so the spinner does not hang when there
        // is no post.
        if (postBean == null || postBean.getPostId().isEmpty()){
            if (srl.isRefreshing()) {
                srl.finishRefresh();
            }
            return;
        }
        int firstPage = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", firstPage);
        params.put("pageSize", 5);
        params.put("type", 1);
        params.put("postId", postBean.getPostId());
        // Joins the selected post ids into a bracketed list, e.g. ids 7 and 9 give "[7,9]". The
        // comma after the last id is dropped, which the non-empty check guarantees exists.
        if (checkPosts != null && checkPosts.size() > 0) {
            StringBuilder postId = new StringBuilder("[");
            for (MyTaskIdentityBean checkPost : checkPosts) {
                postId.append(checkPost.getPostId()).append(",");
            }
            int lastPostIdIndex = postId.lastIndexOf(",");
            postId.deleteCharAt(lastPostIdIndex);
            postId.append("]");
            params.put("checkPosts", postId);
        }
        if (status > 0) {
            params.put("statusType", status);
        }
        // A fresh first page may have more pages, so load-more is re-enabled even if an earlier
        // page run ended it.
        srl.resetNoMoreData();
        HttpManager.doGet("ideal-new-task/api/task/get/assign/endtaskList",params,new RxCallback(getActivity(),true) {
            @Override
            public void onSuccess(RxResult result) {
                EndTaskListBean list = result.getData(EndTaskListBean.class);
                currentPage = list.getCurrent();
                taskList.clear();
                taskList.addAll(list.getRecords());
                adapter.notifyDataSetChanged();
                if (srl.isRefreshing()) {
                    srl.finishRefresh();
                }
                maxPage = list.getPages();
                // With pages 3 and current 1, load-more stays on; with pages 1, or 0 for an empty
                // result, load-more is shut off.
                if (maxPage <= currentPage) {
                    srl.finishLoadMoreWithNoMoreData();
                }
                // Swaps in the empty-state view when page 1 has no records.
                if (list.getRecords().isEmpty()) {
                    rlNothing.setVisibility(View.VISIBLE);
                    rvTaskReject.setVisibility(View.GONE);
                } else {
                    rlNothing.setVisibility(View.GONE);
                    rvTaskReject.setVisibility(View.VISIBLE);
                }
                showFilterInfo();
            }

            @Override
            public void onError(int code, String msg) {
                // Only logged: the list and paging state keep their previous values.
                LogX.e(getClass().getSimpleName(), msg);
                if (srl.isRefreshing()){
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
        // Advanced before the request so the parameter asks for the next page; onError undoes it
        // so a retry asks for the same page.
        currentPage++;
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", 5);
        params.put("type", 1);
        params.put("postId", postBean.getPostId());
        if (checkPosts != null && checkPosts.size() > 0) {
            StringBuilder postId = new StringBuilder("[");
            for (MyTaskIdentityBean checkPost : checkPosts) {
                postId.append(checkPost.getPostId()).append(",");
            }
            int lastPostIdIndex = postId.lastIndexOf(",");
            postId.deleteCharAt(lastPostIdIndex);
            postId.append("]");
            params.put("checkPosts", postId);
        }
        if (status > 0) {
            params.put("statusType", status);
        }
        HttpManager.doGet("ideal-new-task/api/task/get/assign/endtaskList",params,new RxCallback(getActivity(),true) {
            @Override
            public void onSuccess(RxResult result) {
                EndTaskListBean list = result.getData(EndTaskListBean.class);
                // Server-reported page replaces the local count, keeping later requests in step
                // with it.
                currentPage = list.getCurrent();
                taskList.addAll(list.getRecords());
                adapter.notifyDataSetChanged();
                srl.finishLoadMore();
                maxPage = list.getPages();
                if (maxPage <= currentPage) {
                    srl.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(getClass().getSimpleName(), msg);
                currentPage--;
                srl.finishLoadMore();
            }
        });
    }

    private void showFilterInfo() {
        // No filter set: the bar is left as it is.
        if (status <= 0 && (checkPosts == null || checkPosts.size() <= 0)) {
            return;
        }
        llFilter.setVisibility(View.VISIBLE);
        // Text is rebuilt from scratch each time, status label first, then the post part.
        tvFilterInfo.setText("");
        if (status > 0) {
            tvFilterInfo.append(TaskUtil.getTaskStatus(status));
            tvFilterInfo.append(" ");
        }
        if (checkPosts != null && checkPosts.size() > 0) {
            if (checkPosts.size() == 1) {
                tvFilterInfo.append(checkPosts.get(0).getShowName());
            } else {
                // With one post only its name is shown; with more, e.g. three posts, the first
                // post's name is followed by the total count 3.
                String supervisorName = String.format(Locale.CHINA, "%s...等%d人", checkPosts.get(0).getShowName(), checkPosts.size());
                tvFilterInfo.append(supervisorName);
            }
        }
    }
}
