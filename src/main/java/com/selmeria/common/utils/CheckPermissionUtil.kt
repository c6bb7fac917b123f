/*
 * Gates a feature behind storage, camera or location permissions for a FragmentActivity. Each
 * check first tests whether the permissions are already held; if they all are, it calls the
 * listener's onSuccess at once. Otherwise it shows an explaining dialog, and only that dialog's
 * confirm button starts the RxPermissions request. A refusal leads to a second dialog that offers
 * the app's settings screen. The three checks share this flow and differ only in permissions and
 * texts, and the listener is never told about cancellation or denial.
 */
package com.selmeria.common.utils

import android.Manifest
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.utils.PermissionUtil
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * 动态检查权限工具类
 */
object CheckPermissionUtil {
    /**
     * Receives only the success case, so a caller has no callback through which to react to
     * dismissal or refusal.
     */
    interface CheckPermissionListener {
        fun onSuccess()
    }

    /**
     * 检查存储权限
     */
    fun checkStoragePermissions(mContext: FragmentActivity, listener: CheckPermissionListener) {
        //检查存储权限
        if (!PermissionUtil.checkSelfPermissions(
                mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // The system request waits until the user confirms this prompt. Tapping cancel only
            // dismisses it, and onSuccess never runs.
            IOSDialog.Builder(mContext).setTitle("提醒")
                .setMessage("该操作需要申请存储权限，以实现图片存储功能")
                .setPositiveButton("去设置") { di: DialogInterface, i: Int ->
                    RxPermissions(mContext)
                        .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .subscribe{granted: Boolean ->
                            if (granted) {
                                // With several permissions, the RxPermissions request emits a
                                // single Boolean that is true only when every listed permission
                                // was granted.
                                listener.onSuccess()
                            } else {
                                // Reached when any listed permission was denied. This follow-up
                                // dialog can send the user to the app's system settings page.
                                IOSDialog.Builder(mContext)
                                    .setTitle("提醒")
                                    .setMessage("未允许存储功能权限，该功能暂不可用")
                                    .setPositiveButton("去设置") { dial, i ->
                                        dial.dismiss()
                                        // 跳转到应用设置界面
                                        PermissionUtil.startApplicationDetailsSettings(mContext, 0)
                                    }
                                    .setNegativeButton("取消") { dial, i ->
                                        dial.dismiss()
                                    }
                                    .create().show()
                            }
                        }
                }
                .setNegativeButton("取消") { di: DialogInterface, i: Int -> di.dismiss() }
                .create().show()
        } else {
            // Everything is already held, so no dialog appears and the callback runs synchronously
            // on the caller's thread.
            listener.onSuccess()
        }
    }

    /**
     * 检查拍照权限
     */
    fun checkTakePicturePermisions(mContext: FragmentActivity, listener: CheckPermissionListener) {
        //检查权限
        if (!PermissionUtil.checkSelfPermissions(
                mContext, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // Missing any one of camera, read storage or write storage triggers the prompt. The
            // request then asks for all three together.
            IOSDialog.Builder(mContext).setTitle("提醒").setMessage("该操作需要申请相机和存储权限，以实现拍照和选取图片功能")
                .setPositiveButton("去设置") { di: DialogInterface, i: Int ->
                    RxPermissions(mContext)
                        .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        )
                        .subscribe{granted: Boolean ->
                            if (granted) {
                                // True only if camera, read storage and write storage were all
                                // granted.
                                listener.onSuccess()
                            } else {
                                // Denial of any one of the three lands here.
                                IOSDialog.Builder(mContext)
                                    .setTitle("提醒")
                                    .setMessage("未允许拍照存储功能权限，该功能暂不可用")
                                    .setPositiveButton("去设置") { dial, i ->
                                        dial.dismiss()
                                        // 跳转到应用设置界面
                                        PermissionUtil.startApplicationDetailsSettings(mContext, 0)
                                    }
                                    .setNegativeButton("取消") { dial, i ->
                                        dial.dismiss()
                                    }
                                    .create().show()
                            }
                        }
                }
                .setNegativeButton("取消") { dialogInterface, i -> dialogInterface.dismiss() }
                .create().show()
        } else {
            // Camera and storage are already granted, so no dialog appears.
            listener.onSuccess()
        }
    }

    /**
     * Same flow as the storage check, but for fine location alone, so the subscribe result
     * reflects that one permission.
     */
    fun checkLocationPermission(mContext: FragmentActivity, listener: CheckPermissionListener) {
        //检查位置权限
        if (!PermissionUtil.checkSelfPermissions(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            IOSDialog.Builder(mContext).setTitle("提醒")
                .setMessage("该操作需要申请定位权限，以获取您的在线位置")
                .setPositiveButton("去设置") { di: DialogInterface, i: Int ->
                    RxPermissions(mContext)
                        .request(
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        .subscribe{granted: Boolean ->
                            if (granted) {
                                listener.onSuccess()
                            } else {
                                IOSDialog.Builder(mContext)
                                    .setTitle("提醒")
                                    .setMessage("未允许定位权限，该功能暂不可用")
                                    .setPositiveButton("去设置") { dial, i ->
                                        dial.dismiss()
                                        // 跳转到应用设置界面
                                        PermissionUtil.startApplicationDetailsSettings(mContext, 0)
                                    }
                                    .setNegativeButton("取消") { dial, i ->
                                        dial.dismiss()
                                    }
                                    .create().show()
                            }
                        }
                }
                .setNegativeButton("取消") { di: DialogInterface, i: Int -> di.dismiss() }
                .create().show()
        } else {
            // Location is already granted, so the listener fires immediately.
            listener.onSuccess()
        }
    }
}
