/*
 * Walks the old schedule approval screen through a refusal of one day. A canned reply describes
 * one application with one scheduled day. The screen is started through its gotoActivity with type
 * 1 and the application id, and is followed into. The test toggles refusal mode on, off and on
 * again, ticks the day and confirms. It then fills the remark screen that opens and returns its
 * result. The approve request sent afterwards is checked for the refusal's status, remark and day
 * id.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.ApprovalInputRemarkActivity;
import com.syderen.attendance.activity.ScheduleApprovalActivity;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The old schedule approval screen (opened by its gotoActivity with type 1) shows the
 * request; the approver taps 拒绝, ticks a day, confirms by 确定, writes the reason on the remark
 * screen, and the refusal reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScheduleApprovalTest {

    /**
     * Each test gets its own empty folder for the fixture.
     */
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
    public void refuseADayOfAScheduleRequest() throws Exception {
        // One application AP holding one day, scheduleId s1, from 09:00 to 17:00 at 一号单位.
        f.answer("ideal-new-attend/api/attend/schedule/applyApproveListUI", "{\"userId\":\"u2\",\"userName\":\"李四\",\"orgName\":\"一号单位\","
                + "\"departmentName\":\"巡查科\",\"postName\":\"巡查岗\",\"attendApplyInfoUIDTOS\":[{\"applyId\":\"AP\",\"createTime\":\"2026-01-02 09:00:00\","
                + "\"remark\":\"春节值守\",\"attendApplyScheduleDetailUIDTOS\":[{\"applyId\":\"AP\",\"scheduleId\":\"s1\",\"attendDate\":\"2026-01-05\","
                + "\"weekDate\":\"周一\",\"attendModelId\":1,\"startTime\":\"09:00\",\"endTime\":\"17:00\",\"planMinute\":480,\"status\":0,"
                + "\"startLocationName\":\"一号单位\"}]}]}");

        Activity pending = Robolectric.buildActivity(Activity.class).setup().get();
        // The id AP given here comes back as the approveId parameter of the detail request.
        ScheduleApprovalActivity.gotoActivity(pending, 1, "AP");
        Activity screen = AppStart.follow(pending);
        AppStart.idle(1200);
        assertEquals("AP", f.sent("api/attend/schedule/applyApproveListUI").get(0).param("approveId"));
        RecyclerView list = screen.findViewById(R.id.my_list_view);
        AttendFixture.layout(list);
        String shown = AttendFixture.texts(list);
        assertTrue(shown, shown.contains("09:00") && shown.contains("一号单位"));
        // the day's address stands after its label
        assertEquals(UserTaps.find(list, "考勤地址:").getParent(), UserTaps.find(list, "一号单位").getParent());

        // 拒绝 swaps 拒绝 / 提交 for 全选, 取消 and 确定; 取消 swaps them back
        UserTaps.tap(screen, "拒绝");
        // In refusal mode the submit button is no longer in the window.
        assertNull(UserTaps.find(screen.getWindow().getDecorView(), "提交"));
        UserTaps.tap(screen, "取消");
        // 取消 leaves refusal mode, so 确定 is gone again.
        assertNull(UserTaps.find(screen.getWindow().getDecorView(), "确定"));
        UserTaps.tap(screen, "拒绝");
        // Laid out again after the mode switch so the rows with checkboxes exist as children
        // before one is clicked.
        AttendFixture.layout(list);
        ((CheckBox) list.getChildAt(2).findViewById(R.id.checkbox_select)).performClick();
        UserTaps.tap(screen, "确定");
        // Confirming with a day ticked starts the remark screen, and follow returns it.
        Activity remark = AppStart.follow(screen);
        assertTrue(remark instanceof ApprovalInputRemarkActivity);
        ((EditText) com.selmeria.entry.UserTaps.find(remark.getWindow().getDecorView(), "请输入审批意见")).setText("当天人手已足");
        // The title bar's right-hand text submits the remark and finishes the remark screen.
        remark.findViewById(R.id.layout_title_right_text).performClick();
        assertTrue(remark.isFinishing());
        // Handing the remark screen's result back is what makes the approval screen send the
        // refusal.
        AttendFixture.returnResult(screen, remark);
        AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/attend/schedule/approve").get(0);
        // The refusal goes out with status 2, the typed remark and the ticked day's scheduleId s1
        // as applyScheduleId.
        assertTrue(sent.body, sent.body.contains("\"status\":2"));
        assertTrue(sent.body, sent.body.contains("当天人手已足"));
        assertTrue(sent.body, sent.body.contains("\"applyScheduleId\":\"s1\""));
        assertEquals("成功", AttendFixture.toast());
        // After 成功 the approval screen closes.
        assertTrue(screen.isFinishing());
    }
}
