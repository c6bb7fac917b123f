/*
 * Covers the leave request screen in its three uses. The first test goes through app startup: it
 * registers routes, turns the tile code into a navigation from a bare workbench activity and
 * follows it. It then fills in the form head in the order type, start date, end date, and waits
 * for the day-count request before it checks 1天 and submits. The other two tests open the same
 * route with a stepId and a canned handleDetail reply. They either agree or return with an
 * opinion, and each is confirmed through a dialog.
 */
package com.selmeria.affair.askleave;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.common.AppCodeUtils;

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
import static org.junit.Assert.assertTrue;

/**
 * The tile app_0018 opens /affair/activity_apply_ask_leave as a new leave request,
 * filled in from its head (type, start and end date, the days it counts) and sent; pending item
 * 120 opens it on a department step, where the approver agrees; on another step the approver
 * returns the request with an opinion.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForLeaveAndApproveItTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AffairFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void newRequestIsSent() throws Exception {
        // Replies for the requests the new-request flow is expected to make, all set before the
        // tile is opened.
        f.answer("ideal-new-journal/api/journal/leave/leaveAuth", "[{\"formId\":\"affair009\",\"ifCanStart\":true,\"specialType\":1}]");
        f.answer("ideal-new-org/api/post/user/mainPost", "[" + AffairFixture.POST + "]");
        f.answer("ideal-new-attend/api/attend/affairLeave/getMyLeaveTypeList", "[{\"leaveId\":\"lt1\",\"leaveName\":\"事假\","
                + "\"ifBalanceSet\":false,\"leaveMinute\":0,\"property\":8,\"accountMethod\":1,\"leaveUnit\":1}]");
        f.answer("ideal-new-attend/api/attend/leaveRule/get", "{\"accountMethod\":1,\"leaveUnit\":1,\"leaveTypeId\":\"lt1\"}");
        // realDays 1 is what the form must show as 1天 once both dates are picked.
        f.answer("ideal-new-attend/api/attend/affairLeave/getLeaveDaysForDaily", "{\"flag\":true,\"realDays\":1}");

        // Routes are registered first so that the navigation from app_0018 has a target; follow
        // returns the activity started from the workbench, which is checked below to be
        // ApplyAskLeaveActivity.
        AppStart.registerRoutes();
        AppCompatActivity workbench = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppCodeUtils.INSTANCE.transAppCodeToDo(workbench, "app_0018");
        Activity apply = AppStart.follow(workbench);
        AppStart.idle(1500);
        assertTrue(String.valueOf(apply), apply instanceof ApplyAskLeaveActivity);

        // the head of the form: type, then the dates, each picked as a user picks them
        UserTaps.tap(apply, "请选择请假类型");
        // The leave type is chosen from a popup list by its name from the getMyLeaveTypeList
        // reply.
        AffairFixture.clickInPopup("事假");
        AppStart.idle(600);
        UserTaps.tap(apply, "请选择开始日期");
        // Each date dialog is accepted as it opens; the test never changes the date.
        AffairFixture.clickInDialog("确定");
        AppStart.idle(600);
        UserTaps.tap(apply, "请选择结束日期");
        AffairFixture.clickInDialog("确定");
        // Picking the end date is expected to send the day-count request, and waiting for it keeps
        // the 1天 check from reading the form too early.
        f.untilSent("api/attend/affairLeave/getLeaveDaysForDaily");
        String shown = AffairFixture.shown(apply);
        assertTrue(shown, shown.contains("请假天数") && shown.contains("1天"));

        AffairFixture.typeInto(apply, "请填写备注（200字内）", "回老家");
        AppStart.idle(600);
        UserTaps.tap(apply, "确认提交");
        AffairFixture.clickInDialog("确定");
        // The start request body is checked as raw text: it must carry the post id from
        // AffairFixture.POST, the type name, its id lt1 and the remark.
        f.untilSent("api/journal/affair/start");
        String data = f.sent("api/journal/affair/start").get(0).body;
        assertTrue(data, data.contains("post-1") && data.contains("事假") && data.contains("回老家"));
        assertTrue(data, data.contains("lt1"));
    }

    @Test
    public void agreeAStep() throws Exception {
        // usableLeaveMinute 4800 is ten 480-minute days and leaveMinute 1200 is two and a half;
        // the check below expects these to show as 可享10天,剩余2天.
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(1, 120,
                "{\"leaveName\":\"事假\",\"leaveTypeId\":\"lt1\",\"minutes\":480,\"remark\":\"回老家\",\"status\":0,\"type\":1,\"startAttendDateL\":1766278800000,\"usableLeaveMinute\":4800,\"leaveMinute\":1200,\"endAttendDateL\":1766311200000,"
                + "\"startTime\":\"2026-12-21 09:00\",\"endTime\":\"2026-12-21 18:00\",\"attachmentList\":[],\"property\":0}"));
        Activity step = f.open(f.route("/affair/activity_apply_ask_leave").withString("stepId", "st-120"));
        // The stepId extra is passed on as the stepId parameter of handleDetail.
        assertEquals("st-120", f.sent("api/journal/affair/handleDetail").get(0).param("stepId"));
        String shown2 = AffairFixture.shown(step);
        assertTrue(shown2, shown2.contains("李四"));
        assertTrue(shown2, shown2.contains("事假"));
        assertTrue(shown2, shown2.contains("可享10天,剩余2天"));

        AffairFixture.click(step, "同意");
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/journal/affair/agree");
        StubServer.Request agree = f.sent("api/journal/affair/agree").get(0);
        assertEquals("st-120", agree.param("stepId"));
        // The agree request carries the form data again as its data parameter, which is checked
        // here for the leave name.
        assertTrue(agree.param("data"), agree.param("data").contains("事假"));
    }

    @Test
    public void returnAStepWithAnOpinion() throws Exception {
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(1, 120,
                "{\"leaveName\":\"事假\",\"leaveTypeId\":\"lt1\",\"minutes\":480,\"remark\":\"回老家\",\"status\":0,\"type\":1,\"startAttendDateL\":1766278800000,\"usableLeaveMinute\":4800,\"leaveMinute\":1200,\"endAttendDateL\":1766311200000,"
                + "\"startTime\":\"2026-12-21 09:00\",\"endTime\":\"2026-12-21 18:00\",\"attachmentList\":[],\"property\":0}"));
        // The reply is the same as for agreeing but the stepId differs, and it is checked again on
        // the goBack request.
        Activity step = f.open(f.route("/affair/activity_apply_ask_leave").withString("stepId", "st-121"));

        // The opinion is typed before 退回 is tapped and must arrive as the suggestion parameter.
        AffairFixture.typeInto(step, "添加审批意见（200字内）", "请补充证明");
        Thread.sleep(600);
        AffairFixture.click(step, "退回");
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/journal/affair/goBack");
        StubServer.Request back = f.sent("api/journal/affair/goBack").get(0);
        assertEquals("st-121", back.param("stepId"));
        assertEquals("请补充证明", back.param("suggestion"));
    }
}
