/*
 * Shows the user's task drafts in a list that can be narrowed by organisation, department post,
 * task type and a name search, and opens a draft for editing on tap. Each onResume clears the
 * lists and sends two GET requests: one for the draft list, and one for the task pool config that
 * the adapter receives. The draft response replaces mDraftsList and filterList, reapplies the
 * current filters through filterForList, and rebuilds the three popup option lists with a leading
 * "全部" entry. Every filter change, from a popup or from typing, calls filterForList, which refills
 * filterList from mDraftsList and refreshes the adapter.
 */
package com.syderen.newtask.fragment;

import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syderen.newtask.adapter.DraftsListAdapter;
import com.syderen.newtask.entity.DraftsListBean;
import com.syderen.newtask.entity.DraftsOrgSelectBean;
import com.syderen.newtask.entity.DraftsSelectPostBean;
import com.syderen.newtask.entity.DraftsSelectTaskTypeBean;
import com.syderen.newtask.entity.MyTaskPoolConfig;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DraftsFragment extends BaseFragment {
    /**
     * Unfiltered drafts from the last response; filterForList only reads this list and never
     * changes it.
     */
    private List<DraftsListBean> mDraftsList = new ArrayList<>();//原数据
    /**
     * Drafts currently shown; after the first response the adapter is bound to this list, so item
     * positions index into it.
     */
    private List<DraftsListBean> filterList = new ArrayList<>();//过滤后的数据
    private EditText et_search_name;
    /**
     * Current search text; it starts null, and TextUtils.isEmpty treats null and empty alike as no
     * name filter.
     */
    private String name;//名称
    private RecyclerView recyclerView;
    private DraftsListAdapter mAdapter;
    private AppCompatTextView tv_select_org;
    private AppCompatTextView tv_select_post;//选择部门岗位
    private AppCompatTextView tv_select_task_type;

    /**
     * Set when a task type other than the first option is chosen; it only decides which arrow icon
     * is shown, while filtering reads taskTypeShowName.
     */
    private boolean taskTypeSelected = false;
    /**
     * Show name of the chosen task type; the empty string turns that filter stage off.
     */
    private String taskTypeShowName = "";

    /**
     * Same role as taskTypeSelected, for the post filter.
     */
    private boolean postSelected = false;//部门
    private String postShowName = "";//部门全称名称


    /**
     * Popup options built from the loaded drafts; after a non-empty response each of the three
     * lists starts with a "全部" entry at index 0.
     */
    private List<DraftsOrgSelectBean> mOrgList = new ArrayList<>();
    private List<DraftsSelectPostBean> mDeptList = new ArrayList<>();
    private List<DraftsSelectTaskTypeBean> mTaskTypeList = new ArrayList<>();
    /**
     * Same role as taskTypeSelected, for the org filter.
     */
    private boolean orgSelected = false;
    private String orgShowName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drafts, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        //名称
        et_search_name = view.findViewById(R.id.et_search_name);
        // Filtering runs on every edit rather than on submit, so the list follows each keystroke.
        et_search_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                name = editable.toString();
                filterForList();
            }
        });
        //监听回车确认
        et_search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED has the same value, 0, as IME_NULL, which Enter key
                // events report. These actions only hide the keyboard and are consumed by
                // returning true, since afterTextChanged has already filtered the list.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    //隐藏键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
                    return true;
                }
                // Any other action is left to the default handling.
                return false;
            }
        });
        //适配器
        mAdapter = new DraftsListAdapter();
        // Binds the empty initial list; requestMySendList later rebinds the adapter to filterList.
        mAdapter.setNewInstance(mDraftsList);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position is read from filterList, the list bound to the adapter once drafts have
                // loaded; type 3 and the draft's id are passed to the task creation route.
                ARouter.getInstance()
                        .build("/gwyattend/activity_task_create_new")
                        .withInt("type",3)
                        .withString("DRAFT_ID",filterList.get(position).getId())
                        .navigation(getActivity());
            }
        });
        //最上面筛选
        tv_select_org = view.findViewById(R.id.tv_select_org);
        tv_select_post = view.findViewById(R.id.tv_select_post);
        tv_select_task_type = view.findViewById(R.id.tv_select_task_type);
        tv_select_org.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the popup opens, the arrow switches to an up icon, selected or normal
                // depending on whether an org filter is active; the popup callback later sets a
                // down icon.
                if (orgSelected) {
                    Drawable drawableUp = getActivity().getResources().getDrawable(R.drawable.iv_task_arrow_upp_selected);
                    tv_select_org.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
                } else {
                    Drawable drawableNormal = getActivity().getResources().getDrawable(R.drawable.iv_arrow_uo_normal);
                    tv_select_org.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNormal, null);
                }
                showOrgPopuWindow(mOrgList);
            }
        });
        tv_select_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same arrow handling as the org view, driven by postSelected.
                if (postSelected) {
                    Drawable drawableUp = getActivity().getResources().getDrawable(R.drawable.iv_task_arrow_upp_selected);
                    tv_select_post.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
                } else {
                    Drawable drawableNormal = getActivity().getResources().getDrawable(R.drawable.iv_arrow_uo_normal);
                    tv_select_post.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNormal, null);
                }
                showPostPopiWindow(mDeptList);
            }
        });
        tv_select_task_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same arrow handling as the org view, driven by taskTypeSelected.
                if (taskTypeSelected) {
                    Drawable drawableUp = getActivity().getResources().getDrawable(R.drawable.iv_task_arrow_upp_selected);
                    tv_select_task_type.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
                } else {
                    Drawable drawableNormal = getActivity().getResources().getDrawable(R.drawable.iv_arrow_uo_normal);
                    tv_select_task_type.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNormal, null);
                }
                showTaskTypePopiWindow(mTaskTypeList);
            }
        });
    }

    /**
     * 重新加载草稿列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clears the lists before the request so drafts from the previous visit are not shown
        // while loading; the chosen filters and search text are kept and reapplied when the new
        // list arrives.
        mDraftsList.clear();
        filterList.clear();
        mAdapter.notifyDataSetChanged();
        //请求列表
        requestMySendList();
        //请求我收到的配置
        requestMyConfig();
    }

    /**
     * 获取我收到的配置
     */
    private void requestMyConfig() {
        // type 1 is the only query parameter; on success the adapter receives only the
        // receive-task-pool part of the returned config.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        HttpManager.doGet("ideal-new-task/api/task/get/getTaskPoolConfig", map, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(final RxResult result) {
                if (result.isSuccess()) {
                    MyTaskPoolConfig bean = result.getData(MyTaskPoolConfig.class);
                    mAdapter.setTaskConfig(bean.getMyReceiveTaskPoolConfig());
                } else {
                    // A non-success result does not touch the adapter's config; it only shows the
                    // server message.
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(final int tag, String message) {
                showToast(message);
            }
        });
    }

    //显示机构筛选
    private void showOrgPopuWindow(List<DraftsOrgSelectBean> list) {
        // The search keyboard is hidden before the popup is anchored to the org view.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
        GLPopWindow glPopWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int pos) {
                // Index 0 is the "全部" entry that requestMySendList inserts, so choosing it clears
                // the org filter and resets the arrow. Any other index stores that option's show
                // name, which filterForList then compares exactly.
                if (pos == 0) {
                    orgShowName = "";
                    Drawable drawableNormal = getActivity().getResources().getDrawable(R.drawable.iv_arrow_down_normal);
                    orgSelected = false;
                    tv_select_org.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNormal, null);
                } else {
                    orgShowName = list.get(pos).getShowName();
                    Drawable drawableDown = getActivity().getResources().getDrawable(R.drawable.iv_task_arrow_down_selected);
                    orgSelected = true;
                    tv_select_org.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null);
                }
                //过滤
                filterForList();
            }
        });
        glPopWindow.showPopupWindow(tv_select_org);
    }

    /**
     * 过滤数据
     */
    private void filterForList() {
        // Rebuilds filterList in place, keeping the same list object the adapter holds. It passes
        // mDraftsList through four stages in order: org, post, task type, name. Each stage takes
        // the previous stage's output and passes everything through when its criterion is empty,
        // so with no filters set filterList ends up equal to mDraftsList.
        filterList.clear();
        //过滤机构
        List<DraftsListBean> list1 = new ArrayList<>();
        if (!TextUtils.isEmpty(orgShowName)) {
            //机构过滤不为空，则取出来符合的数据
            for (DraftsListBean bean : mDraftsList) {
                String issuePostName = bean.getIssuePostName();
                String orgName = bean.getOrgName();
                String issueDepartmentName = bean.getIssueDepartmentName();
                // This loop-local name hides the search field. A draft matches only when this
                // composed string equals the chosen option's show name exactly; e.g. org A,
                // department B, post C gives 【A】B-C.
                String name = "【" + orgName + "】" + issueDepartmentName + "-" + issuePostName;
                if (TextUtils.equals(orgShowName, name)) {
                    list1.add(bean);
                }
            }
        } else {
            //若机构过滤为空，则直接显示所有数据
            list1.addAll(mDraftsList);
        }
        //过滤部门岗位
        List<DraftsListBean> list2 = new ArrayList<>();
        if (!TextUtils.isEmpty(postShowName)) {
            //部门过滤不为空，则取出来符合的数据
            for (DraftsListBean bean : list1) {
                String postName = "";
                String userName = "";
                // Only the first post user counts. With none, postName and userName stay empty, so
                // org A and department B give 【A】B-() and such a draft matches only an option with
                // that exact text.
                if (bean.getPostUsers()!=null&&bean.getPostUsers().size() > 0) {
                    userName = bean.getPostUsers().get(0).getUserName();
                    postName = bean.getPostUsers().get(0).getPostName();
                }
                String orgName = bean.getOrgName();
                String issueDepartmentName = bean.getIssueDepartmentName();
                String name = "【" + orgName + "】" + issueDepartmentName + "-" + postName + "(" + userName + ")";
                if (TextUtils.equals(postShowName, name)) {
                    list2.add(bean);
                }
            }
        } else {
            //若部门过滤为空，则直接显示上一步过滤结果
            list2.addAll(list1);
        }
        //过滤类型
        List<DraftsListBean> list3 = new ArrayList<>();
        if (!TextUtils.isEmpty(taskTypeShowName)) {
            for (DraftsListBean bean : list2) {
                String taskNatureDesc = bean.getTaskNatureDesc();
                String assessmentMethodDesc = bean.getAssessmentMethodDesc();
                // e.g. nature X and assessment Y are compared as X-Y.
                String name = taskNatureDesc + "-" + assessmentMethodDesc;
                if (TextUtils.equals(taskTypeShowName, name)) {
                    list3.add(bean);
                }
            }
        } else {
            //若类型过滤为空，则直接显示上一步过滤结果
            list3.addAll(list2);
        }
        //过滤名称
        List<DraftsListBean> list4 = new ArrayList<>();
        // Here name is the search field, since the loop-local names above are out of scope;
        // matching is a plain case-sensitive substring test on each draft's name.
        if (!TextUtils.isEmpty(name)) {
            for (DraftsListBean bean : list3) {
                if (bean.getName().contains(name)) {
                    list4.add(bean);
                }
            }
        } else {
            //若名称为空，则直接显示上一步过滤结果
            list4.addAll(list3);
        }
        // filterList was cleared at the start of this method and is refilled here;
        // notifyDataSetChanged then redraws the whole list.
        filterList.addAll(list4);
        mAdapter.notifyDataSetChanged();
    }

    //显示部门岗位筛选
    private void showPostPopiWindow(List<DraftsSelectPostBean> list) {
        // The search keyboard is hidden before the popup is anchored to the post view.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
        GLPopWindow glPopWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int pos) {
                // Index 0 is the "全部" entry, so choosing it clears the post filter; any other
                // index stores that option's show name for the exact comparison in filterForList.
                if (pos == 0) {
                    postShowName = "";
                    Drawable drawableNormal = getActivity().getResources().getDrawable(R.drawable.iv_arrow_down_normal);
                    postSelected = false;
                    tv_select_post.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNormal, null);
                } else {
                    postShowName = list.get(pos).getShowName();
                    Drawable drawableDown = getActivity().getResources().getDrawable(R.drawable.iv_task_arrow_down_selected);
                    postSelected = true;
                    tv_select_post.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null);
                }
                //过滤
                filterForList();
            }
        });
        glPopWindow.showPopupWindow(tv_select_post);
    }

    //显示类型筛选
    private void showTaskTypePopiWindow(List<DraftsSelectTaskTypeBean> list) {
        // The search keyboard is hidden before the popup is anchored to the task type view.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et_search_name.getWindowToken(), 0);
        GLPopWindow glPopWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int pos) {
                // Index 0 is the "全部" entry, so choosing it clears the task type filter; any other
                // index stores that option's show name for the X-Y comparison in filterForList.
                if (pos == 0) {
                    taskTypeShowName = "";
                    Drawable drawableNormal = getActivity().getResources().getDrawable(R.drawable.iv_arrow_down_normal);
                    taskTypeSelected = false;
                    tv_select_task_type.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNormal, null);
                } else {
                    taskTypeShowName = list.get(pos).getShowName();
                    Drawable drawableDown = getActivity().getResources().getDrawable(R.drawable.iv_task_arrow_down_selected);
                    taskTypeSelected = true;
                    tv_select_task_type.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null);
                }
                //过滤
                filterForList();
            }
        });
        glPopWindow.showPopupWindow(tv_select_task_type);
    }

    /**
     * 请求我的草稿
     */
    private void requestMySendList() {
        Map<String, Object> map = new HashMap<>();
        HttpManager.doGet("ideal-new-task/api/task/getTaskDraftList", map, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult mResult) {
                // Each field gets the result of its own getList call, so mDraftsList stays the
                // unfiltered source while filterList becomes the adapter's data.
                mDraftsList = mResult.getList(DraftsListBean[].class);
                filterList = mResult.getList(DraftsListBean[].class);
                // The option lists are emptied on every response; if the response holds no drafts
                // they stay empty, without a "全部" entry.
                mOrgList.clear();
                mDeptList.clear();
                mTaskTypeList.clear();
                // The adapter is rebound to filterList, which is why item clicks read filterList
                // by position.
                mAdapter.setNewInstance(filterList);
                mAdapter.notifyDataSetChanged();

                //初始化筛选列表
                if (null != mDraftsList && mDraftsList.size() > 0) {
                    //按当前筛选条件重新过滤
                    filterForList();
                    // filterForList has just narrowed filterList by the filters kept from before.
                    // Each draft now adds one option per filter whose required fields are all
                    // non-empty, so one draft can add up to three options; duplicates are removed
                    // below.
                    for (int i = 0; i < mDraftsList.size(); i++) {
                        if (!TextUtils.isEmpty(mDraftsList.get(i).getOrgName())
                                && !TextUtils.isEmpty(mDraftsList.get(i).getIssueDepartmentName())
                                && !TextUtils.isEmpty(mDraftsList.get(i).getIssuePostName())
                        ) {
                            DraftsOrgSelectBean bean = new DraftsOrgSelectBean();
                            bean.setOrgName(mDraftsList.get(i).getOrgName());
                            bean.setIssueDepartmentName(mDraftsList.get(i).getIssueDepartmentName());
                            bean.setIssuePostName(mDraftsList.get(i).getIssuePostName());
                            mOrgList.add(bean);
                        }
                        // Post options use only the first post user, the same one the post stage
                        // of filterForList reads.
                        if (!TextUtils.isEmpty(mDraftsList.get(i).getOrgName())
                                && !TextUtils.isEmpty(mDraftsList.get(i).getIssueDepartmentName())
                                && null != mDraftsList.get(i).getPostUsers()
                                && mDraftsList.get(i).getPostUsers().size() > 0
                                && !TextUtils.isEmpty(mDraftsList.get(i).getPostUsers().get(0).getPostName())
                                && !TextUtils.isEmpty(mDraftsList.get(i).getPostUsers().get(0).getUserName())
                        ) {
                            DraftsSelectPostBean bean = new DraftsSelectPostBean();
                            bean.setOrgName(mDraftsList.get(i).getOrgName());
                            bean.setIssueDepartmentName(mDraftsList.get(i).getIssueDepartmentName());
                            bean.setPostName(mDraftsList.get(i).getPostUsers().get(0).getPostName());
                            bean.setUserName(mDraftsList.get(i).getPostUsers().get(0).getUserName());
                            mDeptList.add(bean);
                        }
                        // Task type options need both the nature and the assessment descriptions,
                        // which the type stage joins with "-".
                        if (!TextUtils.isEmpty(mDraftsList.get(i).getTaskNatureDesc())
                                && !TextUtils.isEmpty(mDraftsList.get(i).getAssessmentMethodDesc())) {
                            DraftsSelectTaskTypeBean bean = new DraftsSelectTaskTypeBean();
                            bean.setTaskNatureDesc(mDraftsList.get(i).getTaskNatureDesc());
                            bean.setAssessmentMethodDesc(mDraftsList.get(i).getAssessmentMethodDesc());
                            mTaskTypeList.add(bean);
                        }
                    }

                    //去重
                    //机构
                    DraftsOrgSelectBean orgSelectBean = new DraftsOrgSelectBean();
                    // The "全部" entry goes in at index 0 before deduplication, so it is checked
                    // first and stays there, and the popup callbacks can treat index 0 as clearing
                    // the filter.
                    orgSelectBean.setIssueDepartmentName("全部");
                    orgSelectBean.setOrgName("全部");
                    orgSelectBean.setIssuePostName("全部");
                    mOrgList.add(0, orgSelectBean);
                    // For each i, j walks from the end down to i+1 and removes later entries whose
                    // show name equals entry i's. Walking downward means a removal never shifts an
                    // index still to be visited, and the sizes in both bounds are re-read after
                    // each removal. e.g. [全部, A, B, A]: at i=1 the A at index 3 is removed,
                    // leaving [全部, A, B].
                    for (int i = 0; i < mOrgList.size() - 1; i++) {
                        for (int j = mOrgList.size() - 1; j > i; j--) {
                            if (mOrgList.get(j).getShowName().equals(mOrgList.get(i).getShowName())) {
                                mOrgList.remove(mOrgList.get(j));
                            }
                        }
                    }
                    //部门
                    DraftsSelectPostBean cda = new DraftsSelectPostBean();
                    cda.setOrgName("全部");
                    cda.setIssueDepartmentName("全部");
                    cda.setPostName("全部");
                    cda.setUserName("全部");
                    mDeptList.add(0, cda);
                    // Same pass as for orgs, keyed on the post option's show name.
                    for (int i = 0; i < mDeptList.size() - 1; i++) {
                        for (int j = mDeptList.size() - 1; j > i; j--) {
                            if (mDeptList.get(j).getShowName().equals(mDeptList.get(i).getShowName())) {
                                mDeptList.remove(mDeptList.get(j));
                            }
                        }
                    }
                    //type
                    DraftsSelectTaskTypeBean typeBean = new DraftsSelectTaskTypeBean();
                    typeBean.setTaskNatureDesc("全部");
                    typeBean.setAssessmentMethodDesc("全部");
                    typeBean.setTaskTypeName("全部");
                    mTaskTypeList.add(0, typeBean);
                    // Same pass again, for task type options.
                    for (int i = 0; i < mTaskTypeList.size() - 1; i++) {
                        for (int j = mTaskTypeList.size() - 1; j > i; j--) {
                            if (mTaskTypeList.get(j).getShowName().equals(mTaskTypeList.get(i).getShowName())) {
                                mTaskTypeList.remove(mTaskTypeList.get(j));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int tag, String message) {
                // After a failed request the lists cleared in onResume stay empty, and the message
                // is shown as a toast.
                showToast(message);
            }
        });
    }

}
