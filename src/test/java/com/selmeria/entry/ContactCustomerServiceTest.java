/*
 * A Robolectric test of the Mine tab's customer-service entry. The test writes the service user's
 * answer, attaches MineFragment to a bare activity and taps the entry. It then checks the floating
 * marker on the page and the popup's choices. Choosing "发送IM消息" must start ChatActivity with a
 * Friend whose id is the service user's IM id.
 */
package com.selmeria.entry;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.selmeria.entry.fragment.MineFragment;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.ui.message.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab's "联系客服" asks who the customer service is and offers to message or call
 * them; "发送IM消息" opens the chat with that person.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactCustomerServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        // The signed-in IM id is set before the fragment is built, because the chat path needs a
        // current IM user.
        MyApplication.getInstance().setIMUserID("10000101");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void customerServiceIsOfferedAndItsChatOpens() throws Exception {
        // The answer carries two ids; the chat later must use skUserId 10000999, not userId u999.
        f.answer("ideal-new-org/api/customerServiceSet/getCustomerServiceUser", "{\"skUserId\":\"10000999\",\"userName\":\"客服小王\",\"userId\":\"u999\"}");
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow();

        main.findViewById(R.id.tv_customer_service).performClick();
        f.waitFor("api/customerServiceSet/getCustomerServiceUser");
        // the float over the screen reads 客服 on its disc and closes by a cross
        View page = main.findViewById(android.R.id.content);
        // The float is found by its label and by its close icon's drawable name, so both must be
        // present in the content view.
        assertTrue(UserTaps.find(page, "客服") != null && UserTaps.find(page, "@drawable/icon_close") != null);

        // The choices come up as a PopupWindow rather than a Dialog, so they are looked up through
        // the application shadow.
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View menu = choices.getContentView();
        assertTrue(UserTaps.find(menu, "请选择联系方式") != null);
        assertTrue(UserTaps.find(menu, "拨打IM电话") != null);
        UserTaps.tap(menu, "发送IM消息");
        // The tap's activity start is posted, so the looper is run 300 ms before reading the next
        // started intent.
        AppStart.idle(300);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The Friend travels as a Serializable extra under "friend"; a cast failure here means a
        // different type was put in.
        Friend friend = (Friend) chat.getSerializableExtra("friend");
        assertEquals("10000999", friend.getUserId());
    }
}
