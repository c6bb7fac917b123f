package com.selmeria.common.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.selmeria.common.utils.TimeUtil;

/**
 * Counts steps from the accelerometer on phones without a step counter: a peak of the
 * acceleration's strength above THRESHOLD, at least MIN_INTERVAL after the previous one, is a step.
 */
public class StepDetector implements SensorEventListener {
    /** Strength of a step's peak, in m/s², above the earth's pull. */
    private static final float THRESHOLD = 2.0f;
    /** Shortest time, in milliseconds, between two steps. */
    private static final long MIN_INTERVAL = 250;

    private final Context mContext;
    private final StepListener mStepListener;
    private float lastValue;
    private boolean rising;
    private long lastStepTime;

    public StepDetector(Context context, StepListener stepListener) {
        mContext = context;
        mStepListener = stepListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float value = (float) Math.sqrt(x * x + y * y + z * z) - 9.81f;
        // A step is the top of a rise: the value was going up and now falls.
        if (rising && value < lastValue && lastValue > THRESHOLD) {
            long now = System.currentTimeMillis();
            if (now - lastStepTime >= MIN_INTERVAL) {
                lastStepTime = now;
                onStep(now);
            }
        }
        rising = value > lastValue;
        lastValue = value;
    }

    private void onStep(long now) {
        int currentStep = StepMMKVUtils.INSTANCE.getCurrentStep();
        // A new day starts from zero.
        if (!TimeUtil.getTimeString(now).equals(TimeUtil.getTimeString(StepMMKVUtils.INSTANCE.getLastUpdateTime()))) {
            currentStep = 0;
            mStepListener.onStepCountClean();
        }
        currentStep++;
        StepMMKVUtils.INSTANCE.setCurrentStep(currentStep);
        StepMMKVUtils.INSTANCE.setLastUpdateTime(now);
        mStepListener.onChangeStepCounter(currentStep);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
