/*
 * Drives the dispatch-cancellation approval screen under Robolectric against a stub server. Each
 * test gives approveListAPP a canned JSON reply, launches the screen through
 * DispatchCancelApprovalActivity.gotoActivity from a bare host activity, waits, and reads the
 * rendered list. The approval test then ticks the day, submits, passes through the remark page and
 * inspects the body sent to approveCancel. The second test only checks that a day with both a
 * start and an end location shows both names. Every test builds a new fixture over its own
 * temporary folder and stops it afterwards.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.syderen.attendance.activity.ApprovalInputRemarkActivity;
import com.syderen.attendance.activity.DispatchCancelApprovalActivity;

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
 * A dispatch cancellation opened by its gotoActivity (type 1) lists the days the member
 * asked to drop; the approver ticks the day, agrees without a remark, and the approval reaches
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchCancellationTest {

    /**
     * JUnit creates this folder before each test and deletes it after, so no test sees files left
     * by another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Rebuilt in setUp for every test, so the tests share no fixture state.
     */
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        // @After runs whether the test passed or failed, so the fixture is always stopped before
        // the next test builds its own.
        f.stop();
    }

    @Test
    public void approveADispatchCancellation() throws Exception {
        // The single listed day has attendModelId 1 and only a start location; its applyScheduleId
        // ds1 is the value the approval body must carry later.
        f.answer("ideal-new-attend/api/attend/schedule/approveListAPP", "{\"userId\":\"u2\",\"userName\":\"李四\",\"orgName\":\"一号单位\","
                + "\"departmentName\":\"巡查科\",\"postName\":\"巡查员\",\"attendApplyDetailInfoDTOS\":[{\"applyId\":\"D1\",\"applyScheduleId\":\"ds1\","
                + "\"attendDate\":\"2026-01-05\",\"weekDate\":\"周一\",\"attendModelId\":1,\"startTime\":\"09:00\",\"endTime\":\"17:00\","
                + "\"planMinute\":480,\"startLocationName\":\"东湖社区\",\"remark\":\"家中有事\"}]}");

        // A bare, set-up Activity exists only so the approval screen has something to be launched
        // from.
        Activity pending = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchCancelApprovalActivity.gotoActivity(pending, 1, "DC");
        // follow yields the activity started from pending, so screen is the approval page itself.
        Activity screen = AppStart.follow(pending);
        // Waits long enough for the list request to be answered before anything is read.
        AppStart.idle(1200);
        // The approval id handed to gotoActivity must reach the server as the approveId parameter.
        assertEquals("DC", f.sent("api/attend/schedule/approveListAPP").get(0).param("approveId"));
        ListView list = screen.findViewById(R.id.my_list_view);
        // The ListView has no child rows until it is laid out, so texts and getChildAt below
        // depend on this call.
        AttendFixture.layout(list);
        String shown = AttendFixture.texts(list);
        // The header joins org, department and post with slashes; passing shown as the message
        // prints the whole rendered text if the check fails.
        assertTrue(shown, shown.contains("一号单位/巡查科/巡查员") && shown.contains("东湖社区"));

        ((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox_select)).performClick();
        // Submitting must open the remark page, which is why the following follow can find it.
        screen.findViewById(R.id.btn_submit).performClick();
        Activity remark = AppStart.follow(screen);
        assertTrue(remark instanceof ApprovalInputRemarkActivity);
        // No remark is typed before confirming, yet the body below is expected to carry 同意 as the
        // remark.
        remark.findViewById(R.id.layout_title_right_text).performClick();
        // The remark page's result goes back to screen, and only then is the approval sent.
        AttendFixture.returnResult(screen, remark);
        AppStart.idle(1200);

        // Only the first request to approveCancel is inspected.
        StubServer.Request sent = f.sent("api/attend/dispatch/approveCancel").get(0);
        assertTrue(sent.body, sent.body.contains("\"approveId\":\"DC\""));
        assertTrue(sent.body, sent.body.contains("\"remark\":\"同意\""));
        assertTrue(sent.body, sent.body.contains("\"applyScheduleId\":\"ds1\""));
        // The ticked day must not appear in the body with status 2.
        assertTrue(sent.body, !sent.body.contains("\"status\":2"));
        assertEquals("成功", AttendFixture.toast());
    }

    @Test
    public void outDayWithoutStopsIsListed() throws Exception {
        // Here the day has attendModelId 3 and both a start and an end location name, with no list
        // of stops; both names must still show in the row.
        f.answer("ideal-new-attend/api/attend/schedule/approveListAPP", "{\"userId\":\"u2\",\"userName\":\"李四\",\"orgName\":\"一号单位\","
                + "\"departmentName\":\"巡查科\",\"postName\":\"巡查员\",\"attendApplyDetailInfoDTOS\":[{\"applyId\":\"D1\",\"applyScheduleId\":\"ds1\","
                + "\"attendDate\":\"2026-01-05\",\"weekDate\":\"周一\",\"attendModelId\":3,\"startTime\":\"09:00\",\"endTime\":\"17:00\","
                + "\"planMinute\":480,\"startLocationName\":\"东湖社区\",\"endLocationName\":\"西湖社区\",\"remark\":\"家中有事\"}]}");

        Activity pending = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchCancelApprovalActivity.gotoActivity(pending, 1, "DC");
        Activity screen = AppStart.follow(pending);
        AppStart.idle(1200);
        // The list has to be laid out for the same reason as in the first test before its text can
        // be collected.
        ListView list = screen.findViewById(R.id.my_list_view);
        AttendFixture.layout(list);
        String shown = AttendFixture.texts(list);
        assertTrue(shown, shown.contains("东湖社区") && shown.contains("西湖社区"));
    }
}
