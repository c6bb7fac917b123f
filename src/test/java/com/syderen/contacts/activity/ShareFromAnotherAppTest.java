/*
 * Drives two ways of sharing into a chat under Robolectric. The first test starts at the main
 * screen with a multi-item share, follows the hand-off to the forward chooser, and checks that
 * each item reaches a second IM account. The second test enters the chooser directly with plain
 * text and picks a searched group. Each test gets a new OfficeFixture in setUp: answer scripts the
 * server replies the screens will request, and sent shows what was requested. The first test also
 * prepares the IM side through ImSession, and its finally block closes those connections even when
 * an assertion fails.
 */
package com.syderen.contacts.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.MainActivity;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.xmpp.CoreService;
import com.sk.weichat.xmpp.ImSession;
import com.syderen.contacts.OfficeFixture;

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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A text, a picture and a file shared from another app (ACTION_SEND_MULTIPLE, the files
 * as EXTRA_STREAM) reach the main screen, which hands them to ForwardActivity; the user ticks a
 * recent chat, confirms, and the text and the uploaded picture and file reach that contact.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFromAnotherAppTest {

    /**
     * TemporaryFolder gives each test its own directory. It holds the fixture's data and the files
     * being shared, and it is removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        // The fixture is built fresh for each test under the rule's folder, so no scripted answer
        // or recorded request carries over from one test to the next.
        f = new OfficeFixture(tmp.newFolder("data"));
        // What the main screen asks for as it opens.
        f.answer("im/room/list/his", "[]");
        // Empty JSON arrays let the rest of the main screen's start-up requests succeed with no
        // rows.
        f.answer("ideal-new-imapi/api/room/getTopManageRoom", "[]");
        f.answer("ideal-new-imapi/api/getOfflineGroup", "[]");
        f.answer("ideal-new-imapi/api/room/getInterestGroupRoom", "[]");
        f.answer("ideal-new-common/api/pending/find", "[]");
        // The IM upload (the stand-in config names no upload address, so the IM API's is used).
        f.answer("im/UploadFileServlet", "{\"url\":\"http://127.0.0.1:8098/files/shared\"}");
    }

    @After
    public void tearDown() {
        // Stops the fixture made in setUp; JUnit runs this even when the test fails.
        f.stop();
    }

    @Test
    public void shareTextPictureAndFileIntoAChat() throws Exception {
        // me signs in through the app's CoreService, while other is connected as a separate phone
        // whose incoming messages the test collects.
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        CoreService service = ImSession.signIn(me, "张三");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        // The office account is tied to the IM account signed in on this phone.
        com.selmeria.bean.UserInfoBean.saveInfo(RuntimeEnvironment.getApplication(),
                "{\"userId\":\"u1\",\"userName\":\"张三\",\"name\":\"张三\",\"skUserId\":\"" + me + "\"}");
        // Everything that depends on the two IM connections runs inside try, so the finally block
        // always disconnects the phone and destroys the service.
        try {
            // A copy-on-write list is used because the listener adds bodies as messages arrive,
            // while waitFor reads the list from the test thread.
            List<String> received = new CopyOnWriteArrayList<>();
            ChatManager.getInstanceFor(phone).addIncomingListener((from, message, c) -> received.add(message.getBody()));
            // A Friend row owned by me, with content and a current send time, gives the chooser a
            // recent chat listed under 李华, the name the test later looks for.
            Friend friend = new Friend();
            friend.setOwnerId(me);
            friend.setUserId(other);
            friend.setNickName("李华");
            friend.setContent("好的");
            friend.setTimeSend(TimeUtils.sk_time_current_time());
            FriendDao.getInstance().createOrUpdateFriend(friend);

            // Two real files in the temporary folder make the share carry file URIs that exist on
            // disk.
            java.io.File picture = tmp.newFile("现场.png"), file = tmp.newFile("周报.docx");
            java.nio.file.Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
            java.nio.file.Files.write(file.toPath(), "周报".getBytes("UTF-8"));
            Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE);
            send.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
            send.setType("*/*");
            send.putExtra(Intent.EXTRA_TEXT, "https://127.0.0.1/notice 周五停电检修通知");
            send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new java.util.ArrayList<>(java.util.Arrays.asList(
                    android.net.Uri.fromFile(picture), android.net.Uri.fromFile(file))));
            // setup runs create, start and resume. The main looper is then advanced 1100 ms so
            // that a delayed hand-off to the forward screen has run before the started intents are
            // read.
            Activity main = Robolectric.buildActivity(MainActivity.class, send).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
            // Started intents come out one at a time in order. The loop skips any that are not
            // ForwardActivity and ends on null if there is none, in which case the next line
            // throws.
            Intent forward = shadowOf(main).getNextStartedActivity();
            while (forward != null && !ForwardActivity.class.getName().equals(forward.getComponent().getClassName())) {
                forward = shadowOf(main).getNextStartedActivity();
            }
            // is_true marks the chooser as entered from a share; the second test sets it by hand
            // for the same reason.
            assertTrue(forward.getBooleanExtra("is_true", false));

            // The chooser is built from the exact intent the main screen produced, so the shared
            // items travel with it.
            Activity chooser = Robolectric.buildActivity(ForwardActivity.class, forward).setup().get();
            OfficeFixture.laidOut(chooser);
            AppStart.idle(500);
            // The list is measured and laid out in a 1080 by 1920 frame so that it creates its
            // child rows; without this, getChildCount would report none.
            ListView chats = chooser.findViewById(R.id.list_view);
            chats.measure(0, 0);
            chats.layout(0, 0, 1080, 1920);
            android.view.View row = null;
            // The loop keeps the last row whose name is 李华; if no row matches, row stays null.
            for (int i = 0; i < chats.getChildCount(); i++) {
                if ("李华".equals(((TextView) chats.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                    row = chats.getChildAt(i);
                }
            }
            // Tapping the row body ticks the chat, and the count label then reports one person.
            row.findViewById(R.id.ll_body).performClick();
            assertEquals("已选择：(1人)", ((TextView) chooser.findViewById(R.id.tv_select_count)).getText().toString());
            chooser.findViewById(R.id.tv_submit).performClick();
            // The confirm dialog is the latest dialog shown after submit, and its message names
            // the chosen contact.
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("发送给：李华", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
            confirm.findViewById(R.id.confirm_btn).performClick();

            // Each body is parsed as JSON. A type 1 message whose content equals the shared text
            // shows that the text arrived.
            ImSession.waitFor("the text to reach the other account", () -> received.stream()
                    .anyMatch(b -> JSON.parseObject(b).getIntValue("type") == 1
                            && "https://127.0.0.1/notice 周五停电检修通知".equals(JSON.parseObject(b).getString("content"))));
            // The picture and the file are checked by type, 2 and 9 as the wait message labels
            // them. Each must carry the URL returned by the upload answer scripted in setUp.
            for (int type : new int[] {2, 9}) {
                ImSession.waitFor("the uploaded picture (2) and file (9) to reach the other account: " + type, () -> received.stream()
                        .anyMatch(b -> JSON.parseObject(b).getIntValue("type") == type
                                && "http://127.0.0.1:8098/files/shared".equals(JSON.parseObject(b).getString("content"))));
            }
            // Exactly two upload requests are expected, one for the picture and one for the file;
            // the text goes out without an upload.
            assertEquals(2, f.sent("im/UploadFileServlet").size());
        } finally {
            phone.disconnect();
            service.onDestroy();
        }
    }

    @Test
    public void shareTextIntoASearchedGroup() throws Exception {
        // A single ACTION_SEND aimed straight at the chooser, with is_true set as the main screen
        // would set it, skips the main screen and the IM sign-in.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setClass(RuntimeEnvironment.getApplication(), ForwardActivity.class);
        send.putExtra("is_true", true);
        send.putExtra(Intent.EXTRA_TEXT, "周五停电检修通知");
        ForwardActivity chooser = Robolectric.buildActivity(ForwardActivity.class, send).setup().get();
        // The search hands back a group (roomFlag 1), which the screen keeps as a room of category 0.
        com.syderen.contacts.bean.ContactFilter group = new com.syderen.contacts.bean.ContactFilter();
        group.userId = "r1jid";
        group.name = "一号单位群";
        group.roomFlag = 1;
        // onActivityResult is called directly with request code 1000 and the group under
        // result_data, the way a search screen returning its pick would deliver it.
        chooser.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("result_data", group));
        chooser.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // After submit and confirm, the group is looked up as a Friend row by owner 10001 and its
        // jid; a roomFlag of 1 shows it was stored as a room.
        assertEquals(1, FriendDao.getInstance().getFriend("10001", "r1jid").getRoomFlag());
    }
}
