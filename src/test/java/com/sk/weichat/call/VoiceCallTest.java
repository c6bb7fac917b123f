/*
 * Runs call signalling between the app, signed in through CoreService, and a second XMPP
 * connection the test drives directly, both on a prosody server. For the outgoing call, the test
 * taps the chat's voice button and waits for a type 100 message at the other connection. It then
 * follows the ringing screen until a 102 reply opens the call screen, and checks that hanging up
 * clears JitsistateMachine.isInCalling. For the incoming call, 100 is sent from the other
 * connection; the test checks that the incoming screen shows the caller's name and that accepting
 * sends 102 back. The finally block releases the controller and closes both connections.
 */
package com.sk.weichat.call;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.call.ui.JitsiConnectingSecondActivity;
import com.sk.weichat.call.ui.JitsiPreActivity;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.message.ChatActivity;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * Call signalling over prosody: the chat's voice call sends the invitation (100) and rings; the
 * other side's acceptance (102) opens the call. An invitation from the other side opens the
 * incoming call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    @Test
    public void voiceCall() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        // me is signed in through the app's CoreService, while other only gets a raw connection
        // whose stanzas the test sends by hand.
        CoreService service = ImSession.signIn(me, "张明");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<ChatActivity> chat = null;
        try {
            List<String> received = new CopyOnWriteArrayList<>();
            // Every chat body reaching the other connection is collected, so the waits below can
            // look for a given signal type whenever it arrives.
            ChatManager.getInstanceFor(phone).addIncomingListener((from, message, c) -> received.add(message.getBody()));
            Friend friend = new Friend();
            friend.setUserId(other);
            friend.setNickName("李华");
            Intent intent = new Intent(app, ChatActivity.class);
            intent.putExtra("friend", friend);
            chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
            chat.get().findViewById(R.id.im_audio_btn).performClick();
            ImSession.waitFor("the invitation", () -> received.stream().anyMatch(b -> JSON.parseObject(b).getIntValue("type") == 100));
            // getNextStartedActivity consumes the intent, and Robolectric does not launch it, so
            // the ringing screen is built from it by hand.
            Intent ringing = shadowOf(chat.get()).getNextStartedActivity();
            assertEquals(JitsiPreActivity.class.getName(), ringing.getComponent().getClassName());
            ActivityController<JitsiPreActivity> pre = Robolectric.buildActivity(JitsiPreActivity.class, ringing).setup();

            phone.sendStanza(signal(102, other, me));
            // The ringing screen finishing is the sign that it handled the 102 and moved on to the
            // call screen.
            ImSession.waitFor("the call to open", () -> pre.get().isFinishing());
            Intent call = shadowOf(pre.get()).getNextStartedActivity();
            assertEquals(JitsiConnectingSecondActivity.class.getName(), call.getComponent().getClassName());
            assertEquals(1, call.getIntExtra("type", 0));
            pre.pause().stop().destroy();
            ActivityController<JitsiConnectingSecondActivity> inCall = Robolectric.buildActivity(JitsiConnectingSecondActivity.class, call).setup();
            // isInCalling is a static flag, so it is checked before and after hang-up to show the
            // call state was set and then cleared.
            assertTrue(JitsistateMachine.isInCalling);
            inCall.get().findViewById(R.id.call_hangup_btn).performClick();
            inCall.pause().stop().destroy();
            assertTrue(!JitsistateMachine.isInCalling);

            // an invitation from the other side
            AudioOrVideoController.init(app, CoreManager.getInstance(app));
            // AudioOrVideoController.init runs just before this, so a controller exists to react
            // to the incoming 100.
            phone.sendStanza(signal(100, other, me));
            // The incoming screen is started from the application context rather than an activity,
            // so the wait peeks at the application's queue without consuming the intent.
            ImSession.waitFor("the incoming call", () -> shadowOf(app).peekNextStartedActivity() != null);
            Intent incoming = shadowOf(app).getNextStartedActivity();
            assertEquals(JitsiConnectingSecondActivity.class.getName(), incoming.getComponent().getClassName());
            // EXTRA_INCOMING marks the screen as the answering side; the title 李华 matches both the
            // stored friend and the signal's fromUserName.
            assertTrue(incoming.getBooleanExtra(JitsiConnectingSecondActivity.EXTRA_INCOMING, false));
            ActivityController<JitsiConnectingSecondActivity> answer = Robolectric.buildActivity(JitsiConnectingSecondActivity.class, incoming).setup();
            assertEquals("李华", ((TextView) answer.get().findViewById(R.id.call_title_tv)).getText().toString());
            answer.get().findViewById(R.id.call_accept_btn).performClick();
            ImSession.waitFor("the acceptance at the caller", () -> received.stream().anyMatch(b -> JSON.parseObject(b).getIntValue("type") == 102));
            answer.pause().stop().destroy();
        } finally {
            // releaseController undoes init even if an assertion fails, and the chat is destroyed
            // only if it was built.
            AudioOrVideoController.releaseController();
            if (chat != null) {
                chat.pause().stop().destroy();
            }
            phone.disconnect();
            service.onDestroy();
        }
    }

    /**
     * Builds a chat stanza whose body is the ChatMessage JSON the app parses; type selects the
     * signal, 100 inviting and 102 accepting as this test uses them. The packet id is built from
     * the type and sender, so the two signals carry different ids.
     */
    private static Message signal(int type, String from, String to) throws Exception {
        ChatMessage m = new ChatMessage();
        m.setType(type);
        m.setContent("邀请 语音通话");
        m.setFromUserId(from);
        m.setFromUserName("李华");
        m.setToUserId(to);
        m.setPacketId("s" + type + "-" + from);
        m.setTimeSend(TimeUtils.sk_time_current_time());
        m.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        Message stanza = new Message(JidCreate.entityBareFrom(to + "@localhost"), Message.Type.chat);
        stanza.setBody(m.toJsonString());
        return stanza;
    }
}
