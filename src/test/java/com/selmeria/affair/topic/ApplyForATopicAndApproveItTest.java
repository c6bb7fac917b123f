/*
 * Checks three topic approval screens, each opened by route with the same canned approval detail.
 * Each test asserts on the texts shown, and on the form parameters and JSON the screen sends when
 * it is submitted. The detail reply is rebuilt for each test by detail, with only its type
 * changed. Every test waits until the screen is finishing before it reads the request that screen
 * sent.
 */
package com.selmeria.affair.topic;

import android.app.Activity;
import android.widget.EditText;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.UserTaps;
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
 * Pending item 2088 with bizType 3 in its bizParam. Approval type 1 at step 0 opens the topic
 * application sent back, which the applicant submits again; at step 1 the approver agrees; approval type 3
 * (delete) at step 1 opens the deletion approval, which the approver refuses with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForATopicAndApproveItTest {

    /**
     * This topic is carried inside the detail as topicInfoDTO. The resubmit test expects its room,
     * managers, manager type and picture to come back unchanged inside topicInfo, with only the
     * reason replaced.
     */
    private static final String TOPIC = "{\"bizType\":3,\"launchPostId\":\"post-1\",\"type\":2,\"typeDesc\":\"安全议题\","
            + "\"roomId\":\"room-1\",\"roomName\":\"安全讨论群\",\"manageUserType\":2,\"manageIds\":[\"post-5\"],"
            + "\"manageNames\":[\"安全员-钱七\"],\"name\":\"冬季消防\",\"desc\":\"讨论冬季消防隐患\",\"reason\":\"隐患多\","
            + "\"pic\":\"http://127.0.0.1:8098/files/cover.png\",\"fileList\":[],\"openComment\":true,\"openDownload\":false}";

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
     * Sets the approval detail reply with the given type spliced into the JSON: 1 in the two topic
     * tests and 3 in the deletion test. Everything else, the step id and the topic included, is
     * the same for all three.
     */
    private void detail(int type) throws Exception {
        f.answer("ideal-new-org/api/org/functionalAreaApprove/approveDetail", "{\"approveStepId\":\"topic-step\",\"bizType\":3,"
                + "\"type\":" + type + ",\"applyReason\":\"议题已结束\",\"launchUserName\":\"张三\",\"launchOrgName\":\"一号单位\","
                + "\"launchDepartmentName\":\"综合部\",\"launchPostName\":\"巡查岗\",\"launchPostId\":\"post-1\",\"topicInfoDTO\":" + TOPIC + "}");
    }

    @Test
    public void applicantSubmitsTheSentBackTopicAgain() throws Exception {
        detail(1);
        f.answer("ideal-new-org/api/org/functionalAreaApprove/applyPostList",
                "[{\"postId\":\"post-1\",\"postName\":\"巡查岗\",\"departmentName\":\"综合部\",\"orgShortName\":\"一号\"}]");
        f.answer("ideal-new-org/api/topic/getRoomsByPostId", "[{\"id\":\"room-1\",\"name\":\"安全讨论群\",\"userList\":[],"
                + "\"postList\":[{\"postId\":\"post-5\",\"postName\":\"安全员\",\"userId\":\"u5\",\"userName\":\"钱七\"}]}]");
        f.answer("ideal-new-org/api/topic/typeDict/getByBizType", "[{\"type\":2,\"typeDesc\":\"安全议题\",\"bizType\":3}]");

        // The stepId must match approveStepId in the detail, because the start request is expected
        // to echo it back.
        Activity screen = f.open(f.route("/affair/activity_theme_transaction_approve").withString("stepId", "topic-step")
                .withInt("type", 0).withBoolean("back", true));
        f.untilSent("api/org/functionalAreaApprove/approveDetail");
        // The rooms list is expected to be requested twice before the form's texts are read;
        // waiting for a count of 2 keeps the checks off a half-filled form.
        AffairFixture.until(() -> f.sent("api/topic/getRoomsByPostId").size() == 2);
        String shown = AffairFixture.shown(screen);
        // The org short name, department and post name from the post list are joined by hyphens.
        assertTrue(shown, shown.contains("一号-综合部-巡查岗"));
        assertTrue(shown, shown.contains("安全讨论群"));
        assertTrue(shown, shown.contains("安全员-钱七"));
        assertTrue(shown, shown.contains("冬季消防"));

        // the reason field stands under its label 事由
        android.view.View label = UserTaps.find(screen.getWindow().getDecorView(), "事由");
        // The reason field is taken as the child right after the label in the label's own parent,
        // so the layout must keep that sibling order or the cast fails.
        android.view.ViewGroup column = (android.view.ViewGroup) label.getParent();
        ((EditText) column.getChildAt(column.indexOfChild(label) + 1)).setText("隐患多，需讨论");
        UserTaps.tap(screen, "提交");
        AffairFixture.until(screen::isFinishing);
        StubServer.Request start = f.sent("api/org/functionalAreaApprove/start").get(0);
        assertEquals("topic-step", start.param("approveStepId"));
        assertEquals("3", start.param("bizType"));
        assertEquals("post-1", start.param("launchPostId"));
        // topicInfo is read from the start request's JSON members as one string, so the checks
        // match exact key and value text, quoting included.
        String topic = start.jsonMembers().get("topicInfo");
        assertTrue(topic, topic.contains("\"roomId\":\"room-1\""));
        assertTrue(topic, topic.contains("\"manageIds\":[\"post-5\"]"));
        assertTrue(topic, topic.contains("\"manageUserType\":2"));
        assertTrue(topic, topic.contains("\"reason\":\"隐患多，需讨论\""));
        assertTrue(topic, topic.contains("\"pic\":\"http://127.0.0.1:8098/files/cover.png\""));
    }

    @Test
    public void approverAgreesToTheTopic() throws Exception {
        detail(1);
        Activity screen = f.open(f.route("/affair/activity_theme_application_approve").withInt("type", 0)
                .withString("stepId", "topic-step"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("冬季消防"));
        assertTrue(shown, shown.contains("安全讨论群"));
        java.util.List<String> texts = AffairFixture.texts(screen);
        // Each value is expected as the text that comes right after its label in the screen's text
        // order.
        assertEquals("冬季消防", texts.get(texts.indexOf("主题名称") + 1));
        assertEquals("安全讨论群", texts.get(texts.indexOf("群组") + 1));
        // The manager row puts a prefix in front of the topic's manageNames entry.
        assertEquals("按岗位-安全员-钱七", texts.get(texts.indexOf("管理人员") + 1));
        assertTrue(UserTaps.inSight(screen, "提交"));

        AffairFixture.typeInto(screen, "请输入审批意见", "同意开设");
        UserTaps.tap(screen, "提交");
        AffairFixture.until(screen::isFinishing);
        StubServer.Request approve = f.sent("api/org/functionalAreaApprove/approve").get(0);
        assertEquals("topic-step", approve.param("approveStepId"));
        // Agreeing is expected to send status 1, with the typed opinion as suggestion.
        assertEquals("1", approve.param("status"));
        assertEquals("同意开设", approve.param("suggestion"));
    }

    @Test
    public void approverRefusesTheDeletionWithAReason() throws Exception {
        detail(3);
        // Detail type 3 goes with the deletion screen, and the texts shown include the applyReason
        // from the detail.
        Activity screen = f.open(f.route("/affair/activity_theme_delete_approve").withInt("type", 0).withInt("stepType", 0)
                .withString("stepId", "topic-step"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("删除"));
        assertTrue(shown, shown.contains("冬季消防"));
        assertTrue(shown, shown.contains("议题已结束"));

        ((EditText) screen.findViewById(R.id.et_suggestion)).setText("议题仍需讨论");
        // The suggestion is set before the button is pressed; refusing here sends status 2,
        // against 1 for agreeing.
        screen.findViewById(R.id.btn_regikt).performClick();
        AffairFixture.until(screen::isFinishing);
        StubServer.Request approve = f.sent("api/org/functionalAreaApprove/approve").get(0);
        assertEquals("2", approve.param("status"));
        assertEquals("议题仍需讨论", approve.param("suggestion"));
    }
}
