/*
 * Shows a paged list of the tasks the user has received, loaded from the myReceivePage endpoint,
 * with filters for search text, issuing organisation, status and a date range. Every filter
 * callback writes its fields, resets currrenPage to 1 and calls requestMySendList, which builds
 * query parameters only for the filters that are set. Load-more from the refresh layout advances
 * the page, and the response is appended to mList, which the adapter renders. Each onResume clears
 * most filter fields and fires three requests: the list, the organisation options and the history
 * column config for the adapter.
 */
package com.syderen.newtask.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.syderen.newtask.adapter.MySendTaskHistoryAdapter;
import com.syderen.newtask.entity.MySelectOrgBean;
import com.syderen.newtask.entity.MySelectTypeBean;
import com.syderen.newtask.entity.MysendListBean;
import com.syderen.newtask.entity.MysendTaskBean;
import com.syderen.newtask.entity.StatusTypeBean;
import com.syderen.newtask.entity.TaskHistoryConfig;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.fragment.DateFilterDialogFragment;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnLoadMoreListener so that the SmartRefreshLayout can call onLoadMore when the user
 * scrolls to the end of the list.
 */
public class MyAcceptHistoryTaskFragment extends BaseFragment implements OnLoadMoreListener {
    private SmartRefreshLayout srl;
    private EditText et_search_name;//搜索
    /**
     * Sent as the name parameter on every list request, even when empty. It is rewritten after
     * each text edit.
     */
    private String name = "";//搜索接口的参数
    private AppCompatTextView tv_select_org;//选择部门
    private AppCompatTextView tv_select_task_type;//选择任务类型
    private AppCompatTextView mTvEndTime;//时间选择
    private List<MySelectOrgBean> mOrgList = new ArrayList<>();//组织筛选列表
    /**
     * One-based page index shared by all list requests. Every filter change sets it to 1,
     * onLoadMore increments it, and a failed request for a later page steps it back.
     */
    int currrenPage = 1;
    private RecyclerView recyclerView;
    private MySendTaskHistoryAdapter mySendTaskAdapter;
    /**
     * Shown by mySendTaskAdapter. A page-1 response replaces its contents and later pages append
     * to it, followed by notifyDataSetChanged.
     */
    private List<MysendListBean> mList = new ArrayList<>();
    private MysendTaskBean mBean;
    /**
     * Filled with five fixed entries in initView. The popup callback treats position 0 as having
     * no status filter.
     */
    private List<StatusTypeBean> mTaskTypeList = new ArrayList<>();
    //查询条件
    private int status = -1;
    private Boolean overdue = null;
    /**
     * The orgName group of fields is sent only when orgName is non-empty, and then all five are
     * sent together.
     */
    private String orgName;
    private String departmentName;
    private String postName;
    private String userName;
    private String postId;
    /**
     * The issue fields are sent together only when issueOrgName is non-empty. They are set from
     * the organisation popup.
     */
    private String issueOrgName;
    private String issueDepartmentName;
    private String issuePostName;
    private String issuePostId;
    /**
     * The value 0 means no type filter. A non-zero taskType also gates sending taskNature and
     * assessmentMethod.
     */
    private int taskType;//任务类型
    private int taskNature;//任务性质
    private int assessmentMethod;//考核方式
    /**
     * Dates are sent only when both startDate and endDate are non-empty.
     */
    private String startDate = "";//开始日期 格式yyyy-MM-dd
    private String endDate = "";//结束日期
    private MySelectTypeBean mTypeBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_accept_history, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The first entry has only a label. Its status and overdue are never read because the
        // callback handles position 0 by resetting status to -1.
        StatusTypeBean statusTypeBean = new StatusTypeBean();
        statusTypeBean.setTypeName("全部");
        mTaskTypeList.add(statusTypeBean);
        StatusTypeBean statusTypeBean1 = new StatusTypeBean();
        statusTypeBean1.setTypeName("已完成");
        statusTypeBean1.setOverdue(false);
        statusTypeBean1.setStatus(4);
        mTaskTypeList.add(statusTypeBean1);
        // Entries with the same status are told apart by overdue. Here status 4 with overdue true
        // is distinct from the previous entry's status 4 with overdue false.
        StatusTypeBean statusTypeBean2 = new StatusTypeBean();
        statusTypeBean2.setTypeName("逾期完成");
        statusTypeBean2.setOverdue(true);
        statusTypeBean2.setStatus(4);
        mTaskTypeList.add(statusTypeBean2);
        StatusTypeBean statusTypeBean3 = new StatusTypeBean();
        statusTypeBean3.setTypeName("已取消");
        statusTypeBean3.setOverdue(null);
        statusTypeBean3.setStatus(5);
        mTaskTypeList.add(statusTypeBean3);
        StatusTypeBean statusTypeBean4 = new StatusTypeBean();
        statusTypeBean4.setTypeName("已终止");
        statusTypeBean4.setOverdue(false);
        statusTypeBean4.setStatus(6);
        mTaskTypeList.add(statusTypeBean4);
        srl = view.findViewById(R.id.srl);
        srl.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so the layout only drives load-more. First-page loads come from
        // onResume and the filter callbacks.
        srl.setEnableRefresh(false);
        et_search_name = view.findViewById(R.id.et_search_name);
        mTvEndTime = view.findViewById(R.id.tv_end_time);
        mTvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeSelected();
            }
        });
        et_search_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit resets to page 1 and sends a new request at once, so typing "abc"
                // issues three requests with names "a", "ab" and "abc".
                currrenPage = 1;
                name = s.toString();
                requestMySendList();
            }
        });
        //软键盘动作键回调，收起键盘
        et_search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Also accepts IME_ACTION_UNSPECIFIED, which covers an Enter key press. Returning
                // true consumes the action after hiding the keyboard.
                if ((actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
                    ((InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        recyclerView = view.findViewById(R.id.recycler_view);
        mySendTaskAdapter = new MySendTaskHistoryAdapter(mList, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mySendTaskAdapter);
        //子条目点击事件
        mySendTaskAdapter.setOnItemClickListener(new MySendTaskHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String taskId) {
                // Opens the task detail screen through the router, passing the clicked taskId and
                // a type of 1.
                ARouter.getInstance().build("/gwyattend/activity_task_detail")
                        .withString("taskId", taskId)
                        .withInt("type", 1).navigation();
            }
        });
        tv_select_org = view.findViewById(R.id.tv_select_org);
        tv_select_task_type = view.findViewById(R.id.tv_select_task_type);
        tv_select_org.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOrgList stays empty until requestMysendSelectTypeList has succeeded with a
                // non-empty issue post list.
                showOrgPopuWindow(mOrgList);
            }
        });
        tv_select_task_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTaskTypePopiWindow(mTaskTypeList);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is incremented before the request; onError undoes this if the request fails.
        currrenPage++;
        requestMySendList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for example when returning from the detail screen, so filters
        // chosen earlier are dropped. The search field's name is not reset, so the list stays
        // filtered by whatever text remains.
        currrenPage = 1;
        //重置查询条件
        taskType = 0;
        taskNature = 0;
        assessmentMethod = 0;
        orgName = "";
        departmentName = "";
        postName = "";
        userName = "";
        postId = "";
        issueOrgName = "";
        issueDepartmentName = "";
        issuePostName = "";
        issuePostId = "";
        status = -1;
        overdue = null;
        startDate = "";
        endDate = "";
        requestMySendList();
        requestMysendSelectTypeList();
        requestConfig();
    }

    /**
     * 历史任务配置
     */
    private void requestConfig() {
        Map<String, Object> params = new HashMap<>();
        // The config response's myReceiveTaskHistoryConfig is handed to the adapter, which shapes
        // how rows are shown.
        params.put("type", 2);
        HttpManager.doGet("ideal-new-task/api/task/get/getTaskHistoryConfig", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    TaskHistoryConfig taskHistoryConfig = result.getData(TaskHistoryConfig.class);
                    mySendTaskAdapter.setTaskConfig(taskHistoryConfig.getMyReceiveTaskHistoryConfig());
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    /**
     * 请求列表筛选类型列表
     */
    private void requestMysendSelectTypeList() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        HttpManager.doGet("ideal-new-task/api/task/myReceiveSearchParam", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                // The list is cleared before parsing so that repeated resumes do not pile up
                // duplicate options.
                mOrgList.clear();
                mTypeBean = new Gson().fromJson(result.data, MySelectTypeBean.class);
                if (mTypeBean.getIssuePostList() != null && mTypeBean.getIssuePostList().size() > 0) {
                    mOrgList.addAll(mTypeBean.getIssuePostList());
                    MySelectOrgBean mySelectOrgBean = new MySelectOrgBean();
                    mySelectOrgBean.setIssueDepartmentName("全部");
                    mySelectOrgBean.setIssueOrgName("全部");
                    // The "all" entry is inserted at index 0 only when the server returned
                    // options, which matches the popup callback's position 0 meaning "clear". With
                    // no options, the popup list is empty.
                    mOrgList.add(0, mySelectOrgBean);
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    /**
     * 下发组别选择弹窗
     */
    private void showOrgPopuWindow(List<MySelectOrgBean> mOrgList) {
        ((InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
        // Hides the soft keyboard before the popup opens, so the keyboard does not cover it.
        GLPopWindow popWindow = new GLPopWindow(getActivity(), mOrgList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                currrenPage = 1;
                // Position 0 clears all four issue fields. Any other position copies them from the
                // chosen entry. Because requestMySendList checks issueOrgName alone, an entry with
                // an empty org name sends no issue filter at all.
                if (position == 0) {
                    issueOrgName = "";
                    issueDepartmentName = "";
                    issuePostName = "";
                    issuePostId = "";
                } else {
                    issueOrgName = mOrgList.get(position).getIssueOrgName();
                    issueDepartmentName = mOrgList.get(position).getIssueDepartmentName();
                    issuePostName = mOrgList.get(position).getIssuePostName();
                    issuePostId = mOrgList.get(position).getIssuePostId();
                }
                requestMySendList();
            }
        });
        if (getActivity() != null) {
            // The popup is anchored to the activity's decor view, and it is shown only while the
            // fragment is attached to an activity.
            popWindow.showPopupWindow(getActivity().getWindow().getDecorView());
        }
    }

    private void showTaskTypePopiWindow(List<StatusTypeBean> mTaskTypeList) {
        ((InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
        GLPopWindow popWindow = new GLPopWindow(getActivity(), mTaskTypeList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                currrenPage = 1;
                // Only status is reset here. overdue keeps its previous value, but it goes unused
                // while status is -1.
                if (position == 0) {
                    status = -1;
                } else {
                    // For example, choosing the entry with status 4 and overdue true later yields
                    // statusQuery [{"status":"4","overdue":true}]. Choosing the status 5 entry,
                    // whose overdue is null, yields [{"status":"5"}].
                    status = mTaskTypeList.get(position).getStatus();
                    overdue = mTaskTypeList.get(position).isOverdue();
                }
                requestMySendList();
            }
        });
        if (getActivity() != null) {
            popWindow.showPopupWindow(getActivity().getWindow().getDecorView());
        }
    }

    /**
     * 请求我接收的任务列表数据
     */
    private void requestMySendList() {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currrenPage);
        // A fixed page size of 10 records. The page number comes from currrenPage.
        params.put("pageSize", 10);
        params.put("type", 1);
        if (!TextUtils.isEmpty(issueOrgName)) {
            //组织部门岗位不为空，说明选择了查询条件
            params.put("issueOrgName", issueOrgName);//下发单位名称
            params.put("issueDepartmentName", issueDepartmentName);//下发部门
            params.put("issuePostName", issuePostName);//下发岗位
            params.put("issuePostId", issuePostId);//下发岗位Id
        }
        if (!TextUtils.isEmpty(orgName)) {
            params.put("orgName", orgName);//组织名称
            params.put("departmentName", departmentName);//部门名称
            params.put("postName", postName);//岗位
            params.put("userName", userName);//人员名称
            params.put("postId", postId);//岗位Id
        }
        if (taskType != 0) {
            params.put("taskType", taskType);//任务类型
            params.put("taskNature", taskNature);//任务性质
            params.put("assessmentMethod", assessmentMethod);//考核方式
        }
        // The status filter is sent as a one-element JSON array of maps, with status as a string.
        // The JSON is URL-encoded with Uri.encode before it becomes the statusQuery parameter.
        if (status != -1) {
            List<Map<String, Object>> statusList = new ArrayList<>();
            Map<String, Object> statusMap = new HashMap<>();
            statusMap.put("status", status + "");
            if (overdue != null) {
                statusMap.put("overdue", overdue);
            }
            statusList.add(statusMap);
            String json = GsonUtil.buildGson().toJson(statusList);
            params.put("statusQuery", Uri.encode(json));
        }
        params.put("name", name);//任务名称
        // A single chosen date is not sent. For example, startDate "2020-01-01" with an empty
        // endDate sends neither.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
            params.put("startDate", startDate);
        }
        HttpManager.doGet("ideal-new-task/api/task/myReceivePage", params, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult result) {
                // A page-1 response replaces the list and later pages append to it. An empty or
                // null records value still triggers notifyDataSetChanged, so a filter with no
                // matches shows an empty list.
                if (currrenPage == 1) {
                    mList.clear();
                }
                mBean = new Gson().fromJson(result.data, MysendTaskBean.class);
                if (mBean != null && mBean.getRecords() != null && mBean.getRecords().size() > 0) {
                    mList.addAll(mBean.getRecords());
                }
                mySendTaskAdapter.notifyDataSetChanged();
                // The check is needed because page-1 requests come from filters, not from the
                // layout, so no load-more animation is running for them.
                if (srl.isLoading()) {
                    srl.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                // Stepping back the page means the next load-more retries the same page instead of
                // skipping it. Page 1 is left unchanged.
                if (currrenPage != 1) {
                    currrenPage--;
                }
                showToast(errMsg);
                if (srl.isLoading()) {
                    srl.finishLoadMore();
                }
            }
        });
    }

    /**
     * 展示时间选择框，供选择时间使用
     */
    private void showTimeSelected(){
        DateFilterDialogFragment dateFilterDialogFragment=new DateFilterDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("select_mode",1);
        dateFilterDialogFragment.setArguments(bundle);
        dateFilterDialogFragment.show(getActivity().getSupportFragmentManager(),"dialogFragment");
        // The listener is attached after show, which is early enough because its callbacks fire
        // only when the user acts on the dialog.
        dateFilterDialogFragment.setListener(new DateFilterDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long startMillis, long endMillis) {
                currrenPage=1;
                // A millis value of 0 or less means the bound is unset. A set bound is formatted
                // as yyyy-MM-dd in the device's default time zone.
                if (startMillis > 0) {
                    Date date = new Date(startMillis);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    startDate = simpleDateFormat.format(date);
                } else {
                    startDate = "";
                }
                if (endMillis > 0) {
                    Date date = new Date(endMillis);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    endDate = simpleDateFormat.format(date);
                } else {
                    endDate = "";
                }
                requestMySendList();
            }

            @Override
            public void onDateCancleSelected() {
                // Cancelling the dialog clears both dates and reloads page 1 without a date
                // filter.
                currrenPage=1;
                startDate = "";
                endDate = "";
                requestMySendList();
            }
        });
    }
}
