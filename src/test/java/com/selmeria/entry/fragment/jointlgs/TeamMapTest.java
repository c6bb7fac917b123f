package com.selmeria.entry.fragment.jointlgs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.view.View;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.TeamTab;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 22: the team tab (团队) of the main screen shows the leader and his subordinates with the
 * page's entries; tapping a subordinate asks for his detail and shows his day, his mood and the actions on him.
 * In my own detail my mood opens the mood dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamMapTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void membersAndAMembersDetail() throws Exception {
        Activity main = TeamTab.open(f.data);
        assertTrue(f.sent("api/attend/home/subUserList").size() >= 1);
        assertTrue(f.sent("api/attend/home/map").size() >= 1);
        String shown = EntryFixture.shown(main);
        for (String text : new String[]{"查看统计", "查看其他同事", "张三", "李四", "王五"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // No member is chosen yet: no detail is asked for and none shows.
        assertTrue(f.sent("api/attend/home/userDetailForAPP").isEmpty());
        assertFalse(shown, shown.contains("周边的人"));

        TeamTab.member(main, "李四");
        StubServer.Request detail = f.sent("api/attend/home/userDetailForAPP").get(0);
        assertEquals("u2", detail.param("userId"));
        assertEquals("3", detail.param("type"));
        shown = EntryFixture.shown(main);
        for (String text : new String[]{"88分", "环城北路18号", "进行中 丨 打卡模式 丨 08:30~17:30", "轨迹", "周边的人", "查看考勤",
                "派班", "指令", "任务", "评分"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // With no mood of his own set, the detail shows the mood 开心 beside his name.
        assertNotNull(UserTaps.find(main.getWindow().getDecorView(), "@drawable/gwkaixin"));
    }

    @Test
    public void myMoodDialog() throws Exception {
        f.answer("ideal-new-attend/api/attend/home/userDetailForAPP", "{\"userId\":\"u1\",\"userName\":\"张三\",\"departmentId\":\"d1\"}");
        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "张三");
        // my own mood opens the mood dialog: its moods on a panel over the tab, no opaque page
        // filling the window
        UserTaps.tap(main, "@drawable/gwkaixin");
        AppStart.idle(500);
        Dialog moods = ShadowDialog.getLatestDialog();
        assertTrue(moods != null && moods.isShowing());
        View decor = moods.getWindow().getDecorView();
        assertNotNull(UserTaps.find(decor, "开心"));
        for (View v = UserTaps.find(decor, "开心"); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            boolean opaque = v.getBackground() != null && v.getBackground().getOpacity() == PixelFormat.OPAQUE;
            assertFalse(v + " fills the window", opaque && v.getHeight() >= decor.getHeight());
        }
    }
}
