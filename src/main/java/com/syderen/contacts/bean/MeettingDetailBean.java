/*
 * Holds the details of one meeting record (member lists grouped by attendance state, time strings,
 * numeric role and flag fields, room identifiers and nested member objects) and lets it travel
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel form a
 * matched pair that read and write the same fields in one fixed order, and the static CREATOR
 * calls that constructor whenever the platform unparcels an instance. Only part of the state
 * crosses a parcel: screenCap, unViewMember, conferenceAbstract, secret, address, role, material,
 * conferenceRuleDTO and conferenceAbstractCheck are never written, so a rebuilt copy holds null, 0
 * or false for them. Everything else is plain getter and setter access with no checks.
 */
package com.syderen.contacts.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syderen.meetting.create.model.ConferenceAddress;
import com.syderen.meetting.create.model.ConferenceRuleDTO;

import java.util.ArrayList;
import java.util.List;

public class MeettingDetailBean  implements Parcelable  {
    /**
     * Declared as a List, while material and conferenceAbstract are ArrayList; it is not parceled,
     * so it comes back null on an unparceled copy.
     */
    private List<MeettingFileBean> screenCap;
    private boolean showConfirm;
    private boolean showApplyDeny;
    /**
     * 必须参会人员
     */
    private List<MeettingMemberBean> mustMember;
    /**
     * 其他参会人员
     */
    private List<MeettingMemberBean> otherMember;
    /**
     * 旁听人员
     */
    private List<MeettingMemberBean> onlookers;
    /**
     * 同意人员
     */
    private List<MeettingMemberBean> confirmMember;
    /**
     * 未确定人员
     */
    private List<MeettingMemberBean> unConfirmMember;
    /**
     * 不参加人员
     */
    private List<MeettingMemberBean> denyMember;
    /**
     * 未查阅人员
     */
    private List<MeettingMemberBean> unViewMember;
    /**
     * Parceled as the last member list, after unConfirmMember and before groupRoomId; a null list
     * survives the round trip as null because writeTypedList writes a marker for it and
     * createTypedArrayList returns null on that marker.
     */
    private List<MeettingMemberBean> leaveMember;
    private ArrayList<MeettingFileBean> conferenceAbstract;

    /**
     * None of these four fields is written to or read from the parcel, so they drop to 0 or null
     * on a parceled copy; their numeric codes are not interpreted anywhere in this class.
     */
    private int secret;
    private ConferenceAddress address;
    private int role;
    private ArrayList<MeettingFileBean> material;

    public int getSecret() {
        return secret;
    }

    public void setSecret(int secret) {
        this.secret = secret;
    }

    public ConferenceAddress getAddress() {
        return address;
    }

    public void setAddress(ConferenceAddress address) {
        this.address = address;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public ArrayList<MeettingFileBean> getMaterial() {
        return material;
    }

    public void setMaterial(ArrayList<MeettingFileBean> material) {
        this.material = material;
    }

    /**
     * Returns the stored list object itself, so a caller that adds to it changes this bean's
     * state.
     */
    public List<MeettingMemberBean> getUnViewMember() {
        return unViewMember;
    }

    public void setUnViewMember(List<MeettingMemberBean> unViewMember) {
        this.unViewMember = unViewMember;
    }

    /**
     * Kept as a String; this class does no parsing and nothing here keeps it consistent with
     * startTime or duration.
     */
    private String endTime;

    private int duration;

    private boolean showEnterConference;

    public boolean isShowEnterConference() {
        return showEnterConference;
    }

    public void setShowEnterConference(boolean showEnterConference) {
        this.showEnterConference = showEnterConference;
    }

    /**
     * First value in the parcel layout, written and read as an int.
     */
    private int auditVersion;

    /**
     * An int rather than a boolean, so unlike the show flags it crosses the parcel as a full int,
     * not as one byte.
     */
    private int ifCanEdit;

    private boolean showShare;

    public int getIfCanEdit() {
        return ifCanEdit;
    }

    public void setIfCanEdit(int ifCanEdit) {
        this.ifCanEdit = ifCanEdit;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    private String conferenceType;
    private String createTime;
    private String createUserId;

    public int getAuditVersion() {
        return auditVersion;
    }

    public void setAuditVersion(int auditVersion) {
        this.auditVersion = auditVersion;
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them;
     * reading one field out of order or with a different type misaligns every later read. Member
     * objects are read with MeettingMemberBean's class loader so readParcelable can resolve their
     * class, and member lists are built through its CREATOR.
     */
    protected MeettingDetailBean(Parcel in) {
        auditVersion = in.readInt();
        conferenceType = in.readString();
        createTime = in.readString();
        createUserId = in.readString();
        duration = in.readInt();
        endTime = in.readString();
        groupConference = in.readInt();
        // readParcelable gives back null when writeParcelable was handed null, so host, organizer,
        // chronicler and chairMan may each be null after unparceling.
        host = in.readParcelable(MeettingMemberBean.class.getClassLoader());
        id = in.readString();
        ifCanEdit = in.readInt();
        ifOrganizer = in.readInt();
        ifScreenCap = in.readInt();
        leastPresent = in.readInt();
        name = in.readString();
        conferenceForm = in.readInt();
        organizer = in.readParcelable(MeettingMemberBean.class.getClassLoader());
        chronicler = in.readParcelable(MeettingMemberBean.class.getClassLoader());
        chairMan = in.readParcelable(MeettingMemberBean.class.getClassLoader());
        otherConferenceType = in.readString();
        recordId = in.readString();
        remindTime = in.readInt();
        roomId = in.readString();
        roomJid = in.readString();
        // Booleans travel as single bytes: any nonzero byte reads as true, which matches the 1 or
        // 0 that writeToParcel writes.
        showApplyDeny = in.readByte() != 0;
        showApplyEnterConference = in.readByte() != 0;
        showConfirm = in.readByte() != 0;
        showEnterConference = in.readByte() != 0;
        showRemind = in.readByte() != 0;
        showShare = in.readByte() != 0;
        showUploadAbstract = in.readByte() != 0;
        showWaitingCheck = in.readByte() != 0;
        startTime = in.readString();
        ifNextDay = in.readByte() != 0;
        statusSpecial = in.readInt();
        status = in.readInt();
        topic = in.readString();
        transmit = in.readInt();
        updateTime = in.readString();
        updateUserId = in.readString();
        // Each typed list is rebuilt as a new ArrayList of MeettingMemberBean via its CREATOR; a
        // list written as null comes back null and an empty list comes back empty.
        confirmMember = in.createTypedArrayList(MeettingMemberBean.CREATOR);
        denyMember = in.createTypedArrayList(MeettingMemberBean.CREATOR);
        mustMember = in.createTypedArrayList(MeettingMemberBean.CREATOR);
        onlookers = in.createTypedArrayList(MeettingMemberBean.CREATOR);
        // Written with writeStringList and read back as a new ArrayList of String, sitting between
        // the onlookers and otherMember lists in the layout.
        orgIds = in.createStringArrayList();
        otherMember = in.createTypedArrayList(MeettingMemberBean.CREATOR);
        unConfirmMember = in.createTypedArrayList(MeettingMemberBean.CREATOR);
        leaveMember = in.createTypedArrayList(MeettingMemberBean.CREATOR);
        // Last read; a parcel produced by writeToParcel ends here.
        groupRoomId = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 flags that the flattened data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a parceled field means adding a write here and a read in the Parcel constructor
        // at the same position, for example appending both after groupRoomId; changing the type of
        // one side without the other shifts all later values.
        dest.writeInt(auditVersion);
        dest.writeString(conferenceType);
        dest.writeString(createTime);
        dest.writeString(createUserId);
        dest.writeInt(duration);
        dest.writeString(endTime);
        dest.writeInt(groupConference);
        // Nested member objects are written together with their class name so readParcelable can
        // recreate them, and the flags argument is passed straight through.
        dest.writeParcelable(host, flags);
        dest.writeString(id);
        dest.writeInt(ifCanEdit);
        dest.writeInt(ifOrganizer);
        dest.writeInt(ifScreenCap);
        dest.writeInt(leastPresent);
        dest.writeString(name);
        dest.writeInt(conferenceForm);
        dest.writeParcelable(organizer, flags);
        // Same order as the Parcel constructor reads them
        dest.writeParcelable(chronicler, flags);
        dest.writeParcelable(chairMan, flags);
        dest.writeString(otherConferenceType);
        dest.writeString(recordId);
        dest.writeInt(remindTime);
        dest.writeString(roomId);
        dest.writeString(roomJid);
        // Each boolean becomes one byte, for example showApplyDeny = true writes 1, which the
        // constructor turns back into true with != 0; the eight show flags keep this fixed order.
        dest.writeByte((byte) (showApplyDeny ? 1 : 0));
        dest.writeByte((byte) (showApplyEnterConference ? 1 : 0));
        dest.writeByte((byte) (showConfirm ? 1 : 0));
        dest.writeByte((byte) (showEnterConference ? 1 : 0));
        dest.writeByte((byte) (showRemind ? 1 : 0));
        dest.writeByte((byte) (showShare ? 1 : 0));
        dest.writeByte((byte) (showUploadAbstract ? 1 : 0));
        dest.writeByte((byte) (showWaitingCheck ? 1 : 0));
        dest.writeString(startTime);
        dest.writeByte((byte) (ifNextDay ? 1 : 0));
        dest.writeInt(statusSpecial);
        dest.writeInt(status);
        dest.writeString(topic);
        dest.writeInt(transmit);
        dest.writeString(updateTime);
        dest.writeString(updateUserId);
        // writeTypedList writes the list size and then each element through its own writeToParcel.
        dest.writeTypedList(confirmMember);
        dest.writeTypedList(denyMember);
        dest.writeTypedList(mustMember);
        dest.writeTypedList(onlookers);
        dest.writeStringList(orgIds);
        dest.writeTypedList(otherMember);
        dest.writeTypedList(unConfirmMember);
        dest.writeTypedList(leaveMember);
        dest.writeString(groupRoomId);
    }

    /**
     * The platform looks up this static field by name to unparcel instances; createFromParcel
     * delegates to the protected constructor, and newArray returns an array of the given size
     * whose slots are all null.
     */
    public static final Creator<MeettingDetailBean> CREATOR = new Creator<MeettingDetailBean>() {
        @Override
        public MeettingDetailBean createFromParcel(Parcel in) {
            return new MeettingDetailBean(in);
        }

        @Override
        public MeettingDetailBean[] newArray(int size) {
            return new MeettingDetailBean[size];
        }
    };

    public ConferenceRuleDTO getConferenceRuleDTO() {
        return conferenceRuleDTO;
    }

    public void setConferenceRuleDTO(ConferenceRuleDTO conferenceRuleDTO) {
        this.conferenceRuleDTO = conferenceRuleDTO;
    }
    /**
     * Declared after its accessors; where a field sits in the class has no effect on the parcel
     * layout, which only the two parcel methods fix. Not parceled, so null on a rebuilt copy.
     */
    private ConferenceRuleDTO conferenceRuleDTO;

    private List<String> orgIds;

    private String id;

    /**
     * Parceled as an int just before status, both after ifNextDay.
     */
    private int statusSpecial;

    private String updateTime;
    private String updateUserId;

    private int remindTime;

    private int status;
    private String topic;

    /**
     * The member-list getters and setters hand out and store the same list objects, so edits
     * through a getter change this bean's state.
     */
    public List<MeettingMemberBean> getMustMember() {
        return mustMember;
    }

    public void setMustMember(List<MeettingMemberBean> mustMember) {
        this.mustMember = mustMember;
    }

    public List<MeettingMemberBean> getOtherMember() {
        return otherMember;
    }

    public void setOtherMember(List<MeettingMemberBean> otherMember) {
        this.otherMember = otherMember;
    }

    public List<MeettingMemberBean> getOnlookers() {
        return onlookers;
    }

    public void setOnlookers(List<MeettingMemberBean> onlookers) {
        this.onlookers = onlookers;
    }

    public List<MeettingMemberBean> getConfirmMember() {
        return confirmMember;
    }

    public void setConfirmMember(List<MeettingMemberBean> confirmMember) {
        this.confirmMember = confirmMember;
    }

    public List<MeettingMemberBean> getUnConfirmMember() {
        return unConfirmMember;
    }

    public void setUnConfirmMember(List<MeettingMemberBean> unConfirmMember) {
        this.unConfirmMember = unConfirmMember;
    }

    public List<MeettingMemberBean> getDenyMember() {
        return denyMember;
    }

    public void setDenyMember(List<MeettingMemberBean> denyMember) {
        this.denyMember = denyMember;
    }

    public List<MeettingMemberBean> getLeaveMember() {
        return leaveMember;
    }

    public void setLeaveMember(List<MeettingMemberBean> leaveMember) {
        this.leaveMember = leaveMember;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * An int flag, parceled as an int, with no mapping to a boolean in this class.
     */
    public int getIfOrganizer() {
        return ifOrganizer;
    }

    public void setIfOrganizer(int ifOrganizer) {
        this.ifOrganizer = ifOrganizer;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<String> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<String> orgIds) {
        this.orgIds = orgIds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }


    public int getTransmit() {
        return transmit;
    }

    public void setTransmit(int transmit) {
        this.transmit = transmit;
    }


    public int getStatusSpecial() {
        return statusSpecial;
    }

    public void setStatusSpecial(int statusSpecial) {
        this.statusSpecial = statusSpecial;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }


    /**
     * Not parceled, so null on an unparceled copy even when it was filled before parceling.
     */
    public ArrayList<MeettingFileBean> getConferenceAbstract() {
        return conferenceAbstract;
    }

    public void setConferenceAbstract(ArrayList<MeettingFileBean> conferenceAbstract) {
        this.conferenceAbstract = conferenceAbstract;
    }


    public String getOtherConferenceType() {
        return otherConferenceType;
    }

    public void setOtherConferenceType(String otherConferenceType) {
        this.otherConferenceType = otherConferenceType;
    }

    public String getConferenceType() {
        return conferenceType;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    /**
     * Parceled as an int between name and organizer.
     */
    public int getConferenceForm() {
        return conferenceForm;
    }

    public void setConferenceForm(int conferenceForm) {
        this.conferenceForm = conferenceForm;
    }

    /**
     * Declared late in the class, but each of these six fields is parceled in the place the two
     * parcel methods give it, not in declaration order.
     */
    private int ifOrganizer;
    private String roomId;
    private String recordId;
    private String name;
    private String otherConferenceType;
    private String startTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public int getLeastPresent() {
        return leastPresent;
    }

    public void setLeastPresent(int leastPresent) {
        this.leastPresent = leastPresent;
    }

    public List<MeettingFileBean> getScreenCap() {
        return screenCap;
    }

    public void setScreenCap(List<MeettingFileBean> screenCap) {
        this.screenCap = screenCap;
    }

    public int getIfScreenCap() {
        return ifScreenCap;
    }

    public void setIfScreenCap(int ifScreenCap) {
        this.ifScreenCap = ifScreenCap;
    }

    public boolean isShowWaitingCheck() {
        return showWaitingCheck;
    }

    public void setShowWaitingCheck(boolean showWaitingCheck) {
        this.showWaitingCheck = showWaitingCheck;
    }

    public int getGroupConference() {
        return groupConference;
    }

    public void setGroupConference(int groupConference) {
        this.groupConference = groupConference;
    }

    /**
     * Returns a boxed Boolean that stays null unless set and is never parceled; assigning a null
     * result to a boolean throws NullPointerException on unboxing.
     */
    public Boolean getConferenceAbstractCheck() {
        return conferenceAbstractCheck;
    }

    public void setConferenceAbstractCheck(Boolean conferenceAbstractCheck) {
        this.conferenceAbstractCheck = conferenceAbstractCheck;
    }


    /**
     * Parceled as one byte, placed right after startTime.
     */
    public boolean isIfNextDay() {
        return ifNextDay;
    }

    public void setIfNextDay(boolean ifNextDay) {
        this.ifNextDay = ifNextDay;
    }

    public MeettingMemberBean getHost() {
        return host;
    }

    public void setHost(MeettingMemberBean host) {
        this.host = host;
    }

    /**
     * Nested member objects here and below are parceled through writeParcelable and
     * readParcelable, so each must itself be a Parcelable.
     */
    private MeettingMemberBean host;
    private String roomJid;
    private int conferenceForm;
    private boolean showApplyEnterConference;
    private int leastPresent;
    private int ifScreenCap;
    private boolean showWaitingCheck;
    private boolean showRemind;
    private Boolean conferenceAbstractCheck;

    private int transmit;
    private MeettingMemberBean organizer;
    private MeettingMemberBean chairMan;
    private MeettingMemberBean chronicler;
    private int groupConference;
    private boolean showUploadAbstract;
    private boolean ifNextDay;

    public String getGroupRoomId() {
        return groupRoomId;
    }

    public void setGroupRoomId(String groupRoomId) {
        this.groupRoomId = groupRoomId;
    }

    /**
     * Last field in the parcel layout, written and read as a String.
     */
    private String groupRoomId;

    public MeettingMemberBean getOrganizer() {
        return organizer;
    }

    public MeettingMemberBean getChairMan() {
        return chairMan;
    }

    public void setChairMan(MeettingMemberBean chairMan) {
        this.chairMan = chairMan;
    }

    public MeettingMemberBean getChronicler() {
        return chronicler;
    }

    public void setChronicler(MeettingMemberBean chronicler) {
        this.chronicler = chronicler;
    }

    /**
     * Stores the reference given, so later changes to that object also show through getOrganizer.
     */
    public void setOrganizer(MeettingMemberBean organizer) {
        this.organizer = organizer;
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public boolean isShowApplyEnterConference() {
        return showApplyEnterConference;
    }

    public void setShowApplyEnterConference(boolean showApplyEnterConference) {
        this.showApplyEnterConference = showApplyEnterConference;
    }

    public boolean isShowUploadAbstract() {
        return showUploadAbstract;
    }

    public void setShowUploadAbstract(boolean showUploadAbstract) {
        this.showUploadAbstract = showUploadAbstract;
    }

    public boolean isShowApplyDeny() {
        return showApplyDeny;
    }

    public void setShowApplyDeny(boolean showApplyDeny) {
        this.showApplyDeny = showApplyDeny;
    }

    public boolean isShowRemind() {
        return showRemind;
    }

    public void setShowRemind(boolean showRemind) {
        this.showRemind = showRemind;
    }

    /**
     * Parceled as the third of the eight show-flag bytes, after showApplyDeny and
     * showApplyEnterConference.
     */
    public boolean isShowConfirm() {
        return showConfirm;
    }

    public void setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
    }
}
