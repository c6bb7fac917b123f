/*
 * Downloads group files to a per-app "mucfile" folder and keeps one shared DownBean per url. The
 * bean's state moves between 0 (none), 1 (running), 2 (paused), 3 (failed) and 5 (done). A
 * download streams into a ".tmp" file, sending a Range request to resume from its current length,
 * and renames it to the target when it finishes. Pause and delete only change the bean's state;
 * the worker checks it between chunks and stops. Every change is posted to the main thread, where
 * registered observers receive the same bean.
 */
package com.sk.weichat.ui.mucfile;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sk.weichat.MyApplication;
import com.sk.weichat.ui.mucfile.bean.DownBean;
import com.sk.weichat.ui.mucfile.bean.MucFileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 群文件下载管理：按 url 下载到本地文件夹，可暂停（再次下载时续传）和删除；
 * 每次状态或进度变化都在主线程通知观察者。
 */
public class DownManager {
    /** 下载状态的观察者 */
    public interface DownLoadObserver {
        void onDownLoadInfoChange(DownBean info);
    }

    private static DownManager sInstance;

    /**
     * One bean per url, so every screen sees and changes the same state object for a file.
     */
    private final Map<String, DownBean> mStates = new HashMap<>();
    private final List<DownLoadObserver> mObservers = new ArrayList<>();
    /**
     * Identity set of beans that have a live worker; it keeps download() from starting a second
     * worker for a bean whose worker has not exited yet.
     */
    private final Set<DownBean> mRunning = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Two threads, so at most two files transfer at once and later downloads wait in the queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient mClient = new OkHttpClient();

    public static synchronized DownManager instance() {
        if (sInstance == null) {
            sInstance = new DownManager();
        }
        return sInstance;
    }

    public void addObserver(DownLoadObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void deleteObserver(DownLoadObserver observer) {
        mObservers.remove(observer);
    }

    /** 本地保存的文件：下载文件夹里的文件名 */
    public static File getFile(MucFileBean data) {
        File dir = new File(MyApplication.getInstance().mAppDir, "mucfile");
        dir.mkdirs();
        String name = data.getName();
        if (TextUtils.isEmpty(name)) {
            // With no name, the last path segment of the url is used, e.g. ".../files/a.pdf" gives
            // "a.pdf".
            name = data.getUrl().substring(data.getUrl().lastIndexOf('/') + 1);
        }
        // Keeps only the final path component, so a name like "x/../y.txt" becomes "y.txt" and the
        // file stays inside the mucfile folder.
        name = new File(name).getName();
        // An empty name, ".", or ".." would point at the folder itself or its parent, so a "_"
        // prefix turns it into an ordinary file name ("_..").
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = "_" + name;
        }
        return new File(dir, name);
    }

    /** 文件的下载状态；已下载完的文件是 5 */
    public synchronized DownBean getDownloadState(MucFileBean data) {
        // The first lookup for a url builds the bean; if the target file already exists it starts
        // as done (5) with cur and max set to the file length.
        DownBean bean = mStates.get(data.getUrl());
        if (bean == null) {
            bean = new DownBean(data.getUrl());
            File file = getFile(data);
            if (file.exists()) {
                bean.state = 5;
                bean.cur = file.length();
                bean.max = file.length();
            }
            mStates.put(data.getUrl(), bean);
        }
        return bean;
    }

    /** 开始（或继续）下载 */
    public void download(MucFileBean data) {
        final DownBean bean = getDownloadState(data);
        synchronized (this) {
            // Running or finished downloads are left alone, so repeated taps start nothing.
            if (bean.state == 1 || bean.state == 5) {
                return;
            }
            bean.state = 1;
            // If add fails, the worker from before a pause has not yet seen the pause; setting
            // state back to 1 lets that worker keep going, so only a notification is needed.
            if (!mRunning.add(bean)) {
                notifyChange(bean);
                return;
            }
        }
        notifyChange(bean);
        final File target = getFile(data);
        final String url = data.getUrl();
        mExecutor.execute(() -> {
            File temp = new File(target.getAbsolutePath() + ".tmp");
            try {
                Request.Builder builder = new Request.Builder().url(url);
                // Resuming: a temp file with 1000 bytes sends "Range: bytes=1000-".
                long start = temp.exists() ? temp.length() : 0;
                if (start > 0) {
                    builder.header("Range", "bytes=" + start + "-");
                }
                try (Response response = mClient.newCall(builder.build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    // Only a 206 reply means the server honoured the range; otherwise the full
                    // body arrives and the temp file is overwritten from byte 0.
                    boolean append = response.code() == 206;
                    if (!append) {
                        start = 0;
                    }
                    long length = response.body().contentLength();
                    // With start 1000 and contentLength 500, max is 1500. An unknown length (-1)
                    // gives max(start, 1), so max is never 0 for the progress division.
                    bean.max = length > 0 ? start + length : Math.max(start, 1);
                    bean.cur = start;
                    try (InputStream in = response.body().byteStream();
                         FileOutputStream out = new FileOutputStream(temp, append)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            // The check is repeated under the lock, so leaving mRunning cannot
                            // interleave with download() flipping the state back to 1 and seeing
                            // the worker as still present.
                            if (bean.state != 1) {
                                synchronized (DownManager.this) {
                                    if (bean.state != 1) {
                                        mRunning.remove(bean);
                                        return;
                                    }
                                }
                            }
                            out.write(buffer, 0, n);
                            bean.cur += n;
                            notifyChange(bean);
                        }
                    }
                }
                // The finished file appears under its real name only after the whole body has
                // arrived; until then getDownloadState sees no target file.
                temp.renameTo(target);
                bean.cur = target.length();
                bean.max = target.length();
                synchronized (DownManager.this) {
                    bean.state = 5;
                    mRunning.remove(bean);
                }
            } catch (Exception e) {
                // Any error, including a non-success HTTP code, ends as failed (3); the temp file
                // is kept, so the next download resumes from it.
                synchronized (DownManager.this) {
                    bean.state = 3;
                    mRunning.remove(bean);
                }
            }
            notifyChange(bean);
        });
    }

    /** 暂停下载 */
    public void pause(MucFileBean data) {
        DownBean bean = getDownloadState(data);
        // Only a running download can be paused; the worker sees state 2 at its next chunk and
        // exits.
        if (bean.state == 1) {
            bean.state = 2;
            notifyChange(bean);
        }
    }

    /** 删除下载的文件和下载状态 */
    public void detele(MucFileBean data) {
        DownBean bean = getDownloadState(data);
        // State 0 makes a running worker stop at its next chunk. Removing the bean lets the next
        // lookup build a fresh one from the files on disk.
        bean.state = 0;
        File file = getFile(data);
        file.delete();
        new File(file.getAbsolutePath() + ".tmp").delete();
        synchronized (this) {
            mStates.remove(data.getUrl());
        }
    }

    /**
     * Posts to the main thread and iterates over a copy, so an observer may remove itself while
     * being notified.
     */
    private void notifyChange(final DownBean bean) {
        mHandler.post(() -> {
            for (DownLoadObserver observer : new ArrayList<>(mObservers)) {
                observer.onDownLoadInfoChange(bean);
            }
        });
    }
}
