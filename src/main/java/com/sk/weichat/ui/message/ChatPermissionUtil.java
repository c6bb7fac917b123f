/*
 * Puts three chat actions behind runtime permission checks: picking photos, opening the video
 * recorder and picking a map location. Each WithPermission method first checks every permission it
 * needs. If all are granted it calls the matching plain goto method at once. Otherwise it shows an
 * explanation dialog whose positive button asks for the permissions through RxPermissions. A grant
 * runs the goto method; a denial shows a second dialog that can open the app's settings page. The
 * photo and location launchers use startActivityForResult with request codes 2 and 5, so the
 * calling activity must handle those codes in onActivityResult.
 */
package com.sk.weichat.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.selmeria.common.view.IOSDialog;
import com.selmeria.photo_picker.SelectModel;
import com.selmeria.photo_picker.intent.PhotoPickerIntent;
import com.selmeria.utils.PermissionUtil;
import com.sk.weichat.ui.map.MapPickerActivity;
import com.sk.weichat.video.VideoRecorderActivity;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;

/**
 * 功能模块简单权限处理工具类
 */

public class ChatPermissionUtil {

    // 照片
    public static void gotoClickPhotoWithPermission(AppCompatActivity activity) {

        // The permission names are plain string literals with the same values as the
        // Manifest.permission constants.
        String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
        String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

        // Both storage permissions must already be granted to skip the dialogs; if either is
        // missing, the explanation dialog is shown instead.
        if (ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            gotoClickPhoto(activity);

        } else {
            // 权限未开启

            IOSDialog.Builder builder = new IOSDialog.Builder(activity)
                    .setTitle("提醒")
                    .setMessage("发送图片需要存储权限，以保证正常访问存储中的图片资源")
                    .setPositiveButton("去设置", (dialog, which) -> {
                        // The explanation dialog is closed before the system permission request
                        // starts, so it is not left open behind the system prompt.
                        dialog.dismiss();

                        // 申请权限
                        RxPermissions rxPermissions = new RxPermissions(activity);

                        // request() emits a single boolean that is true only when every listed
                        // permission is granted, so granting one of the two still counts as a
                        // denial.
                        rxPermissions.request(
                                READ_EXTERNAL_STORAGE,
                                WRITE_EXTERNAL_STORAGE
                        ).subscribe(granted -> {
                            if (granted) {
                                // 用户同意操作
                                gotoClickPhoto(activity);

                            } else {
                                // 该功能暂不可用
                                IOSDialog.Builder deniedBuilder = new IOSDialog.Builder(activity)
                                        .setTitle("提醒")
                                        .setMessage("未允许存储功能权限，该功能暂不可用")
                                        .setPositiveButton("去设置", (deniedDialog, which1) -> {
                                            deniedDialog.dismiss();
                                            // Sends the user to the app's system settings page to
                                            // grant the permission by hand; nothing in this class
                                            // checks again when they come back.
                                            PermissionUtil.startApplicationDetailsSettings(activity, 0);
                                        })
                                        .setNegativeButton("取消", (deniedDialog, which1) -> deniedDialog.dismiss());
                                IOSDialog deniedAlert = deniedBuilder.create();
                                deniedAlert.show();
                            }
                        });

                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        // Cancelling only closes the dialog, and the photo picker is not opened.
                        dialog.dismiss();
                    });
            IOSDialog create = builder.create();
            create.show();
        }
    }

    /**
     * Opens the multi-select photo picker with an empty preselected list, so no photo starts
     * ticked. The result comes back to the activity under request code 2.
     */
    public static void gotoClickPhoto(Activity activity) {
        ArrayList<String> list = new ArrayList<>();

        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setSelectedPaths(list);

        activity.startActivityForResult(intent, 2);

    }

    /**
     * The camera path needs four permissions: both storage permissions, RECORD_AUDIO and CAMERA.
     */
    public static void gotoCameraWithPermission(AppCompatActivity activity, String userId) {

        String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
        String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
        String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
        String CAMERA = "android.permission.CAMERA";

        // All four must be granted to go straight to the recorder; a single missing one leads to
        // the explanation dialog.
        if (ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, CAMERA) == PackageManager.PERMISSION_GRANTED) {

            gotoCamera(activity, userId);

        } else {

            IOSDialog.Builder builder = new IOSDialog.Builder(activity)
                    .setTitle("提醒")
                    .setMessage("相机功能需要获取相机、麦克风和存储权限，以保证功能正常运行")
                    .setPositiveButton("去设置", (dialog, which) -> {
                        dialog.dismiss();

                        // 申请权限
                        RxPermissions rxPermissions = new RxPermissions(activity);

                        // All four are requested in one call, so granted is true only if the user
                        // allows every one of them.
                        rxPermissions.request(
                                READ_EXTERNAL_STORAGE,
                                WRITE_EXTERNAL_STORAGE,
                                RECORD_AUDIO,
                                CAMERA
                        ).subscribe(granted -> {
                            // On a full grant the recorder opens with the same userId that was
                            // passed to the outer method.
                            if (granted) {
                                // 用户同意操作
                                gotoCamera(activity, userId);

                            } else {
                                // 该功能暂不可用
                                IOSDialog.Builder deniedBuilder = new IOSDialog.Builder(activity)
                                        .setTitle("提醒")
                                        .setMessage("未允许取相机、麦克风和存储权限，该功能暂不可用")
                                        .setPositiveButton("去设置", (deniedDialog, which1) -> {
                                            deniedDialog.dismiss();
                                            PermissionUtil.startApplicationDetailsSettings(activity, 0);
                                        })
                                        .setNegativeButton("取消", (deniedDialog, which1) -> deniedDialog.dismiss());
                                IOSDialog deniedAlert = deniedBuilder.create();
                                deniedAlert.show();
                            }
                        });


                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    });

            IOSDialog create = builder.create();
            create.show();
        }

    }

    /**
     * Uses startActivity rather than startActivityForResult, so the recorder returns no result to
     * the caller; userId travels as the "userId" extra.
     */
    public static void gotoCamera(Activity context, String userId) {
        // 进入相机界面
        Intent intent = new Intent(context, VideoRecorderActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * The location path needs both ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION, and it follows
     * the same check, explain, request and settings flow as the photo path.
     */
    public static void gotoClickLocationWithPermission(AppCompatActivity activity) {

        String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
        String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

        if (ContextCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            gotoClickLocation(activity);

        } else {

            IOSDialog.Builder builder = new IOSDialog.Builder(activity)
                    .setTitle("提醒")
                    .setMessage("发送定位功能需要获取位置信息权限或定位权限，以保证功能正常运行")
                    .setPositiveButton("去设置", (dialog, which) -> {
                        dialog.dismiss();

                        // 申请权限
                        RxPermissions rxPermissions = new RxPermissions(activity);

                        rxPermissions.request(
                                ACCESS_FINE_LOCATION,
                                ACCESS_COARSE_LOCATION
                        ).subscribe(granted -> {
                            if (granted) {
                                // 用户同意操作
                                gotoClickLocation(activity);

                            } else {
                                // 该功能暂不可用
                                IOSDialog.Builder deniedBuilder = new IOSDialog.Builder(activity)
                                        .setTitle("提醒")
                                        .setMessage("未允许位置信息功能或定位权限，该功能暂不可用")
                                        .setPositiveButton("去设置", (deniedDialog, which1) -> {
                                            deniedDialog.dismiss();
                                            // Same settings hand-off as the other denial dialogs.
                                            PermissionUtil.startApplicationDetailsSettings(activity, 0);
                                        })
                                        .setNegativeButton("取消", (deniedDialog, which1) -> deniedDialog.dismiss());
                                IOSDialog deniedAlert = deniedBuilder.create();
                                deniedAlert.show();
                            }
                        });


                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    });

            IOSDialog create = builder.create();
            create.show();
        }

    }

    /**
     * Opens the map picker under request code 5, and the caller reads the chosen location in
     * onActivityResult.
     */
    public static void gotoClickLocation(Activity activity) {
        activity.startActivityForResult(new Intent(activity, MapPickerActivity.class),
                5);

    }

}
