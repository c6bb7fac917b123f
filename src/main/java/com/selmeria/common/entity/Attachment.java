/*
 * Describes one file attachment by name, URL, byte size, MIME type and key, and moves it between
 * components through an Android Parcel. The helpers work from two fields: the URL decides whether
 * the file is local and derives a local file name, and the file name suffix decides a type code
 * that getFileIcon maps to a drawable. equals and hashCode compare only name, URL and size.
 */
package com.selmeria.common.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selmeria.common.R;
import com.selmeria.common.utils.Md5;
import com.selmeria.common.utils.Util;

import java.io.File;
import java.security.NoSuchAlgorithmException;

/**
 * 附件对象类
 */
public class Attachment implements Parcelable {

	public String fileName; //文件名
	public String fileUrl;  //文件路径
	public long fileSize;   //文件大小(Byte)
	public String mimeType; //文件mimeType
	/**
	 * Carried through the Parcel but set by neither constructor; genKey builds a key value without
	 * storing it here.
	 */
	public String key;

	/**
	 * A shared key string for an attachment list; this class does not use it itself.
	 */
	public static final String ATTACHMENTS = "attachment_list";

	public Attachment() {}

	public Attachment(String fileName, String fileUrl, long fileSize, String mimeType) {
		this.fileName = fileName;
		this.fileUrl = fileUrl;
		this.fileSize = fileSize;
		this.mimeType = mimeType;
	}

	/**
	 * Leaves mimeType and key null.
	 */
	public Attachment(String fileName, String fileUrl, long fileSize) {
		this.fileName = fileName;
		this.fileUrl = fileUrl;
		this.fileSize = fileSize;
	}

	/**
	 * Reads fileName, fileUrl, fileSize, key and mimeType in writeToParcel's order, so the two
	 * must change together.
	 */
	protected Attachment(Parcel in) {
		fileName = in.readString();
		fileUrl = in.readString();
		fileSize = in.readLong();
		key = in.readString();
		mimeType = in.readString();
	}

	/**
	 * Each call returns a new value made of the current time in milliseconds, a dash and the name,
	 * so a time of 123 and the name "a.pdf" give "123-a.pdf"; the result is not saved to key.
	 */
	public String  genKey(){
		return System.currentTimeMillis() + "-" + fileName;
	}

	/**
	 * Prefixing the MD5 of the URL keeps files that share a name but come from different URLs
	 * apart on disk; if MD5 is unavailable the stack trace is printed and the bare fileName is
	 * returned.
	 */
	public String genLocalName(){
		try {
			return Md5.toMD5(fileUrl)+"_"+fileName;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return fileName;
	}

	public boolean isLocal(){
		if(TextUtils.isEmpty(fileUrl)) return false;
		Uri uri = Uri.parse(fileUrl);
		String scheme = uri.getScheme();
		return "file".equals(scheme);
	}

	/**
	 * Returns null for anything isLocal rejects, so callers must handle null for remote files.
	 */
	public File getFile(){
		if(isLocal()){
			Uri uri = Uri.parse(fileUrl);
			return new File(uri.getPath());
		}
		return null;
	}

	/**
	 * Zero is formatted directly as "0KB"; any other size is left to Util.formatFileSize.
	 */
	public String formatSize(){
		return fileSize ==0 ? "0KB" : Util.formatFileSize(fileSize);
	}
	
	/**
	 * The suffix match is case-sensitive and checked in this order, so "A.PDF" or "b.jpeg" returns
	 * UNKNOWN, and a null or empty name also returns UNKNOWN.
	 */
	public int getFileType(){
		if(TextUtils.isEmpty(fileName)) return FileType.UNKNOWN;
		if(fileName.endsWith(".txt") || fileName.endsWith(".html")){
			return FileType.TXT;
		}
		if(fileName.endsWith(".doc") || fileName.endsWith(".docx") || fileName.endsWith(".hlp")
				|| fileName.endsWith(".wps")){
			return FileType.WORD;
		}
		if(fileName.endsWith(".pdf")){
			return FileType.PDF;
		}
		if(fileName.endsWith(".xls") || fileName.endsWith(".xlsx")){
			return FileType.FORM;
		}
		if(fileName.endsWith(".bmp") || fileName.endsWith(".gif")
				|| fileName.endsWith(".jpg") || fileName.endsWith(".pic")
				|| fileName.endsWith(".png") || fileName.endsWith(".tif")){
			return FileType.PIC;
		}
		if(fileName.endsWith(".rar") || fileName.endsWith(".zip")
				|| fileName.endsWith(".arj") || fileName.endsWith(".gz")
				|| fileName.endsWith(".z")){
			return FileType.RAR;
		}
		if(fileName.endsWith(".mp4") || fileName.endsWith(".3gpp")
				|| fileName.endsWith(".mpeg")){
			return FileType.VIDEO;
		}
		if(fileName.endsWith(".mp3")){
			return FileType.AUDIO;
		}
		if(fileName.endsWith(".pptx") || fileName.endsWith(".ppt")){
			return FileType.PPT;
		}
		return FileType.UNKNOWN;
	}

	/**
	 * Calls getFileType again in each branch, so the result always follows the current fileName;
	 * UNKNOWN and any code without a branch both get icon_other.
	 */
	public int getFileIcon(){
		if(getFileType() == FileType.UNKNOWN){
			return R.drawable.icon_other;
		}
		if (getFileType() == FileType.WORD){
			return R.drawable.icon_word;
		}
		if (getFileType() == FileType.TXT){
			return R.drawable.icon_txt;
		}
		if (getFileType() == FileType.FORM){
			return R.drawable.icon_excel;
		}
		if (getFileType() == FileType.PIC){
			return R.drawable.icon_img;
		}
		if (getFileType() == FileType.RAR){
			return R.drawable.icon_rar;
		}
		if (getFileType() == FileType.VIDEO){
			return R.drawable.icon_video;
		}
		if (getFileType() == FileType.AUDIO){
			return R.drawable.icon_audio;
		}
		if (getFileType() == FileType.PDF){
			return R.drawable.icon_pdf;
		}
		if(getFileType() == FileType.PPT){
			return R.drawable.icon_ppt;
		}
		return R.drawable.icon_other;
	}

	/**
	 * key and mimeType do not take part, so two attachments with the same name, URL and size are
	 * equal even if their keys differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Attachment that = (Attachment) o;

		if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null)
			return false;
		if (fileUrl != null ? !fileUrl.equals(that.fileUrl) : that.fileUrl != null) return false;
		// Both branches reduce to fileSize == that.fileSize.
		return fileSize != 0 ? fileSize == that.fileSize : that.fileSize == 0;
	}

	/**
	 * Hashes the same three fields as equals; a zero size adds 0, and any other size adds the hash
	 * of its decimal string, so equal objects always get equal hashes.
	 */
	@Override
	public int hashCode() {
		int result = fileName != null ? fileName.hashCode() : 0;
		result = 31 * result + (fileUrl != null ? fileUrl.hashCode() : 0);
		result = 31 * result + (fileSize != 0 ? String.valueOf(fileSize).hashCode() : 0);
		return result;
	}

	/**
	 * Write order fileName, fileUrl, fileSize, key, mimeType must match the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeString(fileUrl);
		dest.writeLong(fileSize);
		dest.writeString(key);
		dest.writeString(mimeType);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
		@Override
		public Attachment createFromParcel(Parcel in) {
			return new Attachment(in);
		}

		@Override
		public Attachment[] newArray(int size) {
			return new Attachment[size];
		}
	};


	/**
	 * Type codes returned by getFileType and mapped to icons by getFileIcon.
	 */
	public interface FileType{
		int UNKNOWN = 0; //未知
		int TXT = 1;
		int FORM = 2;
		int PIC = 3;
		int RAR = 4;
		int WORD = 5;
		int PDF = 6;
		int VIDEO = 7;
		int AUDIO = 8;
		int PPT = 9;
	}

}
