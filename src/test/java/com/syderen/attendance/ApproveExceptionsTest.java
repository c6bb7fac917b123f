/*
 * Opens two approval screens by their ARouter paths with a canned detail answer, acts as the
 * approver, and then reads the recorded request body. The exception appeal test checks the row
 * layout, presses 确定, and expects the one period to be agreed at its applied minutes. The
 * free-mode test rejects one period, is stopped once for a missing opinion, fills the opinion in,
 * and then expects one period at 0 minutes and the other at its full length.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.view.View;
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

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pending approvals of an exception appeal (bizType 103) and of free-mode
 * attendance (109) open their routes; the approver agrees (in 56 after rejecting one period by its
 * own 拒绝 with the opinion it requires) and the decision reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveExceptionsTest {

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
    public void agreeToAnExceptionAppeal() throws Exception {
        // A single pending period s1 with applyMinute 60 and status 0; the agree body is expected
        // to carry the same 60.
        f.answer("ideal-new-attend/api/new/attend/exception/approve/v2/infoUI", "{\"userId\":\"u2\",\"userName\":\"李四\","
                + "\"orgName\":\"一号单位\",\"departmentName\":\"巡查科\",\"postName\":\"巡查岗\",\"portraitUrl\":\"\",\"approveStatus\":0,"
                + "\"approveAbnormalModifiable\":false,\"processNum\":1,\"exceptionApplyInfoVOS\":[{\"attendDate\":\"2026-01-05\","
                + "\"weekDate\":\"周一\",\"submitTime\":\"2026-01-06 08:00\",\"planMinute\":480,\"actualMinute\":420,\"scheduleInfoVOS\":[{"
                + "\"scheduleId\":\"s1\",\"scheduleType\":1,\"attendModelId\":1,\"startTime\":\"09:00\",\"endTime\":\"17:00\","
                + "\"startLocationName\":\"一号单位\",\"middleLocationName\":[],\"exceptionMinute\":60,\"applyMinute\":60,"
                + "\"absenteeismToAbsenceMinute\":0,\"absenceMinute\":60,\"absenteeismMinute\":0,\"exceptionPointNum\":1,"
                + "\"comments\":\"\",\"reason\":\"路上堵车\",\"photos\":[],\"pointSelectedGroups\":[],\"status\":0,\"positionIntervalMinute\":10}]}]}");

        // The applyId extra EX1 comes back as approveId in the agree body.
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/view/approve_abnormal").withString("applyId", "EX1"));
        assertEquals("李四", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // Layout runs first so that getTop and the window positions below hold real values.
        AttendFixture.layout(screen.getWindow().getDecorView());
        View title = UserTaps.find(screen.getWindow().getDecorView(), "申请确认出勤时长"); // the time read beside its title
        // Equal tops put tv_apply_time on the same row as its title.
        assertEquals(title.getTop(), ((View) title.getParent()).findViewById(R.id.tv_apply_time).getTop());
        int[] reason = new int[2], confirm = new int[2];
        title.getLocationInWindow(reason);
        screen.findViewById(R.id.btn_confirm).getLocationInWindow(confirm);
        assertTrue(confirm[1] + " over " + reason[1], confirm[1] > reason[1]); // 确定 at the foot, under the appealed times
        screen.findViewById(R.id.btn_confirm).performClick();
        AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/new/attend/exception/approve/v2/agree").get(0);
        // Checks that the id from the route reached the server, along with the period id, the
        // agree status and the minutes.
        assertTrue(sent.body, sent.body.contains("\"approveId\":\"EX1\""));
        assertTrue(sent.body, sent.body.contains("\"scheduleId\":\"s1\""));
        assertTrue(sent.body, sent.body.contains("\"status\":1"));
        assertTrue(sent.body, sent.body.contains("\"approveMinute\":60"));
        assertEquals("审批成功", AttendFixture.toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void agreeToFreeModeAttendance() throws Exception {
        // Two periods, s1 at 60 minutes and s2 at 120, with a top-level applyTotalMinutes of 120.
        f.answer("ideal-new-attend/api/attend/free/getApplyListNew", "{\"userId\":\"u2\",\"userName\":\"李四\",\"orgName\":\"一号单位\","
                + "\"departmentName\":\"巡查科\",\"postName\":\"巡查岗\",\"attendDate\":\"2026-01-05\",\"planMinute\":480,\"actualMinute\":300,"
                + "\"applyTotalMinutes\":120,\"freeApplyDetailInfoDTOS\":[],\"freeApplyRemarkDTOS\":[],\"pointList\":[],"
                + "\"freeApproveScheduleInfoDTOS\":[{\"scheduleId\":\"s1\",\"attendDate\":\"2026-01-05\",\"startTime\":\"09:00\","
                + "\"endTime\":\"12:00\",\"applyTotalMinutes\":60,\"attendModelId\":4,\"scheduleType\":1,\"freeApplyRemarkDTOS\":[]},"
                + "{\"scheduleId\":\"s2\",\"attendDate\":\"2026-01-05\",\"startTime\":\"13:00\","
                + "\"endTime\":\"17:00\",\"applyTotalMinutes\":120,\"attendModelId\":4,\"scheduleType\":1,\"freeApplyRemarkDTOS\":[]}]}");

        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/view/approve_matter")
                .withString("id", "FR1").withInt("type", 1));
        assertEquals("李四", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // The top-level 120 minutes divided by 60 gives the 2小时 shown.
        assertEquals("2小时", ((TextView) screen.findViewById(R.id.tv_agree_time)).getText().toString());
        // the first period is rejected by its own 拒绝, which asks for the opinion the code requires
        android.view.View list = screen.findViewById(R.id.rv_schedule_list);
        // The list is laid out so its rows exist before 拒绝 is looked for.
        AttendFixture.layout(list);
        UserTaps.tap(screen, "拒绝");
        // Layout runs again after rejecting, so the opinion field the rejection needs is present.
        AttendFixture.layout(list);
        UserTaps.tap(screen, "同意");
        // Agreeing with a rejected period and no opinion is refused with this toast, and nothing
        // is sent yet.
        assertEquals("审批意见不能为空", AttendFixture.toast());
        android.widget.EditText opinion = (android.widget.EditText) UserTaps.find(screen.getWindow().getDecorView(), "请输入审批意见");
        // Focus is taken before the text is set, as a user would do before typing.
        opinion.requestFocus();
        opinion.setText("上午未到岗");
        UserTaps.tap(screen, "同意");
        AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/attend/free/approveNew").get(0);
        assertTrue(sent.body, sent.body.contains("\"approveId\":\"FR1\""));
        // Each slice runs from the brace before the period's id to the next closing brace, so it
        // holds that period's flat fields.
        String one = sent.body.substring(sent.body.lastIndexOf('{', sent.body.indexOf("\"s1\"")), sent.body.indexOf('}', sent.body.indexOf("\"s1\"")));
        String two = sent.body.substring(sent.body.lastIndexOf('{', sent.body.indexOf("\"s2\"")), sent.body.indexOf('}', sent.body.indexOf("\"s2\"")));
        // The rejected period goes out with 0 minutes and the opinion as its comments.
        assertTrue(one, one.contains("\"approveMinutes\":0") && one.contains("\"comments\":\"上午未到岗\""));
        // The period that was not rejected keeps its full 120 minutes.
        assertTrue(two, two.contains("\"approveMinutes\":120"));
        assertEquals("成功", AttendFixture.toast());
    }
}
