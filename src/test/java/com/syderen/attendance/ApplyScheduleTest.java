/*
 * Drives the schedule request screen from the workbench tile through to the request it sends,
 * using Robolectric with AttendFixture answering the server paths. Each test first sets up canned
 * answers, then opens the screen, then acts on views found by their text or picture, and finally
 * checks the recorded request bodies or the screen's layout. setUp and tearDown set and clear the
 * stub.location property around every test, so the map screen reads the same position each time.
 * openSchedule and pickTodayNineToNoon hold the opening and period-picking steps that the shorter
 * tests share.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.MapView;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;
import com.selmeria.attendance.AttendanceEditMapActivity;
import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.common.AppCodeUtils;
import com.syderen.attendance.activity.ScheduleApplyActivity;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The schedule tile (app_0001) opens /gwyattend/activity_attend_schedule_apply; the user
 * folds and unfolds the calendar by its arrow, ticks today, sets two periods, takes the place where
 * the location stand-in puts the phone as the attendance address (named beside 考勤模式 and its clear
 * picture), and the schedule request reaches the server; what he reads and taps is scrolled to and
 * shows in the window.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyScheduleTest {

    /**
     * Each test gets a fresh folder, so the data the fixture keeps never carries over from one
     * test to the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Created anew in setUp and stopped in tearDown, so each test records requests on its own
     * fixture.
     */
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
        // The value holds latitude, longitude and address separated by commas; the tests expect
        // the address on the map screen and the latitude 30.52 in the sent body.
        System.setProperty("stub.location", "30.52,114.36,武汉市洪山区珞喻路1号");
    }

    @After
    public void tearDown() {
        f.stop();
        // Cleared after every test, so a later test in the same JVM does not pick up this
        // position.
        System.clearProperty("stub.location");
    }

    /** Opens the schedule tile's screen for the post 巡查岗, whose group set is the one given. */
    private FragmentActivity openSchedule(String groupSet) throws Exception {
        // Only the identity and group set are answered here; callers answer any other paths they
        // need before calling this.
        f.answer("ideal-new-org/api/org/attend/myIdentity", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"postId\":\"p1\",\"postName\":\"巡查岗\",\"defaultFlag\":true}]");
        f.answer("ideal-new-attend/api/attendSet/getAttendGroupSetByPostId", groupSet);
        // Routes are registered before the tile code is resolved, and follow then picks up the
        // activity that the workbench started.
        AppStart.registerRoutes();
        AppCompatActivity workbench = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppCodeUtils.INSTANCE.transAppCodeToDo(workbench, "app_0001");
        FragmentActivity screen = (FragmentActivity) AppStart.follow(workbench);
        // Lets the screen's startup requests come back before the caller reads or taps anything.
        AppStart.idle(1200);
        return screen;
    }

    /** Ticks today in the calendar and sets its period to 09:00–12:00. */
    private static void pickTodayNineToNoon(FragmentActivity screen) throws Exception {
        View page = screen.getWindow().getDecorView();
        // The day is ticked before the times, following the same order a user takes on the screen.
        AttendFixture.tapDay(screen.findViewById(R.id.calendar), LocalDate.now());
        UserTaps.tap(AttendFixture.seen(page, "开始时间"), "开始时间");
        // Each pickTime answers the picker that the tap just before it opened, so start and end
        // must stay in this order.
        AttendFixture.pickTime(screen, 9, 0);
        UserTaps.tap(AttendFixture.seen(page, "结束时间"), "结束时间");
        AttendFixture.pickTime(screen, 12, 0);
    }

    @Test
    public void applyForTodaysSchedule() throws Exception {
        f.answer("ideal-new-org/api/org/attend/myIdentity", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"departmentId\":\"d1\","
                + "\"departmentName\":\"巡查科\",\"postId\":\"p1\",\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\",\"defaultFlag\":true}]");
        // 4800 planned minutes remaining divided by 60 gives the 80 hours that the time_duty check
        // below expects.
        f.answer("ideal-new-attend/api/app/getUserMonthAttend", "{\"userMonthAttendStatisticsDTO\":{\"remainingPlanMinute\":4800}}");
        f.answer("ideal-new-attend/api/app/getAttendCalendar", "[]");
        // Type 1 with an empty restTimes list, so no rest is taken out of the periods.
        f.answer("ideal-new-attend/api/attendSet/getAttendGroupSetByPostId", "{\"types\":[1],\"radius\":300,\"restTimes\":[]}");

        AppStart.registerRoutes();
        AppCompatActivity workbench = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppCodeUtils.INSTANCE.transAppCodeToDo(workbench, "app_0001");
        FragmentActivity screen = (FragmentActivity) AppStart.follow(workbench);
        // The message prints the activity that actually opened when the route resolves to another
        // screen.
        assertTrue(String.valueOf(screen), screen instanceof ScheduleApplyActivity);
        AppStart.idle(1200);
        View page = screen.getWindow().getDecorView();
        assertTrue(((TextView) AttendFixture.seen(screen.findViewById(R.id.tv_post_name))).getText().toString().contains("巡查岗"));
        assertTrue(((TextView) AttendFixture.seen(screen.findViewById(R.id.time_duty))).getText().toString().contains("剩余可排班80小时"));

        // the fold arrow folds the calendar to a week and unfolds it
        UserTaps.tap(AttendFixture.seen(page, "@drawable/icon_arrow_up"), "@drawable/icon_arrow_up");
        // Tapping the up arrow folds the calendar to WEEK, and the down arrow that then shows
        // brings it back to MONTH.
        assertEquals(CalendarState.WEEK, ((Miui10Calendar) screen.findViewById(R.id.calendar)).getCalendarState());
        UserTaps.tap(AttendFixture.seen(page, "@drawable/icon_arrow_down"), "@drawable/icon_arrow_down");
        assertEquals(CalendarState.MONTH, ((Miui10Calendar) screen.findViewById(R.id.calendar)).getCalendarState());
        // The day is ticked only after the calendar is unfolded again, so today is picked in month
        // view.
        AttendFixture.tapDay(screen.findViewById(R.id.calendar), LocalDate.now());
        // two periods, the second after 添加时段, each scrolled to as a user does
        int[][] periods = {{9, 0, 12, 0}, {14, 0, 17, 0}};
        for (int[] period : periods) {
            // The check compares references, so only the first row skips 添加时段 and the second row
            // adds a new period before its times are set.
            if (period != periods[0]) UserTaps.tap(AttendFixture.seen(page, "添加时段"), "添加时段");
            UserTaps.tap(AttendFixture.seen(page, "开始时间"), "开始时间");
            AttendFixture.pickTime(screen, period[0], period[1]);
            UserTaps.tap(AttendFixture.seen(page, "结束时间"), "结束时间");
            AttendFixture.pickTime(screen, period[2], period[3]);
        }
        AppStart.idle(600);
        // Setting the periods must have asked the server for valid minutes at least once before
        // the address is picked.
        assertTrue(f.sent("api/attend/schedule/attendApplyUI/calValidMinutes").size() > 0);

        UserTaps.tap(AttendFixture.seen(page, "请选择考勤地址"), "请选择考勤地址");
        Activity map = AppStart.follow(screen);
        assertTrue(map instanceof AttendanceEditMapActivity);
        AppStart.idle(600);
        assertEquals("武汉市洪山区珞喻路1号", ((TextView) map.findViewById(R.id.tip_text)).getText().toString());
        map.findViewById(R.id.setbtn).performClick();
        // Hands the map's result back to the schedule screen, which then shows the address in
        // tv_address.
        AttendFixture.returnResult(screen, map);
        assertEquals("武汉市洪山区珞喻路1号", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        // the mode is named 考勤模式, and the address's clear picture stands on its line
        AttendFixture.seen(page, "考勤模式");
        View address = AttendFixture.seen(page, "武汉市洪山区珞喻路1号");
        // The clear picture is searched only among the address view's siblings, so a clear icon on
        // another line cannot match.
        View clear = AttendFixture.seen(UserTaps.find((View) address.getParent(), "@drawable/attend_ic_clear"));
        int[] at = new int[2], clearAt = new int[2];
        address.getLocationInWindow(at);
        clear.getLocationInWindow(clearAt);
        // The two vertical spans must overlap: an address at y 100 with height 40 and a clear icon
        // at y 110 with height 20 give 110 < 140 and 100 < 130, so they share a line.
        assertTrue(clearAt[1] + " vs " + at[1], clearAt[1] < at[1] + address.getHeight() && at[1] < clearAt[1] + clear.getHeight());

        ((EditText) AttendFixture.seen(page, "请输入说明")).setText("春节值守");
        UserTaps.tap(AttendFixture.seen(page, "提交"), "提交");
        AppStart.idle(1200);

        // Only the first recorded submit is checked.
        StubServer.Request sent = f.sent("api/attend/schedule/attendApplyUI").get(0);
        // Today's date is written as yyyy-MM-dd, the same form the body carries.
        assertTrue(sent.body, sent.body.contains("\"startDate\":\"" + LocalDate.now().toString("yyyy-MM-dd") + "\""));
        assertTrue(sent.body, sent.body.contains("\"startTime\":\"09:00\"") && sent.body.contains("\"endTime\":\"12:00\""));
        assertTrue(sent.body, sent.body.contains("\"startTime\":\"14:00\"") && sent.body.contains("\"endTime\":\"17:00\""));
        // The address and the latitude both come from the stub.location value set in setUp.
        assertTrue(sent.body, sent.body.contains("武汉市洪山区珞喻路1号") && sent.body.contains("30.52"));
        assertEquals("成功", AttendFixture.toast());
        assertTrue(screen.isFinishing());
    }

    /** A group set sent without rest times: the period's length is its plain span. */
    @Test
    public void groupWithoutRestTimes() throws Exception {
        f.answer("ideal-new-attend/api/app/getUserMonthAttend", "{\"userMonthAttendStatisticsDTO\":{\"remainingPlanMinute\":4800}}");
        f.answer("ideal-new-attend/api/app/getAttendCalendar", "[]");
        // The group set has no restTimes key at all, which is a different case from the empty list
        // used elsewhere.
        FragmentActivity screen = openSchedule("{\"types\":[1],\"radius\":300}");
        pickTodayNineToNoon(screen);
        // The 09:00 to 12:00 period is 180 minutes, which shows as 3小时 when nothing is taken out
        // for rest.
        assertEquals("3小时", ((TextView) screen.findViewById(R.id.tv_time_length)).getText().toString());
    }

    /** 外勤模式: 外勤打卡 shows 外勤方式 and the first point, each point's address under its name, 添加中间点 under the points. */
    @Test
    public void outsideDutyPoints() throws Exception {
        // Type 3 offers the 外勤打卡 choice.
        Activity screen = openSchedule("{\"types\":[3],\"radius\":300,\"restTimes\":[]}");
        View page = screen.getWindow().getDecorView();
        UserTaps.tap(AttendFixture.seen(page, "外勤打卡"), "外勤打卡");
        AttendFixture.seen(page, "外勤方式");
        UserTaps.tap(AttendFixture.seen(page, "添加中间点"), "添加中间点");
        int[] first = new int[2], address = new int[2], second = new int[2];
        AttendFixture.seen(page, "中间点1").getLocationInWindow(first);
        AttendFixture.seen(page, "请选择地址").getLocationInWindow(address);
        AttendFixture.seen(page, "中间点2").getLocationInWindow(second);
        // Y positions must rise in this order: first point, then its address, then the second
        // point.
        assertTrue(first[1] + " < " + address[1] + " < " + second[1], first[1] < address[1] && address[1] < second[1]);
    }

    /** 外勤模式: 外勤打卡 ticked and unticked again sends the schedule without outside points. */
    @Test
    public void outsideDutyUntickedIsLeftOut() throws Exception {
        FragmentActivity screen = openSchedule("{\"types\":[3],\"radius\":300,\"restTimes\":[],"
                + "\"attendOfficeLocation\":{\"startLocationName\":\"武汉市洪山区珞喻路1号\",\"startLocationLatitude\":30.52,\"startLocationLongitude\":114.36}}");
        View page = screen.getWindow().getDecorView();
        pickTodayNineToNoon(screen);
        UserTaps.tap(AttendFixture.seen(page, "外勤打卡"), "外勤打卡");
        // The second tap unticks 外勤打卡, so the body must have no outside list at all.
        UserTaps.tap(AttendFixture.seen(page, "外勤打卡"), "外勤打卡");
        ((EditText) AttendFixture.seen(page, "请输入说明")).setText("春节值守");
        UserTaps.tap(AttendFixture.seen(page, "提交"), "提交");
        AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/attend/schedule/attendApplyUI").get(0);
        // The 09:00 check shows the period was sent, while the missing key shows the outside
        // points were dropped.
        assertTrue(sent.body, sent.body.contains("\"startTime\":\"09:00\"") && !sent.body.contains("attendApplyScheduleOutsideDTOList"));
    }

    /** The office's address the schedule starts with, tapped, opens the map on the office, not where the phone is. */
    @Test
    public void theMapOpensOnTheChosenAddress() throws Exception {
        FragmentActivity screen = openSchedule("{\"types\":[1],\"radius\":300,\"restTimes\":[],"
                + "\"attendOfficeLocation\":{\"startLocationName\":\"武汉市江汉区江汉路1号\",\"startLocationLatitude\":30.58,\"startLocationLongitude\":114.28}}");
        View page = screen.getWindow().getDecorView();
        UserTaps.tap(AttendFixture.seen(page, "武汉市江汉区江汉路1号"), "武汉市江汉区江汉路1号");
        Activity map = AppStart.follow(screen);
        assertTrue(map instanceof AttendanceEditMapActivity);
        AppStart.idle(600);
        // The MapView sits as the first child of fl_layout_map.
        MapView view = (MapView) ((ViewGroup) map.findViewById(R.id.fl_layout_map)).getChildAt(0);
        // The map centre must match the office coordinates within 1e-6 degrees.
        assertEquals(30.58, view.getMap().getMapStatus().target.latitude, 1e-6);
        assertEquals(114.28, view.getMap().getMapStatus().target.longitude, 1e-6);
    }
}
