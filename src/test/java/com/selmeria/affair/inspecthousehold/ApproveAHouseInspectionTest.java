package com.selmeria.affair.inspecthousehold;

import android.app.Activity;
import android.widget.EditText;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;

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
 * Job 109: pending item 2012 opens /affair/activity_inspect_approve_info with its stepId and type 0;
 * the inspection is shown and the approver passes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveAHouseInspectionTest {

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
        f.answer("ideal-new-journal/api/journal/houseInspect/approveInfo", "{\"buildingId\":1,\"buildingNum\":\"3号楼\","
                + "\"createTime\":\"2026-12-13 14:00\",\"createUserId\":\"u2\",\"deleteFlag\":0,\"inspectId\":41,"
                + "\"launchDepartmentName\":\"工程部\",\"launchOrgName\":\"一号单位\",\"launchPostId\":\"p2\",\"launchPostName\":\"质检员\","
                + "\"launchUserName\":\"吴十\",\"orgId\":\"org-1\",\"projectId\":\"pc1\",\"publicData\":\"[]\",\"publicNum\":\"\","
                + "\"roomData\":\"[]\",\"roomNums\":\"\",\"status\":1,\"stepList\":[],\"updateTime\":\"\"}");

        Activity screen = f.open(f.route("/affair/activity_inspect_approve_info").withString("stepId", "ins-2012").withInt("type", 0));
        assertEquals("ins-2012", f.sent("api/journal/houseInspect/approveInfo").get(0).param("stepId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("吴十"));
        assertTrue(shown, shown.contains("3号楼"));

        ((EditText) screen.findViewById(R.id.et_suggestion)).setText("合格");
        screen.findViewById(R.id.btn_submit).performClick();
        f.untilSent("api/journal/houseInspect/approve");
        StubServer.Request approve = f.sent("api/journal/houseInspect/approve").get(0);
        assertEquals("ins-2012", approve.param("stepId"));
        assertEquals("1", approve.param("status"));
        assertEquals("合格", approve.param("suggestion"));
    }
}
