/*
 * Drives a task's detail screen through the receiver accepting it, under Robolectric. A detail
 * reply for task t1 is handed to the fixture, and the detail route is navigated with that id. The
 * accept button is clicked, and the test checks the accept request body and the toast. Then the
 * sub-task section is opened down to sub-task s1. Each test gets a new OfficeFixture on a
 * temporary folder, and tearDown stops it.
 */
package com.syderen.newtask.activity;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.attendance.R;
import com.syderen.contacts.OfficeFixture;
import com.selmeria.entry.UserTaps;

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
 * A task row opens /gwyattend/activity_task_detail with the task id; the detail offers
 * "accept" to the receiver, who accepts the task.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptATaskTest {

    /**
     * JUnit makes this folder before setUp and deletes it after each test, so the fixture's data
     * folder starts empty every time.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        // Runs after every test, also one that failed, so the fixture made in setUp is always
        // stopped.
        f.stop();
    }

    /** A task node as the detail answer carries it. */
    private static String node(String id, String name) {
        // The id and name are pasted in unescaped, so they must hold no quote marks. The taskId is
        // always t1, to match the detail below. For example, node("n1", "完成巡查") yields
        // {"taskNodeId":"n1","taskId":"t1","name":"完成巡查",...,"reviewNodeReportList":[]}.
        return "{\"taskNodeId\":\"" + id + "\",\"taskId\":\"t1\",\"name\":\"" + name + "\",\"nodeTime\":1766000000000,"
                + "\"nodeEvaluate\":\"\",\"nodeStatus\":1,\"manhour\":4,\"reviewNodeReportList\":[]}";
    }

    @Test
    public void acceptATask() throws Exception {
        // Each key here goes into the detail as an empty string by the loop below. A key that also
        // appeared in the literal would appear twice in the JSON.
        String[] texts = {"assessmentMethodDesc", "departmentId", "departmentName", "issueDepartmentId", "issueDepartmentName",
                "issuePostId", "issuePostName", "issueUserId", "issueUserName", "orgId", "orgName", "parentTaskId",
                "parentTaskName", "postId", "postName", "remark", "taskNatureDesc", "taskNumber", "taskTypeName", "userId", "userName"};
        // The test expects status 1 with taskAccept true to show btn_confirm. The single
        // subTaskList entry s1 is the row that the last steps open.
        StringBuilder detail = new StringBuilder("{\"taskId\":\"t1\",\"name\":\"巡查一号仓库\",\"status\":1,\"assessmentMethod\":1,"
                + "\"taskAccept\":true,\"startTime\":1765000000000,\"endTime\":1766000000000,\"reviewTime\":1766000000000,"
                + "\"postUsers\":[],\"reviewNodeList\":[],\"attachmentList\":[],\"subTaskList\":[{\"taskId\":\"s1\","
                + "\"name\":\"清点货架\",\"endTime\":\"2026-12-20\",\"status\":1}],"
                + "\"taskNode\":" + node("n1", "完成巡查") + ",\"reviewNode\":" + node("n2", "复核") + ","
                + "\"taskNodeList\":[" + node("n1", "完成巡查") + "],\"nodeList\":[" + node("n1", "完成巡查") + "],"
                + "\"taskCirculateRuleDTO\":{\"createRule\":0}");
        // For each key this appends ,"key":"" after the literal, so the literal must not end with
        // a comma.
        for (String t : texts) {
            detail.append(",\"").append(t).append("\":\"\"");
        }
        // Closes the object; it must come after the loop, or the appended keys would fall outside
        // it.
        detail.append("}");
        f.answer("ideal-new-task/api/task/getTaskDetail", detail.toString());

        // Navigation starts from the application context rather than a screen. That is why follow
        // gets null here, while the later sub-task step passes the detail screen.
        ARouter.getInstance().build("/gwyattend/activity_task_detail").withString("taskId", "t1").withInt("type", 1)
                .navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        assertTrue(screen instanceof TaskDetailInformationActivity);
        // Lets the detail request finish before the query and the button are read. Otherwise
        // btn_confirm may not yet reflect the reply.
        f.settle();

        // The first getTaskDetail request must carry taskId=t1 in its query, the id given as the
        // route's extra.
        String query = f.sent("api/task/getTaskDetail").get(0).query;
        assertTrue(query, query.contains("taskId=t1"));
        View accept = screen.findViewById(R.id.btn_confirm);
        assertEquals(View.VISIBLE, accept.getVisibility());
        accept.performClick();
        // Settles after the click so the accept request has gone out before its body is read.
        f.settle();

        String body = f.sent("api/task/accept").get(0).body;
        assertTrue(body, body.contains("t1"));
        assertEquals("接收成功", ShadowToast.getTextOfLatestToast());

        // a sub-task row opens its own task by its words
        UserTaps.tap(OfficeFixture.laidOut(screen), "子任务(1)");
        UserTaps.tap(OfficeFixture.laidOut(screen), "查看详情");
        // The started sub-task screen must carry s1, the sub-task's id from subTaskList, as its
        // taskId extra.
        Activity sub = f.follow(screen);
        assertEquals("s1", sub.getIntent().getStringExtra("taskId"));
    }
}
