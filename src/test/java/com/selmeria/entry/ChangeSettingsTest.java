/*
 * Robolectric tests of the settings screen reached from the Mine tab. setUp builds an EntryFixture
 * on a temporary folder and puts an IM user with session token "im-t" into CoreManager, which is
 * the token the switch request is expected to carry. One test reaches the settings through the
 * fragment's button, checks what is shown, turns the sound on, then checks the request, toast and
 * stored preference. The other has the server refuse and checks that switch and preference stay
 * off. tearDown stops the server so the next test can bind the port again.
 */
package com.selmeria.entry;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmeria.entry.fragment.MineFragment;
import com.selmeria.entry.gwy.R;
import com.selmeria.helper.PreferHelper;
import com.sk.weichat.bean.User;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.ui.base.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Mine tab's "设置" opens the settings with the masked phone number and the switches;
 * turning on the message sound tells the IM server (isAppMute 0), says so and keeps the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeSettingsTest {

    /**
     * A fresh folder per test, so answers written by one test are never served to another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        User im = new User();
        im.setUserId("10000101");
        im.setNickName("张三");
        UserStatus session = new UserStatus();
        session.accessToken = "im-t";
        // The request's access_token is taken from this session, which is why the first test
        // expects "im-t".
        CoreManager.getInstance(RuntimeEnvironment.getApplication()).setSelf(im, session);
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void turningOnTheMessageSoundIsSentAndKept() throws Exception {
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its tv_setting view exists for the click on
        // the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow();
        main.findViewById(R.id.tv_setting).performClick();
        Activity settings = AppStart.follow(main);

        assertEquals(SettingActivity.class, settings.getClass());
        String shown = EntryFixture.shown(settings);
        // "138****0001" is the fixture's saved phone 13800000001 with its middle four digits
        // masked.
        for (String text : new String[]{"设置", "新消息提示音", "138****0001", "修改密码", "关于", "退出登录"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        settings.findViewById(R.id.sb_auto_speech).performClick();
        // waitFor polls up to 100 times at 50 ms for the request, then idles 500 ms more so the
        // answer's toast and preference write have happened before the checks.
        f.waitFor("user/setAppMute");

        StubServer.Request sent = f.sent("user/setAppMute").get(0);
        assertEquals("0", sent.param("isAppMute"));
        assertEquals("im-t", sent.param("access_token"));
        assertEquals("开启提示音成功", ShadowToast.getTextOfLatestToast());
        // The stored preference is read with default false, so true here can only come from the
        // successful switch.
        assertEquals(true, PreferHelper.getInfo(settings, "ideal_link", "auto_speech", false));
    }

    @Test
    public void aRefusedMessageSoundSwitchTurnsBack() throws Exception {
        // resultCode 0 with a message is the refusal; it is written under "im/" because the IM
        // requests go there.
        f.answer("im/user/setAppMute", "{\"resultCode\":0,\"resultMsg\":\"失败\"}");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton sound = settings.findViewById(R.id.sb_auto_speech);
        sound.performClick();
        f.waitFor("user/setAppMute");

        assertEquals("开启提示音失败", ShadowToast.getTextOfLatestToast());
        // After the refusal the click's change is undone, so the switch ends unchecked and nothing
        // true is stored.
        assertFalse(sound.isChecked());
        assertEquals(false, PreferHelper.getInfo(settings, "ideal_link", "auto_speech", false));
    }
}
