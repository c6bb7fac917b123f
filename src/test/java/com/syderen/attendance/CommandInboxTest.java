/*
 * Tests the pop-up instruction inbox. The first test starts the waiting-list check from a plain
 * activity, follows the inbox it opens, and accepts the instruction. The second opens the inbox
 * directly against a failing list reply and recovers by retry. Replies are stubbed per path
 * through the fixture, which is rebuilt for each test; a later answer for the same path is what
 * the retry receives.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.receiver.activity.CommandActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * On start the main screen checks the waiting list; a new instruction opens the pop-up
 * inbox, which shows it, and "接收" tells the server it was received.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandInboxTest {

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
    public void receiveAWaitingInstruction() throws Exception {
        f.answer("ideal-new-org/api/instruction/getInstructionAndNoticeWaitList", "{\"instructionWaitList\":[{\"instructionId\":\"I1\","
                + "\"number\":\"N001\",\"content\":\"今晚八点到东门集合\",\"createTime\":\"2026-01-05 10:00:00\",\"endTime\":\"2026-01-05 20:00:00\","
                + "\"sendUserId\":\"u3\",\"sendUserName\":\"王五\",\"status\":0,\"overdue\":0,\"receive\":0}]}");
        // The sender's user info, looked up when the instruction is accepted.
        f.answer("ideal-new-user/api/inner/user/info", "{\"skUserId\":10003}");
        f.answer("ideal-new-org/api/instruction/receive", "{\"instructionId\":\"I1\",\"number\":\"N001\",\"status\":1,\"type\":2}");

        // MainActivity.onResume: CommandActivity.checkCommandList(this)
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        CommandActivity.sIsChecking = false; // a check an earlier test's main screen began ended with that test's app
        CommandActivity.checkCommandList(main);
        AppStart.idle(1200);
        // The check itself starts the inbox, which follow then returns.
        Activity inbox = AppStart.follow(main);
        assertTrue(inbox instanceof CommandActivity);
        AppStart.idle(1200);
        // The title names the sender taken from sendUserName.
        assertEquals("来自王五的指令", ((TextView) inbox.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("今晚八点到东门集合", ((TextView) inbox.findViewById(R.id.tv_msg)).getText().toString());
        // endTime is shown to the minute, without its seconds.
        assertEquals("截止时间：2026-01-05 20:00", ((TextView) inbox.findViewById(R.id.tv_time)).getText().toString());

        // tv_submit is the 接收 action; it triggers the receive POST and closes the inbox.
        inbox.findViewById(R.id.tv_submit).performClick();
        AppStart.idle(1500);
        StubServer.Request receive = f.sent("api/instruction/receive").get(0);
        assertEquals("POST", receive.method);
        assertTrue(receive.body, receive.body.contains("I1"));
        // The sender's info is requested with sendUserId u3 as the userId query parameter.
        assertEquals("u3", f.sent("api/inner/user/info").get(0).queryParams().get("userId"));
        assertTrue(inbox.isFinishing());
    }

    @Test
    public void aFailedWaitListLoadOffersRetry() throws Exception {
        // A reply with resultCode 0 and a message is the failing load here.
        f.answer("ideal-new-org/api/instruction/getInstructionAndNoticeWaitList", "{\"resultCode\":0,\"resultMsg\":\"服务繁忙\"}");

        Activity inbox = AttendFixture.open(CommandActivity.class, new android.content.Intent());
        View retry = inbox.findViewById(R.id.tv_retry);
        // On failure the inbox stays open and shows retry instead of finishing.
        assertFalse(inbox.isFinishing());
        assertTrue(retry.isShown());

        // Re-answering the same path changes what the retry receives.
        f.answer("ideal-new-org/api/instruction/getInstructionAndNoticeWaitList", "{\"instructionWaitList\":[{\"instructionId\":\"I1\","
                + "\"number\":\"N001\",\"content\":\"今晚八点到东门集合\",\"createTime\":\"2026-01-05 10:00:00\",\"endTime\":\"2026-01-05 20:00:00\","
                + "\"sendUserId\":\"u3\",\"sendUserName\":\"王五\",\"status\":0,\"overdue\":0,\"receive\":0}]}");
        retry.performClick();
        AppStart.idle(1200);
        assertEquals("今晚八点到东门集合", ((TextView) inbox.findViewById(R.id.tv_msg)).getText().toString());
        // After a successful reload the retry view is hidden again.
        assertFalse(retry.isShown());
    }
}
