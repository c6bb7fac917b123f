/*
 * Uploads the local entries of a photo or file picker fragment through UploadHelper, and converts
 * between Attachment and the StaffAttachment and FileAttachment shapes. The three upload methods
 * share one flow. Each splits the fragment's photos into local files and already-remote
 * attachments, and reports the remote ones at once if nothing is local. Otherwise it uploads the
 * local files and passes the remote attachments plus the newly uploaded ones to the
 * OnFileCallBack. Upload results reach the callback only from UploadHelper's listener, so callers
 * must continue inside the callback. The four converters copy fields from list to list and return
 * a new empty list for null or empty input.
 */
package com.selmeria.common.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import com.selmeria.common.entity.Attachment
import com.selmeria.common.entity.FileAttachment
import com.selmeria.common.entity.StaffAttachment
import com.selmeria.common.fragment.FileSelectFragment
import com.selmeria.common.fragment.NewPhotoFragment
import com.selmeria.common.fragment.PhotoFragment
import com.selmeria.common.helper.UploadHelper
import com.selmeria.utils.MimeTypeUtils
import java.io.File

object UploadUtils {

    /**
     * Reports an empty list when the fragment is null or has no photos. Example: for photos
     * [remote A, local B, remote C], only B is uploaded and the result is [A, C, B'], where B'
     * carries B's name, size, MIME type and returned URL.
     */
    @JvmStatic
    fun upload(
        context: Context, photoFragment: PhotoFragment?, callback: OnFileCallBack
    ) {
        if (photoFragment == null) {
            callback.callBack(arrayListOf<Attachment>())
            return
        }
        val photos = photoFragment.photos
        if (photos == null || photos.isEmpty()) {
            callback.callBack(arrayListOf<Attachment>())
            return
        }
        val fileList = ArrayList<File>()
        val hasUploadList = arrayListOf<Attachment>()
        for (photo in photos) {
            if (photo.isLocal) {
                // Local entries hold a URI string in fileUrl, and only its path part is kept to
                // open the file for upload.
                fileList.add(File(Uri.parse(photo.fileUrl).path));
            } else {
                hasUploadList.add(photo);
            }
        }
        // Every entry is already remote, so no upload is started and the entries are reported as
        // they are.
        if (fileList.isEmpty()) {
            callback.callBack(hasUploadList)
            return
        }
        // The listener is attached before upload(fileList) starts, so completion and error events
        // reach the callback.
        var uploadHelper = UploadHelper(context)
        uploadHelper.setUploadListener(object : UploadHelper.UploadListener {
            override fun onAllFilesUploaded(recordInfo: Any?, fileUrlMap: Map<File, String>) {
                val list = arrayListOf<Attachment>()
                // Builds one Attachment per uploaded file from the map key, taking the size from
                // File.length() at this moment.
                fileUrlMap.keys.forEach {
                    val attachment = Attachment(
                        it.name, fileUrlMap[it], it.length(), MimeTypeUtils.getMimeType(it)
                    )
                    fileUrlMap[it]?.let { url -> Log.i("TAG", url) }
                    list.add(attachment)
                }
                // New uploads are appended after the remote entries, so remote items come first in
                // the result whatever their original position.
                hasUploadList.addAll(list)
                callback.callBack(hasUploadList)
            }

            override fun onSingleFileUploaded(file: File, url: String) {
            }

            override fun onUploadError(recordInfo: Any?, errorMsg: String) {
                // On failure only the already-remote attachments are reported, and the local files
                // are left out of the result.
                callback.callBack(hasUploadList)
            }
        })
        uploadHelper.upload(fileList)
    }

    /**
     * Same flow as upload(), except that the fragment itself must be non-null.
     */
    @JvmStatic
    fun uploadAttach(context: Context, fragment: FileSelectFragment, callback: OnFileCallBack) {
        val photos = fragment.photos
        if (photos == null || photos.isEmpty()) {
            callback.callBack(arrayListOf<Attachment>())
            return
        }
        val fileList = ArrayList<File>()
        val hasUploadList = arrayListOf<Attachment>()
        for (photo in photos) {
            if (photo.isLocal) {
                fileList.add(File(Uri.parse(photo.fileUrl).path));
            } else {
                hasUploadList.add(photo);
            }
        }
        if (fileList.isEmpty()) {
            callback.callBack(hasUploadList)
            return
        }
        var uploadHelper = UploadHelper(context)
        uploadHelper.setUploadListener(object : UploadHelper.UploadListener {
            override fun onAllFilesUploaded(recordInfo: Any?, fileUrlMap: Map<File, String>) {
                val list = arrayListOf<Attachment>()
                fileUrlMap.keys.forEach {
                    val attachment = Attachment(
                        it.name, fileUrlMap[it], it.length(), MimeTypeUtils.getMimeType(it)
                    )
                    fileUrlMap[it]?.let { url -> Log.i("TAG", url) }
                    list.add(attachment)
                }
                hasUploadList.addAll(list)
                callback.callBack(hasUploadList)
            }

            override fun onSingleFileUploaded(file: File, url: String) {
            }

            override fun onUploadError(recordInfo: Any?, errorMsg: String) {
                callback.callBack(hasUploadList)
            }
        })
        uploadHelper.upload(fileList)
    }

    /**
     * Same flow for NewPhotoFragment, with a toast shown when the upload fails.
     */
    fun uploadAttach(context: Context, fragment: NewPhotoFragment, callback: OnFileCallBack) {
        val photos = fragment.photos
        if (photos == null || photos.isEmpty()) {
            callback.callBack(arrayListOf<Attachment>())
            return
        }
        val fileList = ArrayList<File>()
        val hasUploadList = arrayListOf<Attachment>()
        for (photo in photos) {
            if (photo.isLocal) {
                fileList.add(File(Uri.parse(photo.fileUrl).path));
            } else {
                hasUploadList.add(photo);
            }
        }
        if (fileList.isEmpty()) {
            callback.callBack(hasUploadList)
            return
        }
        var uploadHelper = UploadHelper(context)
        uploadHelper.setUploadListener(object : UploadHelper.UploadListener {
            override fun onAllFilesUploaded(recordInfo: Any?, fileUrlMap: Map<File, String>) {
                val list = arrayListOf<Attachment>()
                fileUrlMap.keys.forEach {
                    val attachment = Attachment(
                        it.name, fileUrlMap[it], it.length(), MimeTypeUtils.getMimeType(it)
                    )
                    fileUrlMap[it]?.let { url -> Log.i("TAG", url) }
                    list.add(attachment)
                }
                hasUploadList.addAll(list)
                callback.callBack(hasUploadList)
            }

            override fun onSingleFileUploaded(file: File, url: String) {
            }

            override fun onUploadError(recordInfo: Any?, errorMsg: String) {
                ToastHelper(context).showToast("文件上传失败")
                callback.callBack(hasUploadList)
            }
        })
        uploadHelper.upload(fileList)
    }

    /**
     * Maps each Attachment to a StaffAttachment, passing MIME type, name, size and URL in that
     * constructor order. Null or empty input yields a new empty list.
     */
    fun attachmentToStaff(list: ArrayList<Attachment>?): ArrayList<StaffAttachment> {
        val arrayList = ArrayList<StaffAttachment>()
        if (list == null || list.isEmpty()) {
            return arrayList
        }
        list.forEach {
            arrayList.add(
                StaffAttachment(
                    it.mimeType, it.fileName, it.fileSize, it.fileUrl
                )
            )
        }
        return arrayList
    }

    fun staffToAttachment(list: ArrayList<StaffAttachment>?): ArrayList<Attachment> {
        val arrayList = ArrayList<Attachment>()
        if (list == null || list.isEmpty()) {
            return arrayList
        }
        list.forEach {
            // StaffAttachment's fileType fills the MIME type position of Attachment.
            val attachment = Attachment(it.name, it.url, it.size, it.fileType)
            arrayList.add(attachment)
        }
        return arrayList
    }

    @JvmStatic
    fun fileToAttachment(list: ArrayList<FileAttachment>?): ArrayList<Attachment> {
        val arrayList = ArrayList<Attachment>()
        if (list == null || list.isEmpty()) {
            return arrayList
        }
        list.forEach {
            // FileAttachment supplies no type here, so the MIME type position gets a fixed empty
            // string.
            val attachment = Attachment(it.name, it.url, it.size, "")
            arrayList.add(attachment)
        }
        return arrayList
    }

    fun attachmentToFile(list: ArrayList<Attachment>?): ArrayList<FileAttachment> {
        val arrayList = ArrayList<FileAttachment>()
        if (list == null || list.isEmpty()) {
            return arrayList
        }
        list.forEach {
            // The first FileAttachment argument is always given an empty string, and Attachment's
            // MIME type is not carried over.
            val attachment = FileAttachment("", it.fileName, it.fileUrl, it.fileSize)
            arrayList.add(attachment)
        }
        return arrayList
    }
}
