/*
 * Finds recent images through the MediaStore content provider. The list form of getLatestPhoto
 * queries two folders, the camera folder and whichever screenshots folder getScreenshotsPath
 * picks, matching rows by a bucket id that getBucketId derives from each folder path. It takes up
 * to needCount rows from each folder, merges them, sorts them newest first and trims the result to
 * needCount. getLatestPhotoInfo returns the most recently modified JPEG or PNG among all external
 * images, and the single-argument getLatestPhoto returns that file's path only when the file was
 * modified within the last ten minutes.
 */
package com.selmeria.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 获取系统图库的图片
 */
public class GetSystemImgUtils {
    private static final String[] IMAGE_PROJECTION = { MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Video.Media.SIZE,MediaStore.Images.Media._ID
    };

    /**
     * Pairs a file path with its DATE_MODIFIED value, which MediaStore keeps in seconds since the
     * epoch; both the ten-minute check and the sort rely on that unit.
     */
    public static class ImgBean {
        public ImgBean(long time, String imageUrl) {
            this.mTime = time;
            this.imgUrl = imageUrl;
        }

        public long mTime;
        public String imgUrl;

        @Override
        public String toString() {
            return "ImgBean{" +
                    "mTime=" + mTime +
                    ", imgUrl='" + imgUrl + '\'' +
                    '}';
        }
    }

    public static final String cameraPath = "/DCIM/Camera";
    public static final String screentShotsPath = "/DCIM/Screenshots";
    public static final String screentPicturePath = "/Pictures/Screenshots";


    public static List<ImgBean> getLatestPhoto(Context context,int needCount) {
        String cameraPath = android.os.Environment.getExternalStorageDirectory().toString() + GetSystemImgUtils.cameraPath;
        String screenPath = getScreenshotsPath();

        // Each id is the decimal hashCode of the lowercased full folder path, so the same folder
        // gives the same id whatever its letter case.
        String cameraId = getBucketId(cameraPath);
        String screenId = getBucketId(screenPath);
        String[] projection = new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.DATE_MODIFIED}; // 顺序不能变
        String selection = "bucket_id = ?";

        String[] selectionArgs = new String[]{cameraId};
        String order = MediaStore.Images.ImageColumns.DATE_MODIFIED
                + " DESC";
        List<ImgBean> list = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, order);

        // Reads at most needCount rows from the camera bucket; the rows already arrive newest
        // first, so these are its newest images.
        int j = 0;
        while (cursor.moveToNext() && j<needCount) {
            long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED));//如果是结果集的从0到n排序，那么可以用列的索引位置来获取Id。因为我们做了排序，所以不能用该方法来获取
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            list.add(new ImgBean(time,path));
            j++;
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        Cursor screenCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, new String[]{screenId}, order);

        int k = 0;
        // The screenshots bucket also adds up to needCount rows, so the merged list can hold twice
        // needCount entries before trimming.
        while (screenCursor.moveToNext() && k<needCount) {
            long time = screenCursor.getLong(screenCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED));
            String path = screenCursor.getString(screenCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            list.add(new ImgBean(time,path));
            k++;
        }

        if (!screenCursor.isClosed()) {
            screenCursor.close();
        }

        Collections.sort(list, new Comparator<ImgBean>() {
            @Override
            public int compare(ImgBean lhs, ImgBean rhs) {
                // Sorts newest first: with lhs.mTime 100 and rhs.mTime 250 the result is 150,
                // which is positive, so rhs sorts ahead of lhs.
                return (int)(rhs.mTime - lhs.mTime);
            }
        });

        // Keeps only the first needCount entries of the merged list; for example, needCount 3 with
        // 3 camera rows and 2 screenshot rows keeps the 3 newest of the 5.
        List<ImgBean> resultList = new ArrayList<>();
        int i = 0;
        for (ImgBean imgBean : list) {
            if(i<needCount){
                resultList.add(imgBean);
                i++;
            }else{
                break;
            }
        }
        return resultList;
    }

    public static String getLatestPhoto(Context context) {
        ImgBean imgBean = getLatestPhotoInfo(context);
        if (imgBean == null) {
            return null;
        }
        // Both sides are in seconds: with mTime 1000 and a current time of 1500 the gap of 500 is
        // under 600, so the path is returned; a gap of 600 or more gives null.
        if (System.currentTimeMillis() / 1000 - imgBean.mTime < 10 * 60) {
            return imgBean.imgUrl;
        }
        return null;
    }

    /**
     * 获取最新的图片路径
     */
    public static ImgBean getLatestPhotoInfo(Context context) {
        Uri external_uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Images.Media.MIME_TYPE + "= ? or "
                + MediaStore.Images.Media.MIME_TYPE + "= ?";
        String[] selectionArgs = { "image/jpeg", "image/png" };
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
        // A null projection returns every column, and the DESC order puts the newest matching
        // image in the first row, which is the only row read.
        Cursor cursor = context.getContentResolver().query(external_uri, null,
                selection, selectionArgs, sortOrder);

        while (cursor.moveToNext()) {
            long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

            // Closes the cursor before returning, because the loop exits on its first row.
            cursor.close();
            return new ImgBean(time,path);
        }

        cursor.close();
        return null;
    }

    private static String getBucketId(String data) {
        return String.valueOf(data.toLowerCase().hashCode());
    }

    /**
     * 获取截屏图片路径
     */
    public static String getScreenshotsPath() {
        // Prefers the DCIM screenshots folder and falls back to the Pictures one when the first is
        // absent, without checking that the fallback exists.
        String screenPath = android.os.Environment.getExternalStorageDirectory().toString()
                + GetSystemImgUtils.screentShotsPath;
        File file = new File(screenPath);
        if (!file.exists()) {
            screenPath = android.os.Environment.getExternalStorageDirectory().toString()
                    + GetSystemImgUtils.screentPicturePath;
        }
        return screenPath;
    }
}
