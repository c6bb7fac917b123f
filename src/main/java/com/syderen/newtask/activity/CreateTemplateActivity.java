/*
 * Lets the user create a task template, or edit one when an "id" extra is passed. Start-up loads
 * the departments and posts the user manages. In edit mode it then loads the template and fills
 * the form; this step is chained after the list arrives because the department lookup in
 * reflashView searches mPostList. Pickers write the chosen labels into text views. Submit first
 * uploads attachments from the file-select fragment, then turns the labels back into numeric codes
 * and posts the save. departmentId, departmentName and postId are shared between the loaded
 * template, the organisation picker and the save request.
 */
package com.syderen.newtask.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syderen.newtask.entity.FileListBackBean;
import com.syderen.newtask.entity.MyManagePostBean;
import com.syderen.newtask.entity.TaskTemplateInfoBean;
import com.syderen.newtask.entity.TypeTemplateBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.fragment.FileSelectFragment;
import com.selmeria.common.utils.OnFileCallBack;
import com.selmeria.common.utils.UploadUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 创建任务模板
 */
public class CreateTemplateActivity extends BaseNActivity {

    private TextView tv_org_name, tv_task_name, tv_nature_name, tv_assessment_method;
    private EditText et_input_tip;
    private Button btn_cancle, btn_submit;
    /**
     * Replaced as a whole when the post list request succeeds; it feeds both the organisation
     * picker and the department lookup in reflashView.
     */
    private List<MyManagePostBean> mPostList = new ArrayList<>();
    private LinearLayout ll_select_org;
    /**
     * departmentId, departmentName and postId always change together, set either by reflashView or
     * by the organisation picker, and are sent on save; an empty departmentName blocks the save.
     */
    private String departmentId;
    private String departmentName;
    private String postId;
    private List<FileListBackBean> mAttachmentList = new ArrayList<>();
    private List<TypeTemplateBean> mTypeList = new ArrayList<>();
    private List<TypeTemplateBean> mNatureList = new ArrayList<>();
    /**
     * Rebuilt on every click of the assessment picker rather than once in initview.
     */
    private List<TypeTemplateBean> mAssessmentMethodList = new ArrayList<>();
    private LinearLayout ll_select_nature;
    private LinearLayout ll_select_assessment_method;
    /**
     * A non-empty value puts the page in edit mode: it triggers the template info request and is
     * sent back as templateId on save.
     */
    private String templateId;
    private TaskTemplateInfoBean mBean;
    /**
     * Replaced on each initDocSelect call; uploadFile always reads whichever instance is current.
     */
    private FileSelectFragment fileSelectFragment;
    /**
     * Attachments of a loaded template, handed to the file-select fragment as its
     * "attachment_list" argument; stays empty for a new template.
     */
    private ArrayList<Attachment> picList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_creat_template;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("创建模版");
        // Null or empty when the page is opened to create a new template.
        templateId = getIntent().getStringExtra("id");
        initview();
        initDocSelect();
        // Runs after initview because its callbacks and the chained template load write into the
        // views found there.
        requestMyManagePostList();
    }

    /**
     * 获取组织列表
     * ideal-new-org/api/org/task/getMyManagePostList
     */
    private void requestMyManagePostList() {
        HttpManager.doGet("ideal-new-org/api/org/task/getMyManagePostList", new HashMap<String, Object>(), new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                mPostList = rxResult.getList(MyManagePostBean[].class);
                // Only in edit mode, and only after mPostList is filled, so reflashView can match
                // the template's department against it.
                if (!TextUtils.isEmpty(templateId)) {
                    requestTaskTemplateInfo(templateId);
                }
            }

            @Override
            public void onError(int code, String msg) {
                CreateTemplateActivity.this.showToast(msg);
            }
        });
    }

    /**
     * ideal-new-task/api/task/taskTemplateInfo
     * 获取模板信息
     */
    private void requestTaskTemplateInfo(String id) {
        Map<String, Object> map = new HashMap<>();
        // With an empty id the request is sent without a templateId parameter.
        if (!TextUtils.isEmpty(id)) {
            map.put("templateId", id);
        }
        HttpManager.doGet("ideal-new-task/api/task/taskTemplateInfo", map, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                mBean = rxResult.getData(TaskTemplateInfoBean.class);
                reflashView(mBean);
            }

            @Override
            public void onError(int code, String msg) {
                CreateTemplateActivity.this.showToast(msg);
            }
        });
    }

    /**
     * Fills the form from a loaded template and maps its numeric codes to the same labels that
     * requestTaskTemplateSave parses back.
     */
    private void reflashView(TaskTemplateInfoBean bean) {
        // This local shadows the field; the field is set only inside the loop when a match is
        // found.
        String departmentId = bean.getDepartmentId();
        String orgName = "";
        // The loop has no break, so when several posts share the department id the last one wins.
        // If none matches, orgName stays "" and the three selection fields keep their earlier
        // values.
        for (int k = 0; k < mPostList.size(); k++) {
            if (TextUtils.equals(departmentId, mPostList.get(k).getDepartmentId())) {
                orgName = mPostList.get(k).getDepartmentName();
                this.departmentName = mPostList.get(k).getDepartmentName();
                this.postId = mPostList.get(k).getPostId();
                this.departmentId = mPostList.get(k).getDepartmentId();
            }
        }
        tv_org_name.setText(orgName);
        tv_task_name.setText(bean.getName()); //模版名称
        int taskNature = bean.getTaskNature(); //任务性质
        int assessmentMethod = bean.getAssessmentMethod(); //考核方式
        String natureName = "";
        String assessMentName = "";
        // Codes outside 1 and 2 leave the label empty. A save would then stop with the "请选择性质"
        // toast unless the user picks again.
        if (taskNature == 1) {
            natureName = "原发任务";
        } else if (taskNature == 2) {
            natureName = "关联任务";
        }
        // For example, a template with assessmentMethod 3 shows "考评核算", which
        // requestTaskTemplateSave turns back into 3.
        if (assessmentMethod == 1) {
            assessMentName = "考评";
        } else if (assessmentMethod == 2) {
            assessMentName = "核算";
        } else if (assessmentMethod == 3) {
            assessMentName = "考评核算";
        }
        tv_nature_name.setText(natureName);
        tv_assessment_method.setText(assessMentName);
        et_input_tip.setText(bean.getRemark()); //模板说明

        //附件列表
        List<FileListBackBean> attachmentList = bean.getAttachmentList();
        // Each server attachment becomes an Attachment with size 0L and is appended to picList.
        if (attachmentList!=null && attachmentList.size()>0) {
            for (int i = 0; i < attachmentList.size(); i++) {
                String url = attachmentList.get(i).getUrl();
                String name = attachmentList.get(i).getName();
                Attachment entity = new Attachment(name, url, 0L);
                picList.add(entity);
            }
        }
        // Rebuilds the file-select fragment so that it receives the now-filled picList; the copy
        // made in onCreate still had the old list.
        initDocSelect();
    }

    private void initview() {
        tv_org_name = findViewById(R.id.tv_org_name);
        tv_task_name = findViewById(R.id.tv_task_name);
        tv_nature_name = findViewById(R.id.tv_nature_name);
        tv_assessment_method = findViewById(R.id.tv_assessment_method);
        et_input_tip = findViewById(R.id.et_input_tip);
        btn_cancle = findViewById(R.id.btn_cancle);
        btn_submit = findViewById(R.id.btn_submit);
        ll_select_org = findViewById(R.id.ll_select_org);
        ll_select_nature = findViewById(R.id.ll_select_nature);
        ll_select_assessment_method = findViewById(R.id.ll_select_assessment_method);

        TypeTemplateBean typeBean1 = new TypeTemplateBean();
        typeBean1.setType("基础任务");
        mTypeList.add(typeBean1);
        TypeTemplateBean typeBean2 = new TypeTemplateBean();
        typeBean2.setType("专项任务");
        mTypeList.add(typeBean2);
        TypeTemplateBean typeBean3 = new TypeTemplateBean();
        typeBean3.setType("其他任务");
        mTypeList.add(typeBean3);

        // These labels must match the strings checked in requestTaskTemplateSave, since the save
        // is driven by the displayed text and not by the picker position.
        TypeTemplateBean natureBean1 = new TypeTemplateBean();
        natureBean1.setType("原发任务");
        mNatureList.add(natureBean1);
        TypeTemplateBean natureBean2 = new TypeTemplateBean();
        natureBean2.setType("关联任务");
        mNatureList.add(natureBean2);

        //选择考核方式
        ll_select_assessment_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps repeated clicks from adding duplicates; without it, a
                // second opening would show six entries.
                mAssessmentMethodList.clear();
                TypeTemplateBean assessMentBean1 = new TypeTemplateBean();
                assessMentBean1.setType("考评");
                mAssessmentMethodList.add(assessMentBean1);
                TypeTemplateBean assessMentBean2 = new TypeTemplateBean();
                assessMentBean2.setType("核算");
                mAssessmentMethodList.add(assessMentBean2);
                TypeTemplateBean assessMentBean3 = new TypeTemplateBean();
                assessMentBean3.setType("考评核算");
                mAssessmentMethodList.add(assessMentBean3);
                // The type value 3 tells the popup callback to write into the assessment view; the
                // nature picker uses 2.
                showGLTypeWindow(mAssessmentMethodList, 3);
            }
        });
        //选择任务性质
        ll_select_nature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGLTypeWindow(mNatureList, 2);
            }
        });
        //选择组织
        ll_select_org.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGlpopuWindow(mPostList);
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit does not save directly: the save request is sent only from the upload
                // callback.
                uploadFile();
            }
        });
    }

    //任务类别弹窗
    private void showGLTypeWindow(List<TypeTemplateBean> list, int type) {
        // Hides the keyboard opened by the remark field before the popup covers the screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_input_tip.getWindowToken(), 0);
        GLPopWindow glPopWindow = new GLPopWindow(this, list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                // type 1 (任务类别) has no view on this page
                if (type == 1) {
                } else if (type == 2) {
                    // The chosen label is written to the view; requestTaskTemplateSave later maps
                    // it back to a code.
                    tv_nature_name.setText(list.get(position).getShowName());
                } else if (type == 3) {
                    tv_assessment_method.setText(list.get(position).getShowName());
                }

            }
        });
        glPopWindow.showPopupWindow(Objects.requireNonNull(this).getWindow().getDecorView());
    }

    //选择组织
    private void showGlpopuWindow(List<MyManagePostBean> list) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_input_tip.getWindowToken(), 0);
        GLPopWindow glPopWindow = new GLPopWindow(this, list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                tv_org_name.setText(list.get(position).getShowName());
                departmentId = list.get(position).getDepartmentId();
                departmentName = list.get(position).getDepartmentName();
                postId = list.get(position).getPostId();
            }

        });
        glPopWindow.showPopupWindow(Objects.requireNonNull(this).getWindow().getDecorView());
    }


    /**
     * 上传附件
     */
    private void uploadFile() {
        // Attachments from the current fragment are uploaded first; requestTaskTemplateSave runs
        // only inside the callback.
        UploadUtils.uploadAttach(this, fileSelectFragment, new OnFileCallBack() {
            @Override
            public void callBack(ArrayList<Attachment> attachments) {
                List<FileListBackBean> attachmentList = new ArrayList<>();
                // With no attachments, an empty list is still sent as attachmentList.
                if (attachments.size()>0) {
                    for (int i = 0; i < attachments.size(); i++) {
                        FileListBackBean attachment = new FileListBackBean();
                        attachment.setName(attachments.get(i).fileName);
                        attachment.setUrl(attachments.get(i).fileUrl);
                        attachmentList.add(attachment);
                    }
                }
                requestTaskTemplateSave(attachmentList);
            }
        });
    }

    /**
     * ideal-new-task/api/task/taskTemplateSave
     * 创建任务模版
     */
    private void requestTaskTemplateSave(List<FileListBackBean> list) {
        Map<String, Object> map = new HashMap<>();

        // Validation happens only here, after the upload has finished. Each failed check shows a
        // toast and returns before any request is sent.
        String assessMentName = tv_assessment_method.getText().toString();
        // Stays -1 when the label is none of the three known strings.
        int assessmentMethod = -1;
        if (TextUtils.isEmpty(assessMentName)) {
            ToastUtil.showToast(this, "请选择考核方式");
            return;
        } else {
            if (TextUtils.equals("考评",assessMentName)) {
                assessmentMethod = 1;
            } else if (TextUtils.equals("核算", assessMentName)) {
                assessmentMethod = 2;
            } else if (TextUtils.equals("考评核算", assessMentName)) {
                assessmentMethod = 3;
            }
        }
        map.put("assessmentMethod", assessmentMethod);
        map.put("attachmentList", list);
        map.put("departmentId", departmentId);
        // Only the name is checked; departmentId and postId are sent as they stand. The map built
        // so far is discarded on this return.
        if (TextUtils.isEmpty(departmentName)) {
            showToast("请选择归属部门");
            return;
        }
        map.put("departmentName", departmentName);
        map.put("name", tv_task_name.getText().toString());
        map.put("postId", postId);
        map.put("remark", et_input_tip.getText().toString());
        // Stays -1 when the label is not one of the two nature strings.
        int taskNature = -1;
        String natureName = tv_nature_name.getText().toString();
        if (TextUtils.isEmpty(natureName)) {
            ToastUtil.showToast(this, "请选择性质");
            return;
        } else {
            if (TextUtils.equals("原发任务", natureName)) {
                taskNature = 1;
            } else if (TextUtils.equals("关联任务", natureName)) {
                taskNature = 2;
            }
        }
        map.put("taskNature", taskNature);

        // templateId is sent only in edit mode; a new template's request has no such key.
        if (!TextUtils.isEmpty(templateId)) {
            map.put("templateId", templateId);
        }

        HttpManager.doPost("ideal-new-task/api/task/taskTemplateSave", map, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // The page closes only on success; on error it stays open with the message shown.
                CreateTemplateActivity.this.showToast("保存成功！");
                CreateTemplateActivity.this.finish();
            }
            @Override
            public void onError(int code, String msg) {
                CreateTemplateActivity.this.showToast(msg);
            }
        });
    }

    private void initDocSelect() {
        // A fresh fragment each call; replace swaps out any earlier one in attachment_layout.
        fileSelectFragment = new FileSelectFragment();
        // setmMaxCount gets 5; the two bundle values below are passed through as given.
        fileSelectFragment.setmMaxCount(5);
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        bundle.putInt("type", 2);
        bundle.putParcelableArrayList("attachment_list", picList);
        fileSelectFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.attachment_layout, fileSelectFragment);
        // Each call adds a back-stack entry, so pressing back may pop one instead of leaving the
        // page.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // finish() after super closes the page even when super only popped a fragment transaction
        // off the back stack.
        super.onBackPressed();
        finish();
    }
}
