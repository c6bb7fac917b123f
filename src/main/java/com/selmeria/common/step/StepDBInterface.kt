/*
 * Declares the step-record storage operations that StepDBHelper implements over SQLite: table
 * lifecycle, pruning by day count, duplicate check, insert, and queries by day string, timestamp
 * range or consecutive days.
 */
package com.selmeria.common.step

import com.selmeria.common.step.model.StepData

interface StepDBInterface {
    fun createTable()
    fun deleteTable()
    fun clearCapacity(curDate: String, limit: Int)
    fun isExist(todayStepData: StepData) : Boolean
    fun insert(todayStepData: StepData)
    fun getQueryAll(): List<StepData>
    fun getMaxStepByDate(millis: Long): StepData?
    fun getStepListByDate(dateString: String): List<StepData>
    fun getStepListByDate(startDate: Long, endDate: Long): List<StepData>
    fun getStepListByStartDateAndDays(startDate: String, days: Int): List<StepData>
}
