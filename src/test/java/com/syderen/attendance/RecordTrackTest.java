/*
 * Exercises track recording from the attendance home. setUp grants both location permissions,
 * enables GPS and sets the stub.location property. Each test opens the home with one period of
 * today and follows 动态轨迹 to the track screen. It then drives the screen's start button through
 * start, pause, stop and upload, reading the state from that button's text. AppStart.idle after
 * each step lets timers and requests run. The second test checks that a pause widens the track's
 * start-to-end span but not its recorded duration.
 */
package com.syderen.attendance;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From today on the attendance home (动态轨迹) the user records a movement track (/attendance/track)
 * at the stand-in position, stops it and uploads it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTrackTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
        // The property holds "latitude,longitude,address" for the position used during the test.
        // It is cleared in tearDown so later tests in the same JVM do not inherit it.
        System.setProperty("stub.location", "30.52,114.31,武汉市洪山区珞喻路1号");
        Application app = RuntimeEnvironment.getApplication();
        // Grants fine and coarse location permission and turns the GPS provider on, so location
        // access is available to the track screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        f.stop();
        System.clearProperty("stub.location");
    }

    @Test
    public void recordStopAndUploadATrack() throws Exception {
        // The attendance home offers 动态轨迹 below today's list
        Activity home = f.openHome("{\"attendDateTimeDTOList\":[{\"scheduleId\":\"s1\",\"startTime\":\"09:00\",\"endTime\":\"17:00\","
                + "\"attendModelId\":1,\"scheduleType\":1,\"status\":0,\"planMinute\":480}]}");
        UserTaps.tap(home, "动态轨迹");
        Activity screen = AppStart.follow(home);
        AppStart.idle(1200);
        // The same TextView is held across every step. The asserts rely on it changing its text
        // with the recording state rather than being replaced.
        TextView start = screen.findViewById(R.id.btn_start_track);
        UserTaps.tap(screen, "开始轨迹记录");
        AppStart.idle(1500);
        assertEquals("暂停记录", start.getText().toString());

        UserTaps.tap(screen, "暂停记录");
        AppStart.idle(1500);
        UserTaps.tap(screen, "停止记录");
        // Stopping asks for confirmation in a dialog, and confirm_btn on the latest dialog accepts
        // it; the button then reads 上传轨迹.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals("上传轨迹", start.getText().toString());
        // Once stopped, the button uploads, so it is clicked directly instead of being found by
        // its text.
        start.performClick();
        AppStart.idle(1500);

        StubServer.Request upload = f.sent("api/attend/trajectory/uploadTrajectoryInfo").get(0);
        // The upload body must carry the logged-in user's id, the org id and the track's start
        // time.
        assertTrue(upload.body, upload.body.contains("\"userId\":\"u1\""));
        assertTrue(upload.body, upload.body.contains("\"orgId\":\"org-1\""));
        assertTrue(upload.body, upload.body.contains("trajectoryStartTime"));
        assertEquals("轨迹上传成功！", AttendFixture.toast());
        // A successful upload shows its toast and closes the track screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pauseAndResumeATrack() throws Exception {
        // The track is paused for six seconds and then recorded on: it ends when it was stopped,
        // while its duration stays the time recorded
        Activity home = f.openHome("{\"attendDateTimeDTOList\":[{\"scheduleId\":\"s1\",\"startTime\":\"09:00\",\"endTime\":\"17:00\","
                + "\"attendModelId\":1,\"scheduleType\":1,\"status\":0,\"planMinute\":480}]}");
        UserTaps.tap(home, "动态轨迹");
        Activity screen = AppStart.follow(home);
        AppStart.idle(1200);
        TextView start = screen.findViewById(R.id.btn_start_track);
        UserTaps.tap(screen, "开始轨迹记录");
        AppStart.idle(1500);
        UserTaps.tap(screen, "暂停记录");
        // The track stays paused for six seconds. Only the 1.5 s waits after starting and after
        // resuming count as recorded time.
        AppStart.idle(6000);
        UserTaps.tap(screen, "继续记录");
        AppStart.idle(1500);
        assertEquals("暂停记录", start.getText().toString());
        UserTaps.tap(screen, "暂停记录");
        AppStart.idle(1500);
        UserTaps.tap(screen, "停止记录");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        start.performClick();
        AppStart.idle(1500);

        JSONObject upload = new JSONObject(f.sent("api/attend/trajectory/uploadTrajectoryInfo").get(0).body);
        // Both times are parsed with the pattern the upload uses. Dividing the millisecond
        // difference by 1000 gives whole seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long span = (format.parse(upload.getString("trajectoryEndTime")).getTime()
                - format.parse(upload.getString("trajectoryStartTime")).getTime()) / 1000;
        // The waits between start and stop add up to 1.5 + 6 + 1.5 + 1.5 = 10.5 s, so a span of at
        // least 7 s shows that the end time is the stop time, pause included.
        assertTrue(upload.toString(), span >= 7);
        // Recorded time is about 1.5 + 1.5 = 3 s, so a distanceTime of at most 5 shows that the
        // pause is left out of the duration.
        assertTrue(upload.toString(), upload.getLong("distanceTime") <= 5);
    }
}
