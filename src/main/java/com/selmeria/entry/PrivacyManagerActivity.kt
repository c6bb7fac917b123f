/*
 * Shows one switch per app permission (location, step counting, package installs, storage, camera,
 * microphone, phone) and keeps each switch matched to the system's current grant state.
 * refreshView reads the real grant state into every switch, so it runs from onResume and after
 * each successful request. A user tap that turns a switch on starts an RxPermissions request or a
 * system check; its result goes to a per-permission handler that either refreshes the switches or
 * shows a dialog pointing to settings. A tap that turns a switch off cannot revoke anything, so
 * alertToSetting puts the switch back and explains this. The switch fields are lateinit and set in
 * initView, so initView must run before refreshView touches them.
 */
package com.selmeria.entry

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.blankj.utilcode.util.Utils
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.entry.gwy.R
import com.selmeria.helper.PreferHelper
import com.sk.weichat.util.PermissionUtil
import com.tbruyelle.rxpermissions3.RxPermissions

class PrivacyManagerActivity : BaseTitleActivity() {


    /**
     * 定位权限
     */
    private lateinit var sbLocation: SwitchCompat

    /**
     * 步数权限
     */
    private lateinit var sbStep: SwitchCompat

    /**
     * 安装权限
     */
    private lateinit var sbInstall: SwitchCompat

    /**
     * 存储权限
     */
    private lateinit var sbStorage: SwitchCompat

    /**
     * 相机权限
     */
    private lateinit var sbCamera: SwitchCompat

    /**
     * 麦克风
     */
    private lateinit var sbMIC: SwitchCompat

    /**
     * 电话
     */
    private lateinit var sbCall: SwitchCompat

    /**
     * The layout must contain the sb_* switches and the ll_step and ll_install rows that initView
     * and refreshView look up by id.
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_privacy_manager
    }

    override fun initData() {

    }

    /**
     * Binds the switches and attaches one listener to each; the listeners never change the grant
     * state directly, they only start requests whose results pass through the on*Action handlers.
     */
    override fun initView() {
        setTitle("隐私管理")

        sbLocation = findViewById(R.id.sb_location)
        sbStep = findViewById(R.id.sb_step)
        sbInstall = findViewById(R.id.sb_install)
        sbStorage = findViewById(R.id.sb_storage)
        sbCamera = findViewById(R.id.sb_camera)
        sbMIC = findViewById(R.id.sb_mic)
        sbCall = findViewById(R.id.sb_call)

        // refreshView sets isChecked in code, which also fires this listener; the isPressed check
        // ignores those changes, so refreshing the UI does not start a new request or dialog.
        sbLocation.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }

            if (isChecked) {
                // On Q, background location is asked for together with foreground location. From
                // R on, it is asked for separately, after foreground location has been granted.
                // refreshView then shows the switch as on only when fine and background location
                // are both granted, i.e. "always allow".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // RxPermissions emits a single Boolean that is true only when every permission
                    // in this request is granted.
                    RxPermissions(this)
                        .request(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                        .subscribe { t ->
                            if (t) {
                                // Reached only after foreground location is granted; the
                                // background result alone decides the outcome, so a user who
                                // allows foreground but refuses background still gets the denial
                                // dialog.
                                RxPermissions(this)
                                    .request(
                                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                    )
                                    .subscribe { b ->
                                        onLocationPermissionAction(b)
                                    }
                            } else {
                                // Foreground location was refused, so background location is never
                                // asked for and the denial dialog is shown with false.
                                onLocationPermissionAction(t)
                            }
                        }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RxPermissions(this)
                        .request(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                        .subscribe { t ->
                            onLocationPermissionAction(t)
                        }
                } else {
                    RxPermissions(this)
                        .request(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                        .subscribe { t ->
                            onLocationPermissionAction(t)
                        }
                }
            } else {
                // Unchecking is treated as an attempt to revoke, which the app cannot do;
                // alertToSetting resets the switch to the real state.
                alertToSetting()
            }
        }

        sbStep.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }

            if (isChecked) {
                // ACTIVITY_RECOGNITION is a runtime permission only from Q on; below Q,
                // refreshView hides the step row, and this branch sends the user to settings
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RxPermissions(this)
                        .request(
                            Manifest.permission.ACTIVITY_RECOGNITION
                        )
                        .subscribe { t ->
                            onStepRequest(t)
                        }
                } else {
                    goSetting()
                }
            } else {
                alertToSetting()
            }
        }

        sbInstall.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }

            if (isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Install-from-unknown-sources is not a runtime permission, so no request
                    // dialog appears; the current state is read and passed on, and a false value
                    // leads to the dialog that opens the system screen for it.
                    var b = packageManager.canRequestPackageInstalls()
                    if (b) {
                        onInstallPermissionAction(true)
                    } else {
                        onInstallPermissionAction(false)
                    }
                } else {
                    // Below O, refreshView hides the install row, so this settings fallback is
                    // only reached if the row is somehow shown.
                    goSetting()
                }
            } else {
                alertToSetting()
            }
        }

        sbStorage.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }

            if (isChecked) {

                // Both storage permissions are asked for together, so the result is true only if
                // both are granted.
                RxPermissions(this)
                    .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .subscribe { t ->
                        onStoragePermissionAction(t)
                    }
            } else {
               alertToSetting()
            }
        }

        sbCamera.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }

            if (isChecked) {

                RxPermissions(this)
                    .request(
                        Manifest.permission.CAMERA
                    )
                    .subscribe { t ->
                        onCameraPermissionAction(t)
                    }
            } else {
                alertToSetting()
            }
        }

        sbMIC.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }

            if (isChecked) {

                RxPermissions(this)
                    .request(
                        Manifest.permission.RECORD_AUDIO
                    )
                    .subscribe { t ->
                        onMicPermissionAction(t)
                    }
            } else {
                alertToSetting()
            }
        }

        sbCall.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }

            if (isChecked) {

                RxPermissions(this)
                    .request(
                        Manifest.permission.CALL_PHONE
                    )
                    .subscribe { t ->
                        onCallPermissionAction(t)
                    }
            } else {
                alertToSetting()
            }
        }

    }

    /**
     * Shared pattern for each single-permission handler: on a grant, refreshView updates all
     * switches; on a refusal, the switch is left as the user set it and a dialog offers the app
     * settings screen.
     */
    private fun onCallPermissionAction(t: Boolean) {
        if (t) {
            refreshView()
        } else {
            IOSDialog.Builder(this).apply {
                setTitle("提醒")
                setMessage("电话权限未允许将无法使用使用公务云拨打电话")
                setPositiveButton("去设置") { dialog, which ->
                    dialog.dismiss()
                    // Dismissing first, then leaving for settings; when the user comes back,
                    // onResume calls refreshView, which picks up any change made there.
                    goSetting()
                }
                setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                create().show()
            }
        }
    }

    private fun onMicPermissionAction(t: Boolean) {
        if (t) {
            refreshView()
        } else {
            IOSDialog.Builder(this).apply {
                setTitle("提醒")
                setMessage("麦克风权限未允许将无法使用麦克风进行语音录制及视频等功能")
                setPositiveButton("去设置") { dialog, which ->
                    dialog.dismiss()
                    goSetting()
                }
                setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                create().show()
            }
        }
    }

    private fun onCameraPermissionAction(t: Boolean) {
        if (t) {
            refreshView()
        } else {
            IOSDialog.Builder(this).apply {
                setTitle("提醒")
                setMessage("相机权限未允许将无法使用相机功能")
                setPositiveButton("去设置") { dialog, which ->
                    dialog.dismiss()
                    goSetting()
                }
                setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                create().show()
            }
        }
    }

    private fun onStoragePermissionAction(t: Boolean) {
        if (t) {
            refreshView()
        } else {
            IOSDialog.Builder(this).apply {
                setTitle("提醒")
                setMessage("存储权限未允许将无法访问存储获取文件")
                setPositiveButton("去设置") { dialog, which ->
                    dialog.dismiss()
                    goSetting()
                }
                setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                create().show()
            }
        }
    }

    /**
     * Every path to system settings goes through PermissionUtil.startApplicationDetailsSettings;
     * no result is handled here, because onResume re-reads all grants on return.
     */
    private fun goSetting() {
        PermissionUtil.startApplicationDetailsSettings(this);
    }

    /**
     * refreshView runs before the dialog so the switch the user just turned off goes back to the
     * real state; for example, turning off a granted camera switch flips it back to on.
     */
    private fun alertToSetting() {
        this@PrivacyManagerActivity.refreshView()
        IOSDialog.Builder(this).apply {
            setTitle("提示")
            setMessage("公务云无法关闭权限,请自行去系统设置进行相关设置")
            setNegativeButton("我知道了") { dialog, which ->
                dialog.dismiss()
            }
            create().show()
        }
    }

    /**
     * Keeps the IS_SHOW_STEP_COUNT flag in the "ideal_link1" preference store in line with the
     * request result: true on a grant, false on a refusal.
     */
    private fun onStepRequest(t: Boolean) {
        if (t) {
            refreshView()
            // The flag is written after refreshView; refreshView also writes true when the
            // permission is already granted, so the order does not change the final value.
            PreferHelper.saveInfo(Utils.getApp(),"ideal_link1","IS_SHOW_STEP_COUNT",true)
        } else {
            PreferHelper.saveInfo(Utils.getApp(),"ideal_link1","IS_SHOW_STEP_COUNT",false)
            IOSDialog.Builder(this).apply {
                setTitle("提示")
                setMessage("禁止运动健康权限可能会导致评分问题")
                setPositiveButton("去开启") { dialog, which ->
                    goSetting()
                    dialog.dismiss()
                }
                setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                create().show()
            }
        }
    }

    /**
     * Receives the combined location result for every SDK branch in initView; false here means at
     * least one location permission in that branch's request was refused.
     */
    private fun onLocationPermissionAction(t: Boolean) {

        if (t) {
            refreshView()
        } else {
            IOSDialog.Builder(this).apply {
                setTitle("提醒")
                setMessage("定位权限未允许将导致采点异常，请注意,请选择始终允许")
                setPositiveButton("去设置") { dialog, which ->
                    dialog.dismiss()
                    goSetting()
                }
                setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                create().show()
            }
        }
    }

    /**
     * With true, only refreshView runs; with false, the dialog sends the user to the
     * manage-unknown-sources screen instead of the general app settings.
     */
    private fun onInstallPermissionAction(t: Boolean) {
        if (t) {
            refreshView()
        } else {
            IOSDialog.Builder(this).apply {
                setTitle("提醒")
                setMessage("开启该权限可以在APP内自动更新应用")
                setPositiveButton("去设置") { dialog, which ->
                    dialog.dismiss()

                    //android8.0跳转方式
                    val uri =
                        Uri.parse("package:" + this@PrivacyManagerActivity.getPackageName())
                    // The package: URI opens the unknown-sources toggle for this app only; the
                    // switch picks up the new state through onResume when the user returns.
                    startActivityForResult(
                        Intent(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri
                        ), 10047
                    );
                }
                setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                create().show()
            }

        }
    }

    /**
     * Every return to this screen, from settings, the install-sources page or the background,
     * re-reads all grants so the switches never keep a stale state.
     */
    override fun onResume() {
        super.onResume()
        refreshView()
    }

    /**
     * Sets every switch from real grant state; because the listeners ignore changes made in code,
     * it can run at any time without causing requests or dialogs.
     */
    private fun refreshView() {
        sbLocation.isChecked =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionUtil.checkSelfPermissions(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            } else {
                PermissionUtil.checkSelfPermissions(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            }

        // The step and install rows are shown or hidden here on each refresh, based on the same
        // SDK levels the listeners check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            findViewById<View>(R.id.ll_step).visibility = View.VISIBLE
            sbStep.isChecked =
                PermissionUtil.checkSelfPermissions(
                    this,
                    Manifest.permission.ACTIVITY_RECOGNITION
                )
            // Writes only true, never false: a grant made in system settings turns the flag on
            // when the user returns, and only onStepRequest writes false.
            if (sbStep.isChecked) {
                PreferHelper.saveInfo(Utils.getApp(),"ideal_link1","IS_SHOW_STEP_COUNT",true)
            }
        } else {
            findViewById<View>(R.id.ll_step).visibility = View.GONE
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            findViewById<View>(R.id.ll_install).visibility = View.VISIBLE
            // Read again on every refresh, because this setting is changed on a separate system
            // screen and not through a permission request.
            sbInstall.isChecked =
                packageManager.canRequestPackageInstalls()
        } else {
            findViewById<View>(R.id.ll_install).visibility = View.GONE
        }

        // The permission order here differs from the request in initView; the switch reflects the
        // two permissions read together.
        sbStorage.isChecked = PermissionUtil.checkSelfPermissions(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        sbCamera.isChecked = PermissionUtil.checkSelfPermissions(
            this,
            Manifest.permission.CAMERA   )

        sbMIC.isChecked = PermissionUtil.checkSelfPermissions(
            this,
            Manifest.permission.RECORD_AUDIO   )

        sbCall.isChecked = PermissionUtil.checkSelfPermissions(
            this,
            Manifest.permission.CALL_PHONE  )
    }
}
