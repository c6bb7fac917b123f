/*
 * Runs a keyword search over task lists and shows the results in one RecyclerView. The
 * "search_type" intent extra picks the adapter, layout, endpoint and base parameters. onCreate
 * creates the result list, initView builds the adapter around it, and initEvent wires the keyboard
 * search action. That action clears the list and calls search, whose success callback appends
 * records, updates paging and calls showResult. Types containing "doing" send two requests, with
 * type 0 and type 1, into one list, and showResult redraws only after both have finished; the
 * other types page through results with pull-up load more.
 */
package com.syderen.task.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.task.adapter.BaseSearchAdapter;
import com.syderen.task.adapter.ExecutorTaskDoingAdapter;
import com.syderen.task.adapter.ExecutorTaskEndAdapter;
import com.syderen.task.adapter.ExecutorTaskRejectAdapter;
import com.syderen.task.adapter.ManagerTaskDoingAdapter;
import com.syderen.task.adapter.ManagerTaskEndAdapter;
import com.syderen.task.adapter.ManagerTaskRejectAdapter;
import com.syderen.task.adapter.MemberTaskStatisticsAdapter;
import com.syderen.task.bean.DoingTaskListBean;
import com.syderen.task.bean.EndTaskListBean;
import com.syderen.task.bean.PostBean;
import com.syderen.task.bean.PostUserTaskBean;
import com.syderen.task.bean.PostUserTaskListBean;
import com.syderen.task.bean.TaskSimpleBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DensityUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局搜索的活动
 * 根据搜索类型设置具体使用的adapter
 * 然后根据条件进行网络请求
 */
public class TaskSearchActivity extends BaseNActivity implements OnLoadMoreListener {

    private EditText etSearch;
    private TextView tvCancel;
    private RecyclerView recyclerView;
    private RelativeLayout rlNothing;
    private SmartRefreshLayout srl;

    /**
     * The exact value selects the adapter in initView; any value containing "doing" also switches
     * search, loadMore and showResult into two-request mode.
     */
    private String searchType;  // 搜索的类型
    private String searchUrl;  // 不同的任务搜索路径
    /**
     * currentPage is the page the server last reported and maxPage its page count; loadMore
     * requests currentPage + 1. Example: a reply with current 2 and pages 3 makes the next pull
     * ask for page 3, and a reply with current 3 sets no-more-data because 3 >= 3.
     */
    private int maxPage, currentPage = 1;  // 当前的页码
    /**
     * One map is shared by every request: postId is set once in initView, name on each search, and
     * currentPage, pageSize, type and month only by the types that need them.
     */
    private Map<String, Object> params = new HashMap<>();  // 搜索的参数
    private String keyword;  // 搜索的关键词

    private BaseSearchAdapter adapter;

    // 搜索扩张性支持，根据不同的adapter来请求相应的数据，然后再调用不同的adapter就好了
    private List<TaskSimpleBean> taskSimpleBeans;  // 大部分情况下的搜索结果
    /**
     * Only one of the two lists is created in onCreate, depending on searchType; the other stays
     * null and is never touched.
     */
    private List<PostUserTaskBean> postUserTaskBeans;  // 单独的职位员工任务的搜索结果
    /**
     * These two flags are used only by doing types; showResult clears both after the combined
     * redraw so the next search starts fresh.
     */
    private boolean assign_complete = false;  // 派发/领取任务搜索完成
    private boolean basic_complete = false;  // 负责任务搜索完成

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_task_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取传递来的搜索类型
        searchType = getIntent().getStringExtra("search_type");
        // An empty type shows a toast and finishes; execution still continues into initView.
        if (searchType.isEmpty()) {
            getToastHelper().showToast("未知的搜索类型");
            finish();
        } else {
            // The list must exist before initView, because each adapter is built around this same
            // list object and search later appends into it.
            if (searchType.equals("member_task_statistics")) {
                postUserTaskBeans = new ArrayList<>();
            } else {
                taskSimpleBeans = new ArrayList<>();
            }
        }

        initView();
        initEvent();
    }

    private void initView() {
        etSearch = findViewById(R.id.et_search);
        tvCancel = findViewById(R.id.tv_cancel);
        recyclerView = findViewById(R.id.recycler_view);
        rlNothing = findViewById(R.id.rl_nothing);
        srl = findViewById(R.id.srl);
        // Load more stays off until a search succeeds, so an empty screen cannot trigger paging.
        srl.setEnableLoadMore(false);

        // 给参数设置条件，这里首先放置职位的条件
        params.put("postId", PostBean.getPost(this).getPostId());

        // Reject and end searches share an endpoint and differ only in type, 1 versus 0. Paged
        // types start at page 1 with pageSize 10, while doing types get no paging keys.
        switch (searchType) {
            case "manager_reject":
                // 派发的任务驳回的搜索
                adapter = new ManagerTaskRejectAdapter(this, taskSimpleBeans);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                searchUrl = "ideal-new-task/api/task/get/assign/endtaskList";
                params.put("currentPage", currentPage);
                params.put("pageSize", 10);
                params.put("type", 1);
                break;
            case "manager_doing":
                // 派发的任务进行中的搜索
                adapter = new ManagerTaskDoingAdapter(this, taskSimpleBeans);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                searchUrl = "ideal-new-task/api/task/get/assign/doingtaskList";
                break;
            case "manager_end":
                // 派发的任务已完成的搜索
                adapter = new ManagerTaskEndAdapter(this, taskSimpleBeans);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                searchUrl = "ideal-new-task/api/task/get/assign/endtaskList";
                params.put("currentPage", currentPage);
                params.put("pageSize", 10);
                params.put("type", 0);
                break;
            case "executor_reject":
                // 负责的任务驳回的搜索
                adapter = new ExecutorTaskRejectAdapter(this, taskSimpleBeans);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                searchUrl = "ideal-new-task/api/task/get/assginToMe/endTaskList";
                params.put("currentPage", currentPage);
                params.put("pageSize", 10);
                params.put("type", 1);
                break;
            case "executor_doing":
                // 负责的任务进行中的搜索
                adapter = new ExecutorTaskDoingAdapter(this, taskSimpleBeans);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                searchUrl = "ideal-new-task/api/task/get/assginToMe/doingTaskList";
                break;
            case "executor_end":
                // 负责的任务已完成的搜索
                adapter = new ExecutorTaskEndAdapter(this, taskSimpleBeans);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                searchUrl = "ideal-new-task/api/task/get/assginToMe/endTaskList";
                params.put("currentPage", currentPage);
                params.put("pageSize", 10);
                params.put("type", 0);
                break;
            case "member_task_statistics":
                // 员工的任务统计
                recyclerView.setPadding(DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10),
                        DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10));
                adapter = new MemberTaskStatisticsAdapter(this, postUserTaskBeans);
                // Staff statistics use a two-column grid, which is also why padding was added
                // above.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                searchUrl = "ideal-new-task/api/task/getDeptMonthTaskForm";
                params.put("currentPage", currentPage);
                params.put("pageSize", 10);
                // The month passed by the caller narrows the statistics request.
                params.put("month", getIntent().getStringExtra("month"));
                break;
            default:
                // An unknown type finishes the activity and leaves adapter null.
                finish();
                break;
        }
        etSearch.setHint(searchType.equals("member_task_statistics") ? "请输入你想要查找的属员" : "搜索您寻找的任务关键词");
        recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        tvCancel.setOnClickListener(v -> {
            finish();
        });
        srl.setOnLoadMoreListener(this);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Both the keyboard search action and a hardware search key start a search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                // 处理点击搜索的事件
                // 首先获得搜索框的内容
                keyword = etSearch.getEditableText().toString();
                // Returning false for an empty keyword leaves the current results and the editor's
                // default handling untouched.
                if (keyword.isEmpty()) {
                    return false;
                }
                params.put("name", keyword);
                // A new keyword search starts again from page 1 for paged searches.
                if (params.containsKey("currentPage")) {
                    currentPage = 1;
                    params.put("currentPage", currentPage);
                }
                // 结束键盘
                hideSoftKeyboard();
                // 请求内容
                srl.setNoMoreData(false);
                // Clearing before the request keeps earlier results from mixing with the new ones,
                // and the notify below empties the screen at once.
                if (searchType.equals("member_task_statistics")) {
                    postUserTaskBeans.clear();
                } else {
                    taskSimpleBeans.clear();
                }
                adapter.notifyDataSetChanged();
                // The doing endpoints are called twice, with params set to type 0 for the assign
                // request and type 1 for the basic request.
                if (searchType.contains("doing")) {
                    // 将两个都更新进去
                    params.put("type", 0);
                    search("assign");
                    params.put("type", 1);
                    search("basic");
                } else {
                    search(null);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Called by SmartRefreshLayout on a pull-up, which is possible only after search has enabled
     * load more.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // params holds the page being fetched; the counter itself is updated from the server's
        // reply.
        params.put("currentPage", currentPage + 1);
        // Doing types disable load more on every success, so in practice this path is reached by
        // the paged types.
        if (searchType.contains("doing")) {
            // 将两个都更新进去
            params.put("type", 0);
            search("assign");
            params.put("type", 1);
            search("basic");
        } else {
            search(null);
        }
    }

    /**
     * 根据搜索的关键词以及相关条件，向不同的接口进行请求
     */
    private void search(String type) {
        // Each call reuses the shared params and searchUrl; type only tags which doing half the
        // reply belongs to.
        HttpManager.doGet(searchUrl, params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                // Load more is set again on each success, kept off for doing types and turned on
                // for the rest.
                if (searchType.contains("doing")) {
                    // doing的必定没有上拉加载
                    srl.setEnableLoadMore(false);
                } else {
                    srl.setEnableLoadMore(true);
                }
                if (searchType.equals("member_task_statistics")) {
                    // 员工的任务统计
                    PostUserTaskListBean postUserTaskListBean = result.getData(PostUserTaskListBean.class);
                    // 添加到集合里面去
                    postUserTaskBeans.addAll(postUserTaskListBean.getRecords());
                    showResult();
                    // The page counter comes from the reply, not a local increment, so a failed
                    // load leaves it unchanged and the next pull asks for the same page again.
                    currentPage = postUserTaskListBean.getCurrent();
                    maxPage = postUserTaskListBean.getPages();
                    if (currentPage >= maxPage) {
                        srl.setNoMoreData(true);
                    }
                } else if (searchType.contains("doing")) {
                    // 进行中的统一分类
                    DoingTaskListBean doingTaskListBean = result.getData(DoingTaskListBean.class);
                    // Both doing replies append into the same taskSimpleBeans list.
                    taskSimpleBeans.addAll(doingTaskListBean.getTaskSimpleDTOS());
                    // The flag marks this half as finished; showResult redraws only once both are
                    // set.
                    if (type != null && type.equals("assign")) {
                        assign_complete = true;
                    } else if (type != null && type.equals("basic")) {
                        basic_complete = true;
                    }
                    showResult();
                } else {
                    // 这里就是结束的了
                    EndTaskListBean endTaskListBean = result.getData(EndTaskListBean.class);
                    // 添加到集合里面去
                    taskSimpleBeans.addAll(endTaskListBean.getRecords());
                    showResult();
                    currentPage = endTaskListBean.getCurrent();
                    maxPage = endTaskListBean.getPages();
                    if (currentPage >= maxPage) {
                        srl.setNoMoreData(true);
                    }
                }

                // Ends the footer's loading state when this reply answers a pull-up.
                if (srl.isLoading()) {
                    srl.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The footer is also closed on failure so it does not keep loading.
                if (srl.isLoading()) {
                    srl.finishLoadMore();
                }
                Log.e(TaskSearchActivity.this.getClass().getSimpleName(), msg);
                // A failed half of a doing search still counts as finished, so the other half is
                // shown and the flags are cleared.
                if (type != null) {
                    if (type.equals("assign")) {
                        assign_complete = true;
                    } else if (type.equals("basic")) {
                        basic_complete = true;
                    }
                    showResult();
                }
            }
        });
    }

    /**
     * 显示结果，只是显示结果
     */
    private synchronized void showResult() {
        if (searchType.contains("doing")) {
            if (assign_complete && basic_complete) {
                // 结果设置完成，就刷新一次
                adapter.setKeyword(keyword);
                adapter.notifyDataSetChanged();
                // 还原
                assign_complete = false;
                basic_complete = false;
            }
        } else {
            adapter.setKeyword(keyword);
            adapter.notifyDataSetChanged();
        }

        // 如果没有搜索结果，显示缺省页
        if (adapter.getItemCount() == 0) {
            rlNothing.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            rlNothing.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
