/*
 * Manages a variable-length list of family-information forms, each a FamilyInfoView, and keeps it
 * in step with the shared OutReachFillInfoBean. updateUI builds one view per stored family record,
 * or one blank view. Each add or delete goes through updateViews, which rebuilds layout_periods
 * and renumbers view ids to their list positions. The delete callback relies on that numbering.
 * checkStep collects every view's input and writes the list back to the bean only if all of it is
 * valid.
 */
package com.syderen.contacts.fragment.outreach;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syderen.contacts.bean.OutReachFillInfoBean;
import com.syderen.contacts.fragment.outreach.view.FamilyInfoView;
import com.syderen.contacts.fragment.outreach.view.OnClickOutReachCallback;
import com.selmeria.common.base.BaseFragment;
import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.List;

public class OutReachFillInfoFragment2 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OutReachFillInfoFragment2";
    /**
     * Root view kept across onCreateView calls, so the entry views and what was typed into them
     * survive view recreation.
     */
    View viewMain;

    OutReachFillInfoBean mOutReachFillInfoBean;

    LinearLayout layout_periods, ll_add;

    /**
     * Entry views in on-screen order; after each updateViews a view's id equals its index here.
     */
    ArrayList<FamilyInfoView> listModeView = new ArrayList<FamilyInfoView>();

    public OutReachFillInfoFragment2() {
        super();
    }

    public OutReachFillInfoFragment2(OutReachFillInfoBean mOutReachFillInfoBean) {
        super();
        this.mOutReachFillInfoBean = mOutReachFillInfoBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A reused root must be detached from the container it was last attached to before it is
        // returned; removeAllViews clears every child of that container, not only this root.
        if (viewMain != null) {
            ViewGroup parent = (ViewGroup) viewMain.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        } else {
            viewMain = inflater.inflate(R.layout.gwy_fragment_out_reach_fill_info_2, container, false);
            // initViews runs only on first inflation, so the entries are built once per fragment
            // instance.
            initViews(viewMain);
        }

        return viewMain;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化view
     */
    private void initViews(View view) {
        layout_periods = view.findViewById(R.id.layout_periods);
        ll_add = view.findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);

        updateUI();
    }

    public void updateUI() {
        // Without a bean no entry is created, not even the blank one.
        if (mOutReachFillInfoBean == null) {
            return;
        }

        List<OutReachFillInfoBean.FamilyInfoListBean> familyInfoList = mOutReachFillInfoBean.getFamilyInfoList();
        if (familyInfoList != null && familyInfoList.size() > 0) {
            for (OutReachFillInfoBean.FamilyInfoListBean mode : familyInfoList) {
                addSchedule(mode);
            }
        } else {
            // A missing or empty list still yields one blank entry, so there is always a form to
            // fill.
            addSchedule(null);
        }
    }

    private void addSchedule(OutReachFillInfoBean.FamilyInfoListBean mode) {
        FamilyInfoView scheduleMode1View = new FamilyInfoView(getActivity(), mode);
        scheduleMode1View.setOnClick(new OnClickOutReachCallback() {
            @Override
            public void onDelete() {
                // getId is the index set by the last updateViews, so remove(int) drops this view's
                // slot; e.g. with three entries, deleting the middle one removes index 1 and the
                // rebuild renumbers the other two to 0 and 1.
                if (listModeView.size() > 1) {
                    listModeView.remove(scheduleMode1View.getId());
                    updateViews();
                } else if (listModeView.size() == 1) {
                    showToast("至少添加一个家庭信息");
                }
            }
        });
        listModeView.add(scheduleMode1View);
        updateViews();
    }

    /**
     * 更新子布局，从新排序
     */
    private void updateViews() {
        layout_periods.removeAllViews();
        for (int i = 0; i < listModeView.size(); i++) {
            FamilyInfoView view = listModeView.get(i);
            // Renumbering keeps ids equal to list indexes, which onDelete uses for removal.
            view.setId(i);
            // A lone entry gets no delete button, so the UI cannot empty the list.
            if (listModeView.size() == 1) {
                view.hideDeleteBtn();
            } else {
                view.showDeleteBtn();
            }
            layout_periods.addView(view.getRootView());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
                addSchedule(null);
                break;
            default:
                break;
        }
    }

    /**
     * 检查合格
     *
     * @return 检查结果
     */
    public boolean checkStep() {
        // Results go into a fresh list so the bean's list is replaced only when every entry is
        // valid.
        List<OutReachFillInfoBean.FamilyInfoListBean> list = new ArrayList<>();
        for (FamilyInfoView view : listModeView) {
            OutReachFillInfoBean.FamilyInfoListBean bean = view.getInputInfo();
            if (bean != null) {
                // Each record is stamped with the bean's user id before it is stored.
                bean.setUserId(mOutReachFillInfoBean.getUserId());
                list.add(bean);
            } else {
                // The first entry whose getInputInfo returns null ends the check, and the bean
                // keeps its previous family list.
                return false;
            }
        }

        mOutReachFillInfoBean.setFamilyInfoList(list);
        return true;
    }
}
