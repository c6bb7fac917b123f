/*
 * Tests the instruction-sending screen, opened with a member's ids and name. Each test registers
 * canned answers for the endpoints it needs, opens NewSendCommandActivity through the fixture, and
 * drives it with taps and clicks on dialogs. The first test also checks the back arrow's contrast
 * and which buttons the history rows offer for their state. The second checks that a failing
 * off-work check still lets the instruction go out. The third checks that marking an instruction
 * not complete asks for the history again. The sent helper builds one history row's JSON.
 */
package com.syderen.attendance;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.command.NewSendCommandActivity;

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
 * From a member's profile the leader opens "发起指令"; 历史指令 lists what was sent to the
 * member, with 退回, 终止 and 完成 only on the one awaiting approval; back on 发指令 the relation to
 * the member is chosen by itself, a text and the first deadline are given, and the instruction is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SendCommandTest {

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

    @Test
    public void sendAnInstructionToAMember() throws Exception {
        // Only one relation sits under one org. Its data text is what tv_command_relation later
        // shows, chosen without any tap because it is the only one.
        f.answer("ideal-new-org/api/new/instruction/postList", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"showOrg\":false,"
                + "\"children\":[{\"data\":\"巡查岗 → 巡查员\",\"instructionSet\":1,\"orgId\":\"org-1\",\"postId\":\"p2\",\"postName\":\"巡查员\","
                + "\"sendOrgId\":\"org-1\",\"sendPostId\":\"p1\",\"sendPostName\":\"巡查岗\"}]}]");
        f.answer("ideal-new-attend/api/attend/home/checkUserPostHasSchedule", "[{\"attendance\":true,\"postId\":\"p2\",\"officeBack\":false,\"nextAttendStartTime\":\"\"}]");
        // The off-work check answers with data "false". The second test replaces this with an
        // error body.
        f.answer("ideal-new-org/api/instruction/checkUserWorkOffTime", "{\"code\":200,\"desc\":\"\",\"data\":\"false\"}");
        // Two history rows in order: I1 in state 2 (awaiting approval), then I2 in state 3 (done).
        // Child 0 and child 1 of the laid-out list therefore map to them.
        f.answer("ideal-new-org/api/instruction/mySendInstructionList", "[" + sent("I1", 2) + "," + sent("I2", 3) + "]");
        f.answer("ideal-new-org/api/instruction/new", "{\"number\":\"N100\",\"sendImMessage\":false}");

        // ContactProfileActivity.sendCommand: /gwyattend/activity_attend_send_new_command
        Intent intent = new Intent().putExtra("skUserId", "10002").putExtra("userId", "u2").putExtra("userName", "李四");
        NewSendCommandActivity screen = AttendFixture.open(NewSendCommandActivity.class, intent);
        // the white back arrow stands out from its bar
        android.view.View bar = (android.view.View) screen.findViewById(R.id.tv_back).getParent();
        // The bar's background must be a plain ColorDrawable, otherwise this cast throws.
        int behind = ((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor();
        // Contrast of white over the bar is (1.0 + 0.05) / (L + 0.05), with white's luminance at
        // 1.0. A black bar gives 21, while a bar of luminance 0.3 gives 1.05 / 0.35 = 3.0, which
        // does not pass the "more than 3" check.
        assertTrue(Integer.toHexString(behind), (android.graphics.Color.luminance(0xFFFFFFFF) + 0.05) / (android.graphics.Color.luminance(behind) + 0.05) > 3);
        UserTaps.tap(screen, "历史指令");
        AppStart.idle(1000);
        RecyclerView history = screen.findViewById(R.id.rv);
        AttendFixture.layout(history);
        String waiting = AttendFixture.texts(history.getChildAt(0));
        assertTrue(waiting, waiting.contains("待核准") && waiting.contains("退回") && waiting.contains("终止") && waiting.contains("完成"));
        String done = AttendFixture.texts(history.getChildAt(1));
        // The done row may still show 完成 in its text, but it must show neither 终止 nor 退回.
        assertTrue(done, done.contains("完成") && !done.contains("终止") && !done.contains("退回"));
        UserTaps.tap(screen, "发指令");
        AppStart.idle(500);
        // With a single relation available, it is already selected when 发指令 is shown again.
        assertEquals("巡查岗 → 巡查员", ((TextView) screen.findViewById(R.id.tv_command_relation)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_remark)).setText("今晚八点到东门集合");
        // Submit asks for confirmation in a dialog. The request is only recorded after confirm_btn
        // on that dialog is clicked.
        screen.findViewById(R.id.btn_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn).performClick();
        AppStart.idle(1500);

        // The body must carry the typed text, the receiving user from the intent, the post from
        // the relation, and type 2.
        StubServer.Request sent = f.sent("api/instruction/new").get(0);
        assertTrue(sent.body, sent.body.contains("\"content\":\"今晚八点到东门集合\""));
        assertTrue(sent.body, sent.body.contains("\"receiveUserId\":\"u2\""));
        assertTrue(sent.body, sent.body.contains("\"receivePostId\":\"p2\""));
        assertTrue(sent.body, sent.body.contains("\"type\":2"));
        assertEquals("成功", AttendFixture.toast());
        // A successful send shows 成功 and closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sendAnInstructionWhenTheOffWorkCheckFails() throws Exception {
        f.answer("ideal-new-org/api/new/instruction/postList", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"showOrg\":false,"
                + "\"children\":[{\"data\":\"巡查岗 → 巡查员\",\"instructionSet\":1,\"orgId\":\"org-1\",\"postId\":\"p2\",\"postName\":\"巡查员\","
                + "\"sendOrgId\":\"org-1\",\"sendPostId\":\"p1\",\"sendPostName\":\"巡查岗\"}]}]");
        f.answer("ideal-new-attend/api/attend/home/checkUserPostHasSchedule", "[{\"attendance\":true,\"postId\":\"p2\",\"officeBack\":false,\"nextAttendStartTime\":\"\"}]");
        // An error body for the off-work check. The send is still expected to go through with the
        // first deadline.
        f.answer("ideal-new-org/api/instruction/checkUserWorkOffTime", "{\"httpStatus\":500,\"code\":500,\"desc\":\"服务器繁忙\"}");
        f.answer("ideal-new-org/api/instruction/new", "{\"number\":\"N101\",\"sendImMessage\":false}");

        Intent intent = new Intent().putExtra("skUserId", "10002").putExtra("userId", "u2").putExtra("userName", "李四");
        NewSendCommandActivity screen = AttendFixture.open(NewSendCommandActivity.class, intent);
        // Lets the screen's start-up requests, including the failing off-work check, finish before
        // the text is typed.
        AppStart.idle(1000);
        ((EditText) screen.findViewById(R.id.et_remark)).setText("今晚八点到东门集合");
        screen.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppStart.idle(1500);

        // the first deadline is still offered, so the instruction goes out
        StubServer.Request sent = f.sent("api/instruction/new").get(0);
        assertTrue(sent.body, sent.body.contains("\"content\":\"今晚八点到东门集合\""));
        assertTrue(sent.body, sent.body.contains("\"type\":2"));
    }

    /** An instruction I sent to the member, in the state given (2 awaiting approval, 3 done). */
    private static String sent(String number, int status) {
        return "{\"number\":\"" + number + "\",\"type\":1,\"status\":" + status + ",\"overdue\":0,\"content\":\"巡查" + number + "\","
                + "\"endTime\":\"2026-01-06 07:00:00\",\"sendPostName\":\"巡查岗\",\"receivePostName\":\"巡查员\",\"receiveUserName\":\"李四\","
                + "\"receiveUserId\":\"u2\",\"feedbackContent\":\"已巡查\",\"feedbackList\":[]}";
    }

    /** 终止 then 未完成 on the instruction awaiting approval marks it not complete, and the history is asked again. */
    @Test
    public void markAnInstructionNotComplete() throws Exception {
        // Only one row, and it is awaiting approval, so the single 终止 on screen belongs to it.
        f.answer("ideal-new-org/api/instruction/mySendInstructionList", "[" + sent("I1", 2) + "]");

        Intent intent = new Intent().putExtra("skUserId", "10002").putExtra("userId", "u2").putExtra("userName", "李四");
        NewSendCommandActivity screen = AttendFixture.open(NewSendCommandActivity.class, intent);
        UserTaps.tap(screen, "历史指令");
        AppStart.idle(1000);
        AttendFixture.layout(screen.findViewById(R.id.rv));
        UserTaps.tap(screen, "终止");
        AppStart.idle(300);
        // Tapping 未完成 in the dialog opened by 终止 sends the notComplete request.
        UserTaps.tap(ShadowDialog.getLatestDialog(), "未完成");
        AppStart.idle(1500);

        assertEquals(1, f.sent("api/instruction/notComplete").size());
        // Two history requests: one when 历史指令 was opened, and the reload after notComplete.
        assertEquals(2, f.sent("api/instruction/mySendInstructionList").size());
    }
}
