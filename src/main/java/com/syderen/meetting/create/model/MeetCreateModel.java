/*
 * Holds every field of a meeting-creation request and flattens it into an Android Parcel, then
 * rebuilds it from one. The getters and setters only store values. writeToParcel and the Parcel
 * constructor must handle the fields in one identical sequence. That sequence differs from the
 * declaration order: secret comes before conferenceForm, and otherConferenceType comes after
 * address. CREATOR rebuilds instances through the protected constructor, and ModifyMeetModel
 * chains to both halves, so any change here also shifts the subclass's data.
 */
package com.syderen.meetting.create.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syderen.contacts.bean.MeettingFileBean;
import com.syderen.contacts.bean.MeettingMemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建会议 dto
 */
public class MeetCreateModel implements Parcelable {
        private String conferenceType; // 会议类型
        private String otherConferenceType; //会议类型（如其他，有自定义名称）
        private int duration; // 会议时长
        private MeettingMemberBean host; // 主持人
        private MeettingMemberBean organizer; //会议组织人
        private MeettingMemberBean chronicler; // 记录人
        private MeettingMemberBean chairMan;
        /**
         * Declared as a List but always rebuilt from a Parcel as an ArrayList. A null list
         * survives the round trip as null, because writeTypedList records it with a negative
         * length.
         */
        private List<MeettingMemberBean> mustMember; // 必备人员
        private String name; // 会议名称
        private String startTime; // 开始时间
        private String topic; // 主题
        private int transmit;  // 传播
        private int conferenceForm; // 会议形式
        private String groupRoomId;  // 群房间号
        private ArrayList<MeettingFileBean> material;  // 配套材料dto
        private int secret; // 保密
        private ConferenceAddress address; // 会议地址
        private ConferenceRuleDTO conferenceRuleDTO; // 会议规则dto
        /**
         * Last value in the parcel, so ModifyMeetModel's own fields are read immediately after it.
         */
        private int groupConference;

        /**
         * Leaves every reference null and every int 0; callers fill the fields through the
         * setters.
         */
        public MeetCreateModel() {
    }


    public String getConferenceType() {
            return conferenceType;
        }

        public void setConferenceType(String conferenceType) {
            this.conferenceType = conferenceType;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public MeettingMemberBean getHost() {
            return host;
        }

        public void setHost(MeettingMemberBean host) {
            this.host = host;
        }

        public MeettingMemberBean getOrganizer() {
            return organizer;
        }

        public void setOrganizer(MeettingMemberBean organizer) {
            this.organizer = organizer;
        }

        public MeettingMemberBean getChronicler() {
            return chronicler;
        }

        public void setChronicler(MeettingMemberBean chronicler) {
            this.chronicler = chronicler;
        }

        public MeettingMemberBean getChairMan() {
            return chairMan;
        }

        public void setChairMan(MeettingMemberBean chairMan) {
            this.chairMan = chairMan;
        }

        public List<MeettingMemberBean> getMustMember() {
            return mustMember;
        }

        public void setMustMember(List<MeettingMemberBean> mustMember) {
            this.mustMember = mustMember;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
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

        public int getConferenceForm() {
            return conferenceForm;
        }

        public void setConferenceForm(int conferenceForm) {
            this.conferenceForm = conferenceForm;
        }

        public String getGroupRoomId() {
            return groupRoomId;
        }

        public void setGroupRoomId(String groupRoomId) {
            this.groupRoomId = groupRoomId;
        }

        public ArrayList<MeettingFileBean> getMaterial() {
            return material;
        }

        public void setMaterial(ArrayList<MeettingFileBean> material) {
            this.material = material;
        }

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

        public ConferenceRuleDTO getConferenceRuleDTO() {
            return conferenceRuleDTO;
        }

        public void setConferenceRuleDTO(ConferenceRuleDTO conferenceRuleDTO) {
            this.conferenceRuleDTO = conferenceRuleDTO;
        }

    public int getGroupConference() {
        return groupConference;
    }

    public void setGroupConference(int groupConference) {
        this.groupConference = groupConference;
    }

    public String getOtherConferenceType() {
        return otherConferenceType;
    }

    public void setOtherConferenceType(String otherConferenceType) {
        this.otherConferenceType = otherConferenceType;
    }

    @Override
    public int describeContents() {
            return 0;
        }

        /**
         * A Parcel stores no field names, so the Parcel constructor must read the values back one
         * for one in this sequence. A write moved or added here without the matching read would
         * shift every later value; for example, swapping secret and conferenceForm would silently
         * exchange the two ints. writeParcelable records the concrete class so readParcelable can
         * recreate it, and a null member comes back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.conferenceType);
            dest.writeInt(this.duration);
            dest.writeParcelable(this.host, flags);
            dest.writeParcelable(this.organizer, flags);
            dest.writeParcelable(this.chronicler, flags);
            dest.writeParcelable(this.chairMan, flags);
            // A typed list writes its size and then each element without class names, which is why
            // the read side must name MeettingMemberBean.CREATOR.
            dest.writeTypedList(this.mustMember);
            dest.writeString(this.name);
            dest.writeString(this.startTime);
            dest.writeString(this.topic);
            dest.writeInt(this.transmit);
            // secret is written before conferenceForm, the reverse of the declaration order, and
            // the constructor follows this write order.
            dest.writeInt(this.secret);
            dest.writeInt(this.conferenceForm);
            dest.writeString(this.groupRoomId);
            dest.writeParcelable(this.address,flags);
            dest.writeString(this.otherConferenceType);
            dest.writeParcelable(this.conferenceRuleDTO, flags);
            dest.writeTypedList(this.material);
            // Must stay last in the base class, because ModifyMeetModel appends its id and update
            // type right after it.
            dest.writeInt(this.groupConference);
        }

        /**
         * Consumes values in the exact writeToParcel order. It is protected so the subclass can
         * chain to it before reading its own trailing fields. Each readParcelable passes the
         * expected type's class loader so the recorded class name can be resolved.
         */
        protected MeetCreateModel(Parcel in) {
            this.conferenceType = in.readString();
            this.duration = in.readInt();
            this.host = in.readParcelable(MeettingMemberBean.class.getClassLoader());
            this.organizer = in.readParcelable(MeettingMemberBean.class.getClassLoader());
            this.chronicler = in.readParcelable(MeettingMemberBean.class.getClassLoader());
            this.chairMan = in.readParcelable(MeettingMemberBean.class.getClassLoader());
            // Returns null when the written length was negative, meaning a null list, and
            // otherwise a new ArrayList of the written size.
            this.mustMember = in.createTypedArrayList(MeettingMemberBean.CREATOR);
            this.name = in.readString();
            this.startTime = in.readString();
            this.topic = in.readString();
            this.transmit = in.readInt();
            this.secret = in.readInt();
            this.conferenceForm = in.readInt();
            this.groupRoomId = in.readString();
            this.address =in.readParcelable(ConferenceAddress.class.getClassLoader());
            this.otherConferenceType = in.readString();
            this.conferenceRuleDTO = in.readParcelable(ConferenceRuleDTO.class.getClassLoader());
            this.material = in.createTypedArrayList(MeettingFileBean.CREATOR);
            this.groupConference = in.readInt();
        }

        /**
         * Android looks up this static field on the concrete class to unparcel it. It only calls
         * the Parcel constructor, and newArray only allocates an empty array of the requested
         * size.
         */
        public static final Creator<MeetCreateModel> CREATOR = new Creator<MeetCreateModel>() {
            @Override
            public MeetCreateModel createFromParcel(Parcel source) {
                return new MeetCreateModel(source);
            }

            @Override
            public MeetCreateModel[] newArray(int size) {
                return new MeetCreateModel[size];
            }
        };
    }
