/*
 * Shows the installed version name and version code under the title "关于".
 */
package com.selmeria.entry;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.selmeria.common.base.BaseNActivity;
import com.selmeria.entry.common.utils.AppInfoUtil;

/**
 * About the app: its name and the installed version (name and code).
 */
public class AboutActivity extends BaseNActivity {

    /**
     * Starts this screen from any activity; no extras are passed.
     */
    public static void gotoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return com.selmeria.entry.gwy.R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于");
        // Stays empty when the package lookup fails, so the version line then shows a blank name
        // before the version code.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(com.selmeria.entry.gwy.R.id.tv_about_version)).setText(
                "版本 " + versionName + " (" + AppInfoUtil.getVersionCode(this) + ")");
    }
}
