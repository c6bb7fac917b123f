/*
 * Opens the work-instruction inbox with a canned page of two records, one done and one reported.
 * The test checks that opening the screen sends one read-status update and that each row shows
 * only its own report and the buttons of its state. It then checks that 完成 sends the complete
 * request for the reported instruction. The row helper finds a laid-out row by a text it shows.
 */
package com.syderen.attendance;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The work-instruction inbox (/gwyattend/gwy_activity_my_command_list, from search
 * results) marks instructions read, lists sent and received ones, each with its own report and the
 * buttons its state offers, and completes a reported one by its 完成.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkInstructionInboxTest {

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
    public void completeAReportedInstruction() throws Exception {
        // I0 is in status 3 and has no number; I1 is in status 2 with its own report. Each report
        // text must appear only in its own row.
        f.answer("ideal-new-org/api/instruction/duplexPage", "{\"current\":1,\"total\":2,\"records\":[{\"instructionId\":\"I0\","
                + "\"content\":\"巡查西门\",\"endTime\":\"2026-01-04 18:00\",\"sendUserId\":\"u1\",\"sendUserName\":\"张三\","
                + "\"receiveUserId\":\"u3\",\"receiveUserName\":\"王五\",\"status\":3,\"type\":1,\"overdue\":0,"
                + "\"feedbackContent\":\"西门巡查无异常\"},{\"instructionId\":\"I1\","
                + "\"number\":\"N001\",\"content\":\"今晚八点到东门集合\",\"endTime\":\"2026-01-05 20:00\",\"sendUserId\":\"u1\","
                + "\"sendUserName\":\"张三\",\"receiveUserId\":\"u2\",\"receiveUserName\":\"李四\",\"status\":2,\"type\":1,\"overdue\":0,"
                + "\"feedbackContent\":\"已在东门集合完毕\"}]}");

        MyRealCommandActivity screen = AttendFixture.open(MyRealCommandActivity.class, new Intent());
        // Exactly one read-status update is sent when the screen opens.
        assertEquals(1, f.sent("api/msg/status/update").size());
        ListView list = screen.findViewById(R.id.lv_command_list);
        AttendFixture.layout(list);
        // Each row shows its own report; the finished one offers no buttons, the reported one 终止 and 完成.
        View finished = row(list, "巡查西门");
        String shown = AttendFixture.texts(finished);
        assertTrue(shown, shown.contains("已完成") && shown.contains("西门巡查无异常") && !shown.contains("已在东门集合完毕"));
        // find returns null when no view in the row shows that text, so null here means the button
        // is absent.
        assertNull(UserTaps.find(finished, "完成"));
        assertNull(UserTaps.find(finished, "终止"));
        View reported = row(list, "今晚八点到东门集合");
        shown = AttendFixture.texts(reported);
        assertTrue(shown, shown.contains("指令对象：李四") && shown.contains("已汇报") && shown.contains("已在东门集合完毕"));
        assertNotNull(UserTaps.find(reported, "终止"));

        // The finished row offers no 完成, so tapping 完成 anywhere in the list can only hit I1's row.
        UserTaps.tap(list, "完成");
        AppStart.idle(1200);
        StubServer.Request sent = f.sent("api/instruction/complete").get(0);
        assertEquals("I1", sent.param("instructionId"));
    }

    /** The shown row of the list holding this text. */
    private static View row(ListView list, String text) {
        // Only children the list has laid out are searched, so the list must be laid out first. A
        // missing text fails the test, with that text in the message.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (UserTaps.find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }
}
