package com.selmeria.utils

import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

object MimeTypeUtils {

    @JvmStatic
    fun getMimeType(file: File): String {
        val mimeType: String = getSuffix(file)?:return "file/*"
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType)
            ?: "file/*"
    }

    private fun getSuffix(file: File?): String? {//获取文件类型
        if (file == null || !file.exists() || file.isDirectory) {
            return null
        }
        val fileName: String = file.name
        if (fileName == "") {
            return null
        }
        // For "Report.PDF" the last dot gives "pdf". A name ending in a dot, a name with no dot, a
        // missing file or a directory all yield null.
        if (!fileName.endsWith(".")) {
            val dotIndex: Int = fileName.lastIndexOf(".")
            if (dotIndex != -1) {
                return fileName.substring(dotIndex + 1).lowercase(
                    Locale.US
                )
            }
        }
        return null
    }
}
