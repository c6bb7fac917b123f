package com.selmeria.common.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import com.selmeria.common.utils.TimeUtil;

/**
 * Today's steps from the system step counter (TYPE_STEP_COUNTER), which counts every step since the
 * phone was started. The count at the start of the day (or at a restart) is kept as the offset in
 * StepMMKVUtils, so today's steps are the counter minus the offset.
 */
public class StepCounter implements SensorEventListener {
    private final Context mContext;
    private final StepListener mStepListener;

    public StepCounter(Context context, StepListener stepListener) {
        mContext = context;
        mStepListener = stepListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_STEP_COUNTER) {
            return;
        }
        int counterStep = (int) event.values[0];
        long now = System.currentTimeMillis();

        // A new day starts from zero: the counter as it is now becomes the offset.
        boolean newDay = !TimeUtil.getTimeString(now).equals(TimeUtil.getTimeString(StepMMKVUtils.INSTANCE.getLastUpdateTime()));
        if (StepMMKVUtils.INSTANCE.getCleanStep() || newDay) {
            StepMMKVUtils.INSTANCE.setOffsetStep(counterStep);
            StepMMKVUtils.INSTANCE.setCurrentStep(0);
            StepMMKVUtils.INSTANCE.setCleanStep(false);
            if (newDay) {
                mStepListener.onStepCountClean();
            }
        } else if (StepMMKVUtils.INSTANCE.getShutDown() || StepMMKVUtils.INSTANCE.getBoot()
                || counterStep < StepMMKVUtils.INSTANCE.getLastSensorStep()) {
            // After a restart the counter begins again at zero: today's steps so far are kept.
            StepMMKVUtils.INSTANCE.setOffsetStep(counterStep - StepMMKVUtils.INSTANCE.getCurrentStep());
            StepMMKVUtils.INSTANCE.setShutDown(false);
            StepMMKVUtils.INSTANCE.setBoot(false);
        }

        int currentStep = counterStep - StepMMKVUtils.INSTANCE.getOffsetStep();
        StepMMKVUtils.INSTANCE.setCurrentStep(currentStep);
        StepMMKVUtils.INSTANCE.setLastSensorStep(counterStep);
        StepMMKVUtils.INSTANCE.setLastUpdateTime(now);
        StepMMKVUtils.INSTANCE.setElapsedRealTime(SystemClock.elapsedRealtime());
        mStepListener.onChangeStepCounter(currentStep);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
