/*
 * Checks the attendance history screen and the schedule-application detail against canned stub
 * replies. The first test opens the home through the fixture, taps the history picture and follows
 * into the application list. It checks the month sent, the rows, the number of entries and the
 * legibility of each appeal tag, then opens one row's detail. The second test starts the detail
 * screen directly, twice from the same host. The first launch gets a decided reply and the second
 * a waiting one, to show when the revoke button appears and what it sends.
 */
package com.syderen.attendance;


import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.AttendApplyActivity;
import com.syderen.attendance.activity.history.ScheduleDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The attendance home's 历史 picture (/gwyattend/activity_attend_history_pending) lists my
 * attendance applications of the month with their kind and time, an appeal's with its tag (待确认,
 * 已退回, 已取消), which reads on its placeholder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the list shows its five rows
public class MyApplicationsTest {

    /**
     * A fresh temporary folder per test keeps each fixture's data separate.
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
        f.stop();
    }

    @Test
    public void listTheMonthsApplications() throws Exception {
        // Five entries: A1 and A2 differ in scheduleType, and A3 to A5 share scheduleType 5 but
        // carry three different exceptionAppealStatus values, one for each tag the loop below
        // checks.
        f.answer("ideal-new-attend/api/attend/schedule/list", "[{\"id\":\"A1\",\"scheduleType\":1,\"status\":1,\"attendDate\":\"20260105\","
                + "\"attendStartTime\":\"09:00\",\"attendEndTime\":\"17:00\",\"userName\":\"张三\",\"postName\":\"巡查岗\"},"
                + "{\"id\":\"A2\",\"scheduleType\":2,\"status\":0,\"attendDate\":\"20260106\",\"attendStartTime\":\"18:00\",\"attendEndTime\":\"20:00\"},"
                + "{\"id\":\"A3\",\"scheduleType\":5,\"status\":0,\"exceptionAppealStatus\":2,\"attendDate\":\"20260107\","
                + "\"attendStartTime\":\"08:00\",\"attendEndTime\":\"12:00\"},{\"id\":\"A4\",\"scheduleType\":5,\"status\":0,\"exceptionAppealStatus\":6,"
                + "\"attendDate\":\"20260108\",\"attendStartTime\":\"08:00\",\"attendEndTime\":\"12:00\"},{\"id\":\"A5\",\"scheduleType\":5,\"status\":0,"
                + "\"exceptionAppealStatus\":7,\"attendDate\":\"20260109\",\"attendStartTime\":\"08:00\",\"attendEndTime\":\"12:00\"}]");

        // The attendance home's applications picture (历史, /gwyattend/activity_attend_history_pending)
        android.app.Activity home = f.openHome("{\"attendDateTimeDTOList\":[]}");
        // The history entry is found by its drawable resource rather than by text.
        com.selmeria.entry.UserTaps.tap(home, "@drawable/attend_ic_history");
        AttendApplyActivity screen = (AttendApplyActivity) com.selmeria.entry.AppStart.follow(home);
        com.selmeria.entry.AppStart.idle(1200);
        // The expected month comes from the clock at run time, so it always matches the month of
        // the day the test runs.
        String month = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.CHINA).format(new java.util.Date());
        // Only the first schedule/list request is inspected for its month query parameter.
        assertEquals(month, f.sent("api/attend/schedule/list").get(0).queryParams().get("month"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AttendFixture.layout(list);
        String rows = AttendFixture.texts(list);
        assertTrue(rows, rows.contains("排班申请"));
        // A row joins attendStartTime and attendEndTime with a tilde, so A1 shows 09:00~17:00.
        assertTrue(rows, rows.contains("09:00~17:00"));
        // The adapter count covers all five entries, whether or not every row is laid out on
        // screen.
        assertEquals(5, list.getAdapter().getItemCount());
        // each appeal's tag reads on its placeholder
        for (String state : new String[]{"待确认", "已退回", "已取消"}) {
            // Fails unless the tag's text is on screen as a view, which is then cast to TextView.
            TextView tag = (TextView) AttendFixture.seen(list, state);
            // The measured contrast must reach 3; the message reports the value and the tag when
            // it does not.
            assertTrue(AttendFixture.contrast(tag) + " for " + state, AttendFixture.contrast(tag) >= 3);
        }
        // the schedule application opens its detail: its note beside 排班说明, its hours beside 申请时长
        f.answer("ideal-new-attend/api/attend/history/attendApplyList", "{\"status\":0,\"reMark\":\"春节值守\",\"attendApplyScheduleDetailDTOS\":"
                + "[{\"attendDate\":\"2026-01-05\",\"attendModelId\":1,\"planMinute\":480}]}");
        // The detail reply above is set before this tap because the detail screen requests it as
        // it opens.
        com.selmeria.entry.UserTaps.tap(list, "排班申请");
        android.app.Activity detail = com.selmeria.entry.AppStart.follow(screen);
        com.selmeria.entry.AppStart.idle(1200);
        android.view.View win = detail.getWindow().getDecorView();
        // A shared parent means the label and its value sit in the same row.
        assertEquals(UserTaps.find(win, "排班说明").getParent(), UserTaps.find(win, "春节值守").getParent());
        // planMinute 480 shows as 8小时: 480 minutes divided by 60 gives 8.
        assertEquals(UserTaps.find(win, "申请时长").getParent(), UserTaps.find(win, "8小时").getParent());
    }

    /**
     * A schedule application's detail (ScheduleDetailActivity, opened by its gotoActivity: it has
     * no caller in this commit) offers 取消申请 while the application waits (status 0), which
     * revokes it, and no button once it is decided.
     */
    @Test
    public void revokeAWaitingScheduleApplication() throws Exception {
        // The %d slot takes the status, so one template serves both the decided reply (1) and the
        // waiting reply (0).
        String detail = "{\"status\":%d,\"attendApplyScheduleDetailDTOS\":[{\"attendDate\":\"2026-01-05\",\"weekDate\":\"周一\",\"attendModelId\":1}]}";
        f.answer("ideal-new-attend/api/attend/history/attendApplyList", String.format(detail, 1));
        // A bare activity serves only as the launcher for both detail screens.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ScheduleDetailActivity.gotoActivity(host, "A1", "排班申请");
        android.app.Activity decided = AppStart.follow(host);
        AppStart.idle(1200);
        String shown = AttendFixture.texts(decided.getWindow().getDecorView());
        // With status 1, neither a submit nor a revoke button may appear anywhere in the window.
        assertTrue(shown, !shown.contains("提交") && !shown.contains("取消申请"));
        // each period's date stands beside its label
        android.view.View win = decided.getWindow().getDecorView();
        // attendDate and weekDate are joined by a space into one value beside the 排班日期 label.
        assertEquals(UserTaps.find(win, "排班日期").getParent(), UserTaps.find(win, "2026-01-05 周一").getParent());

        // The reply is replaced before the second launch, so the next detail opens with status 0.
        f.answer("ideal-new-attend/api/attend/history/attendApplyList", String.format(detail, 0));
        ScheduleDetailActivity.gotoActivity(host, "A2", "排班申请");
        // The same host starts a second activity, and follow returns this newer one.
        android.app.Activity waiting = AppStart.follow(host);
        AppStart.idle(1200);
        AttendFixture.seen(waiting.getWindow().getDecorView(), "取消申请");
        UserTaps.tap(waiting, "取消申请");
        AppStart.idle(1200);
        // The revoke carries the applyId given to the second launch, A2, not A1 from the first.
        assertEquals("A2", f.sent("api/attend/schedule/revokeAttendApply").get(0).param("applyId"));
        // After a successful revoke the detail screen closes itself.
        assertTrue(waiting.isFinishing());
    }
}
