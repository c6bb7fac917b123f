/*
 * Starts from a bare AppCompatActivity acting as the workbench and hands it the tile code, then
 * follows into the group list, checks the rows and the add button, and taps a group. Three canned
 * replies cover the group list, the folder list and the detail. The chat intent is read from the
 * started-activity queue rather than launched.
 */
package com.selmeria.entry.charmber.interest.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.common.AppCodeUtils;
import com.sk.weichat.ui.message.MucChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interest-group tile (app_0033) opens "我的小组" with my groups (name, members,
 * description); with the create permission the add button shows; tapping a group asks its detail
 * and opens the group's chat room.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseMyInterestGroupsTest {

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
    public void myGroupsAreListedAndOpenTheirChat() throws Exception {
        f.answer("ideal-new-org/api/interestGroup/list", "[{\"coverUrl\":\"\",\"creator\":true,\"groupName\":\"摄影小组\","
                + "\"groupDesc\":\"周末外拍\",\"groupType\":\"文体\",\"id\":\"g1\",\"level\":1,\"memberNumber\":5,\"unReadAtMsgs\":0}]");
        // The tile's screen also asks for the journal folder list, with the moduleType 3 checked
        // below.
        f.answer("ideal-new-journal/api/journal/folder/list", "[{\"formId\":\"auth9067\",\"name\":\"小组\"}]");
        f.answer("ideal-new-org/api/interestGroup/detail", "{\"audit\":0,\"canExitMemberUserIds\":[],\"coverUrl\":\"\","
                + "\"createTime\":\"2026-11-01\",\"creator\":true,\"groupDesc\":\"周末外拍\",\"groupMember\":[],\"groupTypeName\":\"文体\","
                + "\"hot\":3,\"id\":\"g1\",\"level\":1,\"name\":\"摄影小组\",\"roomId\":\"room-1\",\"roomJid\":\"jid-room-1\"}");

        // A plain host activity is enough for transAppCodeToDo, which starts the tile's screen
        // from it.
        AppCompatActivity workbench = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppCodeUtils.INSTANCE.transAppCodeToDo(workbench, "app_0033");
        Activity groups = AppStart.follow(workbench);
        f.waitFor("api/interestGroup/list");

        assertEquals(InterestMainActivity.class, groups.getClass());
        // Opening a tile also logs it to saveUserLog under its applicationCode.
        assertEquals("app_0033", f.sent("api/user/layoutApplication/saveUserLog").get(0).param("applicationCode"));
        assertEquals("3", f.sent("api/journal/folder/list").get(0).param("moduleType"));
        String shown = EntryFixture.shown(groups);
        for (String text : new String[]{"我的小组", "摄影小组", "5人", "周末外拍"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // a row reads the group's name, then its members and description
        assertTrue(shown, shown.contains("摄影小组|5人|周末外拍"));
        // iv_title_right in the title bar is the add button and must be visible under this test's
        // setup.
        assertEquals(View.VISIBLE, groups.findViewById(com.selmeria.frame.R.id.iv_title_right).getVisibility());

        UserTaps.tap(groups, "摄影小组");
        f.waitFor("api/interestGroup/detail");
        // The tapped row's id becomes the detail request's groupId.
        assertEquals("g1", f.sent("api/interestGroup/detail").get(0).param("groupId"));
        // getNextStartedActivity takes the intent the list started after the detail came back,
        // without running MucChatActivity.
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(MucChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by the detail's roomJid, not its roomId, and titled with the group
        // name plus a fixed suffix.
        assertEquals("jid-room-1", chat.getStringExtra("userId"));
        assertEquals("摄影小组在线聊天室", chat.getStringExtra("nickName"));
    }
}
