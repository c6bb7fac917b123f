/*
 * Opens a task draft in the task-creation screen with type 3 and checks that it can be dispatched.
 * openDraft stubs the replies for posts, parent tasks and the draft detail. The two tests change
 * only the draft's endTime member and its repeat rule, and openDraft then routes to the screen and
 * waits for the draft to load. The one-off draft must send an add request that is marked as not a
 * draft and names the draft, the task and the receiving post p2, must carry the attachment once,
 * and must close the screen. The repeating draft hides the end-time row and still reaches the
 * dispatch confirmation.
 */
package com.syderen.newtask;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A draft of the task pool opens /gwyattend/activity_task_create_new (type 3) filled
 * from the draft; the user dispatches it to its receiving post and the task reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateATaskTest {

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

    @Test
    public void dispatchADraftTask() throws Exception {
        // The endTime text ends in a comma because openDraft splices it directly into the JSON
        // ahead of the next member; passing an empty string leaves the member out.
        Activity screen = openDraft("\"endTime\":1767000000000,", "{\"createRule\":0}");

        // The draft is fetched with draftId=d1 in the query, the id passed to the router as
        // DRAFT_ID.
        assertTrue(f.sent("api/task/getTaskDraftDetail").get(0).query.contains("draftId=d1"));
        assertEquals("季度盘点", ((TextView) screen.findViewById(R.id.tv_task_name)).getText().toString());

        screen.findViewById(R.id.btn_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认派发任务？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.confirm_btn).performClick();
        // settle lets the add request started by the confirm button finish before the recorded
        // requests are read.
        f.settle();

        String body = f.sent("api/task/addTask").get(0).body;
        assertTrue(body, body.contains("\"ifDraft\":false") && body.contains("\"draftId\":\"d1\"")
                && body.contains("季度盘点") && body.contains("\"postId\":\"p2\""));
        // the draft's attachment goes once
        assertTrue(body, body.contains("盘点表.xlsx") && body.indexOf("盘点表.xlsx") == body.lastIndexOf("盘点表.xlsx"));
        assertTrue(screen.isFinishing());
    }

    /** A daily task's draft has no deadline but its repeat's dates, the only ones its form shows: it can be dispatched. */
    @Test
    public void dispatchARepeatingDraftTask() throws Exception {
        Activity screen = openDraft("", "{\"createRule\":1,\"startTime\":\"2026-12-20 09:00:00\",\"endTime\":\"2026-12-31 23:59:59\"}");
        // The end-time row is GONE for the repeating draft, yet pressing submit must still bring
        // up the confirmation.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_end_time).getVisibility());

        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("是否确认派发任务？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    /** Opens the draft d1 with the given endTime member (or none) and repeat rule. */
    private Activity openDraft(String endTime, String circulateRule) throws Exception {
        // The managed post p1 is the same post as the draft's issuePostId; the sub-post and
        // parent-task lists are stubbed empty.
        String managerPost = "{\"postId\":\"p1\",\"postName\":\"主管\",\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"orgShortName\":\"一号\","
                + "\"departmentId\":\"dep-1\",\"departmentName\":\"仓储部\",\"userId\":\"u1\",\"userName\":\"张三\",\"postProperty\":1,"
                + "\"postType\":1,\"type\":1,\"disable\":false,\"ifDisplace\":false,\"ifMainPost\":true}";
        f.answer("ideal-new-org/api/org/task/getMyManagePostList", "[" + managerPost + "]");
        f.answer("ideal-new-org/api/org/task/getMySubPostList", "[]");
        f.answer("ideal-new-task/api/task/myParentTaskList", "[]");
        // The draft's only postUsers entry is p2, the post that the dispatch body must name.
        f.answer("ideal-new-task/api/task/getTaskDraftDetail", "{\"id\":\"d1\",\"newTaskCreateDTO\":{"
                + "\"name\":\"季度盘点\",\"remark\":\"清点一号仓库\"," + endTime + "\"issuePostId\":\"p1\",\"issuePostName\":\"主管\","
                + "\"issueUserId\":\"u1\",\"issueUserName\":\"张三\",\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"issueDepartmentId\":\"dep-1\","
                + "\"issueDepartmentName\":\"仓储部\",\"assessmentMethod\":1,\"taskNature\":1,\"distributeTaskType\":2,"
                + "\"postUsers\":[{\"postId\":\"p2\",\"postName\":\"仓管员\",\"userId\":\"u5\",\"userName\":\"王五\",\"departmentId\":\"dep-1\","
                + "\"departmentName\":\"仓储部\",\"postProperty\":2}],\"taskNodes\":[],\"reviewNodes\":[],"
                + "\"attachmentList\":[{\"name\":\"盘点表.xlsx\",\"url\":\"http://127.0.0.1:8098/f/a.xlsx\"}],"
                + "\"taskCirculateRuleDTO\":" + circulateRule + "}}");

        ARouter.getInstance().build("/gwyattend/activity_task_create_new").withInt("type", 3).withString("DRAFT_ID", "d1")
                .navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        assertTrue(screen instanceof CreateTaskActivity);
        // settle waits for the post and draft replies, so callers read the screen with the draft
        // already filled in.
        f.settle();
        return screen;
    }
}
