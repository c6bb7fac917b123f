// Stand-in for VideoCompress (transcodes with the phone's MediaCodec): nothing can transcode here, so the video is copied unchanged to the destination on a background thread, and the listener hears of it on the main thread.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /** Copies srcPath to destPath: onStart, then onProgress(100) and onSuccess, or onFail. */
    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) listener.onStart();
        new Thread(() -> {
            boolean ok;
            try {
                File dest = new File(destPath);
                if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
                Files.copy(new File(srcPath).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                ok = true;
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            final boolean success = ok;
            if (listener != null) main.post(() -> {
                if (success) {
                    listener.onProgress(100f);
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            });
        }, "VideoCompress").start();
    }
}
