/*
 * Checks the attendance history and pending-application screens against answers from the fixture's
 * local server. It covers the history's request and its count line, the status sent when
 * filtering, the batch revocation of ticked pending applications with the list reloaded empty, and
 * how a field application's row reads. Each test writes answers into its own temporary folder and
 * opens the screen, either by Intent or by the screen's gotoActivity from a bare host activity. It
 * then waits for the answers with AppStart.idle and checks the recorded requests and the visible
 * views.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.history.AttendHistoryActivity;
import com.syderen.attendance.activity.history.AttendPendingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The attendance history (/gwyattend/activity_attend_history) lists my past applications
 * and tells how many the filter found; the pending ones are revoked in a batch.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendHistoryTest {

    /**
     * A fresh folder per test holds that test's answers only.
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
        // Frees the server's fixed port for the next test's fixture.
        f.stop();
    }

    @Test
    public void browseTheHistory() throws Exception {
        // Two records, so the count line must read 2; each record holds only the fields its row
        // needs.
        f.answer("ideal-new-attend/api/attend/schedule/history", "[{\"id\":\"H1\",\"scheduleType\":1,\"status\":1,\"startTime\":1767574800000,"
                + "\"userId\":\"u1\",\"userName\":\"张三\"},{\"id\":\"H2\",\"scheduleType\":4,\"status\":2,\"startTime\":1767661200000,"
                + "\"userId\":\"u1\",\"userName\":\"张三\"}]");

        AttendHistoryActivity screen = AttendFixture.open(AttendHistoryActivity.class, new Intent().putExtra("mOrgId", "org-1"));
        // The screen sends type 1 in its first history request.
        assertEquals("1", f.sent("api/attend/schedule/history").get(0).queryParams().get("type"));
        // The tips line counts the records in the answer: two records in, 已筛选出2条记录 out.
        assertEquals("已筛选出2条记录", ((TextView) screen.findViewById(R.id.tv_tips)).getText().toString());
    }

    @Test
    public void filterTheHistoryByAwaitingReceipt() throws Exception {
        // No answer is written here, because the test checks only what the filter asks for.
        AttendHistoryActivity screen = AttendFixture.open(AttendHistoryActivity.class, new Intent().putExtra("mOrgId", "org-1"));
        screen.findViewById(R.id.tv_filter).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The filter's options exist as views only once its list is laid out, so tap can then find
        // 待接收.
        AttendFixture.layout(filter.getContentView().findViewById(R.id.list_pop2));
        UserTaps.tap(filter.getContentView(), "待接收");
        UserTaps.tap(filter.getContentView(), "确定");
        AppStart.idle(1200);

        // the list labels status 7 as 待接收, so the filter asks for 7
        List<StubServer.Request> asked = f.sent("api/attend/schedule/history");
        // The last request is the one the filter sent; the first came from opening the screen.
        assertEquals("7", asked.get(asked.size() - 1).queryParams().get("scheduleStatus"));
    }

    /**
     * The pending applications (AttendPendingActivity, deprecated, opened by its gotoActivity):
     * 撤回 shows each application's box with 取消 / 确定, and 确定 revokes the ticked ones; once none
     * is left, 暂无数据 shows in their place.
     */
    @Test
    public void revokePendingApplications() throws Exception {
        // A format with two slots, the application id and the last digit of its attend day, so P1
        // and P2 differ only in those.
        String apply = "{\"id\":\"%s\",\"scheduleType\":1,\"attendApplyDetailDTO\":{\"createTime\":\"2026-01-02 09:00:00\","
                + "\"attendApplyScheduleDetailDTOS\":[{\"attendDate\":\"2026-01-0%s\",\"weekDate\":\"周一\",\"attendModelId\":1}]}}";
        f.answer("ideal-new-attend/api/attend/schedule/pendingApprove", "[" + String.format(apply, "P1", "5") + "," + String.format(apply, "P2", "6") + "]");

        // A bare activity starts the pending screen through gotoActivity, and follow returns the
        // screen it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AttendPendingActivity.gotoActivity(host, "org-1");
        Activity screen = AppStart.follow(host);
        AppStart.idle(1200);
        // Before 撤回 no confirm button is shown, so any 确定 found later belongs to the revoke mode.
        assertNull(UserTaps.find(screen.getWindow().getDecorView(), "确定"));
        AttendFixture.seen(screen.getWindow().getDecorView(), "发起时间: 2026-01-02 09:00");
        AttendFixture.seen(screen.getWindow().getDecorView(), "撤回");
        // an application's date stands beside its label, 排班日期
        assertEquals(UserTaps.find(screen.getWindow().getDecorView(), "排班日期").getParent(),
                UserTaps.find(screen.getWindow().getDecorView(), "2026-01-05 周一").getParent());
        // Switches the list into selection mode. The first checkbox found by id is that of P1, the
        // first application.
        UserTaps.tap(screen, "撤回");
        View box = AttendFixture.seen(screen.findViewById(R.id.checkbox_select));
        box.performClick();
        // Ticking the box brings up 取消 beside 确定.
        AttendFixture.seen(screen.getWindow().getDecorView(), "取消");
        // the last application is withdrawn: the list comes back empty
        f.answer("ideal-new-attend/api/attend/schedule/pendingApprove", "[]");
        // The answer is replaced before confirming, so the reload that follows the revocation
        // reads an empty list. Written afterwards, the reload would still read both applications.
        UserTaps.tap(screen, "确定");
        AppStart.idle(1200);
        // Only the ticked application is sent, as a JSON array of ids.
        assertEquals("[\"P1\"]", f.sent("api/attend/history/revokeBatch").get(0).jsonMembers().get("applyIds"));
        // AttendFixture.toast also reads toasts that carry a view of their own.
        assertEquals("成功", AttendFixture.toast());
        AttendFixture.seen(screen.getWindow().getDecorView(), "暂无数据");
        assertNull(UserTaps.find(screen.getWindow().getDecorView(), "撤回"));
        assertNull(UserTaps.find(screen.getWindow().getDecorView(), "发起时间: 2026-01-02 09:00"));
    }

    /** A field (model 3) application in the pending list shows its outside type beside its stops. */
    @Test
    public void aFieldApplicationShowsItsOutsideType() throws Exception {
        // Attend model 3 with outsideType 2 and a single stop. The row must show the stop's name
        // and 定时段 for that type.
        f.answer("ideal-new-attend/api/attend/schedule/pendingApprove", "[{\"id\":\"P1\",\"scheduleType\":1,\"attendApplyDetailDTO\":{\"createTime\":\"2026-01-02 09:00:00\","
                + "\"attendApplyScheduleDetailDTOS\":[{\"attendDate\":\"2026-01-05\",\"weekDate\":\"周一\",\"attendModelId\":3,"
                + "\"outsideType\":2,\"attendApplyScheduleOutsideDTOList\":[{\"startLocationName\":\"东门岗亭\"}]}]}}]");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AttendPendingActivity.gotoActivity(host, "org-1");
        Activity screen = AppStart.follow(host);
        AppStart.idle(1200);
        AttendFixture.seen(screen.getWindow().getDecorView(), "东门岗亭");
        AttendFixture.seen(screen.getWindow().getDecorView(), "定时段");
    }
}
