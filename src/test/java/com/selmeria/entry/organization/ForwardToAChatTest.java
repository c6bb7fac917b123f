/*
 * Two end-to-end tests that sign in to an XMPP server through ImSession, open a second connection
 * as the colleague, and collect every message body that connection receives. The first shares a
 * meeting file through the chooser's organisation path, confirms, and waits for a file message
 * carrying the file's address. It then shares again and picks the same colleague by touching the
 * checkbox in his recent-chat row. The second starts the chooser subclass with a text message and
 * checks both delivery and the result the screen holds when it finishes. Each test releases its
 * connection and service in finally, so a failed assertion still frees them.
 */
package com.selmeria.entry.organization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.xmpp.CoreService;
import com.sk.weichat.xmpp.ImSession;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.bean.message.ChatMessage;
import com.syderen.contacts.bean.MemberBean;
import com.syderen.contacts.OfficeFixture;
import com.syderen.contacts.bean.MeettingFileBean;
import com.syderen.meetting.MeettingNewMaterialsActivity;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a meeting material opens the chat chooser (/org/transmit) with the file as the
 * message; the user chooses a colleague from the organisation (选择组织 → a group's 群成员 → the
 * colleague), confirms, and the file message reaches that colleague over the IM server; shared again,
 * the colleague is chosen among the recent chats by the box in his row.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardToAChatTest {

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
    }

    @Test
    public void shareAMaterialWithAColleagueOfTheOrganisation() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newNumericAccount();
        CoreService service = ImSession.signIn(me, "张三");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        try {
            // A CopyOnWriteArrayList, because the listener adds from the connection's thread while
            // waitFor reads it from the test thread.
            List<String> received = new CopyOnWriteArrayList<>();
            ChatManager.getInstanceFor(phone).addIncomingListener((from, message, c) -> received.add(message.getBody()));
            // The organisation's groups, and the members of the department's group.
            f.answer("ideal-new-imapi/api/getContacts", "{\"deptRoomList\":[{\"id\":\"room-2\",\"jid\":\"jid-2\",\"name\":\"仓储部群\","
                    + "\"category\":1003,\"userNumber\":2,\"unReadNumber\":0,\"userList\":[]}],"
                    + "\"orgRoomList\":[],\"blocOrganizationRoomList\":[],\"workGroupRoomList\":[],\"multipleDeptRoomList\":[]}");
            // skUserId is spliced in unquoted, so the numeric account becomes a JSON number. This
            // is the member the chooser later sends to.
            f.answer("ideal-new-imapi/api/getMember", "[{\"gwyUserId\":\"u2\",\"nickname\":\"李华\",\"phone\":\"13800000002\","
                    + "\"skUserId\":" + other + ",\"sex\":1}]");

            // The meeting's materials as the meeting's detail opens them (forwarding allowed).
            AppCompatActivity detail = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ArrayList<MeettingFileBean> files = new ArrayList<>();
            files.add(new MeettingFileBean("f1", "排期表.xlsx", 4096L, "http://127.0.0.1:8098/files/paiqi.xlsx"));
            MeettingNewMaterialsActivity.gotoActivity(detail, 0, "m1", files, 1, true);
            // gotoActivity only starts the materials screen from the bare host. f.follow takes the
            // started screen, and laidOut gives it bounds.
            Activity materials = OfficeFixture.laidOut(f.follow(detail));
            RecyclerView rows = materials.findViewById(R.id.rv_data);
            // A second layout pass on the materials screen before getChildAt(0) reads the first
            // row.
            OfficeFixture.laidOut(materials);
            rows.getChildAt(0).findViewById(R.id.iv_more).performClick();
            AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
            // The sheet's first item must be "分享". performItemClick at position 0 then triggers
            // it.
            assertEquals("分享", sheet.getListView().getAdapter().getItem(0).toString());
            sheet.getListView().performItemClick(null, 0, 0);

            Activity chooser = f.follow(materials);
            assertTrue(chooser instanceof TransmitSelectChatActivity);
            UserTaps.tap(chooser, "选择组织");
            // settle lets the contacts request go out and its answer be applied before the body is
            // checked and the headings are tapped.
            f.settle();
            assertTrue(f.sent("ideal-new-imapi/api/getContacts").get(0).body.contains("im-token"));
            OfficeFixture.laidOut(chooser);
            UserTaps.tap(chooser, "部门群");
            OfficeFixture.laidOut(chooser);
            UserTaps.tap(chooser, "群成员");
            f.settle();
            // The member request must carry the id of the tapped department room, room-2, not its
            // jid.
            assertEquals("room-2", f.sent("ideal-new-imapi/api/getMember").get(0).param("roomId"));
            OfficeFixture.laidOut(chooser);
            // the group's members show by name (with room to read it), the picture that chooses one beside it
            View li = UserTaps.find(chooser.getWindow().getDecorView(), "李华");
            assertTrue("李华 shows", li != null && li.getWidth() > 0);
            // The choose icon is searched for from the name's grandparent, the member row, so only
            // that row's icon is tapped.
            UserTaps.tap((View) li.getParent().getParent(), "@drawable/ic_un_choose_org");
            assertEquals("已选择：(1人)", ((TextView) chooser.findViewById(R.id.tv_select_count)).getText().toString());
            UserTaps.tap(chooser, "确定");
            Dialog confirm = ShadowDialog.getLatestDialog();
            // The confirm dialog must name the chosen colleague. Its confirm button, clicked next,
            // sends the message.
            assertEquals("发送给：李华", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
            confirm.findViewById(R.id.confirm_btn).performClick();

            // A body of type 9 whose content is the file's address counts as the file message.
            // Every body is parsed as JSON, so a body that isn't JSON would throw inside the
            // predicate.
            ImSession.waitFor("the file to reach the other account", () -> received.stream()
                    .anyMatch(b -> JSON.parseObject(b).getIntValue("type") == 9
                            && "http://127.0.0.1:8098/files/paiqi.xlsx".equals(JSON.parseObject(b).getString("content"))));

            // shared again, the colleague stands among the recent chats: a finger on the box in his row chooses him
            rows.getChildAt(0).findViewById(R.id.iv_more).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            // The share goes through the same materials screen and its rows list again. The
            // colleague is then found among the recent chats of the new chooser.
            Activity again = OfficeFixture.laidOut(f.follow(materials));
            // The checkbox is looked up in the parent of the name view, so it is the box of that
            // colleague's row.
            View box = ((View) UserTaps.find(again.getWindow().getDecorView(), "李华").getParent()).findViewById(R.id.select_checkbox);
            int[] at = new int[2];
            box.getLocationInWindow(at);
            // The touch lands at the centre of the box in window coordinates. For a 60 by 60 box
            // at window position (100, 400), that point is (130, 430).
            float x = at[0] + box.getWidth() / 2f, y = at[1] + box.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            // A down and up pair 50 ms apart, dispatched through the decor view, goes through real
            // hit-testing. The test therefore checks that a touch on the box reaches it, which
            // performClick would not.
            again.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            again.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            f.settle();
            assertEquals("已选择：(1人)", ((TextView) again.findViewById(R.id.tv_select_count)).getText().toString());
            // The row is looked up again after a fresh layout, since the list may have rebound its
            // views after the choice, and its box must now be checked.
            View shown = ((View) UserTaps.find(OfficeFixture.laidOut(again).getWindow().getDecorView(), "李华").getParent()).findViewById(R.id.select_checkbox);
            assertTrue(((android.widget.CheckBox) shown).isChecked());
        } finally {
            // Runs even when an assertion fails, so the second connection and the service are
            // always released.
            phone.disconnect();
            service.onDestroy();
        }
    }

    @Test
    public void aTextForwardedFromTheOrganisationHandsBackTheChosenColleague() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newNumericAccount();
        CoreService service = ImSession.signIn(me, "张三");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        try {
            List<String> received = new CopyOnWriteArrayList<>();
            ChatManager.getInstanceFor(phone).addIncomingListener((from, message, c) -> received.add(message.getBody()));
            f.answer("ideal-new-imapi/api/getContacts", "{\"deptRoomList\":[{\"id\":\"room-2\",\"jid\":\"jid-2\",\"name\":\"仓储部群\","
                    + "\"category\":1003,\"userNumber\":2,\"unReadNumber\":0,\"userList\":[]}],"
                    + "\"orgRoomList\":[],\"blocOrganizationRoomList\":[],\"workGroupRoomList\":[],\"multipleDeptRoomList\":[]}");
            f.answer("ideal-new-imapi/api/getMember", "[{\"gwyUserId\":\"u2\",\"nickname\":\"李华\",\"phone\":\"13800000002\","
                    + "\"skUserId\":" + other + ",\"sex\":1}]");

            // a text message forwarded from the organisation's page (selectType 1), which hands back whom it went to
            ChatMessage text = new ChatMessage();
            // Content is the only thing the delivery check below matches, so the type is not
            // verified on the receiving side.
            text.setType(1);
            text.setContent("下午三点开会");
            // The cast selects putExtra's Parcelable overload, so the message travels in the
            // intent as a Parcelable.
            Intent open = new Intent(RuntimeEnvironment.getApplication(), Chooser.class)
                    .putExtra("selectType", 1).putExtra("is_true", true).putExtra("shareMsg", (android.os.Parcelable) text);
            // Built directly with Robolectric so that the Chooser subclass records the result. The
            // test taps the department heading straight away, with no "选择组织" step.
            Chooser chooser = Robolectric.buildActivity(Chooser.class, open).setup().get();
            f.settle();
            OfficeFixture.laidOut(chooser);
            UserTaps.tap(chooser, "部门群");
            OfficeFixture.laidOut(chooser);
            UserTaps.tap(chooser, "群成员");
            f.settle();
            OfficeFixture.laidOut(chooser);
            View li = UserTaps.find(chooser.getWindow().getDecorView(), "李华");
            UserTaps.tap((View) li.getParent().getParent(), "@drawable/ic_un_choose_org");
            UserTaps.tap(chooser, "确定");
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();

            ImSession.waitFor("the text to reach the other account", () -> received.stream()
                    .anyMatch(b -> "下午三点开会".equals(JSON.parseObject(b).getString("content"))));
            // what the screen hands back is what it holds when it finishes
            assertEquals(Activity.RESULT_OK, (int) chooser.codeAtFinish);
            // list_data must hold exactly the one member chosen, with the name and gwyUserId taken
            // from the member answer.
            ArrayList<MemberBean> sentTo = chooser.dataAtFinish.getParcelableArrayListExtra("list_data");
            assertEquals(1, sentTo.size());
            assertEquals("李华", sentTo.get(0).name);
            assertEquals("u2", sentTo.get(0).gwyUserId);
        } finally {
            phone.disconnect();
            service.onDestroy();
        }
    }

    /** The chooser, noting the result it holds as it finishes (the one the system hands back). */
    public static class Chooser extends TransmitSelectChatActivity {
        /**
         * Null until the first finish. The null check keeps a later finish from overwriting the
         * first recorded result.
         */
        Integer codeAtFinish;
        Intent dataAtFinish;

        @Override
        public void finish() {
            if (codeAtFinish == null) {
                // The shadow reports the code and intent set through setResult before finishing.
                codeAtFinish = shadowOf(this).getResultCode();
                dataAtFinish = shadowOf(this).getResultIntent();
            }
            // The real finish still runs after recording, so the activity does finish.
            super.finish();
        }
    }
}
