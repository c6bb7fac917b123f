/*
 * Drives three post-change confirmation screens against a stub server, and each test follows the
 * same path. It registers a canned reply for the screen's info request and opens the route with a
 * stepId and a postId. It then checks which parameter carried the stepId and reads the visible
 * text. Finally it taps the action, confirms the dialog, waits for the screen to finish and
 * inspects the recorded submit request. A fresh fixture is built over a new temporary data folder
 * before each test and stopped after it, so replies and recorded requests never carry over between
 * tests.
 */
package com.selmeria.affair.org;

import android.app.Activity;
import android.widget.TextView;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;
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
 * Pending item 513 opens /affair/activity_personal_post_set_sure with its stepId and
 * postId; the old and the new post are shown and the change is confirmed. Pending item 518 opens
 * /affair/activity_relation_post_set_sure, where a post relation is refused; pending item 522 opens
 * /affair/activity_department_part_post_set_approve, where a part-time post is approved.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmAChangeToMyPostTest {

    /**
     * Gives each test its own temporary folder, which JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        // Must run before any answer or open call; the fixture keeps its data in the fresh data
        // folder.
        f = new AffairFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        // Runs after every test, failing ones included, so the fixture is always stopped.
        f.stop();
    }

    @Test
    public void showsTheChangeAndConfirms() throws Exception {
        // The reply is registered under the ideal-new-org/ service prefix, while requests are
        // looked up below by the path after it.
        f.answer("ideal-new-org/api/org/departmentEditNew/getPersonalPostSureInfo", "{\"departmentName\":\"综合部\","
                + "\"postName\":\"巡查岗\",\"newDepartmentName\":\"安全部\",\"newPostName\":\"安全员\",\"submitDepartmentName\":\"人事部\","
                + "\"submitOrgName\":\"一号单位\",\"submitPostName\":\"人事专员\",\"submitUserName\":\"赵六\"}");

        Activity screen = f.open(f.route("/affair/activity_personal_post_set_sure").withString("stepId", "sure-1")
                .withString("postId", "post-1"));
        // The route's stepId reaches the server as sureId, not as stepId.
        assertEquals("sure-1", f.sent("api/org/departmentEditNew/getPersonalPostSureInfo").get(0).param("sureId"));
        String shown = AffairFixture.shown(screen);
        // The request sentence is built from submitOrgName, submitPostName and submitUserName.
        assertTrue(shown, shown.contains("一号单位的人事专员赵六申请变更你的人事岗"));
        // The old and the new post each show as department and post joined by a hyphen: 综合部 with
        // 巡查岗 gives 综合部-巡查岗.
        assertTrue(shown, shown.contains("综合部-巡查岗"));
        assertTrue(shown, shown.contains("安全部-安全员"));

        screen.findViewById(R.id.btn_submit).performClick();
        AffairFixture.clickInDialog("确定");
        // The submit request is read only after the screen starts finishing.
        AffairFixture.until(screen::isFinishing);
        StubServer.Request sure = f.sent("api/org/departmentEditNew/personalPostSure").get(0);
        assertEquals("sure-1", sure.param("sureId"));
        // Confirming sends type 1; refusing a relation in the next test sends type 2.
        assertEquals("1", sure.param("type"));
        assertEquals("post-1", sure.param("postId"));
    }

    @Test
    public void refusesAPostRelation() throws Exception {
        f.answer("ideal-new-org/api/org/departmentEditNew/getRelatePostSetSureInfo", "{\"applyOrgName\":\"一号单位\","
                + "\"applyPostName\":\"人事专员\",\"applyUserName\":\"赵六\",\"orgName\":\"一号单位\",\"departmentName\":\"安全部\","
                + "\"post\":{\"postName\":\"安全员\",\"userName\":\"钱七\",\"positionType\":1},\"relateOrgName\":\"一号单位\","
                + "\"relateDepartmentName\":\"综合部\",\"relatePost\":{\"postName\":\"巡查岗\",\"userName\":\"张三\",\"positionType\":4}}");

        Activity screen = f.open(f.route("/affair/activity_relation_post_set_sure").withString("stepId", "rel-1")
                .withString("postId", "post-1"));
        // The relation info request also takes the stepId as sureId.
        assertEquals("rel-1", f.sent("api/org/departmentEditNew/getRelatePostSetSureInfo").get(0).param("sureId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("当前为一号单位-人事专员-赵六发起的岗位关联审批"));
        assertTrue(shown, shown.contains("审批通过之后张三将会关联任职【安全员】"));
        // each post card is read whole: its department on one line, the explanation scrolled to
        assertTrue(UserTaps.inSight(screen, "一号单位-安全部"));
        // The card's department line joins orgName and departmentName, and a line count of 1 means
        // it did not wrap.
        TextView department = (TextView) UserTaps.find(screen.getWindow().getDecorView(), "一号单位-安全部");
        assertEquals(1, department.getLineCount());
        assertTrue(UserTaps.inSight(screen, "审批通过之后张三将会关联任职【安全员】，若【巡查岗】成员换人，则【安全员】也会换人。"));

        // 拒绝 is found by its text, while the other two screens submit through btn_submit.
        UserTaps.tap(screen, "拒绝");
        AffairFixture.clickInDialog("确定");
        AffairFixture.until(screen::isFinishing);
        StubServer.Request sure = f.sent("api/org/departmentEditNew/relatePostSetSure").get(0);
        assertEquals("rel-1", sure.param("sureId"));
        assertEquals("2", sure.param("type"));
    }

    @Test
    public void approvesAPartTimePost() throws Exception {
        f.answer("ideal-new-org/api/org/departmentEditNew/getPartPostSetConfirmInfo", "{\"createPostName\":\"人事专员\","
                + "\"createUserName\":\"赵六\",\"stepType\":1,\"userName\":\"钱七\",\"positionType\":3,"
                + "\"departmentName\":\"安全部\",\"postName\":\"安全员\"}");

        Activity screen = f.open(f.route("/affair/activity_department_part_post_set_approve").withString("stepId", "part-1")
                .withString("postId", "post-1"));
        // Unlike the other two info requests, this one takes the stepId under its own name.
        assertEquals("part-1", f.sent("api/org/departmentEditNew/getPartPostSetConfirmInfo").get(0).param("stepId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("人事专员-赵六发起的兼职岗设置审批"));
        // The reply has stepType 1 and positionType 3, and the test expects them to show as 上级审核
        // and 兼职岗.
        assertTrue(shown, shown.contains("上级审核"));
        assertTrue(shown, shown.contains("兼职岗"));

        screen.findViewById(R.id.btn_submit).performClick();
        AffairFixture.clickInDialog("确定");
        AffairFixture.until(screen::isFinishing);
        StubServer.Request confirm = f.sent("api/org/departmentEditNew/partPostSetConfirm").get(0);
        assertEquals("part-1", confirm.param("stepId"));
        // Approval is sent as status 1, and the postId comes from the route.
        assertEquals("1", confirm.param("status"));
        assertEquals("post-1", confirm.param("postId"));
    }
}
