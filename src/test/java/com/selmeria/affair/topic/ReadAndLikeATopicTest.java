package com.selmeria.affair.topic;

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
 * Job 112: /affair/activity_topic_detail shows a discussion topic with its counts; the like button
 * likes it and the topic is read again.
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
    public void readThenLike() throws Exception {
        f.answer("ideal-new-org/api/topic/topicInfo", "{\"id\":\"t1\",\"name\":\"食堂改进建议\",\"bizType\":3,\"desc\":\"大家说说想法\","
                + "\"commentNum\":2,\"launchOrg\":\"一号单位\",\"launchUserName\":\"周九\",\"createTime\":\"2026-12-12 12:00\","
                + "\"likeNums\":5,\"isLike\":0,\"isMyTopic\":false,\"readUserList\":[],\"unReadUserList\":[],\"ifManager\":false,"
                + "\"launchUserId\":\"u9\",\"launchPostId\":\"p9\",\"roomId\":\"r1\",\"rangeType\":0,\"rangeDepartmentIds\":[],"
                + "\"rangePostIds\":[],\"openComment\":true,\"openDownload\":true}");
        f.answer("ideal-new-org/api/topic/commentList", "[]");

        Activity screen = f.open(f.route("/affair/activity_topic_detail").withString("topicId", "t1"));
        assertEquals("t1", f.sent("api/topic/topicInfo").get(0).param("topicId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("主题讨论"));
        assertTrue(shown, shown.contains("一号单位-周九"));
        assertTrue(shown, shown.contains("食堂改进建议"));
        assertTrue(shown, shown.contains("大家说说想法"));

        screen.findViewById(R.id.rl_like).performClick();
        f.untilSent("api/topic/likeTopic");
        StubServer.Request like = f.sent("api/topic/likeTopic").get(0);
        assertEquals("t1", like.param("topicId"));
        assertEquals("1", like.param("status"));
        AffairFixture.until(() -> f.sent("api/topic/topicInfo").size() == 2);
        assertEquals(2, f.sent("api/topic/topicInfo").size());
    }
}
