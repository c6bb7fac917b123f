package com.selmeria.affair.living;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.fragment.schedulenew.SimScheduleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 110: the workbench, with the stand-in server's corner marks (stubs/server/data), shows the
 * tile app_0034 with its count of live rooms; the tile opens /affair/activity_live_room, which
 * lists the rooms live now; its
 * history button opens the history list, searched by what is typed in its field hinted 搜索, whose
 * row with a recording opens the recording with its ratings.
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

        // the stand-in server's data under the test's answers
        Files.write(new File(f.data, "_base").toPath(), new File("stubs/server/data").getCanonicalPath().getBytes("UTF-8"));
        f.answer("ideal-new-user/api/user/layoutApplication/getUserApplication", "{\"myApplicationList\":[{\"applicationCode\":\"app_0034\","
                + "\"applicationId\":34,\"applicationName\":\"直播间\",\"applicationTypeId\":1,\"applicationTypeIndex\":0,"
                + "\"applicationTypeName\":\"办公\",\"applicationUrl\":\"\",\"hidden\":false}]}");
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SimScheduleFragment.newInstance(main)).commitNow();
        f.untilSent("api/user/layoutApplication/getUserApplication");
        String workbench = AffairFixture.shown(main);
        assertTrue(workbench, workbench.contains("1|直播间"));
        UserTaps.tap(main, "直播间");
        Activity rooms = AppStart.follow(main);
        AppStart.idle(2000);
        assertEquals(1, f.sent("api/rtc/getCurrentList").size());
        String shown = AffairFixture.shown(rooms);
        assertTrue(shown, shown.contains("安全生产讲座"));
        assertTrue(shown, shown.contains("冬季防火"));
        assertTrue(shown, shown.contains("安全员-王五"));
        assertTrue(belowTheBar(rooms, "安全生产讲座"));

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
        assertTrue(belowTheBar(history, "消防演练回放"));
        AffairFixture.typeInto(history, "搜索", "消防");
        AffairFixture.until(() -> f.sent("api/rtc/getHistoryPageList").size() == 2);
        assertEquals("消防", f.sent("api/rtc/getHistoryPageList").get(1).param("searchKey"));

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

    /** Whether the view showing the text stands below the screen's title bar, where nothing covers it. */
    static boolean belowTheBar(Activity screen, String text) {
        int[] bar = new int[2], shown = new int[2];
        View title = screen.findViewById(com.selmeria.common.R.id.title_view);
        title.getLocationInWindow(bar);
        UserTaps.find(screen.getWindow().getDecorView(), text).getLocationInWindow(shown);
        return shown[1] >= bar[1] + title.getHeight();
    }
}
