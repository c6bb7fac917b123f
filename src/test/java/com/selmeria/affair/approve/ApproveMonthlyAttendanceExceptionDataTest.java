/*
 * Drives two attendance-exception screens under Robolectric against the fixture's stub server.
 * Each test first sets the canned approveInfo reply and then opens a route with a stepId extra. It
 * checks that the id reached the server as userAttendExceptionId and reads the shown text. It then
 * fills in a text field, taps 提交 and waits for the activity to finish before it reads the request
 * the screen sent. The approver path sends approve, and the applicant path sends start with the
 * minutes entered.
 */
package com.selmeria.affair.approve;

import android.app.Activity;
import android.widget.EditText;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.UserTaps;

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
 * Pending item 2002 opens /affair/activity_transaction_approval_exception, where the user
 * applies to deduct part of the month's absence; pending item 2003 opens
 * /affair/activity_transaction_approval_exception_approve; the month's exception figures and the
 * reason are shown and the approver agrees.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveMonthlyAttendanceExceptionDataTest {

    /**
     * A fresh temporary folder per test gives each test's fixture its own data folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AffairFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        // Stops the fixture built in setUp; each test gets a new one.
        f.stop();
    }

    @Test
    public void showsTheMonthAndAgrees() throws Exception {
        // The approver view's reply: 120 absence minutes with 60 of them applied for, status 1,
        // and the reason that must appear after 申请理由：.
        f.answer("ideal-new-user/api/userAttendException/approveInfo", "{\"userAttendExceptionId\":\"ex-9\",\"month\":\"2026-11\","
                + "\"type\":\"1\",\"launchOrgName\":\"一号单位\",\"launchOrgShortName\":\"一号\",\"launchDepartmentName\":\"综合部\","
                + "\"launchPostName\":\"巡查岗\",\"launchUserName\":\"李四\",\"launchUserPortrait\":\"\",\"leaveUnit\":1,"
                + "\"absenceMinute\":120,\"absenteeismMinute\":0,\"applyAbsenceMinute\":60,\"applyAbsenteeismMinute\":0,"
                + "\"reason\":\"系统故障漏打卡\",\"status\":1,\"ifDeduction\":false,\"annualLeaveMinute\":0,\"applyAnnualLeaveMinute\":0,"
                + "\"applyReduceAbsenteeismTime\":false,\"applyDeductionOfAnnualLeave\":false}");

        // The approver route takes the exception id through the stepId extra; the next line checks
        // that the screen passed it on as userAttendExceptionId on the first approveInfo request.
        Activity screen = f.open(f.route("/affair/activity_transaction_approval_exception_approve").withString("stepId", "ex-9"));
        assertEquals("ex-9", f.sent("api/userAttendException/approveInfo").get(0).param("userAttendExceptionId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("李四"));
        // The heading joins the reply's month with 考勤异常情况, so this checks that the month field is
        // used.
        assertTrue(shown, shown.contains("2026-11考勤异常情况"));
        assertTrue(shown, shown.contains("申请理由：系统故障漏打卡"));

        // The opinion goes into the field found by its hint 请输入审批意见 and must come back as the
        // suggestion parameter.
        AffairFixture.typeInto(screen, "请输入审批意见", "属实");
        UserTaps.tap(screen, "提交");
        // The approve request is read only once the activity is finishing, so the screen has
        // finished submitting before its parameters are checked.
        AffairFixture.until(screen::isFinishing);
        StubServer.Request approve = f.sent("api/userAttendException/approve").get(0);
        assertEquals("ex-9", approve.param("userAttendExceptionId"));
        // Agreeing is expected to send status 2, which differs from the status 1 in the loaded
        // reply.
        assertEquals("2", approve.param("status"));
        assertEquals("属实", approve.param("suggestion"));
    }

    @Test
    public void appliesToDeductAbsence() throws Exception {
        // The applicant view's reply: status 0, with every apply field at zero.
        f.answer("ideal-new-user/api/userAttendException/approveInfo", "{\"userAttendExceptionId\":\"ex-8\",\"month\":\"2026-11\","
                + "\"launchOrgShortName\":\"一号\",\"launchDepartmentName\":\"综合部\",\"launchPostName\":\"巡查岗\",\"leaveUnit\":1,"
                + "\"absenceMinute\":120,\"absenteeismMinute\":0,\"applyAbsenceMinute\":0,\"applyAbsenteeismMinute\":0,"
                + "\"annualLeaveMinute\":0,\"applyAnnualLeaveMinute\":0,\"ifDeduction\":false,\"applyReduceAbsenteeismTime\":false,"
                + "\"applyDeductionOfAnnualLeave\":false,\"status\":0}");

        Activity screen = f.open(f.route("/affair/activity_transaction_approval_exception").withString("stepId", "ex-8"));
        assertEquals("ex-8", f.sent("api/userAttendException/approveInfo").get(0).param("userAttendExceptionId"));
        // The header joins the short org name, department and post with hyphens, followed by the
        // month and 出勤情况.
        assertTrue(AffairFixture.shown(screen), AffairFixture.shown(screen).contains("一号-综合部-巡查岗2026-11出勤情况"));

        // the loaded 0 h 0 min stand in the row 申请抵扣缺勤, before 小时 and 分钟
        android.view.ViewGroup row = (android.view.ViewGroup) UserTaps.find(screen.getWindow().getDecorView(), "申请抵扣缺勤").getParent();
        // Index 2 must read 小时, which places the hours field at index 1 and the minutes field at
        // index 3 for the two setText calls below.
        assertEquals("小时", ((android.widget.TextView) row.getChildAt(2)).getText().toString());
        ((EditText) row.getChildAt(1)).setText("1");
        ((EditText) row.getChildAt(3)).setText("30");
        AffairFixture.typeInto(screen, "请输入申请理由", "外出办事未打卡");
        UserTaps.tap(screen, "提交");
        AffairFixture.until(screen::isFinishing);
        StubServer.Request start = f.sent("api/userAttendException/start").get(0);
        assertEquals("ex-8", start.param("userAttendExceptionId"));
        // The 1 hour and 30 minutes entered above are sent as 1 × 60 + 30 = 90 in
        // applyAbsenceMinute.
        assertEquals("90", start.param("applyAbsenceMinute"));
        assertEquals("外出办事未打卡", start.param("reason"));
    }
}
