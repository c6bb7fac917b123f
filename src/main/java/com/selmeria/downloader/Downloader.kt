package com.selmeria.downloader

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.selmeria.base.BaseApplication
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Downloads files (chat images, voice, recorded videos) into one folder, one at a time in the
 * background; a file already downloaded is reported complete at once.
 */
class Downloader private constructor() {
    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var dir: String? = null

    /**
     * Sets the folder downloads are saved in (created when missing).
     */
    fun init(dirPath: String) {
        dir = dirPath
        File(dirPath).mkdirs()
    }

    /**
     * Downloads url without a view to update.
     */
    fun addDownload(url: String?, listener: DownloadListener?) {
        addDownload(url, null, listener)
    }

    /**
     * Downloads url; the listener hears of the start, the finished file or the failure, with view
     * passed back.
     */
    fun addDownload(url: String?, view: View?, listener: DownloadListener?) {
        if (TextUtils.isEmpty(url)) {
            listener?.onFailed(url, FailReason(FailReason.FailType.UNKNOWN, null), view)
            return
        }
        val target = File(folder(), fileName(url!!))
        if (target.exists() && target.length() > 0) {
            listener?.onComplete(url, target.absolutePath, view)
            return
        }
        listener?.onStarted(url, view)
        executor.execute {
            val temp = File(target.absolutePath + ".tmp")
            var localWrite = false
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        throw IOException("HTTP " + response.code())
                    }
                    body.byteStream().use { input ->
                        localWrite = true
                        temp.outputStream().use { out ->
                            localWrite = false
                            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                            var n = input.read(buffer)
                            while (n >= 0) {
                                localWrite = true
                                out.write(buffer, 0, n)
                                localWrite = false
                                n = input.read(buffer)
                            }
                        }
                    }
                }
                localWrite = true
                if (!temp.renameTo(target)) {
                    throw IOException("cannot write " + target)
                }
                mainHandler.post { listener?.onComplete(url, target.absolutePath, view) }
            } catch (e: Exception) {
                temp.delete()
                val type = if (localWrite) FailReason.FailType.IO_ERROR
                    else if (e is IOException) FailReason.FailType.NETWORK_DENIED else FailReason.FailType.UNKNOWN
                mainHandler.post { listener?.onFailed(url, FailReason(type, e), view) }
            }
        }
    }

    private fun folder(): File {
        val path = dir ?: File(BaseApplication.getInstance().cacheDir, "download").absolutePath
        return File(path).apply { mkdirs() }
    }

    /** The local name of url: its last path segment, made unique by the url's hash. */
    private fun fileName(url: String): String {
        val clean = url.substringBefore('?').substringAfterLast('/')
        return Integer.toHexString(url.hashCode()) + "_" + clean.ifEmpty { "file" }
    }

    companion object {
        private val INSTANCE: Downloader by lazy { Downloader() }

        @JvmStatic
        fun getInstance(): Downloader = INSTANCE
    }
}
