/*
 * Shows a paged list of tasks the current user issued, fetched from the myIssuePage endpoint ten
 * records at a time, with filters for keyword, date range, receiving post and task status.
 * onResume resets the filter fields to defaults and fires three independent requests: page one of
 * the list, the post options for the post popup, and a display config for the adapter. Each filter
 * control writes its fields, sets sendType to 2 and currrenPage to 1, then calls
 * requestMySendList. That method builds the query from the shared fields and merges the reply into
 * mList. Page one replaces the list, later pages append, and the load-more footer is told whether
 * more data exists.
 */
package com.syderen.newtask.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syderen.newtask.activity.TaskDetailInformationActivity;
import com.syderen.newtask.adapter.MySendTaskHistoryAdapter;
import com.syderen.newtask.entity.MySelectPostBean;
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
 * Implements OnLoadMoreListener so the footer of srl drives paging through onLoadMore. Pull-down
 * refresh is disabled, so page one is reloaded from onResume and from the filter callbacks.
 */
public class MySendHistoryTaskFragment extends BaseFragment implements OnLoadMoreListener {

    private RecyclerView recyclerView;
    private AppCompatTextView tv_select_post;
    private AppCompatTextView tv_select_task_type;
    /**
     * Filled by requestMysendSelectTypeList. A "全部" entry is put at index 0 when the server
     * returns any posts, and the post popup maps the clicked index straight into this list.
     */
    private List<MySelectPostBean>          mDeptList     = new ArrayList<>();
    private MySelectTypeBean                mTypeBean;
    private AppCompatTextView                   mTvEndTime;
    private SmartRefreshLayout                  srl;
    private EditText                            et_search_name;

    private MysendTaskBean          mBean;
    private int taskType;
    private int taskNature;
    private int assessmentMethod;

    private String orgName;//组织
    private String departmentName;//部门
    private String postName;//角色
    private String userName;//姓名
    private String postId;
    private String issueOrgName;//组织
    private String issueDepartmentName;//部门
    private String issuePostName;//角色
    private String issuePostId;
    //我发布的任务
    private MySendTaskHistoryAdapter        mySendTaskAdapter;
    /**
     * One-based page number sent as currentPage. Every filter change resets it to 1, which also
     * tells the success handler to replace the list rather than append to it.
     */
    int currrenPage = 1;
    private boolean postSelected = false;
    private boolean taskTypeSelected = false;
    private List<MysendListBean> mList=new ArrayList<>();

    private String name="";//关键字
    /**
     * A value of 1 sends only paging and type; any other value (2 here) also sends the filter
     * fields.
     */
    int sendType = 1;//1是默认查询
    private List<StatusTypeBean>                mTaskTypeList     = new ArrayList<>();
    private boolean timeSelected = false;
    private String startDate = "";
    private String endDate = "";

    /**
     * -1 means no status filter. overdue is a Boolean so null can keep the overdue key out of the
     * status query.
     */
    private int status=-1;
    private Boolean overdue=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_send_history, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Index 0 "全部" carries no status, and the popup callback treats position 0 as clearing the
        // filter instead of reading getStatus. Both completed entries use status 4 and differ only
        // by overdue, while cancelled (5) and terminated (6) set overdue to null so no overdue key
        // is sent.
        StatusTypeBean statusTypeBean = new StatusTypeBean();
        statusTypeBean.setTypeName("全部");
        mTaskTypeList.add(statusTypeBean);
        StatusTypeBean statusTypeBean1 = new StatusTypeBean();
        statusTypeBean1.setTypeName("已完成");
        statusTypeBean1.setOverdue(false);
        statusTypeBean1.setStatus(4);
        mTaskTypeList.add(statusTypeBean1);
        StatusTypeBean statusTypeBean2 = new StatusTypeBean();
        statusTypeBean2.setTypeName("逾期完成");
        statusTypeBean2.setOverdue(true);
        statusTypeBean2.setStatus(4);
        mTaskTypeList.add(statusTypeBean2);
        StatusTypeBean statusTypeBean3= new StatusTypeBean();
        statusTypeBean3.setTypeName("已取消");
        statusTypeBean3.setOverdue(null);
        statusTypeBean3.setStatus(5);
        mTaskTypeList.add(statusTypeBean3);
        StatusTypeBean statusTypeBean4= new StatusTypeBean();
        statusTypeBean4.setTypeName("已终止");
        statusTypeBean4.setOverdue(null);
        statusTypeBean4.setStatus(6);
        mTaskTypeList.add(statusTypeBean4);

        srl = view.findViewById(R.id.srl);
        srl.setOnLoadMoreListener(this);
        // Only load-more is enabled, so onLoadMore is the single gesture-driven path into paging.
        srl.setEnableRefresh(false);//是否启用下拉刷新功能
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
                // Every edit starts a new page-one search, including deleting the text, in which
                // case name becomes "" and is still sent.
                sendType = 2;
                currrenPage=1;
                name=s.toString();
                requestMySendList(sendType);

            }
        });
        et_search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL also covers a hardware Enter key. The action only hides the keyboard
                // and consumes the event, because the search has already been started by the text
                // watcher.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        //我发布的数据
        recyclerView = view.findViewById(R.id.recycler_view);
        // The adapter holds mList itself, so requestMySendList mutates mList in place and then
        // calls notifyDataSetChanged.
        mySendTaskAdapter=new MySendTaskHistoryAdapter(mList, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mySendTaskAdapter);
        mySendTaskAdapter.setOnItemClickListener(new MySendTaskHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String taskId) {
                //任务详情
                Intent intent=new Intent(getActivity(), TaskDetailInformationActivity.class);
                // Opens the detail screen for the clicked task with type 0 and isShowButton false.
                intent.putExtra("type",0);
                intent.putExtra("taskId",taskId);
                intent.putExtra("isShowButton",false);
                getActivity().startActivity(intent);
            }
        });



        tv_select_post = view.findViewById(R.id.tv_select_post);
        tv_select_task_type = view.findViewById(R.id.tv_select_task_type);


        tv_select_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current contents of mDeptList, so the popup shows whatever the option
                // request had loaded when the label was clicked, and an empty list if it has not
                // returned.
                showPostPopiWindow(mDeptList);
            }
        });
        tv_select_task_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTaskTypePopiWindow(mTaskTypeList);
            }
        });


    }

    private void showTimeSelected() {
        //日期筛选
        DateFilterDialogFragment fragment = new DateFilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_mode", 1);
        fragment.setArguments(bundle);
        fragment.show(getActivity().getSupportFragmentManager(), "dialogFragment");
        fragment.setListener(new DateFilterDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long startTime, long endTime) {
                sendType = 2;
                currrenPage=1;
                // A time of zero or less leaves that end unset as "". For example, a start only
                // (endTime 0) gives endDate "", and requestMySendList then sends no dates at all
                // because it needs both. Formatting uses the default time zone.
                if (startTime > 0) {
                    Date date = new Date(startTime);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    startDate = sdf.format(date);
                }else{
                    startDate = "";
                }
                if (endTime > 0) {
                    Date date2 = new Date(endTime);
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                    endDate = sdf2.format(date2);
                }else{
                    endDate = "";
                }
                timeSelected = true;
                requestMySendList(sendType);

            }

            @Override
            public void onDateCancleSelected() {
                sendType = 2;
                currrenPage=1;
                timeSelected = false;
                Resources res =getActivity().getResources();
                // Puts the down-arrow icon back on the time label when the date filter is
                // cancelled.
                Drawable drawable2 = res.getDrawable(R.drawable.iv_arrow_down_normal);
                mTvEndTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
                startDate = "";
                endDate = "";

                requestMySendList(sendType);

            }
        });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before requesting it. onError steps it back so the next load-more
        // retries the same page.
        currrenPage++;
        requestMySendList(sendType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging, post, task-type, status and date fields. The keyword name is left as is,
        // but with sendType 1 it is not sent until the next filter change.
        sendType = 1;//默认查询
        currrenPage=1;
        taskType=0;
        taskNature=0;
        assessmentMethod=0;
        orgName="";
        departmentName="";
        postName="";
        userName="";
        postId="";
        issueOrgName="";
        issueDepartmentName="";
        issuePostName="";
        issuePostId="";

        status=-1;
        overdue=false;

        startDate = "";
        endDate = "";
        // The three requests run independently with no ordering between their replies. The list
        // does not depend on the config or the post options.
        requestMySendList(sendType);
        requestMysendSelectTypeList();
        requestConfig();

    }

    private void requestConfig() {
        Map<String, Object> datas = new HashMap<>();
        datas.put("type", 1);
        HttpManager.doGet( "ideal-new-task/api/task/get/getTaskHistoryConfig", datas, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult response) {
                if (response.isSuccess()) {
                    TaskHistoryConfig taskListConfig = response.getData(TaskHistoryConfig.class);
                    // Hands the config's getMyReceiveTaskHistoryConfig part to the adapter, which
                    // uses it when binding rows.
                    mySendTaskAdapter.setTaskConfig(taskListConfig.getMyReceiveTaskHistoryConfig());

                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onError(int statuCode, String message) {
                showToast(message);
            }
        });
    }


    private void requestMysendSelectTypeList() {
        Map<String, Object> datas = new HashMap<>();
        datas.put("type", 1);
        HttpManager.doGet("ideal-new-task/api/task/myIssueSearchParam", datas, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult response) {
                // Clearing first keeps repeated onResume calls from piling up entries. If the
                // server returns no posts the list stays empty and gets no "全部" entry.
                mDeptList.clear();
                mTypeBean = new Gson().fromJson(response.data, MySelectTypeBean.class);
                //领导筛选
                if (mTypeBean.getReceivePostList() != null && mTypeBean.getReceivePostList().size() > 0) {
                    mDeptList.addAll(mTypeBean.getReceivePostList());
                    MySelectPostBean typeBean = new MySelectPostBean();
                    typeBean.setUserName("全部");
                    typeBean.setPostName("全部");
                    typeBean.setDepartmentName("全部");
                    mDeptList.add(0, typeBean);

                }

            }

            @Override
            public void onError(int statuCode, String message) {
                showToast(message);

            }
        });
    }



    /**
     * 角色、部门、领导筛选
     *
     * @param list 可选的岗位列表，第一项为“全部”
     */
    private void showPostPopiWindow(List<MySelectPostBean> list) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
        GLPopWindow popWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int postion) {

                sendType = 2;
                currrenPage = 1;//初始化设置为一
                // Position 0 is the "全部" entry and clears all five post fields. Since
                // requestMySendList sends the post group only when orgName is non-empty, clearing
                // it drops the whole group; a chosen entry with an empty org name likewise sends
                // none of its fields.
                if (postion == 0) {
                    orgName = "";
                    departmentName = "";
                    postName = "";
                    userName = "";
                    postId = "";
                    postSelected = false;
                } else {

                    postSelected = true;
                    orgName = list.get(postion).getOrgName();
                    departmentName = list.get(postion).getDepartmentName();
                    postName = list.get(postion).getPostName();
                    userName = list.get(postion).getUserName();
                    postId = list.get(postion).getPostId();
                }
                requestMySendList(sendType);
            }
        });
        if (getActivity() != null) {
            popWindow.showPopupWindow(getActivity().getWindow().getDecorView());
        }

    }



    private void showTaskTypePopiWindow(List<StatusTypeBean> list) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);

        GLPopWindow popWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int postion) {

                sendType = 2;
                currrenPage = 1;//初始化设置为一
                // Resetting status to -1 is enough to drop the filter. overdue keeps its old value
                // but is read only when status is not -1.
                if (postion == 0) {
                    status=-1;
                    taskTypeSelected = false;
                } else {
                    taskTypeSelected = true;
                    status=list.get(postion).getStatus();
                    overdue=list.get(postion).isOverdue();
                }
                requestMySendList(sendType);
            }
        });
        if (getActivity() != null) {
            popWindow.showPopupWindow(getActivity().getWindow().getDecorView());
        }

    }

    private  void requestMySendList(int type){
        Map<String, Object> datas = new HashMap<>();
        // Default query: page, fixed page size 10 and type 1, with no filters.
        if (type == 1) {
            datas.put("currentPage", currrenPage);
            datas.put("pageSize", 10);
            datas.put("type", 1);

        }else {
            datas.put("currentPage", currrenPage);
            datas.put("pageSize", 10);
            datas.put("type", 1);
            // Each group of issue and post fields is sent together, gated on its org name being
            // non-empty.
            if (!TextUtils.isEmpty(issueOrgName)) {
                datas.put("issueOrgName", issueOrgName);
                datas.put("issueDepartmentName", issueDepartmentName);
                datas.put("issuePostName", issuePostName);
                datas.put("issuePostId", issuePostId);
            }
            if (!TextUtils.isEmpty(orgName)) {
                datas.put("orgName", orgName);
                datas.put("departmentName", departmentName);
                datas.put("postName", postName);
                datas.put("userName", userName);
                datas.put("postId", postId);
            }
            // taskType 0 means no task-type filter, and then taskNature and assessmentMethod are
            // not sent either.
            if(taskType==0){
                //无
            }else{
                //筛选任务类型
                datas.put("taskType", taskType);
                datas.put("taskNature", taskNature);
                datas.put("assessmentMethod", assessmentMethod);
            }
            if (status != -1) {
                List<Map<String, Object>> mapList = new ArrayList<>();
                Map<String, Object> statusMap = new HashMap<>();
                // status is sent as text. For example "已完成" gives a one-element list with status
                // "4" and overdue false, while "已取消" gives status "5" with no overdue key.
                statusMap.put("status", status+"");
                if (overdue != null) {
                    statusMap.put("overdue", overdue);
                }
                mapList.add(statusMap);
                // The JSON list is percent-encoded with Uri.encode so it can travel as a single
                // GET parameter.
                datas.put("statusQuery", Uri.encode(GsonUtil.buildGson().toJson(mapList)));
            }

            // In filtered mode the keyword is always sent, as "" when the box is empty.
            datas.put("name",name);

            // Dates are sent only as a pair. One end alone is dropped.
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                datas.put("endDate",endDate);
                datas.put("startDate",startDate);

            }

        }


        HttpManager.doGet( "ideal-new-task/api/task/myIssuePage", datas, new RxCallback(getActivity(),false) {
            @Override
            public void onSuccess(RxResult response) {
                // Page one replaces the list, so a new filter never mixes with rows from the
                // previous query.
                if(currrenPage==1){
                    mList.clear();
                }
                mBean = new Gson().fromJson(response.data, MysendTaskBean.class);
                if(mBean!=null&&mBean.getRecords()!=null&&mBean.getRecords().size()>0){
                    mList.addAll(mBean.getRecords());
                }
                // Fewer than 10 records means this was the last page. For example, 7 records gives
                // true and 10 gives false. A null body leaves noMoreData false, so further loading
                // stays possible.
                boolean noMoreData = mBean != null && (mBean.getRecords() == null || mBean.getRecords().size() < 10);

                mySendTaskAdapter.notifyDataSetChanged();

                // During a load-more the footer is finished, either marked as exhausted or not.
                // Otherwise this was a page-one load, and setNoMoreData resets or sets the footer
                // state for the new query.
                if (srl.isLoading()) {
                    if (noMoreData) {
                        srl.finishLoadMoreWithNoMoreData();
                    } else {
                        srl.finishLoadMore();
                    }
                } else {
                    srl.setNoMoreData(noMoreData);
                }
            }

            @Override
            public void onError(int statuCode, String message) {
                //当前页--
                if (currrenPage != 1){
                    currrenPage--;
                }
                showToast(message);
                if (srl.isLoading()) {
                    srl.finishLoadMore();
                }
            }
        });
    }

}
