/*
 * Callback for an image download: it receives the saved file on success and no data on failure.
 */
package com.selmeria.common.utils;

import java.io.File;

public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);
    void onDownLoadFailed();
}
