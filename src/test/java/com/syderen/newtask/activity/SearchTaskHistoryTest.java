/*
 * Follows the team tab's 任务管理 page to the history screen and reads the received tasks. Each row
 * must start with the task's name and status, followed by the configured columns. Then 已完成 is
 * picked in the status popup, and the newest page request must carry that status. Replies for
 * config, search params, the page and managed posts are handed over before the team tab opens. The
 * popup steps wait with AppStart.idle instead of settle.
 */
package com.syderen.newtask.activity;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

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
 * The task management page (the team tab's 任务管理) opens TaskHistoryActivity by "历史查询"; which lists the
 * finished tasks I received, each headed by its name and status, with the columns the history configuration turns on; the status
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
        // Seven columns are turned on. The row checks read only the head of each row: name,
        // status, 公司名称 and 部门名称.
        f.answer("ideal-new-task/api/task/get/getTaskHistoryConfig", "{\"type\":2,\"taskConfigSortList\":[],"
                + "\"myReceiveTaskHistoryConfig\":{\"name\":1,\"status\":1,\"orgName\":1,\"issueDepartmentName\":1,\"receivePostName\":1,\"cycleTask\":1,\"endTime\":1}}");
        f.answer("ideal-new-task/api/task/myReceiveSearchParam", "{}");
        // The row checks expect status 4 to read 已完成 and status 6 to read 已终止.
        f.answer("ideal-new-task/api/task/myReceivePage", "{\"records\":["
                + "{\"taskId\":\"t1\",\"name\":\"巡查一号仓库\",\"status\":4,\"orgName\":\"一号单位\",\"issueDepartmentName\":\"安保部\","
                + "\"postName\":\"巡查岗\",\"userName\":\"张三\",\"issueUserName\":\"李四\",\"issuePostName\":\"主管\",\"cycleTask\":0},"
                + "{\"taskId\":\"t2\",\"name\":\"整理值班台账\",\"status\":6,\"orgName\":\"一号单位\",\"issueDepartmentName\":\"办公室\","
                + "\"postName\":\"值班岗\",\"userName\":\"张三\",\"cycleTask\":0}]}");

        // An empty manage-post list, as in SeeMyTasksTest for a user who manages no post.
        f.answer("ideal-new-org/api/org/attend/getMyAllManagePostList", "[]");
        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "张三");
        Activity management = TeamTab.tap(main, "任务管理");
        UserTaps.tap(management, "历史查询");
        Activity screen = f.follow(management);
        assertTrue(screen instanceof TaskHistoryActivity);
        f.settle();
        OfficeFixture.laidOut(screen);

        // Opening the history must send exactly one page request before any filter is chosen.
        assertEquals(1, f.sent("api/task/myReceivePage").size());
        String shown = AttendFixture.texts(screen.getWindow().getDecorView());
        // The window's text as a whole must not contain the word SmartRefreshLayout.
        assertFalse(shown, shown.contains("SmartRefreshLayout"));
        // Each task reads apart: its name and status head its row, its columns below them.
        String first = AttendFixture.texts(row(screen, "巡查一号仓库"));
        assertTrue(first, first.startsWith("巡查一号仓库\n已完成\n公司名称:一号单位\n部门名称:安保部\n"));
        String second = AttendFixture.texts(row(screen, "整理值班台账"));
        assertTrue(second, second.startsWith("整理值班台账\n已终止\n公司名称:一号单位\n部门名称:办公室\n"));

        UserTaps.tap(screen, "状态");
        // Gives the popup time to open before the latest popup is read.
        AppStart.idle(800);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is laid out by hand so the tap below can find 已完成.
        AttendFixture.layout(popup.getContentView());
        UserTaps.tap(popup.getContentView(), "已完成");
        AppStart.idle(1200);
        List<StubServer.Request> pages = f.sent("api/task/myReceivePage");
        // The last request is read because choosing the status adds a request after the first one.
        String query = pages.get(pages.size() - 1).query;
        // %22status%22%3A%224%22 is the percent-encoded form of "status":"4". That is the status
        // the first row reads as 已完成.
        assertTrue(query, query.contains("statusQuery") && query.contains("%22status%22%3A%224%22"));
    }

    /** The row of the list that shows this text. */
    private static View row(Activity screen, String text) {
        // Finds the view that shows the text, then climbs its parents until the parent is a
        // RecyclerView, so the result is the row's item view. If the text lies outside a
        // RecyclerView, the climb reaches the decor's non-View parent and the cast throws.
        View shown = UserTaps.find(screen.getWindow().getDecorView(), text);
        while (!(shown.getParent() instanceof RecyclerView)) shown = (View) shown.getParent();
        return shown;
    }
}
