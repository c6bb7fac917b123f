/*
 * A Robolectric test opens the attendance-change approval screen with an apply id and checks the
 * applicant, the old and new schedules and the contrast of the mode tag. It refuses one new period
 * with a reason, leaves the other one, adds an overall opinion and approves. The request body is
 * checked per schedule: the refused one carries status 2 with the reason, the other status 1.
 */
package com.selmeria.affair.approve;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pending item 119 opens /affair/activity_attend_change_approve_new with its applyId; the
 * schedules before and after the change are shown and the approval with an opinion is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveAnAttendanceChangeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AffairFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /**
     * Builds one schedule object where only the id, start and end vary; every period falls on the
     * same date with 480 planned minutes.
     */
    private static String schedule(String id, String start, String end) {
        return "{\"scheduleId\":\"" + id + "\",\"attendDate\":\"2026-12-20\",\"attendModelId\":1,\"startTime\":\"" + start
                + "\",\"endTime\":\"" + end + "\",\"planMinute\":480,\"status\":0,\"type\":1,\"startLocationName\":\"一号单位\","
                + "\"endLocationName\":\"一号单位\",\"weekDate\":\"周日\"}";
    }

    @Test
    public void showsTheChangeAndApprovesIt() throws Exception {
        // One old schedule, s1, and two new ones, s2 and s3; the route's applyId is sent as
        // approveId.
        f.answer("ideal-new-attend/api/attend/schedule/change/getAttendChangeApprove", "{\"approveId\":\"ap1\",\"userId\":\"u2\","
                + "\"userName\":\"李四\",\"orgName\":\"一号单位\",\"departmentName\":\"综合部\",\"postName\":\"巡查岗\","
                + "\"attendDate\":\"2026-12-20\",\"createTime\":\"2026-12-15 08:30:00\",\"remark\":\"家中有事\","
                + "\"changeScheduleList\":[" + schedule("s1", "08:00", "16:00") + "],"
                + "\"newScheduleList\":[" + schedule("s2", "10:00", "18:00") + "," + schedule("s3", "18:00", "22:00") + "]}");

        Activity screen = f.open(f.route("/affair/activity_attend_change_approve_new").withString("applyId", "ap1"));
        assertEquals("ap1", f.sent("api/attend/schedule/change/getAttendChangeApprove").get(0).param("approveId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("李四"));
        // Org, department and post are joined with slashes.
        assertTrue(shown, shown.contains("一号单位/综合部/巡查岗"));
        assertTrue(shown, shown.contains("家中有事"));
        assertTrue(shown, shown.contains("全部拒绝"));
        // the schedule's mode reads on its tag
        android.widget.TextView mode = (android.widget.TextView) UserTaps.find(screen.getWindow().getDecorView(), "打卡模式");
        // AttendFixture.contrast returns a number for the tag's text against its background, and
        // the tag must reach at least 3.
        assertTrue(com.syderen.attendance.AttendFixture.contrast(mode) + "", com.syderen.attendance.AttendFixture.contrast(mode) >= 3);

        // the first new period is refused with a reason beside its words, the second passes
        assertTrue(shown, shown.contains("18:00-22:00"));
        // Refusing opens a reason input for that period, which appears asynchronously, hence the
        // wait before typing.
        UserTaps.tap(screen, "拒绝");
        AffairFixture.until(() -> UserTaps.find(screen.getWindow().getDecorView(), "请输入拒绝理由") != null);
        AffairFixture.typeInto(screen, "请输入拒绝理由", "时间冲突");
        AffairFixture.typeInto(screen, "请输入审批意见", "同意调班");
        UserTaps.tap(screen, "审批");
        // The approve request is read only once the screen has finished.
        AffairFixture.until(screen::isFinishing);
        StubServer.Request approve = f.sent("api/attend/schedule/change/approve").get(0);
        assertEquals("ap1", approve.param("approveId"));
        assertEquals("同意调班", approve.param("approveRemark"));
        // [^}]* keeps each match inside one schedule object, so the reason and status 2 must sit
        // in the same object as s2, with approveComment before scheduleId and status after it.
        assertTrue(approve.body, approve.body.matches(".*\\{[^}]*\"approveComment\":\"时间冲突\"[^}]*\"scheduleId\":\"s2\"[^}]*\"status\":2.*"));
        // s3 was not refused, so its own object carries status 1.
        assertTrue(approve.body, approve.body.matches(".*\\{[^}]*\"scheduleId\":\"s3\"[^}]*\"status\":1.*"));
        assertTrue(ShadowToast.showedToast("审批成功！"));
    }
}
