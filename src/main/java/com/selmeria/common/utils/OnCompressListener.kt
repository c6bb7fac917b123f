/*
 * Callback for video compression: the output path on success, no detail on failure.
 */
package com.selmeria.common.utils

interface OnCompressListener {
    fun onSuccess(dest: String)
    fun onFail()
}
