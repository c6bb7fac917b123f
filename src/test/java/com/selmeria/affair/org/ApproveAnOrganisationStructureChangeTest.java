/*
 * Drives three organisation approval screens under Robolectric against a fixture that serves
 * canned JSON for request paths. The structure test answers the plan and its change log, opens the
 * route with a stepId and a type, checks the heading and the numbered log, and then confirms
 * approval through a dialog. A looped test checks that each screen closes when it is opened
 * without a stepId. The two work-group tests check that texts are not cut off, and that all
 * fifteen members and the avatar beside each name are laid out in a short window.
 */
package com.selmeria.affair.org;

import android.app.Activity;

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
 * Pending item 503 opens /affair/activity_confirm_structure with its stepId and type; the
 * group's structure plan and its change log are shown and the plan is approved.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveAnOrganisationStructureChangeTest {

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
    public void showsThePlanAndApprovesIt() throws Exception {
        f.answer("ideal-new-org/api/org/blocNew/approveInfo", "{\"departmentTree\":[],\"layoutMode\":1,\"layoutType\":1,"
                + "\"planId\":\"plan-3\",\"submitOrgName\":\"一号单位\",\"submitOrganizationName\":\"一号集团\",\"submitPostName\":\"总经理\","
                + "\"submitTime\":\"2026-12-14\",\"submitUserName\":\"钱七\"}");
        f.answer("ideal-new-org/api/org/blocNew/logList", "[{\"logContent\":\"新增安全部\"},{\"logContent\":\"撤销后勤部\"}]");

        // The stepId is the plan id, and type 503 is the pending item's number, passed as an int
        // extra.
        Activity screen = f.open(f.route("/affair/activity_confirm_structure").withString("stepId", "plan-3").withInt("type", 503));
        // The plan request is read here without waiting, so it is expected to be sent while the
        // screen opens, with the stepId as its planId.
        assertEquals("plan-3", f.sent("api/org/blocNew/approveInfo").get(0).param("planId"));
        // The log request follows the plan request, so the test waits for it before reading the
        // screen.
        f.untilSent("api/org/blocNew/logList");
        String shown = AffairFixture.shown(screen);
        // The heading joins the submitter's post, the submitter's name and the group name in
        // brackets.
        assertTrue(shown, shown.contains("总经理-钱七 发起的【一号集团】组织架构调整审核"));
        // Log entries are numbered from 1 in the order they were answered.
        assertTrue(shown, shown.contains("1.新增安全部"));

        screen.findViewById(R.id.btn_submit).performClick();
        // The submit button asks for confirmation first, and only after 确定 is the approve request
        // sent.
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/org/blocNew/approve");
        StubServer.Request approve = f.sent("api/org/blocNew/approve").get(0);
        assertEquals("plan-3", approve.param("planId"));
        // Type 1 is what approving sends.
        assertEquals("1", approve.param("type"));
    }

    @Test
    public void aPendingItemWithoutItsStepIdClosesTheScreen() throws Exception {
        for (String path : new String[]{"/affair/activity_confirm_structure", "/affair/activity_work_group_approve",
                "/affair/activity_department_post_set_approve"}) {
            // Each screen, opened with only the type extra, is already finishing when open
            // returns.
            assertTrue(path, f.open(f.route(path).withInt("type", 503)).isFinishing());
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void workGroupApprovalReadsEachGroupWhole() throws Exception {
        f.answer("ideal-new-org/api/org/departmentEditNew/getDepartmentWorkGroupApproveDetail", "[{\"submitDepartmentName\":\"综合部\","
                + "\"workGroupList\":[{\"workGroupName\":\"安全巡查工作组\",\"status\":1,\"editPostName\":\"部长\",\"editUserName\":\"钱七\","
                + "\"editTime\":\"2026-12-15 09:30:00\",\"planId\":\"plan-9\"}]}]");
        Activity screen = f.open(f.route("/affair/activity_work_group_approve").withString("stepId", "wg1"));
        f.untilSent("departmentEditNew/getDepartmentWorkGroupApproveDetail");
        // whole() checks that each text shows uncut, and the edit time is expected with its year
        // and seconds dropped.
        for (String text : new String[]{"安全巡查工作组", "发起人 部长-钱七", "发起时间 12-15 09:30"}) assertTrue(text, AffairFixture.whole(screen, text));
    }

    @Test
    public void workGroupChangeShowsEveryMember() throws Exception {
        org.robolectric.RuntimeEnvironment.setQualifiers("h470dp"); // a phone's window, in which the members start
        StringBuilder members = new StringBuilder(); // fifteen members, more than the window holds
        // A comma goes before every member after the first, so the fifteen entries form a valid
        // JSON array.
        for (int i = 1; i <= 15; i++) members.append(i > 1 ? "," : "").append("{\"userName\":\"成员" + i + "\",\"postName\":\"科员\",\"userId\":\"m" + i + "\"}");
        f.answer("ideal-new-org/api/org/departmentEditNew/getWorkGroupPlanInfo", "{\"workGroupName\":\"巡查组\",\"userName\":\"钱七\","
                + "\"positionType\":1,\"invisibleStatus\":1,\"memberList\":[" + members + "]}");

        Activity screen = f.open(f.route("/affair/activity_work_group_approve_item").withString("applyId", "plan-9"));
        f.untilSent("departmentEditNew/getWorkGroupPlanInfo");
        // The fifteenth member, the last one, is expected among the screen's texts even though the
        // window cannot hold every row.
        assertTrue(AffairFixture.shown(screen), AffairFixture.texts(screen).contains("成员15")); // the last, in the page's scroll
        android.view.View row = ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.rv_member)).getChildAt(0);
        int[] head = new int[2], name = new int[2];
        row.findViewById(R.id.iv_head).getLocationInWindow(head);
        row.findViewById(R.id.tv_user_name).getLocationInWindow(name);
        // The name's left edge must be at or beyond the avatar's right edge in the first row.
        assertTrue(name[0] + " by " + head[0], name[0] >= head[0] + row.findViewById(R.id.iv_head).getWidth()); // the name beside the avatar
    }
}
