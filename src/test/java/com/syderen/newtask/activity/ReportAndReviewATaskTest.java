/*
 * Exercises the two node actions on a task's detail: the executor's progress report through a
 * dialog fragment, and the issuer's review through a separate screen. A third test turns the phone
 * while the report dialog is open. detail() hands over the getTaskDetail reply with a flag spliced
 * in, and openDetail() navigates the detail route for t1 and waits. Each test therefore calls
 * detail before opening. Both actions post to reportTaskNode, and the checks tell them apart by
 * the body's type: 1 for a report, 8 for a review.
 */
package com.syderen.newtask.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.attendance.R;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On a task's detail (/gwyattend/activity_task_detail): the executor reports
 * progress on the current node through the report dialog; the issuer reviews the node's outcome on
 * /gwyattend/activity_task_exanube_dialog, opened by the detail's "approve" button.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportAndReviewATaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        // reviewTheResult sets this system property. Clearing it here, even after a failure, keeps
        // it from reaching later tests in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        f.stop();
    }

    private static String node(String id, String name) {
        // Unlike the sibling files, each node here also carries nodeClass 1 and nodeScoreType 1.
        return "{\"taskNodeId\":\"" + id + "\",\"taskId\":\"t1\",\"name\":\"" + name + "\",\"nodeTime\":1766000000000,"
                + "\"nodeEvaluate\":\"\",\"nodeStatus\":1,\"manhour\":4,\"nodeClass\":1,\"nodeScoreType\":1,\"reviewNodeReportList\":[]}";
    }

    /** The task detail with the given flags (e.g. "\"reviewNodeReport\":true"). */
    private void detail(String flags) throws Exception {
        // The flags string is inserted raw right after assessmentMethod and must be one or more
        // key:value pairs with no leading or trailing comma. For example,
        // "\"reviewNodeReport\":true" gives
        // ..."assessmentMethod":1,"reviewNodeReport":true,"startTime":...
        String[] texts = {"assessmentMethodDesc", "departmentId", "departmentName", "issueDepartmentId", "issueDepartmentName",
                "issuePostId", "issuePostName", "issueUserId", "issueUserName", "orgId", "orgName", "parentTaskId",
                "parentTaskName", "postId", "postName", "remark", "taskNatureDesc", "taskNumber", "taskTypeName", "userId", "userName"};
        // taskNode, reviewNode and the only taskNodeList entry are all n1, so the current node is
        // also the last one. reviewTheResult relies on that.
        StringBuilder detail = new StringBuilder("{\"taskId\":\"t1\",\"name\":\"巡查一号仓库\",\"status\":2,\"assessmentMethod\":1,"
                + flags + ",\"startTime\":1765000000000,\"endTime\":1766000000000,\"reviewTime\":1766000000000,"
                + "\"grade\":80,\"gradeType\":3,\"manhour\":8,"
                + "\"postUsers\":[],\"reviewNodeList\":[],\"subTaskList\":[],\"attachmentList\":[],"
                + "\"taskNode\":" + node("n1", "完成巡查") + ",\"reviewNode\":" + node("n1", "完成巡查") + ","
                + "\"taskNodeList\":[" + node("n1", "完成巡查") + "],\"nodeList\":[" + node("n1", "完成巡查") + "],"
                + "\"taskCirculateRuleDTO\":{\"createRule\":0}");
        for (String t : texts) {
            detail.append(",\"").append(t).append("\":\"\"");
        }
        detail.append("}");
        f.answer("ideal-new-task/api/task/getTaskDetail", detail.toString());
    }

    /**
     * Callers must call detail() first, because settle lets the screen's getTaskDetail request be
     * answered.
     */
    private Activity openDetail() throws Exception {
        ARouter.getInstance().build("/gwyattend/activity_task_detail").withString("taskId", "t1").withInt("type", 1)
                .navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        assertTrue(screen instanceof TaskDetailInformationActivity);
        f.settle();
        return screen;
    }

    @Test
    public void reportProgress() throws Exception {
        // reviewNodeReport true is the flag under which btn_report is expected to be visible.
        detail("\"reviewNodeReport\":true");
        Activity screen = openDetail();

        View report = screen.findViewById(R.id.btn_report);
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        f.settle();
        // The report sheet is found by the tag DeviceSelect. getDialog is only usable once the
        // fragment has been shown, hence the settle after the click.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("DeviceSelect");
        Dialog dialog = sheet.getDialog();
        assertEquals("汇报内容", ((android.widget.TextView) dialog.findViewById(R.id.tv_type_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("仓库已巡查完毕，无隐患");
        dialog.findViewById(R.id.bt_submit).performClick();
        f.settle();

        String body = f.sent("api/taskNode/reportTaskNode").get(0).body;
        // The body must carry the typed text, node n1 and type 1, the report kind.
        assertTrue(body, body.contains("仓库已巡查完毕，无隐患") && body.contains("\"taskNodeId\":\"n1\"") && body.contains("\"type\":1"));
        assertEquals("汇报成功", ShadowToast.getTextOfLatestToast());
        // After a successful report the detail screen is expected to finish.
        assertTrue(screen.isFinishing());
    }

    /** The phone turns while the report dialog is open: the screen is made again, the dialog closed. */
    @Test
    public void turnThePhoneWhileReporting() throws Exception {
        detail("\"reviewNodeReport\":true");
        // Built with the same extras the route passes, through a controller rather than the route,
        // so the same activity can be recreated below.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), TaskDetailInformationActivity.class)
                .putExtra("taskId", "t1").putExtra("type", 1);
        org.robolectric.android.controller.ActivityController<TaskDetailInformationActivity> controller =
                org.robolectric.Robolectric.buildActivity(TaskDetailInformationActivity.class, intent).setup();
        f.settle();
        controller.get().findViewById(R.id.btn_report).performClick();
        f.settle();

        // recreate destroys the activity and builds a new one with the same intent. No fragment
        // under the tag may survive in the new one.
        controller.recreate();
        f.settle();
        assertEquals(null, controller.get().getSupportFragmentManager().findFragmentByTag("DeviceSelect"));
    }

    @Test
    public void reviewTheResult() throws Exception {
        // taskNodeComplete true is the flag under which btn_approve is expected to be visible.
        detail("\"taskNodeComplete\":true");
        Activity screen = openDetail();

        View approve = screen.findViewById(R.id.btn_approve);
        assertEquals(View.VISIBLE, approve.getVisibility());
        // A phone's spinner reports a selection only when it changes (the review re-selects in its listener).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        approve.performClick();
        Activity review = f.follow(screen);
        assertTrue(review instanceof ExanubeInformationDialogActivity);
        // The current node is the last, so its completion is offered as the task's completion.
        android.widget.Spinner outcome = review.findViewById(R.id.spTestSubject);
        // The spinner's items are strings, so its selection can be compared with 任务完成 directly.
        assertEquals("任务完成", outcome.getSelectedItem());
        ((EditText) review.findViewById(R.id.et_suggest)).setText("完成良好");
        ((EditText) review.findViewById(R.id.et_grade)).setText("90");
        review.findViewById(R.id.bt_submit).performClick();
        f.settle();

        String body = f.sent("api/taskNode/reportTaskNode").get(0).body;
        // 90 typed into et_grade must arrive as the number nodeScore 90. type 8 marks the review
        // kind, and the node is again n1.
        assertTrue(body, body.contains("\"type\":8") && body.contains("\"nodeScore\":90") && body.contains("完成良好")
                && body.contains("\"taskNodeId\":\"n1\""));
        // Submitting the review is expected to close the review screen.
        assertTrue(review.isFinishing());
    }
}
