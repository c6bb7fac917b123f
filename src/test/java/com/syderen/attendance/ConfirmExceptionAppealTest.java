/*
 * Checks the screen that confirms an approved attendance appeal, opened directly with an applyId
 * extra. Each test stubs the apply detail. The first test verifies the opinion text, the hours
 * summary, that the approved value sits beside its label, and that confirming posts the applyId
 * and shows a success toast. The second checks the exception-point summary when only the first of
 * two point groups is selected.
 */
package com.syderen.attendance;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.syderen.attendance.activity.abnormal.AttendExceptionConfirmActivity;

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
 * From my applications an appeal whose approval changed the minutes
 * (/gwyattend/activity_attend_excetion_confirm) shows the approver's opinion, and the user
 * confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmExceptionAppealTest {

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
    public void confirmAnApprovedAppeal() throws Exception {
        // planMinute 480 and actualMinute 420 show as 8 and 7 hours in the summary, and
        // approveMinute 30 shows as 30 / 60 = 0.5小时.
        f.answer("ideal-new-attend/api/new/attend/exception/history/v2/applyDetail", "{\"applyId\":\"EX1\",\"comments\":\"只认可30分钟\","
                + "\"exceptionAppealStatus\":2,\"processNum\":1,\"approveAbnormalModifiable\":false,\"orgName\":\"一号单位\","
                + "\"departmentName\":\"巡查科\",\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\",\"dayExceptionApplyInfoVOS\":[{"
                + "\"attendDate\":\"2026-01-05\",\"weekDate\":\"周一\",\"submitTime\":\"2026-01-06 08:00\",\"planMinute\":480,\"actualMinute\":420,"
                + "\"scheduleInfoVOS\":[{\"scheduleId\":\"s1\",\"scheduleType\":1,\"attendModelId\":1,\"startTime\":\"09:00\",\"endTime\":\"17:00\","
                + "\"startLocationName\":\"一号单位\",\"middleLocationName\":[],\"exceptionMinute\":60,\"applyMinute\":60,\"approveMinute\":30,"
                + "\"absenceMinute\":60,\"absenteeismMinute\":0,\"exceptionPointNum\":1,\"comments\":\"\",\"reason\":\"路上堵车\",\"photos\":[],"
                + "\"pointSelectedGroups\":[],\"status\":5,\"positionIntervalMinute\":10}]}]}");

        AttendExceptionConfirmActivity screen = AttendFixture.open(AttendExceptionConfirmActivity.class, new Intent().putExtra("applyId", "EX1"));
        // The opinion is prefixed with 审批意见 and a newline.
        assertEquals("审批意见\n只认可30分钟", ((TextView) screen.findViewById(R.id.tv_comment_remark)).getText().toString());
        assertEquals("应出勤8小时/实际出勤7小时", ((TextView) screen.findViewById(R.id.tv_attend_summary)).getText().toString());
        // With approveAbnormalModifiable false and status 2 the confirm button is still shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_confirm).getVisibility());
        // each approved value stands beside its label
        AttendFixture.layout(screen.findViewById(R.id.rv_list));
        View win = screen.getWindow().getDecorView();
        // A shared parent means that the label and the value sit in one row; find searches the
        // whole window.
        assertEquals(com.selmeria.entry.UserTaps.find(win, "核准出勤时长").getParent(), com.selmeria.entry.UserTaps.find(win, "0.5小时").getParent());
        screen.findViewById(R.id.btn_confirm).performClick();
        AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/new/attend/exception/approve/v2/confirm").get(0);
        // The confirm body names the appeal by its applyId.
        assertTrue(sent.body, sent.body.contains("\"applyId\":\"EX1\""));
        assertEquals("确认成功", AttendFixture.toast());
    }

    @Test
    public void pointSummaryEndsAtTheLastSelectedGroup() throws Exception {
        // Two point groups, of which only sort 1 is selected; attendModelId is 2 here.
        f.answer("ideal-new-attend/api/new/attend/exception/history/v2/applyDetail", "{\"applyId\":\"EX2\",\"comments\":\"\","
                + "\"exceptionAppealStatus\":2,\"processNum\":1,\"approveAbnormalModifiable\":false,\"orgName\":\"一号单位\","
                + "\"departmentName\":\"巡查科\",\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\",\"dayExceptionApplyInfoVOS\":[{"
                + "\"attendDate\":\"2026-01-05\",\"weekDate\":\"周一\",\"submitTime\":\"2026-01-06 08:00\",\"planMinute\":480,\"actualMinute\":420,"
                + "\"scheduleInfoVOS\":[{\"scheduleId\":\"s1\",\"scheduleType\":1,\"attendModelId\":2,\"startTime\":\"09:00\",\"endTime\":\"17:00\","
                + "\"startLocationName\":\"一号单位\",\"middleLocationName\":[],\"exceptionMinute\":60,\"applyMinute\":30,\"approveMinute\":30,"
                + "\"absenceMinute\":60,\"absenteeismMinute\":0,\"exceptionPointNum\":1,\"comments\":\"\",\"reason\":\"路上堵车\",\"photos\":[],"
                + "\"pointSelectedGroups\":[{\"selected\":true,\"sort\":1,\"exceptionPointDTOS\":[{\"address\":\"一号单位\",\"pointTime\":\"2026-01-05 09:00:00\",\"scheduleId\":\"s1\"}]},"
                + "{\"selected\":false,\"sort\":2,\"exceptionPointDTOS\":[{\"address\":\"一号单位\",\"pointTime\":\"2026-01-05 10:00:00\",\"scheduleId\":\"s1\"}]}],"
                + "\"status\":5,\"positionIntervalMinute\":10}]}]}");

        AttendExceptionConfirmActivity screen = AttendFixture.open(AttendExceptionConfirmActivity.class, new Intent().putExtra("applyId", "EX2"));
        // Lays the list out so that the row holding tv_exception_duration exists.
        AttendFixture.layout(screen.findViewById(R.id.rv_list));
        // only the first group is selected, so no separator follows its time
        assertEquals("09:00", ((TextView) screen.getWindow().getDecorView().findViewById(R.id.tv_exception_duration)).getText().toString());
    }
}
