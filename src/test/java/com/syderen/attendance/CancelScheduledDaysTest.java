/*
 * Drives the cancel-schedule flow under Robolectric. Each test gives the stub server its replies,
 * opens the attendance home with one cancellable day, taps 取消排班 and follows the
 * CancelMoreDayScheduleActivity that the tap starts. The fixture f is rebuilt on a fresh temporary
 * folder for each test and stopped afterwards, so stubbed replies and recorded requests never
 * carry over between tests. The first test checks the list request, the cancel POST body and the
 * finishing screen. The second checks that unticking every schedule blocks submission before any
 * cancel request is sent.
 */
package com.syderen.attendance;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.CancelMoreDayScheduleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From a day on the attendance home (取消排班) the user cancels that day's schedule
 * (/gwyattend/cancel_more_schedule, type 1) with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelScheduledDaysTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Created anew in setUp and stopped in tearDown; every answer and sent call in a test goes
     * through it.
     */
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
    public void cancelADaysSchedule() throws Exception {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        // One cancellable schedule, s1; its id is what must later appear as ["s1"] in the cancel
        // body.
        f.answer("ideal-new-attend/api/attend/schedule/getCancelApplyList", "{\"attendDate\":\"" + today + "\",\"scheduleList\":[{"
                + "\"scheduleId\":\"s1\",\"applyScheduleId\":\"a1\",\"attendModelId\":1,\"startTime\":\"09:00\",\"endTime\":\"17:00\","
                + "\"startLocationName\":\"一号单位\"}]}");

        // The attendance home offers 取消排班 below a day whose schedule may be cancelled
        // (AttendanceDayModuleView: /gwyattend/cancel_more_schedule with type 1 and the day)
        android.app.Activity home = f.openHome("{\"ifCancelAttend\":true,\"attendDateTimeDTOList\":[{\"scheduleId\":\"s1\",\"startTime\":\"09:00\",\"endTime\":\"17:00\","
                + "\"attendModelId\":1,\"scheduleType\":1,\"status\":0,\"planMinute\":480}]}");
        UserTaps.tap(home, "取消排班");
        // follow returns the activity the tap started, and the cast makes a different target fail
        // at once.
        CancelMoreDayScheduleActivity screen = (CancelMoreDayScheduleActivity) AppStart.follow(home);
        AppStart.idle(1200);
        // one bar, the screen's own with the month: one 返回
        assertEquals(1, java.util.Collections.frequency(com.selmeria.entry.EntryFixture.texts(screen), "返回"));
        // The list request must carry the same yyyy-MM-dd string as its attendDate query
        // parameter.
        assertEquals(today, f.sent("api/attend/schedule/getCancelApplyList").get(0).queryParams().get("attendDate"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Lays the RecyclerView out so its rows exist as children; before that, findViewById on
        // the list finds no et_remark.
        AttendFixture.layout(list);
        // Passing the collected texts as the message shows what the list did contain when 09:00 is
        // missing.
        assertTrue(AttendFixture.texts(list), AttendFixture.texts(list).contains("09:00"));
        ((EditText) list.findViewById(R.id.et_remark)).setText("临时外出培训");
        UserTaps.tap(screen, "提交");
        AppStart.idle(1200);

        // get(0) takes the first recorded cancel request; an empty list throws here, which means
        // nothing was sent.
        StubServer.Request sent = f.sent("api/attend/schedule/cancel").get(0);
        assertEquals("POST", sent.method);
        assertTrue(sent.body, sent.body.contains("临时外出培训"));
        // The selected schedule ids travel as a JSON array, here only s1.
        assertTrue(sent.body, sent.body.contains("[\"s1\"]"));
        assertEquals("提交成功", AttendFixture.toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void clearTheDaysSelectionWithTheToggle() throws Exception {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        // Two schedules, s1 and s2, give the toggle more than one row to untick; the 14:00 check
        // proves that the second row was laid out.
        f.answer("ideal-new-attend/api/attend/schedule/getCancelApplyList", "{\"attendDate\":\"" + today + "\",\"scheduleList\":[{"
                + "\"scheduleId\":\"s1\",\"applyScheduleId\":\"a1\",\"attendModelId\":1,\"startTime\":\"09:00\",\"endTime\":\"12:00\","
                + "\"startLocationName\":\"一号单位\"},{\"scheduleId\":\"s2\",\"applyScheduleId\":\"a2\",\"attendModelId\":1,"
                + "\"startTime\":\"14:00\",\"endTime\":\"17:00\",\"startLocationName\":\"一号单位\"}]}");

        android.app.Activity home = f.openHome("{\"ifCancelAttend\":true,\"attendDateTimeDTOList\":[{\"scheduleId\":\"s1\",\"startTime\":\"09:00\",\"endTime\":\"12:00\","
                + "\"attendModelId\":1,\"scheduleType\":1,\"status\":0,\"planMinute\":180}]}");
        UserTaps.tap(home, "取消排班");
        CancelMoreDayScheduleActivity screen = (CancelMoreDayScheduleActivity) AppStart.follow(home);
        AppStart.idle(1200);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AttendFixture.layout(list);
        assertTrue(AttendFixture.texts(list), AttendFixture.texts(list).contains("14:00"));

        // every schedule of the day starts ticked; the bar's toggle unticks them all
        UserTaps.tap(screen, "取消");
        AppStart.idle(300);
        assertTrue(com.selmeria.entry.EntryFixture.texts(screen).contains("全选"));
        AttendFixture.layout(list);
        ((EditText) list.findViewById(R.id.et_remark)).setText("临时外出培训");
        UserTaps.tap(screen, "提交");
        AppStart.idle(600);
        assertEquals("取消排班列表不能为空", AttendFixture.toast());
        // No cancel request may be recorded, so the refusal happens before anything is sent.
        assertTrue(f.sent("api/attend/schedule/cancel").isEmpty());
    }
}
