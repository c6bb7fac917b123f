/*
 * Lets the user draw a signature and upload it. Confirm first asks for storage permission;
 * SignatureUtils then saves the SignatureView content and uploads it. When the single file's URL
 * comes back, type 1 returns that URL to the caller as the "data" result extra. Any other type
 * sends the URL to addSign before the screen closes.
 */
package com.selmeria.affair.signature

import android.content.Intent
import android.widget.Button
import com.selmeria.affair.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.helper.UploadHelper
import com.selmeria.common.utils.CheckPermissionUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.kyanogen.signatureview.SignatureView
import java.io.File

/**
 * @Package com.selmeria.affair.signature
 * @Description 个人签字绘制
 */
class SignatureDrawActivity : BaseTitleActivity() {
    /**
     * Set from the "type" intent extra; only the value 1 returns the URL to the caller instead of
     * calling addSign.
     */
    @JvmField
    var type = 0

    private lateinit var viewSignature: SignatureView
    private lateinit var btnCancel: Button
    private lateinit var btnConfirm: Button

    override fun getContentViewId(): Int {
        return R.layout.activity_signature_draw
    }

    override fun initData() {

    }

    override fun initView() {
        titleView?.setTitle("个人签名")
        viewSignature = findViewById(R.id.view_signature)
        btnCancel = findViewById(R.id.btn_cancel)
        btnConfirm = findViewById(R.id.btn_confirm)

        btnCancel.setOnClickListener {
            // Cancel only wipes the canvas; the screen stays open.
            viewSignature.clearCanvas()
        }

        btnConfirm.setOnClickListener {
            CheckPermissionUtil.checkStoragePermissions(this,
                object : CheckPermissionUtil.CheckPermissionListener {
                    override fun onSuccess() {
                        // The save and upload start only from the permission listener's success
                        // callback.
                        saveBitmapAndUpload()
                    }
                })
        }
    }

    /**
     * 将SignatureView的内容保存为图片并上传
     */
    fun saveBitmapAndUpload() {
        SignatureUtils.saveBitmapAndUpload(this, viewSignature, object : UploadHelper.UploadListener {
            override fun onSingleFileUploaded(file: File?, url: String?) {
                // A null URL ends the handler without feedback and leaves the screen open.
                url ?: return
                if (1 == type) {
                    val intent = Intent()
                    intent.putExtra("data", url)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    uploadUrl(url)
                }

            }

            // Completion is handled in onSingleFileUploaded, so nothing happens here.
            override fun onAllFilesUploaded(recordInfo: Any?, fileUrlMap: MutableMap<File, String>?) {

            }

            override fun onUploadError(recordInfo: Any?, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Passes the URL under signUrl to addSign through doGet. The screen closes only on success; an
     * error shows a toast and keeps it open.
     */
    private fun uploadUrl(url: String) {
        val map = mutableMapOf<String, Any>()
        map["signUrl"] = url
        HttpManager.doGet("ideal-new-user/api/user/addSign",
            map,
            object : RxCallback(this@SignatureDrawActivity, false) {
                override fun onSuccess(result: RxResult?) {
                    showToast("提交成功")
                    finish()
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }

            })
    }

}
