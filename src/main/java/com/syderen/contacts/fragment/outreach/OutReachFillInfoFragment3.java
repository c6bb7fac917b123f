/*
 * Manages a variable-length list of education-information forms, each an EduInfoView, and keeps it
 * in step with the shared OutReachFillInfoBean. updateUI builds one view per stored education
 * record, or one blank view. Each add or delete goes through updateViews, which rebuilds
 * layout_periods and renumbers view ids to their list positions. The delete callback relies on
 * that numbering. checkStep gathers every view's input and stores it in the bean only when all of
 * it is valid.
 */
package com.syderen.contacts.fragment.outreach;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syderen.contacts.bean.OutReachFillInfoBean;
import com.syderen.contacts.fragment.outreach.view.EduInfoView;
import com.syderen.contacts.fragment.outreach.view.OnClickOutReachCallback;
import com.selmeria.common.base.BaseFragment;
import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.List;

public class OutReachFillInfoFragment3 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OutReachFillInfoFragment3";
    /**
     * Root view kept across onCreateView calls, so the entry views and their input survive view
     * recreation.
     */
    View viewMain;

    OutReachFillInfoBean mOutReachFillInfoBean;

    LinearLayout layout_periods, ll_add;

    /**
     * Entry views in on-screen order; after each updateViews a view's id equals its index here.
     */
    ArrayList<EduInfoView> listModeView = new ArrayList<>();

    public OutReachFillInfoFragment3() {
        super();
    }

    public OutReachFillInfoFragment3(OutReachFillInfoBean mOutReachFillInfoBean) {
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
        // A reused root is detached from its previous container before being returned;
        // removeAllViews clears every child of that container.
        if (viewMain != null) {
            ViewGroup parent = (ViewGroup) viewMain.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        } else {
            viewMain = inflater.inflate(R.layout.gwy_fragment_out_reach_fill_info_3, container, false);
            // Entries are built only on the first inflation of this fragment instance.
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

        List<OutReachFillInfoBean.EducationInfoListBean> eduInfoList = mOutReachFillInfoBean.getEducationInfoList();
        if (eduInfoList != null && eduInfoList.size() > 0) {
            for (OutReachFillInfoBean.EducationInfoListBean mode : eduInfoList) {
                addSchedule(mode);
            }
        } else {
            // A missing or empty list still yields one blank entry to fill in.
            addSchedule(null);
        }
    }

    private void addSchedule(OutReachFillInfoBean.EducationInfoListBean mode) {
        // Unlike the family form, each education view also receives the fragment manager.
        EduInfoView scheduleMode1View = new EduInfoView(getActivity(), getFragmentManager(), mode);
        scheduleMode1View.setOnClick(new OnClickOutReachCallback() {
            @Override
            public void onDelete() {
                if (listModeView.size() > 1) {
                    // getId holds the index from the last updateViews, so remove(int) drops this
                    // entry; e.g. deleting the first of two removes index 0 and the survivor is
                    // renumbered to 0.
                    listModeView.remove(scheduleMode1View.getId());
                    updateViews();
                } else if (listModeView.size() == 1) {
                    showToast("至少添加一个教育信息");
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
            EduInfoView view = listModeView.get(i);
            // Keeping ids equal to list indexes is what lets onDelete remove by id.
            view.setId(i);
            // With a single entry the delete button is hidden, so the list never drops to zero
            // through the UI.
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
        // A fresh list means the bean's education list changes only if every entry passes.
        List<OutReachFillInfoBean.EducationInfoListBean> list = new ArrayList<>();
        for (EduInfoView view : listModeView) {
            OutReachFillInfoBean.EducationInfoListBean bean = view.getInputInfo();
            if (bean != null) {
                // Each record carries the bean's user id.
                bean.setUserId(mOutReachFillInfoBean.getUserId());
                list.add(bean);
            } else {
                // One invalid entry (null from getInputInfo) fails the step and leaves the bean's
                // previous list untouched.
                return false;
            }
        }

        mOutReachFillInfoBean.setEducationInfoList(list);
        return true;
    }
}
