/*
 * Starts the system installer on a downloaded package file, passing a FileProvider content URI and
 * granting the receiving app read access to it.
 */
package com.selmeria.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.selmeria.base.BaseApplication;

import java.io.File;

/**
 * Hands a downloaded installer to the system's package installer.
 */
public class InstallApkUtil {

    public static void install(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(context, BaseApplication.BASE_APPLICATION_PROVIDER_ID, apkFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity start the installer.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
