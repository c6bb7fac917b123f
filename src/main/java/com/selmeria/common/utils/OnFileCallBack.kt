/*
 * Single-method callback handing over an Attachment list, so Kotlin callers can pass a lambda.
 */
package com.selmeria.common.utils

import com.selmeria.common.entity.Attachment

fun interface OnFileCallBack {
    fun callBack(list: ArrayList<Attachment>)
}
