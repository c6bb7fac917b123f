package com.syderen.attendance;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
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
 * Job 44: from a day of the clock-in screen the user cancels that day's schedule
 * (/gwyattend/cancel_more_schedule, type 1) with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelScheduledDaysTest {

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
    public void cancelADaysSchedule() throws Exception {
        f.answer("ideal-new-attend/api/attend/schedule/getCancelApplyList", "{\"attendDate\":\"2026-03-02\",\"scheduleList\":[{"
                + "\"scheduleId\":\"s1\",\"applyScheduleId\":\"a1\",\"attendModelId\":1,\"startTime\":\"09:00\",\"endTime\":\"17:00\","
                + "\"startLocationName\":\"一号单位\"}]}");

        // AttendanceDayModuleView: ARouter /gwyattend/cancel_more_schedule with type 1 and the day
        CancelMoreDayScheduleActivity screen = AttendFixture.open(CancelMoreDayScheduleActivity.class,
                new Intent().putExtra("type", 1).putExtra("date", "2026-03-02"));
        assertEquals("2026-03-02", f.sent("api/attend/schedule/getCancelApplyList").get(0).queryParams().get("attendDate"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AttendFixture.layout(list);
        assertTrue(AttendFixture.texts(list), AttendFixture.texts(list).contains("09:00"));
        ((EditText) list.findViewById(R.id.et_remark)).setText("临时外出培训");
        screen.findViewById(R.id.btn_submit).performClick();
        AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/attend/schedule/cancel").get(0);
        assertEquals("POST", sent.method);
        assertTrue(sent.body, sent.body.contains("临时外出培训"));
        assertTrue(sent.body, sent.body.contains("[\"s1\"]"));
        assertEquals("提交成功", AttendFixture.toast());
        assertTrue(screen.isFinishing());
    }
}
