/*
 * Opens the leave-back screen twice. The first time it has no extras, and only the leaveAuth
 * request is checked. The second time it has a stepId and a canned handleDetail reply, and the
 * title 销假审批 and the applicant are checked before 同意 is tapped. Unlike the leave test, no
 * confirmation dialog is clicked before agree is expected.
 */
package com.selmeria.affair.askleave;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;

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
 * The tile app_0019 opens /affair/activity_apply_ask_leave_back as a new leave-back
 * request; pending item 121 opens it on an approval step, where the approver agrees.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForLeaveBackAndApproveItTest {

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
    public void newRequestThenAgreeAStep() throws Exception {
        Activity apply = f.open(f.route("/affair/activity_apply_ask_leave_back"));
        // The new-request form is expected to send leaveAuth exactly once when it opens; no reply
        // is set for it here.
        f.untilSent("api/journal/leave/leaveAuth");
        assertEquals(1, f.sent("api/journal/leave/leaveAuth").size());

        // The step reply is set only after the new-request screen has opened and before the step
        // is opened.
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(1, 121,
                "{\"leaveName\":\"事假\",\"leaveTypeId\":\"lt1\",\"minutes\":480,\"remark\":\"提前返岗\",\"status\":0,\"type\":1,"
                + "\"startAttendDateL\":1766278800000,\"usableLeaveMinute\":4800,\"leaveMinute\":1200,\"endAttendDateL\":1766311200000,"
                + "\"startTime\":\"09:00\",\"endTime\":\"12:00\",\"attachmentList\":[],\"property\":0}"));
        Activity step = f.open(f.route("/affair/activity_apply_ask_leave_back").withString("stepId", "st-121"));
        // The step id from the route extra is passed on as the stepId of handleDetail.
        assertEquals("st-121", f.sent("api/journal/affair/handleDetail").get(0).param("stepId"));
        String shown = AffairFixture.shown(step);
        assertTrue(shown, shown.contains("销假审批"));
        assertTrue(shown, shown.contains("李四"));

        // No dialog is confirmed here; the agree request is expected straight after the tap.
        AffairFixture.click(step, "同意");
        f.untilSent("api/journal/affair/agree");
        StubServer.Request agree = f.sent("api/journal/affair/agree").get(0);
        assertEquals("st-121", agree.param("stepId"));
    }
}
