/*
 * Opens the inspection approval screen with a stepId and an int type of 0, and checks the request
 * and the shown inspection. It then opens the approval record list to check its row layout.
 * Finally it passes the inspection by typing a suggestion and clicking submit by view id. The
 * approveInfo reply is queued before the screen opens, because the screen asks for it as it
 * starts.
 */
package com.selmeria.affair.inspecthousehold;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pending item 2012 opens /affair/activity_inspect_approve_info with its stepId and type 0;
 * the inspection is shown and the approver passes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveAHouseInspectionTest {

    /**
     * Each test gets a fresh folder for the fixture's data.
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
        f.stop();
    }

    @Test
    public void showsTheInspectionAndPassesIt() throws Exception {
        // The reply holds a single step record, so the record screen below has exactly one row to
        // check.
        f.answer("ideal-new-journal/api/journal/houseInspect/approveInfo", "{\"buildingId\":1,\"buildingNum\":\"3号楼\","
                + "\"createTime\":\"2026-12-13 14:00\",\"createUserId\":\"u2\",\"deleteFlag\":0,\"inspectId\":41,"
                + "\"launchDepartmentName\":\"工程部\",\"launchOrgName\":\"一号单位\",\"launchPostId\":\"p2\",\"launchPostName\":\"质检员\","
                + "\"launchUserName\":\"吴十\",\"orgId\":\"org-1\",\"projectId\":\"pc1\",\"publicData\":\"[]\",\"publicNum\":\"\","
                + "\"roomData\":\"[]\",\"roomNums\":\"\",\"status\":1,\"stepList\":[{\"stepDepartmentName\":\"工程部\",\"stepOrgName\":\"一号单位\",\"stepPostName\":\"质检员\",\"stepStatus\":1,"
                + "\"stepType\":1,\"stepUserName\":\"吴十\",\"suggestion\":\"发起\",\"time\":\"2026-12-13 14:00\"}],\"updateTime\":\"\"}");

        // The extras carry the step as a string and type as an int; this test only covers type 0.
        Activity screen = f.open(f.route("/affair/activity_inspect_approve_info").withString("stepId", "ins-2012").withInt("type", 0));
        assertEquals("ins-2012", f.sent("api/journal/houseInspect/approveInfo").get(0).param("stepId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("吴十"));
        assertTrue(shown, shown.contains("3号楼"));
        // 审批记录: who handled a step and its outcome on one line, above the post
        UserTaps.tap(screen, "审批记录");
        // AppStart.follow gives the activity that the tap started, here the record list.
        Activity steps = AppStart.follow(screen);
        View who = UserTaps.find(steps.getWindow().getDecorView(), "吴十");
        // The handler's name and the outcome text 同意 must share a parent view, so they sit on one
        // line.
        assertEquals(who.getParent(), UserTaps.find(steps.getWindow().getDecorView(), "同意").getParent());
        // The post view must sit under a different parent, so it is not on that line.
        assertNotEquals(who.getParent(), steps.findViewById(R.id.tv_post).getParent());

        ((EditText) screen.findViewById(R.id.et_suggestion)).setText("合格");
        // Submit is clicked by view id rather than by its label, after the suggestion is set
        // directly on the field.
        screen.findViewById(R.id.btn_submit).performClick();
        f.untilSent("api/journal/houseInspect/approve");
        StubServer.Request approve = f.sent("api/journal/houseInspect/approve").get(0);
        assertEquals("ins-2012", approve.param("stepId"));
        // Passing the inspection sends status "1" together with the typed suggestion.
        assertEquals("1", approve.param("status"));
        assertEquals("合格", approve.param("suggestion"));
    }
}
