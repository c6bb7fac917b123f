/*
 * Covers two small screens. The reminder-time picker is started for a result from a bare activity
 * with a preset choice; a row is picked and confirmed, and the AlertTime returned is checked. The
 * duty-points screen is opened by its ARouter path with a post id. Its score request and the
 * summary line built from today's date and the returned score are checked.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.attendance.AlertTimeActivity;
import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.assist.AlertTime;
import com.selmeria.entry.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pick a reminder time and get it back (/attendance/activity_alert_time); view a
 * duty post's points of today (/duty/point/detail).
 */
@RunWith(RobolectricTestRunner.class)
public class PickersAndPointsTest {

    /**
     * JUnit gives each test a fresh folder for its fixture.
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
    public void pickAReminderTime() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker receives the current choice, remindType 2, under the value extra.
        Intent intent = new Intent(caller, AlertTimeActivity.class).putExtra("value", new AlertTime(2, "提前1天"));
        // Started for a result with request code 7 so the picker has a caller to return to.
        caller.startActivityForResult(intent, 7);
        // Robolectric records the started intent rather than launching it, so the picker is built
        // from that recorded intent.
        AlertTimeActivity screen = Robolectric.buildActivity(AlertTimeActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();

        ListView times = screen.findViewById(R.id.lv_at_list);
        AttendFixture.layout(times);
        // The third row's label reads 提前一周.
        assertEquals("提前一周", ((TextView) times.getChildAt(2).findViewById(R.id.tv_item_as_type)).getText().toString());
        times.performItemClick(times.getChildAt(2), 2, 2);
        // The title bar's right-hand text confirms the pick and sets the result.
        screen.findViewById(R.id.layout_title_right_text).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        AlertTime picked = shadowOf(screen).getResultIntent().getParcelableExtra("back_data");
        // The returned AlertTime holds remindType 4 and remindTime 提前1周, which differs from the
        // row label's 一周.
        assertEquals(4, picked.remindType);
        assertEquals("提前1周", picked.remindTime);
    }

    @Test
    public void postPointsOfToday() throws Exception {
        // The stub's score of 12 is the number expected at the end of the summary line.
        f.answer("ideal-new-org/api/org/grade/getPostScore", "{\"score\":12}");
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/duty/point/detail").withString("postId", "p1"));
        // java.time's LocalDate prints as yyyy-MM-dd, the prefix the summary line must begin with.
        String today = LocalDate.now().toString();
        StubServer.Request sent = f.sent("api/org/grade/getPostScore").get(0);
        // The score is requested with POST.
        assertEquals("POST", sent.method);
        assertEquals(today + " 积分：12", ((TextView) screen.findViewById(R.id.tv_concise)).getText().toString());
        AppStart.idle(10);
    }
}
