/*
 * Drives multi-select forwarding in a one-to-one chat against a running prosody server. Three
 * accounts are made: the signed-in user, the chat partner, and a third account whose own
 * connection collects every incoming body. A recent-chat row for that third account is stored so
 * the forward screen has a row to pick. Two texts are checked through the long-press menu and a
 * row click, then forwarded, and the collected bodies, parsed as JSON, must hold both texts in
 * send order with the user as sender.
 */
package com.sk.weichat.ui.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmeria.entry.AppStart;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.xmpp.CoreService;
import com.sk.weichat.xmpp.ImSession;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: forward several messages. A long press offers "多选"; two messages are picked and "逐条转发"
 * opens the forward screen, where a recent chat is picked and confirmed; both messages reach that
 * contact, one by one, as the user's own.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiSelectForwardTest {

    /**
     * ListView creates its row views only while it is measured and laid out, so this fixed
     * 720x1280 pass must run before any getChildAt call or the rows come back null.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    @Test
    public void forwardTwoMessagesOneByOne() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String li = ImSession.newAccount("b");
        String wang = ImSession.newAccount("c");
        XMPPTCPConnection wangPhone = ImSession.otherPhone(wang);
        CoreService service = ImSession.signIn(me, "张明");
        // Stays null until the activity is built, so the finally block tears down only what
        // exists.
        ActivityController<ChatActivity> chat = null;
        try {
            // Smack calls the listener on its own thread while this test thread reads, so a
            // copy-on-write list keeps both sides consistent.
            List<String> received = new CopyOnWriteArrayList<>();
            ChatManager.getInstanceFor(wangPhone).addIncomingListener((from, message, c) -> received.add(message.getBody()));
            // The owner is the signed-in user and a last content is set, giving the forward
            // screen's recent list a row for the third account.
            Friend recent = new Friend();
            recent.setOwnerId(me);
            recent.setUserId(wang);
            recent.setNickName("王芳");
            recent.setContent("明天见");
            recent.setStatus(2);
            FriendDao.getInstance().createOrUpdateFriend(recent);

            Friend friend = new Friend();
            friend.setUserId(li);
            friend.setNickName("李华");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
            intent.putExtra("friend", friend);
            chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
            ChatActivity activity = chat.get();
            // Sent in this order because received.get(0) and get(1) are later matched to these two
            // texts.
            for (String text : new String[]{"周报已提交", "下周一出差"}) {
                ((EditText) activity.findViewById(R.id.chat_edit)).setText(text);
                activity.findViewById(R.id.send_btn).performClick();
            }

            ListView list = activity.findViewById(R.id.chat_content_view);
            layOut(list);
            // Header views take the first adapter positions, so this index is the first message
            // row; it is passed as both position and id.
            int first = list.getHeaderViewsCount();
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(first), first, first);
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            // The menu's third entry is asserted before the click, so a reordered menu fails here
            // instead of picking another option.
            assertEquals("多选", menu.getListView().getAdapter().getItem(2));
            shadowOf(menu).clickOnItem(2);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.more_select_bar).getVisibility());
            layOut(list);
            // The long-pressed row is already checked, so clicking the next row brings the checked
            // count to two.
            list.performItemClick(list.getChildAt(first + 1), first + 1, first + 1);
            assertEquals(2, list.getCheckedItemCount());
            activity.findViewById(R.id.more_select_forward).performClick();

            Activity forward = AppStart.follow(activity);
            assertEquals("com.syderen.contacts.activity.ForwardActivity", forward.getClass().getName());
            ListView recents = forward.findViewById(R.id.list_view);
            layOut(recents);
            View wangRow = null;
            // Keeps the last row named 王芳; if none matches, wangRow stays null and the click below
            // fails the test with a NullPointerException.
            for (int i = 0; i < recents.getChildCount(); i++) {
                if ("王芳".contentEquals(((TextView) recents.getChildAt(i).findViewById(R.id.name)).getText())) {
                    wangRow = recents.getChildAt(i);
                }
            }
            wangRow.findViewById(R.id.ll_body).performClick();
            forward.findViewById(R.id.tv_submit).performClick();
            // The forward is confirmed in the dialog that submitting shows.
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();

            // Waits for two bodies; the checks below then read them by index, in arrival order.
            ImSession.waitFor("both messages at 王芳's", () -> received.size() >= 2);
            JSONObject one = JSON.parseObject(received.get(0));
            JSONObject two = JSON.parseObject(received.get(1));
            assertEquals("周报已提交", one.getString("content"));
            assertEquals("下周一出差", two.getString("content"));
            assertEquals(me, one.getString("fromUserId"));
            assertEquals(wang, two.getString("toUserId"));
            // The short idle lets the chat screen hide its multi-select bar before its visibility
            // is checked.
            AppStart.idle(200);
            assertEquals(View.GONE, activity.findViewById(R.id.more_select_bar).getVisibility());
            assertTrue(forward.isFinishing());
        } finally {
            if (chat != null) {
                chat.pause().stop().destroy();
            }
            wangPhone.disconnect();
            service.onDestroy();
        }
    }
}
