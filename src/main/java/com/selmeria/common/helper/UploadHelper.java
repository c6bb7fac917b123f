/*
 * Uploads local files to Qiniu one at a time, collects each file's resulting URL, and reports
 * through UploadListener. upload() fetches one token shared by every file. uploadPerKey() requests
 * a token per file name and stores it by absolute path. Once tokens arrive, a work copy of the
 * list is drained by mUploadRunnable, which reposts itself on the Handler after each completion,
 * so uploads run strictly one after another. When the copy is empty the listener gets the record
 * and result map. bindRecord, setUploadListener and setAsnc should be called before starting a
 * batch.
 */
package com.selmeria.common.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.selmeria.common.R;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明:文件上传助手
 */


public class UploadHelper {

    private static final String TAG = UploadHelper.class.getSimpleName();
    /**
     * Shared token. While it is non-empty the runnable ignores the per-file token map.
     */
    private String mToken;
    /**
     * Files of the current batch. Each batch clears and refills this list in place, so a list
     * handed to the constructor is modified.
     */
    private List<File> mLocalFileList = new ArrayList<>();
    /**
     * Queue drained from the front by mUploadRunnable, one file per step.
     */
    private List<File> mAttachmentLocalCopy;
    /**
     * Maps absolute path to per-file token; each token is removed once used.
     */
    private Map<String, String> mPathTokenMap = new HashMap<>();
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread creating
     * this helper, and that thread must have one.
     */
    private Handler mHandler = new Handler();
    // key : 本地文件地址
    // value : 网络地址
    private Map<File, String> mResultMap = new HashMap<>();
    private Context mContext;
    private UploadListener mUploadListener;
    private UploadManager mUploadManager = new UploadManager();
    private Object mRecordInfo;
    private boolean mIsSync = false;

    /**
     * One upload step. It takes the next file, picks its token and starts the put; the completion
     * callback schedules the next step. An empty queue ends the batch.
     */
    private Runnable mUploadRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAttachmentLocalCopy.isEmpty()) {
                // 上传完成
                LogUtils.d(TAG, "所有文件已经上传");
                if (mUploadListener != null) {
                    mUploadListener.onAllFilesUploaded(mRecordInfo, mResultMap);
                }
                return;
            }
            final File file = mAttachmentLocalCopy.remove(0);
            String token;
            // 优先使用单独的 token（批量获取token的方式）
            if (TextUtils.isEmpty(mToken) && mPathTokenMap != null
                    && mPathTokenMap.size() > 0) {
                token = mPathTokenMap.remove(file.getAbsolutePath());
            } else {
                token = mToken;
            }

            if (mUploadManager == null) {
                mUploadManager = new UploadManager();
            }
            // The storage key is the bare file name, so two files with the same name upload under
            // the same key.
            mUploadManager.put(file, file.getName(), token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // The URL is built from a fixed prefix plus the returned key.
                    if (info.isOK()) {
                        String url = "https://docs.example/" + key;
                        mResultMap.put(file, url);
                        LogUtils.d(TAG, "url is " + "https://docs.example/" + key);
                        if (mUploadListener != null) {
                            mUploadListener.onSingleFileUploaded(file, url);
                        }
                    } else {
                        // A failed file is reported but the batch goes on. onAllFilesUploaded
                        // still fires at the end, with a map that lacks the failed files.
                        LogUtils.e(TAG, "Upload error, " + info.toString());
                        if (mUploadListener != null) {
                            mUploadListener.onUploadError(mRecordInfo,
                                    String.format("%s, %s", mContext.getString(R.string.upload_failed), key));
                        }
                    }
                    // Posting instead of calling run directly starts the next upload on the
                    // Handler's thread once this one has finished.
                    mHandler.post(mUploadRunnable);
                }
            }, null);
        }
    };

    public UploadHelper(Context context) {
        this(context, null);
    }

    public UploadHelper(Context context, List<File> fileList) {
        // A null list is replaced by a new empty list, so later clear and addAll calls always have
        // a list to work on.
        this.mLocalFileList = (fileList == null) ? new ArrayList<File>() : fileList;
        this.mContext = context;
    }

    /**
     * Resets per-batch results, then fetches a single shared token. mToken is not cleared here; it
     * is overwritten once the token arrives.
     */
    public void upload(List<File> files) {
        mResultMap.clear();
        mPathTokenMap.clear();
        mLocalFileList.clear();
        mLocalFileList.addAll(files);
        loadToken();
    }

    //按照key对应文件的批量上传
    public void uploadPerKey(List<File> files) {
        // Clearing the shared token makes the runnable use the per-file map.
        mToken = null;
        mResultMap.clear();
        mPathTokenMap.clear();
        mLocalFileList.clear();
        mLocalFileList.addAll(files);
        loadTokenWithKey();
    }


    /**
     * Requests tokens for every file name joined by commas, for example "a.jpg,b.png". An empty
     * file list is only logged, and the listener hears nothing.
     */
    private void loadTokenWithKey() {
        if (mLocalFileList == null || mLocalFileList.isEmpty()) {
            LogUtils.e(TAG, "No local files found!");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (File f : mLocalFileList) {
            sb.append(f.getName()).append(",");
        }
        if (sb.length() > 0) {
            // Drops the trailing comma left by the loop.
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("keys", sb.toString());

        HttpManager.doGet("ideal-new-common/api/public/qiniu/getUpToken", params,
                new RxCallback(mContext, true) {
                    @Override public void onSuccess(RxResult result) {
                        LogUtils.d(TAG, result.data);
                        JSONArray resultArray = result.convertBody2JsonArray();
                        if (null == resultArray || resultArray.length() <= 0) {
                            LogUtils.e(TAG, "get token error response = " + result.data);
                            if (mUploadListener != null) {
                                mUploadListener.onUploadError(mRecordInfo, "fetch token error, no token was found!");
                            }
                            return;
                        }
                        // Each array element is an object keyed by file name. For each object,
                        // only the first local file whose name has a token is mapped.
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject tokenObject = resultArray.optJSONObject(i);
                            if (tokenObject != null) {
                                // 每个对象只取第一个匹配的文件
                                for (File file : mLocalFileList) {
                                    String token = tokenObject.optString(file.getName());
                                    if (!TextUtils.isEmpty(token)) {
                                        mPathTokenMap.put(file.getAbsolutePath(), token);
                                        break;
                                    }
                                }

                            }
                        }
                        // Every file must have a token; if even one is missing, the batch is
                        // reported as an error and nothing is uploaded.
                        if (mLocalFileList.size() != mPathTokenMap.size()) {
                            // 个别token没有取到
                            if (mUploadListener != null) {
                                mUploadListener.onUploadError(mRecordInfo, "fetch token error, some token was not found!");
                            }
                        } else {
                            mAttachmentLocalCopy = new ArrayList<>(mLocalFileList);
                            mHandler.post(mUploadRunnable);
                        }
                    }

                    // Request failures are only logged; the listener is not told.
                    @Override public void onError(int errCode, String msg) {
                        LogUtils.i(TAG, msg);
                    }
                });
    }


    /**
     * Same flow as loadTokenWithKey, but sends no keys and treats the whole response body as one
     * shared token.
     */
    private void loadToken() {
        if (mLocalFileList == null || mLocalFileList.isEmpty()) {
            LogUtils.e(TAG, "No local files found!");
            return;
        }
        Map<String, Object> params = new HashMap<>();

        HttpManager.doGet("ideal-new-common/api/public/qiniu/getUpToken", params,
                new RxCallback(mContext, true) {
                    @Override public void onSuccess(RxResult result) {
                        LogUtils.d(TAG, result.data);
                        if (TextUtils.isEmpty(result.data)) {
                            if (mUploadListener != null) {
                                mUploadListener.onUploadError(mRecordInfo, "fetch token error, no token was found!");
                            }
                        } else {
                            mToken = result.data;
                            mAttachmentLocalCopy = new ArrayList<>(mLocalFileList);
                            // Sync mode runs every upload inside this callback instead of stepping
                            // through the Handler.
                            if (mIsSync) {
                                syncUpload();
                            } else {
                                mHandler.post(mUploadRunnable);
                            }

                        }
                    }

                    @Override public void onError(int errCode, String msg) {
                        LogUtils.i(TAG, msg);
                    }
                });
    }

    /**
     * Uploads all queued files one after another with blocking puts. Here the stored URL is the
     * raw response JSON text, not prefix plus key as in the async path. onSingleFileUploaded is
     * never called, while each failure is reported and onAllFilesUploaded still fires at the end.
     */
    @Deprecated
    private void syncUpload() {
        if (mUploadManager == null) {
            mUploadManager = new UploadManager();
        }
        for (File file : mAttachmentLocalCopy) {
            ResponseInfo res = mUploadManager.syncPut(file, file.getName(), mToken,
                    null);
            if (res.isOK()) {
                String url = res.response.toString();
                LogUtils.d(TAG, "url is " + res.response);
                mResultMap.put(file, url);
                LogUtils.d(TAG, "url is " + url);
            } else {
                LogUtils.e(TAG, "Upload error, " + res.toString());
                if (mUploadListener != null) {
                    mUploadListener.onUploadError(mRecordInfo,
                            String.format("%s, %s", mContext.getString(R.string.upload_failed), file.getName()));
                }
            }
        }
        if (mUploadListener != null) {
            mUploadListener.onAllFilesUploaded(mRecordInfo, mResultMap);
        }
    }

    /**
     * @param recordInfo 和本地文件绑定在一起的信息 用于上传完成后 回调
     */
    public void bindRecord(Object recordInfo) {
        mRecordInfo = recordInfo;
    }

    /**
     * @param isSync 是否使用同步上传，默认是异步
     */
    public void setAsnc(boolean isSync) {
        this.mIsSync = isSync;
    }

    /**
     * May be null; every callback site checks for null before calling it.
     */
    public void setUploadListener(UploadListener l) {
        this.mUploadListener = l;
    }


    /**
     * onUploadError can fire several times in one batch, once per failed file, and also when
     * fetching tokens fails.
     */
    public interface UploadListener {

        void onSingleFileUploaded(File localFile, String url);

        void onAllFilesUploaded(Object record, Map<File, String> resultMap);

        void onUploadError(Object record, String errDetail);
    }

}
