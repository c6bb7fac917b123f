/*
 * Walks one annual-leave application from the leave-type list through to submission, with the
 * fixture answering the identity, leave-type and total-length queries. The list screen is opened
 * by its route with an org id, its identity line and single type are checked, and tapping 申请
 * starts the form, which AppStart.follow returns. The start picker is confirmed without turning
 * any wheel, so the start shown is today. The end date and length come from the length answer, not
 * from the pick. The submitted body must carry the reason, the type id and the server's end value.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.LeaveRecordActivity;
import com.syderen.attendance.activity.LeaveRequestActivity;
import com.syderen.attendance.activity.RequestLeaveInfoActivity;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * The leave tile opens /api/attend/leaveNew/getMyLeaveTypeList with the user's identity and
 * leave-type balances; a type is chosen, a start day picked and confirmed in the picker (its wheels
 * and 确定 within its window), the server gives the end and length,
 * and the application with its reason is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyLeaveTest {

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
    public void applyForAnnualLeave() throws Exception {
        // This identity has no department, so the identity line reads org/post/name.
        f.answer("ideal-new-org/api/org/attend/myIdentity", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"postId\":\"p1\","
                + "\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\"}]");
        // A single leave type, so the list holds exactly one 申请 to tap.
        f.answer("ideal-new-attend/api/attend/leaveNew/getMyLeaveTypeList", "[{\"leaveId\":\"L1\",\"leaveName\":\"年休假\","
                + "\"unit\":1,\"ifStages\":false,\"ifBalanceSet\":false,\"accumulationMinute\":0,\"addMinute\":\"0\",\"lessMinute\":\"0\"}]");
        // The length answer's endAttendDateL and applyTotalMinutes are what the form shows and
        // what submission echoes back.
        f.answer("ideal-new-attend/api/attend/leaveNew/getLeaveApplyTotalMinutesStatge",
                "{\"endAttendDateL\":1767225600000,\"leaveUnit\":1,\"applyTotalMinutes\":480}");

        // DutyCommonPresenter.selectOrgListSelect("请假申请"), tile app_0002
        Activity list = AttendFixture.open(ARouter.getInstance().build("/api/attend/leaveNew/getMyLeaveTypeList").withString("mOrgId", "org-1"));
        // The route path is the leave-type list API path, and the instanceof check confirms it
        // opened LeaveRequestActivity.
        assertTrue(list instanceof LeaveRequestActivity);
        assertEquals("一号单位/巡查岗/张三", ((TextView) list.findViewById(R.id.tv_identity_info)).getText().toString());
        RecyclerView types = list.findViewById(R.id.rv_leave_request);
        AttendFixture.layout(types);
        assertTrue(AttendFixture.texts(types).contains("年休假"));
        UserTaps.tap(types, "申请");

        // follow returns the activity that the list started.
        RequestLeaveInfoActivity form = (RequestLeaveInfoActivity) AppStart.follow(list);
        UserTaps.tap(form, "开始时间");
        AppStart.idle(300);
        // The picker is a DialogFragment registered under the tag dialogFragment; its view holds
        // the year, month and day wheels.
        DialogFragment picker = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("dialogFragment");
        // the picker's window is 40% of the screen's height: its date wheels and 确定 show in it
        for (int wheel : new int[] {R.id.lv_year, R.id.lv_month, R.id.lv_day}) AttendFixture.seen(picker.getView().findViewById(wheel));
        // seen is given the decor view and 确定, and its result is what tap then clicks by the same
        // text.
        UserTaps.tap(AttendFixture.seen(picker.getDialog().getWindow().getDecorView(), "确定"), "确定");
        AppStart.idle(1000);
        // No wheel was turned, so the expected start is today, formatted the way the form shows
        // it.
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.CHINA).format(new java.util.Date());
        assertEquals(today, ((TextView) form.findViewById(R.id.tv_start_choose_time)).getText().toString());
        assertEquals("2026/01/01", ((TextView) form.findViewById(R.id.tv_en_choose_time)).getText().toString());
        // The test expects 480 applyTotalMinutes with leaveUnit 1 to appear as 共1天.
        assertEquals("请假时长：共1天", ((TextView) form.findViewById(R.id.tv_tip_time)).getText().toString());

        ((EditText) form.findViewById(R.id.et_input_reason)).setText("回乡探亲");
        UserTaps.tap(form, "提交");
        AppStart.idle(1000);

        // The body must carry the typed reason, the chosen type id and the same endAttendDateL the
        // server returned.
        StubServer.Request apply = f.sent("api/attend/leaveNew/apply").get(0);
        assertTrue(apply.body, apply.body.contains("\"remark\":\"回乡探亲\""));
        assertTrue(apply.body, apply.body.contains("\"leaveTypeId\":\"L1\""));
        assertTrue(apply.body, apply.body.contains("\"endAttendDateL\":1767225600000"));
        // After submitting, the form starts the leave record screen and finishes.
        assertEquals(LeaveRecordActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }
}
