/*
 * Shows the actions a user can start for one detail type. The type is read from the fragment's
 * arguments in onCreate and picks both the layout and which views get click listeners. Type 0
 * wires a single action that only shows a toast. Type 1 wires six actions that each call
 * DutyCommonPresenter.selectOrgListSelect with their own label, and it asks the server whether the
 * dispatch action should be shown. Any other type gets a fallback layout and no listeners.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.start;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syderen.attendance.bean.ManagePostBean;
import com.selmeria.base.BaseFragment;
import com.selmeria.common.gwy.DutyCommonPresenter;
import com.selmeria.entry.gwy.R;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @use 发起
 */
public class TStartFragment extends BaseFragment implements View.OnClickListener {

    TextView tvLeaveApplication;
    TextView tvDispatchApplication;
    private int mType;


    public static TStartFragment newInstance(int type) {
        Bundle args = new Bundle();
        // Same key string as TriviaFragment.EXTRA_TRIVIA_DETAIL_TYPE, written here as a literal.
        args.putInt("EXTRA_T_UPCOMING_TYPE", type);
        TStartFragment fragment = new TStartFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so that mType is set before getLayoutId and initView, both of which switch on
        // it.
        mType = getArguments().getInt("EXTRA_T_UPCOMING_TYPE");
    }

    @Override
    public void initView(View mRoot) {
        switch (mType) {
            case 0:
                mRoot.findViewById(R.id.tv_rbt_application).setOnClickListener(this);
                break;
            case 1:
                mRoot.findViewById(R.id.tv_roster_application).setOnClickListener(this);
                mRoot.findViewById(R.id.tv_exception_statement).setOnClickListener(this);
                mRoot.findViewById(R.id.tv_addtime_application).setOnClickListener(this);
                mRoot.findViewById(R.id.tv_leave_application).setOnClickListener(this);
                mRoot.findViewById(R.id.tv_overtime_application).setOnClickListener(this);
                mRoot.findViewById(R.id.tv_dispatch_application).setOnClickListener(this);
                // The dispatch view must be stored before the request below starts, because the
                // request's callbacks change its visibility.
                tvLeaveApplication = mRoot.findViewById(R.id.tv_leave_application);
                tvDispatchApplication = mRoot.findViewById(R.id.tv_dispatch_application);
                getMyAllManagePostList();
                break;
        }


    }

    //获取可否派班的情况
    private void getMyAllManagePostList() {
        // An empty map, so the request is sent with no parameters.
        Map<String, Object> map = new HashMap<>();
        HttpManager.doGet("ideal-new-org/api/org/attend/getMyAllManagePostList", map, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // The dispatch action shows only when at least one post comes back; a null or
                // empty list hides it. INVISIBLE keeps its space in the layout, so the other
                // actions do not shift.
                List<ManagePostBean> managePostList = rxResult.getList(ManagePostBean[].class);
                if (managePostList != null && managePostList.size() > 0) {
                    tvDispatchApplication.setVisibility(View.VISIBLE);
                } else {
                    tvDispatchApplication.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request also hides the dispatch action, so it appears only after a
                // non-empty list is received.
                tvDispatchApplication.setVisibility(View.INVISIBLE);
            }
        });


    }


    @Override
    public int getLayoutId() {
        // Types 0 and 1 have their own layouts; any other value, such as 2 or 3, falls back to the
        // default layout.
        switch (mType) {
            case 0:
                return R.layout.fragment_t_start_affair;
            case 1:
                return R.layout.fragment_t_start_attend;
            default:
                return R.layout.fragment_t_start_not_dev;
        }
    }

    @Override
    public void onClick(View v) {
        // Each action under type 1 passes its own label to the same presenter call;
        // tv_rbt_application only shows a toast and opens nothing.
        switch (v.getId()) {
//排班申请//异常申诉 加时申请 请假 加班申请  派班申请
            case R.id.tv_rbt_application:
                showToast("请前往电脑端处理");
                break;
            case R.id.tv_roster_application:
                DutyCommonPresenter.selectOrgListSelect(getActivity(), "排班申请");
                break;
            case R.id.tv_exception_statement:
                DutyCommonPresenter.selectOrgListSelect(getActivity(), "异常申诉");
                break;
            case R.id.tv_addtime_application:
                DutyCommonPresenter.selectOrgListSelect(getActivity(), "加时申请");
                break;
            case R.id.tv_leave_application:
                DutyCommonPresenter.selectOrgListSelect(getActivity(), "请假申请");
                break;
            case R.id.tv_overtime_application:
                DutyCommonPresenter.selectOrgListSelect(getActivity(), "加班申请");
                break;
            case R.id.tv_dispatch_application:
                DutyCommonPresenter.selectOrgListSelect(getActivity(), "派班");
                break;
            default:
                break;
        }
    }


}
