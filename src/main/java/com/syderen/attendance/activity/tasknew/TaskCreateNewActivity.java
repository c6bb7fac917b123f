/*
 * Collects a new task on a form and posts it as one JSON create-task request. The launching Intent
 * sets the starting context in one of two ways. An instruction bean prefills the issuer, the
 * content and the deadline, and preselects the receiving subordinate. A post bean instead uses the
 * current user on that post. The type, difficulty and assignee pickers fetch their option lists
 * over HTTP and cache them in fields for later taps. Submitting runs commitCheck, then
 * uploadPicture, then commitApply. Task node views are kept in nodeViewList, and the container is
 * rebuilt in list order whenever a node is added or removed.
 */
package com.syderen.attendance.activity.tasknew;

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
import com.syderen.attendance.bean.MyTaskIdentityBean;
import com.syderen.attendance.bean.MyTaskModeBean;
import com.syderen.attendance.bean.TaskDifficultyBean;
import com.syderen.attendance.bean.TaskSetBean;
import com.syderen.task.bean.PostBean;
import com.syderen.task.bean.TaskNodeBean;
import com.syderen.task.bean.TaskPostUserBean;
import com.selmeria.attendance.R;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.fragment.DateTimeSwitchDialogFragment;
import com.selmeria.common.fragment.PhotoFragment;
import com.selmeria.common.helper.UploadHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.select.multipleselect.MultipleSelectDialog;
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

@Deprecated
public class TaskCreateNewActivity extends BaseNActivity implements View.OnClickListener {

    /**
     * Tag used by the LogUtils calls in the assignee fetch and the submit callbacks.
     */
    private final String TAG = TaskCreateNewActivity.class.getSimpleName();

    private TextView tv_post_select;
    private EditText edt_task_name;
    private EditText edt_task_content;
    private EditText edt_task_times;
    private TextView tv_task_difficulty;
    private TextView tv_task_type;
    private TextView tv_task_mode;
    private TextView tv_task_report_time;
    private ImageView iv_add_node;
    /**
     * Container for the node views. It holds no state of its own and is cleared and refilled from
     * nodeViewList by updateNodeListNew.
     */
    LinearLayout ll_nodes;

    /**
     * Read from the "User_Post" extra. It supplies the issuer post, department and org only when
     * no CommandInfoBean was passed.
     */
    PostBean mUserPostBean;
    /**
     * When present, it prefills the form in onCreate, and its instruction id is added to the
     * request in commitApply.
     */
    CommandInfoBean mCommandInfoBean;
    /**
     * Cached task-set response. It is reused only while its task type list is non-empty; otherwise
     * each tap on the type field fetches again.
     */
    TaskSetBean mTaskSetBean;
    /**
     * Cached difficulty options. It stays null after a failed fetch, so the next tap retries.
     */
    List<TaskDifficultyBean> mTaskDifficultyList;
    /**
     * Null until the user picks a difficulty, and commitCheck refuses to submit while it is null.
     */
    TaskDifficultyBean mSelectTaskDifficultyBean;
    /**
     * Chosen task type. Its id, name and unit hour money are copied into the request.
     */
    TaskSetBean.TaskTypeBean mSelectTaskTypeBean;

    /**
     * Rebuilt with the same two entries on every tap of the mode field.
     */
    List<MyTaskModeBean> modeList = new ArrayList<>();
    /**
     * Chosen mode. Its type (0 or 1) becomes toPostUserType in the request.
     */
    MyTaskModeBean selectMode;

    /**
     * Issuer and org context. It is filled in onCreate from whichever bean the Intent carried, and
     * later sent as issuePost*, issueUser* and org* fields.
     */
    String departmentId;
    String departmentName;
    String orgId;
    String orgName;
    String postId;
    String postName;
    String userId;
    String userName;
    String instructionId;
    /**
     * Attachment picker. commitApply only ever sees its photos after uploadPicture has filtered
     * them.
     */
    PhotoFragment mPhotoFragment;

    /**
     * Assignees. They are set either as a one-element list by the instruction preselect or as the
     * dialog's whole selection, and each becomes one postUsers entry.
     */
    List<MyTaskIdentityBean> selectIdentityList;
    /**
     * Cached subordinate list. It starts empty, so the first postSelect call always fetches it by
     * postId.
     */
    List<MyTaskIdentityBean> myIdentityBeanList = new ArrayList<>();

    /**
     * A node's position in this list is its index. onDelete relies on that index, so the list
     * order and the indices must stay in step.
     */
    List<TaskNodeNewView> nodeViewList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        // Layout supplied to the base activity.
        return R.layout.activity_task_create_new_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_post_select = findViewById(R.id.tv_post_select);
        edt_task_name = findViewById(R.id.edt_task_name);
        edt_task_content = findViewById(R.id.edt_task_content);
        edt_task_times = findViewById(R.id.edt_task_times);
        tv_task_difficulty = findViewById(R.id.tv_task_difficulty);
        tv_task_type = findViewById(R.id.tv_task_type);
        tv_task_mode = findViewById(R.id.tv_task_mode);
        tv_task_report_time = findViewById(R.id.tv_task_report_time);
        iv_add_node = findViewById(R.id.iv_add_node);
        ll_nodes = findViewById(R.id.ll_nodes);

        // Attaches the photo fragment before the Intent is read, so the attachment area exists
        // whichever bean was passed.
        initPictureSelect();

        tv_task_difficulty.setOnClickListener(this);
        tv_task_type.setOnClickListener(this);
        tv_post_select.setOnClickListener(this);
        tv_task_mode.setOnClickListener(this);
        tv_task_report_time.setOnClickListener(this);
        iv_add_node.setOnClickListener(this);
        findViewById(R.id.btn_submit_outline).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        setTitle(""); // 设置标题
        setPreTitle("");


        Intent intent = getIntent();
        if (intent != null) {
            mCommandInfoBean = intent.getParcelableExtra("CommandInfoBean");
            mUserPostBean = intent.getParcelableExtra("User_Post");

            // Extras give the first issuer. The instruction branch overwrites it with the sender,
            // and the post branch replaces it with the logged-in user, so these extras survive
            // only when neither bean is present.
            userId = intent.getStringExtra("userId");
            userName = intent.getStringExtra("userName");
            if (mCommandInfoBean != null) {
                instructionId = mCommandInfoBean.getInstructionId();
                userId = mCommandInfoBean.getSendUserId();
                userName = mCommandInfoBean.getSendUserName();
                postId = mCommandInfoBean.getSendPostId();
                postName = mCommandInfoBean.getSendPostName();
                // The department comes from the receiving side of the instruction, while the post,
                // user and org come from the sending side. So the taskSet fetch uses the
                // receiver's department.
                departmentId = mCommandInfoBean.getReceiveDepartmentId();
                departmentName = mCommandInfoBean.getReceiveDepartmentName();
                orgId = mCommandInfoBean.getSendOrgId();
                orgName = mCommandInfoBean.getSendOrgName();

                edt_task_content.setText(mCommandInfoBean.getContent());

                reportTime = mCommandInfoBean.getEndTime();
                // The deadline is parsed with a seconds pattern and redisplayed to the minute. The
                // nonzero millisecond value satisfies the report-time checks in addTaskNode and
                // commitCheck and is sent as endTime.
                reportDateTime = DateHelper.getTimeByString(reportTime, "yyyy-MM-dd HH:mm:ss");
                tv_task_report_time.setText(DateHelper.formatDate("yyyy-MM-dd HH:mm", reportDateTime));

                // Preselects the instruction's receiver among the subordinates without opening the
                // dialog. If that user id is not in the list, nothing is selected and the label
                // keeps its text.
                postSelect(mCommandInfoBean.getReceiveUserId());
            } else if (mUserPostBean != null) {
                userId = UserInfoBean.getInstance().getUserId();
                userName = UserInfoBean.getInstance().getUserName();
                postId = mUserPostBean.getPostId();
                postName = mUserPostBean.getPostName();
                departmentId = mUserPostBean.getDepartmentId();
                departmentName = mUserPostBean.getDepartmentName();
                orgId = mUserPostBean.getOrgId();
                orgName = mUserPostBean.getOrgName();
            }
        }
    }

    private void initPictureSelect() {
        mPhotoFragment = new PhotoFragment();
        // Caps the picker at 5 attachments. The "mode" and "name" arguments are passed through to
        // the fragment.
        mPhotoFragment.setmMaxCount(5);
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        bundle.putString("name", "任务附件");
        mPhotoFragment.setArguments(bundle);
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // Uses replace so the container holds only this instance under the PhotoFragment tag.
        fm.replace(R.id.attachment_layout, mPhotoFragment, PhotoFragment.class.getSimpleName());
        fm.commit();
    }

    @Override
    public void onClick(View view) {
        // Each branch handles one clickable view. The submit button starts validation; ids with no
        // branch do nothing.
        if (view.getId() == R.id.tv_post_select) {
            postSelect();
        } else if (view.getId() == R.id.tv_task_type) {
            selectTaskType();
        } else if (view.getId() == R.id.tv_task_mode) {
            selectTaskMode();
        } else if (view.getId() == R.id.tv_task_report_time) {
            showStartTimeAlert();
        } else if (view.getId() == R.id.tv_task_difficulty) {
            selectTaskDifficulty();
        } else if (view.getId() == R.id.iv_add_node) {
            addTaskNode();
        } else if (view.getId() == R.id.btn_submit) {
            commitCheck();
        }
    }

    /***************************** 任务类型 **********************************/

    private void selectTaskType() {
        // Uses the cached types when available; otherwise it fetches them for departmentId and
        // opens the popup from the response.
        if (mTaskSetBean != null && mTaskSetBean.getTaskType() != null && mTaskSetBean.getTaskType().size() > 0) {
            showSelectTaskType();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("departmentId", departmentId);

            HttpManager.doGet("ideal-new-task/api/task/get/taskSet", params, new RxCallback(this, true) {

                @Override
                public void onSuccess(RxResult result) {
                    mTaskSetBean = result.getData(TaskSetBean.class);
                    showSelectTaskType();
                }

                @Override
                public void onError(int errType, String msg) {

                }
            });
        }
    }

    private void showSelectTaskType() {
        List<TaskSetBean.TaskTypeBean> taskTypeList = mTaskSetBean.getTaskType();
        // The response may carry no type list, in which case no popup appears.
        if (taskTypeList == null) {
            return;
        }

        GLPopWindow popWindow = new GLPopWindow(this, taskTypeList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int pos) {
                // pos indexes the same list the popup was built from, so the label and the stored
                // selection always match.
                mSelectTaskTypeBean = taskTypeList.get(pos);
                tv_task_type.setText(mSelectTaskTypeBean.getShowName());
            }
        });

        popWindow.showPopupWindow(tv_task_type);
    }

    /***************************** 任务难度系数 **********************************/

    private void selectTaskDifficulty() {
        if (mTaskDifficultyList != null && mTaskDifficultyList.size() > 0) {
            showSelectTaskDifficulty();
        } else {
            Map<String, Object> params = new HashMap<>();

            // Difficulty options need no parameters. The callback caches the list, then shows it.
            HttpManager.doGet("ideal-new-task/api/task/getDifficultyCoefficient", params, new RxCallback(this, true) {

                @Override
                public void onSuccess(RxResult result) {
                    mTaskDifficultyList = result.getList(TaskDifficultyBean[].class);
                    showSelectTaskDifficulty();
                }

                @Override
                public void onError(int errType, String msg) {

                }
            });
        }
    }

    private void showSelectTaskDifficulty() {
        GLPopWindow popWindow = new GLPopWindow(this, mTaskDifficultyList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int pos) {
                // Stores the pick, whose id becomes difficultyCoefficientId in the request.
                mSelectTaskDifficultyBean = mTaskDifficultyList.get(pos);
                tv_task_difficulty.setText(mSelectTaskDifficultyBean.getShowName());
            }
        });

        popWindow.showPopupWindow(tv_task_difficulty);
    }

    /**
     * 添加任务节点
     */
    private void addTaskNode() {
        // A node can only be added after the hours and the final report time are set. Here the
        // hours are only checked as non-empty; the digits check comes later in commitCheck.
        String workTime = edt_task_times.getText().toString().trim();
        if (TextUtils.isEmpty(workTime)) {
            showToast("请输入任务工时");
            return;
        }
        if (reportDateTime == 0) {
            showToast("请选择最终汇报时间");
            return;
        }
        // The new view is given the current size as its index, so it is appended last. onDelete
        // removes that slot and re-lays out the nodes.
        TaskNodeNewView newView = new TaskNodeNewView(this, nodeViewList.size(), null,
                new TaskNodeNewView.OnClickCallback() {
                    @Override
                    public void onDelete(int index) {
                        nodeViewList.remove(index);
                        updateNodeListNew();
                    }
                });
        nodeViewList.add(newView);
        updateNodeListNew();
    }

    public void updateNodeListNew() {
        // Rebuilds from scratch and renumbers each view. For example, with nodes 0, 1 and 2,
        // deleting 1 leaves two views, and the old node 2 is reset to index 1 so that its next
        // delete removes the right entry.
        ll_nodes.removeAllViews();
        for (int i = 0; i < nodeViewList.size(); ++i) {
            TaskNodeNewView taskNodeView = nodeViewList.get(i);
            taskNodeView.setIndex(i);

            ll_nodes.addView(taskNodeView.getRootView());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code OK with request code 101 and non-null data is considered here.
        if (resultCode == RESULT_OK && requestCode == 101 && data != null) {
            data.getStringExtra("node_name");
            data.getLongExtra("node_time", 0L);
            data.getIntExtra("node_manhour", 0);
        }

    }

    /******************** 汇报时间选择 ****************************/
    String reportTime;
    /**
     * Zero means no deadline has been chosen. addTaskNode and commitCheck both test for zero.
     */
    long reportDateTime;

    private void showStartTimeAlert() {
        DateTimeSwitchDialogFragment dialog = new DateTimeSwitchDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog always opens at the current time, not at a previously chosen deadline.
        bundle.putLong("date_time", System.currentTimeMillis());
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "dialogFragment");

        // The listener is attached after show() is called; it only matters once the user picks a
        // value.
        dialog.setListener(new DateTimeSwitchDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long date) {
                // Keeps both forms. The millisecond value is what gets sent, and the
                // minute-precision text is only for display.
                reportDateTime = date;
                reportTime = DateHelper.formatDate("yyyy-MM-dd HH:mm", date);
                tv_task_report_time.setText(reportTime);
            }
        });
    }

    /***************************** 任务模式（人/岗） **********************************/

    private void selectTaskMode() {

        // Two fixed modes: type 0 assigns by post and type 1 by person. The chosen type is sent as
        // toPostUserType.
        modeList = new ArrayList<>();
        MyTaskModeBean postMode = new MyTaskModeBean("指定岗完成", 0);
        modeList.add(postMode);
        MyTaskModeBean personalMode = new MyTaskModeBean("指定人完成", 1);
        modeList.add(personalMode);

        GLPopWindow popWindow = new GLPopWindow(this, modeList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int pos) {
                selectMode = modeList.get(pos);
                tv_task_mode.setText(selectMode.getShowName());
            }
        });

        popWindow.showPopupWindow(tv_task_mode);
    }

    private void postSelect() {
        postSelect(null);
    }

    private void postSelect(String receiveUserId) {
        // With a cached list, a non-empty receiveUserId silently preselects the matching
        // subordinate, and an empty one opens the multi-select dialog. Without a cache, the list
        // is fetched first and the same rules are applied in the callback.
        if (myIdentityBeanList != null && myIdentityBeanList.size() > 0) {
            if (!TextUtils.isEmpty(receiveUserId)) {
                for (MyTaskIdentityBean myBean : myIdentityBeanList) {
                    if (receiveUserId.equals(myBean.getUserId())) {
                        myBean.setSelect(true);
                        tv_post_select.setText(myBean.getUserName());

                        selectIdentityList = new ArrayList<>();
                        selectIdentityList.add(myBean);
                        break;
                    }
                }
            } else {
                showPostSelect();
            }
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("postId", postId);

            // Fetches the subordinates of postId; the result replaces the cache.
            HttpManager.doGet("ideal-new-org/api/org/task/subordinate", params, new RxCallback(this, false) {

                @Override
                public void onSuccess(RxResult result) {
                    LogUtils.d(TAG, result.data);
                    myIdentityBeanList = result.getList(MyTaskIdentityBean[].class);

                    // With an empty or null result, neither the preselect nor the dialog runs. The
                    // cache then stays empty or null, so the next tap fetches again.
                    if (myIdentityBeanList != null && myIdentityBeanList.size() > 0) {
                        if (!TextUtils.isEmpty(receiveUserId)) {
                            for (MyTaskIdentityBean myBean : myIdentityBeanList) {
                                if (receiveUserId.equals(myBean.getUserId())) {
                                    myBean.setSelect(true);
                                    tv_post_select.setText(myBean.getUserName());

                                    selectIdentityList = new ArrayList<>();
                                    selectIdentityList.add(myBean);
                                    break;
                                }
                            }
                        } else {
                            showPostSelect();
                        }
                    }
                }

                @Override
                public void onError(int errType, String msg) {
                    LogUtils.i(TAG, msg);
                }
            });
        }
    }

    public void showPostSelect() {
        // A guard for callers that reach the dialog directly when no subordinates are cached.
        if (myIdentityBeanList == null || myIdentityBeanList.size() == 0) {
            showToast("无岗位");
            return;
        }

        MultipleSelectDialog dialog = new MultipleSelectDialog(this, myIdentityBeanList,
                new MultipleSelectDialog.SelectCallback() {
                    @Override
                    public void callback(List list, List selectList) {
                        // Joins the labels of the selected beans with commas; for example, picking
                        // A and B shows "A,B". An empty selection leaves the label blank and the
                        // list empty, which commitCheck then rejects.
                        String selectPositionText = "";
                        for (Object obj : selectList) {
                            if (obj instanceof MyTaskIdentityBean) {
                                String text = ((MyTaskIdentityBean) obj).get_label();
                                if (TextUtils.isEmpty(selectPositionText)) {
                                    selectPositionText = text;
                                } else {
                                    selectPositionText += ("," + text);
                                }
                            }
                        }
                        tv_post_select.setText(selectPositionText);
                        selectIdentityList = selectList;
                    }
                });
        dialog.showDialog();
    }

    /**************** 提交 *******************/
    private void commitCheck() {
        // Checks run in order and stop at the first failure, so the user sees one toast per tap.
        String taskName = edt_task_name.getText().toString().trim();
        if (TextUtils.isEmpty(taskName)) {
            showToast("请输入任务名称");
            return;
        }

        String content = edt_task_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入任务详情");
            return;
        }

        if (selectIdentityList == null || selectIdentityList.size() == 0) {
            showToast("请选择岗位");
            return;
        }

        if (mSelectTaskTypeBean == null) {
            showToast("请选择任务类型");
            return;
        }

        if (selectMode == null) {
            showToast("请选择任务模式");
            return;
        }

        String workTime = edt_task_times.getText().toString().trim();
        // Accepts digits only. "8" passes, while "8.5" and "-1" fail, and the string later parsed
        // for each assignee has passed this check.
        if (TextUtils.isEmpty(workTime) || !TextUtils.isDigitsOnly(workTime)) {
            showToast("请输入任务工时");
            return;
        }
        if (reportDateTime == 0) {
            showToast("请选择最终汇报时间");
            return;
        }

        if (mSelectTaskDifficultyBean == null) {
            showToast("请选择任务难度系数");
            return;
        }

        // Validation has passed. uploadPicture continues into commitApply, either directly or
        // after the upload finishes.
        uploadPicture();
    }

    private void uploadPicture() {
        List<Attachment> attachments = mPhotoFragment.getPhotos();

        // With no photos at all, the request is sent with an empty attachment list.
        if (attachments == null || attachments.size() == 0) {
            commitApply(null);
            return;
        }

        List<File> uploadFileList = new ArrayList<>();
        for (Attachment attachment : attachments) {
            // Only local files are uploaded. Non-local attachments are skipped and do not appear
            // in the request.
            if (!attachment.isLocal()) {
                continue;
            }
            Uri fileUri = Uri.parse(attachment.fileUrl);
            File uploadFile = new File(fileUri.getPath());
            uploadFileList.add(uploadFile);
        }

        // If every photo was remote, there is nothing to upload, so the request is sent without
        // attachments.
        if (uploadFileList.isEmpty()) {
            commitApply(null);
            return;
        }

        UploadHelper uploadHelper = new UploadHelper(this);
        uploadHelper.setUploadListener(new UploadHelper.UploadListener() {

            @Override
            public void onAllFilesUploaded(Object tag, Map<File, String> uploadMap) {
                List<Attachment> list = new ArrayList<>();
                for (File key : uploadMap.keySet()) {
                    Attachment item = new Attachment(key.getName(), uploadMap.get(key), key.length());
                    Log.i("TAG", uploadMap.get(key));
                    list.add(item);
                }
                commitApply(getPictureArray(list));
            }

            @Override
            public void onUploadError(Object tag, String msg) {
                // On upload failure the user is told and the dialog is dismissed, and no create
                // request is sent.
                showToast(R.string.upload_file_failed);
                dismissDialog();
            }

            @Override
            public void onSingleFileUploaded(File uploadFile, String fileUrl) {

            }
        });
        uploadHelper.upload(uploadFileList);
    }

    /**
     * Converts attachments into name/url maps for the JSON body. It returns null for an empty or
     * null list, which commitApply turns into an empty list.
     */
    private List getPictureArray(List<Attachment> list) {
        List attachments = new ArrayList();
        if (list != null && list.size() > 0) {
            for (Attachment attachment : list) {
                Map objectMap = new HashMap<>();
                objectMap.put("name", attachment.fileName);
                objectMap.put("url", attachment.fileUrl);
                attachments.add(objectMap);
            }

            return attachments;
        }
        return null;
    }

    private void commitApply(List attachments) {
        if (attachments == null) {
            // Ensures the attachment key always carries a list, never null.
            attachments = new ArrayList();
        }

        // Validation trimmed the inputs, but the name and remark are sent as typed, spaces
        // included. The hours are sent trimmed.
        String workTimeStr = edt_task_times.getText().toString().trim();

        Map newTaskCreateDTO = new HashMap();
        // Fixed flags mark the task as created from the app and as a non-looping task.
        newTaskCreateDTO.put("app", true);
        newTaskCreateDTO.put("attachment", attachments);
        newTaskCreateDTO.put("difficultyCoefficientId", mSelectTaskDifficultyBean.getId());
        // endTime is the chosen deadline in milliseconds, and startTime is the moment of
        // submission.
        newTaskCreateDTO.put("endTime", reportDateTime);
        newTaskCreateDTO.put("loopTask", false);
        newTaskCreateDTO.put("loopType", null);
        // The top level gets the hours as text, while each postUsers entry gets them as an int.
        newTaskCreateDTO.put("manhour", workTimeStr);
        newTaskCreateDTO.put("name", edt_task_name.getText().toString());
        newTaskCreateDTO.put("remark", edt_task_content.getText().toString());
        newTaskCreateDTO.put("startTime", new Date().getTime());
        newTaskCreateDTO.put("taskTypeId", mSelectTaskTypeBean.getTaskTypeId());
        newTaskCreateDTO.put("taskTypeName", mSelectTaskTypeBean.getTaskTypeName());
        newTaskCreateDTO.put("unitHourMoney", mSelectTaskTypeBean.getUnitHourMoney());
        newTaskCreateDTO.put("toPostUserType", selectMode.type);
        newTaskCreateDTO.put("issuePostId", postId);
        newTaskCreateDTO.put("issuePostName", postName);
        newTaskCreateDTO.put("issueUserId", userId);
        newTaskCreateDTO.put("issueUserName", userName);
        newTaskCreateDTO.put("orgId", orgId);
        newTaskCreateDTO.put("orgName", orgName);

        List nodeList = new ArrayList<>();
        // Each node view supplies its own bean. If any returns null, commitApply stops here and
        // sends no request.
        if (nodeViewList != null && nodeViewList.size() > 0) {
            for (TaskNodeNewView nodeView : nodeViewList) {
                TaskNodeBean nodeBean = nodeView.getData();
                if (nodeBean == null) {
                    return;
                }
                nodeList.add(nodeBean);
            }
        }
        newTaskCreateDTO.put("taskNodes", nodeList);

        // One postUsers entry is built per selected assignee, copying their post and user fields.
        List selectPostList = new ArrayList();
        for (MyTaskIdentityBean myTaskIdentityBean : selectIdentityList) {
            TaskPostUserBean taskPostUserBean = new TaskPostUserBean();
            taskPostUserBean.setPostId(myTaskIdentityBean.getPostId());
            taskPostUserBean.setPostName(myTaskIdentityBean.getPostName());
            taskPostUserBean.setPostProperty(myTaskIdentityBean.getPostProperty());
            taskPostUserBean.setUserId(myTaskIdentityBean.getUserId());
            taskPostUserBean.setUserName(myTaskIdentityBean.getUserName());
            // Every selected person gets the same hours, parsed from the trimmed text, and the same
            // nodeList instance. For example, "8" with two people gives each of them 8.
            taskPostUserBean.setManhour(Integer.parseInt(workTimeStr));
            taskPostUserBean.setTaskNodes(nodeList);
            selectPostList.add(taskPostUserBean);
        }
        newTaskCreateDTO.put("postUsers", selectPostList);

        // The instruction id is sent only when the task was created from an instruction.
        if (mCommandInfoBean != null) {
            newTaskCreateDTO.put("instructionId", mCommandInfoBean.getInstructionId());
        }

        // The wrapper marks the submission as a final, non-draft and non-loop task.
        Map params = new HashMap();
        params.put("newTaskCreateDTO", newTaskCreateDTO);
        params.put("ifDraft", false);
        params.put("ifLoopTask", false);
        params.put("loopTaskSetDTO", null);

        // On success, shows a toast, returns RESULT_OK to the caller and closes. On error, the
        // server message is shown if it is non-empty and the form stays open for another try.
        HttpManager.doPostJson("ideal-new-task/api/task/add", params, new RxCallback(this, false) {

            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                showToast(R.string.commit_success);
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onError(int errType, String msg) {
                LogUtils.i(TAG, msg);
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        });
    }

}
