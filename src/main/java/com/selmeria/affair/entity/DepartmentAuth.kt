/*
 * Immutable holder for fifteen department authorization values covering attendance, salary, task
 * and work-time settings.
 */
package com.selmeria.affair.entity

/**
 * Every field is typed Any, so callers must check or cast each value before use.
 */
data class DepartmentAuth(
        val attendAppendAuth: Any,
        val attendApplyAuth: Any,
        val attendDayAuth: Any,
        val attendExceptionAuth: Any,
        val attendIntervalAuth: Any,
        val attendLocationAuth: Any,
        val attendModeAuth: Any,
        val attendOverTimeAuth: Any,
        val attendRadiusAuth: Any,
        val attendRestTimeAuth: Any,
        val attendTimeAuth: Any,
        val baseSalaryAuth: Any,
        val baseTaskAuth: Any,
        val coreWorkTimeAuth: Any,
        val salaryWeightAuth: Any
)
