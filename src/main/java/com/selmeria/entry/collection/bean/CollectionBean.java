/*
 * Holds a list of records; each record maps its fileType string to a list item type for a
 * multi-type adapter, formats its creation time, picks an icon number for a file type, and is
 * rebuilt from a Parcel. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, because Parcel values carry no names and a mismatch shifts every later field.
 */
package com.selmeria.entry.collection.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CollectionBean {

    public List<RecordsBean> records;

    /**
     * The int constants are the values getItemType returns; MultiItemEntity is the
     * BaseRecyclerViewAdapterHelper interface that a multi-type adapter calls to choose a layout
     * for each item.
     */
    public static class RecordsBean implements MultiItemEntity, Parcelable {
        public  static final int OTHER = 0;
        public  static final int FILE = 1;
        public  static final int IMAGE_VIDEO = 2;
        public  static final int TEXT = 3;
        public  static final int CONF = 4;
        public  static final int VOICE = 5;

        public String createTime;
        public String fileSize;
        public String fileType;
        public int isGroup;
        public String messageId;
        public String name;
        public String receiveId;
        public String receiveName;
        public int sendType;
        public int type;
        public String sendUserId;
        public String sendUserName;
        public String url;
        public boolean isCanSelect;
        /**
         * Starts true while the other two booleans start false; the Parcel constructor overwrites
         * it with the value that was written.
         */
        public boolean isCanSwape = true;
        public boolean isSelect;

        public String timeLen;

        // 按 fileType 返回列表条目类型
        @Override
        public int getItemType() {

            // A switch on a String calls hashCode on it, so a null fileType throws
            // NullPointerException; fileType must be set before the adapter asks for the item
            // type. Matching is case-sensitive, so "PDF" falls through to OTHER.
            switch (fileType) {
                case "pdf":
                case "excel":
                case "ppt":
                case "word":
                    return FILE;

                // "other" maps to TEXT, not OTHER; only strings not listed in any case, such as
                // "zip", reach OTHER.
                case "text":
                case "other":
                    return TEXT;

                case "video":
                case "image":
                    return IMAGE_VIDEO;

                case "conf":
                    return CONF;

                case "amr":
                    return VOICE;
                default:
                    return OTHER;

            }
        }


        /**
         * The only public constructor; the other fields keep their Java defaults except
         * isCanSwape, which starts true.
         */
        public RecordsBean(boolean isCanSelect) {
            this.isCanSelect = isCanSelect;
        }


        /*返回把T、Z替换为空格后的时间*/
        public String showTime() {

            // Every T and Z becomes a space, so a value shaped like dateTtimeZ comes back with a
            // trailing space; a null createTime throws NullPointerException.
            return createTime.replace("T", " ").replace("Z", " ");
        }

        /**
         * 根据文件类型返回图标编号
         *
         * @param fileType
         * @return
         */
        public int fillFileInco(String fileType) {

            // Works on the argument, not on the field, and compares case-sensitively; anything
            // unlisted gives 9, so "mp3" gives 2 but "MP3" gives 9. The argument must not be null,
            // because equals is called on it.
            if (fileType.equals("image")) {
                return 1;
            } else if (fileType.equals("mp3")) {
                return 2;
            } else if (fileType.equals("mp4") || fileType.equals("avi") || fileType.equals("video")) {
                return 3;
            } else if (fileType.equals("xls") || fileType.equals("xlsx") || fileType.equals("excel")) {
                return 5;
            } else if (fileType.equals("doc") || fileType.equals("docx") || fileType.equals("word")) {
                return 6;
            } else if (fileType.equals("ppt") || fileType.equals("pptx")) {
                return 4;
            } else if (fileType.equals("pdf")) {
                return 10;
            } else if (fileType.equals("apk")) {
                return 11;
            } else if (fileType.equals("txt")) {
                return 8;
            } else if (fileType.equals("rar") || fileType.equals("zip")) {
                return 7;
            } else {
                return 9;
            }


        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; each boolean comes back
         * from a single byte, where any nonzero value means true.
         */
        protected RecordsBean(Parcel in) {
            createTime = in.readString();
            fileSize = in.readString();
            fileType = in.readString();
            isGroup = in.readInt();
            messageId = in.readString();
            name = in.readString();
            receiveId = in.readString();
            receiveName = in.readString();
            sendType = in.readInt();
            type = in.readInt();
            sendUserId = in.readString();
            sendUserName = in.readString();
            url = in.readString();
            isCanSelect = in.readByte() != 0;
            isCanSwape = in.readByte() != 0;
            isSelect = in.readByte() != 0;
            timeLen = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild RecordsBean objects and arrays from a
         * Parcel.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel in) {
                return new RecordsBean(in);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createTime);
            dest.writeString(fileSize);
            dest.writeString(fileType);
            dest.writeInt(isGroup);
            dest.writeString(messageId);
            dest.writeString(name);
            dest.writeString(receiveId);
            dest.writeString(receiveName);
            dest.writeInt(sendType);
            dest.writeInt(type);
            dest.writeString(sendUserId);
            dest.writeString(sendUserName);
            dest.writeString(url);
            // Booleans are written as one byte each, 1 or 0, which the Parcel constructor turns
            // back into true or false.
            dest.writeByte((byte) (isCanSelect ? 1 : 0));
            dest.writeByte((byte) (isCanSwape ? 1 : 0));
            dest.writeByte((byte) (isSelect ? 1 : 0));
            dest.writeString(timeLen);
        }
    }


}
