package com.syderen.newtask.activity;

import android.app.Activity;
import android.widget.PopupWindow;

import com.selmeria.entry.AppStart;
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
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 131: the task management page (the team tab's 任务管理) opens TaskHistoryActivity by "历史查询"; which lists the
 * finished tasks I received with the columns the history configuration turns on; the status
 * filter (状态 → 已完成) asks for the finished ones again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTaskHistoryTest {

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
    public void seeTaskHistory() throws Exception {
        f.answer("ideal-new-task/api/task/get/getTaskHistoryConfig", "{\"type\":2,\"taskConfigSortList\":[],"
                + "\"myReceiveTaskHistoryConfig\":{\"name\":1,\"status\":1,\"orgName\":1,\"receivePostName\":1,\"cycleTask\":1,\"endTime\":1}}");
        f.answer("ideal-new-task/api/task/myReceiveSearchParam", "{}");
        f.answer("ideal-new-task/api/task/myReceivePage", "{\"records\":["
                + "{\"taskId\":\"t1\",\"name\":\"巡查一号仓库\",\"status\":4,\"orgName\":\"一号单位\",\"departmentName\":\"安保部\","
                + "\"postName\":\"巡查岗\",\"userName\":\"张三\",\"issueUserName\":\"李四\",\"issuePostName\":\"主管\",\"cycleTask\":0}]}");

        f.answer("ideal-new-org/api/org/attend/getMyAllManagePostList", "[]");
        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "张三");
        Activity management = TeamTab.tap(main, "任务管理");
        UserTaps.tap(management, "历史查询");
        Activity screen = f.follow(management);
        assertTrue(screen instanceof TaskHistoryActivity);
        f.settle();
        OfficeFixture.laidOut(screen);

        assertEquals(1, f.sent("api/task/myReceivePage").size());
        String shown = AttendFixture.texts(screen.getWindow().getDecorView());
        assertFalse(shown, shown.contains("SmartRefreshLayout"));
        assertTrue(shown, shown.contains("巡查一号仓库"));
        assertTrue(shown, shown.contains("公司名称:一号单位"));

        UserTaps.tap(screen, "状态");
        AppStart.idle(800);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AttendFixture.layout(popup.getContentView());
        UserTaps.tap(popup.getContentView(), "已完成");
        AppStart.idle(1200);
        List<StubServer.Request> pages = f.sent("api/task/myReceivePage");
        String query = pages.get(pages.size() - 1).query;
        assertTrue(query, query.contains("statusQuery") && query.contains("%22status%22%3A%224%22"));
    }
}
