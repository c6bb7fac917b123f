/*
 * Checks three read-only attendance screens against answers from the fixture's local server. They
 * are the month statistics (its figures, folding lists, unit switch and survival of a recreation),
 * the matters reported for a schedule, and the causes of an invalidated dispatch. Screens open
 * through their gotoActivity, an Intent, or an ARouter postcard with extras. Each test then checks
 * the query parameters the screen sent and the texts it laid out. Lists are laid out with
 * AttendFixture.layout before their texts are read, because rows exist only once laid out.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The month statistics (tile app_0011; a group's units switched by the unit's
 * name), the attendance matters reported for a schedule, and why a dispatch was invalidated (chat
 * card 125).
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceViewsTest {

    /**
     * Each test gets its own answer folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        // Frees the fixed server port for the next test.
        f.stop();
    }

    @Test
    public void monthStatistics() throws Exception {
        // All figures are in minutes: 90 overtime minutes read 1小时30分钟 and 480 leave minutes read
        // 8小时 below. The other units' list holds one unit, org-2.
        f.answer("ideal-new-attend/api/app/getUserMonthAttend", "{\"userMonthAttendStatisticsDTO\":{\"planAttendTotalMinute\":9600,"
                + "\"remainingPlanMinute\":960,\"attendTotalMinute\":8640,\"factAttendTotalMinute\":8400,\"factOvertimeTotalMinute\":90,"
                + "\"absenteeismTotalMinute\":0,\"absenceTotalMinute\":30,\"askForLeaveMinute\":480,\"otherActualWorkMinute\":0,\"otherAddWorkMinute\":0,"
                + "\"otherOrgsAttendTimeList\":[{\"orgId\":\"org-2\",\"orgName\":\"二号单位\",\"postName\":\"巡查岗\",\"factAttendTotalMinute\":600}]},"
                + "\"askForLeaveList\":[{\"attendDate\":\"2026-01-08\",\"startTime\":\"08:30\",\"endTime\":\"17:30\",\"totalMinute\":480}]}");

        // a group (bloc) organisation of two units: the statistics open on the first
        com.selmeria.bean.OrgInfoBean.saveOrgSelect(com.selmeria.base.BaseApplication.getInstance(),
                "{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"bloc\":true}", "");
        // The group's units, in the order the drop-down lists them, so row 1 of pickFromPopup is
        // org-2.
        f.answer("ideal-new-org/api/common/user/orgList", "[{\"orgId\":\"org-1\",\"orgShortName\":\"一号单位\"},"
                + "{\"orgId\":\"org-2\",\"orgShortName\":\"二号单位\"}]");
        // A bare host starts the statistics screen, and follow returns it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DutyStatisticsActivity.gotoActivity(host);
        Activity screen = AppStart.follow(host);
        AppStart.idle(1500);

        // The request asks for the current month, formatted yyyy-MM as here.
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        assertEquals(month, f.sent("api/app/getUserMonthAttend").get(0).queryParams().get("yearMonth"));
        // With a group organisation, the first unit of the list, org-1, is asked for first.
        assertEquals("org-1", f.sent("api/app/getUserMonthAttend").get(0).queryParams().get("orgId"));
        // tv_desc shows factOvertimeTotalMinute 90 as 1小时30分钟, and tv_desc4 shows the 480 leave
        // minutes as 8小时.
        assertEquals("1小时30分钟", ((TextView) screen.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("8小时", ((TextView) screen.findViewById(R.id.tv_desc4)).getText().toString());
        AttendFixture.seen(screen.findViewById(R.id.attendance_stat_rcv)); // the ring chart of the minutes has a size
        // the leave figure stands by its label; its arrow opens the day list right under it
        View leave = screen.findViewById(R.id.rl_title_data4);
        assertTrue(AttendFixture.texts(leave), AttendFixture.texts(leave).startsWith("请假\n8小时"));
        // The arrow is looked up by the name of its drawable and must be visible before it is
        // tapped.
        AttendFixture.seen(screen.getWindow().getDecorView(), "@drawable/icon_arrow_down");
        com.selmeria.entry.UserTaps.tap(screen, "@drawable/icon_arrow_down");
        // The day row spells the date, the time span and the leave's 480 minutes as 8小时, spaced
        // exactly as shown.
        View days = AttendFixture.seen(screen.getWindow().getDecorView(), "2026-01-08    08:30-17:30                8小时");
        // The day list sits directly under the leave row, with no gap between them.
        assertEquals(leave.getBottom(), days.getTop());

        // the other units' table opens from the arrow beside its heading, right under it
        View others = screen.findViewById(R.id.layout_other_company);
        assertTrue(AttendFixture.texts(others), AttendFixture.texts(others).startsWith("其他单位出勤明细"));
        com.selmeria.entry.UserTaps.tap(others, "@drawable/icon_arrow_right");
        AppStart.idle(300);
        AttendFixture.seen(screen.getWindow().getDecorView(), "二号单位");
        // The other units' table likewise starts at the bottom edge of its heading row.
        assertEquals(others.getBottom(), screen.findViewById(R.id.rv_list).getTop());

        // the unit's logo and name switch to the other unit's statistics
        AttendFixture.seen(screen.findViewById(R.id.crv_company_logo));
        // Tapping the unit's name opens the drop-down of the group's units.
        com.selmeria.entry.UserTaps.tap(screen, "一号单位");
        AttendFixture.pickFromPopup(1);
        AppStart.idle(1200);
        // The second request, sent after the switch, asks for org-2.
        assertEquals("org-2", f.sent("api/app/getUserMonthAttend").get(1).queryParams().get("orgId"));
        AttendFixture.seen(screen.getWindow().getDecorView(), "二号单位");
    }

    /** A member's month statistics, made again as on turning the phone, still load for that member. */
    @Test
    public void memberStatisticsTurnedWithThePhone() throws Exception {
        // Only the overtime minutes are answered, which is enough for tv_desc to show 1小时30分钟.
        f.answer("ideal-new-attend/api/app/getUserMonthAttend", "{\"userMonthAttendStatisticsDTO\":{\"factOvertimeTotalMinute\":90}}");
        // The member is chosen by the intent's orgId and userId, and the test checks that both
        // still reach the request after recreation.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), DutyStatisticsActivity.class)
                .putExtra("orgId", "org-2").putExtra("userId", "u2").putExtra("type", 1);
        org.robolectric.android.controller.ActivityController<DutyStatisticsActivity> controller =
                Robolectric.buildActivity(DutyStatisticsActivity.class, intent).setup();
        AppStart.idle(1200);

        // Rebuilds the activity as a configuration change does. The rebuilt screen must load again
        // from the same intent extras.
        controller.recreate();
        AppStart.idle(1200);
        // The last request is the one the rebuilt screen sent.
        java.util.List<stubserver.StubServer.Request> sent = f.sent("api/app/getUserMonthAttend");
        assertEquals("org-2", sent.get(sent.size() - 1).queryParams().get("orgId"));
        assertEquals("u2", sent.get(sent.size() - 1).queryParams().get("userId"));
        assertEquals("1小时30分钟", ((TextView) controller.get().findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void reportedAttendanceMatters() throws Exception {
        // approveMinute 120 follows the status description, so the status reads 已核准2小时: 120
        // minutes as 2 hours.
        f.answer("ideal-new-attend/api/attend/free/getApplyRemarks", "{\"approveMinute\":120,\"approveStatus\":4,\"approveStatusDesc\":\"已核准\","
                + "\"list\":[{\"remark\":\"走访困难户\",\"interviewee\":\"赵六\",\"startLocationName\":\"东湖社区\",\"freeApplyTime\":\"2026-01-05 10:00\"}]}");

        // The schedule id travels as a postcard extra and comes back as the request's scheduleId
        // parameter.
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/view/apply_matter_list").withString("scheduleId", "s1"));
        assertEquals("s1", f.sent("api/attend/free/getApplyRemarks").get(0).queryParams().get("scheduleId"));
        assertEquals("已核准2小时", ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
        // The matter list is taken as the first RecyclerView found under the window.
        RecyclerView list = findList(screen.getWindow().getDecorView());
        AttendFixture.layout(list);
        String rows = AttendFixture.texts(list);
        assertTrue(rows, rows.contains("走访困难户") && rows.contains("赵六") && rows.contains("东湖社区"));
    }

    @Test
    public void whyADispatchWasInvalidated() throws Exception {
        // One invalidated schedule: the header shows the person, and the list shows the schedule's
        // date and its start place.
        f.answer("ideal-new-attend/api/attend/dispatch/cause/invalid", "{\"userId\":\"u2\",\"userName\":\"李四\",\"departmentName\":\"巡查科\","
                + "\"postName\":\"巡查岗\",\"portraitUrl\":\"\",\"inValidScheduleInfoVOS\":[{\"attendDate\":\"2026-01-05\",\"weekDay\":\"周一\","
                + "\"attendModelId\":1,\"startTime\":\"09:00\",\"endTime\":\"17:00\",\"planMinute\":480,\"scheduleId\":\"s1\",\"scheduleType\":1,"
                + "\"startLocationName\":\"东湖社区\",\"endLocationName\":\"\",\"createTime\":\"2026-01-04 09:00\",\"status\":0}]}");

        // NotiViewHolder, card 125
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/view/show_invalid").withString("id", "R5"));
        // The id extra R5 is sent as the id query parameter.
        assertEquals("R5", f.sent("api/attend/dispatch/cause/invalid").get(0).queryParams().get("id"));
        assertEquals("李四", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // The org line joins departmentName and postName with a slash.
        assertEquals("巡查科/巡查岗", ((TextView) screen.findViewById(R.id.tv_org)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AttendFixture.layout(list);
        String rows = AttendFixture.texts(list);
        assertTrue(rows, rows.contains("2026-01-05") && rows.contains("东湖社区"));
    }

    /**
     * Searches depth-first in child order, the view itself included, and returns the first
     * RecyclerView met, or null when there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Stops at the first child subtree that holds a list, so later siblings are not
                // searched.
                RecyclerView r = findList(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
