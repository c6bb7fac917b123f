/*
 * Opens four approval screens by their ARouter paths and decides two periods apart on each. The
 * schedule, overtime and cancellation tests share the REQUEST answer and the confirm helper:
 * reject the first period with a reason, give an opinion, confirm on the screen and then in the
 * dialog. decidedApart and row cut each period's JSON object out of the sent body so the status of
 * each can be checked. The add-time test builds its own two periods and checks the minutes of
 * each.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Pending approvals of a schedule (bizType 100), an add-time (102), an
 * overtime (114) and a schedule cancellation (106) open their routes; the approver decides the two periods apart by
 * their own words (拒绝 with its reason, 通过), confirms, and the decisions reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveSchedulesTest {

    /**
     * Two pending periods under apply AP: s1 at 480 planned minutes and s2 at 240, both with
     * status 0.
     */
    private static final String REQUEST = "{\"userId\":\"u2\",\"userName\":\"李四\",\"orgId\":\"org-1\",\"orgName\":\"一号单位\","
            + "\"departmentName\":\"巡查科\",\"postName\":\"巡查岗\",\"attendApplyInfoUIDTOS\":[{\"applyId\":\"AP\",\"createTime\":\"2026-01-02 09:00:00\","
            + "\"remark\":\"春节值守\",\"attendApplyScheduleDetailUIDTOS\":[{\"applyId\":\"AP\",\"scheduleId\":\"s1\",\"attendDate\":\"2026-01-05\","
            + "\"weekDate\":\"周一\",\"attendModelId\":1,\"startTime\":\"09:00\",\"endTime\":\"17:00\",\"planMinute\":480,\"status\":0,"
            + "\"startLocationName\":\"一号单位\"},{\"applyId\":\"AP\",\"scheduleId\":\"s2\",\"attendDate\":\"2026-01-06\",\"weekDate\":\"周二\","
            + "\"attendModelId\":1,\"startTime\":\"14:00\",\"endTime\":\"18:00\",\"planMinute\":240,\"status\":0,\"startLocationName\":\"二号站点\"}]}]}";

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

    /**
     * The approver rejects the first period by its own 拒绝, gives the reason in the field that
     * then shows under it, keeps the second as 通过, and confirms.
     */
    private Activity confirm(Activity screen) throws Exception {
        assertEquals("李四", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        View list = screen.findViewById(R.id.rv_schedule_change_before);
        AttendFixture.layout(list);
        // The reason field must be absent before anything is rejected.
        assertNull(UserTaps.find(screen.getWindow().getDecorView(), "请输入拒绝理由"));
        UserTaps.tap(screen, "拒绝");
        // Layout runs again so the reason field that the rejection adds is present.
        AttendFixture.layout(list);
        EditText reason = (EditText) UserTaps.find(screen.getWindow().getDecorView(), "请输入拒绝理由");
        // The field must sit in the first row's et_remark, so the reason belongs to the rejected
        // period.
        assertSame(reason, ((ViewGroup) list).getChildAt(0).findViewById(R.id.et_remark));
        reason.requestFocus();
        reason.setText("人手已够");
        ((EditText) UserTaps.find(screen.getWindow().getDecorView(), "请输入审批意见")).setText("同意");
        // 确定 on the screen opens a dialog, and its own 确定 is what sends the decisions.
        UserTaps.tap(screen, "确定");
        UserTaps.tap(ShadowDialog.getLatestDialog(), "确定");
        AppStart.idle(1200);
        return screen;
    }

    /** The body holds the first period rejected with its reason and the second passed. */
    private static void decidedApart(String body) {
        // Both ids must be found, since row reads from whichever index it is given.
        int first = body.indexOf("\"scheduleId\":\"s1\""), second = body.indexOf("\"scheduleId\":\"s2\"");
        assertTrue(body, first >= 0 && second >= 0);
        String one = row(body, first), two = row(body, second);
        // Status 2 marks the rejected period, which carries its reason as comments; status 1 marks
        // the passed one.
        assertTrue(one, one.contains("\"status\":2") && one.contains("\"comments\":\"人手已够\""));
        assertTrue(two, two.contains("\"status\":1"));
    }

    /** The JSON object of the body around the index. */
    private static String row(String body, int at) {
        // Cuts from the last brace before the index to the first closing brace after it, both
        // included; this holds only while the row has no nested object.
        return body.substring(body.lastIndexOf('{', at), body.indexOf('}', at) + 1);
    }

    @Test
    public void approveASchedule() throws Exception {
        f.answer("ideal-new-attend/api/attend/schedule/applyApproveListUI", REQUEST);
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/view/approve_schedule").withString("approveId", "AP"));
        confirm(screen);
        StubServer.Request sent = f.sent("api/attend/schedule/approveWithUpdate").get(0);
        assertTrue(sent.body, sent.body.contains("\"approveId\":\"AP\""));
        decidedApart(sent.body);
        assertTrue(sent.body, sent.body.contains("\"approvalOpinion\":\"同意\""));
        assertEquals("提交成功", AttendFixture.toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void approveAnOvertime() throws Exception {
        f.answer("ideal-new-attend/api/attend/workOvertime/approveList", REQUEST);
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/view/approve_overtime_approve").withString("approveId", "OT"));
        confirm(screen);
        StubServer.Request sent = f.sent("api/attend/workOvertime/approve").get(0);
        // Only checks that the OT id appears somewhere in the body.
        assertTrue(sent.body, sent.body.contains("OT"));
        decidedApart(sent.body);
        assertEquals("提交成功", AttendFixture.toast());
    }

    @Test
    public void approveAnAddTimeApart() throws Exception {
        // The index fills applyScheduleId, scheduleId and the last digit of attendDate, so 1 gives
        // a1 and s1 and 2 gives a2 and s2, each at 120 applied minutes.
        String period = "{\"applyId\":\"AT\",\"applyScheduleId\":\"a%1$s\",\"scheduleId\":\"s%1$s\",\"attendDate\":\"2026-01-0%1$s\",\"weekDate\":\"周一\","
                + "\"startTime\":\"18:00\",\"endTime\":\"20:00\",\"applyMinute\":120,\"approveMinute\":0,\"approveStatus\":0,\"comments\":\"\","
                + "\"appendRemark\":\"\",\"overtimeType\":1}";
        f.answer("ideal-new-attend/api/attend/append/approve/infoUI", "{\"userId\":\"u2\",\"userName\":\"李四\",\"orgName\":\"一号单位\","
                + "\"departmentName\":\"巡查科\",\"postName\":\"巡查岗\",\"appendApplyInfoUIDTOS\":[{\"createTime\":\"2026-01-07 09:00:00\","
                + "\"remark\":\"值守加时\",\"scheduleList\":[" + String.format(period, 1) + "," + String.format(period, 2) + "]}]}");
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/view/approve_add_time_approve").withString("approveId", "AT"));
        AttendFixture.layout(screen.findViewById(R.id.rv_schedule));
        // Only the first period is rejected; no reason field is filled here, only the overall
        // opinion.
        UserTaps.tap(screen, "拒绝");
        ((EditText) UserTaps.find(screen.getWindow().getDecorView(), "请输入审批意见")).setText("第一天不加时");
        UserTaps.tap(screen, "确定");
        UserTaps.tap(ShadowDialog.getLatestDialog(), "确定");
        AppStart.idle(1200);
        String body = f.sent("api/attend/append/approve/agree").get(0).body;
        // The rejected period goes out at 0 minutes, and the passed one keeps its 120.
        assertTrue(body, row(body, body.indexOf("\"scheduleId\":\"s1\"")).contains("\"approveMinute\":0"));
        assertTrue(body, row(body, body.indexOf("\"scheduleId\":\"s2\"")).contains("\"approveMinute\":120"));
        assertTrue(body, body.contains("\"approvalOpinion\":\"第一天不加时\""));
    }

    @Test
    public void approveAScheduleCancellation() throws Exception {
        f.answer("ideal-new-attend/api/attend/schedule/cancelApplyApproveListUI", REQUEST);
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/view/approve_attend_cancel_approve")
                .withInt("type", 1).withString("bizId", "CX"));
        confirm(screen);
        // The load request carries the bizId as its approveId query parameter.
        assertEquals("CX", f.sent("api/attend/schedule/cancelApplyApproveListUI").get(0).queryParams().get("approveId"));
        StubServer.Request sent = f.sent("api/attend/schedule/cancelApprove").get(0);
        assertTrue(sent.body, sent.body.contains("\"approveId\":\"CX\""));
        decidedApart(sent.body);
        assertEquals("审核成功", AttendFixture.toast());
    }
}
