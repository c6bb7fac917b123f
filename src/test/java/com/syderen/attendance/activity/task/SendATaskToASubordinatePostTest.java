/*
 * Drives the send-task form through its route with an instruction parsed from JSON, and checks
 * both an accepted and a refused submit. Each test builds a CommandInfoBean with Gson, navigates
 * to the route through ARouter with the bean as a parcelable extra, and lets the fixture start and
 * lay out the screen. It then fills the name and hours fields, taps 提交, and reads the requests the
 * fixture's server recorded and the latest toast. A fresh fixture on a temporary folder is made in
 * setUp and stopped in tearDown, so no recorded request carries over between tests.
 */
package com.syderen.attendance.activity.task;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.selmeria.attendance.R;
import com.syderen.attendance.bean.CommandInfoBean;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An instruction's "转任务" opens /gwyattend/activity_attend_send_task with the
 * instruction's info; the form takes the receiving post, content and deadline from it, the sender
 * names the task and its hours, and the task is sent to that post.
 */
@RunWith(RobolectricTestRunner.class)
public class SendATaskToASubordinatePostTest {

    /**
     * TemporaryFolder gives each test its own empty data folder and deletes it afterwards, so one
     * test's answers and recordings never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        // Stops the fixture's server, so the next test's fixture can bind the same port without
        // waiting.
        f.stop();
    }

    @Test
    public void sendATask() throws Exception {
        // What ideal-new-org/api/instruction/getInfo answers for the instruction.
        CommandInfoBean info = new Gson().fromJson("{\"instructionId\":\"ins-1\",\"content\":\"检查消防通道\","
                + "\"endTime\":\"2026-12-20 18:00:00\",\"sendOrgId\":\"org-1\",\"sendOrgName\":\"一号单位\",\"sendPostId\":\"p1\","
                + "\"sendPostName\":\"主任\",\"sendUserId\":\"u1\",\"sendUserName\":\"张三\",\"receiveDepartmentName\":\"后勤部\","
                + "\"receivePostId\":\"p2\",\"receivePostName\":\"安全员\",\"receivePostProperty\":2,\"receiveUserId\":\"u2\","
                + "\"receiveUserName\":\"李四\"}", CommandInfoBean.class);

        // The bean travels as a parcelable extra under the key CommandInfoBean; follow(null) then
        // picks up the screen this navigation started.
        ARouter.getInstance().build("/gwyattend/activity_attend_send_task").withParcelable("CommandInfoBean", info)
                .navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        assertTrue(screen instanceof SendTaskApplyActivity);

        // The post line joins the organisation, the receiving department and the receiving post
        // with slashes.
        assertEquals("一号单位/后勤部/安全员", ((TextView) screen.findViewById(R.id.tv_post_select)).getText().toString());
        assertEquals("检查消防通道", ((EditText) screen.findViewById(R.id.edt_task_content)).getText().toString());
        // The deadline is shown cut after the minutes: the seconds given in endTime are dropped.
        assertEquals("2026-12-20 18:00", ((TextView) screen.findViewById(R.id.tv_task_report_time)).getText().toString());
        ((EditText) screen.findViewById(R.id.edt_task_name)).setText("消防通道检查");
        ((EditText) screen.findViewById(R.id.edt_task_times)).setText("6");
        // The tap finds the button by its text; settle runs the main looper so the submit request
        // and its toast happen before the asserts.
        com.selmeria.entry.UserTaps.tap(screen, "提交");
        f.settle();

        // The checks look for JSON fragments, so the hours must go out as the number 6, not as the
        // string "6".
        String body = f.sent("api/task/add").get(0).body;
        assertTrue(body, body.contains("\"name\":\"消防通道检查\"") && body.contains("\"instructionId\":\"ins-1\"")
                && body.contains("\"postId\":\"p2\"") && body.contains("\"manhour\":6"));
        // The success toast and the finishing screen together show the server's answer was taken
        // as success.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void hoursWithADecimalAreAskedAgain() throws Exception {
        // Only the fields this test needs are given; fields left out of the JSON stay at their
        // defaults.
        CommandInfoBean info = new Gson().fromJson("{\"instructionId\":\"ins-1\",\"content\":\"检查消防通道\","
                + "\"endTime\":\"2026-12-20 18:00:00\",\"sendOrgId\":\"org-1\",\"sendPostId\":\"p1\",\"sendUserId\":\"u1\","
                + "\"receivePostId\":\"p2\",\"receivePostName\":\"安全员\",\"receivePostProperty\":2}", CommandInfoBean.class);

        ARouter.getInstance().build("/gwyattend/activity_attend_send_task").withParcelable("CommandInfoBean", info)
                .navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        ((EditText) screen.findViewById(R.id.edt_task_name)).setText("消防通道检查");
        ((EditText) screen.findViewById(R.id.edt_task_times)).setText("1.5");
        com.selmeria.entry.UserTaps.tap(screen, "提交");
        f.settle();

        assertEquals("请输入任务工时", ShadowToast.getTextOfLatestToast());
        // No add request and a screen still open show the check runs before anything is sent.
        assertTrue(f.sent("api/task/add").isEmpty());
        assertFalse(screen.isFinishing());
    }
}
