/*
 * Tests step counting under Robolectric after a login through AttendFixture. A fake step counter
 * is added to the sensor manager, and the activity recognition permission and the show-steps
 * preference are set. EntryApplication.initStep then starts listening, and two counter readings
 * are sent. The difference between the first and last readings must be uploaded as runNum with the
 * logged-in user id, and the day's attendance times must also be requested. setUp nulls the static
 * singletons of StepManager and StepAttendHelper so that each test starts as a fresh app.
 */
package com.selmeria.common.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryApplication;
import com.syderen.attendance.AttendFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a phone with a step counter, the main screen's resume (EntryApplication.initStep)
 * listens to the counter; the steps walked since the first reading of the day are uploaded as
 * today's run data.
 */
@RunWith(RobolectricTestRunner.class)
public class CountAndUploadStepsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
        f.completeLogin();
        // A fresh start of the app: no step manager or step helper of an earlier test.
        for (Class<?> c : new Class<?>[]{StepManager.class, StepAttendHelper.class}) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                // Any static field whose type is the class itself is taken as that class's kept
                // instance and set to null, even when private.
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /**
     * A step counter reports total steps since boot; the reading goes to every registered
     * listener, then 1.1 s of idling lets the app's reaction finish before the next reading.
     */
    private static void walk(ShadowSensorManager sensors, Sensor counter, int stepsSinceBoot) throws Exception {
        SensorEvent event = SensorEventBuilder.newBuilder(counter, new float[]{stepsSinceBoot}).build();
        sensors.sendSensorEventToListeners(event);
        AppStart.idle(1100);
    }

    @Test
    public void stepsOfTheDayAreUploaded() throws Exception {
        // An empty list answers the attendance time request, so that call succeeds with no times.
        f.answer("ideal-new-attend/api/app/getDayAttendanceTimeList", "[]");
        SensorManager manager = (SensorManager) com.selmeria.base.BaseApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);

        // What MainActivity's step-permission check stores once activity recognition is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACTIVITY_RECOGNITION");
        com.selmeria.helper.PreferHelper.saveInfo(com.blankj.utilcode.util.Utils.getApp(), "ideal_link1", "IS_SHOW_STEP_COUNT", true);
        EntryApplication.initStep();
        // Lets initStep's registration and first work run before any reading is sent.
        AppStart.idle(1100);
        walk(sensors, counter, 5000);
        // 5000 then 5350: the expected upload is 5350 - 5000 = 350, the steps since the first
        // reading.
        walk(sensors, counter, 5350);

        List<StubServer.Request> uploads = f.sent("api/attend/trajectory/uploadRunData");
        // At least two uploads are required; only the last one's values are checked.
        assertTrue(uploads.size() >= 2);
        StubServer.Request last = uploads.get(uploads.size() - 1);
        assertEquals("350", last.param("runNum"));
        assertEquals("u1", last.param("userId"));
        assertTrue(f.sent("api/app/getDayAttendanceTimeList").size() > 0);
    }
}
