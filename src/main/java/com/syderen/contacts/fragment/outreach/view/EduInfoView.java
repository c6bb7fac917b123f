/*
 * Builds one editable education-record card inside a form and binds its input widgets to an
 * EducationInfoListBean that the constructor receives or creates. The constructor looks up the
 * views, routes their clicks to this object, then calls updateUI to copy the bean into the
 * widgets. Picker popups and date dialogs write their choices straight into the bean as the user
 * picks, but typed text reaches the bean only through getInputInfo, which checks each field in
 * order and returns the bean or null. The owner sets the card's index with setId and learns of
 * delete taps through the callback given to setOnClick.
 */
package com.syderen.contacts.fragment.outreach.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.syderen.contacts.bean.OutReachFillInfoBean;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.fragment.DateDialogFragment;
import com.selmeria.utils.DateHelper;
import com.selmeria.widget.GLItemDefaultBean;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;
import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.List;

public class EduInfoView extends ViewContainer implements View.OnClickListener {
    /**
     * Zero-based index of this card, set by setId and returned by getId.
     */
    int position;

    TextView tv_title;
    ImageView iv_delete;
    EditText et_name;
    TextView tv_xueli;
    EditText et_xuewei;
    EditText et_zhuanye;
    TextView tv_xxfs;
    EditText et_xlzsbh;
    EditText et_xwzsbh;
    TextView tv_xxsjd_start;
    TextView tv_xxsjd_end;

    FragmentManager fragmentManager;
    OnClickOutReachCallback modeCallback;

    /**
     * Holds the pickers' choices and, after getInputInfo, the typed text; it is never null once
     * the constructor ends.
     */
    OutReachFillInfoBean.EducationInfoListBean infoBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_out_reach_fill_info_edu_item;
    }

    /**
     * The view lookups must come before updateUI, which writes into those views; a null bean is
     * swapped for an empty one so the later getters and setters have an object to work on.
     */
    public EduInfoView(Context context, FragmentManager fragmentManager, OutReachFillInfoBean.EducationInfoListBean infoBean) {
        super(context);
        this.fragmentManager = fragmentManager;
        tv_title = rootView.findViewById(R.id.tv_title);
        iv_delete = rootView.findViewById(R.id.iv_delete);
        et_name = rootView.findViewById(R.id.et_name);
        tv_xueli = rootView.findViewById(R.id.tv_xueli);
        et_xuewei = rootView.findViewById(R.id.et_xuewei);
        et_zhuanye = rootView.findViewById(R.id.et_zhuanye);
        tv_xxfs = rootView.findViewById(R.id.tv_xxfs);
        et_xlzsbh = rootView.findViewById(R.id.et_xlzsbh);
        et_xwzsbh = rootView.findViewById(R.id.et_xwzsbh);
        tv_xxsjd_start = rootView.findViewById(R.id.tv_xxsjd_start);
        tv_xxsjd_end = rootView.findViewById(R.id.tv_xxsjd_end);
        tv_xueli.setOnClickListener(this);
        tv_xxfs.setOnClickListener(this);
        tv_xxsjd_start.setOnClickListener(this);
        tv_xxsjd_end.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        this.infoBean = infoBean;
        if (infoBean == null) {
            this.infoBean = new OutReachFillInfoBean.EducationInfoListBean();
        }
        updateUI();
    }

    /**
     * The shown title is one-based, so pos 0 gives the suffix 1 and pos 2 gives 3.
     */
    public void setId(int pos) {
        this.position = pos;
        tv_title.setText("教育信息" + (pos + 1));
    }

    /**
     * INVISIBLE hides the icon but keeps its layout space, so the card's layout does not shift.
     */
    public void hideDeleteBtn() {
        iv_delete.setVisibility(View.INVISIBLE);
    }

    public void showDeleteBtn() {
        iv_delete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A delete tap does nothing until setOnClick has supplied a callback.
        if (viewId == R.id.iv_delete) {
            if (modeCallback != null) {
                modeCallback.onDelete();
            }
        } else if (viewId == R.id.tv_xueli) {
            xueli();
        } else if (viewId == R.id.tv_xxfs) {
            xxfs();
        } else if (viewId == R.id.tv_xxsjd_start) {
            xxsjd_start();
        } else if (viewId == R.id.tv_xxsjd_end) {
            xxsjd_end();
        }
    }

    /**
     * Opens a date dialog whose pick becomes the begin time in epoch milliseconds.
     */
    private void xxsjd_start() {
        DateDialogFragment dialogFragment = new DateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_mode", 1);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, "TAG");
        dialogFragment.setListener(new DateDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long millies) {
                // An end time of 0 means none is set yet, so any start passes; once an end is set,
                // a start equal to or later than it is refused and neither the label nor the bean
                // changes.
                if (infoBean.getEndDateTime() != 0 && millies >= infoBean.getEndDateTime()) {
                    showToast("开始时间不能小于结束时间");
                } else {
                    tv_xxsjd_start.setText(DateHelper.formatDate("yyyy-MM-dd", millies));
                    infoBean.setBeginDateTime(millies);
                }
            }
        });
    }

    /**
     * Opens a date dialog whose pick becomes the end time.
     */
    private void xxsjd_end() {
        DateDialogFragment dialogFragment = new DateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_mode", 1);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, "TAG");
        dialogFragment.setListener(new DateDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long millies) {
                // The end must be strictly after the begin; with no begin set (0), any positive
                // pick passes.
                if (millies <= infoBean.getBeginDateTime()) {
                    showToast("结束时间不能小于开始时间");
                } else {
                    tv_xxsjd_end.setText(DateHelper.formatDate("yyyy-MM-dd", millies));
                    infoBean.setEndDateTime(millies);
                }
            }
        });
    }

    /**
     * Offers two choices whose ids, 1 and 2, match DATA_XXFS positions plus one.
     */
    private void xxfs() {
        List<GLItemDefaultBean> list = new ArrayList<>();
        list.add(new GLItemDefaultBean("全日制", 1));
        list.add(new GLItemDefaultBean("非全日制", 2));

        // The stored context is cast to Activity, so this card must be built with an Activity
        // context.
        GLPopWindow popWindow = new GLPopWindow(((Activity) context), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                // The popup reports a list position; the stored value is the item's id, so
                // position 0 stores id 1.
                GLItemDefaultBean bean = list.get(position);
                tv_xxfs.setText(bean.getShowName());
                infoBean.setLearnType(bean.getId());
            }
        });
        popWindow.showPopupWindow(tv_xxfs);
    }

    /**
     * Offers nine choices with ids 1 to 9, listed in the same order as DATA_XUELI, so the id
     * picked here maps back to the same label in updateUI.
     */
    private void xueli() {
        List<GLItemDefaultBean> list = new ArrayList<>();
        list.add(new GLItemDefaultBean("博士", 1));
        list.add(new GLItemDefaultBean("硕士", 2));
        list.add(new GLItemDefaultBean("本科", 3));
        list.add(new GLItemDefaultBean("大专", 4));
        list.add(new GLItemDefaultBean("中专/技校", 5));
        list.add(new GLItemDefaultBean("高中", 6));
        list.add(new GLItemDefaultBean("职高", 7));
        list.add(new GLItemDefaultBean("初中", 8));
        list.add(new GLItemDefaultBean("小学", 9));

        GLPopWindow popWindow = new GLPopWindow(((Activity) context), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                GLItemDefaultBean bean = list.get(position);
                tv_xueli.setText(bean.getShowName());
                infoBean.setEducationType(bean.getId());
            }
        });
        popWindow.showPopupWindow(tv_xueli);
    }

    /**
     * Lookup tables for updateUI; entry i holds the label for id i + 1.
     */
    private static final String[] DATA_XUELI = new String[]{"博士", "硕士", "本科", "大专", "中专/技校", "高中", "职高", "初中", "小学"};
    private static final String[] DATA_XXFS = new String[]{"全日制", "非全日制"};

    /**
     * Copies the bean into the widgets and leaves picker labels untouched when the stored id falls
     * outside the table.
     */
    public void updateUI() {
        if (infoBean == null) {
            infoBean = new OutReachFillInfoBean.EducationInfoListBean();
        }
        et_name.setText(infoBean.getGraduateSchool());
        // type ids start at 1
        if(infoBean.getEducationType()>0 && infoBean.getEducationType()<=DATA_XUELI.length){
            // For example, education type 3 reads index 2, the third label; a type of 0 or 10
            // skips this line.
            tv_xueli.setText(DATA_XUELI[infoBean.getEducationType()-1]);
        }
        et_xuewei.setText(infoBean.getDegree());
        et_zhuanye.setText(infoBean.getMajor());
        if(infoBean.getLearnType()>0 && infoBean.getLearnType()<=DATA_XXFS.length){
            tv_xxfs.setText(DATA_XXFS[infoBean.getLearnType()-1]);
        }
        et_xlzsbh.setText(infoBean.getDiplomaCode());
        et_xwzsbh.setText(infoBean.getDegreeCode());
        // A time of 0 counts as unset, so its label keeps its layout text.
        if(infoBean.getBeginDateTime()>0){
            tv_xxsjd_start.setText(DateHelper.formatDate("yyyy-MM-dd",infoBean.getBeginDateTime()));
        }
        if(infoBean.getEndDateTime()>0){
            tv_xxsjd_end.setText(DateHelper.formatDate("yyyy-MM-dd",infoBean.getEndDateTime()));
        }
    }

    /**
     * Checks the fields in form order and stops at the first missing one, showing a toast for it;
     * fields checked before that stop are already written into infoBean, so a null return can
     * still leave it partly updated.
     */
    public OutReachFillInfoBean.EducationInfoListBean getInputInfo() {
        String name = et_name.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            showToast("请输入毕业院校");
            return null;
        }
        infoBean.setGraduateSchool(name);
        // An id of 0 means no pick yet, because only the popup or the bean passed in can set it.
        if(infoBean.getEducationType()==0){
            showToast("请选择学历");
            return null;
        }
        String xuewei = et_xuewei.getText().toString().trim();
        if(TextUtils.isEmpty(xuewei)){
            showToast("请输入学位");
            return null;
        }
        infoBean.setDegree(xuewei);
        String major =et_zhuanye.getText().toString().trim();
        if(TextUtils.isEmpty(major)){
            showToast("请输入专业");
            return null;
        }
        infoBean.setMajor(major);
        if(infoBean.getLearnType()==0){
            showToast("请选择学习方式");
            return null;
        }
        String diplomaCode = et_xlzsbh.getText().toString().trim();
        if(TextUtils.isEmpty(diplomaCode)){
            showToast("请输入学历证书编号");
            return null;
        }
        infoBean.setDiplomaCode(diplomaCode);
        String degreeCode = et_xwzsbh.getText().toString().trim();
        if(TextUtils.isEmpty(degreeCode)){
            showToast("请输入学位证书编号");
            return null;
        }
        infoBean.setDegreeCode(degreeCode);

        // Both ends of the period are required; their order was already enforced when they were
        // picked.
        if(infoBean.getBeginDateTime()==0
        || infoBean.getEndDateTime()==0){
            showToast("请选择学习时间段");
            return null;
        }
        return infoBean;
    }

    /**
     * Returns the index from setId, or 0 if setId was never called.
     */
    public int getId() {
        return position;
    }

    /**
     * Receives the callback whose onDelete runs when the delete icon is tapped.
     */
    public void setOnClick(OnClickOutReachCallback modeCallback) {
        this.modeCallback = modeCallback;
    }
}
