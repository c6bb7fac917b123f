package com.syderen.contacts.activity;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.ui.message.ChatActivity;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A person's profile (/gwycontacts/activity_contact_profile, opened with the IM user id)
 * shows the name, phone and signature the server holds; the bar's eye hides the 法定代表人 section; its
 * 发消息 opens the chat titled with the name.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPersonProfileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
        // 发消息 leaves 个人信息 as the next title bar's back text in a static the later tests share
        com.selmeria.common.config.BaseConfig.preTitle = null;
    }

    @Test
    public void viewProfile() throws Exception {
        f.answer("ideal-new-org/api/group/member/newInfo", "{\"name\":\"李华\",\"phoneId\":\"13800000003\",\"autograph\":\"踏实做事\","
                + "\"skUserId\":\"10003\",\"userId\":\"u3\",\"sex\":1,\"emoji\":\"\",\"portraitUrl\":\"\",\"businessCardBackground\":\"\","
                + "\"isContacts\":true,\"jobStatus\":true,\"msgTop\":false,\"personnelType\":1,"
                + "\"legalOrgList\":[{\"orgId\":\"o1\",\"orgName\":\"区行政审批局\",\"orgShortName\":\"审批局\"}]}");

        ARouter.getInstance().build("/gwycontacts/activity_contact_profile").withString("user_id", "10003")
                .navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        assertTrue(screen instanceof ContactProfileActivity);
        f.settle();

        String query = f.sent("api/group/member/newInfo").get(0).query;
        assertTrue(query, query.contains("skUserId=10003"));
        assertEquals("李华", ((TextView) screen.findViewById(R.id.tv_contact_name2)).getText().toString());

        // the title bar with 返回 stands above the name, the number reads beside its label 电话
        android.view.View decor = OfficeFixture.laidOut(screen).getWindow().getDecorView();
        int[] back = new int[2], name = new int[2], label = new int[2], phone = new int[2];
        UserTaps.find(decor, "返回").getLocationInWindow(back);
        UserTaps.find(decor, "李华").getLocationInWindow(name);
        UserTaps.find(decor, "电话").getLocationInWindow(label);
        UserTaps.find(decor, "13800000003").getLocationInWindow(phone);
        assertTrue(back[1] < name[1] && label[1] == phone[1] && label[0] < phone[0]);

        // the bar's eye hides the 法定代表人 section and then tells so by another picture
        assertTrue(UserTaps.find(decor, "法定代表人") != null);
        UserTaps.tap(screen, "@mipmap/icon_contact_see");
        assertTrue(UserTaps.find(decor, "法定代表人") == null && UserTaps.find(decor, "@mipmap/icon_contact_hide") != null);
        assertFalse(java.util.Arrays.equals(pixels(screen, R.mipmap.icon_contact_see), pixels(screen, R.mipmap.icon_contact_hide)));

        // 发消息 opens the chat with 李华, titled with the name
        UserTaps.tap(screen, "发消息");
        Activity chat = f.follow(screen);
        assertTrue(chat instanceof ChatActivity);
        assertEquals("李华", ((TextView) chat.findViewById(com.sk.weichat.R.id.tv_title_center)).getText().toString());
    }

    private static int[] pixels(Activity screen, int picture) throws Exception {
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(screen.getResources().openRawResource(picture));
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }
}
