/*
 * Sends JPush broadcasts to the application and checks what the app starts or posts. Setup stores
 * a signed-in login that carries an IM account, and answers the resource-map and config requests.
 * Two tests tap a notification. A meeting push must reach NotificationProxyActivity, which starts
 * MainActivity with the push title after one resource-map request. A chat push, with an IM login
 * and a friend stored, must eventually start ChatActivity for that friend. Two more tests send a
 * custom message while no activity counts as started, and check the system notification's title,
 * text and target.
 */
package com.selmeria.entry.receiver.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.MainActivity;

import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.LoginRegisterResult;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.LoginHelper;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.message.ChatActivity;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push reaches the app's JPush receiver (registered in the manifest). A tapped notification opens
 * NotificationProxyActivity, which takes the signed-in user to the main screen; an instruction message that
 * arrives while the app is in the background becomes a system notification that opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFromPushTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;
    private Application app;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        f.answer("ideal-new-user/api/user/map/resource", "\"1\"");
        f.answer("config", "{\"apiUrl\":\"http://127.0.0.1:8098/im/\",\"xmppHost\":\"127.0.0.1\",\"androidDisable\":\"\"}");
        app = RuntimeEnvironment.getApplication();
        // Signed in with the IM account as a login leaves it.
        LoginInfoBean.saveInfo(app, "{\"accessToken\":\"token-abc\",\"userId\":\"u1\",\"phoneId\":\"13800000001\","
                + "\"userInfo\":{\"userId\":\"u1\",\"skUserId\":\"10000101\",\"password\":\"p\",\"skAccessToken\":\"im-t\"}}");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void tappedNotificationOpensTheMainScreen() throws Exception {
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"type\":3,\"title\":\"会议通知\",\"content\":\"下午三点开会\",\"bizId\":\"m1\",\"skUserId\":\"10000101\"}"));
        // Gives the receiver time to handle the broadcast and start the proxy before follow(null)
        // looks for it.
        AppStart.idle(200);

        Activity proxy = AppStart.follow(null);
        assertEquals(NotificationProxyActivity.class, proxy.getClass());
        // The proxy's next started activity is read only after the config request has been made.
        f.waitFor("config");
        Intent main = shadowOf(proxy).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("会议通知", main.getStringExtra("title"));
        // Exactly one resource-map request is expected for a single tap.
        assertEquals(1, f.sent("api/user/map/resource").size());
    }

    @Test
    public void tappedChatPushOpensTheChat() throws Exception {
        // The IM login as IMsdkMain.login stores it, and a chat with Bob.
        MyApplication.getInstance().onCreate(app);
        // An IM login result with code 1, stored through LoginHelper, so the chat push finds a
        // signed-in IM user as owner of the friend below.
        LoginRegisterResult data = new LoginRegisterResult();
        data.setUserId("10000101");
        data.setNickName("Alice");
        data.setAccess_token("im-t");
        ObjectResult<LoginRegisterResult> login = new ObjectResult<>();
        login.setResultCode(1);
        login.setData(data);
        LoginHelper.setLoginUser(app, CoreManager.getInstance(app), "13800000001", "p", login);
        Friend bob = new Friend();
        bob.setOwnerId("10000101");
        bob.setUserId("10000102");
        bob.setNickName("Bob");
        FriendDao.getInstance().createOrUpdateFriend(bob);

        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"type\":9,\"title\":\"Bob\",\"content\":\"你好\",\"bizId\":\"10000102\",\"skUserId\":\"10000101\"}"));
        AppStart.idle(200);
        Activity proxy = AppStart.follow(null);
        Intent chat = null;
        // Polls up to 100 times with 50 ms idles, roughly 5 seconds. Each round drains every
        // started intent and keeps the first ChatActivity one, skipping others such as the main
        // screen.
        for (int i = 0; i < 100 && chat == null; i++) {
            AppStart.idle(50);
            for (Intent next; chat == null && (next = shadowOf(proxy).getNextStartedActivity()) != null; ) {
                if (ChatActivity.class.getName().equals(next.getComponent().getClassName())) chat = next;
            }
        }
        assertNotNull(chat);
        // The friend extra must be the stored friend whose user id matches the push's bizId.
        assertEquals("10000102", ((Friend) chat.getSerializableExtra(ChatActivity.FRIEND)).getUserId());
    }

    @Test
    public void instructionInTheBackgroundBecomesANotification() throws Exception {
        // Activities that earlier tests of this run left started would count as the app in the foreground.
        Field started = BaseApplication.class.getDeclaredField("startedCount");
        // The field is static, so setInt takes null as the target. Zero started activities makes
        // the app count as in the background.
        started.setAccessible(true);
        started.setInt(null, 0);
        Intent message = push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":6,\"showDetail\":0,\"bizId\":\"c1\"}");
        // Title and text come as JPush extras here. The extras JSON carries no title.
        message.putExtra(JPushInterface.EXTRA_TITLE, "新指令");
        message.putExtra(JPushInterface.EXTRA_MESSAGE, "请于九点到岗");
        app.sendBroadcast(message);
        AppStart.idle(200);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification(0) reads the notification posted with id 0.
        Notification shown = shadowOf(manager).getNotification(0);
        assertNotNull(shown);
        assertEquals("新指令", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请于九点到岗", shown.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntents()[0] is the intent the notification's pending intent would start.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntents()[0];
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void instructionWithoutATitleTakesTheTitleOfItsExtras() throws Exception {
        // The same background reset as in the previous test, since test order within the class is
        // not fixed.
        Field started = BaseApplication.class.getDeclaredField("startedCount");
        started.setAccessible(true);
        started.setInt(null, 0);
        // No EXTRA_TITLE is set, so the title inside the extras JSON must become the notification
        // title.
        Intent message = push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":6,\"showDetail\":0,\"bizId\":\"c1\",\"title\":\"新指令\"}");
        message.putExtra(JPushInterface.EXTRA_MESSAGE, "请于九点到岗");
        app.sendBroadcast(message);
        AppStart.idle(200);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(0);
        assertNotNull(shown);
        assertEquals("新指令", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请于九点到岗", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    /** The broadcast the push service sends to the app: action, the app's package as category, the extras JSON. */
    private Intent push(String action, String extras) {
        // Category and package are both the app's own package. The extras JSON goes under
        // EXTRA_EXTRA, the extra the tests' payloads use.
        Intent intent = new Intent(action);
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        return intent;
    }
}
