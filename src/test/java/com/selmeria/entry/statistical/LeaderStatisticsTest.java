/*
 * Drives the team tab's 查看统计 screen against canned backend answers and checks both what it asks
 * for and what it shows. Every answer is set up before the screen opens, because the screen asks
 * for subordinates, organisations and the month's attendance as it starts. The test checks the
 * first round of requests and texts, then taps the subordinate and checks that the newest
 * organisation and month requests are for that person. Last, it switches to the 勤务统计 tab and
 * checks the hours shown. It runs on a 360 by 800 dp screen.
 */
package com.selmeria.entry.statistical;

import android.app.Activity;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.TeamTab;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The team tab's 查看统计 (/statistical/main for a manager, on myself) shows my
 * subordinates and my month's attendance in my organisation; tapping a subordinate loads that
 * person's organisations and attendance; the 勤务统计 tab lists the duty hours of the month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LeaderStatisticsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void attendanceAndDutyStatisticsAreShown() throws Exception {
        // One subordinate, 李四 (u2), is the only entry the list gets, so the later tap on 李四 has
        // exactly one target.
        f.answer("ideal-new-attend/api/attend/home/subUserList", "[{\"userId\":\"u2\",\"userName\":\"李四\",\"skUserId\":\"10000102\","
                + "\"type\":1,\"postId\":\"post-9\"}]");
        f.answer("ideal-new-org/api/org/home/subUserOrgList", "[{\"admin\":true,\"createOrgId\":\"org-1\",\"logo\":\"\","
                + "\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"orgShortName\":\"一号单位\",\"type\":1,\"upOrgId\":\"\"}]");
        f.answer("ideal-new-attend/api/app/getUserMonthAttend", "{\"userMonthAttendStatisticsDTO\":{\"factAttendTotalMinute\":9600,"
                + "\"remainingPlanMinute\":480,\"factOvertimeTotalMinute\":120}}");
        // Empty day lists let these two requests answer without adding any entries to the screen.
        f.answer("ideal-new-attend/api/attend/home/subUserAttendDateListNew", "{\"subUserAttendDateInfoNewDTOS\":[]}");
        f.answer("ideal-new-attend/api/attend/home/getSubUserAttendDetailNew", "{\"attendDateTimeDTOList\":[]}");
        f.answer("ideal-new-attend/api/attend/grade/statistics", "[{\"postList\":[],\"totalMinute\":5400,\"userId\":\"u2\","
                + "\"userName\":\"李四\"}]");

        // A manager with no member picked.
        Activity screen = TeamTab.tap(TeamTab.open(f.data), "查看统计");

        // The check is at least one, not exactly one, because the list may be asked for more than
        // once while the screen starts.
        assertTrue(f.sent("home/subUserList").size() >= 1);
        assertEquals("u1", f.sent("home/subUserOrgList").get(0).param("userId"));
        List<StubServer.Request> asked = f.sent("app/getUserMonthAttend");
        // the opening ask with no organisation goes out beside the organisations', so it may come in after the one for org-1
        assertTrue(asked.stream().anyMatch(r -> "u1".equals(r.param("userId")) && "org-1".equals(r.param("orgId"))));
        String shown = EntryFixture.shown(screen);
        for (String text : new String[]{"考勤统计", "评分记录", "勤务统计", "张三", "李四", "一号单位", "实出勤"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // Idling first lets the opening requests finish, so the last requests read after the tap
        // are the ones the tap caused.
        AppStart.idle(1000);
        UserTaps.tap(screen, "李四");
        AppStart.idle(1000);
        List<StubServer.Request> orgs = f.sent("home/subUserOrgList");
        assertEquals("u2", orgs.get(orgs.size() - 1).param("userId"));
        List<StubServer.Request> months = f.sent("app/getUserMonthAttend");
        assertEquals("u2", months.get(months.size() - 1).param("userId"));

        UserTaps.tap(screen, "勤务统计");
        AppStart.idle(500);
        assertTrue(f.sent("grade/statistics").size() >= 1);
        shown = EntryFixture.shown(screen);
        // The single grade row has totalMinute 5400, and 5400 / 60 gives the 90.00 hours shown
        // with two decimals.
        assertTrue(shown, shown.contains("90.00"));
    }
}
