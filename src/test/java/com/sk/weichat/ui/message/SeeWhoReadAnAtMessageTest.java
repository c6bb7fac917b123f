/*
 * Checks the read and unread counts on one's own @-message in a group, and the receivers screen
 * behind them. The room is created by the other account on prosody, stored in the user's room
 * list, and its members are served through im/room/get; the chat opens from extras alone. Typing @
 * opens a member popup whose first row inserts the mention. The sent row must show zero read and
 * one unread, and tapping the unread count must start ATMsgMemActivity with type 2, whose list
 * shows the single receiver.
 */
package com.sk.weichat.ui.message;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.AppStart;
import com.sk.weichat.R;
import com.sk.weichat.ui.message.at.ATMsgMemActivity;
import com.sk.weichat.xmpp.CoreService;
import com.sk.weichat.xmpp.ImSession;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * See who read an @-message. One's own @-message in a group chat shows its read and
 * unread counts; a tap on the unread count opens the list of its receivers on the unread tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeWhoReadAnAtMessageTest {

    @Test
    public void unreadCountOpensTheReceivers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Routing is set up before any screen that may navigate through ARouter.
        ARouter.init(app);
        AppStart.registerRoutes();
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        RoomFixture room = new RoomFixture(phone, other);
        StubServer server = ImSession.server("im/room/get.json", room.roomGet(me, "张明", other, "李华"));
        CoreService service = ImSession.signIn(me, "张明", server);
        ActivityController<MucChatActivity> chat = null;
        ActivityController<ATMsgMemActivity> receivers = null;
        try {
            // Unlike OpenGroupChatTest, the room row is stored first, so the chat finds the room
            // in the user's list.
            room.storeFor(me);
            Intent intent = new Intent(app, MucChatActivity.class);
            intent.putExtra("userId", room.jid);
            intent.putExtra("nickName", "项目组");
            intent.putExtra("isGroupChat", true);
            chat = Robolectric.buildActivity(MucChatActivity.class, intent).setup();
            MucChatActivity activity = chat.get();
            ImSession.waitFor("the app to enter the room", () -> room.muc.getOccupantsCount() == 2);
            // The member popup needs the members from im/room/get, so the test waits for that
            // request and then idles.
            ImSession.waitFor("the members to be fetched", () -> !server.requests("im/room/get").isEmpty());
            AppStart.idle(600);

            EditText edit = activity.findViewById(R.id.chat_edit);
            // Appending @ is what opens the member popup, read back as the app's latest popup
            // window.
            edit.append("@");
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            ListView members = popup.getContentView().findViewById(R.id.list_view);
            // The first row is the other member, as the expected text of the sent message
            // confirms.
            members.performItemClick(members.getChildAt(0), 0, 0);
            edit.append("下午三点开会");
            activity.findViewById(R.id.send_btn).performClick();

            ListView list = activity.findViewById(R.id.chat_content_view);
            // A one-slot array lets the lambda store the row it finds.
            View[] row = new View[1];
            // Laid out again on each poll because the new row appears only after layout; the last
            // matching row wins.
            ImSession.waitFor("the message with its counts", () -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 1280);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView text = list.getChildAt(i).findViewById(R.id.chat_text);
                    if (text != null && text.getText().toString().equals("@李华 下午三点开会")) {
                        row[0] = list.getChildAt(i);
                    }
                }
                return row[0] != null;
            });
            TextView read = row[0].findViewById(R.id.tv_receive_person_count_left);
            TextView unread = row[0].findViewById(R.id.tv_receive_person_count_right);
            assertEquals(View.VISIBLE, unread.getVisibility());
            // Exact strings, spacing included, as the row renders them.
            assertEquals("0人已读 |", read.getText().toString());
            assertEquals("1 人未读", unread.getText().toString());
            unread.performClick();

            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(ATMsgMemActivity.class.getName(), opened.getComponent().getClassName());
            // The default of 0 makes a missing extra fail the check.
            assertEquals(2, opened.getIntExtra("type", 0));
            receivers = Robolectric.buildActivity(ATMsgMemActivity.class, opened).setup();
            RecyclerView names = receivers.get().findViewById(R.id.recycler_view);
            // RecyclerView creates item views only during layout, so this pass must come before
            // the child count.
            names.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            names.layout(0, 0, 720, 1280);
            assertEquals(1, names.getChildCount());
            assertEquals("李华", ((TextView) names.getChildAt(0)).getText().toString());
        } finally {
            // The receivers screen comes down first, then the chat, then the connection, service
            // and server.
            if (receivers != null) {
                receivers.pause().stop().destroy();
            }
            if (chat != null) {
                chat.pause().stop().destroy();
            }
            phone.disconnect();
            service.onDestroy();
            server.stop();
        }
    }
}
