/*
 * Holds one chat attachment's metadata, passes it between Android components through Parcel, and
 * derives display values from its raw fields. getFileSize turns the stored byte-count string into
 * a readable size through formatFileSize. getFileType picks a numeric category from the name's
 * extension. getLocalFile maps a download URL to a cache path built from the static BASE_DIR, an
 * MD5 of the URL and the name's suffix. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.sk.weichat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selmeria.base.BaseApplication;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.utils.Md5;

import java.io.File;
import java.math.BigDecimal;
import java.security.NoSuchAlgorithmException;

/**
 * 文 件
 */
public class ImAttachment implements Parcelable {
    public static final int TYPE_DEFAULT = -100;
    public static final int TYPE_MY_FILE = 0;
    public static final int TYPE_RECENT_FILE = 1;
    public static final int TYPE_SHARE_FILE = 2;
    public static final int TYPE_VIEW_MORE = 3;
    public static final int TYPE_CATEGORY_NAME = 4;
    /**
     * Attachment cache directory, filled on the first getLocalUrl call that finds it empty and
     * then shared by every later call across all instances.
     */
    private static String BASE_DIR;
    public String userId;
    public String userName;
    public String portraitUrl;
    public String portraitColour;
    public String createTime;
    /**
     * Raw byte count kept as a decimal string; getFileSize parses it.
     */
    public String fileSize;
    public String fileName;
    public String fileUrl;
    public String orgAttachmentId;
    public boolean isDownloading = false;// 文件是否正在下载
    public boolean selected = false;// 文件是否被选中
    public int type; // my file or share file or recent file
    public int subType;

    public ImAttachment() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, with each boolean as one byte
     * where non-zero means true; reordering either side shifts every later field.
     */
    protected ImAttachment(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        portraitUrl = in.readString();
        portraitColour = in.readString();
        createTime = in.readString();
        orgAttachmentId = in.readString();
        fileName = in.readString();
        fileUrl = in.readString();
        fileSize = in.readString();
        isDownloading = in.readByte() != 0;
        selected = in.readByte() != 0;
        type = in.readInt();
        subType = in.readInt();
    }

    public static final Creator<ImAttachment> CREATOR = new Creator<ImAttachment>() {
        @Override
        public ImAttachment createFromParcel(Parcel in) {
            return new ImAttachment(in);
        }

        @Override
        public ImAttachment[] newArray(int size) {
            return new ImAttachment[size];
        }
    };

    /**
     * A null or empty fileSize gives "0KB"; any other value must parse as a long, or
     * Long.parseLong throws NumberFormatException.
     */
    public String getFileSize() {
        if (TextUtils.isEmpty(fileSize)) {
            return "0KB";
        } else {
            return formatFileSize(Long.parseLong(fileSize));
        }
    }

    // 转换文件大小
    public static String formatFileSize(long fileSize) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1; for
        // example 1536 gives kiloByte 1.5 and megaByte about 0.0015, so "1.50KB", while 500 gives
        // "500Byte(s)" with no rounding.
        double kiloByte = fileSize / 1024d;
        if (kiloByte < 1) {
            return fileSize + "Byte(s)";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building from Double.toString keeps the double's short decimal form before rounding
            // half-up to two places.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Any size of 1024 GB or more lands here, since there is no larger unit.
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    /**
     * Matching is case-sensitive and by suffix only, so "a.PDF" or a name with an unlisted
     * extension gives 0, the same as an empty name; checks run in order and the first match wins.
     */
    public int getFileType() {
        if (TextUtils.isEmpty(fileName)) {
            return 0;
        } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx") || fileName.endsWith(".hlp") || fileName.endsWith(".wps") || fileName.endsWith(".html")) {
            return 1;
        } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
            return 2;
        } else if (fileName.endsWith(".bmp") || fileName.endsWith(".gif") || fileName.endsWith(".jpg") || fileName.endsWith(".pic") || fileName.endsWith(".png")
                || fileName.endsWith(".tif")) {
            return 3;
        } else if (fileName.endsWith(".rar") || fileName.endsWith(".zip") || fileName.endsWith(".arj") || fileName.endsWith(".gz") || fileName.endsWith(".z")) {
            return 4;
        } else if (fileName.endsWith(".txt")) {
            return 5;
        } else if (fileName.endsWith(".pdf")) {
            return 6;
        } else {
            return 0;
        }
    }

    /**
     * 根据网络路径获得本地目录的文件
     */
    public static File getLocalFile(String fileUrl, String fileName) {
        // A null or empty URL gives null; otherwise the returned File is only the path where the
        // download would be cached and is not created here.
        if (TextUtils.isEmpty(fileUrl)) {
            return null;
        }
        return new File(getLocalUrl(fileUrl, fileName));
    }

    /**
     * 根据网络路径获得本地目录路径
     */
    private static String getLocalUrl(String fileUrl, String fileName) {
        // With a fileName of "report.pdf", the path is BASE_DIR, a separator, the MD5 of the URL
        // and ".pdf", so the same URL always maps to the same cached file.
        try {
            if (TextUtils.isEmpty(BASE_DIR)) {
                BASE_DIR = BaseConfig.getAttachmentCacheDir(BaseApplication.getInstance());
            }
            return BASE_DIR + File.separator + Md5.toMD5(fileUrl) + getSuffix(fileName);
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the path is empty, so getLocalFile wraps an empty path.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the text from the last dot inclusive, so "a.tar.gz" gives ".gz"; null, empty or
     * dot-less names give an empty string.
     */
    public static String getSuffix(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int position = fileName.lastIndexOf(".");
        if (position == -1) {
            return "";
        }
        return fileName.substring(position);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the contract read back by the Parcel constructor.
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(portraitUrl);
        dest.writeString(portraitColour);
        dest.writeString(createTime);
        dest.writeString(orgAttachmentId);
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        dest.writeString(fileSize);
        dest.writeByte((byte) (isDownloading ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(subType);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
