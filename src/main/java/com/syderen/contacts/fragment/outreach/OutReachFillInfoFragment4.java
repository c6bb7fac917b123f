/*
 * Manages an optional list of professional-title forms, each a JobTitleInfoView, behind an on/off
 * switch. The switch shows or hides the scrolling body and decides whether any titles are saved.
 * updateUI sets the switch from whether the bean holds titles and builds one view per title, or
 * one blank view. Adds and deletes rebuild layout_periods through updateViews, which renumbers
 * view ids to list positions for the delete callback. checkStep clears the bean's title list when
 * the switch is off; otherwise it stores all entries only when each is valid.
 */
package com.syderen.contacts.fragment.outreach;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syderen.contacts.bean.OutReachFillInfoBean;
import com.syderen.contacts.fragment.outreach.view.JobTitleInfoView;
import com.syderen.contacts.fragment.outreach.view.OnClickOutReachCallback;
import com.selmeria.common.base.BaseFragment;
import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.List;

public class OutReachFillInfoFragment4 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OutReachFillInfoFragment4";
    /**
     * Root view kept across onCreateView calls so the entries survive view recreation.
     */
    View viewMain;

    OutReachFillInfoBean mOutReachFillInfoBean;

    LinearLayout layout_periods, ll_add;

    /**
     * Entry views in on-screen order; after each updateViews a view's id equals its index here.
     */
    ArrayList<JobTitleInfoView> listModeView = new ArrayList<>();

    /**
     * Whether professional titles are being filled in at all; checkStep reads it.
     */
    CheckBox cb_switch;
    /**
     * Container whose visibility follows the switch.
     */
    ScrollView sv_body;

    public OutReachFillInfoFragment4() {
        super();
    }

    public OutReachFillInfoFragment4(OutReachFillInfoBean mOutReachFillInfoBean) {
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
        // A reused root is detached from its previous container first; removeAllViews clears every
        // child of that container.
        if (viewMain != null) {
            ViewGroup parent = (ViewGroup) viewMain.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        } else {
            viewMain = inflater.inflate(R.layout.gwy_fragment_out_reach_fill_info_4, container, false);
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
        cb_switch = view.findViewById(R.id.cb_switch);
        sv_body = view.findViewById(R.id.sv_body);
        layout_periods = view.findViewById(R.id.layout_periods);
        ll_add = view.findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        // The listener is registered before updateUI, so the setChecked calls there can also
        // update the body's visibility when they change the state.
        cb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sv_body.setVisibility(View.VISIBLE);
                } else {
                    sv_body.setVisibility(View.GONE);
                }
            }
        });
        updateUI();
    }

    public void updateUI() {
        // Without a bean, neither the switch nor any entry is set up.
        if (mOutReachFillInfoBean == null) {
            return;
        }

        List<OutReachFillInfoBean.ProfessionalTitleListBean> jobList = mOutReachFillInfoBean.getProfessionalTitleList();
        if (jobList != null && jobList.size() > 0) {
            // Stored titles turn the switch on; with none it is turned off, but a blank entry is
            // still added so one is ready if the user switches it on.
            cb_switch.setChecked(true);
            for (OutReachFillInfoBean.ProfessionalTitleListBean mode : jobList) {
                addSchedule(mode);
            }
        } else {
            cb_switch.setChecked(false);
            addSchedule(null);
        }
    }

    private void addSchedule(OutReachFillInfoBean.ProfessionalTitleListBean mode) {
        JobTitleInfoView scheduleMode1View = new JobTitleInfoView(getActivity(), getFragmentManager(), mode);
        scheduleMode1View.setOnClick(new OnClickOutReachCallback() {
            @Override
            public void onDelete() {
                // Only removes when more than one entry exists; a lone entry has no delete button,
                // and unlike the other forms there is no toast here.
                if (listModeView.size() > 1) {
                    listModeView.remove(scheduleMode1View.getId());
                    updateViews();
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
            JobTitleInfoView view = listModeView.get(i);
            // Ids follow list indexes so onDelete can remove by id.
            view.setId(i);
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
        // With the switch off, the step always passes and the bean's title list becomes null,
        // whatever the entries hold.
        if (!cb_switch.isChecked()) {
            mOutReachFillInfoBean.setProfessionalTitleList(null);
            return true;
        }

        List<OutReachFillInfoBean.ProfessionalTitleListBean> list = new ArrayList<>();
        // With the switch on, all entries are collected into a fresh list, and the bean's list is
        // replaced only if none is invalid.
        for (JobTitleInfoView view : listModeView) {
            OutReachFillInfoBean.ProfessionalTitleListBean bean = view.getInputInfo();
            if (bean != null) {
                // Each record carries the bean's user id.
                bean.setUserId(mOutReachFillInfoBean.getUserId());
                list.add(bean);
            } else {
                // A null from getInputInfo fails the step and leaves the bean's list as it was.
                return false;
            }
        }

        mOutReachFillInfoBean.setProfessionalTitleList(list);
        return true;
    }
}
