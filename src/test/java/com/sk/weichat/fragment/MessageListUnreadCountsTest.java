/*
 * Checks the message list fragment's unread handling with live XMPP traffic. send wraps a
 * ChatMessage as JSON in a chat stanza from the other account. The fragment sits in a plain
 * FragmentActivity and reports its total through updateWorkMsgNum, which the test keeps in a
 * one-element array. After a text and a type 1010 card arrive, the single row must show the card's
 * msg text and the count 2. Opening the chat from that row must bring the total to 0 and hide the
 * badge.
 */
package com.sk.weichat.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.message.ChatActivity;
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
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the message list's unread counts. A text and a task card (type 1010) from another account
 * arrive over prosody; the conversation list shows the chat with the card's words and "2"; opening
 * the chat from the list clears the count.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListUnreadCountsTest {

    private static void send(XMPPTCPConnection phone, String from, String to, int type, String text, String id) throws Exception {
        ChatMessage m = new ChatMessage();
        m.setType(type);
        m.setContent(text);
        m.setFromUserId(from);
        m.setFromUserName("李华");
        m.setToUserId(to);
        m.setPacketId(id);
        m.setTimeSend(TimeUtils.sk_time_current_time());
        m.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        Message stanza = new Message(JidCreate.entityBareFrom(to + "@localhost"), Message.Type.chat);
        stanza.setBody(m.toJsonString());
        phone.sendStanza(stanza);
    }

    /**
     * ListView only creates child rows after a layout pass, so this measures and lays out at a
     * fixed 720 by 1280 before getChildAt is used.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    @Test
    public void messageListUnreadCounts() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        CoreService service = ImSession.signIn(me, "张明");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            // Starts at -1 so a report of 0 can be told apart from no report yet; the array lets
            // the anonymous callback write to it.
            int[] total = {-1};
            MessageFragment fragment = new MessageFragment(new MessageFragment.RefreshCallBack() {
                @Override
                public void onRefresh() {
                }

                @Override
                public void updateWorkMsgNum(int unReadNum) {
                    total[0] = unReadNum;
                }
            });
            // commitNow attaches the fragment at once, so requireView below already has the list.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            ListView list = fragment.requireView().findViewById(R.id.message_list);

            send(phone, other, me, 1, "在吗", "u1-" + other);
            Thread.sleep(1100); // the later message is sent a second later, as the list orders by send time
            // The content is JSON whose msg field is the text the row shows; bizParam is a JSON
            // string nested inside it, hence the double escaping.
            send(phone, other, me, 1010, "{\"assistType\":3,\"msg\":\"您有一个新任务：整理会议纪要，点击查看详情\","
                    + "\"bizParam\":\"{\\\"type\\\":1,\\\"taskId\\\":\\\"t-42\\\"}\"}", "u2-" + other);
            // Both conditions are needed: one row for the single sender, and a total of 2 for the
            // two messages.
            ImSession.waitFor("two unread in the list", () -> list.getCount() == 1 && total[0] == 2);
            layout(list);
            View row = list.getChildAt(0);
            assertEquals("李华", ((TextView) row.findViewById(R.id.nick_name)).getText().toString());
            assertEquals(row.getPaddingLeft(), row.findViewById(R.id.nick_name).getLeft()); // the name at the left, the time at the right
            assertEquals("您有一个新任务：整理会议纪要，点击查看详情", ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
            assertEquals("2", ((TextView) row.findViewById(R.id.num_tv)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.num_tv).getVisibility());

            // Clicking the row starts ChatActivity through the host; the intent is taken and the
            // activity built by hand because Robolectric does not launch it.
            list.performItemClick(row, 0, 0);
            Intent opened = shadowOf(host.get()).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
            ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, opened).setup();
            ImSession.waitFor("the count to clear", () -> total[0] == 0);
            chat.pause().stop().destroy();
            layout(list);
            // The list is laid out again so getChildAt returns a row bound after the count
            // cleared.
            assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.num_tv).getVisibility());
        } finally {
            host.pause().stop().destroy();
            phone.disconnect();
            service.onDestroy();
        }
    }
}
