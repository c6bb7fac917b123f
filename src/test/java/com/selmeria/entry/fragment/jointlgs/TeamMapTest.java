package com.selmeria.entry.fragment.jointlgs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.view.View;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.TeamTab;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.gwy.R;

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
 * The team tab (团队) of the main screen shows the leader and his subordinates with the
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
    public void membersRaisedAgain() throws Exception {
        // six subordinates: two rows of members, so the panel raises
        StringBuilder six = new StringBuilder();
        for (int i = 2; i <= 7; i++) {
            six.append(i > 2 ? "," : "[").append("{\"userId\":\"u").append(i).append("\",\"userName\":\"王").append("一二三四五六七".charAt(i - 1))
                    .append("\",\"skUserId\":\"1000010").append(i).append("\",\"type\":3,\"ifAttend\":true,\"latitude\":\"30.27").append(i).append("\",\"longitude\":\"120.15\"}");
        }
        f.answer("ideal-new-attend/api/attend/home/subUserList", six + "]");
        f.answer("ideal-new-attend/api/attend/home/map", six + "]");
        Activity main = TeamTab.open(f.data);
        // raised, lowered and raised again, the members' names end above the tab bar
        for (String arrow : new String[]{"@drawable/icon_joint_normal", "@drawable/icon_joint_down", "@drawable/icon_joint_normal"}) {
            UserTaps.tap(main, arrow);
            AppStart.idle(1000);
        }
        View name = UserTaps.find(main.getWindow().getDecorView(), "王七");
        View panel = main.findViewById(R.id.jbl_container);
        int[] at = new int[2], box = new int[2];
        name.getLocationOnScreen(at);
        panel.getLocationOnScreen(box);
        assertTrue(at[1] + name.getHeight() + " > " + (box[1] + panel.getHeight()), at[1] + name.getHeight() <= box[1] + panel.getHeight());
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
