package com.selmeria.common.entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * The work minutes of a time range are its length less the rest that falls inside it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkTimeInARangeTest {

    @Test
    public void aRangeInsideTheLunchBreakHasNoWorkTime() {
        WorkTimeBean lunch = new WorkTimeBean();
        lunch.startTime = "12:00";
        lunch.endTime = "14:00";

        assertEquals(0, WorkTimeBean.getTotalTime("12:30", "13:30", Collections.singletonList(lunch)));
    }
}
