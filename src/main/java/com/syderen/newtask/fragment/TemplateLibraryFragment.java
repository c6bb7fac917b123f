/*
 * Lists task templates, optionally filtered by a department picked from a popup of managed posts,
 * and opens task creation for a tapped template. Both the template list and the post list come
 * from HTTP requests, and the post list gets an extra first entry for all departments, so popup
 * position 0 means no filter. onResume drives both requests: on a normal resume it reloads
 * templates with no filter, and after task creation it reloads them with the department still
 * shown. It then refreshes the post list that the popup and the next resume use.
 */
package com.syderen.newtask.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.newtask.adapter.SlideTemplateLibraryAdapter;
import com.syderen.newtask.entity.MyManagePostBean;
import com.syderen.newtask.entity.TemplateLibraryListBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;
import com.sk.weichat.view.PullToRefreshSlideListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateLibraryFragment extends BaseFragment {


    private RelativeLayout rl;
    private AppCompatTextView et;
    private PullToRefreshSlideListView mListView;
    private SlideTemplateLibraryAdapter mAdapter;
    private List<TemplateLibraryListBean> mTemplateList = new ArrayList<>();
    private List<MyManagePostBean> mPostList = new ArrayList<>();
    /**
     * Set when a template is tapped and cleared at the end of the next onResume, so that resume
     * keeps the current department filter instead of resetting it.
     */
    private boolean isStrat = false;

    public TemplateLibraryFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_library, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rl = view.findViewById(R.id.rl);
        et = view.findViewById(R.id.et);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current post list, which is empty from the start of a post request
                // until its success callback replaces it.
                showGlpopuWindow(mPostList);
            }
        });
        // The list id comes from the com.sk.weichat resources, the same package tree that provides
        // PullToRefreshSlideListView.
        mListView = view.findViewById(com.sk.weichat.R.id.pull_refresh_list);
        mAdapter = new SlideTemplateLibraryAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SlideTemplateLibraryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks the navigation so the following onResume reloads with the displayed
                // department rather than clearing it.
                isStrat = true;
                // The position indexes mTemplateList, which is the same list last handed to the
                // adapter, so rows and template ids line up; the template id is sent together with
                // type 2.
                ARouter.getInstance().build("/gwyattend/activity_task_create_new").withString("TEMPLATE_ID", mTemplateList.get(position).getTemplateId()).withInt("type", 2).navigation(getActivity());
            }
        });
    }


    private void showGlpopuWindow(List<MyManagePostBean> list) {
        new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                // Position 0 is the 全部 entry prepended in requestMyManagePostList, which is given
                // only a department name, so the text is cleared and templates are requested
                // without a department.
                if (position == 0) {
                    et.setText("");
                    requestTaskTemplateList("");
                } else {
                    // Other positions show the post's name and filter by its department id; that
                    // shown name is what onResume later matches against.
                    et.setText(list.get(position).getShowName());
                    requestTaskTemplateList(list.get(position).getDepartmentId());
                }

            }
        }).showPopupWindow(et);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning from task creation re-requests with the post whose show name equals the
        // displayed text. If no name matches, no template request is sent.
        if (isStrat) {
            for (MyManagePostBean xx : mPostList) {
                if (TextUtils.equals(xx.getShowName(), et.getText().toString())) {
                    requestTaskTemplateList(xx.getDepartmentId());
                }
            }
        } else {
            et.setText("");
            requestTaskTemplateList("");
        }
        isStrat = false;

        // Runs after the template request is issued, so the matching loop above still used the
        // post list from the previous load.
        requestMyManagePostList();
    }

    /**
     * 获取任务模板列表，departmentId 为空时不按部门筛选
     *
     * @param departmentId 部门 id
     */
    private void requestTaskTemplateList(String departmentId) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(departmentId)) {
            params.put("departmentId", departmentId);
        }
        HttpManager.doGet("ideal-new-task/api/task/taskTemplateList", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult data) {
                mTemplateList.clear();
                // The parsed result replaces the field, so the field and the adapter data both
                // point to the new list; the clear above only empties the previous instance.
                mTemplateList = data.getList(TemplateLibraryListBean[].class);
                mAdapter.setData(mTemplateList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });

    }


    /**
     * 我的管理岗位
     */
    private void requestMyManagePostList() {

        // On error the list stays empty, so the popup then has no entries, not even 全部.
        mPostList.clear();
        Map<String, Object> params = new HashMap<>();
        HttpManager.doGet("ideal-new-org/api/org/task/getMyManagePostList", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult data) {
                mPostList = data.getList(MyManagePostBean[].class);

                // Puts the 全部 entry at index 0, which showGlpopuWindow maps to an unfiltered
                // request.
                MyManagePostBean mAll = new MyManagePostBean();
                mAll.setDepartmentName("全部");
                mPostList.add(0, mAll);
            }

            @Override
            public void onError(int code, String message) {

                showToast(message);
            }
        });


    }
}
