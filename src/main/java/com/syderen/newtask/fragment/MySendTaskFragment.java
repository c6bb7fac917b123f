/*
 * Shows a paged list of tasks sent by the user, with filters for receiving post, task status and
 * distribution type plus a name search. initView builds the fixed status and type option lists,
 * wires the views, and starts two setup requests: one fetches the post options and one fetches a
 * config for the adapter. Each filter change, search edit and resume resets currrenPage to 1 and
 * calls requestMySendList, which reads the shared filter fields into query parameters. Load-more
 * raises the page and appends. A request counter makes sure only the newest reply changes mList,
 * which the adapter displays.
 */
package com.syderen.newtask.fragment;

import android.content.Context;
import android.content.Intent;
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syderen.newtask.activity.TaskDetailInformationActivity;
import com.syderen.newtask.adapter.MySendTaskAdapter;
import com.syderen.newtask.entity.DistributeTaskTypeBean;
import com.syderen.newtask.entity.MySelectPostBean;
import com.syderen.newtask.entity.MySelectTypeBean;
import com.syderen.newtask.entity.MysendListBean;
import com.syderen.newtask.entity.MysendTaskBean;
import com.syderen.newtask.entity.OnlyTypeBean;
import com.syderen.newtask.entity.SendBean;
import com.syderen.newtask.entity.TaskConfig;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ViewUtils;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我发送的任务
 */
public class MySendTaskFragment extends BaseFragment implements OnLoadMoreListener {
    private RecyclerView recyclerView;
    private AppCompatTextView tv_select_post;
    private AppCompatTextView tv_select_task_type;
    private AppCompatTextView tv_send_selected_type;
    /**
     * Post filter options from the server, with a "全部" entry at index 0; stays empty until
     * requestMysendSelectTypeList gets a reply containing posts.
     */
    private List<MySelectPostBean> mDeptList = new ArrayList<>();
    /**
     * Status filter options built in initView; index 0 means no status filter and the rest carry
     * the status sent in statusQuery.
     */
    private List<OnlyTypeBean> mTypeList = new ArrayList<>();
    private List<DistributeTaskTypeBean> mDisTypeList = new ArrayList<>();
    private String departmentName;
    private String userName;
    private String postName;
    private String orgName;
    private String postId;
    /**
     * One-based page sent as currentPage: reset to 1 on any filter, search or resume, incremented
     * by load-more, and stepped back when a later page fails.
     */
    int currrenPage = 1;
    private boolean postSelected = false;
    private boolean taskTypeSelected = false;
    private boolean sendSelectedType = false;
    private MysendTaskBean mBean;
    private MySelectTypeBean mTypeBean;
    private MySendTaskAdapter mySendTaskAdapter;
    private List<MysendListBean> mList = new ArrayList<>();
    private EditText et_search_name;
    private String name = "";
    private String issueOrgName;
    private String issueDepartmentName;
    private String issuePostName;
    private String issuePostId;
    private int taskType;
    private int taskNature;
    private int assessmentMethod;
    private SmartRefreshLayout srl;
    /**
     * Sent inside statusQuery unless it is -1, in which case the parameter is left out.
     */
    private int status = -1;//全部
    /**
     * Sent as distributeTaskType unless it is -1.
     */
    private int SendStatus = -1;//全部
    /**
     * Stamped onto each list request; a reply whose stamp no longer matches is dropped, so a slow
     * reply for old filters cannot overwrite newer results.
     */
    private int mListRequestSeq = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_send, container, false);
        initView(view);
        return view;
    }

    /**
     * Builds the static option lists and wires the views; the list itself is first loaded by
     * onResume, not here.
     */
    private void initView(View view) {
        mTypeList.clear();
        OnlyTypeBean dataAll = new OnlyTypeBean();
        dataAll.setTypeName("全部");
        dataAll.setStatus(-1);
        mTypeList.add(dataAll);

        OnlyTypeBean data = new OnlyTypeBean();
        data.setTypeName("待开始");
        data.setOverdue(false);
        data.setStatus(0);
        mTypeList.add(data);

        OnlyTypeBean data2 = new OnlyTypeBean();
        data2.setTypeName("待接收");
        data2.setOverdue(true);
        data2.setStatus(1);
        mTypeList.add(data2);

        OnlyTypeBean data3 = new OnlyTypeBean();
        data3.setTypeName("待汇报");
        data3.setOverdue(false);
        data3.setStatus(2);
        mTypeList.add(data3);

        OnlyTypeBean data4 = new OnlyTypeBean();
        data4.setTypeName("待审核");
        data4.setOverdue(true);
        data4.setStatus(3);
        mTypeList.add(data4);

        // Each distribution-type entry's status becomes the distributeTaskType value; index 0 is
        // the no-filter entry.
        mDisTypeList.clear();
        DistributeTaskTypeBean dataAll2 = new DistributeTaskTypeBean();
        dataAll2.setStatus(-1);
        dataAll2.setTypeName("全部");
        mDisTypeList.add(dataAll2);

        DistributeTaskTypeBean dis1 = new DistributeTaskTypeBean();
        dis1.setStatus(1);
        dis1.setTypeName("管理任务");
        mDisTypeList.add(dis1);

        DistributeTaskTypeBean dis2 = new DistributeTaskTypeBean();
        dis2.setStatus(2);
        dis2.setTypeName("执行任务");
        mDisTypeList.add(dis2);
        srl = view.findViewById(R.id.srl);
        srl.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so paging happens only through onLoadMore.
        srl.setEnableRefresh(false);
        et_search_name = view.findViewById(R.id.et_search_name);
        et_search_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so each keystroke restarts at page 1 with the new name;
                // replies to earlier keystrokes are discarded by the request counter.
                currrenPage = 1;
                name = editable.toString();
                requestMySendList();
            }
        });
        et_search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Hides the keyboard and consumes the action for send, done and unspecified
                // actions; the search itself has already run from the text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        recyclerView = view.findViewById(R.id.recycler_view);
        // The adapter shares mList, which requestMySendList changes in place before calling
        // notifyDataSetChanged.
        mySendTaskAdapter = new MySendTaskAdapter(mList, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mySendTaskAdapter);
        mySendTaskAdapter.setOnItemClickListener(new MySendTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String taskId) {
                // Taps that ViewUtils.isFastClick flags are ignored.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                //进入详情
                Intent in = new Intent(getActivity(), TaskDetailInformationActivity.class);
                // The detail screen receives type 0 and the tapped task's id.
                in.putExtra("type", 0);
                in.putExtra("taskId", taskId);
                getActivity().startActivity(in);
            }
        });

        tv_select_post = view.findViewById(R.id.tv_select_post);
        tv_select_task_type = view.findViewById(R.id.tv_select_task_type);
        tv_send_selected_type = view.findViewById(R.id.tv_send_selected_type);
        tv_select_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes mDeptList as it is at click time; if the options request has not
                // returned, or returned no posts, the popup gets an empty list.
                showPostPopiWindow(mDeptList);
            }
        });
        tv_select_task_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the popup is open the arrow points up, highlighted if a status filter is
                // active; the popup callback then sets a down arrow.
                if (taskTypeSelected) {
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.iv_task_arrow_upp_selected);
                    tv_select_task_type.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.iv_arrow_uo_normal);
                    tv_select_task_type.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                showTaskTypeOnlyPopuWindow(mTypeList);
            }
        });
        tv_send_selected_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sendSelectedType) {
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.iv_task_arrow_upp_selected);
                    tv_send_selected_type.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.iv_arrow_uo_normal);
                    tv_send_selected_type.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                showSendTypeOnlyPopuWindow(mDisTypeList);
            }
        });
        requestMysendSelectTypeList();
        requestConfig();
    }

    /**
     * Requests config type 1 and gives its myReceiveTaskConfig section to the adapter; a failed
     * result or error only shows a toast.
     */
    private void requestConfig() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        HttpManager.doGet("ideal-new-task/api/task/get/getTaskConfig", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult r) {
                if (r.isSuccess()) {
                    TaskConfig mTaskConfig = r.getData(TaskConfig.class);
                    mySendTaskAdapter.setTaskConfig(mTaskConfig.getMyReceiveTaskConfig());
                } else {
                    showToast(r.getMessage());
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    private void showTaskTypeOnlyPopuWindow(List<OnlyTypeBean> list) {
        // Hides the keyboard before the popup appears, as every filter popup here does.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
        GLPopWindow popWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {

            @Override
            public void callback(int position) {
                currrenPage = 1;
                if (position == 0) {
                    // Index 0 is "全部": clears the status filter and restores the plain arrow.
                    status = -1;
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.iv_arrow_down_normal);
                    taskTypeSelected = false;
                    tv_select_task_type.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    // Any other index copies that option's status, e.g. picking 待汇报 at index 3
                    // sets status to 2, which requestMySendList then puts into statusQuery.
                    OnlyTypeBean mBean = list.get(position);
                    status = mBean.getStatus();
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.iv_task_arrow_down_selected);
                    taskTypeSelected = true;
                    tv_select_task_type.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                requestMySendList();
            }
        });
        // The popup is shown, anchored to the decor view, only while the fragment has an activity.
        if (getActivity() != null)
            popWindow.showPopupWindow(getActivity().getWindow().getDecorView());
    }

    private void showSendTypeOnlyPopuWindow(List<DistributeTaskTypeBean> list) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
        GLPopWindow popWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {

            @Override
            public void callback(int position) {
                currrenPage = 1;
                if (position == 0) {
                    SendStatus = -1;
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.iv_arrow_down_normal);
                    sendSelectedType = false;
                    tv_send_selected_type.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    // E.g. index 2, 执行任务, sets SendStatus to 2, sent as distributeTaskType.
                    DistributeTaskTypeBean mBean = list.get(position);
                    SendStatus = mBean.getStatus();
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.iv_task_arrow_down_selected);
                    sendSelectedType = true;
                    tv_send_selected_type.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                requestMySendList();
            }
        });
        if (getActivity() != null)
            popWindow.showPopupWindow(getActivity().getWindow().getDecorView());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page; if that request fails, onError steps the page back so the next
        // load-more asks for the same page again.
        currrenPage++;
        requestMySendList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from page 1, and this is also the first list load
        // after initView.
        currrenPage = 1;
        requestMySendList();
    }

    private void requestMysendSelectTypeList() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        // Fetches the post filter options and rebuilds mDeptList from the reply.
        HttpManager.doGet("ideal-new-task/api/task/myIssueSearchParam", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult r) {
                mDeptList.clear();
                mTypeBean = new Gson().fromJson(r.data, MySelectTypeBean.class);
                // The "全部" entry is added only when at least one post came back; otherwise
                // mDeptList stays empty.
                if (mTypeBean != null && mTypeBean.getReceivePostList() != null && mTypeBean.getReceivePostList().size() > 0) {
                    mDeptList.addAll(mTypeBean.getReceivePostList());
                    MySelectPostBean dataAll = new MySelectPostBean();
                    dataAll.setUserName("全部");
                    dataAll.setPostName("全部");
                    dataAll.setOrgName("全部");
                    dataAll.setDepartmentName("全部");

                    mDeptList.add(0, dataAll);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    private void showPostPopiWindow(List<MySelectPostBean> postList) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
        GLPopWindow popWindow = new GLPopWindow(getActivity(), postList, new GLPopAdapter.GLPopCallback() {

            @Override
            public void callback(int position) {
                currrenPage = 1;
                // Index 0 blanks all post fields; since requestMySendList tests orgName for
                // emptiness, the post parameters are then left out.
                if (position == 0) {
                    orgName = "";
                    departmentName = "";
                    postName = "";
                    userName = "";
                    postId = "";
                    postSelected = false;
                } else {
                    postSelected = true;
                    // Any other row copies its org, department, post, user name and post id into
                    // the fields the list request reads.
                    orgName = postList.get(position).getOrgName();
                    departmentName = postList.get(position).getDepartmentName();
                    postName = postList.get(position).getPostName();
                    userName = postList.get(position).getUserName();
                    postId = postList.get(position).getPostId();
                }
                requestMySendList();
            }
        });
        if (getActivity() != null)
            popWindow.showPopupWindow(getActivity().getWindow().getDecorView());
    }

    /**
     * Builds the query from the current filter fields with page size 10 and type 0; each filter
     * group is added only when its key field is set.
     */
    private void requestMySendList() {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currrenPage);
        params.put("pageSize", 10);
        params.put("type", 0);
        // The issue* group is sent together and only when issueOrgName is non-empty; the post
        // group likewise depends on orgName, and the task-type group on taskType being non-zero.
        if (!TextUtils.isEmpty(issueOrgName)) {
            params.put("issueOrgName", issueOrgName);
            params.put("issueDepartmentName", issueDepartmentName);
            params.put("issuePostName", issuePostName);
            params.put("issuePostId", issuePostId);
        }
        if (!TextUtils.isEmpty(orgName)) {
            params.put("orgName", orgName);
            params.put("departmentName", departmentName);
            params.put("postName", postName);
            params.put("userName", userName);
            params.put("postId", postId);
        }
        if (taskType != 0) {
            params.put("taskType", taskType);
            params.put("taskNature", taskNature);
            params.put("assessmentMethod", assessmentMethod);
        }
        if (status != -1) {
            List<SendBean> sendList = new ArrayList<>();
            SendBean mBean = new SendBean();
            mBean.setStatus("" + status);
            sendList.add(mBean);
            // The status goes as a one-element JSON array of SendBean with the status as text,
            // then percent-encoded with Uri.encode.
            params.put("statusQuery", Uri.encode(GsonUtil.buildGson().toJson(sendList)));
        }
        if (SendStatus != -1) {
            params.put("distributeTaskType", SendStatus);
        }
        // Always sent; an empty string when there is no search text.
        params.put("name", name);
        // Captured per request so both callbacks can tell whether a newer request has started
        // since this one.
        final int seq = ++mListRequestSeq;
        HttpManager.doGet("ideal-new-task//api/task/myIssuePageNew", params, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult r) {

                if (seq != mListRequestSeq) {
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (currrenPage == 1) {
                    mList.clear();
                }
                mBean = new Gson().fromJson(r.data, MysendTaskBean.class);
                if (mBean != null && mBean.getRecords() != null && mBean.getRecords().size() > 0) {
                    mList.addAll(mBean.getRecords());
                    // drop later entries whose taskId already appears earlier in the list
                    for (int i = 0; i < mList.size() - 1; i++) {
                        // j runs downward so a removal does not shift indices still to be checked;
                        // e.g. ids [A,B,A,C,B]: i=0 removes index 2 giving [A,B,C,B], then i=1
                        // removes index 3 giving [A,B,C].
                        for (int j = mList.size() - 1; j > i; j--) {
                            if (TextUtils.equals(mList.get(j).getTaskId(), mList.get(i).getTaskId())) {
                                mList.remove(j);
                            }
                        }
                    }
                }
                // Notifies even when no records came back, so a cleared page 1 shows as empty.
                mySendTaskAdapter.notifyDataSetChanged();
                // Filter and search reloads do not start a load-more, so finishLoadMore is called
                // only when one is in progress.
                if (srl.isLoading())
                    srl.finishLoadMore();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Only the newest request steps back a page, e.g. a failed page 3 sets currrenPage
                // back to 2; page 1 is never decremented below its start.
                if (seq == mListRequestSeq && currrenPage != 1) {
                    currrenPage--;
                }
                showToast(errMsg);
                if (srl.isLoading())
                    srl.finishLoadMore();
            }
        });
    }

}
