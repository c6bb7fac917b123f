package com.syderen.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.TeamTab;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.command.my.InstructionManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A manager opens instruction management from the team tab (his own 指令管理); among
 * the instructions he gave, the tag of each state (待汇报, 待核准, 待接收) reads, he stops one (终止)
 * and returns a reported one with his reason (退回); he turns to the instructions he received and
 * accepts one, whereupon the tags of the list (逾期完成, 未完成) read too, by the words the screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: each list shows its three rows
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
    public void stopReturnAndAcceptInstructions() throws Exception {
        f.answer("ideal-new-org/api/instruction/myInstructionList", "[{\"instructionId\":\"I2\",\"content\":\"巡查西门\","
                + "\"endTime\":\"2026-01-05 18:00:00\",\"receiveUserName\":\"李四\",\"status\":1,\"overdue\":0,\"type\":1},"
                + "{\"instructionId\":\"I3\",\"content\":\"清点仓库\",\"endTime\":\"2026-01-05 19:00:00\",\"receiveUserName\":\"李四\","
                + "\"feedbackContent\":\"已清点\",\"status\":2,\"overdue\":0,\"type\":1},{\"instructionId\":\"I1\",\"number\":\"N001\",\"content\":\"今晚八点到东门集合\","
                + "\"endTime\":\"2026-01-05 20:00:00\",\"sendUserId\":\"u1\",\"sendUserName\":\"张三\",\"sendPostName\":\"科长\","
                + "\"receiveUserName\":\"李四\",\"receivePostName\":\"巡查员\",\"status\":0,\"overdue\":0,\"type\":1}]");

        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "张三");
        InstructionManagementActivity screen = (InstructionManagementActivity) TeamTab.tap(main, "指令管理");
        View page = screen.getWindow().getDecorView();
        AttendFixture.layout(page);
        // 我下达的: the tag of each state reads on its placeholder
        for (String state : new String[]{"待汇报", "待核准", "待接收"}) {
            TextView tag = (TextView) AttendFixture.seen(page, state);
            assertTrue(AttendFixture.contrast(tag) + " for " + state, AttendFixture.contrast(tag) >= 3);
        }
        UserTaps.tap(screen, "终止");
        AppStart.idle(300);
        UserTaps.tap(ShadowDialog.getLatestDialog(), "中止");
        AppStart.idle(1500);
        StubServer.Request stopped = f.sent("api/instruction/stop").get(0);
        assertEquals("I2", stopped.param("instructionId"));

        AttendFixture.layout(page);
        UserTaps.tap(screen, "退回");
        AppStart.idle(300);
        Dialog back = ShadowDialog.getLatestDialog();
        ((EditText) UserTaps.find(back.getWindow().getDecorView(), "请输入退回原因")).setText("缺少现场照片");
        UserTaps.tap(back, "确定");
        AppStart.idle(1500);
        StubServer.Request returned = f.sent("api/instruction/return").get(0);
        assertEquals("I3", returned.param("instructionId"));
        assertEquals("缺少现场照片", returned.param("reason"));

        AttendFixture.layout(page);
        UserTaps.tap(screen, "我接收的");
        AppStart.idle(500);
        AttendFixture.layout(page);
        assertTrue(f.sent("api/instruction/myInstructionList").stream().anyMatch(r -> "2".equals(r.queryParams().get("type"))));
        String rows = AttendFixture.texts(page);
        assertTrue(rows, rows.contains("指令内容：今晚八点到东门集合"));
        assertTrue(rows, rows.contains("指令关系： 科长  →  巡查员(李四)"));

        // the list reloaded once he accepts holds one finished late and one not finished
        f.answer("ideal-new-org/api/instruction/myInstructionList", "[{\"instructionId\":\"I1\",\"number\":\"N001\",\"content\":\"今晚八点到东门集合\","
                + "\"endTime\":\"2026-01-05 20:00:00\",\"sendUserId\":\"u1\",\"sendUserName\":\"张三\",\"sendPostName\":\"科长\","
                + "\"receiveUserName\":\"李四\",\"receivePostName\":\"巡查员\",\"status\":0,\"overdue\":0,\"type\":2},"
                + "{\"instructionId\":\"I4\",\"content\":\"关闭北门\",\"endTime\":\"2026-01-04 18:00:00\",\"status\":3,\"overdue\":1,\"type\":2},"
                + "{\"instructionId\":\"I5\",\"content\":\"更换灯泡\",\"endTime\":\"2026-01-03 18:00:00\",\"status\":6,\"overdue\":0,\"type\":2}]");
        UserTaps.tap(screen, "接收");
        AppStart.idle(1500);
        StubServer.Request sent = f.sent("api/instruction/receive").get(0);
        assertTrue(sent.body, sent.body.contains("I1"));
        assertEquals("已接收", AttendFixture.toast());
        java.util.List<StubServer.Request> lists = f.sent("api/instruction/myInstructionList");
        assertEquals("2", lists.get(lists.size() - 1).queryParams().get("type"));
        // their tags read (found, not seen: the pager turns to its page as it draws, which a test
        // does not)
        AttendFixture.layout(page);
        for (String state : new String[]{"逾期完成", "未完成"}) {
            TextView tag = (TextView) UserTaps.find(page, state);
            assertTrue(AttendFixture.contrast(tag) + " for " + state, AttendFixture.contrast(tag) >= 3);
        }
    }

    /** 终止 then 未完成 marks the instruction not complete, and the list he gave is asked again. */
    @Test
    public void markAnInstructionNotComplete() throws Exception {
        f.answer("ideal-new-org/api/instruction/myInstructionList", "[{\"instructionId\":\"I2\",\"number\":\"N002\",\"content\":\"巡查西门\","
                + "\"endTime\":\"2026-01-05 18:00:00\",\"receiveUserName\":\"李四\",\"receiveUserId\":\"u2\",\"status\":1,\"overdue\":0,\"type\":1}]");

        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "张三");
        InstructionManagementActivity screen = (InstructionManagementActivity) TeamTab.tap(main, "指令管理");
        AttendFixture.layout(screen.getWindow().getDecorView());
        long given = f.sent("api/instruction/myInstructionList").stream().filter(r -> "1".equals(r.queryParams().get("type"))).count();
        UserTaps.tap(screen, "终止");
        AppStart.idle(300);
        UserTaps.tap(ShadowDialog.getLatestDialog(), "未完成");
        AppStart.idle(1500);

        assertEquals("I2", f.sent("api/instruction/notComplete").get(0).param("instructionId"));
        assertEquals(given + 1, f.sent("api/instruction/myInstructionList").stream().filter(r -> "1".equals(r.queryParams().get("type"))).count());
    }
}
