/*
 * Declares one no-argument notification method, onChange, for implementers.
 */
package com.syderen.attendance.activity.abnormal.adapter

interface ChangeCallback {
    fun onChange()
}
