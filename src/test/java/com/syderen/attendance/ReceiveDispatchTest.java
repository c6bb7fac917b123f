/*
 * Drives the pending-dispatch screen end to end under Robolectric. A canned detail answer is
 * registered, and the screen is opened from a plain host activity through its static launcher. The
 * test then checks the detail request, the title, the dispatcher line and the listed time span.
 * Finally it taps 提交 and checks the confirm request and the toast. The fixture is built over a
 * fresh temporary folder before the test and stopped after it.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.DispatchToReceiveListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A pending dispatch (bizType 110) shows, under the title "…发起的派班", who dispatched
 * whom to which days; the subordinate confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveDispatchTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so each fixture starts
     * from empty data.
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
        f.stop();
    }

    @Test
    public void confirmADispatch() throws Exception {
        // The detail answer has to be registered before the screen opens, because the screen
        // requests it while loading. Its single detail entry, 09:00 to 17:00, is what the list
        // later shows as "09:00 - 17:00".
        f.answer("ideal-new-attend/api/attend/dispatch/dispatchSubDetail", "{\"approveUserName\":\"张三\",\"approveOrgName\":\"一号单位\","
                + "\"approveDepartmentName\":\"巡查科\",\"approvePostName\":\"科长\",\"orgName\":\"一号单位\",\"departmentName\":\"巡查科\","
                + "\"postName\":\"巡查员\",\"attendDispatchDetailDTOS\":[{\"attendDate\":\"1767571200000\",\"startTime\":\"09:00\","
                + "\"endTime\":\"17:00\",\"planMinute\":480,\"attendModelId\":1,\"startLocationName\":\"东湖社区\"}]}");

        // UpcomingUtils.doUpcoming, bizType 110
        Activity pending = Robolectric.buildActivity(Activity.class).setup().get();
        // "D1" is the value the test later expects both as the applyId query parameter of the
        // detail request and inside the confirm body.
        DispatchToReceiveListActivity.gotoActivity(pending, "p2", "D1", "2026-01-04 10:00:00");
        // The launched screen is reached through the host that started it. The idle that follows
        // lets its detail request complete before anything is asserted.
        Activity screen = AppStart.follow(pending);
        AppStart.idle(1200);
        assertEquals("D1", f.sent("api/attend/dispatch/dispatchSubDetail").get(0).queryParams().get("applyId"));
        // The title bar names whose dispatch it is
        assertTrue(UserTaps.find(screen.getWindow().getDecorView(), "张三发起的派班") != null);
        // The dispatcher line joins the approver's org, department and post names from the answer
        // with slashes, in that order.
        assertEquals("一号单位/巡查科/科长", ((TextView) screen.findViewById(R.id.tv_send_poster)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Rows only exist after a layout pass, so the list is laid out before its texts are read.
        AttendFixture.layout(list);
        assertTrue(AttendFixture.texts(list), AttendFixture.texts(list).contains("09:00 - 17:00"));

        UserTaps.tap(screen, "提交");
        AppStart.idle(1200);
        // get(0) throws if no confirm request was recorded, so this line also proves that the 提交
        // tap reached the server.
        StubServer.Request sent = f.sent("api/attend/dispatch/dispatchSubConfirm").get(0);
        assertTrue(sent.body, sent.body.contains("D1"));
        assertEquals("成功", AttendFixture.toast());
    }
}
