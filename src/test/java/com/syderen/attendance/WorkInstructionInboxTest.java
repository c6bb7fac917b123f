package com.syderen.attendance;

import android.content.Intent;
import android.widget.ListView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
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
import static org.junit.Assert.assertTrue;

/**
 * Job 73: the work-instruction inbox (/gwyattend/gwy_activity_my_command_list, from search
 * results) marks instructions read, lists sent and received ones, and completes a reported one.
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
        f.answer("ideal-new-org/api/instruction/duplexPage", "{\"current\":1,\"total\":1,\"records\":[{\"instructionId\":\"I1\","
                + "\"number\":\"N001\",\"content\":\"今晚八点到东门集合\",\"endTime\":\"2026-01-05 20:00\",\"sendUserId\":\"u1\","
                + "\"sendUserName\":\"张三\",\"receiveUserId\":\"u2\",\"receiveUserName\":\"李四\",\"status\":2,\"type\":1,\"overdue\":0,"
                + "\"feedbackContent\":\"已在东门集合完毕\"}]}");

        MyRealCommandActivity screen = AttendFixture.open(MyRealCommandActivity.class, new Intent());
        assertEquals(1, f.sent("api/msg/status/update").size());
        ListView list = screen.findViewById(R.id.lv_command_list);
        AttendFixture.layout(list);
        String rows = AttendFixture.texts(list);
        assertTrue(rows, rows.contains("今晚八点到东门集合"));
        assertTrue(rows, rows.contains("指令对象：李四"));
        assertTrue(rows, rows.contains("已在东门集合完毕"));
        assertTrue(rows, rows.contains("已汇报"));

        list.findViewById(R.id.btn_cmd_right).performClick();
        AppStart.idle(1200);
        StubServer.Request sent = f.sent("api/instruction/complete").get(0);
        assertTrue(sent.body, sent.body.contains("I1"));
    }
}
