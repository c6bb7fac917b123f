/*
 * Checks the leave approval path: the screen is started through LeaveApprovalActivity's static
 * jump with an approval id, it shows the canned leave detail, and it sends the approver's
 * agreement. The detail and approve paths are both answered before the screen opens, so the toast
 * and finish steps can be checked after agreeing.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.LeaveApprovalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A pending leave approval (bizType 104) opens the leave request; the approver agrees
 * with an opinion and the approval reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveLeaveTest {

    /**
     * Gives each test a fresh folder for the fixture's data.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        // A new fixture for each test, stopped again in tearDown.
        f = new AttendFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void agreeToALeaveRequest() throws Exception {
        // The detail answer supplies the name, reason and leave type that the checks below read
        // back.
        f.answer("ideal-new-attend/api/attend/leaveNew/getLeaveApplyDetail", "{\"leaveTypeName\":\"病假\",\"leaveUnit\":1,"
                + "\"applyTotalMinutes\":480,\"startAttendDateL\":1767139200000,\"endAttendDateL\":1767139200000,"
                + "\"userName\":\"李四\",\"userId\":\"u2\",\"remark\":\"发烧\",\"ifUp\":false}");
        // The approve answer is canned, so its resultMsg is the same text the toast check expects.
        f.answer("ideal-new-attend/api/attend/leaveNew/approve", "{\"resultCode\":1,\"resultMsg\":\"审批成功\"}");

        // UpcomingUtils.doUpcoming, bizType 104
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LeaveApprovalActivity.jumpToLeaveApprovalActivity(host, "AP1");
        // follow returns the activity that the static jump started from the host.
        Activity screen = AppStart.follow(host);
        // Waits for the detail request to come back before the fields are read.
        AppStart.idle(1200);
        assertEquals("李四", ((TextView) screen.findViewById(R.id.tv_approval_request_name)).getText().toString());
        assertEquals("发烧", ((TextView) screen.findViewById(R.id.tv_leave_approve_reason)).getText().toString());
        assertEquals("病假", ((TextView) screen.findViewById(R.id.tv_leave_info_type)).getText().toString());

        // the reason read beside its label; 同意 at the foot, in sight
        assertEquals(UserTaps.find(screen.getWindow().getDecorView(), "请假事由").getParent(), screen.findViewById(R.id.tv_leave_approve_reason).getParent());
        ((EditText) screen.findViewById(R.id.et_leave_approve_opinion)).setText("同意，注意休息");
        assertTrue(UserTaps.inSight(screen, "同意"));
        UserTaps.tap(screen, "同意");
        AppStart.idle(1200);

        StubServer.Request approve = f.sent("api/attend/leaveNew/approve").get(0);
        // The id given to the jump method comes back as approveId.
        assertTrue(approve.body, approve.body.contains("\"approveId\":\"AP1\""));
        assertTrue(approve.body, approve.body.contains("\"status\":1"));
        assertTrue(approve.body, approve.body.contains("同意，注意休息"));
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
