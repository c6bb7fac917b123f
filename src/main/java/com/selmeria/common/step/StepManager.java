/*
 * Keeps one process-wide step tracker. Once the stored IS_SHOW_STEP_COUNT preference is true, it
 * uses the hardware step counter when the device has one and falls back to the accelerometer with
 * a StepDetector otherwise. Sensor callbacks arrive through the StepListener methods, which write
 * a timestamped row to the step database and then notify the registered StepChangeListener.
 * Callers get the instance with getInstance, then call registerListener and unRegisterListener to
 * start and stop sensor delivery. Today's total comes from StepMMKVUtils, while attendance steps
 * are the difference between the first and last stored rows inside a period.
 */
package com.selmeria.common.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.selmeria.base.BaseApplication;
import com.selmeria.common.step.model.StepData;
import com.selmeria.common.step.model.TodayPeriodBean;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.TimeUtil;
import com.selmeria.helper.PreferHelper;
import com.selmeria.utils.DateHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StepManager implements StepListener {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile StepManager sStepManager;
    private volatile SensorManager mSensorManager;

    private StepDBHelper stepDBHelper;
    private StepChangeListener mStepChangeListener;

    Sensor sensor;
    private StepDetector mStepDetector;

    Sensor countSensor;
    private StepCounter mStepCounter;

    /**
     * Stays 0 until initialization gets past the preference check. registerListener and
     * unRegisterListener treat any value other than TYPE_ACCELEROMETER as the step-counter path.
     */
    private int mSensorType;

    private StepManager() {
        initSensorIfNeedded();
    }

    public static StepManager getInstance() {
        if (sStepManager == null) {
            synchronized (StepManager.class) {
                if (sStepManager == null) {
                    sStepManager = new StepManager();
                }
            }
        }
        // Runs on every call, not only on first creation, so turning the preference on later sets
        // up the database and sensor the next time the instance is fetched. The null checks inside
        // stop repeated calls from rebuilding anything.
        sStepManager.initSensorIfNeedded();
        return sStepManager;
    }

    public void initSensorIfNeedded() {
        // When the preference is absent or false nothing is created. stepDBHelper and the sensors
        // stay null, so saving and cleaning do nothing and getAttendanceStep returns 0.
        if (!(boolean) PreferHelper.getInfo(Utils.getApp(), "ideal_link1",
                "IS_SHOW_STEP_COUNT", false)) {
            return;
        }
        if (stepDBHelper == null) {
            stepDBHelper = StepDBHelper.Companion.factory(BaseApplication.getInstance());
        }
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) BaseApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
        }
        // The accelerometer path is used only when the device reports no TYPE_STEP_COUNTER sensor.
        if (getStepCounter()) {
            addStepCounterListener();
        } else {
            addBasePedoListener();
        }
    }

    /**
     * 获取传感器实例
     *
     * @return true - 有代步数传感器 ,false不支持代步数
     */
    private boolean getStepCounter() {
        return mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }

    /**
     * 有计步的sensor
     */
    private void addStepCounterListener() {
        if (countSensor == null) {
            // type_step_count 记录的是十首开机累计的步数
            countSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            // The type is recorded before the null check, so a failed lookup still sends
            // registerListener to the count-sensor branch, where it logs that the sensor is
            // missing.
            mSensorType = Sensor.TYPE_STEP_COUNTER;
            if (countSensor == null)
                return;
            mStepCounter = new StepCounter(BaseApplication.getInstance(), this);
        }
    }

    // 添加计步事件侦听
    private void addBasePedoListener() {
        if (sensor == null) {
            // 设置sensor类型
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorType = Sensor.TYPE_ACCELEROMETER;
            if (sensor == null)
                return;
            mStepDetector = new StepDetector(BaseApplication.getInstance(), this);
        }
    }

    /**
     * 获取今日步数
     *
     * @return Step count today.
     */
    public long getAndCheckTodayStep() {
        // Reads the running count kept in StepMMKVUtils rather than the step database; the int is
        // widened to long.
        int currentStep = StepMMKVUtils.INSTANCE.getCurrentStep();
        Log.d("TAG", "getAndCheckTodayStep: " + currentStep);
        return currentStep;
    }

    /**
     * 获取当天考勤内步数
     *
     * @return Step count today.
     */
    public long getAttendanceStep(TodayPeriodBean data) {
        // Only the hour and minute of the period strings are used; the date is replaced with
        // today's year, month and day. For example, 08:30 to 17:30 queries today's rows between
        // those times in local time.
        long stepCount = 0L;
        if (stepDBHelper != null) {
            Calendar c = Calendar.getInstance();
            String startTime = data.getStartTime();
            String endTime = data.getEndTime();
            Date startDate = DateHelper.formatDateString("HH:mm", startTime);
            Calendar cStartTime = Calendar.getInstance();
            cStartTime.setTime(startDate);
            cStartTime.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            Date endDate = DateHelper.formatDateString("HH:mm", endTime);
            Calendar cEndTime = Calendar.getInstance();
            cEndTime.setTime(endDate);
            cEndTime.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            Log.d("TAG", "getAttendanceStep: startDate=" + cStartTime.getTimeInMillis() + " endDate=" + cEndTime.getTimeInMillis());
            List<StepData> list = stepDBHelper.getStepListByDate(cStartTime.getTimeInMillis(), cEndTime.getTimeInMillis());
            // At least two rows are needed. The result is the last row's step minus the first,
            // e.g. 1200 and 4500 give 3300, so it depends on the order getStepListByDate returns.
            // With zero or one row the count stays 0.
            if (list != null && !list.isEmpty() && list.size() > 1) {
                long start = list.get(0).getStep();
                stepCount = list.get(list.size() - 1).getStep() - start;
            }
        }
        return stepCount;
    }

    /**
     * 注册传感器
     */
    public void registerListener() {
        // Both sensors are registered at SENSOR_DELAY_GAME. Without a successful init, mSensorType
        // is 0 and this falls into the count-sensor branch.
        if (mSensorType == Sensor.TYPE_ACCELEROMETER) {
            if (sensor == null) {
                LogUtils.d(getClass().getSimpleName(), "step sensor not available.");
                return;
            }
            mSensorManager.registerListener(mStepDetector, sensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            if (countSensor == null) {
                LogUtils.d(getClass().getSimpleName(), "count sensor not available.");
                return;
            }
            mSensorManager.registerListener(mStepCounter, countSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * 取消注册传感器
     */
    public void unRegisterListener() {
        // The listener removed is chosen by the same mSensorType test as in registerListener.
        if (mSensorManager == null) {
            return;
        }
        if (mSensorType == Sensor.TYPE_ACCELEROMETER) {
            mSensorManager.unregisterListener(mStepDetector);
        } else {
            mSensorManager.unregisterListener(mStepCounter);
        }
    }

    @Override
    public void onChangeStepCounter(int tempStep) {
        //time,step  入库
        saveDb(tempStep);
        if (mStepChangeListener != null) {
            mStepChangeListener.onStepChanged();
        }
        Log.d(getClass().getSimpleName(), "TodayStep is " + tempStep);
    }

    @Override
    public void onStepCountClean() {
        // Any failure while dropping and recreating the table is rethrown unchecked to the caller
        // of this callback.
        try {
            cleanDb();
            if (mStepChangeListener != null) {
                mStepChangeListener.onStepChanged();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Synchronized so concurrent callbacks cannot both pass the isExist check and insert the same
     * row. Rows that isExist reports are skipped. The time string and the millis come from two
     * separate clock reads.
     */
    private synchronized void saveDb(int step) {
        Log.d("TAG", "saveDb: ");
        StepData bean = new StepData(TimeUtil.getTimeString(System.currentTimeMillis()), System.currentTimeMillis(), step);
        if (stepDBHelper != null) {
            if (!stepDBHelper.isExist(bean)) {
                stepDBHelper.insert(bean);
            }
        }
    }

    private void cleanDb() {
        Log.d("TAG", "cleanDb: ");
        if (stepDBHelper != null) {
            // Dropping and recreating the table clears every stored row at once. getAttendanceStep
            // then returns 0 until two new rows exist.
            stepDBHelper.deleteTable();
            stepDBHelper.createTable();
        }
    }

    public void setStepChangeListener(StepChangeListener stepChangeListener) {
        this.mStepChangeListener = stepChangeListener;
    }

    public interface StepChangeListener {
        void onStepChanged();
    }
}
