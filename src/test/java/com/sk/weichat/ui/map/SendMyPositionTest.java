package com.sk.weichat.ui.map;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.GroupFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The place picker of a chat: the IM module, started as the app starts it, takes the
 * position the app's location helper reports; a chat's ＋ → 位置 shows that position to send.
 */
@RunWith(RobolectricTestRunner.class)
public class SendMyPositionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @Before
    public void setUp() throws Exception {
        System.setProperty("stub.location", "30.52,114.31,武汉市洪山区珞喻路1号");
        // Each test is a fresh start of the app: the location helper of an earlier test holds a
        // client bound to that test's application.
        java.lang.reflect.Field helper = com.selmeria.common.utils.LocationHelper.class.getDeclaredField("mInstance");
        helper.setAccessible(true);
        helper.set(null, null);
        f = new GroupFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.location");
        f.stop();
    }

    @Test
    public void thePickerShowsThePosition() throws Exception {
        AppStart.idle(500);
        Friend friend = new Friend();
        friend.setOwnerId(GroupFixture.ME);
        friend.setUserId("10002");
        friend.setNickName("李华");
        friend.setStatus(2);
        FriendDao.getInstance().createOrUpdateFriend(friend);
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatActivity.start(list, friend);
        Activity chat = AppStart.follow(list);

        UserTaps.tap(chat, "＋");
        UserTaps.tap(chat, "位置");
        Activity picker = AppStart.follow(chat);
        assertTrue(String.valueOf(picker), picker instanceof MapPickerActivity);
        String shown = EntryFixture.shown(picker);
        assertTrue(shown, shown.contains("当前位置：30.520000, 114.310000"));
    }
}
