/*
 * Builds one editable card for a professional-title or practice certificate, bound to a
 * ProfessionalTitleListBean that it creates when none is given. The constructor wires clicks and
 * calls updateUI to copy the bean into the widgets. Pop-up pickers and date dialogs then write
 * choices straight into the bean. Free-text fields are read back only in getInputInfo, which
 * validates them in order and returns the bean or null. Category type 2 switches the level and
 * major between the practice fields and the title fields of the same bean.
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

public class JobTitleInfoView extends ViewContainer implements View.OnClickListener {

    /**
     * Practice level labels; level n shows DATA_ZYDJ[n - 1], so level 3 shows the third entry.
     */
    private static final String[] DATA_ZYDJ = {"国家一级", "国家二级", "国家三级", "国家四级", "国家五级"};
    /**
     * Title level labels, indexed the same 1-based way by professionalTitleLevel.
     */
    private static final String[] DATA_ZCDJ = {"初级（助理级）", "中级", "副高级（高工）", "正高级（教授）"};
    /**
     * Category labels; index 0 matches type 1 and index 1 matches type 2, the ids offered in zclb.
     */
    private static final String[] DATA_ZCLB = {"职称证", "执业证"};

    TextView tv_title;
    ImageView iv_delete;

    TextView tv_zclb;

    /**
     * Caption above tv_zydj; zclb and zclbDefault relabel it for the chosen category.
     */
    TextView tv_tips_2;
    /**
     * One level view serves both categories; its text comes from whichever level field the current
     * type selects.
     */
    TextView tv_zydj;

    /**
     * Caption above et_zyzy, relabelled together with tv_tips_2.
     */
    TextView tv_tips_3;
    /**
     * Shared major field; its text is written to jobMajor or professionalTitleMajor depending on
     * the type at validation time.
     */
    EditText et_zyzy;
    TextView tv_pdrq;
    EditText et_zsbh;
    TextView tv_fzrq;
    EditText et_fzjg;
    EditText et_sydw;

    /**
     * Zero-based position set by setId; the title shows it plus one.
     */
    int id;

    OutReachFillInfoBean.ProfessionalTitleListBean infoBean;

    /**
     * Null until setOnClick, and a delete tap does nothing while it is null.
     */
    OnClickOutReachCallback modeCallback;
    FragmentManager fragmentManager;

    public JobTitleInfoView(Context context, FragmentManager fragmentManager, OutReachFillInfoBean.ProfessionalTitleListBean infoBean) {
        super(context);
        this.fragmentManager = fragmentManager;

        tv_title = rootView.findViewById(R.id.tv_title);
        iv_delete = rootView.findViewById(R.id.iv_delete);

        tv_zclb = rootView.findViewById(R.id.tv_zclb);

        tv_tips_2 = rootView.findViewById(R.id.tv_tips_2);
        tv_zydj = rootView.findViewById(R.id.tv_zydj);

        tv_tips_3 = rootView.findViewById(R.id.tv_tips_3);
        et_zyzy = rootView.findViewById(R.id.et_zyzy);

        tv_pdrq = rootView.findViewById(R.id.tv_pdrq);

        et_zsbh = rootView.findViewById(R.id.et_zsbh);

        tv_fzrq = rootView.findViewById(R.id.tv_fzrq);

        et_fzjg = rootView.findViewById(R.id.et_fzjg);

        et_sydw = rootView.findViewById(R.id.et_sydw);

        iv_delete.setOnClickListener(this);
        tv_zclb.setOnClickListener(this);
        tv_zydj.setOnClickListener(this);
        tv_pdrq.setOnClickListener(this);
        tv_fzrq.setOnClickListener(this);

        // A null bean is replaced so every later getter call has an object to read.
        this.infoBean = infoBean;

        if (infoBean == null) {
            this.infoBean = new OutReachFillInfoBean.ProfessionalTitleListBean();
        }

        // Runs last, after the views are found and the bean is in place.
        updateUI();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_out_reach_fill_info_job_title_item;
    }

    public void setId(int id){
        this.id = id;
        // For example, id 0 shows suffix 1 and id 2 shows suffix 3.
        tv_title.setText("职称信息" + (id + 1));
    }

    public void hideDeleteBtn() {
        // INVISIBLE keeps the icon's space in the layout, unlike GONE.
        iv_delete.setVisibility(View.INVISIBLE);
    }

    public void showDeleteBtn() {
        iv_delete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_delete) {
            if (modeCallback != null) {
                modeCallback.onDelete();
            }
        } else if (viewId == R.id.tv_zclb) {
            zclb();
        } else if (viewId == R.id.tv_zydj) {
            zydj();
        } else if (viewId == R.id.tv_pdrq) {
            pdrq();
        } else if (viewId == R.id.tv_fzrq) {
            fzrq();
        }
    }

    /**
     * Opens a date dialog in select_mode 1; the picked timestamp is shown as yyyy-MM-dd and stored
     * as the judge date, which getInputInfo requires to be nonzero.
     */
    private void pdrq() {
        DateDialogFragment fragment = new DateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_mode", 1);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, "TAG");

        fragment.setListener(new DateDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long timestamp) {
                tv_pdrq.setText(DateHelper.formatDate("yyyy-MM-dd", timestamp));

                infoBean.setJudgeDateLong(timestamp);
            }
        });
    }

    /**
     * Same flow as pdrq, but the result is stored as the issue date.
     */
    private void fzrq() {
        DateDialogFragment fragment = new DateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_mode", 1);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, "TAG");

        fragment.setListener(new DateDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long timestamp) {
                tv_fzrq.setText(DateHelper.formatDate("yyyy-MM-dd", timestamp));

                infoBean.setIssueDateLong(timestamp);
            }
        });
    }

    /**
     * Offers the levels for the current type: ids 1 to 5 for type 2, otherwise ids 1 to 4; these
     * ids are the 1-based indexes into DATA_ZYDJ and DATA_ZCDJ.
     */
    private void zydj() {
        List list = new ArrayList<>();

        if (this.infoBean.getProfessionalType() == 2) {
            list.add(new GLItemDefaultBean("国家一级", 1));
            list.add(new GLItemDefaultBean("国家二级", 2));
            list.add(new GLItemDefaultBean("国家三级", 3));
            list.add(new GLItemDefaultBean("国家四级", 4));
            list.add(new GLItemDefaultBean("国家五级", 5));
        } else {
            list.add(new GLItemDefaultBean("初级（助理级）", 1));
            list.add(new GLItemDefaultBean("中级", 2));
            list.add(new GLItemDefaultBean("副高级（高工）", 3));
            list.add(new GLItemDefaultBean("正高级（教授）", 4));
        }

        // The context given to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        new GLPopWindow((Activity) context, list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                GLItemDefaultBean bean = (GLItemDefaultBean) list.get(position);

                // The type is read at pick time, so the id goes to jobLevel for type 2 and to
                // professionalTitleLevel otherwise; the other category's level is kept.
                if (infoBean.getProfessionalType() == 2) {
                    tv_zydj.setText(bean.getShowName());
                    infoBean.setJobLevel(bean.getId());
                } else {
                    tv_zydj.setText(bean.getShowName());
                    infoBean.setProfessionalTitleLevel(bean.getId());
                }
            }
        }).showPopupWindow(tv_zydj);
    }

    /**
     * Lets the user choose the category and then switches the captions and the shared level and
     * major views to match it.
     */
    private void zclb() {
        List list = new ArrayList<>();
        list.add(new GLItemDefaultBean("职称证", 1));
        list.add(new GLItemDefaultBean("执业证", 2));

        new GLPopWindow((Activity) context, list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                GLItemDefaultBean bean = (GLItemDefaultBean) list.get(position);
                // Compared before the type is overwritten, so picking the current category again
                // leaves the level and major views untouched, along with any text typed in
                // et_zyzy.
                boolean changed = bean.getId() != infoBean.getProfessionalType();
                tv_zclb.setText(bean.getShowName());
                JobTitleInfoView.this.infoBean.setProfessionalType(bean.getId());

                if (bean.getId() == 2) {
                    tv_tips_2.setText("执业等级");
                    tv_tips_3.setText("执业专业");
                    if (changed) {
                        int level = infoBean.getJobLevel();
                        // Restores the stored practice level label; for example, jobLevel 2 shows
                        // DATA_ZYDJ[1], while 0 or an out-of-range value clears the view.
                        tv_zydj.setText(level > 0 && level <= DATA_ZYDJ.length ? DATA_ZYDJ[level - 1] : "");
                        // Replaces the shared field's text with the saved practice major; typed
                        // text reaches the bean only through getInputInfo.
                        et_zyzy.setText(infoBean.getJobMajor());
                    }
                } else {
                    tv_tips_2.setText("职称等级");
                    tv_tips_3.setText("职称专业");
                    if (changed) {
                        int level = infoBean.getProfessionalTitleLevel();
                        tv_zydj.setText(level > 0 && level <= DATA_ZCDJ.length ? DATA_ZCDJ[level - 1] : "");
                        et_zyzy.setText(infoBean.getProfessionalTitleMajor());
                    }
                }
            }
        }).showPopupWindow(tv_zclb);
    }

    /**
     * Fallback category: writes type 2 into the bean and shows the practice captions.
     */
    private void zclbDefault() {
        tv_zclb.setText("执业证");
        infoBean.setProfessionalType(2);

        tv_tips_2.setText("执业等级");
        tv_tips_3.setText("执业专业");
    }

    /**
     * Copies the bean into every widget, replacing a null bean first; the category is resolved
     * before the level and major because it picks which bean fields they show.
     */
    public void updateUI() {
        if (infoBean == null) {
            infoBean = new OutReachFillInfoBean.ProfessionalTitleListBean();
        }

        // Only type 1 passes this range check; any other value, including 0 and 2, goes through
        // zclbDefault, which shows the practice label and sets the type to 2.
        if (infoBean.getProfessionalType() > 0 && infoBean.getProfessionalType() < DATA_ZCLB.length) {
            tv_zclb.setText(DATA_ZCLB[infoBean.getProfessionalType() - 1]);
        } else {
            zclbDefault();
        }

        // Levels are 1-based indexes into the label arrays
        if (infoBean.getProfessionalType() == 2) {
            if (infoBean.getJobLevel() > 0 && infoBean.getJobLevel() <= DATA_ZYDJ.length) {
                tv_zydj.setText(DATA_ZYDJ[infoBean.getJobLevel() - 1]);
            }

            et_zyzy.setText(infoBean.getJobMajor());
        } else {
            if (infoBean.getProfessionalTitleLevel() > 0 && infoBean.getProfessionalTitleLevel() <= DATA_ZCDJ.length) {
                tv_zydj.setText(DATA_ZCDJ[infoBean.getProfessionalTitleLevel() - 1]);
            }

            et_zyzy.setText(infoBean.getProfessionalTitleMajor());
        }

        // A zero date means unset, so the view keeps the text it already has.
        if (infoBean.getJudgeDateLong() > 0) {
            tv_pdrq.setText(DateHelper.formatDate("yyyy-MM-dd", infoBean.getJudgeDateLong()));
        }

        et_zsbh.setText(infoBean.getCertificateCode());

        if (infoBean.getIssueDateLong() > 0) {
            tv_fzrq.setText(DateHelper.formatDate("yyyy-MM-dd", infoBean.getIssueDateLong()));
        }

        et_fzjg.setText(infoBean.getJudgeUnite());

        et_sydw.setText(infoBean.getUseUnite());
    }

    /**
     * Checks the fields in display order and stops at the first gap with a toast and null. On
     * success, the trimmed texts are written into the bean and that same bean instance is
     * returned.
     */
    public OutReachFillInfoBean.ProfessionalTitleListBean getInputInfo() {
        // Type 0 means no category was chosen.
        if (infoBean.getProfessionalType() == 0) {
            showToast("请选择职称类别");
            return null;
        }

        if (infoBean.getProfessionalType() == 2) {
            if (infoBean.getJobLevel() == 0) {
                showToast("请选择执业等级");
                return null;
            }

            // Trimmed, so input made only of spaces counts as empty.
            String jobMajor = et_zyzy.getText().toString().trim();
            if(TextUtils.isEmpty(jobMajor)){
                showToast("请输入执业专业");
                return null;
            }

            // Only the major of the active category is written; the other category's major stays
            // as it was.
            infoBean.setJobMajor(jobMajor);
        } else {
            if (infoBean.getProfessionalTitleLevel() == 0) {
                showToast("请选择职称等级");
                return null;
            }

            String jobMajor = et_zyzy.getText().toString().trim();
            if(TextUtils.isEmpty(jobMajor)){
                showToast("请输入职称专业");
                return null;
            }

            infoBean.setProfessionalTitleMajor(jobMajor);
        }

        // Dates are checked in the bean, not in the views, because only the dialogs set them.
        if (infoBean.getJudgeDateLong() == 0){
            showToast("请选择评定日期");
            return null;
        }

        String zsMgr = et_zsbh.getText().toString().trim();
        if(TextUtils.isEmpty(zsMgr)){
            showToast("请输入证书编号（管理号）");
            return null;
        }
        // Each text is stored right after it passes, so an early return can leave earlier fields
        // already updated in the bean.
        infoBean.setCertificateCode(zsMgr);

        if(infoBean.getIssueDateLong() == 0){
            showToast("请选择发证日期");
            return null;
        }

        String issueDate = et_fzjg.getText().toString().trim();
        if(TextUtils.isEmpty(issueDate)){
            showToast("请输入发证机关");
            return null;
        }
        // The issuing-authority text is stored with setJudgeUnite.
        infoBean.setJudgeUnite(issueDate);

        String useDate = et_sydw.getText().toString().trim();
        if(TextUtils.isEmpty(useDate)){
            showToast("请输入使用单位");
            return null;
        }
        // The last check; reaching the return below means every required field is filled.
        infoBean.setUseUnite(useDate);

        return infoBean;
    }

    /**
     * Returns the position from setId, or 0 if setId was never called.
     */
    public int getId() {
        return id;
    }

    /**
     * Replaces any earlier callback; passing null turns off the delete action.
     */
    public void setOnClick(OnClickOutReachCallback onClick) {
        this.modeCallback = onClick;
    }
}
