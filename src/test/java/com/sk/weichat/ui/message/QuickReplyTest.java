/*
 * Signs in over prosody with a GroupFixture backend and opens the quick-reply screen through
 * QuickReplyChatActivity.start, following the started activity from a plain host. The first test
 * checks that a typed answer reaches the other account exactly once as type 1. The second posts
 * MessageLocalVideoFile events on EventBus and counts the type-6 rows stored for the pair, to show
 * that only the event naming this screen's contact stores a message.
 */
package com.sk.weichat.ui.message;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.selmeria.entry.AppStart;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.event.MessageLocalVideoFile;
import com.sk.weichat.xmpp.ImSession;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: answer a contact from the quick-reply screen. It opens with the contact
 * (QuickReplyChatActivity.start); the typed answer reaches the other account over prosody.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;
    private XMPPTCPConnection phone;

    @After
    public void stop() {
        // Null checks because a test may fail before setting them, and the video test never opens
        // phone.
        if (phone != null) phone.disconnect();
        if (f != null) f.stop();
    }

    @Test
    public void replyToAContact() throws Exception {
        ImSession.ensureProsody();
        // Starts the backend's server with this test's data folder and signs the user in to the
        // backend before the IM sign-in below uses f.server.
        f = new GroupFixture(tmp.newFolder("data"));
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        ImSession.signIn(me, "张明", f.server);
        phone = ImSession.otherPhone(other);
        List<String> received = new CopyOnWriteArrayList<>();
        ChatManager.getInstanceFor(phone).addIncomingListener((from, message, c) -> received.add(message.getBody()));

        Friend friend = new Friend();
        friend.setOwnerId(me);
        friend.setUserId(other);
        friend.setNickName("李华");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickReplyChatActivity.start(host, friend);
        Activity reply = AppStart.follow(host);
        assertTrue(reply instanceof QuickReplyChatActivity);
        // The idle time lets the screen finish opening before the input is looked up.
        AppStart.idle(500);

        EditText edit = reply.findViewById(R.id.chat_edit);
        edit.setText("收到，马上处理");
        reply.findViewById(R.id.send_btn).performClick();
        ImSession.waitFor("the answer to reach the contact", () -> received.stream()
                .anyMatch(b -> "收到，马上处理".equals(JSON.parseObject(b).getString("content"))));
        // Counts every type-1 body received, so a duplicate send would fail.
        assertEquals(1, received.stream().filter(b -> JSON.parseObject(b).getIntValue("type") == 1).count());
    }

    /** A local video picked in the chat with someone else is not sent to this screen's contact; one picked here is. */
    @Test
    public void aLocalVideoGoesOnlyToTheChatThatPickedIt() throws Exception {
        ImSession.ensureProsody();
        f = new GroupFixture(tmp.newFolder("data"));
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        ImSession.signIn(me, "张明", f.server);

        Friend friend = new Friend();
        friend.setOwnerId(me);
        friend.setUserId(other);
        friend.setNickName("李华");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickReplyChatActivity.start(host, friend);
        assertTrue(AppStart.follow(host) instanceof QuickReplyChatActivity);
        AppStart.idle(500);

        // A few fixed bytes are written so the file exists with content for the event to carry.
        File video = tmp.newFile("clip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Carries another user id; after idling, no type-6 row may exist for the user and this
        // contact.
        EventBus.getDefault().post(new MessageLocalVideoFile(video, "someone-else"));
        AppStart.idle(300);
        assertEquals(0, ChatMessageDao.getInstance().getMessageFromType(me, other, 6).size());

        // Carries this contact's id, and exactly one type-6 row must follow.
        EventBus.getDefault().post(new MessageLocalVideoFile(video, other));
        AppStart.idle(300);
        assertEquals(1, ChatMessageDao.getInstance().getMessageFromType(me, other, 6).size());
    }
}
