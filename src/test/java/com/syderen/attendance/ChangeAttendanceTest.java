/*
 * Exercises the change-attendance screen reached from the attendance home. The stub server answers
 * identity, group settings, the day's changeable periods and non-attendance times, and the test
 * then edits periods in the before list and inspects what is sent. period builds one
 * changeable-period JSON object with the same post and address for every id, so the tests differ
 * only in ids and times. The first test drops one period, retimes the other through two wheel
 * pickers and confirms a dialog, then checks the apply body. The second checks tick state after
 * the middle period of three ticked ones is dropped.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The attendance home's 变更考勤 opens /gwyattend/activity_attend_change with the day and
 * post; the user drops one of the day's periods, ticks the other by 变更 and changes it to a period
 * he picks by its 开始时间 and 结束时间 (its one address shown), gives the reason, confirms, and the
 * change request reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeAttendanceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /**
     * applyScheduleId is the id prefixed with a, and every period shares post p1 and one address.
     * Example: period("s1", "08:00", "12:00") gives applyScheduleId as1, scheduleId s1, and 08:00
     * to 12:00 with planMinute 240.
     */
    private static String period(String id, String start, String end) {
        return "{\"applyScheduleId\":\"a" + id + "\",\"scheduleId\":\"" + id + "\",\"postId\":\"p1\",\"attendModelId\":1,\"startTime\":\""
                + start + "\",\"endTime\":\"" + end + "\",\"planMinute\":240,\"leaveName\":\"\",\"leaveType\":\"\",\"startLocationName\":\"一号单位大院\"}";
    }

    @Test
    public void dropAPeriodOfTheDay() throws Exception {
        // The identity has post p1, which matches the postId used by the home day and the periods.
        f.answer("ideal-new-org/api/org/attend/myIdentity", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"departmentName\":\"巡查科\","
                + "\"postId\":\"p1\",\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\"}]");
        f.answer("ideal-new-attend/api/attendSet/getAttendGroupSet", "{\"types\":[1,2],\"restTimes\":[]}");
        f.answer("ideal-new-attend/api/attend/schedule/change/getScheduleChangeInfo", "[" + period("s1", "08:00", "12:00") + ","
                + period("s2", "14:00", "18:00") + "]");
        f.answer("ideal-new-attend/api/attend/schedule/change/not/attend/time", "[]");

        // The attendance home shows 变更考勤 on a day whose schedule may change
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        // userInfo's postId p1 is carried over to the change screen, which sends it when fetching
        // periods.
        Activity home = f.openHome("{\"ifCanScheduleChange\":1,\"attendDateTimeDTOList\":[{\"scheduleId\":\"s1\",\"attendDate\":\""
                + today + "\",\"startTime\":\"08:00\",\"endTime\":\"12:00\",\"attendModelId\":1,\"scheduleType\":1,\"status\":0,"
                + "\"planMinute\":240,\"userInfo\":{\"orgName\":\"一号单位\",\"postName\":\"巡查岗\",\"postId\":\"p1\"}}]}");
        UserTaps.tap(home, "变更考勤");
        Activity screen = AppStart.follow(home);
        AppStart.idle(1200);
        assertEquals(today, ((TextView) screen.findViewById(R.id.tv_date)).getText().toString());
        // The periods are fetched for the post carried over from the home day.
        assertEquals("p1", f.sent("api/attend/schedule/change/getScheduleChangeInfo").get(0).param("postId"));
        RecyclerView before = screen.findViewById(R.id.rv_schedule_change_before);
        AttendFixture.layout(before);
        String rows = AttendFixture.texts(before);
        // Each period shows its start and end joined by " - ".
        assertTrue(rows, rows.contains("08:00 - 12:00") && rows.contains("14:00 - 18:00"));

        // Row 1 is s2; tapping its clear icon drops it, and it must later appear in
        // cancelScheduleIds.
        UserTaps.tap(before.getChildAt(1), "@drawable/attend_ic_clear");
        // the morning period changes: ticked, it gets a 变更后 row whose start and end are picked
        UserTaps.tap(before.getChildAt(0), "变更");
        AppStart.idle(600);
        View page = screen.getWindow().getDecorView();
        // Each entry is a field label followed by the hour and the minute to tap on the wheels: 9
        // and 30 give 09:30, and 11 and 30 give 11:30.
        String[][] picks = {{"开始时间", "9", "30"}, {"结束时间", "11", "30"}};
        for (String[] pick : picks) {
            // seen finds the label on the page; the tap opens the wheel dialog that ShadowDialog
            // then returns as the latest.
            UserTaps.tap(AttendFixture.seen(page, pick[0]), pick[0]);
            Dialog wheels = ShadowDialog.getLatestDialog();
            UserTaps.tap(wheels, pick[1]);
            UserTaps.tap(wheels, pick[2]);
            UserTaps.tap(wheels, "确定");
            AppStart.idle(600);
        }
        String changed = AttendFixture.texts(screen.findViewById(R.id.rv_schedule_changed));
        // The changed row shows start, 至 and end on separate lines.
        assertTrue(changed, changed.contains("09:30\n至\n11:30"));
        // 打卡模式 shows its one address, not the start, end and middle points of 外勤模式
        assertEquals(changed, 2, changed.split("一号单位大院", -1).length);
        assertFalse(changed, changed.contains("添加中间地址"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_confirm).getVisibility());
        ((EditText) screen.findViewById(R.id.et_remark)).setText("下午参加培训");
        AppStart.idle(600);
        // Here 确定 only opens the confirmation dialog; the apply request goes out after confirm_btn
        // is clicked.
        UserTaps.tap(screen, "确定");
        AppStart.idle(1200);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否提交变更", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        confirm.findViewById(R.id.confirm_btn).performClick();
        AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/attend/schedule/change/apply").get(0);
        // Dropped and changed periods are sent as separate id arrays, s2 in one and s1 in the
        // other.
        assertTrue(sent.body, sent.body.contains("\"cancelScheduleIds\":[\"s2\"]"));
        assertTrue(sent.body, sent.body.contains("\"changeScheduleIds\":[\"s1\"]"));
        assertTrue(sent.body, sent.body.contains("\"startTime\":\"09:30\"") && sent.body.contains("\"endTime\":\"11:30\""));
        assertTrue(sent.body, sent.body.contains("下午参加培训"));
        assertEquals("提交成功", AttendFixture.toast());
        assertTrue(screen.isFinishing());
    }

    /** Of three ticked periods the middle one is dropped: it is unticked, and the last one can still be unticked. */
    @Test
    public void dropATickedPeriodBetweenTickedOnes() throws Exception {
        f.answer("ideal-new-org/api/org/attend/myIdentity", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"departmentName\":\"巡查科\","
                + "\"postId\":\"p1\",\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\"}]");
        f.answer("ideal-new-attend/api/attendSet/getAttendGroupSet", "{\"types\":[1,2],\"restTimes\":[]}");
        f.answer("ideal-new-attend/api/attend/schedule/change/getScheduleChangeInfo", "[" + period("s1", "08:00", "10:00") + ","
                + period("s2", "10:00", "12:00") + "," + period("s3", "14:00", "18:00") + "]");
        f.answer("ideal-new-attend/api/attend/schedule/change/not/attend/time", "[]");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        Activity home = f.openHome("{\"ifCanScheduleChange\":1,\"attendDateTimeDTOList\":[{\"scheduleId\":\"s1\",\"attendDate\":\""
                + today + "\",\"startTime\":\"08:00\",\"endTime\":\"10:00\",\"attendModelId\":1,\"scheduleType\":1,\"status\":0,"
                + "\"planMinute\":120,\"userInfo\":{\"orgName\":\"一号单位\",\"postName\":\"巡查岗\",\"postId\":\"p1\"}}]}");
        UserTaps.tap(home, "变更考勤");
        Activity screen = AppStart.follow(home);
        AppStart.idle(1200);
        RecyclerView before = screen.findViewById(R.id.rv_schedule_change_before);
        AttendFixture.layout(before);
        // Ticks all three rows by their 变更 buttons; rows 0 to 2 hold s1 to s3.
        for (int i = 0; i < 3; i++) {
            UserTaps.tap(before.getChildAt(i), "变更");
        }
        UserTaps.tap(before.getChildAt(1), "@drawable/attend_ic_clear");
        assertFalse(((CheckBox) before.getChildAt(1).findViewById(R.id.check_box)).isChecked());
        // A second tap on the last row's 变更 must untick it, which shows that dropping row 1 left
        // row 2's state intact.
        UserTaps.tap(before.getChildAt(2), "变更");
        assertFalse(((CheckBox) before.getChildAt(2).findViewById(R.id.check_box)).isChecked());
    }
}
