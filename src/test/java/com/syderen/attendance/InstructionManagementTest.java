package com.syderen.attendance;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.TeamTab;
import com.syderen.attendance.activity.command.my.InstructionManagementActivity;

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
 * Job 70: a member without managed posts opens instruction management from the team tab (his own
 * 指令管理); the received instructions are listed and one is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class InstructionManagementTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
        f.answer("ideal-new-user/api/inner/user/info", "{\"skUserId\":10001}");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void acceptAReceivedInstruction() throws Exception {
        f.answer("ideal-new-org/api/instruction/myInstructionList", "[{\"instructionId\":\"I1\",\"number\":\"N001\",\"content\":\"今晚八点到东门集合\","
                + "\"endTime\":\"2026-01-05 20:00:00\",\"sendUserId\":\"u1\",\"sendUserName\":\"张三\",\"sendPostName\":\"科长\","
                + "\"receiveUserName\":\"李四\",\"receivePostName\":\"巡查员\",\"status\":0,\"overdue\":0,\"type\":1}]");

        f.answer("ideal-new-org/api/org/attend/getMyAllManagePostList", "[]");
        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "张三");
        InstructionManagementActivity screen = (InstructionManagementActivity) TeamTab.tap(main, "指令管理");
        assertEquals("2", f.sent("api/instruction/myInstructionList").get(0).queryParams().get("type"));
        View page = screen.findViewById(R.id.vp_list);
        AttendFixture.layout(page);
        RecyclerView list = page.findViewById(R.id.rv);
        AttendFixture.layout(list);
        String rows = AttendFixture.texts(list);
        assertTrue(rows, rows.contains("指令内容：今晚八点到东门集合"));
        assertTrue(rows, rows.contains("指令关系： 科长  →  巡查员(李四)"));

        list.findViewById(R.id.bt_reportoraccept).performClick();
        AppStart.idle(1500);
        StubServer.Request sent = f.sent("api/instruction/receive").get(0);
        assertTrue(sent.body, sent.body.contains("I1"));
        assertEquals("已接收", AttendFixture.toast());
        assertEquals(2, f.sent("api/instruction/myInstructionList").size());
    }
}
