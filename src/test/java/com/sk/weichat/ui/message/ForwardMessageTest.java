/*
 * Sends a text in a one-to-one chat, then forwards it through the long-press menu and the forward
 * screen. The chat's item long-click listener is invoked directly and the menu's second item
 * chosen. The resulting intent is both checked and reused to build ForwardActivity, where
 * single-chat mode is switched on and the friend's row tapped. Confirming the dialog sends a copy,
 * which is checked as the newest message with the same friend.
 */
package com.sk.weichat.ui.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.entry.AppStart;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.xmpp.CoreService;
import com.sk.weichat.xmpp.ImSession;
import com.syderen.contacts.activity.ForwardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: forward. A long press on a sent message offers "转发", which opens the forward screen with
 * the chat and the message's id, the extras under which it looks the message up. There 多选 in the
 * title bar switches to single chats: the boxes and the bottom bar go, and a recent chat tapped
 * asks and, confirmed, gets the message alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardMessageTest {

    @Test
    public void forwardMessage() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        CoreService service = ImSession.signIn(me, "张明");
        ActivityController<ChatActivity> chat = null;
        try {
            Friend friend = new Friend();
            friend.setUserId(other);
            friend.setNickName("李华");
            friend.setOwnerId(me);
            friend.setTimeSend(TimeUtils.sk_time_current_time());
            // The friend row is stored before the chat opens; the forward screen later finds it by
            // the name 李华.
            FriendDao.getInstance().createOrUpdateFriend(friend);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
            intent.putExtra("friend", friend);
            chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
            ChatActivity activity = chat.get();
            ((EditText) activity.findViewById(R.id.chat_edit)).setText("会议纪要见附件");
            activity.findViewById(R.id.send_btn).performClick();
            // The sent message is read back as the last message with this friend; its packet id is
            // what the forward screen must receive.
            ChatMessage sent = ChatMessageDao.getInstance().getLastChatMessage(me, other);

            ListView list = activity.findViewById(R.id.chat_content_view);
            // The first position after the list's header views is the first message row.
            int position = list.getHeaderViewsCount();
            // Calls the listener directly, with a null view and the position as id, instead of a
            // real touch; the latest dialog is then the menu it opened.
            list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 1, the second entry, must read 转发 before it is clicked.
            assertEquals("转发", menu.getListView().getAdapter().getItem(1));
            shadowOf(menu).clickOnItem(1);

            Intent forward = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.syderen.contacts.activity.ForwardActivity", forward.getComponent().getClassName());
            assertEquals(other, forward.getStringExtra("fromUserId"));
            assertEquals(sent.getPacketId(), forward.getStringExtra("messageId"));
            // Looking the message up by the two extras shows they are enough to find it.
            assertEquals("会议纪要见附件", ChatMessageDao.getInstance()
                    .findMsgById(me, forward.getStringExtra("fromUserId"), forward.getStringExtra("messageId")).getContent());

            // Reuses the captured intent, so the screen gets exactly the extras the chat sent.
            Activity chooser = Robolectric.buildActivity(ForwardActivity.class, forward).setup().get();
            chooser.findViewById(R.id.tv_title_right).performClick();
            assertEquals(View.GONE, chooser.findViewById(R.id.rl_bottom).getVisibility());
            ListView chats = chooser.findViewById(R.id.list_view);
            // A measure spec of 0 means unspecified with no size, which is enough to create the
            // rows before the fixed 1080 by 1920 layout.
            chats.measure(0, 0);
            chats.layout(0, 0, 1080, 1920);
            // Each laid-out row named 李华 is checked for a hidden checkbox and tapped on its body.
            for (int i = 0; i < chats.getChildCount(); i++) {
                if ("李华".equals(((TextView) chats.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                    assertEquals(View.GONE, chats.getChildAt(i).findViewById(R.id.select_checkbox).getVisibility());
                    chats.getChildAt(i).findViewById(R.id.ll_body).performClick();
                }
            }
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("发送给：李华", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
            confirm.findViewById(R.id.confirm_btn).performClick();
            // Gives the send 1100 ms before the database is read.
            AppStart.idle(1100);
            ChatMessage forwarded = ChatMessageDao.getInstance().getLastChatMessage(me, other);
            // The forward is a new message with its own packet id but the same text.
            assertNotEquals(sent.getPacketId(), forwarded.getPacketId());
            assertEquals("会议纪要见附件", forwarded.getContent());
        } finally {
            if (chat != null) {
                chat.pause().stop().destroy();
            }
            service.onDestroy();
        }
    }
}
