/*
 * Drives the instruction pages that load an instruction by its number through ListOfNumber. These
 * are the report page, where a receiver sends a new report, and the detail page. On the detail
 * page a sender confirms completion, an instruction without feedbackList still opens, and a
 * returned report shows its reason. The last test goes through the sender's CommandListFragment
 * instead and checks the chat message stored for the receiver. The instruction helper builds a
 * one-element list whose status and feedback entries each test chooses, and setUp answers the
 * user-info request every test uses.
 */
package com.syderen.attendance;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.command.my.DetailForInstructionActivity;
import com.syderen.attendance.activity.command.my.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An instruction card opens the instruction by its number; the receiver reports
 * on it, and the sender confirms a reported instruction as completed.
 */
@RunWith(RobolectricTestRunner.class)
public class InstructionDetailAndReportTest {

    /**
     * Returns a JSON array holding one instruction, I1 numbered N001; feedback is spliced raw into
     * feedbackList, so it must be comma-joined objects or empty.
     */
    private static String instruction(int status, String feedback) {
        return "[{\"instructionId\":\"I1\",\"number\":\"N001\",\"content\":\"今晚八点到东门集合\",\"createTime\":\"2026-01-05 10:00:00\","
                + "\"endTime\":\"2026-01-05 20:00:00\",\"sendUserId\":\"u1\",\"sendUserName\":\"张三\",\"sendPostName\":\"巡查岗\","
                + "\"receiveUserId\":\"u2\",\"receiveUserName\":\"李四\",\"receivePostName\":\"巡查员\",\"status\":" + status + ","
                + "\"overdue\":0,\"receive\":1,\"type\":1,\"feedbackList\":[" + feedback + "]}]";
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
        // Answered before any screen opens, so every test gets skUserId 10001 from user info.
        f.answer("ideal-new-user/api/inner/user/info", "{\"skUserId\":10001}");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void reportOnAReceivedInstruction() throws Exception {
        // Status 1 with two earlier reports; the page must show the latest one and the empty input
        // beneath it.
        f.answer("ideal-new-org/api/instruction/ListOfNumber", instruction(1,
                "{\"content\":\"已到达\",\"createTime\":\"2026-01-05 19:00:00\",\"userName\":\"李四\"},"
                + "{\"content\":\"已过北桥\",\"createTime\":\"2026-01-05 19:20:00\",\"userName\":\"李四\"}"));

        // ReceiverFragment / command card: /gwyattend/gwy_activity_command_detail_report
        ReportActivity screen = AttendFixture.open(ReportActivity.class, new Intent().putExtra("instructionId", "N001"));
        // The extra named instructionId goes out as the number query parameter.
        assertEquals("N001", f.sent("api/instruction/ListOfNumber").get(0).queryParams().get("number"));
        assertEquals("汇报", ((TextView) screen.findViewById(R.id.bt_submit)).getText().toString());
        // the reports so far, then the field for the next one under them, in the page's scroll
        assertTrue(UserTaps.inSight(screen, "已过北桥") && UserTaps.inSight(screen, "请填写汇报内容"));
        ((EditText) screen.findViewById(R.id.et_report_content)).setText("已在东门集合完毕");
        screen.findViewById(R.id.bt_submit).performClick();
        AppStart.idle(1200);

        // The body must carry both the typed text and the id I1, not the number N001.
        StubServer.Request sent = f.sent("api/instruction/feedback").get(0);
        assertTrue(sent.body, sent.body.contains("已在东门集合完毕"));
        assertTrue(sent.body, sent.body.contains("I1"));
        assertEquals("汇报成功", AttendFixture.toast());
        // A successful report closes the page.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void confirmAReportedInstructionAsCompleted() throws Exception {
        // Three more reports without createTime are appended after the first, giving four in
        // order.
        String more = "";
        for (String content : new String[]{"第二次汇报", "第三次汇报", "第四次汇报"}) more += ",{\"content\":\"" + content + "\",\"userName\":\"李四\"}";
        f.answer("ideal-new-org/api/instruction/ListOfNumber", instruction(2,
                "{\"content\":\"已在东门集合完毕\",\"createTime\":\"2026-01-05 19:30:00\",\"userName\":\"李四\"}" + more));

        // HistoryCommandListFragment / OrderedFragment: /gwyattend/gwy_activity_command_detail
        DetailForInstructionActivity screen = AttendFixture.open(DetailForInstructionActivity.class, new Intent().putExtra("instructionId", "N001"));
        // tv_time shows the endTime after the 截止时间： prefix.
        assertEquals("截止时间：2026-01-05 20:00:00", ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());
        // Status 2 must read 待核准.
        assertEquals("待核准", ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
        // the four reports are numbered in turn, the last in the page's scroll on a phone-high screen
        String shown = AttendFixture.texts(screen.getWindow().getDecorView());
        // Reports from the second on are numbered by position, each followed by 汇报内容 and its
        // content on its own line.
        assertTrue(shown, shown.contains("2\n汇报内容\n第二次汇报") && shown.contains("3\n汇报内容\n第三次汇报"));
        assertTrue(shown, UserTaps.inSight(screen, "第四次汇报"));
        screen.findViewById(R.id.bt_complete).performClick();
        // The complete button only opens a confirm dialog; the request is sent once its
        // confirm_btn is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn).performClick();
        AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/instruction/complete").get(0);
        assertTrue(sent.body, sent.body.contains("I1"));
        assertEquals("确认完成", AttendFixture.toast());
    }

    @Test
    public void openAnInstructionWithNoReportsYet() throws Exception {
        // the server leaves feedbackList out while nobody has reported
        f.answer("ideal-new-org/api/instruction/ListOfNumber", instruction(0, "").replace(",\"feedbackList\":[]", ""));

        // With feedbackList removed from the JSON and status 0, the page must still load and read
        // 待接收.
        DetailForInstructionActivity screen = AttendFixture.open(DetailForInstructionActivity.class, new Intent().putExtra("instructionId", "N001"));
        // The content appears after the 指令内容: prefix.
        assertEquals("指令内容:今晚八点到东门集合", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("待接收", ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aReturnedReportShowsItsReason() throws Exception {
        String reports = "";
        // Builds four reports joined by commas; only the third carries ifReturn true with a reason
        // and a return time.
        for (int i = 1; i <= 4; i++) {
            reports += (i > 1 ? "," : "") + "{\"content\":\"第" + i + "次汇报\",\"userName\":\"李四\""
                    + (i == 3 ? ",\"ifReturn\":true,\"reason\":\"未拍现场照片\",\"returnTime\":\"2026-01-05 19:40:00\"" : "") + "}";
        }
        f.answer("ideal-new-org/api/instruction/ListOfNumber", instruction(1, reports));

        DetailForInstructionActivity screen = AttendFixture.open(DetailForInstructionActivity.class, new Intent().putExtra("instructionId", "N001"));
        // the third report was sent back: its reason and return time show under it
        String shown = AttendFixture.texts(screen.getWindow().getDecorView());
        // The returned report's reason and return time must both appear in the page text.
        assertTrue(shown, shown.contains("未拍现场照片") && shown.contains("2026-01-05 19:40:00"));
    }

    /** The sender completes, from his list, an instruction reported in time: the notice to the receiver is not marked overdue. */
    @Test
    public void completeAnInstructionReportedInTime() throws Exception {
        // Saves u1 as the logged-in user with skUserId 10000101, the owner id used by the friend
        // record and by the message lookup below.
        com.selmeria.bean.UserInfoBean.saveInfo(com.selmeria.base.BaseApplication.getInstance(),
                "{\"userId\":\"u1\",\"userName\":\"张三\",\"name\":\"张三\",\"skUserId\":\"10000101\"}");
        // Friend 10001 matches the skUserId answered in setUp; the message lookup below uses the
        // same owner and friend pair.
        com.sk.weichat.bean.Friend receiver = new com.sk.weichat.bean.Friend();
        receiver.setOwnerId("10000101");
        receiver.setUserId("10001");
        receiver.setNickName("李四");
        receiver.setStatus(2);
        com.sk.weichat.db.dao.FriendDao.getInstance().createOrUpdateFriend(receiver);
        // The sender's list holds one instruction with status 2 and no feedback.
        f.answer("ideal-new-org/api/instruction/mySendInstructionList", instruction(2, ""));

        androidx.fragment.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.syderen.attendance.activity.command.fragment.CommandListFragment list =
                com.syderen.attendance.activity.command.fragment.CommandListFragment.newInstance(0, 0, "u2");
        // commitNow attaches the fragment at once, so its view exists for the lookups that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        AppStart.idle(1200);
        androidx.recyclerview.widget.RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
        AttendFixture.layout(rows);
        // The finish button of the first row sends the completion.
        rows.getChildAt(0).findViewById(R.id.tv_btn_finish).performClick();
        AppStart.idle(1200);

        assertTrue(f.sent("api/instruction/complete").get(0).body.contains("I1"));
        // The last message between owner 10000101 and friend 10001 is taken as the notice the
        // completion produced.
        com.sk.weichat.bean.message.ChatMessage notice = com.sk.weichat.db.dao.ChatMessageDao.getInstance().getLastChatMessage("10000101", "10001");
        // Its instruct status is expected to be 3.
        assertEquals(3, (int) notice.getInstructStatus());
        // The notice must be marked not overdue both as a field and inside its JSON content,
        // matching the instruction's overdue 0.
        assertTrue(notice.getContent(), !notice.isOverdue() && notice.getContent().contains("\"isOverdue\":false"));
    }
}
