/*
 * Drives two routed attendance-scoring screens under Robolectric against a stub server. Each test
 * gives the fixture canned replies, opens a route, and then checks the requests the screen sent
 * and the text it shows. The first test follows the main path: posts and periods load, the slider
 * and opinion are set, and the save request and its toast are checked before the separate score
 * screen is opened. The second test switches to a post with no periods and checks that submitting
 * is refused. A fresh fixture on a temporary data folder is built before every test and stopped
 * after it.
 */
package com.selmeria.entry.evaluate;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.gwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old evaluation screen (/joint/attend/evaluate, no caller in the app, opened by its
 * route with the person) scores a subordinate's attendance: it loads the person's posts and the
 * post's periods, the slider sets the score, and "提交" sends it with the opinion. The attendance
 * score screen (/joint/attend/score, no caller either) shows its own bar alone.
 */
@RunWith(RobolectricTestRunner.class)
public class OldEvaluationScreensTest {

    /**
     * Gives each test its own folder, removed by JUnit afterwards, so data written in one test is
     * not seen by the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        // Built anew per test, so the replies and recorded requests checked below belong to this
        // test alone.
        f = new EntryFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        // Stops the fixture at the end of each test, whether the test passed or failed.
        f.stop();
    }

    @Test
    public void attendanceIsScored() throws Exception {
        // One post with default 100, highest 150 and lowest 0. These three numbers come back below
        // in the 100分 label and the slider hint.
        f.answer("ideal-new-attend/api/attend/gradeNew/subUserPostList", "[{\"defaultScore\":100,\"highestScore\":150,"
                + "\"lowestScore\":0,\"orgId\":\"org-1\",\"postId\":\"post-9\",\"postName\":\"巡查岗\",\"departmentName\":\"综合部\","
                + "\"orgShortName\":\"一号单位\"}]");
        // A single unscored period, s-41. It is the scheduleId the save request must carry.
        f.answer("ideal-new-attend/api/attend/gradeNew/postScheduleList", "[{\"attendDate\":\"2026-12-14\",\"startTime\":\"08:00\","
                + "\"endTime\":\"17:00\",\"ifScore\":false,\"scheduleId\":\"s-41\",\"score\":0,\"type\":1}]");

        // The subUserId extra is what the post request must carry; name is what the header must
        // show.
        Activity screen = f.open(f.route("/joint/attend/evaluate").withString("subUserId", "u2").withString("name", "李四"));

        assertEquals("u2", f.sent("gradeNew/subUserPostList").get(0).param("subUserId"));
        // both pages load at once, each with its own scoreType; their requests come in either order
        Map<String, StubServer.Request> periods = new HashMap<>();
        for (StubServer.Request r : f.sent("gradeNew/postScheduleList")) periods.put(r.param("scoreType"), r);
        // The key set's string is the failure message, so a missing or extra scoreType shows in
        // the report.
        assertEquals(periods.keySet().toString(), new HashSet<>(Arrays.asList("1", "2")), periods.keySet());
        // Only the type 1 request is checked for the post id; the type 2 request is only required
        // to exist.
        assertEquals("post-9", periods.get("1").param("postId"));
        String shown = EntryFixture.shown(screen);
        // The period line joins attendDate with startTime~endTime from the reply: 2026-12-14 plus
        // 08:00~17:00 gives 2026-12-14 08:00~17:00.
        for (String text : new String[]{"考评", "考勤评价", "绩效评价", "李四", "巡查岗", "2026-12-14 08:00~17:00", "100分",
                "滑动评分，默认100分，最高150分,最低0分"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        ((SeekBar) screen.findViewById(R.id.sb_score)).setProgress(120);
        ((EditText) screen.findViewById(R.id.et_score_opinion)).setText("巡查认真");
        // Lets the slider and text changes settle before the tap.
        AppStart.idle(1000);
        UserTaps.tap(screen, "提交");
        // The save may be sent after the tap returns, so the test waits for it before reading it.
        f.waitFor("gradeNew/saveScore");

        StubServer.Request saved = f.sent("gradeNew/saveScore").get(0);
        assertEquals("post-9", saved.param("postId"));
        assertEquals("u2", saved.param("subUserId"));
        // The progress of 120 set on the slider is expected back verbatim as the score.
        assertEquals("120", saved.param("score"));
        // scoreType 1 matches the period request that carried post-9.
        assertEquals("1", saved.param("scoreType"));
        assertEquals("s-41", saved.param("scheduleId"));
        assertEquals("巡查认真", saved.param("reason"));
        assertEquals("评分提交成功", UserTaps.toast());

        // the attendance score screen (/joint/attend/score) shows one bar, its own: one 返回
        Activity score = f.open(f.route("/joint/attend/score").withInt("EXTRA_TYPE", 1).withString("EXTRA_USER_ID", "u2"));
        // The shown text doubles as the failure message, so a wrong screen can be told apart in
        // the report.
        assertTrue(EntryFixture.shown(score), EntryFixture.shown(score).contains("出勤评分"));
        // Counting 返回 among the texts, rather than testing contains, catches a second title bar
        // stacked over the screen's own.
        assertEquals(EntryFixture.shown(score), 1, java.util.Collections.frequency(EntryFixture.texts(score), "返回"));
    }

    @Test
    public void aPostWithNoPeriodsIsNotScoredWithTheLastPostsPeriod() throws Exception {
        // Two posts with identical bounds: post-9 first, post-10 second.
        f.answer("ideal-new-attend/api/attend/gradeNew/subUserPostList", "[{\"defaultScore\":100,\"highestScore\":150,"
                + "\"lowestScore\":0,\"orgId\":\"org-1\",\"postId\":\"post-9\",\"postName\":\"巡查岗\",\"departmentName\":\"综合部\","
                + "\"orgShortName\":\"一号单位\"},{\"defaultScore\":100,\"highestScore\":150,"
                + "\"lowestScore\":0,\"orgId\":\"org-1\",\"postId\":\"post-10\",\"postName\":\"值班岗\",\"departmentName\":\"综合部\","
                + "\"orgShortName\":\"一号单位\"}]");
        // This reply serves the first load for post-9. It is replaced before the second post is
        // picked.
        f.answer("ideal-new-attend/api/attend/gradeNew/postScheduleList", "[{\"attendDate\":\"2026-12-14\",\"startTime\":\"08:00\","
                + "\"endTime\":\"17:00\",\"ifScore\":false,\"scheduleId\":\"s-41\",\"score\":0,\"type\":1}]");

        Activity screen = f.open(f.route("/joint/attend/evaluate").withString("subUserId", "u2").withString("name", "李四"));
        // Waits for the first period request and lets the screen settle, so s-41 is in place
        // before the switch.
        f.waitFor("gradeNew/postScheduleList");
        AppStart.idle(1000);

        // the second post has no periods to score
        f.answer("ideal-new-attend/api/attend/gradeNew/postScheduleList", "[]");
        // The count taken before the pick marks where the new request lands. If the first load
        // sent two requests, asked is 2, and get(2) reads the first request after the pick.
        int asked = f.sent("gradeNew/postScheduleList").size();
        // Opening the post chooser raises a popup, which is found as the latest popup window
        // recorded for the application.
        screen.findViewById(R.id.cl_sel_attent_name).performClick();
        View posts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is measured, 1080 wide exactly and at most 1920 high, and laid out
        // by hand. This gives its rows sizes and positions for the tap helper.
        posts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        posts.layout(0, 0, posts.getMeasuredWidth(), posts.getMeasuredHeight());
        UserTaps.tap(posts, "综合部管理岗->值班岗");
        AppStart.idle(1500);
        // Picking the second post must ask for post-10's periods.
        assertEquals("post-10", f.sent("gradeNew/postScheduleList").get(asked).param("postId"));

        // Post-10's period list is empty, so the submit must not reuse s-41 from post-9.
        UserTaps.tap(screen, "提交");
        AppStart.idle(1500);
        // No save request goes out, and the toast asks for a period to be chosen.
        assertTrue(f.sent("gradeNew/saveScore").isEmpty());
        assertEquals("请选择评分时段", UserTaps.toast());
    }
}
