/*
 * Asks a server endpoint for the newest app version, compares it with AppConfigGwy's version code
 * and offers an update dialog. The dialog is forced when the running build is below the server's
 * supported version. Confirming leads, on Android 8.0 and later, through the install-unknown-apps
 * permission, then downloads the APK behind a progress dialog and passes it to InstallApkUtil. The
 * fetched VersionNewBean is cached per instance, so only the first check goes to the network, and
 * the dialog field stops a second update dialog from stacking on a visible one.
 */
package com.selmeria.common.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.selmeria.bean.VersionNewBean;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.config.AppConfigGwy;
import com.selmeria.dialog.DownLoadDialog;
import com.selmeria.frame.R;
import com.selmeria.http.Downloader;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.InstallApkUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import java.io.File;
import java.util.HashMap;

/**
 * 升级
 */
public class XVersion {
    public static final String TAG = "XVersion";
    /**
     * Must be an activity, because it hosts the dialogs and receives the settings-screen result
     * through startActivityForResult.
     */
    private AppCompatActivity mContext;
    /**
     * Set only by a check call made while no version data is cached; later calls keep that first
     * value.
     */
    private boolean mShowToast = false;
    /**
     * One toast is reused for all messages, so a new message replaces the visible one instead of
     * queuing behind it.
     */
    Toast mToast;
    VersionNewBean mVersionNewBean;
    /**
     * The last update dialog shown; updateAPP returns early while it is showing.
     */
    Dialog dialog;

    public XVersion(AppCompatActivity context) {
        this.mContext = context;
    }

    public void showToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.show();
    }

    public void showToast(@StringRes int msgId) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msgId, Toast.LENGTH_SHORT);
        }
        // Gravity is set on the shared toast, so once this overload has run, later text messages
        // also appear centered.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setText(msgId);
        mToast.show();
    }

    /**
     * * 获取当前的版本号去判断是不是需要更新
     */
    public void check(boolean showToast) {
        if (mVersionNewBean == null) {
            mShowToast = showToast;
            // The response is parsed into VersionNewBean and cached before updateAPP decides
            // whether to show a dialog.
            HttpManager.doGet("ideal-new-common/api/public/version/getNewVersion", new HashMap<>(), new RxCallback(mContext, false) {
                @Override
                public void onSuccess(RxResult result) {
                    mVersionNewBean = result.getData(VersionNewBean.class);
                    updateAPP(mVersionNewBean);
                }

                @Override
                public void onError(int code, String message) {
                    if (mShowToast) {
                        showToast(R.string.unknown_error);
                    }
                }
            });
        } else {
            // With cached data, only the forced case reopens the dialog: the current code must be
            // below both versionCode and supportVersion.
            int versionCode = mVersionNewBean.getVersionCode();
            int supportVersion = mVersionNewBean.getSupportVersion();
            if (com.selmeria.config.AppConfigGwy.getVersionCode() < versionCode && com.selmeria.config.AppConfigGwy.getVersionCode() < supportVersion) {
                updateAPP(mVersionNewBean);
            }
        }
    }

    public void updateAPP(VersionNewBean newBean) {
        if (null != dialog && dialog.isShowing()) {
            return;
        }
        int versionCode = newBean.getVersionCode();
        // This holds the minimum supported version; running below it makes the update forced.
        int _currentVersionCode = newBean.getSupportVersion();
        if (com.selmeria.config.AppConfigGwy.getVersionCode() < versionCode) {
            String downloadPath = newBean.getDownloadPath();
            String remark = newBean.getRemark();
            String msg = String.format(mContext.getString(R.string.latest_version), newBean.getVersionName()) + remark;
            // For example, running 5 with latest 7: a supported version of 6 gives a forced dialog
            // and 5 gives an optional one. Running 7 or higher only shows the already_new_version
            // toast when mShowToast is set.
            if (com.selmeria.config.AppConfigGwy.getVersionCode() < _currentVersionCode) {
                showIndetifyVersionDialog(msg, downloadPath, true, versionCode);
            } else {
                showIndetifyVersionDialog(msg, downloadPath, false, versionCode);
            }

        } else {
            if (mShowToast)
                showToast(R.string.already_new_version);
        }
    }

    private void showNewVersionDialog(String msg, final String downLoadPath, final boolean isForceUpdate) {
        IOSDialog.Builder builder = new IOSDialog.Builder(mContext);
        // A forced dialog cannot be cancelled, has no cancel button, stays open after the positive
        // click and swallows the back key through the listener below.
        builder.setCancelable(isForceUpdate ? false : true);
        builder.setTitle(R.string.new_version_hint);
        builder.setMessage(msg);
        builder.setContentGravity(Gravity.LEFT);
        if (!isForceUpdate)
            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Skips the dismiss once the hosting activity has been destroyed.
                            if (!mContext.isDestroyed()) {
                                dialog.dismiss();
                            }
                        }
                    });
        builder.setPositiveButton(R.string.check_now,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (!isForceUpdate)
                            dialog.dismiss();
                        // On Android 8.0 and later the install permission is checked before
                        // downloading; older versions download directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            checkPermissionInstall(downLoadPath);
                        } else {
                            downloadNewVersion(downLoadPath);
                        }

                    }
                });
        dialog = builder.create();
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && isForceUpdate)
                    return true;
                else
                    return false;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showIndetifyVersionDialog(String msg, final String downLoadPath, final boolean isForceUpdate, final int versionCode) {
        // The listener dismisses the dialog and takes the same permission-or-download path as
        // showNewVersionDialog; isConfirmed is not consulted.
        dialog = new UpdateIndetifyDialog(mContext, msg, downLoadPath, isForceUpdate, versionCode, new UpdateIndetifyDialog.onListener() {
            @Override
            public void OnListener(boolean isConfirmed, UpdateIndetifyDialog updateDialog) {
                updateDialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    checkPermissionInstall(downLoadPath);
                } else {
                    downloadNewVersion(downLoadPath);
                }
            }
        });
        // Only an optional update can be dismissed by touching outside the dialog.
        dialog.setCanceledOnTouchOutside(!isForceUpdate);
        dialog.show();
    }

    /**
     * 8.0 以后支持
     *
     * 判断 8.0 是否拥有安装权限
     */
    private void checkPermissionInstall(String downLoadPath) {
        boolean installAllowed = false;
        // canRequestPackageInstalls exists only from API 26, which matches the SDK check in both
        // callers.
        installAllowed = mContext.getPackageManager().canRequestPackageInstalls();
        if (installAllowed) {
            downloadNewVersion(downLoadPath);
        } else {
            // Without the permission, the settings screen for this package opens and no download
            // starts here; the result returns to the activity under request code 10047.
            Uri packageUri = Uri.parse("package:" + mContext.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            mContext.startActivityForResult(intent, 10047);
        }
    }

    public void downloadNewVersion(String url) {
        if (TextUtils.isEmpty(url)) {
            showToast(R.string.unknown_error);
        } else {
            downloadApk(url);
        }
    }

    private void downloadApk(String url) {
        // The timestamp gives each download a new file name.
        final String saveFileName = "gwy" + System.currentTimeMillis() + ".apk";
        File mFile = new File(com.selmeria.utils.FileUtil.getApkPath(mContext, saveFileName));
        // Empties the APK directory before the download, removing packages downloaded earlier. The
        // target path built above is only written once the download runs.
        com.selmeria.utils.FileUtil.deleteDir(com.selmeria.utils.FileUtil.getApkDir(mContext));
        // This local dialog shadows the field, so updateAPP's is-showing check does not see the
        // progress dialog.
        final DownLoadDialog dialog = new DownLoadDialog(mContext);
        Downloader downloader = new Downloader(mContext);
        downloader.download(url, mFile, new HttpListener<File>(true, true, true) {

            @Override
            public void onStart(AbstractRequest<File> request) {
                super.onStart(request);
                dialog.show();
            }

            @Override
            public void onSuccess(File downloadFile, Response<File> response) {
                super.onSuccess(downloadFile, response);
                // The progress dialog closes only after install has been called; if install
                // throws, the catch dismisses it and shows an error toast instead.
                try {
                    /**
                     * 下载完成，启动安装
                     */
                    InstallApkUtil.install(mContext,downloadFile);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    showToast(R.string.unknown_error);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<File> response) {
                super.onFailure(e, response);
                e.printStackTrace();
                dialog.dismiss();
                showToast(R.string.down_load_failed);
            }

            @Override
            public void onLoading(AbstractRequest<File> request, long total, long len) {
                super.onLoading(request, total, len);
                // Progress is shown in KiB. A total of 5,242,880 bytes gives a max of 5120, and
                // 1,048,576 bytes loaded gives a progress of 1024.
                int max = (int) (total / 1024);
                int progress = (int) (len / 1024);
                dialog.setMax(max);
                dialog.setProgress(progress);
            }

        });
    }

    // 打开APK文件进行安装
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the package installer open the content URI that FileProvider returns
        // for the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致, 参数3 共享的文件
        intent.setDataAndType(FileProvider.getUriForFile(mContext, "com.apk.demo.fileprovider", file), "application/vnd.android.package-archive");
        // A failure to launch the installer is only printed, not shown to the user.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getVersionCode() {
        // Stays 0 when the package info cannot be read.
        int localVersion = 0;
        PackageManager pm = mContext.getPackageManager();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            info = null;
            e.printStackTrace();
        }
        if (info != null) {
            localVersion = info.versionCode;
        }
        return localVersion;
    }

    public String getVersionName() {
        // Falls back to 1.0 only if the lookup throws.
        String versionName = "1.0";
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public String getVersionNameAndCode() {
        String version = "V1.0";
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);
            // For example, versionName 2.3 with code 23 gives 2.3(23); the V1.0 default remains
            // only when the package lookup fails.
            version = info.versionName + "(" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
