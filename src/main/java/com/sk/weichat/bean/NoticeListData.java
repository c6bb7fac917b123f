/*
 * Models one page of notices from a paged listing: paging counters plus the list for the current
 * page, with plain getters and setters and no checks on their values. The nested Notice carries
 * one notice's fields and can be passed through Parcel, reading back in the same order it writes.
 * Notice also orders itself by status from highest to lowest, so sorting a pageData list puts
 * higher status values first.
 */
package com.sk.weichat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NoticeListData {

    /**
     * The paging counters are stored as given; nothing here keeps them consistent with each other
     * or with pageData's size.
     */
    private int pageCount;
    private int pageIndex;
    private int pageSize;
    private int start;
    private int total;
    /**
     * Null until set; getPageData returns this same list object, so changes made through it show
     * up here.
     */
    private List<Notice> pageData;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Notice> getPageData() {
        return pageData;
    }

    public void setPageData(List<Notice> pageData) {
        this.pageData = pageData;
    }

    /**
     * Implements raw Comparable, so compareTo accepts any Object and treats non-Notice arguments
     * as equal.
     */
    public static class Notice implements Parcelable, Comparable {
        private String roomId;
        private int status;
        /**
         * Parcelled with writeLong, unlike the other numeric fields, which go as ints.
         */
        private long time;
        private String id;

        private int topTimeType;
        private int withdrawStatus;
        private int topStatus;
        private String text;
        private int noticeType;

        private int noticeForm;
        private int readStatus;
        private int isDraft = 1;// 默认为 1

        public int getIsDraft() {
            return isDraft;
        }

        public void setIsDraft(int isDraft) {
            this.isDraft = isDraft;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getTopTimeType() {
            return topTimeType;
        }

        public void setTopTimeType(int topTimeType) {
            this.topTimeType = topTimeType;
        }

        public int getWithdrawStatus() {
            return withdrawStatus;
        }

        public void setWithdrawStatus(int withdrawStatus) {
            this.withdrawStatus = withdrawStatus;
        }

        public int getTopStatus() {
            return topStatus;
        }

        public void setTopStatus(int topStatus) {
            this.topStatus = topStatus;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public int getNoticeForm() {
            return noticeForm;
        }

        public void setNoticeForm(int noticeForm) {
            this.noticeForm = noticeForm;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public String getStatusShow() {
            // Only status 0 gets the voided label; any other value, including negatives, shows as
            // published.
            if (this.status == 0) {
                return "作废";
            } else {
                return "已发布";
            }
        }

        public Notice() {
        }

        /**
         * Reads in the exact order writeToParcel writes, so a new field has to go at the same
         * position in both methods.
         */
        protected Notice(Parcel in) {
            roomId = in.readString();
            status = in.readInt();
            time = in.readLong();
            id = in.readString();
            topTimeType = in.readInt();
            withdrawStatus = in.readInt();
            topStatus = in.readInt();
            text = in.readString();
            noticeType = in.readInt();
            noticeForm = in.readInt();
            readStatus = in.readInt();
            isDraft = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(roomId);
            dest.writeInt(status);
            dest.writeLong(time);
            dest.writeString(id);
            dest.writeInt(topTimeType);
            dest.writeInt(withdrawStatus);
            dest.writeInt(topStatus);
            dest.writeString(text);
            dest.writeInt(noticeType);
            dest.writeInt(noticeForm);
            dest.writeInt(readStatus);
            dest.writeInt(isDraft);
        }

        @Override
        public int compareTo(Object arg) {// 按 status 降序排列
            // Returns 1 when the other notice's status is higher, placing this one after it; with
            // statuses 0, 2, 1, Collections.sort yields 2, 1, 0, and equal statuses keep their
            // original order because that sort is stable.
            if (arg instanceof Notice) {
                Notice notice = (Notice) arg;
                if (notice.getStatus() == getStatus()) {
                    return 0;
                } else {
                    if (notice.getStatus() > getStatus()) {
                        return 1;
                    } else {
                        return -1;
                    }
                }

            }
            // Any non-Notice argument, including null, compares as equal instead of throwing.
            return 0;
        }

        /**
         * Rebuilds a Notice through the Parcel constructor; newArray only allocates, leaving every
         * slot null.
         */
        public static final Creator<Notice> CREATOR = new Creator<Notice>() {
            @Override
            public Notice createFromParcel(Parcel in) {
                return new Notice(in);
            }

            @Override
            public Notice[] newArray(int size) {
                return new Notice[size];
            }
        };
    }
}
