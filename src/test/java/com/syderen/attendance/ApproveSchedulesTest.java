package com.syderen.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;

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
import static org.junit.Assert.assertTrue;

/**
 * Jobs 45, 48, 49: pending approvals of a schedule (bizType 100), an overtime (114) and a
 * schedule cancellation (106) open their routes; the approver confirms and the decision reaches
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveSchedulesTest {

    private static final String REQUEST = "{\"userId\":\"u2\",\"userName\":\"李四\",\"orgId\":\"org-1\",\"orgName\":\"一号单位\","
            + "\"departmentName\":\"巡查科\",\"postName\":\"巡查岗\",\"attendApplyInfoUIDTOS\":[{\"applyId\":\"AP\",\"createTime\":\"2026-01-02 09:00:00\","
            + "\"remark\":\"春节值守\",\"attendApplyScheduleDetailUIDTOS\":[{\"applyId\":\"AP\",\"scheduleId\":\"s1\",\"attendDate\":\"2026-01-05\","
            + "\"weekDate\":\"周一\",\"attendModelId\":1,\"startTime\":\"09:00\",\"endTime\":\"17:00\",\"planMinute\":480,\"status\":0,"
            + "\"startLocationName\":\"一号单位\"}]}]}";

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

    private Activity confirm(Activity screen) throws Exception {
        assertEquals("李四", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_approveRemark)).setText("同意");
        screen.findViewById(R.id.btn_confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_btn).performClick();
        AppStart.idle(1200);
        return screen;
    }

    @Test
    public void approveASchedule() throws Exception {
        f.answer("ideal-new-attend/api/attend/schedule/applyApproveListUI", REQUEST);
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/view/approve_schedule").withString("approveId", "AP"));
        confirm(screen);
        StubServer.Request sent = f.sent("api/attend/schedule/approveWithUpdate").get(0);
        assertTrue(sent.body, sent.body.contains("\"approveId\":\"AP\""));
        assertTrue(sent.body, sent.body.contains("\"status\":1"));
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
        assertTrue(sent.body, sent.body.contains("OT"));
        assertTrue(sent.body, sent.body.contains("\"status\":1"));
        assertEquals("提交成功", AttendFixture.toast());
    }

    @Test
    public void approveAScheduleCancellation() throws Exception {
        f.answer("ideal-new-attend/api/attend/schedule/cancelApplyApproveListUI", REQUEST);
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/view/approve_attend_cancel_approve")
                .withInt("type", 1).withString("bizId", "CX"));
        confirm(screen);
        assertEquals("CX", f.sent("api/attend/schedule/cancelApplyApproveListUI").get(0).queryParams().get("approveId"));
        StubServer.Request sent = f.sent("api/attend/schedule/cancelApprove").get(0);
        assertTrue(sent.body, sent.body.contains("\"approveId\":\"CX\""));
        assertEquals("审核成功", AttendFixture.toast());
    }
}
