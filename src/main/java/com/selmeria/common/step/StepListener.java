/*
 * Callback interface carrying a new step count or a clearing of it.
 */
package com.selmeria.common.step;

public interface StepListener {

    void onChangeStepCounter(int count);

    void onStepCountClean();

}
