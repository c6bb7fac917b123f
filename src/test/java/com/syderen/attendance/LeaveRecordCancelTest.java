/*
 * Drives the leave-record list through to cancelling one application against a stub server. Canned
 * replies are first set for the leave-rule list, the application list and the application detail.
 * A plain host activity then launches the record screen, and each started activity is followed in
 * turn: tap the row, tap 取消请假, tap the dialog's 确定. The test ends by checking the requests the
 * stub recorded. A new fixture on an empty temporary folder is built before the test and stopped
 * after it.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.LeaveInfoActivity;
import com.syderen.attendance.activity.LeaveRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The leave form's "申请记录" lists my leave applications; an approved one is opened and
 * cancelled after confirming, and the server gets the cancellation.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveRecordCancelTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so every fixture
     * starts on an empty data directory.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        // Built per test, so canned answers and recorded requests from one test are never seen by
        // another.
        f = new AttendFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void cancelAnApprovedLeave() throws Exception {
        f.answer("ideal-new-attend/api/attend/leaveRule/list", "{\"records\":[{\"name\":\"年休假\",\"leaveTypeId\":\"L1\"}]}");
        // A single record, applyId A9, with status 1; its row carries the leave type name 年休假,
        // which is the text the test taps later.
        f.answer("ideal-new-attend/api/attend/leaveNew/getLeaveApplyListApp", "{\"current\":1,\"pages\":1,\"total\":1,\"records\":[{"
                + "\"applyId\":\"A9\",\"leaveTypeName\":\"年休假\",\"leaveUnit\":1,\"status\":1,\"applyTotalMinute\":1440,"
                + "\"startDateTime\":1767139200000,\"endDateTime\":1767225600000,\"userName\":\"张三\"}]}");
        // Robolectric applies qualifiers to activities created afterwards, so this must come
        // before the record screen is launched.
        org.robolectric.RuntimeEnvironment.setQualifiers("h800dp"); // a tall phone's window, in which the steps start
        StringBuilder flow = new StringBuilder(); // twelve approval steps, more than the window holds
        // The separator is added only from the second entry on, so the twelve objects join into a
        // valid JSON array with no leading comma.
        for (int i = 1; i <= 12; i++) flow.append(i > 1 ? "," : "").append("{\"postName\":\"审批岗\",\"userName\":\"审批人" + i + "\",\"remark\":\"同意\",\"status\":1}");
        // The built flow is spliced into the detail's approval-step array; this reply also feeds
        // the type label checked on the detail screen.
        f.answer("ideal-new-attend/api/attend/leaveNew/getLeaveApplyInfoApp", "{\"applyId\":\"A9\",\"leaveTypeName\":\"年休假\","
                + "\"leaveUnit\":1,\"status\":1,\"applyTotalMinutes\":1440,\"startAttendDateL\":4102358400000,\"endAttendDateL\":4102444800000,"
                + "\"leaveApproveFlowDTOS\":[" + flow + "]}");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only starts the record screen from the host; AppStart.follow is what yields the activity
        // that was asked for.
        LeaveRecordActivity.jumpToLeaveRecordActivity(host, "org-1", "p1");
        Activity records = AppStart.follow(host);
        // Gives the list request time to answer before the rows are read.
        AppStart.idle(1200);
        RecyclerView list = records.findViewById(R.id.rv_leave_info);
        // Lays out the RecyclerView so its rows exist as child views before their texts are
        // collected.
        AttendFixture.layout(list);
        // The collected texts double as the failure message, showing what the list held when the
        // check fails.
        assertTrue(AttendFixture.texts(list), AttendFixture.texts(list).contains("年休假"));
        UserTaps.tap(list, "年休假");

        Activity detail = AppStart.follow(records);
        assertTrue(detail instanceof LeaveInfoActivity);
        AppStart.idle(1200);
        assertEquals("年休假", ((TextView) detail.findViewById(R.id.tv_leave_info_type)).getText().toString());
        AttendFixture.seen(detail.getWindow().getDecorView(), "审批岗 审批人12"); // the last step, in the page's scroll
        UserTaps.tap(detail, "取消请假");
        // The confirmation is fetched as the newest dialog Robolectric recorded, so no other
        // dialog may open between the tap and this line.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定取消请假吗?", ((TextView) confirm.findViewById(R.id.tv_dialog_leave_content)).getText().toString());
        UserTaps.tap(confirm, "确定");
        AppStart.idle(1200);

        // Taking get(0) fails with an index error if no cancellation was posted at all.
        StubServer.Request cancel = f.sent("api/attend/leaveNew/cancelLeaveNewApply").get(0);
        assertEquals("POST", cancel.method);
        assertTrue(cancel.body, cancel.body.contains("A9"));
        // Two detail requests, one when the screen opened and one after the cancel, show that the
        // detail reloads once the cancellation returns.
        assertEquals(2, f.sent("api/attend/leaveNew/getLeaveApplyInfoApp").size());
    }
}
