/*
 * Covers sending a work instruction in two ways. In the first test the inbox's 发送指令 opens the send
 * screen, which loads the post user list once. The add-user tile opens member selection, two rows
 * are ticked and the result is handed back, and the send screen rechecks off-work time for the
 * chosen ids before it shows deadline options and sends a duplex instruction. The second test
 * opens the send screen with one chat partner's ids, gets a failing off-work check, and still
 * sends through the plain new-instruction path. tick finds a row by its shown name and taps the
 * unchecked tick within that row.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.command.SendCommandApplyActivity;
import com.syderen.attendance.activity.command.SendCommandApplySelectMemberActivity;
import com.syderen.attendance.activity.command.my.MyRealCommandActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The work-instruction inbox's 发送指令 opens /gwyattend/activity_attend_send_command;
 * the user adds two subordinates as receivers by the ticks beside their names and the duplex
 * instruction reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateWorkInstructionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** Ticks the subordinate whose name the row shows, by the tick beside the name. */
    private static void tick(Activity members, String name) {
        View shown = UserTaps.find(members.getWindow().getDecorView(), name);
        // A name missing from the list fails here, before any tap.
        assertNotNull(name + " is listed", shown);
        // The tick is searched within the name's parent only, so each call ticks that row's box
        // and no other.
        UserTaps.tap((View) shown.getParent(), "@drawable/ic_contact_unchecked");
    }

    @Test
    public void sendADuplexInstructionToTwoSubordinates() throws Exception {
        // An empty duplex page, so the inbox opens with no records.
        f.answer("ideal-new-org/api/instruction/duplexPage", "{\"current\":1,\"total\":0,\"records\":[]}");
        // Two subordinates, u2 on post p2 and u3 on post p3; the duplex body must list both as
        // receivers.
        f.answer("ideal-new-org/api/instruction/lookPostUserList", "[{\"orgId\":\"org-1\",\"postId\":\"p2\",\"postName\":\"巡查员\",\"skUserId\":\"10002\","
                + "\"sendOrgId\":\"org-1\",\"sendPostId\":\"p1\",\"sendPostName\":\"科长\",\"skUserId\":\"10002\",\"userId\":\"u2\","
                + "\"userName\":\"李四\",\"isChecked\":false},{\"orgId\":\"org-1\",\"postId\":\"p3\",\"postName\":\"协管员\","
                + "\"sendOrgId\":\"org-1\",\"sendPostId\":\"p1\",\"sendPostName\":\"科长\",\"skUserId\":\"10003\",\"userId\":\"u3\","
                + "\"userName\":\"王五\",\"isChecked\":false}]");
        f.answer("ideal-new-org/api/instruction/newDuplex", "[]");
        // code 200 with data true is the successful off-work reply, unlike the 500 reply in the
        // second test.
        f.answer("ideal-new-org/api/instruction/checkUserWorkOffTime", "{\"code\":200,\"desc\":\"\",\"data\":true}");

        MyRealCommandActivity inbox = AttendFixture.open(MyRealCommandActivity.class, new Intent());
        UserTaps.tap(inbox, "发送指令");
        Activity screen = AppStart.follow(inbox);
        assertTrue(screen instanceof SendCommandApplyActivity);
        AppStart.idle(1200);
        // Opening the send screen requests the post user list exactly once.
        assertEquals(1, f.sent("api/instruction/lookPostUserList").size());

        // The receivers' add tile (its picture) opens the subordinates; the user ticks 李四 and 王五 and confirms.
        AttendFixture.layout(screen.getWindow().getDecorView());
        UserTaps.tap(screen, "@drawable/ic_add_user");
        Activity members = AppStart.follow(screen);
        assertTrue(members instanceof SendCommandApplySelectMemberActivity);
        AttendFixture.layout(members.getWindow().getDecorView());
        tick(members, "李四");
        // Lays the window out again after the first tick so that the second name is found in the
        // current views.
        AttendFixture.layout(members.getWindow().getDecorView());
        tick(members, "王五");
        assertEquals("已选择（2）", ((TextView) members.findViewById(R.id.tv_select_count)).getText().toString());
        UserTaps.tap(members, "确定");
        // Hands the member screen's result back to the send screen; the count and the off-work
        // check below depend on it.
        AttendFixture.returnResult(screen, members);
        AppStart.idle(1200);
        assertEquals("已选择2人", ((TextView) screen.findViewById(R.id.tv_users_num)).getText().toString());
        java.util.List<StubServer.Request> offWork = f.sent("api/instruction/checkUserWorkOffTime");
        // The latest off-work check carries both receiver ids as a JSON array in tick order.
        assertEquals("[\"u2\",\"u3\"]", offWork.get(offWork.size() - 1).param("receiveUserIds"));
        String deadlines = AttendFixture.texts(screen.findViewById(R.id.flowLayout));
        // Once receivers are chosen, the deadline options include 立即 and 今天下班前.
        assertTrue(deadlines, deadlines.contains("立即") && deadlines.contains("今天下班前"));

        ((EditText) screen.findViewById(R.id.et_remark)).setText("立即到南门疏导交通");
        UserTaps.tap(screen, "提交");
        AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/instruction/newDuplex").get(0);
        assertTrue(sent.body, sent.body.contains("立即到南门疏导交通"));
        assertTrue(sent.body, sent.body.contains("\"receiveUserId\":\"u2\"") && sent.body.contains("\"receivePostId\":\"p2\"")
                && sent.body.contains("\"receiveUserId\":\"u3\"") && sent.body.contains("\"receivePostId\":\"p3\""));
        // The body must contain type 1; the single-chat test checks the same field.
        assertTrue(sent.body, sent.body.contains("\"type\":1"));
        assertEquals("成功", AttendFixture.toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sendAnInstructionFromAChatWhenTheOffWorkCheckFails() throws Exception {
        f.answer("ideal-new-org/api/new/instruction/postList", "[{\"orgId\":\"org-1\",\"postId\":\"p2\",\"postName\":\"巡查员\",\"skUserId\":\"10002\","
                + "\"sendOrgId\":\"org-1\",\"sendPostId\":\"p1\",\"sendPostName\":\"科长\"}]");
        // The off-work check fails with 500, yet the submit below must still reach
        // api/instruction/new.
        f.answer("ideal-new-org/api/instruction/checkUserWorkOffTime", "{\"httpStatus\":500,\"code\":500,\"desc\":\"服务器繁忙\"}");
        // The new-instruction reply is a bare JSON string.
        f.answer("ideal-new-org/api/instruction/new", "\"N102\"");

        // a single chat with 李四: /gwyattend/activity_attend_send_command with his ids
        Intent intent = new Intent().putExtra("skUserId", "10002").putExtra("userId", "u2").putExtra("userName", "李四");
        SendCommandApplyActivity screen = AttendFixture.open(SendCommandApplyActivity.class, intent);
        AppStart.idle(1200);
        ((EditText) screen.findViewById(R.id.et_remark)).setText("立即到南门疏导交通");
        screen.findViewById(R.id.btn_submit).performClick();
        AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/instruction/new").get(0);
        assertTrue(sent.body, sent.body.contains("立即到南门疏导交通") && sent.body.contains("\"receiveUserId\":\"u2\""));
        assertTrue(sent.body, sent.body.contains("\"type\":1"));
    }
}
