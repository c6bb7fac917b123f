/*
 * Builds and submits a new task for one receiving post, taken either from a user post or from a
 * command passed in by the caller. onCreate reads the extras and fills the mode choices; for a
 * command it also pre-fills the content and report time, and it closes the screen when neither
 * source is given. Nodes are added one at a time through AddTaskNodeActivity, kept in nodeList,
 * and mirrored into ll_nodes by updateNodeList. Submission runs commitCheck, then uploadPicture
 * for any local attachments, then commitApply, which posts the task and closes with RESULT_OK on
 * success.
 */
package com.syderen.attendance.activity.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.syderen.attendance.bean.CommandInfoBean;
import com.syderen.attendance.bean.MyTaskModeBean;
import com.syderen.task.bean.TaskNodeBean;
import com.syderen.task.bean.TaskPostUserBean;
import com.selmeria.attendance.R;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.entity.UserPostBean;
import com.selmeria.common.fragment.DateTimeSwitchDialogFragment;
import com.selmeria.common.fragment.PhotoFragment;
import com.selmeria.common.helper.UploadHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendTaskApplyActivity extends BaseNActivity implements View.OnClickListener {
    private final String TAG = SendTaskApplyActivity.class.getSimpleName();
    /**
     * Source data when the task is issued from a command; commitApply uses it for issuer and
     * receiver details only when mUserPostBean is null.
     */
    CommandInfoBean mCommandInfoBean;
    UserPostBean mUserPostBean;
    /**
     * Receiver user given by the caller; used only in the user-post branch of commitApply.
     */
    String userId;
    String userName;

    String reportTime;
    /**
     * Final report time in epoch milliseconds, also the end bound handed to AddTaskNodeActivity; 0
     * means not chosen yet.
     */
    long reportDateTime;

    /**
     * Chosen completion mode; its type is sent to the server as toPostUserType.
     */
    MyTaskModeBean selectMode;

    private TextView tv_post_select;
    private EditText edt_task_name;
    private EditText edt_task_content;
    private EditText edt_task_times;
    private TextView tv_task_mode;
    private TextView tv_task_report_time;

    PhotoFragment mPhotoFragment;

    LinearLayout ll_nodes;
    private ImageView iv_add_node;

    /**
     * Nodes in the order they were added; the last one's time becomes the next node's earliest
     * allowed time, and the list is sent as the receiver's task nodes.
     */
    List<TaskNodeBean> nodeList = new ArrayList<>();

    /**
     * Mode choices built in onCreate; index 0 is the post mode in both branches, so it becomes the
     * default selection.
     */
    List<MyTaskModeBean> modeList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_send_task_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mCommandInfoBean = (CommandInfoBean) getIntent().getParcelableExtra("CommandInfoBean");
            mUserPostBean = getIntent().getParcelableExtra("User_Post");
            userId = getIntent().getStringExtra("userId");
            userName = getIntent().getStringExtra("userName");
        }

        tv_post_select = findViewById(R.id.tv_post_select);
        edt_task_name = findViewById(R.id.edt_task_name);
        edt_task_content = findViewById(R.id.edt_task_content);
        edt_task_times = findViewById(R.id.edt_task_times);
        tv_task_mode = findViewById(R.id.tv_task_mode);
        tv_task_report_time = findViewById(R.id.tv_task_report_time);
        iv_add_node = findViewById(R.id.iv_add_node);
        ll_nodes = findViewById(R.id.ll_nodes);

        initPictureSelect();

        tv_post_select.setOnClickListener(this);
        tv_task_mode.setOnClickListener(this);
        tv_task_report_time.setOnClickListener(this);
        iv_add_node.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        setTitle("发任务");
        setPreTitle("");

        if (mUserPostBean != null) {
            tv_post_select.setText(mUserPostBean.getShowName());
            // A post property of 1 offers only the post mode (type 0); any other value also offers
            // the person mode (type 1).
            if (mUserPostBean.getPostProperty() == 1) {
                modeList.clear();
                modeList.add(new MyTaskModeBean("指定岗完成", 0));
            } else {
                modeList.clear();
                modeList.add(new MyTaskModeBean("指定岗完成", 0));
                modeList.add(new MyTaskModeBean("指定人完成", 1));
            }
            selectMode = modeList.get(0);
            tv_task_mode.setText(selectMode.getShowName());
        } else if (mCommandInfoBean != null) {
            tv_post_select.setText(mCommandInfoBean.getShowName());
            if (mCommandInfoBean.getReceivePostProperty() == 1) {
                modeList.clear();
                modeList.add(new MyTaskModeBean("指定岗完成", 0));
            } else {
                modeList.clear();
                modeList.add(new MyTaskModeBean("指定岗完成", 0));
                modeList.add(new MyTaskModeBean("指定人完成", 1));
            }
            selectMode = modeList.get(0);
            tv_task_mode.setText(selectMode.getShowName());

            // A command pre-fills the task details and uses its end time, parsed as yyyy-MM-dd
            // HH:mm:ss, as the report time, so the user does not have to pick one.
            edt_task_content.setText(mCommandInfoBean.getContent());
            reportTime = mCommandInfoBean.getEndTime();
            reportDateTime = DateHelper.getTimeByString(reportTime, "yyyy-MM-dd HH:mm:ss");
            tv_task_report_time.setText(DateHelper.formatDate("yyyy-MM-dd HH:mm", reportDateTime));
        } else {
            // With neither a user post nor a command there is no receiver, so the screen closes;
            // the rest of the activity relies on one of them being set.
            finish();
        }
    }

    private void initPictureSelect() {
        mPhotoFragment = new PhotoFragment();
        // Allows up to five pictures; replace with a tag keeps one PhotoFragment in
        // attachment_layout.
        mPhotoFragment.setmMaxCount(5);
        Bundle params = new Bundle();
        params.putInt("mode", 2);
        params.putString("name", "任务附件");
        mPhotoFragment.setArguments(params);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.attachment_layout, mPhotoFragment, PhotoFragment.class.getSimpleName());
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_post_select) {
            // the receiving post is fixed by the caller
        } else if (v.getId() == R.id.tv_task_mode) {
            selectTaskMode();
        } else if (v.getId() == R.id.tv_task_report_time) {
            showStartTimeAlert();
        } else if (v.getId() == R.id.iv_add_node) {
            addTaskNode();
        } else if (v.getId() == R.id.btn_submit) {
            commitCheck();
        }
    }

    /**
     * Hands AddTaskNodeActivity the hours still free and the window the next node must fall in.
     */
    private void addTaskNode() {
        // isDigitsOnly rejects signs and decimals, so the later parseInt sees only digits.
        if (TextUtils.isEmpty(edt_task_times.getText().toString().trim())
                || !TextUtils.isDigitsOnly(edt_task_times.getText().toString().trim())) {
            showToast("请输入任务工时");
            return;
        }
        if (reportDateTime == 0) {
            showToast("请选择最终汇报时间");
            return;
        }

        int times = Integer.parseInt(edt_task_times.getText().toString().trim());
        // With no nodes yet the window starts now; otherwise it starts at the last node's time.
        long startTime = new Date().getTime();
        if (nodeList != null && nodeList.size() > 0) {
            startTime = nodeList.get(nodeList.size() - 1).getNodeTime();
            for (TaskNodeBean bean : nodeList) {
                // For example, 10 task hours with nodes of 3 and 4 leaves 3, the most the next
                // node may take.
                times = times - bean.getManhour();
            }
        }
        AddTaskNodeActivity.gotoActivity(this, startTime, reportDateTime, times);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == AddTaskNodeActivity.REQUEST_CODE) {
                if (data != null) {
                    String nodeName = data.getStringExtra("node_name");
                    long nodeTime = data.getLongExtra("node_time", 0L);
                    int nodeTimes = data.getIntExtra("node_manhour", 0);
                    // Results with an empty name, a non-positive time or non-positive hours are
                    // ignored, so nodeList only gains complete nodes.
                    if (!TextUtils.isEmpty(nodeName) && nodeTime > 0 && nodeTimes > 0) {
                        TaskNodeBean bean = new TaskNodeBean();
                        bean.setName(nodeName);
                        bean.setNodeTime(nodeTime);
                        bean.setManhour(nodeTimes);
                        nodeList.add(bean);
                        updateNodeList();
                    }
                }
            }
        }
    }

    private void showStartTimeAlert() {
        DateTimeSwitchDialogFragment fragment = new DateTimeSwitchDialogFragment();
        Bundle args = new Bundle();
        args.putLong("date_time", System.currentTimeMillis());
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "dialogFragment");
        fragment.setListener(new DateTimeSwitchDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long dateTime) {
                reportDateTime = dateTime;
                // The displayed string is stored as reportTime, while commitApply sends
                // reportDateTime.
                reportTime = DateHelper.formatDate("yyyy-MM-dd HH:mm", dateTime);
                tv_task_report_time.setText(reportTime);
            }
        });
    }

    private void selectTaskMode() {
        if (modeList == null || modeList.size() == 0) {
            showToast("请选择接收岗位");
            return;
        }
        GLPopWindow mPopWindow = new GLPopWindow(SendTaskApplyActivity.this, modeList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                // The popup is built from modeList itself, so the callback position indexes it
                // directly.
                selectMode = modeList.get(position);
                tv_task_mode.setText(selectMode.getShowName());
            }
        });
        mPopWindow.showPopupWindow(tv_task_mode);
    }

    /**
     * Each failure shows a toast and stops; passing every check leads to the upload step, which
     * then submits.
     */
    private void commitCheck() {
        if (TextUtils.isEmpty(edt_task_name.getText().toString().trim())) {
            showToast("请输入任务名称");
            return;
        }
        if (TextUtils.isEmpty(edt_task_content.getText().toString().trim())) {
            showToast("请输入任务详情");
            return;
        }
        if (TextUtils.isEmpty(edt_task_times.getText().toString().trim())
                || !TextUtils.isDigitsOnly(edt_task_times.getText().toString().trim())) {
            showToast("请输入任务工时");
            return;
        }

        if (selectMode == null) {
            showToast("请选择任务模式");
            return;
        }
        if (reportDateTime == 0) {
            showToast("请选择最终汇报时间");
            return;
        }
        uploadPicture();
    }

    private void uploadPicture() {
        // Only local attachments are uploaded; attachments that are not local are skipped and do
        // not reach the request.
        List<Attachment> photos = mPhotoFragment.getPhotos();
        if (photos != null && photos.size() != 0) {
            List<File> fileList = new ArrayList<>();
            for (Attachment attachment : photos) {
                if (!attachment.isLocal()) continue;
                Uri uri = Uri.parse(attachment.fileUrl);
                File file = new File(uri.getPath());
                fileList.add(file);
            }
            // When no local file remains, the task is submitted without attachments instead of
            // starting an empty upload.
            if (fileList.isEmpty()) {
                commitApply(null);
                return;
            }
            UploadHelper uploadHelper = new UploadHelper(this);
            uploadHelper.setUploadListener(new UploadHelper.UploadListener() {
                @Override
                public void onSingleFileUploaded(File file, String fileLocation) {

                }

                @Override
                public void onAllFilesUploaded(Object arg, Map<File, String> map) {
                    // Each uploaded file becomes an attachment made of its name, the returned URL
                    // and its size, then is reduced to name/url maps for the request.
                    List<Attachment> pictures = new ArrayList<>();
                    for (File file : map.keySet()) {
                        Attachment attachment = new Attachment(file.getName(), map.get(file), file.length());
                        Log.i("TAG", map.get(file));
                        pictures.add(attachment);
                    }
                    commitApply(getPictureArray(pictures));
                }

                @Override
                public void onUploadError(Object arg, String error) {
                    // On failure the task is not submitted; the dialog is dismissed and the user
                    // stays on the form.
                    showToast(R.string.upload_file_failed);
                    dismissDialog();
                }
            });
            uploadHelper.upload(fileList);
        } else {
            commitApply(null);
        }
    }

    /**
     * Returns null for a null or empty input; commitApply replaces that null with an empty list.
     */
    private List getPictureArray(List<Attachment> pictures) {
        List list = new ArrayList<>();
        if (pictures != null && pictures.size() > 0) {
            for (Attachment enclosure : pictures) {
                Map<String, String> map = new HashMap<>();
                map.put("name", enclosure.fileName);
                map.put("url", enclosure.fileUrl);
                list.add(map);
            }
            return list;
        }
        return null;
    }

    /**
     * Rebuilds every row from nodeList, so each TaskNodeView's index equals its list position;
     * deleting by position relies on this full rebuild after each removal.
     */
    public void updateNodeList() {
        ll_nodes.removeAllViews();
        for (int i = 0; i < nodeList.size(); i++) {
            TaskNodeBean bean = nodeList.get(i);
            TaskNodeView mtv = new TaskNodeView(this, i, bean, new TaskNodeView.OnClickCallback() {
                @Override
                public void onDelete(int position) {
                    nodeList.remove(position);
                    updateNodeList();
                }
            });
            ll_nodes.addView(mtv.getRootView());
        }
    }

    /**
     * 提交申请
     */
    private void commitApply(List list) {
        if (list == null) {
            list = new ArrayList();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", edt_task_name.getText().toString());
        map.put("remark", edt_task_content.getText().toString());
        map.put("attachment", list);
        map.put("endTime", reportDateTime);
        // The task starts at submission time and ends at the chosen report time.
        map.put("startTime", new Date().getTime());
        map.put("toPostUserType", selectMode.type);

        TaskPostUserBean receiver = new TaskPostUserBean();
        // For a command with no user post, the issuer, org and receiver all come from the command. Otherwise the
        // issuer is the parent post plus the logged-in user, and the receiver is the chosen post
        // plus the userId/userName extras.
        if (mUserPostBean == null && mCommandInfoBean != null) {
            map.put("instructionId", mCommandInfoBean.getInstructionId());
            map.put("issuePostId", mCommandInfoBean.getSendPostId());
            map.put("issuePostName", mCommandInfoBean.getSendPostName());
            map.put("issueUserId", mCommandInfoBean.getSendUserId());
            map.put("issueUserName", mCommandInfoBean.getSendUserName());
            map.put("orgId", mCommandInfoBean.getSendOrgId());
            map.put("orgName", mCommandInfoBean.getSendOrgName());

            receiver.setPostId(mCommandInfoBean.getReceivePostId());
            receiver.setPostName(mCommandInfoBean.getReceivePostName());
            receiver.setPostProperty(mCommandInfoBean.getReceivePostProperty());
            receiver.setUserId(mCommandInfoBean.getReceiveUserId());
            receiver.setUserName(mCommandInfoBean.getReceiveUserName());
        } else {
            map.put("issuePostId", mUserPostBean.getParentPostId());
            map.put("issuePostName", mUserPostBean.getParentPostName());
            map.put("issueUserId", UserInfoBean.getInstance().getUserId());
            map.put("issueUserName", UserInfoBean.getInstance().getUserName());
            map.put("orgId", mUserPostBean.getOrgId());
            map.put("orgName", mUserPostBean.getOrgName());

            receiver.setPostId(mUserPostBean.getPostId());
            receiver.setPostName(mUserPostBean.getPostName());
            receiver.setPostProperty(mUserPostBean.getPostProperty());
            receiver.setUserId(userId);
            receiver.setUserName(userName);
        }

        // commitCheck has already required this field to hold only digits before this runs.
        receiver.setManhour(Integer.parseInt(edt_task_times.getText().toString().trim()));

        // The nodes are attached to the single receiver rather than to the task map; postUsers
        // holds exactly one entry.
        receiver.setTaskNodes(nodeList);
        List postUsers = new ArrayList();
        postUsers.add(receiver);
        map.put("postUsers", postUsers);

        // On success it returns RESULT_OK with an empty intent and closes; on error the form stays
        // open and a toast appears only when the server sent a message.
        HttpManager.doPost("ideal-new-task/api/task/add", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                showToast(R.string.commit_success);
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, msg);
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        });
    }
}
