package com.selmeria.affair.living;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 110: the tile app_0034 opens /affair/activity_live_room, which lists the rooms live now; its
 * history button opens the history list, whose row with a recording opens the recording with its
 * ratings.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveRoomsTest {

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
    public void currentRoomsHistoryAndARecording() throws Exception {
        f.answer("ideal-new-rtc/api/rtc/getCurrentList", "[{\"name\":\"安全生产讲座\",\"topic\":\"冬季防火\",\"hostPostName\":\"安全员\","
                + "\"hostUserName\":\"王五\",\"liveTime\":\"2026-12-16 10:00\",\"viewPeopleSize\":12,\"liveStatus\":1,\"liveMode\":1}]");

        Activity rooms = f.open(f.route("/affair/activity_live_room"));
        assertEquals(1, f.sent("api/rtc/getCurrentList").size());
        String shown = AffairFixture.shown(rooms);
        assertTrue(shown, shown.contains("安全生产讲座"));
        assertTrue(shown, shown.contains("冬季防火"));
        assertTrue(shown, shown.contains("安全员-王五"));

        f.answer("ideal-new-rtc/api/rtc/getHistoryPageList", "{\"records\":[{\"roomId\":5,\"name\":\"消防演练回放\","
                + "\"topic\":\"灭火器使用\",\"hostPostName\":\"安全员\",\"hostUserName\":\"王五\",\"liveMode\":1,"
                + "\"recordFileUrl\":\"http://127.0.0.1:8098/files/fire.mp4\"}]}");
        f.answer("ideal-new-rtc/api/rtc/getGradeList", "{\"list\":[{\"userName\":\"钱七\",\"grade\":5,"
                + "\"content\":\"讲得清楚\",\"yearMonthDay\":\"2026-12-14\"}]}");
        rooms.findViewById(com.selmeria.common.R.id.title_view_right_sec_image).performClick();
        Activity history = AppStart.follow(rooms);
        assertTrue(String.valueOf(history), history instanceof LivingHistoryActivity);
        f.untilSent("api/rtc/getHistoryPageList");
        assertEquals(1, f.sent("api/rtc/getHistoryPageList").size());
        assertTrue(AffairFixture.shown(history), AffairFixture.shown(history).contains("消防演练回放"));

        Thread.sleep(600);
        AffairFixture.click(history, "消防演练回放");
        Activity record = AppStart.follow(history);
        f.untilSent("api/rtc/getGradeList");
        assertEquals("5", f.sent("api/rtc/getGradeList").get(0).param("roomId"));
        String recording = AffairFixture.shown(record);
        assertTrue(recording, recording.contains("直播标题：消防演练回放"));
        assertTrue(recording, recording.contains("安全员-王五"));
        assertTrue(recording, recording.contains("评价(1)"));
    }
}
