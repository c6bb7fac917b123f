/*
 * Walks an issuer from the team tab's 任务管理 to the change screen for task t1. It checks that the
 * screen fills the task's name and receiver from getTaskDetail, that 历史记录 lists the changeTaskList
 * reply, and what 提交 sends. Replies for the detail, history, task config, search params and
 * issued-task page are all handed over before the team tab opens, because the screens ask for them
 * as they start. The last check pins down which nodes a change carries: the first of the two task
 * nodes is sent, and the last is left out.
 */
package com.syderen.newtask.activity;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.entry.TeamTab;
import com.selmeria.entry.UserTaps;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On the team tab, my 任务管理 lists the tasks I issued; a task's 变更 opens
 * /gwyattend/activity_task_change with its id; the screen
 * shows the task, its "历史记录" lists the earlier changes (/gwyattend/activity_task_change_history),
 * and submitting sends the change.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeAnIssuedTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /**
     * Unlike the sibling files, nodeTime is a parameter so the two nodes in taskNodeList can
     * differ. The second node's time equals the task's endTime, which is the case the submit check
     * covers.
     */
    private static String node(String id, String name, long time) {
        return "{\"taskNodeId\":\"" + id + "\",\"taskId\":\"t1\",\"name\":\"" + name + "\",\"nodeTime\":" + time + ","
                + "\"nodeEvaluate\":\"\",\"nodeStatus\":1,\"manhour\":4,\"reviewNodeReportList\":[]}";
    }

    @Test
    public void changeATask() throws Exception {
        // Shorter than in the sibling files because orgName, postName, userName, remark and
        // assessmentMethodDesc get real values in the literal below. Listing them here too would
        // repeat their keys.
        String[] texts = {"departmentId", "departmentName", "issueDepartmentId", "issuePostId", "issuePostName",
                "issueUserId", "issueUserName", "orgId", "parentTaskId", "parentTaskName", "postId", "taskNatureDesc",
                "taskNumber", "taskTypeName", "userId"};
        // postName 档案员 and userName 李四 are the values the screen is expected to join into 档案员(李四).
        StringBuilder detail = new StringBuilder("{\"taskId\":\"t1\",\"name\":\"整理档案\",\"status\":2,\"assessmentMethod\":1,"
                + "\"assessmentMethodDesc\":\"评分\",\"orgName\":\"一号单位\",\"issueDepartmentName\":\"综合部\","
                + "\"postName\":\"档案员\",\"userName\":\"李四\",\"remark\":\"按年份整理\",\"gradeType\":3,\"defaultGrade\":80,"
                + "\"startTime\":1765000000000,\"endTime\":1766000000000,\"reviewTime\":1766000000000,"
                + "\"postUsers\":[],\"reviewNodeList\":[],\"subTaskList\":[],\"attachmentList\":[],"
                + "\"taskNode\":" + node("n1", "整理上半年", 1765500000000L) + ","
                + "\"taskNodeList\":[" + node("n1", "整理上半年", 1765500000000L) + "," + node("n2", "整理下半年", 1766000000000L) + "],"
                + "\"nodeList\":[],\"taskCirculateRuleDTO\":{\"createRule\":0}");
        for (String t : texts) {
            detail.append(",\"").append(t).append("\":\"\"");
        }
        detail.append("}");
        f.answer("ideal-new-task/api/task/getTaskDetail", detail.toString());
        // A one-element history list; its name 整理档案（变更前） is the text the single history row must
        // show.
        f.answer("ideal-new-task/api/task/changeTaskList", "[{\"changeTime\":\"2026-12-10 09:30\",\"name\":\"整理档案（变更前）\",\"taskId\":\"t0\"}]");

        f.answer("ideal-new-task/api/task/get/getTaskConfig", "{\"myReceiveTaskConfig\":{\"name\":1,\"status\":1}}");
        f.answer("ideal-new-task/api/task/myIssueSearchParam", "{}");
        // The one record is t1 with ifCanChange true. The test relies on its row offering the 变更
        // that is tapped below.
        f.answer("ideal-new-task/api/task/myIssuePageNew", "{\"records\":[{\"taskId\":\"t1\",\"name\":\"整理档案\",\"status\":2,"
                + "\"ifCanChange\":true}]}");

        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "张三");
        Activity tasks = TeamTab.tap(main, "任务管理");
        Activity screen = TeamTab.tap(tasks, "变更");
        assertTrue(screen instanceof ChangeTaskActivity);
        // Lets getTaskDetail answer before the text views are read; before that they would not
        // hold the task's values.
        f.settle();

        assertTrue(f.sent("api/task/getTaskDetail").get(0).query.contains("taskId=t1"));
        assertEquals("整理档案", ((TextView) screen.findViewById(R.id.tv_task_name)).getText().toString());
        assertEquals("档案员(李四)", ((TextView) screen.findViewById(R.id.tv_task_receive_post)).getText().toString());

        UserTaps.tap(screen, "历史记录");
        // follow is given the change screen because the history screen is started from it.
        Activity history = f.follow(screen);
        assertTrue(history instanceof ChangeTaskHistoryActivity);
        RecyclerView rows = history.findViewById(R.id.rv_list);
        // The RecyclerView has no child views until it is laid out, so getChildAt(0) below needs
        // this call first.
        OfficeFixture.laidOut(history);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("整理档案（变更前）", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // The tap goes to the change screen itself, not the history screen, which the test leaves
        // open.
        UserTaps.tap(screen, "提交");
        f.settle();
        String body = f.sent("api/task/change").get(0).body;
        // The last node is the task's own end and is not offered for change; the first one is sent.
        assertTrue(body, body.contains("\"taskId\":\"t1\"") && body.contains("\"endTime\":1766000000000")
                && body.contains("整理上半年") && !body.contains("整理下半年"));
        // A successful submit is expected to close the change screen.
        assertTrue(screen.isFinishing());
    }
}
