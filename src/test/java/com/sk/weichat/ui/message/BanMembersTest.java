package com.sk.weichat.ui.message;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.R;
import com.sk.weichat.ui.message.multi.MessageControlActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 170: ban and unban a member and the whole room. From message control the owner taps 禁言,
 * which opens the ban list (/chat/ban_room_member), bans 李华 and lifts it again, then bans the
 * whole room.
 */
@RunWith(RobolectricTestRunner.class)
public class BanMembersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        if (f != null) f.stop();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private static void tap(SwitchCompat sw) {
        sw.setPressed(true);
        sw.performClick();
        sw.setPressed(false);
    }

    @Test
    public void banAndUnbanAMemberThenTheWholeRoom() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        f.answer("im/room/get", GroupFixture.room(0, ""));

        // as EntryApplication does in the app's main process (which Robolectric's is not taken for)
        ARouter.init(RuntimeEnvironment.getApplication());
        AppStart.registerRoutes();
        ARouter.getInstance().build("/chat/message_control")
                .withString("roomId", GroupFixture.ROOM_ID).withString("userId", GroupFixture.ME)
                .navigation(RuntimeEnvironment.getApplication());
        Activity control = AppStart.follow(null);
        assertTrue(control instanceof MessageControlActivity);
        AppStart.idle(800);
        UserTaps.tap(control, "禁言");
        Activity ban = AppStart.follow(control);
        assertTrue(String.valueOf(ban), ban instanceof BanRoomMemberActivity);
        AppStart.idle(1000);

        RecyclerView list = ban.findViewById(R.id.recycler_view_member);
        // row 0 is the "全部" header; the members follow in the order the server gave them
        View li = null;
        for (int i = 1; i < 4; i++) {
            View r = row(list, i);
            if ("李华".contentEquals(((android.widget.TextView) r.findViewById(R.id.tv_name)).getText())) li = r;
        }
        SwitchCompat liSwitch = li.findViewById(R.id.sb_banned);
        assertEquals(View.VISIBLE, liSwitch.getVisibility());
        tap(liSwitch);
        AppStart.idle(800);
        StubServer.Request banLi = f.sent("im/room/member/update").get(0);
        assertEquals("10002", banLi.param("userId"));
        assertEquals("9999999999", banLi.param("talkTime"));
        assertEquals("禁言成功", ShadowToast.getTextOfLatestToast());

        tap(liSwitch);
        AppStart.idle(800);
        StubServer.Request liftLi = f.sent("im/room/member/update").get(1);
        assertEquals("0", liftLi.param("talkTime"));
        assertEquals("取消禁言成功", ShadowToast.getTextOfLatestToast());

        f.answer("im/room/get", GroupFixture.room(9999999999L, ""));
        tap(row(list, 0).findViewById(R.id.sb_banned));
        AppStart.idle(1000);
        StubServer.Request all = f.sent("im/room/update").get(0);
        assertEquals(GroupFixture.ROOM_ID, all.param("roomId"));
        assertEquals("9999999999", all.param("talkTime"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        SwitchCompat liAfter = row(list, 2).findViewById(R.id.sb_banned);
        assertTrue(liAfter.isChecked());
    }
}
