/*
 * Two scenarios run against canned webCast answers. As a viewer, the test opens the live list and
 * taps a broadcast to reach the room. It checks the watch record sent on entry and the counts on
 * the winners, whispers and pictures labels. It then sends a whisper, sees that count rise, and
 * closes the room. As the host, it starts an approved broadcast from the own-broadcast list and
 * toggles mute, checking each request's status and the label that follows.
 */
package com.selmeria.entry.online;

import android.app.Activity;
import android.widget.EditText;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.gwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A broadcast that is live opens from the live list into /online/ongoing. A viewer's
 * watch is recorded, the room shows the winners, whispers and pictures so far, a whisper to the
 * host is stored, and "关闭" leaves the room. (The video engine is a stand-in that connects to
 * nothing.)
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveBroadcastTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void viewerWatchesWhispersAndLeaves() throws Exception {
        // The notice count is answered as a JSON string holding 0.
        f.answer("ideal-new-org/api/webCast/getNoticeNum", "\"0\"");
        f.answer("ideal-new-org/api/webCast/getLivingAndWaitList", "{\"current\":1,\"records\":["
                + "{\"id\":\"w1\",\"webCastId\":\"w1\",\"name\":\"安全生产培训\",\"typeName\":\"培训\",\"status\":0,"
                + "\"thirdRoomId\":\"room-w1\",\"thirdStreamId\":\"stream-w1\",\"totalViewSum\":36,"
                + "\"organizer\":{\"userId\":\"u9\",\"skUserId\":\"10000109\",\"name\":\"周主任\"}}]}");
        // Two winners are answered but only one has confirm true, and the label below reads
        // 中奖名单(1), so only confirmed winners are counted.
        f.answer("ideal-new-org/api/webCast/getPrizeMember", "[{\"confirm\":true},{\"confirm\":false}]");
        // One whisper so far gives 悄悄话(1); the whisper sent later should make it 2.
        f.answer("ideal-new-org/api/webCast/getUploadWhisperList", "{\"records\":[{\"skUserId\":\"10000101\",\"name\":\"张三\","
                + "\"content\":\"声音有点小\",\"createTime\":\"2026-12-16 10:01\"}]}");
        // Two pictures give 图片(2).
        f.answer("ideal-new-org/api/webCast/getUploadPictureList", "{\"current\":1,\"records\":["
                + "{\"name\":\"李四\",\"skUserId\":\"10000102\",\"desc\":\"现场\",\"url\":\"http://127.0.0.1:8098/p1.png\"},"
                + "{\"name\":\"王五\",\"skUserId\":\"10000107\",\"desc\":\"白板\",\"url\":\"http://127.0.0.1:8098/p2.png\"}]}");
        Activity list = f.open(f.route("/online/list"));

        AffairFixture.click(list, "安全生产培训");
        Activity room = AppStart.follow(list);
        // The room is checked only after its picture list was requested, since the 图片 count
        // depends on that answer.
        f.waitFor("api/webCast/getUploadPictureList");

        // Entering the room records the view with status 0 and the broadcast id w1 taken from the
        // list item.
        assertEquals("0", f.sent("api/webCast/recordViewStatus").get(0).param("status"));
        assertEquals("w1", f.sent("api/webCast/recordViewStatus").get(0).param("id"));
        String shown = EntryFixture.shown(room);
        for (String text : new String[]{"周主任", "中奖名单(1)", "悄悄话(1)", "图片(2)", "悄悄话", "发图片"}) {
            // texts gives whole view texts, so 悄悄话 must be a view of its own, apart from the
            // 悄悄话(1) label. shown only feeds the failure message.
            assertTrue(text + " in " + shown, EntryFixture.texts(room).contains(text));
        }

        ((EditText) room.findViewById(R.id.et_online_barrage)).setText("请放大课件");
        // Pressing the note view sends the typed whisper.
        room.findViewById(R.id.tv_online_note).performClick();
        f.waitFor("api/webCast/recordUploadWhisper");
        assertEquals("请放大课件", f.sent("api/webCast/recordUploadWhisper").get(0).param("content"));
        assertEquals("w1", f.sent("api/webCast/recordUploadWhisper").get(0).param("id"));
        // The whisper list answer still holds one record, so 悄悄话(2) shows that the count was
        // raised on screen after the send.
        assertTrue(EntryFixture.shown(room), EntryFixture.texts(room).contains("悄悄话(2)"));

        AffairFixture.click(room, "关闭");
        assertTrue(room.isFinishing());
    }

    /** The host starts an approved broadcast from 我的直播 and mutes the room, then lifts it: the label follows. */
    @Test
    public void hostMutesAndUnmutes() throws Exception {
        f.answer("ideal-new-org/api/webCast/getMyApplyList", "[{\"webCastApplyId\":\"a1\",\"webCastId\":\"w1\",\"name\":\"安全生产培训\","
                + "\"typeName\":\"培训\",\"applyResult\":1,\"status\":-1,\"applyBeginTime\":\"2026-12-20 09:00\","
                + "\"applyEndTime\":\"2026-12-20 10:00\",\"organizer\":{\"userId\":\"u1\",\"skUserId\":\"10000101\",\"name\":\"张三\"}}]");
        f.answer("ideal-new-org/api/webCast/startRole", "{\"role\":1,\"webCastId\":\"w1\",\"thirdRoomId\":\"room-w1\",\"thirdStreamId\":\"stream-w1\"}");
        Activity mine = f.open(f.route("/online/noti"));
        f.waitFor("api/webCast/getMyApplyList");
        // The room is followed only after startRole has been sent, the order in which the list
        // opens it.
        AffairFixture.click(mine, "开始直播");
        f.waitFor("api/webCast/startRole");
        Activity room = AppStart.follow(mine);
        AppStart.idle(500);

        AffairFixture.click(room, "禁言");
        f.waitFor("api/webCast/setIfShutUp");
        // Muting sends status 1, and the label then turns to 解除禁言.
        assertEquals("1", f.sent("api/webCast/setIfShutUp").get(0).param("status"));
        assertTrue(EntryFixture.shown(room), EntryFixture.texts(room).contains("解除禁言"));
        AffairFixture.click(room, "解除禁言");
        AppStart.idle(500);
        // The second setIfShutUp request, at index 1, carries status 0 for lifting the mute.
        assertEquals("0", f.sent("api/webCast/setIfShutUp").get(1).param("status"));
        assertTrue(EntryFixture.shown(room), EntryFixture.texts(room).contains("禁言"));
    }
}
