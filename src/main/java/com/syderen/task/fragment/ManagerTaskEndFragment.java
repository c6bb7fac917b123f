/*
 * Shows a post's ended tasks from a paged endpoint, five records per page. Pull-to-refresh reloads
 * page 1, and pull-up appends the next page. load reads the current post and calls loadData;
 * loadData replaces taskList, which the adapter reads, while loadMore appends to it. currentPage
 * and maxPage are both taken from each response and decide when the refresh layout is told there
 * is no more data. The public status and checkPosts fields hold the active filter and are sent
 * with every request; the cancel button clears them and reloads.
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

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.MyTaskIdentityBean;
import com.syderen.task.adapter.ManagerTaskEndAdapter;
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

/**
 * 我的指派-已结束任务列表
 */
public class ManagerTaskEndFragment extends TaskBaseFragment implements OnRefreshLoadMoreListener {


    private RecyclerView rvTaskEnd;
    private SmartRefreshLayout srl;
    private ManagerTaskEndAdapter adapter;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged is enough to redraw.
     */
    private List<TaskSimpleBean> taskList = new ArrayList<>();
    /**
     * Last page number loaded, as reported by the server; loadMore increments it before requesting
     * and decrements it on failure.
     */
    private int currentPage = 1;
    private PostBean postBean;
    public ArrayList<MyTaskIdentityBean> checkPosts;
    public int status = 0;
    private TextView tvFilterInfo;
    private LinearLayout llFilter;
    private ImageView ivCancelFilter;
    /**
     * Total page count from the last response.
     */
    private int maxPage;
    private RelativeLayout rlNothing;


    public ManagerTaskEndFragment() {
        // Required empty public constructor
    }

    public static ManagerTaskEndFragment newInstance() {
        return new ManagerTaskEndFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_manager_task_end, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        srl = view.findViewById(R.id.srl);

        llFilter = (LinearLayout) view.findViewById(R.id.ll_filter);
        tvFilterInfo = (TextView) view.findViewById(R.id.tv_filter_info);
        ivCancelFilter = (ImageView) view.findViewById(R.id.iv_cancel_filter);
        rvTaskEnd = view.findViewById(R.id.rv_task_end);
        rlNothing = (RelativeLayout) view.findViewById(R.id.rl_nothing);

        adapter = new ManagerTaskEndAdapter(getContext(), taskList);
        rvTaskEnd.setAdapter(adapter);
    }

    private void initEvent() {
        srl.setOnRefreshLoadMoreListener(this);
        // Clears the post and status filters and reloads from page 1; the filter bar is hidden
        // immediately.
        ivCancelFilter.setOnClickListener(v -> {
            checkPosts=null;
            status=0;
            loadData();
            tvFilterInfo.setText("");
            llFilter.setVisibility(View.GONE);
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void load() {
        // Re-reads the post on every load before requesting page 1.
        postBean = PostBean.getPost(getContext());
        loadData();
    }

    private void loadData() {
        // With no post or an empty post id no request is sent, and the refresh spinner is stopped.
        if (postBean != null) {
            if (postBean.getPostId().isEmpty()) {
                if (srl.isRefreshing()) {
                    srl.finishRefresh();
                }
                return;
            }
        } else {
            if (srl.isRefreshing()) {
                srl.finishRefresh();
            }
            return;
        }
        // A reload always asks for page 1 with page size 5 and type 0, whatever page was loaded
        // before.
        int firstPage = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", firstPage);
        params.put("pageSize", 5);
        params.put("type", 0);
        params.put("postId", postBean.getPostId());
        // Sends the selected post ids as a bracketed list; ids 4 and 8 give "[4,8]" once the
        // trailing comma is removed.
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

        // Clears any earlier no-more-data state so that load-more works again after a reload.
        srl.resetNoMoreData();
        HttpManager.doGet("ideal-new-task/api/task/get/assign/endtaskList", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                EndTaskListBean endTaskListBean = result.getData(EndTaskListBean.class);
                // The page number is taken from the response, not from the request value.
                currentPage = endTaskListBean.getCurrent();
                taskList.clear();
                taskList.addAll(endTaskListBean.getRecords());
                adapter.notifyDataSetChanged();
                if (srl.isRefreshing()) {
                    srl.finishRefresh();
                }
                maxPage = endTaskListBean.getPages();
                // Example: 3 pages with current page 1 keeps load-more on; 1 page with current
                // page 1, or 0 pages for an empty result, turns it off.
                if (maxPage <= currentPage) {
                    srl.finishLoadMoreWithNoMoreData();
                }
                if (endTaskListBean.getRecords().isEmpty()){
                    rlNothing.setVisibility(View.VISIBLE);
                    rvTaskEnd.setVisibility(View.GONE);
                }else {
                    rlNothing.setVisibility(View.GONE);
                    rvTaskEnd.setVisibility(View.VISIBLE);
                }
                showFilterInfo();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the current list is kept and only the spinner stops.
                LogX.e(getClass().getSimpleName(), msg);
                if (srl.isRefreshing()) {
                    srl.finishRefresh();
                }
            }
        });
    }

    /**
     * Guarded like loadData, but here the load-more indicator is the one closed.
     */
    private void loadMore() {
        if (postBean != null) {
            if (postBean.getPostId().isEmpty()) {
                srl.finishLoadMore();
                return;
            }
        } else {
            srl.finishLoadMore();
            return;
        }
        // The page is advanced before the request, so after page 2 this asks for page 3.
        currentPage++;
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", 5);
        params.put("type", 0);
        params.put("postId", postBean.getPostId());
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
        HttpManager.doGet("ideal-new-task/api/task/get/assign/endtaskList", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                EndTaskListBean endTaskListBean = result.getData(EndTaskListBean.class);
                currentPage = endTaskListBean.getCurrent();
                // Appends instead of replacing, so earlier pages stay in the list.
                taskList.addAll(endTaskListBean.getRecords());
                adapter.notifyDataSetChanged();
                srl.finishLoadMore();
                maxPage = endTaskListBean.getPages();
                if (maxPage <= currentPage) {
                    srl.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(getClass().getSimpleName(), msg);
                // Undoes the increment so that the next pull-up asks for the same page again.
                currentPage--;
                srl.finishLoadMore();
            }
        });
    }

    private void showFilterInfo() {
        // Returns when neither a status nor any post is selected.
        if (status<=0&&(checkPosts==null||checkPosts.size()<=0)){
            return;
        }
        llFilter.setVisibility(View.VISIBLE);
        tvFilterInfo.setText("");
        if (status > 0) {
            tvFilterInfo.append(TaskUtil.getTaskStatus(status));
            tvFilterInfo.append(" ");
        }
        if (checkPosts != null && checkPosts.size() > 0) {
            if (checkPosts.size() == 1) {
                tvFilterInfo.append(checkPosts.get(0).getShowName());
            } else {
                // With several posts, the first name and the total count go into one formatted
                // string; with 4 posts, the count 4 is inserted.
                tvFilterInfo.append(String.format(Locale.CHINA, "%s...\u7b49%d\u4eba", checkPosts.get(0).getShowName(), checkPosts.size()));
            }
        }
    }
}
