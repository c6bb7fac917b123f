/*
 * Opens 任务管理 from the team tab for a user who manages no post. It checks the single received-task
 * page request, the filter labels, and the row's text. Then it taps the row and checks that the
 * started intent targets TaskDetailInformationActivity with the task's id. The detail screen
 * itself is never run; only its intent is read.
 */
package com.syderen.newtask.activity;

import android.app.Activity;
import android.content.Intent;

import com.selmeria.entry.TeamTab;
import com.selmeria.entry.UserTaps;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the team tab, my own 任务管理 opens /gwyattend/activity_task_my_task_list, which (for a
 * user who manages no post) lists the tasks I received (inside the page's refresh layout, under its filters) with the columns the task
 * configuration turns on; a tap on a task opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeMyTasksTest {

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
    public void seeReceivedTasks() throws Exception {
        // Six columns are turned on; the row check below looks only for 公司名称:一号单位.
        f.answer("ideal-new-task/api/task/get/getTaskConfig", "{\"type\":2,\"taskConfigSortList\":[],"
                + "\"myReceiveTaskConfig\":{\"name\":1,\"status\":1,\"orgName\":1,\"receivePostName\":1,\"cycleTask\":1,\"endTime\":1}}");
        f.answer("ideal-new-task/api/task/myReceiveSearchParam", "{}");
        f.answer("ideal-new-task/api/task/myReceivePageNew", "{\"records\":["
                + "{\"taskId\":\"t1\",\"name\":\"巡查一号仓库\",\"status\":2,\"orgName\":\"一号单位\",\"departmentName\":\"安保部\","
                + "\"postName\":\"巡查岗\",\"userName\":\"张三\",\"issueUserName\":\"李四\",\"issuePostName\":\"主管\",\"cycleTask\":0}]}");

        // An empty list means the user manages no post, the case in which the page lists received
        // tasks.
        f.answer("ideal-new-org/api/org/attend/getMyAllManagePostList", "[]");
        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "张三");
        Activity screen = TeamTab.tap(main, "任务管理");
        assertTrue(screen instanceof TaskManagementActivity);
        f.settle();
        OfficeFixture.laidOut(screen);

        // The page asks myReceivePageNew exactly once, unlike the history screen's myReceivePage.
        assertEquals(1, f.sent("api/task/myReceivePageNew").size());
        String shown = AttendFixture.texts(screen.getWindow().getDecorView());
        assertFalse(shown, shown.contains("SmartRefreshLayout"));
        // The three filter labels must appear in this order, one after another.
        assertTrue(shown, shown.contains("单位\n部室\n任务事项\n"));
        assertTrue(shown, shown.contains("巡查一号仓库"));
        assertTrue(shown, shown.contains("公司名称:一号单位"));

        UserTaps.tap(screen, "巡查一号仓库");
        // getNextStartedActivity returns the intent the tap started without launching it; it would
        // be null if nothing was started.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskDetailInformationActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t1", detail.getStringExtra("taskId"));
    }
}
