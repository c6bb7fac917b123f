/*
 * Checks the location-sampling service from its start to its upload. After login, a day-schedule
 * answer holding one period built from the current clock is registered. The service is started
 * through its own static starter, and the intent it queued is then run on a service built by
 * Robolectric. The test checks that the schedule request carries the user id and that the saved
 * point names the period and the configured position.
 */
package com.syderen.attendance;

import android.app.Application;
import android.content.Intent;

import com.selmeria.entry.AppStart;
import com.syderen.attendance.service.MiningPointService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sampling service, started as the app starts it (MiningPointService.startService),
 * reads today's periods; inside a period it takes the position the location stand-in gives and
 * uploads it as an attendance point of that period.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleLocationPointsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
        System.setProperty("stub.location", "30.5,114.3,武汉市洪山区珞喻路1号");
    }

    @After
    public void tearDown() {
        f.stop();
        System.clearProperty("stub.location");
    }

    @Test
    public void pointOfTheCurrentPeriodIsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Login completes before the service runs; the schedule request is then expected to carry
        // userId u1.
        f.completeLogin();
        Date now = new Date();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now);
        // the period began an hour ago, or at midnight when the day is younger than that
        java.util.Calendar midnight = java.util.Calendar.getInstance();
        midnight.setTime(now);
        midnight.set(java.util.Calendar.HOUR_OF_DAY, 0);
        midnight.set(java.util.Calendar.MINUTE, 0);
        // The start is the later of one hour ago and midnight. At 10:15 that gives 09:15. At 00:20
        // one hour back falls on the previous day, so midnight wins and the start is 00:00.
        // Seconds left on the midnight value do not show in HH:mm.
        String start = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(Math.max(now.getTime() - 60 * 60000L, midnight.getTimeInMillis())));
        // endTime 23:59 keeps the period open for the rest of the day. The start location equals
        // the sampled position, with a validRange of 500.
        f.answer("ideal-new-attend/api/app/getDayAttendanceTimeList", "[{\"scheduleId\":\"s1\",\"applyScheduleId\":\"a1\",\"attendDate\":\""
                + today + "\",\"startTime\":\"" + start + "\",\"endTime\":\"23:59\",\"attendModelId\":1,\"scheduleType\":1,\"signStatus\":1,"
                + "\"status\":0,\"signTimeBeforeRange\":60,\"signTimeAfterRange\":60,\"positionIntervalMinute\":5,"
                + "\"startLocationName\":\"一号单位\",\"startLocationLatitude\":\"30.5\",\"startLocationLongitude\":\"114.3\",\"validRange\":500}]");

        MiningPointService.startService(app);
        // Under Robolectric, startService only queues the intent. It is taken back here to check
        // that it targets MiningPointService, and then handed to a service built by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MiningPointService.class.getName(), started.getComponent().getClassName());
        // create followed by startCommand(flags 0, startId 1) runs the service lifecycle as the
        // system would. The idle lets its schedule and point requests finish.
        Robolectric.buildService(MiningPointService.class, started).create().startCommand(0, 1);
        AppStart.idle(2000);

        assertEquals("u1", f.sent("api/app/getDayAttendanceTimeList").get(0).param("userId"));
        StubServer.Request point = f.sent("api/app/attendSchedulePointSave").get(0);
        assertTrue(point.body, point.body.contains("\"scheduleId\":\"s1\""));
        // The point carries the latitude, longitude and address set in the stub.location property.
        assertTrue(point.body, point.body.contains("30.5") && point.body.contains("114.3"));
        assertTrue(point.body, point.body.contains("武汉市洪山区珞喻路1号"));
    }
}
