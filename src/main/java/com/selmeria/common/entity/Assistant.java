/*
 * Carries one assistant message: a numeric category, a raw JSON parameter string, a timestamp, the
 * text and a list of org ids. It is created from and written to an Android Parcel in one fixed
 * field order, and it offers helpers that parse the parameter string, format the timestamp and
 * name the category.
 */
package com.selmeria.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmeria.utils.DateHelper;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Assistant implements Parcelable {
    private int assistType; //1系统、2公务、3任务、4勤务、5协作、10通讯，其余为其他
    private String bizParam;
    /**
     * Epoch milliseconds, since formatTime passes it straight to new Date(long).
     */
    private long date;
    private String msg;
    private List<String> orgId;

    /**
     * Builds a fresh JSONObject on each call, so edits to the result never reach bizParam; text
     * that is not a valid JSON object is caught, its stack trace is printed and null is returned,
     * so callers must check for null.
     */
    public JSONObject getBizParam2JSON(){
        try {
            return new JSONObject(bizParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps the millisecond timestamp in a Date and leaves the text layout to
     * DateHelper.formatDetailDate.
     */
    public String formatTime(){
        return DateHelper.formatDetailDate(new Date(date));
    }

    /**
     * This is the only constructor, so apart from reflection every instance comes from a Parcel;
     * the read order must mirror writeToParcel exactly.
     */
    protected Assistant(Parcel in) {
        assistType = in.readInt();
        bizParam = in.readString();
        date = in.readLong();
        msg = in.readString();
        // A list written as null by writeStringList comes back as null, not as an empty list.
        orgId = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(assistType);
        dest.writeString(bizParam);
        dest.writeLong(date);
        dest.writeString(msg);
        dest.writeStringList(orgId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Assistant> CREATOR = new Creator<Assistant>() {
        @Override
        public Assistant createFromParcel(Parcel in) {
            return new Assistant(in);
        }

        @Override
        public Assistant[] newArray(int size) {
            return new Assistant[size];
        }
    };

    public int getAssistType() {
        return assistType;
    }

    public void setAssistType(int assistType) {
        this.assistType = assistType;
    }

    public String getBizParam() {
        return bizParam;
    }

    public void setBizParam(String bizParam) {
        this.bizParam = bizParam;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getOrgId() {
        return orgId;
    }

    public void setOrgId(List<String> orgId) {
        this.orgId = orgId;
    }

    /**
     * Maps the codes 1 to 5 and 10 to their labels; any other value, such as 6 or 0, falls to the
     * default label "其他".
     */
    public String getTypeDesc(){
        switch (assistType) {
            case 1: return "系统";
            case 2: return "公务";
            case 3: return "任务";
            case 4: return "勤务";
            case 5: return "协作";
            case 10: return "通讯";
            default: return "其他";
        }
    }
}
