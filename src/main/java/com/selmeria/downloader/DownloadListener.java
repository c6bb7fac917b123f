package com.selmeria.downloader;

import android.view.View;

/**
 * Progress of one download from Downloader, reported on the main thread. view is the View passed
 * to addDownload (null when none).
 */
public interface DownloadListener {
    void onStarted(String uri, View view);

    void onFailed(String uri, FailReason failReason, View view);

    /** path is the downloaded local file. */
    void onComplete(String uri, String path, View view);

    void onCancelled(String uri, View view);
}
