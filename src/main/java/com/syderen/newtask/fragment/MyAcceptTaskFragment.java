/*
 * Shows a paged list of tasks the user has received, filtered by an issuing post, a receiving
 * post, a task type and a name typed in a search box. On creation it loads the three filter option
 * lists. Each resume reloads page 1 and the task configuration. Load-more, search text changes and
 * filter picks all go through requestMySendList, which works from shared fields: the page counter,
 * the mode flag and the filter values. Replies fill one list that the adapter was given at setup,
 * and each reply ends with notifyDataSetChanged.
 */
package com.syderen.newtask.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syderen.newtask.activity.TaskDetailInformationActivity;
import com.syderen.newtask.adapter.MySendTaskAdapter;
import com.syderen.newtask.entity.MySelectOrgBean;
import com.syderen.newtask.entity.MySelectPostBean;
import com.syderen.newtask.entity.MySelectTaskTypeBean;
import com.syderen.newtask.entity.MySelectTypeBean;
import com.syderen.newtask.entity.MysendListBean;
import com.syderen.newtask.entity.MysendTaskBean;
import com.syderen.newtask.entity.TaskConfig;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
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
 * Registered with the refresh layout as its load-more listener; pull-to-refresh is turned off, so
 * paging forward is the only gesture this layout handles.
 */
public class MyAcceptTaskFragment extends BaseFragment implements OnLoadMoreListener {

    private RecyclerView recyclerView;
    private MySendTaskAdapter mySendTaskAdapter;
    private MysendTaskBean mBean;
    private SmartRefreshLayout srl;
    /**
     * Search text copied from the box on every change; it is sent as the "name" parameter only in
     * filtered mode, and it is also the value that stale replies are checked against.
     */
    private String name = "";

    /**
     * Request mode: 1 sends only paging parameters, 2 also sends every active filter and the name.
     * The search box and the three filter pickers set it to 2, and nothing here sets it back to 1.
     */
    int sendType = 1;
    private AppCompatTextView tv_select_org, tv_select_post, tv_select_task_type;
    private List<MySelectOrgBean> mOrgList = new ArrayList<>(); // 筛选 单位 list
    private List<MySelectPostBean> mDeptList = new ArrayList<>();// 筛选 部室 list
    private List<MySelectTaskTypeBean> mTaskTypeList = new ArrayList<>(); // 筛选 任务事项
    /**
     * Parsed reply of the filter-option request, kept after its three lists have been copied into
     * the fields above.
     */
    private MySelectTypeBean mTypeBean;
    private boolean orgSelected = false;
    private String selectedOrg, selectedPost, selectedTaskType;
    /**
     * Page requested next; starts at 1, is raised by onLoadMore and is reset to 1 by resume,
     * search and filter changes.
     */
    int currrenPage = 1; // 页码 默认第一页

    private boolean postSelected = false;
    private boolean taskTypeSelected = false;
    /**
     * Together with the next two fields this is the task-type filter; all three are sent only when
     * taskType is non-zero, so 0 means no task-type filter.
     */
    private int taskType;
    private int taskNature;
    private int assessmentMethod;
    /**
     * The receiving-post filter values up to postId below; they are sent only when orgName is
     * non-empty.
     */
    private String orgName;
    private String departmentName;
    private String postName;
    private String userName;
    private String postId;
    /**
     * The issuing-post filter values down to issueDepartmentName; they are sent only when
     * issueOrgName is non-empty.
     */
    private String issuePostName;
    private String issuePostId;
    private String issueOrgName;
    private String issueDepartmentName;
    private EditText et_search_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_accept, container, false);
        // Views must be set up before any request starts, because the reply handlers use the
        // adapter and the refresh layout.
        initView(view);
        requestMysendSelectTypeList();
        return view;
    }

    private void initView(View view) {
        srl = view.findViewById(R.id.srl);
        srl.setOnLoadMoreListener(this);
        // Loading is driven by onResume and the filters instead of pull-to-refresh.
        srl.setEnableRefresh(false);
        et_search_name = (EditText) view.findViewById(R.id.et_search_name);
        et_search_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke, so each change resets to page 1 and sends its own
                // filtered request; replies for older text are dropped in requestMySendList.
                sendType = 2;
                name = s.toString();
                currrenPage = 1;
                requestMySendList(sendType);
            }
        });
        et_search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // UNSPECIFIED is included so the plain Enter key also hides the keyboard;
                // returning true consumes the action and nothing else happens.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    //收起键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        recyclerView = view.findViewById(R.id.recycler_view);
        // mList is declared further down, but field initializers run when the object is built, so
        // the list here is already non-null.
        mySendTaskAdapter = new MySendTaskAdapter(mList, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mySendTaskAdapter);
        mySendTaskAdapter.setOnItemClickListener(new MySendTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String taskId) {
                Intent intent = new Intent(getActivity(), TaskDetailInformationActivity.class);
                // The extras tell the detail screen to use the received-task detail request and to
                // show the status-change buttons.
                intent.putExtra("type", 1); // 标识 我接收的 任务 详情 接口
                intent.putExtra("taskId", taskId);
                intent.putExtra("isShowButton", true); // 控制状态变更按钮
                getActivity().startActivity(intent);
            }
        });
        tv_select_org = view.findViewById(R.id.tv_select_org);
        tv_select_post = view.findViewById(R.id.tv_select_post);
        tv_select_task_type = view.findViewById(R.id.tv_select_task_type);
        // 筛选 单位
        tv_select_org.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker gets the list as it stands when clicked; before the option request
                // returns, that list is empty.
                showOrgPopuWindow(mOrgList);
            }
        });
        // 筛选 部室
        tv_select_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPostPopiWindow(mDeptList);
            }
        });
        // 筛选 任务事项
        tv_select_task_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTaskTypePopiWindow(mTaskTypeList);
            }
        });
    }

    /**
     * Rows shown by the adapter; each reply either clears and refills it (page 1) or appends to it
     * with duplicates removed (later pages).
     */
    private List<MysendListBean> mList = new ArrayList<>();

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Optimistic increment; onError in requestMySendList steps it back if the page fails, so a
        // retry asks for the same page.
        currrenPage++;
        requestMySendList(sendType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs when returning from the detail screen, so changed task states show up,
        // starting again from the first page.
        currrenPage = 1;
        requestMySendList(sendType);
        requestConfig();
    }

    /**
     * Fetches the display configuration with type 2 and gives its received-task part to the
     * adapter; a failed or rejected reply only shows a toast.
     */
    private void requestConfig() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        HttpManager.doGet("ideal-new-task/api/task/get/getTaskConfig", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    TaskConfig data = result.getData(TaskConfig.class);
                    mySendTaskAdapter.setTaskConfig(data.getMyReceiveTaskConfig());
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    /**
     * 获取选择筛选 列表
     */
    private void requestMysendSelectTypeList() {
        // Filter options are requested with type 0, once per view creation.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        HttpManager.doGet("ideal-new-task/api/task/myReceiveSearchParam", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                // Clearing first keeps the lists from filling up twice if this reply is delivered
                // again.
                mOrgList.clear(); // 清空列表
                mDeptList.clear();
                mTaskTypeList.clear();
                Gson gson = new Gson();
                mTypeBean = gson.fromJson(result.data, MySelectTypeBean.class);
                // The "全部" (all) entry goes at index 0 only when the server list is non-empty, so
                // the pickers treat position 0 as "no filter"; an empty server list leaves the
                // picker with no entries.
                if (mTypeBean.getIssuePostList() != null && mTypeBean.getIssuePostList().size() > 0) {
                    mOrgList.addAll(mTypeBean.getIssuePostList());
                    MySelectOrgBean bean = new MySelectOrgBean();
                    bean.setIssueDepartmentName("全部");
                    bean.setIssueOrgName("全部");
                    mOrgList.add(0, bean);
                }
                if (mTypeBean.getReceivePostList() != null && mTypeBean.getReceivePostList().size() > 0) {
                    mDeptList.addAll(mTypeBean.getReceivePostList());
                    MySelectPostBean bean = new MySelectPostBean();
                    bean.setUserName("全部");
                    bean.setPostName("全部");
                    bean.setDepartmentName("全部");
                    mDeptList.add(0, bean);
                }
                if (mTypeBean.getTaskTypeList() != null && mTypeBean.getTaskTypeList().size() > 0) {
                    mTaskTypeList.addAll(mTypeBean.getTaskTypeList());
                    MySelectTaskTypeBean bean = new MySelectTaskTypeBean();
                    bean.setTaskTypeName("全部");
                    bean.setTaskNatureDesc("全部");
                    bean.setAssessmentMethodDesc("全部");
                    mTaskTypeList.add(0, bean);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    /**
     * The callback position indexes the same list that was shown, where 0 is the "全部" entry; other
     * positions copy that entry's four issue fields and swap the arrow icon to the selected one.
     */
    private void showOrgPopuWindow(List<MySelectOrgBean> mList) {
        //收起键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
        GLPopWindow mPopWindow = new GLPopWindow(getActivity(), mList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                sendType = 2;
                currrenPage = 1;
                // Clearing issueOrgName to an empty string is what keeps the whole issue group out
                // of the next request.
                if (position == 0) { // "全部"时 清空筛选条件
                    issueOrgName="";
                    issueDepartmentName="";
                    issuePostName="";
                    issuePostId="";
                    // 重置点击效果
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.iv_arrow_down_normal);
                    orgSelected = false;
                    // 倒三角
                    tv_select_org.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.iv_task_arrow_down_selected);
                    orgSelected = true;
                    // 倒三角
                    tv_select_org.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    issueOrgName = mList.get(position).getIssueOrgName();
                    issueDepartmentName = mList.get(position).getIssueDepartmentName();
                    issuePostName = mList.get(position).getIssuePostName();
                    issuePostId = mList.get(position).getIssuePostId();
                }
                requestMySendList(sendType);
            }
        });
        // The window is shown only while the fragment still has an activity, though the keyboard
        // lookup above already uses getActivity().
        if (getActivity() != null) {
            mPopWindow.showPopupWindow(getActivity().getWindow().getDecorView());
        }
    }

    private void showPostPopiWindow(List<MySelectPostBean> mList) {
        //收起键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
        GLPopWindow mPopWindow = new GLPopWindow(getActivity(), mList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                sendType = 2;
                currrenPage = 1;
                // An empty orgName turns off the whole receiving-post group in requestMySendList.
                if (position == 0) { // "全部"时 清空筛选条件
                    orgName = "";
                    departmentName = "";
                    postName = "";
                    userName = "";
                    postId = "";
                    postSelected = false;
                } else {
                    postSelected = true;
                    orgName = mList.get(position).getOrgName();
                    departmentName = mList.get(position).getDepartmentName();
                    postName = mList.get(position).getPostName();
                    userName = mList.get(position).getUserName();
                    postId = mList.get(position).getPostId();
                }
                requestMySendList(sendType);
            }
        });
        if (getActivity() != null) {
            mPopWindow.showPopupWindow(getActivity().getWindow().getDecorView());
        }
    }

    private void showTaskTypePopiWindow(List<MySelectTaskTypeBean> mList) {
        //收起键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
        GLPopWindow mPopWindow = new GLPopWindow(getActivity(), mList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                sendType = 2;
                currrenPage = 1;
                if (position == 0) { // "全部"时 清空筛选条件
                    // Setting taskType to 0 is what turns off the task-type filter; the other two
                    // values are sent only alongside it.
                    taskType = 0;
                    taskNature = 0;
                    assessmentMethod = 0;
                    taskTypeSelected = false;
                } else {
                    taskTypeSelected = true;
                    taskType = mList.get(position).getTaskType();
                    taskNature = mList.get(position).getTaskNature();
                    assessmentMethod = mList.get(position).getAssessmentMethod();
                }
                requestMySendList(sendType);
            }
        });
        if (getActivity() != null) {
            mPopWindow.showPopupWindow(getActivity().getWindow().getDecorView());
        }
    }

    /**
     * The type argument only chooses which parameters are built. Both modes send page, pageSize 10
     * and type 0, and the reply handler reads the shared page counter, not a copy taken when the
     * request was made.
     */
    private void requestMySendList(int type) {
        Map<String, Object> params = new HashMap<>();
        if (type == 1) {
            params.put("currentPage", currrenPage);
            params.put("pageSize", 10);
            params.put("type", 0); // 默认0
        } else {
            params.put("currentPage", currrenPage);
            params.put("pageSize", 10);
            params.put("type", 0); // 默认0
            // Each filter group is sent as a whole, gated by a single field: issueOrgName, orgName
            // or taskType.
            if (!TextUtils.isEmpty(issueOrgName)) { // 筛选条件 单位
                params.put("issueOrgName", issueOrgName);
                params.put("issueDepartmentName", issueDepartmentName);
                params.put("issuePostName", issuePostName);
                params.put("issuePostId", issuePostId);
            }
            if (!TextUtils.isEmpty(orgName)) { // 筛选条件 部室
                params.put("orgName", orgName);
                params.put("departmentName", departmentName);
                params.put("postName", postName);
                params.put("userName", userName);
                params.put("postId", postId);
            }
            if(taskType != 0){ // 筛选条件 任务事项
                params.put("taskType", taskType);
                params.put("taskNature", taskNature);
                params.put("assessmentMethod", assessmentMethod);
            }
            // In filtered mode name is always sent, even when it is empty.
            params.put("name", name); // 筛选条件
        }
        // Captures the search text this request was built with. Example: typing "a" then "ab"
        // sends two requests; if the "a" reply arrives after name has become "ab", it is ignored.
        final String requestName = name;
        HttpManager.doGet("ideal-new-task/api/task/myReceivePageNew", params, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult result) {
                // A dropped stale reply also skips finishLoadMore below.
                if (!TextUtils.equals(requestName, name)) {
                    return;
                }
                // Page 1 replaces the rows; it is cleared even when the reply has no records, so
                // an empty result empties the list.
                if (currrenPage == 1) { // 第一页时清空数据
                    mList.clear();
                }
                Gson gson = new Gson();
                mBean = gson.fromJson(result.data, MysendTaskBean.class);
                // Later pages are appended and then checked for repeats by taskId.
                if (mBean != null && mBean.getRecords() != null && mBean.getRecords().size() > 0) {
                    if (currrenPage != 1) {
                        List<MysendListBean> mysendTaskBeans = mBean.getRecords(); // 分页 后 新data
                        mList.addAll(mysendTaskBeans);
                        // For each row i, scanning from the end toward i removes later rows with
                        // the same taskId, so the first one is kept. Example: [A,B] plus page 2
                        // [B,C] gives [A,B,B,C]; at i=1 the B at index 2 is removed, leaving
                        // [A,B,C].
                        for (int i = 0; i < mList.size() - 1; i++) {
                            for (int j = mList.size() - 1; j > i; j--) { // 逆序
                                // taskId 相同 删除列表下标为 j 对象
                                if (TextUtils.equals(mList.get(j).getTaskId(), mList.get(i).getTaskId())) {
                                    mList.remove(j);
                                }
                            }
                        }
                    } else {
                        mList.addAll(mBean.getRecords());
                    }
                }
                // Runs for empty replies too, so the cleared page-1 state is drawn.
                mySendTaskAdapter.notifyDataSetChanged();
                // Only ends the load-more spinner if one is running, because page-1 requests also
                // arrive here.
                if (srl.isLoading()) {
                    srl.finishLoadMore();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Undoes the increment from onLoadMore. Example: if page 3 fails, the counter goes
                // back to 2 and the next load-more asks for 3 again; page 1 is never lowered to 0.
                if (currrenPage != 1) {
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
