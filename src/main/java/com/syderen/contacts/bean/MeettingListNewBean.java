/*
 * Holds one meeting's details for a list entry, and can be written to an Android Parcel and
 * recreated from one. writeToParcel writes the fields in one fixed sequence, and the Parcel
 * constructor reads them back in exactly that sequence. Booleans travel as single bytes. host and
 * organizer go as nested parcelables through MeettingMemberBean's own code, and mustMember goes as
 * a typed list. The material and conferenceAbstract lists are not part of that sequence, so a copy
 * rebuilt from a Parcel has both of them null.
 */
package com.syderen.contacts.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MeettingListNewBean implements Parcelable {

    /**
     * Parcelable needs this public static field named CREATOR. createFromParcel rebuilds one
     * instance, and newArray allocates a typed array of the requested size.
     */
    public static final Parcelable.Creator<MeettingListNewBean> CREATOR = new Parcelable.Creator<MeettingListNewBean>() {
        @Override
        public MeettingListNewBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the fields in the order
            // writeToParcel produced them.
            return new MeettingListNewBean(source);
        }

        @Override
        public MeettingListNewBean[] newArray(int size) {
            // Only allocates: every slot of the returned array starts null.
            return new MeettingListNewBean[size];
        }
    };

    private String conferenceType;
    private String date;
    private String dateYear;
    private int duration;
    private String endTime;
    private MeettingMemberBean host;
    private String id;
    private int ifCanEdit;//是否可编辑
    private boolean ifNextDay;
    private int ifOrganizer;//0 是否是主持人 是0否1
    private String name;
    private MeettingMemberBean organizer;//组织者
    private String otherConferenceType;
    private String recordId;
    /**
     * role : 0 角色 1主持人 2：组织者 3 参会者
     */
    private int role;
    private String roomId;//会议室号
    private String roomJid;//会议室jid
    private String shareUserName;
    private boolean showApplyDeny;
    private boolean showApplyEnterConference;
    private boolean showConfirm;//没有主持人，可以确认主持人
    private boolean showEnterConference;
    private boolean showRemind;
    private boolean showShare;
    private boolean showUploadAbstract;//是否上传会议摘要
    private boolean showWaitingCheck;
    private String startTime;
    private int status;
    private String statusTag;
    private String topic;
    private boolean unRead;//是否已读 false：未读；true：已读
    private boolean circulationConference;//是否是循环会议

    /**
     * Neither written by writeToParcel nor read by the Parcel constructor, so it exists only on
     * the in-memory instance.
     */
    private List<MeettingFileBean> material;//附件文件
    /**
     * Like material, this list is left out of the parcel and comes back null after a round trip.
     */
    private List<MeettingFileBean> conferenceAbstract;//会议摘要

    /**
     * Carried through the parcel as a typed list. A null list stays null after the round trip, and
     * an empty list comes back as an empty list.
     */
    private List<MeettingMemberBean> mustMember;//必须参会人员

    /**
     * The only constructor. A Parcel has no field names, so this must read exactly the sequence
     * writeToParcel writes; one missing or reordered read shifts every later value.
     */
    protected MeettingListNewBean(Parcel in) {
        this.conferenceType = in.readString();
        this.date = in.readString();
        this.dateYear = in.readString();
        this.duration = in.readInt();
        this.endTime = in.readString();
        // readParcelable gives null when writeParcelable was handed a null host, so a meeting
        // without a host round-trips as null. The class loader lets the nested class be found.
        this.host = in.readParcelable(MeettingMemberBean.class.getClassLoader());
        this.id = in.readString();
        this.ifCanEdit = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0, so true becomes 1 and
        // then true again.
        this.ifNextDay = in.readByte() != 0;
        this.ifOrganizer = in.readInt();
        this.name = in.readString();
        this.organizer = in.readParcelable(MeettingMemberBean.class.getClassLoader());
        this.otherConferenceType = in.readString();
        this.recordId = in.readString();
        this.role = in.readInt();
        this.roomId = in.readString();
        this.roomJid = in.readString();
        this.shareUserName = in.readString();
        this.showApplyDeny = in.readByte() != 0;
        this.showApplyEnterConference = in.readByte() != 0;
        this.showConfirm = in.readByte() != 0;
        this.showEnterConference = in.readByte() != 0;
        this.showRemind = in.readByte() != 0;
        this.showShare = in.readByte() != 0;
        this.showUploadAbstract = in.readByte() != 0;
        this.showWaitingCheck = in.readByte() != 0;
        this.startTime = in.readString();
        this.status = in.readInt();
        this.statusTag = in.readString();
        this.topic = in.readString();
        this.unRead = in.readByte() != 0;
        // Uses MeettingMemberBean.CREATOR directly, which matches writeTypedList writing no class
        // name per element.
        this.mustMember = in.createTypedArrayList(MeettingMemberBean.CREATOR);
        // Read after mustMember because it is written after it; moving only one side would misread
        // both the list and this flag.
        this.circulationConference = in.readByte() != 0;
    }

    public String getConferenceType() {
        return conferenceType;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateYear() {
        return dateYear;
    }

    public void setDateYear(String dateYear) {
        this.dateYear = dateYear;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public MeettingMemberBean getHost() {
        return host;
    }

    public void setHost(MeettingMemberBean host) {
        this.host = host;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIfCanEdit() {
        return ifCanEdit;
    }

    public void setIfCanEdit(int ifCanEdit) {
        this.ifCanEdit = ifCanEdit;
    }

    public boolean isIfNextDay() {
        return ifNextDay;
    }

    public void setIfNextDay(boolean ifNextDay) {
        this.ifNextDay = ifNextDay;
    }

    public int getIfOrganizer() {
        return ifOrganizer;
    }

    public void setIfOrganizer(int ifOrganizer) {
        this.ifOrganizer = ifOrganizer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MeettingMemberBean getOrganizer() {
        return organizer;
    }

    public void setOrganizer(MeettingMemberBean organizer) {
        this.organizer = organizer;
    }

    public String getOtherConferenceType() {
        return otherConferenceType;
    }

    public void setOtherConferenceType(String otherConferenceType) {
        this.otherConferenceType = otherConferenceType;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public String getShareUserName() {
        return shareUserName;
    }

    public void setShareUserName(String shareUserName) {
        this.shareUserName = shareUserName;
    }

    public boolean isShowApplyDeny() {
        return showApplyDeny;
    }

    public void setShowApplyDeny(boolean showApplyDeny) {
        this.showApplyDeny = showApplyDeny;
    }

    public boolean isShowApplyEnterConference() {
        return showApplyEnterConference;
    }

    public void setShowApplyEnterConference(boolean showApplyEnterConference) {
        this.showApplyEnterConference = showApplyEnterConference;
    }

    public boolean isShowConfirm() {
        return showConfirm;
    }

    public void setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
    }

    public boolean isShowEnterConference() {
        return showEnterConference;
    }

    public void setShowEnterConference(boolean showEnterConference) {
        this.showEnterConference = showEnterConference;
    }

    public boolean isShowRemind() {
        return showRemind;
    }

    public void setShowRemind(boolean showRemind) {
        this.showRemind = showRemind;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public boolean isShowUploadAbstract() {
        return showUploadAbstract;
    }

    public void setShowUploadAbstract(boolean showUploadAbstract) {
        this.showUploadAbstract = showUploadAbstract;
    }

    public boolean isShowWaitingCheck() {
        return showWaitingCheck;
    }

    public void setShowWaitingCheck(boolean showWaitingCheck) {
        this.showWaitingCheck = showWaitingCheck;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusTag() {
        return statusTag;
    }

    public void setStatusTag(String statusTag) {
        this.statusTag = statusTag;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public boolean isUnRead() {
        return unRead;
    }

    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }

    public List<MeettingFileBean> getMaterial() {
        return material;
    }

    public void setMaterial(List<MeettingFileBean> material) {
        this.material = material;
    }

    public List<MeettingFileBean> getConferenceAbstract() {
        return conferenceAbstract;
    }

    public void setConferenceAbstract(List<MeettingFileBean> conferenceAbstract) {
        this.conferenceAbstract = conferenceAbstract;
    }


    public boolean getCirculationConference() {
        return circulationConference;
    }

    public void setCirculationConference(boolean circulationConference) {
        this.circulationConference = circulationConference;
    }

    public List<MeettingMemberBean> getMustMember() {
        return mustMember;
    }

    public void setMustMember(List<MeettingMemberBean> mustMember) {
        this.mustMember = mustMember;
    }

    @Override
    public int describeContents() {
        // Zero says the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor, so a
        // new field must be added to both at the same point.
        dest.writeString(this.conferenceType);
        dest.writeString(this.date);
        dest.writeString(this.dateYear);
        // duration, ifCanEdit, ifOrganizer, role and status go as full ints, so any int value,
        // negative ones included, comes back unchanged.
        dest.writeInt(this.duration);
        dest.writeString(this.endTime);
        // flags are passed on to the nested writeToParcel of host and, below, organizer.
        dest.writeParcelable(this.host, flags);
        dest.writeString(this.id);
        dest.writeInt(this.ifCanEdit);
        dest.writeByte(this.ifNextDay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ifOrganizer);
        dest.writeString(this.name);
        dest.writeParcelable(this.organizer, flags);
        dest.writeString(this.otherConferenceType);
        dest.writeString(this.recordId);
        dest.writeInt(this.role);
        dest.writeString(this.roomId);
        dest.writeString(this.roomJid);
        dest.writeString(this.shareUserName);
        dest.writeByte(this.showApplyDeny ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showApplyEnterConference ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showConfirm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showEnterConference ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showRemind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showShare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showUploadAbstract ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showWaitingCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.startTime);
        dest.writeInt(this.status);
        dest.writeString(this.statusTag);
        dest.writeString(this.topic);
        dest.writeByte(this.unRead ? (byte) 1 : (byte) 0);
        // writeTypedList stores the element count, or -1 for a null list, followed by each
        // member's own fields.
        dest.writeTypedList(this.mustMember);
        // Written last; the constructor reads it last as well.
        dest.writeByte(this.circulationConference ? (byte) 1 : (byte) 0);
    }

}
