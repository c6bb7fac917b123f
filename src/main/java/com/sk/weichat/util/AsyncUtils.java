package com.sk.weichat.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task on a background thread and lets it hop back to the main thread. The task's owner
 * (usually an Activity) is held weakly, so a finished screen is not kept alive by the task.
 */
public class AsyncUtils {
    private static final String TAG = "AsyncUtils";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task in the background; an exception is logged. */
    public static <T> void doAsync(T ref, Function<AsyncContext<T>> task) {
        doAsync(ref, null, task);
    }

    /** Runs the task in the background; an exception goes to onError on the same thread. */
    public static <T> void doAsync(T ref, Function<Throwable> onError, Function<AsyncContext<T>> task) {
        final AsyncContext<T> context = new AsyncContext<>(ref);
        EXECUTOR.execute(() -> {
            try {
                task.apply(context);
            } catch (Throwable t) {
                if (onError != null) {
                    try {
                        onError.apply(t);
                    } catch (Throwable t2) {
                        Log.e(TAG, "onError failed", t2);
                    }
                } else {
                    Log.e(TAG, "async task failed", t);
                }
            }
        });
    }

    /** A callback that may throw. */
    public interface Function<T> {
        void apply(T t) throws Exception;
    }

    /** What a background task gets: the way back to the main thread with its owner. */
    public static class AsyncContext<T> {
        private final WeakReference<T> weakRef;

        AsyncContext(T ref) {
            this.weakRef = new WeakReference<>(ref);
        }

        /** Runs f on the main thread with the owner, unless the owner is gone. */
        public void uiThread(Function<T> f) {
            MAIN.post(() -> {
                T ref = weakRef.get();
                if (ref == null) {
                    return;
                }
                try {
                    f.apply(ref);
                } catch (Exception e) {
                    Log.e(TAG, "uiThread failed", e);
                }
            });
        }
    }
}
