/*
 * Fills the old leave form end to end against canned replies: identity, attendance-group settings
 * and the organisation's leave types. The screen is opened by its ARouter path with an
 * organisation id. The test checks that the id reaches the leave-type request and that the only
 * type is preselected. It then picks today on the calendar, sets 13:00 to 17:30 through the time
 * pickers, writes a remark and submits. Finally it checks the posted body, the toast and that the
 * screen closes.
 */
package com.syderen.attendance;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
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
 * The old leave form /gwyattend/activity_attend_ask_leave takes the user's post and the
 * organisation's leave type, and sends a leave for today's afternoon.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLeaveFormTest {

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
    public void askForAnAfternoonOff() throws Exception {
        // One identity whose parentPostId p0 is the approver post expected in the submitted body.
        f.answer("ideal-new-org/api/org/attend/myIdentity", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"departmentId\":\"d1\","
                + "\"departmentName\":\"巡查科\",\"postId\":\"p1\",\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\","
                + "\"parentPostId\":\"p0\",\"parentPostName\":\"科长\"}]");
        f.answer("ideal-new-attend/api/attendSet/getAttendGroupSetByPostId", "{\"types\":[1],\"restTimes\":[]}");
        // A single leave type, L1 named 事假, which the form shows at once and sends as leaveType.
        f.answer("ideal-new-attend/api/attendSet/getAttendOtherSetList", "{\"attendLeaveTypeDTOS\":[{\"id\":\"L1\",\"name\":\"事假\"}]}");

        // The mOrgId extra is what the screen passes as orgId to the other-settings request
        // checked next.
        FragmentActivity screen = (FragmentActivity) AttendFixture.open(ARouter.getInstance().build("/gwyattend/activity_attend_ask_leave").withString("mOrgId", "org-1"));
        assertEquals("org-1", f.sent("api/attendSet/getAttendOtherSetList").get(0).param("orgId"));
        assertEquals("事假", ((TextView) screen.findViewById(R.id.tv_attend_mode)).getText().toString());

        // Picking today makes today the startAttendDate in the body.
        AttendFixture.tapDay(screen.findViewById(R.id.calendar), LocalDate.now());
        screen.findViewById(R.id.tv_time_start).performClick();
        // Each pickTime answers the picker opened by the click just before it, so these pairs must
        // stay in this order.
        AttendFixture.pickTime(screen, 13, 0);
        screen.findViewById(R.id.tv_time_end).performClick();
        AttendFixture.pickTime(screen, 17, 30);
        ((EditText) screen.findViewById(R.id.et_remark)).setText("陪家人就医");
        screen.findViewById(R.id.btn_submit).performClick();
        // Gives the apply request and its reply time to finish before the body is checked.
        com.selmeria.entry.AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/attend/leave/apply").get(0);
        // Formatted as yyyy-MM-dd to match the date string in the JSON body.
        String today = LocalDate.now().toString("yyyy-MM-dd");
        assertTrue(sent.body, sent.body.contains("\"startAttendDate\":\"" + today + "\""));
        assertTrue(sent.body, sent.body.contains("\"leaveType\":\"L1\""));
        assertTrue(sent.body, sent.body.contains("13:00") && sent.body.contains("17:30"));
        assertTrue(sent.body, sent.body.contains("\"approvePostId\":\"p0\""));
        assertEquals("成功", AttendFixture.toast());
        // On success the form closes after showing 成功.
        assertTrue(screen.isFinishing());
    }
}
