/*
 * Walks one session from the topic list to a topic's detail screen, then sends a comment, likes
 * the topic and deletes a comment. Canned replies stand in for the topic, its comment list and the
 * topic list. The test counts topicInfo requests to follow the rereads: one on opening, a second
 * after the comment and a third after the like. Each later step waits on those counts before it
 * goes on.
 */
package com.selmeria.affair.topic;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;
import com.selmeria.entry.AppStart;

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
 * The tile app_0032 opens /affair/activity_topic_discussion, which lists the topics; a row
 * opens /affair/activity_topic_detail with the topic and its counts; a comment is sent from the
 * comment dialog, and the like button likes it; each time the topic is read again. The comments
 * stand under their writers' names, and one's own is deleted by its delete mark.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAndLikeATopicTest {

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
    public void listReadCommentAndLike() throws Exception {
        // isLike 0 is the starting state, so the like tap is expected to send status 1.
        f.answer("ideal-new-org/api/topic/topicInfo", "{\"id\":\"t1\",\"name\":\"食堂改进建议\",\"bizType\":3,\"desc\":\"大家说说想法\","
                + "\"commentNum\":2,\"launchOrg\":\"一号单位\",\"launchUserName\":\"周九\",\"createTime\":\"2026-12-12 12:00\","
                + "\"likeNums\":5,\"isLike\":0,\"isMyTopic\":false,\"readUserList\":[],\"unReadUserList\":[],\"ifManager\":false,"
                + "\"launchUserId\":\"u9\",\"launchPostId\":\"p9\",\"roomId\":\"r1\",\"rangeType\":0,\"rangeDepartmentIds\":[],"
                + "\"rangePostIds\":[],\"openComment\":true,\"openDownload\":true}");
        // Only c2 has isMyComment true, which makes it the comment the delete mark acts on.
        f.answer("ideal-new-org/api/topic/commentList", "[{\"id\":\"c1\",\"topicId\":\"t1\",\"content\":\"建议增加早餐品种\","
                + "\"createTime\":\"2026-12-13 08:00\",\"userId\":\"u2\",\"userName\":\"李四\",\"likeNum\":2,\"isMyComment\":false,\"children\":[]},"
                + "{\"id\":\"c2\",\"topicId\":\"t1\",\"content\":\"午餐可以多点蔬菜\",\"createTime\":\"2026-12-14 12:00\",\"userId\":\"u1\","
                + "\"userName\":\"张三\",\"likeNum\":0,\"isMyComment\":true,\"children\":[]}]");
        f.answer("ideal-new-org/api/topic/list", "[{\"id\":\"t1\",\"name\":\"食堂改进建议\",\"createUserName\":\"周九\","
                + "\"orgName\":\"一号单位\",\"desc\":\"大家说说想法\",\"createTime\":\"2026-12-12 12:00\",\"likeNum\":5,\"commentNum\":2}]");

        // Opening the list sends its request with type 0.
        Activity list = f.open(f.route("/affair/activity_topic_discussion"));
        assertEquals("0", f.sent("api/topic/list").get(0).param("type"));
        assertTrue(AffairFixture.shown(list), AffairFixture.shown(list).contains("食堂改进建议"));
        AffairFixture.click(list, "食堂改进建议");
        // The detail screen is the activity started by tapping the row, taken from the list
        // screen.
        Activity screen = AppStart.follow(list);
        // Waiting for the comment list puts the comments on screen before the texts are read.
        f.untilSent("api/topic/commentList");
        assertEquals("t1", f.sent("api/topic/topicInfo").get(0).param("topicId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("主题讨论"));
        // The header joins launchOrg and launchUserName with a hyphen.
        assertTrue(shown, shown.contains("一号单位-周九"));
        assertTrue(shown, shown.contains("食堂改进建议"));
        assertTrue(shown, shown.contains("大家说说想法"));
        // each comment under its writer's name and time
        assertTrue(shown, shown.contains("李四(示例平台)|2026-12-13 08:00|建议增加早餐品种"));
        assertTrue(shown, shown.contains("张三(示例平台)|2026-12-14 12:00|午餐可以多点蔬菜"));

        screen.findViewById(R.id.rl_commit).performClick();
        // The comment box is a dialog, so its field and send button are found in the latest shown
        // dialog rather than in the screen.
        android.app.Dialog comment = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) comment.findViewById(R.id.et_commit_content)).setText("建议增加早餐品种");
        comment.findViewById(R.id.bt_send).performClick();
        f.untilSent("api/topic/comment");
        assertEquals("建议增加早餐品种", f.sent("api/topic/comment").get(0).param("content"));
        assertEquals("t1", f.sent("api/topic/comment").get(0).param("topicId"));
        // Sending the comment leads to a second topicInfo request, which is awaited before the
        // like.
        AffairFixture.until(() -> f.sent("api/topic/topicInfo").size() == 2);

        screen.findViewById(R.id.rl_like).performClick();
        f.untilSent("api/topic/likeTopic");
        StubServer.Request like = f.sent("api/topic/likeTopic").get(0);
        assertEquals("t1", like.param("topicId"));
        assertEquals("1", like.param("status"));
        AffairFixture.until(() -> f.sent("api/topic/topicInfo").size() == 3);
        // Asserted again after the wait, so a fourth topicInfo request by this point would fail
        // the test.
        assertEquals(3, f.sent("api/topic/topicInfo").size());

        // the delete mark shows on one's own comment only, and deletes it once confirmed
        com.selmeria.entry.UserTaps.tap(screen, "@drawable/ic_delete_red");
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/topic/deleteComment");
        // The id sent is c2's, the only comment marked as the user's own.
        assertEquals("c2", f.sent("api/topic/deleteComment").get(0).param("commentId"));
    }
}
