/*
 * Contract for a view that supplies a Context and shows message text.
 */
package com.selmeria.base

import android.content.Context

interface BasePresenterView {
    /**
     * 上下文
     */
    val context: Context

    /**
     * 提示
     */
    fun showMessage(msg: String?)
}
