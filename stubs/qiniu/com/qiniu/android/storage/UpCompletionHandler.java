// Stand-in for the cloud-storage upload SDK (its service cannot be reached here): the callback an asynchronous upload reports to.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** Told, on the main thread, how one upload ended. */
public interface UpCompletionHandler {

    /**
     * @param key      the key the file was uploaded under
     * @param info     the result (isOK on success)
     * @param response the server's JSON answer, or null
     */
    void complete(String key, ResponseInfo info, JSONObject response);
}
