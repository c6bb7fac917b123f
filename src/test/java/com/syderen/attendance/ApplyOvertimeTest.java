/*
 * Opens the overtime screen the way the workbench tile does, by handing code app_0005 to
 * AppCodeUtils from a bare AppCompatActivity, then follows the activity that call starts. The
 * fixture answers one identity and an attendance group. The test then ticks today on the calendar,
 * picks 18:00 to 21:00, adds a remark and submits. The recorded request must carry today's date,
 * both times, the group's office location name and the remark, followed by a success toast and a
 * finished screen.
 */
package com.syderen.attendance;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selmeria.attendance.R;

import org.joda.time.LocalDate;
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
 * The overtime tile (app_0005) opens /gwyattend/activity_attend_extra_apply; with the
 * user's post and its attendance group set, the user ticks today, sets one period and sends the
 * overtime request.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyOvertimeTest {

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
    public void applyForOvertimeToday() throws Exception {
        f.answer("ideal-new-org/api/org/attend/myIdentity", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"departmentId\":\"d1\","
                + "\"departmentName\":\"巡查科\",\"postId\":\"p1\",\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\"}]");
        f.answer("ideal-new-attend/api/attendSet/getAttendGroupSetByPostId", "{\"types\":[1],\"radius\":300,\"positionIntervalMinute\":5,"
                + "\"restTimes\":[],\"attendOfficeLocation\":{\"startLocationName\":\"一号单位大院\",\"startLocationLatitude\":30.5,"
                + "\"startLocationLongitude\":114.3}}");

        // Routes are registered first; the bare activity built next only serves as the context
        // from which app_0005 is launched.
        com.selmeria.entry.AppStart.registerRoutes();
        androidx.appcompat.app.AppCompatActivity workbench = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        com.selmeria.entry.common.AppCodeUtils.INSTANCE.transAppCodeToDo(workbench, "app_0005");
        FragmentActivity screen = (FragmentActivity) com.selmeria.entry.AppStart.follow(workbench);
        assertTrue(String.valueOf(screen), screen instanceof com.syderen.attendance.activity.ExtraTimeApplyActivity);
        // Lets the screen's startup requests complete: a usage log naming app_0005 and the
        // attendance-group query for post p1, taken from the identity answer.
        com.selmeria.entry.AppStart.idle(1200);
        assertEquals("app_0005", f.sent("api/user/layoutApplication/saveUserLog").get(0).param("applicationCode"));
        assertEquals("p1", f.sent("api/attendSet/getAttendGroupSetByPostId").get(0).param("postId"));
        assertTrue(((TextView) screen.findViewById(R.id.tv_post_name)).getText().toString().contains("巡查岗"));

        // LocalDate.now() both picks the calendar day and builds the expected startDate below.
        AttendFixture.tapDay(screen.findViewById(R.id.calendar), LocalDate.now());
        screen.findViewById(R.id.tv_time_start).performClick();
        // pickTime takes an hour and a minute, so 18 and 0 appear in the body as 18:00.
        AttendFixture.pickTime(screen, 18, 0);
        screen.findViewById(R.id.tv_time_end).performClick();
        AttendFixture.pickTime(screen, 21, 0);
        ((EditText) screen.findViewById(R.id.et_remark)).setText("防汛值守");
        screen.findViewById(R.id.btn_submit).performClick();
        com.selmeria.entry.AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/attend/workOvertime/apply").get(0);
        assertTrue(sent.body, sent.body.contains("\"startDate\":\"" + LocalDate.now().toString("yyyy-MM-dd") + "\""));
        assertTrue(sent.body, sent.body.contains("\"startTime\":\"18:00\"") && sent.body.contains("\"endTime\":\"21:00\""));
        // The test never types the location name; it comes from the group answer's
        // attendOfficeLocation.
        assertTrue(sent.body, sent.body.contains("一号单位大院"));
        assertTrue(sent.body, sent.body.contains("防汛值守"));
        assertEquals("成功", AttendFixture.toast());
        assertTrue(screen.isFinishing());
    }
}
