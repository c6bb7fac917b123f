/*
 * Opens the exception-appeal screen for one day against canned server answers. It changes the two
 * durations of the single exception row through their wheel pickers, types a reason and submits
 * through a confirm dialog. The request that the fixture recorded is then checked for the schedule
 * id, the reason and both minute counts, and the toast is checked for success. Two helpers find
 * the first RecyclerView in the window and click a view by its text, both by depth-first search.
 * The default time zone is pinned in setUp and restored in tearDown.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A day's exception (pending item 122 or the day list) is appealed: the user takes the
 * whole exception time, gives a reason and submits.
 */
@RunWith(RobolectricTestRunner.class)
public class AppealExceptionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;
    /**
     * Holds the machine's default zone so tearDown can restore it; without that, later tests in
     * the same JVM would run in the pinned zone.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own data folder from TemporaryFolder, which the rule removes
        // afterwards.
        f = new AttendFixture(tmp.newFolder("data"));
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        f.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void appealADaysException() throws Exception {
        // One post with one exception on the day: 120 absence minutes, no absenteeism minutes, and
        // 480 planned against 420 actual minutes for the day.
        f.answer("ideal-new-attend/api/new/attend/date/own/v2/exceptionList", "{\"attendDate\":\"2026-01-05\",\"planMinute\":480,"
                + "\"actualMinute\":420,\"overTimeMinute\":0,\"postExceptionScheduleLists\":[{\"isAppeal\":0,\"userInfoDTO\":{\"orgShortName\":\"一号单位\","
                + "\"departmentName\":\"巡查科\",\"postName\":\"巡查岗\"},\"exceptionScheduleLists\":[{\"scheduleId\":\"s1\",\"applyScheduleId\":\"a1\","
                + "\"scheduleType\":3,\"attendModelId\":1,\"startTime\":\"09:00\",\"endTime\":\"17:00\",\"startLocationName\":\"一号单位\","
                + "\"endLocationName\":\"\",\"absenceMinute\":120,\"absenteeismMinute\":0,\"planMinute\":480,\"positionIntervalMinute\":10,"
                + "\"validRange\":500,\"overdue\":false,\"pointSelectedGroups\":[]}]}]}");

        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/view/apply_abnormal").withString("date", "2026-01-05"));
        // The planned and actual minutes are shown as hours: 480 / 60 = 8 and 420 / 60 = 7.
        assertEquals("应出勤8小时/实出勤7小时", ((TextView) screen.findViewById(R.id.tv_attend_summary)).getText().toString());
        // The exception rows live in the first RecyclerView found under the decor view; layout
        // binds its rows so findViewById can reach them.
        RecyclerView list = find(screen.getWindow().getDecorView());
        AttendFixture.layout(list);
        // Sets 0 hours 40 minutes on the applied duration, then 0 hours 30 minutes on the
        // absenteeism-to-absence duration.
        pick(list, R.id.tv_exception_duration, "40"); // 00:40
        pick(list, R.id.tv_absenteeism_to_absence, "30"); // 00:30
        // The durations are shown in hours: 40 / 60 = 0.666… appears as 0.67, and 30 / 60 appears
        // as 0.5 with no trailing zero.
        assertEquals("0.67小时", ((TextView) list.findViewById(R.id.tv_exception_duration)).getText().toString());
        assertEquals("0.5小时", ((TextView) list.findViewById(R.id.tv_absenteeism_to_absence)).getText().toString());
        EditText reason = list.findViewById(R.id.et_appeal_remark);
        // The field is focused before its text is set, as a user's typing would do.
        reason.requestFocus();
        reason.setText("路上堵车");
        // Submitting opens a confirm dialog and only its confirm_btn sends; idle lets the request
        // and the toast complete before the checks.
        screen.findViewById(R.id.btn_apply).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn).performClick();
        AppStart.idle(1200);

        // Takes the first request recorded for the appeal path; passing the body as the assert
        // message makes a failure print what was sent.
        StubServer.Request sent = f.sent("api/new/attend/exception/v2/appealList").get(0);
        assertTrue(sent.body, sent.body.contains("\"scheduleId\":\"s1\""));
        assertTrue(sent.body, sent.body.contains("\"reason\":\"路上堵车\""));
        // The picked minutes travel as whole numbers, 40 and 30, not as the hour figures shown on
        // screen.
        assertTrue(sent.body, sent.body.contains("\"applyMinute\":40"));
        assertTrue(sent.body, sent.body.contains("\"absenteeismToAbsenceMinute\":30"));
        assertEquals("提交成功", AttendFixture.toast());
    }

    /** Opens a row's duration picker, turns its wheels to 0 hours and the minutes, confirms. */
    private static void pick(RecyclerView list, int id, String minutes) {
        // Clicking the row's duration view opens a dialog, and the latest dialog is taken to be
        // that picker, so only one picker should be open at a time.
        list.findViewById(id).performClick();
        View wheels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The hour wheel is turned first, then the minutes; 确定 is clicked by its text inside the
        // dialog window, and the list is laid out again so the new value is bound.
        UserTaps.turnWheel(wheels, "0");
        UserTaps.turnWheel(wheels, minutes);
        clickText(wheels, "确定");
        AttendFixture.layout(list);
    }

    /**
     * Depth-first search that returns the first RecyclerView it meets, or null when the tree has
     * none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) view).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Clicks the first TextView, in depth-first order, whose text equals the given text exactly;
     * it returns false when nothing matches, a result that pick ignores.
     */
    private static boolean clickText(View view, String text) {
        // contentEquals lets a styled CharSequence match a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
