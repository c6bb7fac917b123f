/*
 * Shows one task loaded from the server and offers bottom-bar actions for whatever the returned
 * permission flags allow the current user to do. onCreate reads taskId and type from the launching
 * Intent and the user id from UserInfoBean, then calls getDetail. The success handler of getDetail
 * stores the parsed detailBean, which every later method reads, and calls updateUI to fill the
 * header fields, the attachment fragment, the dynamics list and the action buttons. Each action
 * either posts a request at once or first shows a confirmation or input dialog, and each
 * successful post toasts and finishes the activity. Reports go through TaskReportActivity, and
 * onActivityResult receives the result under REQUEST_NODE or REQUEST_REPORT and then posts it.
 */
package com.syderen.attendance.activity.tasknew;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.attendance.bean.TaskDifficultyBean;
import com.syderen.attendance.bean.TaskNewDetailBean;
import com.selmeria.attendance.R;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.entity.AttachmentNew;
import com.selmeria.common.fragment.PhotoFragment;
import com.selmeria.common.helper.UploadHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.widget.GLDialog;
import com.selmeria.widget.GLDialogInput;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的任务详情页
 */
@Deprecated
public class TaskDetailNewActivity extends BaseNActivity implements RadioGroup.OnCheckedChangeListener {
    private final String TAG = "TaskDetailNewActivity";
    private TextView tv_task_name;
    private TextView tv_task_content;
    private TextView tv_post_select;
    private TextView tv_task_type;
    private TextView tv_task_mode;
    private TextView tv_task_time;
    private TextView tv_task_report_time;
    private TextView tv_task_difficulty;

    /**
     * Switches between the dynamics container and the node container. Each tab handler hides the
     * other container, so only one of the two is visible at a time.
     */
    private RadioGroup rg_tabs;
    private LinearLayout ll_task_dynamics;
    private LinearLayout ll_nodes;

    /**
     * Holds the action buttons that updateButtons clears and rebuilds on every call. It is also
     * the anchor view for the approval popup.
     */
    private LinearLayout llBottom;

    List<TaskNewDetailBean.TaskNodesBean> nodeList = new ArrayList<>();
    /**
     * A new instance is created and swapped into attachment_layout on every updateUI call.
     */
    PhotoFragment mPhotoFragment;

    /**
     * These request parameters for getDetail are set once in onCreate. type falls back to 0 when
     * the Intent has no "type" extra.
     */
    String taskId;
    int type;
    String userId;
    /**
     * Stays null until getDetail succeeds. The view builders return early on null. Buttons are
     * added only after this is set, so the click handlers, which read it without a check, run only
     * once it holds data.
     */
    TaskNewDetailBean detailBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_detail_new_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null Intent the three ids stay null and type stays 0, and getDetail still sends
        // them.
        if (getIntent() != null) {
            userId = UserInfoBean.getInstance().getUserId();
            taskId = getIntent().getStringExtra("taskId");
            type = getIntent().getIntExtra("type", 0);
        }
        tv_task_name = findViewById(R.id.tv_task_name);
        tv_task_content = findViewById(R.id.tv_task_content);
        tv_post_select = findViewById(R.id.tv_post_select);
        tv_task_type = findViewById(R.id.tv_task_type);
        tv_task_mode = findViewById(R.id.tv_task_mode);
        tv_task_time = findViewById(R.id.tv_task_times);
        tv_task_report_time = findViewById(R.id.tv_task_report_time);
        tv_task_difficulty = findViewById(R.id.tv_task_difficulty);
        rg_tabs = findViewById(R.id.rg_tabs);
        ll_task_dynamics = findViewById(R.id.ll_task_dynamics);
        ll_nodes = findViewById(R.id.ll_nodes);
        llBottom = findViewById(R.id.ll_bottom);

        // The activity handles tab changes itself in onCheckedChanged.
        rg_tabs.setOnCheckedChangeListener(this);

        setTitle("任务单");
        setPreTitle("");
        // The request is asynchronous, so the views stay empty until its success callback runs
        // updateUI.
        getDetail();
    }

    /**
     * Shows the task's attachments in a PhotoFragment with a limit of five. It passes the list
     * under "attachment_list", together with mode 1 and a display name. replace removes whatever
     * fragment is already in attachment_layout, so repeated calls leave a single fragment. commit
     * is asynchronous, so the fragment attaches on a later frame, not before this method returns.
     */
    private void initPictureSelect(ArrayList<Attachment> attachList) {
        mPhotoFragment = new PhotoFragment();
        mPhotoFragment.setmMaxCount(5);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("attachment_list", attachList);
        bundle.putInt("mode", 1);
        bundle.putString("name", "任务附件");
        mPhotoFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.attachment_layout, mPhotoFragment, PhotoFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * Fetches the task with taskId, type and userId as query parameters. On success the parsed
     * bean replaces detailBean and the whole screen is rebuilt. On error, only a non-empty message
     * is shown as a toast, and the data already on screen stays unchanged.
     */
    public void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("type", type);
        map.put("userId", userId);
        HttpManager.doGet("ideal-new-task/api/task/getTaskDetail", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                // If parsing yields null, updateUI returns at once and the screen keeps its
                // previous content.
                detailBean = result.getData(TaskNewDetailBean.class);
                updateUI();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e(TAG, msg);
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Fills the screen from detailBean in a fixed order: text fields, the difficulty lookup, the
     * attachment fragment, the dynamics tab and then the buttons. The difficulty lookup is a
     * second request, so its label is filled in later.
     */
    public void updateUI() {
        if (detailBean == null) {
            return;
        }
        tv_task_name.setText(detailBean.getName());
        tv_task_content.setText(detailBean.getRemark());
        List<TaskNewDetailBean.PostUsersBean> userList = detailBean.getPostUsers();
        // Builds the poster summary from the first user. For users A (post P1, name N1) and B
        // (post P2), the text is "P1/N1、P2...等2人". A single user gives just "P1/N1". Only the
        // second user's post name is added, never their name.
        TaskNewDetailBean.PostUsersBean postUsersBean = userList.get(0);
        String selectPerson = postUsersBean.getPostName() + "/" + postUsersBean.getUserName();
        if (userList.size() > 1) {
            selectPerson += "、" + userList.get(1).getPostName();
            selectPerson += "...等" + userList.size() + "人";
        }
        tv_post_select.setText(selectPerson);
        tv_task_type.setText(detailBean.getTaskTypeName());
        // A mode value of 1 shows the assigned-person label. Any other value, including 0, shows
        // the assigned-post label.
        tv_task_mode.setText(detailBean.getToPostUserType() == 1 ? "指定人完成" : "指定岗完成");
        // The man-hour value is shown in its plain String.valueOf form with no unit.
        tv_task_time.setText(String.valueOf(detailBean.getManhour()));
        // The end time is shown in the yyyy-MM-dd HH:mm pattern through DateHelper.
        tv_task_report_time.setText(DateHelper.formatDate("yyyy-MM-dd HH:mm", detailBean.getEndTime()));
        showTaskDifficulty(detailBean.getDifficultyCoefficientId());
        // 附件
        ArrayList<Attachment> attachments = new ArrayList<>();
        // Each server attachment becomes an Attachment with only fileName and fileUrl set, and the
        // list is then handed to the photo fragment.
        for (TaskNewDetailBean.AttachmentBeanXX bean : detailBean.getAttachment()) {
            Attachment attachment = new Attachment();
            attachment.fileName = bean.getName();
            attachment.fileUrl = bean.getUrl();
            attachments.add(attachment);
        }
        initPictureSelect(attachments);
        // 默认显示任务动态
        showTaskDynamics();
        // The buttons are rebuilt last, after the dynamics tab has been redrawn from the new bean.
        updateButtons();
    }

    /**
     * Downloads the full list of difficulty levels and shows the showName of the first entry whose
     * id equals the task's difficultyCoefficientId. If the list is null or no id matches, the
     * label keeps its previous text. A null argument never matches. Errors are only logged, so a
     * failed lookup leaves the label as it was, with no toast.
     */
    private void showTaskDifficulty(String difficultyCoefficientId) {
        HttpManager.doGet("ideal-new-task/api/task/getDifficultyCoefficient", new HashMap<>(), new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                List<TaskDifficultyBean> resList = result.getList(TaskDifficultyBean[].class);

                if (resList != null) {
                    for (TaskDifficultyBean bean : resList) {
                        if (bean.getId().equals(difficultyCoefficientId)) {
                            tv_task_difficulty.setText(bean.getShowName());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.d(TAG, msg);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the two tab ids to their builders and ignores any other id. Each builder rebuilds
        // its container from the current detailBean, so switching tabs reflects the latest loaded
        // data.
        if (checkedId == R.id.rb_tab_1) {
            showTaskDynamics();
        } else if (checkedId == R.id.rb_tab_2) {
            showTaskNode();
        }
    }

    /**
     * 显示任务动态
     */
    private void showTaskDynamics() {
        // Hides the node container and clears this one before the null check, so before the data
        // arrives this tab shows empty.
        ll_nodes.setVisibility(View.GONE);
        ll_task_dynamics.setVisibility(View.VISIBLE);
        ll_task_dynamics.removeAllViews();
        if (detailBean == null) {
            return;
        }
        if (detailBean.getTaskNodes() != null) {
            for (TaskNewDetailBean.TaskNodesBean taskNodesBean : detailBean.getTaskNodes()) {
                // Skips nodes without process-flow entries, so a node appears here only if it has
                // at least one flow record.
                if (taskNodesBean.getTaskNodeProcessFlowDTOS() == null || taskNodesBean.getTaskNodeProcessFlowDTOS().isEmpty()) {
                    continue;
                }
                TaskDynamicsView taskNodeItemView = new TaskDynamicsView(this, taskNodesBean);
                ll_task_dynamics.addView(taskNodeItemView.getRootView());
            }
        }
        // The task-level flow comes after all node entries, as one view built from the whole bean,
        // and only when that flow list has at least one record.
        if (detailBean.getTaskProcessFlowDTOS() != null && detailBean.getTaskProcessFlowDTOS().size() > 0) {
            TaskDynamicsView taskDynamicsView = new TaskDynamicsView(this, detailBean);
            ll_task_dynamics.addView(taskDynamicsView.getRootView());
        }
    }

    /**
     * 显示任务节点
     */
    private void showTaskNode() {
        // Works like showTaskDynamics with the roles reversed. It adds one TaskNodeItemView per
        // node in list order, including nodes that have no flow records.
        ll_task_dynamics.setVisibility(View.GONE);
        ll_nodes.setVisibility(View.VISIBLE);
        ll_nodes.removeAllViews();
        if (detailBean == null) {
            return;
        }
        List<TaskNewDetailBean.TaskNodesBean> taskNodesBeans = detailBean.getTaskNodes();
        if (taskNodesBeans != null && taskNodesBeans.size() > 0) {
            for (TaskNewDetailBean.TaskNodesBean taskNodesBean : taskNodesBeans) {
                TaskNodeItemView taskNodeItemView = new TaskNodeItemView(TaskDetailNewActivity.this, taskNodesBean);
                ll_nodes.addView(taskNodeItemView.getRootView());
            }
        }
    }

    /**
     * Builds one bottom button. A true type gives the filled bg_button with white text, and false
     * gives a white background with blue text. WRAP_CONTENT width with weight 1 gives each button
     * its text width plus an equal share of the row's remaining space. A null type would fail when
     * it is unboxed at the branch.
     */
    private TextView createTextView(String title, Boolean type, View.OnClickListener onClickListener) {
        TextView textView = new TextView(TaskDetailNewActivity.this);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14.0f);
        if (type) {
            textView.setBackgroundResource(R.drawable.bg_button);
            textView.setTextColor(getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.color.white);
            textView.setTextColor(getResources().getColor(R.color.blue_color));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(onClickListener);
        return textView;
    }

    /**
     * Rebuilds the bottom bar from detailBean's flags, always in the same left-to-right order:
     * terminate, report, approve, cancel, restart, accept. Several buttons can show at once, and
     * none show while detailBean is null. Clearing first keeps repeated updateUI calls from
     * stacking duplicate buttons.
     */
    private void updateButtons() {
        llBottom.removeAllViews();
        if (detailBean == null) {
            return;
        }
        // 任务终止
        if (detailBean.isTaskStop()) {
            TextView textView = createTextView("任务终止", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitLeftTaskStop();
                }
            });
            llBottom.addView(textView);
        }
        // 任务或节点可以汇报
        if (detailBean.isTaskReport() || detailBean.isTaskNodeReport()) {
            TextView textView = createTextView("汇报", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When both the task and the node can be reported, one tap starts only the
                    // task report screen.
                    if (detailBean.isTaskReport()) {
                        submitTaskReport();
                    } else if (detailBean.isTaskNodeReport()) {
                        submitTaskNodeReport();
                    }
                }
            });
            llBottom.addView(textView);
        }
        // 任务或节点可以退回或完成时显示审批
        if (detailBean.isTaskReturn() || detailBean.isTaskNodeReturn() || detailBean.isTaskComplete() || detailBean.isTaskNodeComplete()) {
            TextView textView = createTextView("审批", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showApproveDialog();
                }
            });
            llBottom.addView(textView);
        }
        // 取消任务
        if (detailBean.isTaskCancel()) {
            TextView textView = createTextView("取消任务", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitLeftTaskCancel();
                }
            });
            llBottom.addView(textView);
        }
        // 重新发起
        if (detailBean.isTaskAgain()) {
            TextView textView = createTextView("重新发起", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the task-creation route with no extras, so this task's data is not
                    // carried over, and this screen stays open underneath.
                    submitTaskAgain();
                }
            });
            llBottom.addView(textView);
        }
        // 接收
        if (detailBean.isTaskAccept()) {
            TextView textView = createTextView("接收", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitTaskAccept();
                }
            });
            llBottom.addView(textView);
        }
    }


    /**
     * 显示通过和未通过弹窗
     */
    private void showApproveDialog() {
        // The first popup callback acts as pass and the second as return. Each callback checks the
        // task flag and the node flag separately. When both are set, two requests go out, and
        // whichever succeeds first finishes the activity.
        TaskScorePopWindow popWindow = new TaskScorePopWindow(TaskDetailNewActivity.this, "汇报评价", new TaskScorePopWindow.OnClickCallback() {
            @Override
            public void onClick(String reason, int score) {
                // 通过
                if (detailBean.isTaskComplete()) {
                    submitTaskComplete(reason, score);
                }
                if (detailBean.isTaskNodeComplete()) {
                    submitTaskNodeComplete(reason, score);
                }

            }

            @Override
            public void onClick2(String reason, int score) {
                // 退回
                if (detailBean.isTaskReturn()) {
                    // The return paths send only the typed reason. The score from the popup is not
                    // used here.
                    submitLeftTaskReturn(reason);
                }
                if (detailBean.isTaskNodeReturn()) {
                    submitLeftTaskNodeReturn(reason);
                }
            }
        });
        popWindow.showPopupWindow(llBottom);
    }


    private void submitLeftTAskCompose() {
        showToast("暂不支持任务分解");
    }

    /**
     * 节点汇报
     */
    private void submitTaskNodeReport() {
        // Starts the report screen for a node. Its result arrives in onActivityResult under
        // REQUEST_NODE, which then calls requestNodeReport.
        TaskReportActivity.Companion.launch(this, "节点汇报", REQUEST_NODE);
    }

    /**
     * Posts a node report for the current node, with the text and converted attachments returned
     * by TaskReportActivity. Without getTaskNodeDetailDTO, it shows a toast and sends nothing. The
     * same endpoint is also used with type 4 for completion, 2 for return and 3 for cancel, so the
     * "type" value selects the node action.
     */
    private void requestNodeReport(String reason, ArrayList<AttachmentNew> parcelableArrayListExtra) {
        TaskNewDetailBean.TaskNodeDetailDTOBean nodeBean = detailBean.getTaskNodeDetailDTO();
        if (nodeBean == null) {
            showToast("节点数据异常");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("taskNodeId", nodeBean.getTaskNodeId());
        map.put("type", 1);
        map.put("remark", reason);
        map.put("attachment", parcelableArrayListExtra);
        HttpManager.doPostJson("ideal-new-task/api/taskNode/reportTaskNode", map, new RxCallback(TaskDetailNewActivity.this, true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("节点汇报成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * 汇报
     */
    private void submitTaskReport() {
        // The result arrives in onActivityResult under REQUEST_REPORT, which then calls
        // reportTask.
        TaskReportActivity.Companion.launch(this, "汇报", REQUEST_REPORT);
    }

    /**
     * Posts the task-level report as JSON with taskId, the typed remark and the AttachmentNew
     * list.
     */
    private void reportTask(String reason, ArrayList<AttachmentNew> parcelableArrayListExtra) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", detailBean.getTaskId());
        map.put("remark", reason);
        map.put("attachment", parcelableArrayListExtra);
        HttpManager.doPostJson("ideal-new-task/api/task/reportTask", map, new RxCallback(TaskDetailNewActivity.this, true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("任务汇报成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 接受
     */
    private void submitTaskAccept() {
        // Accepts at once with no confirmation step. It sends taskId as a form field, and on
        // success the activity closes.
        Map<String, String> map = new HashMap<>();
        map.put("taskId", detailBean.getTaskId());
        HttpManager.doPostForm("ideal-new-task/api/task/accept", map, new RxCallback(TaskDetailNewActivity.this, true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("接收成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 拒绝
     */
    private void submitLeftTaskRefuse() {
        GLDialogInput.build(this)
                .setTitle("确认要拒绝接收该任务吗？")
                .setRightButton("确定", reason -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("taskId", detailBean.getTaskId());
                    map.put("remark", reason);
                    HttpManager.doPost("ideal-new-task/api/task/refuse", map, new RxCallback(TaskDetailNewActivity.this, true) {
                        @Override
                        public void onSuccess(RxResult result) {
                            showToast("拒绝成功");
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            showToast(msg);
                        }
                    });
                })
                .setEditMaxLength(250)
                .setLeftButton("取消")
                .show();
    }

    /**
     * 节点完成
     */
    private void submitTaskNodeComplete(String reason, int score) {
        // Checks the node before sending anything. The popup's comment goes as remark and its
        // score as nodeScore, with type 4.
        TaskNewDetailBean.TaskNodeDetailDTOBean bean = detailBean.getTaskNodeDetailDTO();
        if (bean == null) {
            showToast("节点数据异常");
            return;
        }
        Map<String, Object> reqBody = new HashMap<>();
        reqBody.put("taskNodeId", bean.getTaskNodeId());
        reqBody.put("type", 4);
        reqBody.put("remark", reason);
        reqBody.put("nodeScore", score);
        HttpManager.doPostJson("ideal-new-task/api/taskNode/reportTaskNode", reqBody, new RxCallback(TaskDetailNewActivity.this, true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("评价节点成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 节点退回
     */
    private void submitLeftTaskNodeReturn(String reason) {
        // Checks the node before building the dialog, so no dialog appears when node data is
        // absent. The dialog only confirms, and the reason comes from the score popup.
        TaskNewDetailBean.TaskNodeDetailDTOBean bean = detailBean.getTaskNodeDetailDTO();
        if (bean == null) {
            showToast("节点数据异常");
            return;
        }
        GLDialog.build(this)
                .setTitle("确认要退回该节点吗？")
                .setRightButton("确定", new GLDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        Map<String, Object> reqBody = new HashMap<>();
                        reqBody.put("taskNodeId", bean.getTaskNodeId());
                        reqBody.put("type", 2);
                        reqBody.put("remark", reason);
                        HttpManager.doPostJson("ideal-new-task/api/taskNode/reportTaskNode", reqBody, new RxCallback(TaskDetailNewActivity.this, true) {
                            @Override
                            public void onSuccess(RxResult result) {
                                showToast("节点退回成功");
                                finish();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                showToast(msg);
                            }
                        });
                    }
                })
                .setLeftButton("取消")
                .show();
    }

    /**
     * 节点取消
     */
    private void submitLeftTaskNodeCancel() {
        TaskNewDetailBean.TaskNodeDetailDTOBean bean = detailBean.getTaskNodeDetailDTO();
        if (bean == null) {
            showToast("节点数据异常");
            return;
        }
        GLDialogInput.build(this)
                .setTitle("确认要取消该节点吗？")
                .setRightButton("确定", new GLDialogInput.OnClickListener() {
                    @Override
                    public void onClick(String msg) {
                        Map<String, Object> reqBody = new HashMap<>();
                        reqBody.put("taskNodeId", bean.getTaskNodeId());
                        reqBody.put("type", 3);
                        reqBody.put("remark", msg);
                        HttpManager.doPostJson("ideal-new-task/api/taskNode/reportTaskNode", reqBody, new RxCallback(TaskDetailNewActivity.this, true) {
                            @Override
                            public void onSuccess(RxResult result) {
                                showToast("节点取消成功");
                                finish();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                showToast(msg);
                            }
                        });
                    }
                })
                .setEditMaxLength(250)
                .setLeftButton("取消")
                .show();
    }


    /**
     * 任务完成
     */
    private void submitTaskComplete(String reason, int score) {
        // Task approval goes to the evaluate endpoint. Unlike the node path, the score is sent
        // under "grade".
        Map<String, Object> reqBody = new HashMap<>();
        reqBody.put("taskId", detailBean.getTaskId());
        reqBody.put("remark", reason);
        reqBody.put("grade", score);
        HttpManager.doPostJson("ideal-new-task/api/task/evaluate", reqBody, new RxCallback(TaskDetailNewActivity.this, true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("任务评价成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * 任务终止
     */
    private void submitLeftTaskStop() {
        // Asks for a reason of up to 250 characters. The request is sent only from the confirm
        // button's callback, so the typed text becomes the remark sent with taskId to the
        // terminate endpoint through doPost.
        GLDialogInput.build(this)
                .setTitle("确认要终止该任务吗？")
                .setRightButton("确定", (reason -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("taskId", detailBean.getTaskId());
                    map.put("remark", reason);
                    HttpManager.doPost("ideal-new-task/api/task/terminate", map, new RxCallback(TaskDetailNewActivity.this, true) {
                        @Override
                        public void onSuccess(RxResult result) {
                            showToast("终止成功");
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            showToast(msg);
                        }
                    });

                }))
                .setEditMaxLength(250)
                .setLeftButton("取消")
                .show();

    }

    /**
     * 任务退回
     */
    private void submitLeftTaskReturn(String msg) {
        // The dialog here only confirms. The remark is the reason typed earlier in the score
        // popup, and it is sent with taskId as form fields.
        GLDialog.build(this).setTitle("确认要退回该任务吗？")
                .setRightButton("确定", new GLDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        Map<String, String> map = new HashMap<>();
                        map.put("taskId", detailBean.getTaskId());
                        map.put("remark", msg);
                        HttpManager.doPostForm("ideal-new-task/api/task/return", map, new RxCallback(TaskDetailNewActivity.this, true) {
                            @Override
                            public void onSuccess(RxResult result) {
                                showToast("退回成功");
                                finish();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                showToast(msg);
                            }
                        });
                    }
                })
                .setLeftButton("取消")
                .show();
    }

    /**
     * 任务取消
     */
    private void submitLeftTaskCancel() {
        // Collects a reason of up to 250 characters, like terminate, then posts taskId and the
        // text as form fields to the cancel endpoint.
        GLDialogInput.build(this)
                .setTitle("确认要取消该任务吗？")
                .setRightButton("确定", (reason -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("taskId", detailBean.getTaskId());
                    map.put("remark", reason);
                    HttpManager.doPostForm("ideal-new-task/api/task/cancel", map, new RxCallback(TaskDetailNewActivity.this, true) {
                        @Override
                        public void onSuccess(RxResult result) {
                            showToast("取消成功");
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            showToast(msg);
                        }
                    });

                }))
                .setLeftButton("取消")
                .setEditMaxLength(250)
                .show();
    }

    private void submitTaskAgain() {
        ARouter.getInstance().build("/gwyattend/activity_task_create_new").navigation();
    }


    private void uploadPicture() {
        List<Attachment> photos = mPhotoFragment.getPhotos();

        if (photos == null || photos.size() == 0) {
            commitApply(null);
            return;
        }
        List<File> files = new ArrayList<>();
        for (Attachment info : photos) {
            if (!info.isLocal()) {
                continue;
            }
            Uri uri = Uri.parse(info.fileUrl);
            files.add(new File(uri.getPath()));
        }
        if (files.isEmpty()) {
            commitApply(null);
            return;
        }
        UploadHelper helper = new UploadHelper(this);
        helper.setUploadListener(new UploadHelper.UploadListener() {
            @Override
            public void onSingleFileUploaded(File file, String fileUrl) {

            }

            @Override
            public void onAllFilesUploaded(Object tag, Map<File, String> fileUrlMap) {
                List<Attachment> attachments = new ArrayList<>();
                for (File file : fileUrlMap.keySet()) {
                    Attachment info = new Attachment(file.getName(), fileUrlMap.get(file), file.length());
                    Log.i("TAG", fileUrlMap.get(file));
                    attachments.add(info);
                }
                commitApply(getPictureArray(attachments));
            }

            @Override
            public void onUploadError(Object tag, String msg) {
                showToast(R.string.upload_file_failed);
                dismissDialog();
            }
        });
        helper.upload(files);
    }

    private List getPictureArray(List<Attachment> infos) {
        List list = new ArrayList();
        if (infos == null || infos.size() <= 0) {
            return null;
        }
        for (Attachment info : infos) {
            Map attachment = new HashMap();
            attachment.put("name", info.fileName);
            attachment.put("url", info.fileUrl);
            list.add(attachment);
        }
        return list;
    }

    private void commitApply(List attachList) {
        Map<String, Object> reqBody = new HashMap<>();
        reqBody.put("name", tv_task_time.getText().toString());
        reqBody.put("remark", tv_task_content.getText().toString());

        HttpManager.doPost("ideal-new-task/api/task/add", reqBody, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                showToast(R.string.commit_success);
                setResult(Activity.RESULT_OK, new Intent());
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

    /**
     * Request codes for TaskReportActivity. onActivityResult routes results by these codes, so the
     * two must stay distinct.
     */
    public static final int REQUEST_NODE = 100;
    public static final int REQUEST_REPORT = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_NODE) {
            String reason = data.getStringExtra("reason");
            ArrayList<Attachment> attachmentList = data.getParcelableArrayListExtra("data");
            requestNodeReport(reason, transAttachList(attachmentList));
        }
        if (requestCode == REQUEST_REPORT) {
            String reason = data.getStringExtra("reason");
            ArrayList<Attachment> attachmentList = data.getParcelableArrayListExtra("data");
            reportTask(reason, transAttachList(attachmentList));
        }
    }

    /**
     * Copies each attachment's fileName and fileUrl into an AttachmentNew, keeping the original
     * order. Every other field is dropped, and an empty input gives an empty list.
     */
    private ArrayList<AttachmentNew> transAttachList(ArrayList<Attachment> attachList) {
        ArrayList<AttachmentNew> list = new ArrayList<>();
        for (int i = 0; i < attachList.size(); i++) {
            Attachment attachment = attachList.get(i);
            list.add(new AttachmentNew(attachment.fileName, attachment.fileUrl));
        }
        return list;
    }
}
