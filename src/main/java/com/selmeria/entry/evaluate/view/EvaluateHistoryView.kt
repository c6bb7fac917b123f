/*
 * Exposes a Context and gets argument-free notices that history or DptUser lists changed.
 */
package com.selmeria.entry.evaluate.view

import android.content.Context

import com.selmeria.base.BaseView

interface EvaluateHistoryView : BaseView {

    fun getContext(): Context
    fun onHistoryUpdate()
    fun onDptUserListUpdate()
}
