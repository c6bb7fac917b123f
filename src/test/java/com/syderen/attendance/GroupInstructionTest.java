/*
 * Drives the group-instruction screen for number G001. A canned ListOfNumber reply gives two
 * receivers built by the receiver helper, one with status 2 and one with status 0. The test checks
 * the count header and each row's name and state, then opens the first row's detail and checks its
 * title and report text. It confirms completion and expects the complete request with I1, its
 * toast and the detail page closing.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.syderen.attendance.activity.command.MyCommandDetailActivity;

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
 * /gwyattend/gwy_activity_group_command lists the receivers of a group instruction; a
 * receiver's row opens the instruction's detail, where the sender confirms it complete.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupInstructionTest {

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

    /**
     * Builds one receiver's JSON; every entry shares number G001, sender u1 and the same content,
     * so only id, name and status tell the rows apart.
     */
    private static String receiver(String id, String name, int status) {
        return "{\"instructionId\":\"" + id + "\",\"number\":\"G001\",\"type\":1,\"status\":" + status + ",\"overdue\":0,"
                + "\"content\":\"今晚八点东门集合\",\"endTime\":\"2026-01-05 20:00:00\",\"sendUserId\":\"u1\",\"sendUserName\":\"张三\","
                + "\"receiveUserId\":\"u2\",\"receiveUserName\":\"" + name + "\",\"feedbackContent\":\"已到东门\",\"feedbackTime\":\"2026-01-05 19:40\"}";
    }

    @Test
    public void receiversOfAGroupInstruction() throws Exception {
        // Status 2 must show as 已汇报 and status 0 as 待接收, as the row check below expects.
        f.answer("ideal-new-org/api/instruction/ListOfNumber", "[" + receiver("I1", "李四", 2) + "," + receiver("I2", "王五", 0) + "]");
        // G001 is passed under the name instructionId, yet the request must carry it as the number
        // query parameter.
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/gwyattend/gwy_activity_group_command").withString("instructionId", "G001"));
        assertEquals("G001", f.sent("api/instruction/ListOfNumber").get(0).queryParams().get("number"));
        assertEquals("接收人 共2人", ((TextView) screen.findViewById(R.id.tv_command_num)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_group_command_info);
        AttendFixture.layout(list);
        String rows = AttendFixture.texts(list);
        // Within a row, the name and its state are on separate lines of the collected text.
        assertTrue(rows, rows.contains("李四\n已汇报") && rows.contains("王五\n待接收"));

        // Row 0 is 李四, whose instruction id I1 the complete request must carry.
        list.getChildAt(0).performClick();
        Activity detail = AppStart.follow(screen);
        assertTrue(detail instanceof MyCommandDetailActivity);
        AppStart.idle(300);
        // The detail title appends the instruction's state to 指令详情.
        assertEquals("指令详情-已汇报", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已到东门", ((TextView) detail.findViewById(R.id.tv_report_content)).getText().toString());
        detail.findViewById(R.id.tv_btn3).performClick();
        AppStart.idle(1200);
        assertEquals("I1", f.sent("api/instruction/complete").get(0).param("instructionId"));
        assertEquals("确认完成", AttendFixture.toast());
        assertTrue(detail.isFinishing());
    }
}
