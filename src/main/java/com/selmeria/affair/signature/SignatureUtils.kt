/*
 * Saves the bitmap drawn in a SignatureView as a PNG in the shared Pictures directory. If the
 * write succeeds, it passes that single file to UploadHelper, whose listener gets the result. A
 * missing bitmap or a write error shows a toast and returns before any upload starts. A private
 * helper redraws a bitmap onto a solid background color.
 */
package com.selmeria.affair.signature

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Environment

import com.selmeria.common.helper.UploadHelper
import com.kyanogen.signatureview.SignatureView
import com.luck.picture.lib.utils.ToastUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object SignatureUtils {

    /**
     * Returns a new bitmap with the same size and config. The canvas is first filled with
     * backgroundColor and the original is then drawn on top at the origin, so transparent pixels
     * show the color and the original bitmap is left unchanged.
     */
    @JvmStatic
    private fun addBackgroundColor(originalBitmap: Bitmap, backgroundColor: Int): Bitmap {
        val newBitmap = Bitmap.createBitmap(
            originalBitmap.width,
            originalBitmap.height,
            originalBitmap.config
        )
        val canvas = Canvas(newBitmap)
        canvas.drawColor(backgroundColor)
        canvas.drawBitmap(originalBitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
        return newBitmap
    }

    @JvmStatic
    fun saveBitmapAndUpload(context: Context, viewSignature: SignatureView, listener: UploadHelper.UploadListener) {
        val dir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )
        val imgFile = File(dir, "signature${System.currentTimeMillis()}.png")
        val bitmap = viewSignature.signatureBitmap
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(imgFile)
            if (bitmap == null) {
                // Thrown inside the try so that the catch below handles a missing signature the
                // same way as a write error.
                throw FileNotFoundException()
            }
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast(context, "存储失败")
            return
        } finally {
            // This block also runs after the return in the catch, so the stream is flushed and
            // closed on every path. fos is still null if opening the file failed.
            try {
                fos?.flush()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // A null bitmap stops the upload. An exception while writing already returned from the
        // catch above, so the file is not uploaded.
        if (bitmap == null) {
            ToastUtils.showToast(context, "存储失败")
            return
        }
        val imageFiles = ArrayList<File>()
        imageFiles.add(imgFile)
        val helper = UploadHelper(context)
        helper.setUploadListener(listener)
        helper.upload(imageFiles)
    }
}
