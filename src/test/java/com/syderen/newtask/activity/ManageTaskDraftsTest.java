/*
 * Checks the task pool screen, which lists task drafts. One test reaches it from the team tab and
 * reads each draft row against the columns the pool config turns on. The other starts
 * TaskPoolActivity directly, types a search term, then pauses and resumes the screen: the reloaded
 * list must keep the filter. Both hand over replies for the pool config, draft list, templates and
 * manageable posts before the screen starts. Both also measure and lay out the list by hand at
 * 1080 by 1920 so that row views exist to read.
 */
package com.syderen.newtask.activity;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.entry.TeamTab;
import com.syderen.attendance.AttendFixture;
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
 * On the team tab, a member's 任务 opens a new task; its 任务池
 * (/gwyattend/activity_task_my_task_pool) lists my task drafts, each headed by its name, with the
 * columns the pool configuration turns on under their labels.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageTaskDraftsTest {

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
    public void seeDrafts() throws Exception {
        // Exactly three columns are turned on: orgName, distributeTaskType and taskNatureName.
        // These match the three labelled lines expected after the first draft's name.
        f.answer("ideal-new-task/api/task/get/getTaskPoolConfig", "{\"type\":1,\"taskConfigSortList\":[],\"myReceiveTaskPoolConfig\":{\"orgName\":1,"
                + "\"distributeTaskType\":1,\"taskNatureName\":1}}");
        // The two drafts differ in distributeTaskType, 1 for d1 and 2 for d2. The checks expect
        // these to read 管理任务 and 执行任务. d2 leaves out most fields, so its row must still render
        // from a sparse record.
        f.answer("ideal-new-task/api/task/getTaskDraftList", "[{\"id\":\"d1\",\"name\":\"季度盘点\",\"orgName\":\"一号单位\","
                + "\"issueDepartmentName\":\"仓储部\",\"issuePostName\":\"主管\",\"issueUserName\":\"张三\",\"assessmentMethodDesc\":\"考评\","
                + "\"taskNatureDesc\":\"原发任务\",\"distributeTaskType\":1,\"taskNode\":0,\"grade\":0,\"cycleTask\":0,\"updateTime\":1765000000000,"
                + "\"postUsers\":[{\"postId\":\"p2\",\"postName\":\"仓管员\",\"userId\":\"u5\",\"userName\":\"王五\",\"departmentId\":\"d\",\"departmentName\":\"仓储部\",\"postProperty\":2}],"
                + "\"taskCirculateRuleDTO\":{\"createRule\":0}},{\"id\":\"d2\",\"name\":\"安全检查\",\"orgName\":\"一号单位\","
                + "\"taskNatureDesc\":\"上级任务\",\"distributeTaskType\":2,\"cycleTask\":0,\"postUsers\":[]}]");
        f.answer("ideal-new-task/api/task/taskTemplateList", "[]");
        f.answer("ideal-new-org/api/org/task/getMyManagePostList", "[]");

        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "李四");
        // 任务 opens the new-task screen, and 任务池 is tapped on that screen, not on the team tab.
        Activity screen = TeamTab.tap(TeamTab.tap(main, "任务"), "任务池");
        assertTrue(screen instanceof TaskPoolActivity);
        f.settle();

        // Opening the pool must ask for the draft list exactly once.
        assertEquals(1, f.sent("api/task/getTaskDraftList").size());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Without this measure and layout pass the list has no children, and getChildAt would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Each draft reads apart, its name at the head of its row and its columns under their labels.
        String first = AttendFixture.texts(list.getChildAt(0));
        // startsWith proves the name heads the row, and the newline-separated contains proves the
        // three columns follow in order, each under its label.
        assertTrue(first, first.startsWith("季度盘点\n") && first.contains("公司名称:一号单位\n派发类型:管理任务\n任务性质:原发任务\n"));
        String second = AttendFixture.texts(list.getChildAt(1));
        assertTrue(second, second.startsWith("安全检查\n") && second.contains("派发类型:执行任务\n任务性质:上级任务\n"));
    }

    @Test
    public void searchedDraftsStayFilteredAfterReturning() throws Exception {
        // Only orgName is turned on here. The check concerns only which drafts appear.
        f.answer("ideal-new-task/api/task/get/getTaskPoolConfig", "{\"type\":1,\"taskConfigSortList\":[],\"myReceiveTaskPoolConfig\":{\"orgName\":1}}");
        f.answer("ideal-new-task/api/task/getTaskDraftList", "[{\"id\":\"d1\",\"name\":\"季度盘点\",\"orgName\":\"一号单位\",\"postUsers\":[]},"
                + "{\"id\":\"d2\",\"name\":\"安全检查\",\"orgName\":\"一号单位\",\"postUsers\":[]}]");
        f.answer("ideal-new-task/api/task/taskTemplateList", "[]");
        f.answer("ideal-new-org/api/org/task/getMyManagePostList", "[]");

        // setup runs create, start and resume. The test needs this controller to drive pause and
        // resume itself.
        org.robolectric.android.controller.ActivityController<TaskPoolActivity> pool =
                org.robolectric.Robolectric.buildActivity(TaskPoolActivity.class).setup();
        f.settle();
        ((android.widget.EditText) pool.get().findViewById(R.id.et_search_name)).setText("季度");
        // back from a draft: the list is asked again while the search still reads 季度
        pool.pause().resume();
        f.settle();

        // Two requests: one from setup and one from the resume.
        assertEquals(2, f.sent("api/task/getTaskDraftList").size());
        RecyclerView list = pool.get().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The reply still holds both drafts, so a count of 1 shows the screen applies 季度 to the
        // reply itself.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AttendFixture.texts(list.getChildAt(0)).startsWith("季度盘点\n"));
    }
}
