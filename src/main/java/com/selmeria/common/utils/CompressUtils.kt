/*
 * Compresses a video at low quality into a temp path built from the source file name. It reports
 * that output path on success and a bare failure otherwise. Start and progress events are ignored.
 */
package com.selmeria.common.utils

import android.app.Activity
import com.selmeria.common.config.BaseConfig
import com.vincent.videocompressor.VideoCompress
import java.io.File

object CompressUtils {
    fun videoCompress(context: Activity, fromPath: String, listener: OnCompressListener) {
        val toPath: String = BaseConfig.getTempPath(context, File(fromPath).name)
        VideoCompress.compressVideoLow(fromPath, toPath, object : VideoCompress.CompressListener {
            override fun onStart() {
            }

            override fun onSuccess() {
                listener.onSuccess(toPath)
            }

            override fun onFail() {
                listener.onFail()
            }

            override fun onProgress(percent: Float) {
            }
        })
    }
}
