/*
 * Two tests drive the add-time screens against canned answers from the fixture. The first opens
 * the application screen, which asks for the user's identity and shows the one post. It then picks
 * the single appendable schedule from a popup, sets 1 hour 30 minutes, adds a remark and submits.
 * The recorded request must hold 90 minutes and the schedule id, and the screen must finish. The
 * second opens an application's detail by its id, checks the header, remark and day row, taps 撤回,
 * and checks the revoke request, the toast and the finish.
 */
package com.syderen.attendance;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.attendance.R;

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
 * /gwyattend/activity_attend_overtime_apply (加时申请) takes the user's only post, offers
 * the schedules that may be extended, and sends the chosen extra time; a pending add-time
 * application opened from my applications shows its days and is withdrawn (撤回).
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyExtraTimeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Created anew for each test in setUp and stopped in tearDown.
     */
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
    public void applyForExtraTimeOnASchedule() throws Exception {
        // A single identity, so the screen takes its post directly without a chooser.
        f.answer("ideal-new-org/api/org/attend/myIdentity", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"departmentId\":\"d1\","
                + "\"departmentName\":\"巡查科\",\"postId\":\"p1\",\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\"}]");
        f.answer("ideal-new-attend/api/attend/append/scheduleList", "[{\"applyScheduleId\":\"as1\",\"attendDate\":\"2026-01-05\","
                + "\"startTime\":\"09:00\",\"endTime\":\"17:00\",\"appendMinute\":120}]");

        FragmentActivity screen = (FragmentActivity) AttendFixture.open(ARouter.getInstance().build("/gwyattend/activity_attend_overtime_apply"));
        // The identity request is checked for orgId org-1, the same org this identity answer
        // names.
        assertEquals("org-1", f.sent("api/org/attend/myIdentity").get(0).param("orgId"));
        assertTrue(((TextView) screen.findViewById(R.id.tv_post_select)).getText().toString().contains("巡查岗"));

        // Clicking the time field fetches the schedules for the post, then opens a popup; index 0
        // is the one schedule answered above.
        screen.findViewById(R.id.tv_attend_time).performClick();
        AttendFixture.pickFromPopup(0);
        assertEquals("p1", f.sent("api/attend/append/scheduleList").get(0).param("postId"));
        // The field shows the schedule's attendDate followed by startTime-endTime.
        assertEquals("2026-01-05 09:00-17:00", ((TextView) screen.findViewById(R.id.tv_attend_time)).getText().toString());
        screen.findViewById(R.id.tv_ea_duration).performClick();
        // Sets 1 hour 30 minutes, so the body below must carry 1 × 60 + 30 = 90 appendMinutes.
        AttendFixture.pickTime(screen, 1, 30);
        ((EditText) screen.findViewById(R.id.edt_apply_remark)).setText("交接班延误");
        screen.findViewById(R.id.btn_submit).performClick();
        // Waits for the submit request and for the screen to finish.
        com.selmeria.entry.AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/attend/append/appendApply").get(0);
        assertTrue(sent.body, sent.body.contains("\"appendMinutes\":90"));
        assertTrue(sent.body, sent.body.contains("\"applyScheduleId\":\"as1\""));
        assertTrue(sent.body, sent.body.contains("交接班延误"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void viewAndWithdrawAnExtraTimeApplication() throws Exception {
        // A pending application (status 0) with one day running from 17:00 to 18:30, 90 planned
        // minutes.
        f.answer("ideal-new-attend/api/attend/history/attendOverTimeDetailList", "{\"userId\":\"u1\",\"userName\":\"张三\","
                + "\"departmentName\":\"巡查科\",\"postName\":\"巡查岗\",\"status\":0,\"reMark\":\"交接班延误\","
                + "\"attendApplyScheduleDetailDTOS\":[{\"attendDate\":\"2026-01-05\",\"startTime\":\"17:00\",\"endTime\":\"18:30\","
                + "\"planMinute\":90,\"actualMinute\":0}]}");

        // AttendApplyActivity, an application of scheduleType 2
        android.app.Activity screen = AttendFixture.open(ARouter.getInstance().build("/gwyattend/activity_attend_overtime_apply_detail")
                .withString("applyId", "AT1"));
        assertEquals("AT1", f.sent("api/attend/history/attendOverTimeDetailList").get(0).param("applyId"));
        // Department and post are joined by a slash, and the remark is shown after the 加时说明：
        // prefix.
        assertEquals("巡查科/巡查岗", ((TextView) screen.findViewById(R.id.tv_org)).getText().toString());
        assertEquals("加时说明：交接班延误", ((TextView) screen.findViewById(R.id.tv_overtime_remark)).getText().toString());
        androidx.recyclerview.widget.RecyclerView days = screen.findViewById(R.id.rv_list);
        // Binds the day rows so texts can read them; the assert message prints every text on
        // failure.
        AttendFixture.layout(days);
        assertTrue(AttendFixture.texts(days), AttendFixture.texts(days).contains("17:00-18:30"));

        // The withdraw button is found by its text, and the revoke request must reuse the applyId
        // the screen was opened with.
        com.selmeria.entry.UserTaps.tap(screen, "撤回");
        com.selmeria.entry.AppStart.idle(1200);
        assertEquals("AT1", f.sent("api/attend/append/revokeAppendApply").get(0).param("applyId"));
        assertEquals("撤回成功", AttendFixture.toast());
        assertTrue(screen.isFinishing());
    }
}
