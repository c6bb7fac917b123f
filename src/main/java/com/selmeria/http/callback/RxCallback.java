/*
 * Base for listeners that carry their Context and a showDialog flag, which defaults to true with
 * the one-argument constructor, and that receive either the raw RxResult or an error code and
 * message.
 */
package com.selmeria.http.callback;

import android.content.Context;

import com.selmeria.http.RxResult;

public abstract class RxCallback {

    public Context activity;
    public boolean showDialog;

    public RxCallback(Context activity) {
        this.activity = activity;
        showDialog = true;
    }

    public RxCallback(Context activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    public abstract void onSuccess(RxResult response);

    public abstract void onError(int errorCode, String errorMsg);
}
