package com.syderen.attendance;


import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.syderen.attendance.activity.AttendApplyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 57: the attendance home's 历史 picture (/gwyattend/activity_attend_history_pending) lists my
 * attendance applications of the month with their kind and time, an appeal's with its tag (待确认),
 * which reads on its placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationsTest {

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
        f.answer("ideal-new-attend/api/attend/schedule/list", "[{\"id\":\"A1\",\"scheduleType\":1,\"status\":1,\"attendDate\":\"20260105\","
                + "\"attendStartTime\":\"09:00\",\"attendEndTime\":\"17:00\",\"userName\":\"张三\",\"postName\":\"巡查岗\"},"
                + "{\"id\":\"A2\",\"scheduleType\":2,\"status\":0,\"attendDate\":\"20260106\",\"attendStartTime\":\"18:00\",\"attendEndTime\":\"20:00\"},"
                + "{\"id\":\"A3\",\"scheduleType\":5,\"status\":0,\"exceptionAppealStatus\":2,\"attendDate\":\"20260107\","
                + "\"attendStartTime\":\"08:00\",\"attendEndTime\":\"12:00\"}]");

        // The attendance home's applications picture (历史, /gwyattend/activity_attend_history_pending)
        android.app.Activity home = f.openHome("{\"attendDateTimeDTOList\":[]}");
        com.selmeria.entry.UserTaps.tap(home, "@drawable/attend_ic_history");
        AttendApplyActivity screen = (AttendApplyActivity) com.selmeria.entry.AppStart.follow(home);
        com.selmeria.entry.AppStart.idle(1200);
        String month = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.CHINA).format(new java.util.Date());
        assertEquals(month, f.sent("api/attend/schedule/list").get(0).queryParams().get("month"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AttendFixture.layout(list);
        String rows = AttendFixture.texts(list);
        assertTrue(rows, rows.contains("排班申请"));
        assertTrue(rows, rows.contains("09:00~17:00"));
        assertEquals(3, list.getAdapter().getItemCount());
        // the appeal's tag reads on its placeholder
        TextView tag = (TextView) AttendFixture.seen(list, "待确认");
        assertTrue(AttendFixture.contrast(tag) + " for 待确认", AttendFixture.contrast(tag) >= 3);
    }
}
