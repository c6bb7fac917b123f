package com.selmeria.affair.base

import android.content.Context

/**
 * getContext supplies the Context that every RxCallback in BaseAffairPresenter is built with.
 */
interface BaseAffairView {
    fun showMessage(message: String)

    fun onHandleDetail()

    fun commitSuccess()

    fun getContext(): Context
}
