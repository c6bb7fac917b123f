/*
 * Opens a one-to-one chat the way the contact lists do and checks a round trip over prosody. The
 * typed text must reach the other account's listener as a JSON body of type 1 and be stored with
 * message state 1. The other account then sends a chat stanza whose body is a ChatMessage in JSON,
 * and both texts must appear in the laid-out list. visibleTexts, also used by OpenGroupChatTest,
 * gathers what the list shows.
 */
package com.sk.weichat.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.xmpp.CoreService;
import com.sk.weichat.xmpp.ImSession;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: open a one-to-one chat from a contact and send a text. The chat opens as the contact
 * lists open it (ChatActivity with the Friend in "friend"); the typed text reaches the other
 * account over prosody and shows in the list, and the other's answer shows too.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenChatAndSendTextTest {

    /**
     * Returns the text of every visible non-input TextView under root, one per line, depth-first
     * in child order.
     */
    static String visibleTexts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE prunes its whole subtree, so text inside hidden or gone
        // containers is never collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText extends TextView and is excluded, so text still sitting in an input box cannot
        // satisfy a check.
        if (v instanceof TextView && !(v instanceof EditText)) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    @Test
    public void openChatAndSendText() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        CoreService service = ImSession.signIn(me, "张明");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        // Null until setup succeeds, so the finally block skips an activity that was never built.
        ActivityController<ChatActivity> controller = null;
        try {
            List<String> received = new CopyOnWriteArrayList<>();
            // Registered before anything is sent; the list is copy-on-write because Smack adds
            // from its own thread.
            ChatManager.getInstanceFor(phone).addIncomingListener((from, message, c) -> received.add(message.getBody()));

            Friend friend = new Friend();
            friend.setUserId(other);
            friend.setNickName("李华");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
            intent.putExtra("friend", friend);
            controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
            ChatActivity activity = controller.get();
            assertEquals("李华", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());

            EditText edit = activity.findViewById(R.id.chat_edit);
            edit.setText("下午的材料发你了");
            activity.findViewById(R.id.send_btn).performClick();
            // An empty box right after the click shows the send path took the text.
            assertEquals("", edit.getText().toString());

            // Matches any body, not just the first, and requires both the content and type 1, so a
            // different stanza cannot pass.
            ImSession.waitFor("the text to reach the other account", () -> received.stream()
                    .anyMatch(b -> "下午的材料发你了".equals(JSON.parseObject(b).getString("content"))
                            && JSON.parseObject(b).getIntValue("type") == 1));
            ListView list = activity.findViewById(R.id.chat_content_view);
            ImSession.waitFor("the text to be shown sent", () -> {
                // State 1 on the last stored message between these two accounts is what this wait
                // treats as shown sent.
                ChatMessage last = ChatMessageDao.getInstance().getLastChatMessage(me, other);
                return last.getMessageState() == 1;
            });

            // the other answers
            ChatMessage answer = new ChatMessage();
            answer.setType(1);
            answer.setContent("收到，谢谢");
            answer.setFromUserId(other);
            answer.setFromUserName("李华");
            answer.setToUserId(me);
            // Fields are filled as for a message the app itself sends, so the receiving side can
            // parse and list it.
            answer.setPacketId("answer-" + other);
            answer.setTimeSend(TimeUtils.sk_time_current_time());
            answer.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
            // Sent as a chat-type stanza to the user's bare JID on the localhost domain, with the
            // JSON as its body.
            Message stanza = new Message(JidCreate.entityBareFrom(me + "@localhost"), Message.Type.chat);
            stanza.setBody(answer.toJsonString());
            phone.sendStanza(stanza);
            // Polls the adapter count, which needs no layout; the row views read below exist only
            // after the layout that follows.
            ImSession.waitFor("the answer in the list", () -> list.getAdapter().getCount() >= 3);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            // A failing assert prints the whole collected text as its message.
            String texts = visibleTexts(list);
            assertTrue(texts, texts.contains("下午的材料发你了"));
            assertTrue(texts, texts.contains("收到，谢谢"));
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            phone.disconnect();
            service.onDestroy();
        }
    }
}
