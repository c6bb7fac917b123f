/*
 * Drives both ends of a leave cancellation through the real screens, against the fixture's local
 * server: a member asks from the attendance home to cancel a day's leave, and an approver agrees
 * to such a cancellation. Each test first writes the JSON answers the screens will fetch. It then
 * opens a screen, taps as a user does, and waits with AppStart.idle so the answers arrive. Last,
 * it checks the requests the server recorded and the toast shown.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.AskLeaveCancelApplyActivity;
import com.syderen.attendance.activity.AskLeaveCancelApprovalActivity;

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
 * Ask to cancel a day's leave (销假申请 below the attendance home's day list), and approve such
 * a cancellation (pending item bizType 107).
 */
@RunWith(RobolectricTestRunner.class)
public class AskLeaveCancelTest {

    /**
     * Gives each test its own empty folder for the server's answers, so answers written by one
     * test never reach another.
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
        // Stops the server so that the next test's fixture can start one on the same fixed port.
        f.stop();
    }

    @Test
    public void askToCancelADaysLeave() throws Exception {
        // Written before the home opens, because the apply screen fetches the day's leave periods
        // as soon as it starts. The apply id a1 differs from the schedule id s1, and only a1 is
        // expected back in the request.
        f.answer("ideal-new-attend/api/attend/leave/cancel/getLeaveScheduleList", "{\"attendDate\":\"2026-01-05\",\"scheduleList\":[{"
                + "\"scheduleId\":\"s1\",\"applyScheduleId\":\"a1\",\"leaveType\":\"L1\",\"leaveName\":\"年休假\","
                + "\"startTime\":\"09:00\",\"endTime\":\"17:00\"}]}");

        // The attendance home offers 销假申请 below a day whose leave may be cancelled
        Activity day = f.openHome("{\"ifCancelLeave\":true,\"attendDateTimeDTOList\":[{\"scheduleId\":\"s1\",\"startTime\":\"09:00\",\"endTime\":\"17:00\","
                + "\"attendModelId\":1,\"scheduleType\":4,\"status\":0,\"planMinute\":480}]}");
        UserTaps.tap(day, "销假申请");
        Activity screen = AppStart.follow(day);
        // When the apply screen did not open, the failure message names the screen that did, or
        // null.
        assertTrue(String.valueOf(screen), screen instanceof AskLeaveCancelApplyActivity);
        AppStart.idle(1200);
        View periods = screen.findViewById(R.id.ll_period_container);
        // The period row's name comes from leaveName in the answer above. texts joins every
        // visible text under the container, and also serves as the failure message.
        assertTrue(AttendFixture.texts(periods), AttendFixture.texts(periods).contains("年休假"));
        ((EditText) UserTaps.find(screen.getWindow().getDecorView(), "请输入备注")).setText("提前返岗");
        UserTaps.tap(screen, "提交");
        AppStart.idle(1200);

        // The body must carry the attend date from the answer's top level, the chosen period's
        // applyScheduleId and the remark typed above.
        StubServer.Request apply = f.sent("api/attend/leave/cancel/apply").get(0);
        assertTrue(apply.body, apply.body.contains("\"attendDate\":\"2026-01-05\""));
        assertTrue(apply.body, apply.body.contains("\"applyScheduleId\":\"a1\""));
        assertTrue(apply.body, apply.body.contains("提前返岗"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submission closes the apply screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void approveALeaveCancellation() throws Exception {
        // The approval screen loads the applicant and the periods to decide on from
        // approveListAPP, keyed by the approve id given to gotoActivity.
        f.answer("ideal-new-attend/api/attend/schedule/approveListAPP", "{\"userId\":\"u2\",\"userName\":\"李四\",\"orgName\":\"一号单位\","
                + "\"departmentName\":\"巡查科\",\"postName\":\"巡查岗\",\"attendApplyDetailInfoDTOS\":[{\"applyId\":\"C1\","
                + "\"applyScheduleId\":\"a1\",\"attendDate\":\"2026-01-05\",\"startTime\":\"09:00\",\"endTime\":\"17:00\",\"leaveName\":\"年休假\"}]}");

        // A bare activity only serves to start the approval screen, which follow then returns.
        Activity pending = Robolectric.buildActivity(Activity.class).setup().get();
        AskLeaveCancelApprovalActivity.gotoActivity(pending, 1, "B7");
        Activity screen = AppStart.follow(pending);
        AppStart.idle(1200);
        // The post line joins orgName, departmentName and postName with slashes.
        assertEquals("一号单位/巡查科/巡查岗", ((TextView) screen.findViewById(R.id.tv_post_name)).getText().toString());
        UserTaps.tap(screen, "同意");
        AppStart.idle(1200);

        // The approve id B7 travels as a query parameter when the screen loads, and again in the
        // JSON body when the approver agrees, together with the period's applyScheduleId a1.
        assertEquals("B7", f.sent("api/attend/schedule/approveListAPP").get(0).queryParams().get("approveId"));
        StubServer.Request approve = f.sent("api/attend/schedule/cancelApprove").get(0);
        assertTrue(approve.body, approve.body.contains("\"approveId\":\"B7\""));
        assertTrue(approve.body, approve.body.contains("\"applyScheduleId\":\"a1\""));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
    }
}
