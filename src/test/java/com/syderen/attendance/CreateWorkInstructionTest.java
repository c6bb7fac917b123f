package com.syderen.attendance;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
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
import static org.junit.Assert.assertTrue;

/**
 * Job 69: the work-instruction inbox's send button opens /gwyattend/activity_attend_send_command;
 * the user's only subordinate is taken as receiver and the duplex instruction reaches the server.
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

    @Test
    public void sendADuplexInstructionToMySubordinate() throws Exception {
        f.answer("ideal-new-org/api/instruction/duplexPage", "{\"current\":1,\"total\":0,\"records\":[]}");
        f.answer("ideal-new-org/api/instruction/lookPostUserList", "[{\"orgId\":\"org-1\",\"postId\":\"p2\",\"postName\":\"巡查员\","
                + "\"sendOrgId\":\"org-1\",\"sendPostId\":\"p1\",\"sendPostName\":\"科长\",\"skUserId\":\"10002\",\"userId\":\"u2\","
                + "\"userName\":\"李四\",\"isChecked\":false}]");
        f.answer("ideal-new-org/api/instruction/newDuplex", "[]");
        f.answer("ideal-new-org/api/instruction/checkUserWorkOffTime", "{\"code\":200,\"desc\":\"\",\"data\":true}");

        MyRealCommandActivity inbox = AttendFixture.open(MyRealCommandActivity.class, new Intent());
        inbox.findViewById(R.id.btn_send_command).performClick();
        Activity screen = AppStart.follow(inbox);
        assertTrue(screen instanceof SendCommandApplyActivity);
        AppStart.idle(1200);
        assertEquals(1, f.sent("api/instruction/lookPostUserList").size());
        assertEquals("已选择1人", ((TextView) screen.findViewById(R.id.tv_users_num)).getText().toString());

        // The add tile opens the member list with the subordinate ticked; confirming it offers the deadlines.
        android.widget.GridView users = screen.findViewById(R.id.grid_view_users);
        users.performItemClick(null, 1, 1);
        Activity members = AppStart.follow(screen);
        assertTrue(members instanceof SendCommandApplySelectMemberActivity);
        assertEquals("已选择（1）", ((TextView) members.findViewById(R.id.tv_select_count)).getText().toString());
        members.findViewById(R.id.tv_submit).performClick();
        AttendFixture.returnResult(screen, members);
        AppStart.idle(1200);
        java.util.List<StubServer.Request> offWork = f.sent("api/instruction/checkUserWorkOffTime");
        assertEquals("[\"u2\"]", offWork.get(offWork.size() - 1).param("receiveUserIds"));
        String deadlines = AttendFixture.texts(screen.findViewById(R.id.flowLayout));
        assertTrue(deadlines, deadlines.contains("立即") && deadlines.contains("今天下班前"));

        ((EditText) screen.findViewById(R.id.et_remark)).setText("立即到南门疏导交通");
        screen.findViewById(R.id.btn_submit).performClick();
        AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/instruction/newDuplex").get(0);
        assertTrue(sent.body, sent.body.contains("立即到南门疏导交通"));
        assertTrue(sent.body, sent.body.contains("\"receiveUserId\":\"u2\"") && sent.body.contains("\"receivePostId\":\"p2\""));
        assertTrue(sent.body, sent.body.contains("\"type\":1"));
        assertEquals("成功", AttendFixture.toast());
        assertTrue(screen.isFinishing());
    }
}
