/*
 * Request listener. Subclasses must handle onError and onSucess, while the start, progress and
 * completion hooks default to no-ops.
 */
package com.selmeria.common.retrofit.client;

public abstract class CallBack {

    public void onStart() {
    }

    public abstract void onError(Throwable e);

    public abstract void onSucess(String msg, String code, long responseTime);

    public void onProgress(long percent) {

    }

    public void onCompleted() {
    }


}
