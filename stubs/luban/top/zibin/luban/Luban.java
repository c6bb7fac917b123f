// Stand-in for Luban (not served by a registry): shrinks images to JPEGs in the cache folder on a
// background thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Entry point: {@code Luban.with(context).load(...).ignoreBy(kb).setCompressListener(l).launch()}. */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    /** Starts a compression run. */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Settings of one run; setters chain. */
    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        public Builder load(List<String> paths) {
            for (String path : paths) {
                files.add(new File(path));
            }
            return this;
        }

        /** Images up to this many KB are passed through unchanged. */
        public Builder ignoreBy(int kb) {
            this.ignoreKb = kb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses each image in the background; the listener is told on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            // The output folder is always luban_disk_cache under the app's cache folder here.
            // Luban's Builder also has setTargetDir to choose another folder.
            final File dir = new File(context.getCacheDir(), "luban_disk_cache");
            for (final File file : files) {
                if (listener != null) {
                    main.post(listener::onStart);
                }
                // Each image gets its own thread, so results can arrive in any order. Luban itself
                // runs the images one after another on AsyncTask's serial executor.
                new Thread(() -> {
                    try {
                        File out = compress(file, dir);
                        if (listener != null) {
                            main.post(() -> listener.onSuccess(out));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            main.post(() -> listener.onError(e));
                        }
                    }
                }, "luban").start();
            }
        }

        private File compress(File file, File dir) throws IOException {
            if (!file.exists()) {
                throw new IOException("no such file: " + file);
            }
            if (file.length() <= ignoreKb * 1024L) {
                return file;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            int sample = 1;
            // The sample size doubles until the longer side is at most 1280, so 4000 px gives a
            // sample of 4 and 1000 px. Luban derives its size from the image's aspect ratio
            // instead.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not an image: " + file);
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
