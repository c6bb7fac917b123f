/*
 * Checks that cards received in a chat are drawn as cards, and that tapping one opens the right
 * screen or nothing. Each test creates two fresh accounts on the local prosody server and signs
 * the app in as one of them. The other account sends an XMPP message whose body is a ChatMessage
 * built by card() and written as JSON. row() waits until the list shows the card's text and
 * returns that row; the test then taps the row's click target and inspects the next started
 * activity. Each test closes the activity, the other phone's connection and the service in
 * finally, and the first test also stops its stub server.
 */
package com.sk.weichat.ui.message;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.AppStart;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.message.multi.NoticeDetailActivity;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.xmpp.CoreService;
import com.sk.weichat.xmpp.ImSession;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.UUID;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: a card received in a chat shows as its card, and a tap on it opens the screen it names:
 * a group notice opens the notice; an assistant's task notification opens the task.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCardsTest {

    /**
     * Builds the message the other side sends, in the form the app reads from a stanza body. The
     * caller picks the type, the content and the sender and receiver ids, and the sender name is
     * always 李华. The packet id is a random UUID with its hyphens removed (32 hex characters), so
     * every card is a new message. Both the integer and the double send times are taken from the
     * current clock.
     */
    private static ChatMessage card(int type, String content, String from, String to) {
        ChatMessage m = new ChatMessage();
        m.setType(type);
        m.setContent(content);
        m.setFromUserId(from);
        m.setFromUserName("李华");
        m.setToUserId(to);
        m.setPacketId(UUID.randomUUID().toString().replace("-", ""));
        m.setTimeSend(TimeUtils.sk_time_current_time());
        m.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        return m;
    }

    /** The laid-out row of the list that shows the text in the view with this id. */
    private static View row(ListView list, int id, String text) throws Exception {
        // Polls because rows arrive asynchronously. Each poll measures and lays out the list at
        // exactly 720 by 1280 so that new rows exist as children, and the wait ends once any
        // visible text in the list contains the wanted text.
        ImSession.waitFor("the card in the list", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            return OpenChatAndSendTextTest.visibleTexts(list).contains(text);
        });
        // Searches only laid-out children and only the view with the given id, so a match
        // elsewhere in a row is not returned; the first matching row wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && t.getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Reached when the text was visible somewhere in the list but in no view with this id.
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void groupNoticeCardOpensTheNotice() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        RoomFixture room = new RoomFixture(phone, other);
        // The stub server answers the room lookup with a room holding me as 张明 and the other
        // account as 李华, and the room is stored for me before the chat opens.
        StubServer server = ImSession.server("im/room/get.json", room.roomGet(me, "张明", other, "李华"));
        CoreService service = ImSession.signIn(me, "张明", server);
        ActivityController<MucChatActivity> chat = null;
        try {
            room.storeFor(me);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MucChatActivity.class);
            intent.putExtra("userId", room.jid);
            intent.putExtra("nickName", "项目组");
            intent.putExtra("isGroupChat", true);
            // setup() takes the chat through create, start and resume, which is where it joins the
            // room.
            chat = Robolectric.buildActivity(MucChatActivity.class, intent).setup();
            MucChatActivity activity = chat.get();
            // Waits until both sessions are in the room, so the card is sent only once the app can
            // receive it.
            ImSession.waitFor("the app to enter the room", () -> room.muc.getOccupantsCount() == 2);

            Message m = room.muc.createMessage();
            // The type 1001 content carries the notice title and its id. The title is the text the
            // row is found by, and noticeId is the extra expected on the opened screen.
            m.setBody(card(1001, "{\"title\":\"周五例会改到三楼\",\"noticeId\":\"n-7\"}", other, room.jid).toJsonString());
            room.muc.sendMessage(m);

            View row = row(activity.findViewById(R.id.chat_content_view), R.id.tv_content, "周五例会改到三楼");
            // Checks the 群公告 label as well, so the row is shown to be drawn as a notice card and
            // not only to contain the title.
            assertTrue(OpenChatAndSendTextTest.visibleTexts(row).contains("群公告"));
            row.findViewById(R.id.chat_warp_view).performClick();

            // getNextStartedActivity removes the intent it returns, so this reads the start caused
            // by the tap.
            Intent notice = shadowOf(activity).getNextStartedActivity();
            assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
            assertEquals("n-7", notice.getStringExtra("noticeId"));
            assertEquals("room-1", notice.getStringExtra("roomId"));
        } finally {
            // chat stays null if setup threw, and the rest of the teardown still runs.
            if (chat != null) {
                chat.pause().stop().destroy();
            }
            phone.disconnect();
            service.onDestroy();
            server.stop();
        }
    }

    @Test
    public void taskNotificationCardOpensTheTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter is initialised and the app's routes registered because this card's tap goes
        // through a route.
        ARouter.init(app);
        AppStart.registerRoutes();
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        CoreService service = ImSession.signIn(me, "张明");
        ActivityController<ChatActivity> chat = null;
        try {
            Friend friend = new Friend();
            friend.setUserId(other);
            friend.setNickName("消息助手");
            Intent intent = new Intent(app, ChatActivity.class);
            intent.putExtra("friend", friend);
            chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
            ChatActivity activity = chat.get();

            // The outer JSON holds assistType and the msg shown in the row. bizParam is itself a
            // JSON string, hence the double escaping: parsed once, it reads
            // {"type":1,"taskId":"t-42"}, the values the task screen must receive.
            String content = "{\"assistType\":3,\"msg\":\"您有一个新任务：整理会议纪要，点击查看详情\","
                    + "\"bizParam\":\"{\\\"type\\\":1,\\\"taskId\\\":\\\"t-42\\\"}\"}";
            // Sent from the other phone's connection to my bare JID on localhost as a one-to-one
            // chat message.
            Message stanza = new Message(JidCreate.entityBareFrom(me + "@localhost"), Message.Type.chat);
            stanza.setBody(card(1010, content, other, me).toJsonString());
            phone.sendStanza(stanza);

            View row = row(activity.findViewById(R.id.chat_content_view), R.id.tv_message, "整理会议纪要");
            assertEquals("任务", ((TextView) row.findViewById(R.id.tv_hint)).getText().toString());
            AppStart.idle(600);
            row.findViewById(R.id.rl_root).performClick();

            // The started intent is looked for on the application, not on the chat activity.
            Intent task = shadowOf(app).getNextStartedActivity();
            assertEquals("com.syderen.newtask.activity.TaskDetailInformationActivity", task.getComponent().getClassName());
            assertEquals("t-42", task.getStringExtra("taskId"));
            // type must arrive as the int 1; the default 0 would show the extra is missing.
            assertEquals(1, task.getIntExtra("type", 0));
        } finally {
            if (chat != null) {
                chat.pause().stop().destroy();
            }
            phone.disconnect();
            service.onDestroy();
        }
    }

    @Test
    public void meetingInvitationInPlainTextShowsTheInvite() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        CoreService service = ImSession.signIn(me, "张明");
        ActivityController<ChatActivity> chat = null;
        try {
            Friend friend = new Friend();
            friend.setUserId(other);
            friend.setNickName("李华");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
            intent.putExtra("friend", friend);
            chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
            ChatActivity activity = chat.get();

            // a meeting invitation whose content is plain text, not the meeting's JSON
            Message stanza = new Message(JidCreate.entityBareFrom(me + "@localhost"), Message.Type.chat);
            // The content is plain text rather than JSON, and the row must still show the invite
            // line in tv_tips.
            stanza.setBody(card(1005, "明天上午九点开周例会", other, me).toJsonString());
            phone.sendStanza(stanza);

            View row = row(activity.findViewById(R.id.chat_content_view), R.id.tv_tips, "邀请您加入 会议");
            assertTrue(OpenChatAndSendTextTest.visibleTexts(row).contains("邀请您加入 会议"));
        } finally {
            if (chat != null) {
                chat.pause().stop().destroy();
            }
            phone.disconnect();
            service.onDestroy();
        }
    }

    @Test
    public void meetingFileNotificationWithoutItsIdIgnoresTheTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        AppStart.registerRoutes();
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        CoreService service = ImSession.signIn(me, "张明");
        ActivityController<ChatActivity> chat = null;
        try {
            Friend friend = new Friend();
            friend.setUserId(other);
            friend.setNickName("消息助手");
            Intent intent = new Intent(app, ChatActivity.class);
            intent.putExtra("friend", friend);
            chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
            ChatActivity activity = chat.get();

            // a meeting-file notification (type 49) whose parameters carry no approveId
            String content = "{\"assistType\":49,\"msg\":\"会议资料已共享：周例会纪要\","
                    + "\"bizParam\":\"{\\\"conferenceId\\\":\\\"c-9\\\"}\"}";
            Message stanza = new Message(JidCreate.entityBareFrom(me + "@localhost"), Message.Type.chat);
            stanza.setBody(card(1010, content, other, me).toJsonString());
            phone.sendStanza(stanza);

            View row = row(activity.findViewById(R.id.chat_content_view), R.id.tv_message, "周例会纪要");
            AppStart.idle(600);
            row.findViewById(R.id.rl_root).performClick();

            // The tap must start nothing: no intent is queued on the application.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            if (chat != null) {
                chat.pause().stop().destroy();
            }
            phone.disconnect();
            service.onDestroy();
        }
    }
}
