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
 * A pending duty-affair approval (bizType 127) lists the days' exception appeals and
 * free-mode records; the approver agrees to all and the decision reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveScheduleAffairTest {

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
    public void agreeToADutyAffair() throws Exception {
        // One day in multiDayInfos whose exceptionInfoVO holds one pending period s1 at 60 applied
        // minutes.
        f.answer("ideal-new-attend/api/attend/freeAndException/getApproveInfo", "{\"userId\":\"u2\",\"orgId\":\"o1\",\"userName\":\"李四\",\"orgName\":\"一号单位\","
                + "\"departmentName\":\"巡查科\",\"postName\":\"巡查岗\",\"portraitUrl\":\"\",\"approveAbnormalModifiable\":false,"
                + "\"multiDayInfos\":[{\"attendDate\":\"2026-01-05\",\"weekDate\":\"周一\",\"submitTime\":\"2026-01-06 08:00\",\"planMinute\":480,"
                + "\"actualMinute\":420,\"exceptionInfoVO\":{\"planMinute\":480,\"actualMinute\":420,\"approveStatus\":0,\"approveAbnormalModifiable\":false,"
                + "\"scheduleInfoVOS\":[{\"scheduleId\":\"s1\",\"scheduleType\":1,\"attendModelId\":1,\"startTime\":\"09:00\",\"endTime\":\"17:00\","
                + "\"startLocationName\":\"一号单位\",\"middleLocationName\":[],\"exceptionMinute\":60,\"applyMinute\":60,\"absenceMinute\":60,"
                + "\"absenteeismMinute\":0,\"exceptionPointNum\":1,\"comments\":\"\",\"reason\":\"路上堵车\",\"photos\":[],\"pointSelectedGroups\":[],"
                + "\"status\":0,\"positionIntervalMinute\":10}]}}]}");

        // The approveId extra AF1 must come back unchanged in the approve body.
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/view/approve_abnormal_and_free_apply").withString("approveId", "AF1"));
        assertEquals("李四", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // Layout runs first so that getTop on the title row holds real values.
        AttendFixture.layout(screen.getWindow().getDecorView());
        View title = UserTaps.find(screen.getWindow().getDecorView(), "申请确认出勤时长"); // the time read beside its title
        // Equal tops put tv_apply_time on the same row as its title.
        assertEquals(title.getTop(), ((View) title.getParent()).findViewById(R.id.tv_apply_time).getTop());
        // the bar's month statistics and the period's fold are drawn as a chart and an arrow, not bare blocks
        for (String picture : new String[]{"@drawable/ic_attend_statistics", "@drawable/icon_arrow_down"}) {
            View shown = UserTaps.find(screen.getWindow().getDecorView(), picture);
            // The cast to ImageView assumes each picture is found on an ImageView; a
            // GradientDrawable there would be a plain block instead of the picture.
            assertTrue(picture, !(((android.widget.ImageView) shown).getDrawable() instanceof android.graphics.drawable.GradientDrawable));
        }
        UserTaps.tap(screen, "@drawable/ic_attend_statistics");
        // The statistics icon starts DutyStatisticsActivity, and the test then returns to this
        // screen to confirm.
        assertEquals(com.syderen.attendance.DutyStatisticsActivity.class, AppStart.follow(screen).getClass());
        screen.findViewById(R.id.btn_confirm).performClick();
        AppStart.idle(1200);

        // The first recorded approve body must carry the route's id, the period and the agree
        // status.
        StubServer.Request sent = f.sent("api/attend/freeAndException/approve").get(0);
        assertTrue(sent.body, sent.body.contains("\"approveId\":\"AF1\""));
        assertTrue(sent.body, sent.body.contains("\"scheduleId\":\"s1\""));
        assertTrue(sent.body, sent.body.contains("\"status\":1"));
        assertTrue(screen.isFinishing());
    }
}
