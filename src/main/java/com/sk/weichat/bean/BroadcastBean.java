/*
 * Carries a live broadcast's ids, organiser and stream between screens as a Parcelable. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, with the boolean
 * packed into a byte.
 */
package com.sk.weichat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live broadcast as a screen opens it: its ids, the organiser and the stream to join.
 */
public class BroadcastBean implements Parcelable {
    private String webCastId;
    private String webCastName;
    private String organizerName;
    /** IM user id of the organiser. */
    private String organizerSkUserId;
    private String organizerUserId;
    /** Room of the live stream service. */
    private String thirdRoomId;
    /** Stream of the live stream service. */
    private String thirdStreamId;
    /** True when the broadcast is sent from the app (not from a studio). */
    private boolean app;

    /**
     * Empty bean whose fields are filled through the setters.
     */
    public BroadcastBean() {
    }

    /**
     * Must read the same fields in the same order as writeToParcel. If a field is added on one
     * side only or moved, every later value lands in the wrong field.
     */
    protected BroadcastBean(Parcel in) {
        webCastId = in.readString();
        webCastName = in.readString();
        organizerName = in.readString();
        organizerSkUserId = in.readString();
        organizerUserId = in.readString();
        thirdRoomId = in.readString();
        thirdStreamId = in.readString();
        // The byte written as 1 or 0 becomes true for any nonzero value.
        app = in.readByte() != 0;
    }

    /**
     * Android uses this factory to rebuild beans and arrays from a parcel.
     */
    public static final Creator<BroadcastBean> CREATOR = new Creator<BroadcastBean>() {
        @Override
        public BroadcastBean createFromParcel(Parcel in) {
            return new BroadcastBean(in);
        }

        @Override
        public BroadcastBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new BroadcastBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(webCastId);
        dest.writeString(webCastName);
        dest.writeString(organizerName);
        dest.writeString(organizerSkUserId);
        dest.writeString(organizerUserId);
        dest.writeString(thirdRoomId);
        dest.writeString(thirdStreamId);
        // Stores the boolean as a 1 or 0 byte, matching the read in the parcel constructor.
        dest.writeByte((byte) (app ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0, because the bean holds no file descriptors.
        return 0;
    }

    public boolean isApp() {
        return app;
    }

    public void setApp(boolean app) {
        this.app = app;
    }

    public String getWebCastId() {
        return webCastId;
    }

    public void setWebCastId(String webCastId) {
        this.webCastId = webCastId;
    }

    public String getWebCastName() {
        return webCastName;
    }

    public void setWebCastName(String webCastName) {
        this.webCastName = webCastName;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public String getOrganizerSkUserId() {
        return organizerSkUserId;
    }

    public void setOrganizerSkUserId(String organizerSkUserId) {
        this.organizerSkUserId = organizerSkUserId;
    }

    public String getOrganizerUserId() {
        return organizerUserId;
    }

    public void setOrganizerUserId(String organizerUserId) {
        this.organizerUserId = organizerUserId;
    }

    public String getThirdRoomId() {
        return thirdRoomId;
    }

    public void setThirdRoomId(String thirdRoomId) {
        this.thirdRoomId = thirdRoomId;
    }

    public String getThirdStreamId() {
        return thirdStreamId;
    }

    public void setThirdStreamId(String thirdStreamId) {
        this.thirdStreamId = thirdStreamId;
    }
}
