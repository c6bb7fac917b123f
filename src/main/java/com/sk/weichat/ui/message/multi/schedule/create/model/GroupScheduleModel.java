/*
 * Holds one group schedule (room, start time, topic, members, status and id) and makes it
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must touch the six fields in exactly the same order and with matching types, because
 * a Parcel is read back sequentially with no field names. The CREATOR is what Android calls to
 * rebuild the object from that Parcel.
 */
package com.sk.weichat.ui.message.multi.schedule.create.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupScheduleModel implements Parcelable {

    private String roomId;
    private String startTime;
    private String topic;
    private List<MemberModel> members;
    private int status;
    private String id;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.startTime);
        dest.writeString(this.topic);
        // Members are written as a typed list, so each MemberModel writes its own fields here; the
        // reader must use MemberModel.CREATOR to decode them.
        dest.writeTypedList(this.members);
        dest.writeInt(this.status);
        dest.writeString(this.id);
    }

    public GroupScheduleModel() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; swapping any two reads would shift
     * every later value into the wrong field.
     */
    protected GroupScheduleModel(Parcel in) {
        this.roomId = in.readString();
        this.startTime = in.readString();
        this.topic = in.readString();
        // A null members list written by writeTypedList comes back as null here, not as an empty
        // list.
        this.members = in.createTypedArrayList(MemberModel.CREATOR);
        this.status = in.readInt();
        this.id = in.readString();
    }

    public static final Creator<GroupScheduleModel> CREATOR = new Creator<GroupScheduleModel>() {
        @Override
        public GroupScheduleModel createFromParcel(Parcel source) {
            return new GroupScheduleModel(source);
        }

        @Override
        public GroupScheduleModel[] newArray(int size) {
            return new GroupScheduleModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public String getId() {
        return id;
    }

    public List<MemberModel> getMembers() {
        return members;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTopic() {
        return topic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMembers(List<MemberModel> members) {
        this.members = members;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
