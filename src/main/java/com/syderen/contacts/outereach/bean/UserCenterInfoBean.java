/*
 * Carries one user's profile across Android Parcels: home, identity-card and current addresses
 * split into province, city and district ids with display names, plus identity, health, driving,
 * household, political and marital fields, and typed lists of education, family, title, bank-card,
 * work, certificate and other-experience records. Values enter through setters or the Parcel
 * constructor and leave through getters or writeToParcel, which must visit fields in the same
 * sequence. Getters hide null by returning an empty string or a new empty list. String setters
 * turn null into an empty string. The four nested static classes repeat this pattern and travel as
 * typed lists through their own CREATOR objects.
 */
package com.syderen.contacts.outereach.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The only constructor declared is the protected Parcel one, so the class has no no-argument
 * constructor and every instance built with new must be handed a Parcel to read from.
 */
public class UserCenterInfoBean implements Parcelable {

    /**
     * Each place is kept as a pair of independent fields, an id and a display name. Nothing in
     * this class keeps a pair consistent, so a caller who changes a province, city or district id
     * must also set the matching name field.
     */
    private String addressCity;  //居住城市id
    private String addressCityName; //居住城市name
    private String addressDesc; //居住地址
    private String addressDistrict; //居住区id
    private String addressDistrictName; //居住区name
    private String addressProvince; //居住省份id
    private String addressProvinceName; //居住省份name
    /**
     * Name and code pairs (this one, household, marital and politics) are separate fields. Setting
     * the code never updates the name, or the other way round.
     */
    private String bear;  //生肖name
    private int bearCode; //生肖code
    /**
     * Held as a plain int with no conversion or check in this class. A bean that never had it set
     * reads back 0, the Java default, both directly and after a Parcel round trip.
     */
    private int birthday;  //出生年月
    private String bloodType; //血型
    private String bodyCondition; //身体状况name
    private String certPicture;      //证件照
    private String constellation; //星座
    /**
     * diseaseHas and diseaseSet are stored separately, and nothing here derives one from the
     * other. diseaseSet may be null, and it is the only reference field whose getter passes null
     * straight through to callers.
     */
    private int diseaseHas;
    private int[] diseaseSet;
    /**
     * List fields hold exactly what their setters were given, null included. However they are
     * declared, they are parcelled after every scalar field, in the order the constructor reads
     * them.
     */
    private ArrayList<EducationInfoBean> educationInfoList;

    /**
     * Returns the bean's own list when the field is set, so edits through the result change the
     * bean and what writeToParcel later sends. When the field is null, a fresh empty list is
     * returned but not kept, so adding to it leaves the bean unchanged; attach a list with the
     * setter first.
     */
    public ArrayList<EducationInfoBean> getEducationInfoList() {
        return educationInfoList == null ? new ArrayList<>() : educationInfoList;
    }

    /**
     * Stores the caller's reference as is, with null allowed. Later changes the caller makes to
     * that list are seen by this bean.
     */
    public void setEducationInfoList(ArrayList<EducationInfoBean> educationInfoList) {
        this.educationInfoList = educationInfoList;
    }

    /**
     * Follows the same null rule as the education getter: a null field yields a new, unstored
     * empty list.
     */
    public ArrayList<FamilyInfoBean> getFamilyInfoList() {
        return familyInfoList == null ? new ArrayList<>() : familyInfoList;
    }

    public void setFamilyInfoList(ArrayList<FamilyInfoBean> familyInfoList) {
        this.familyInfoList = familyInfoList;
    }

    /**
     * The field behind this getter is declared further down, but its position has no effect on
     * parcelling. It is written and read third among the typed lists.
     */
    public ArrayList<ProfessionalInfoBean> getProfessionalTitleList() {
        return professionalTitleList == null ? new ArrayList<>() : professionalTitleList;
    }

    public void setProfessionalTitleList(ArrayList<ProfessionalInfoBean> professionalTitleList) {
        this.professionalTitleList = professionalTitleList;
    }

    /**
     * Declaration order here does not shape the Parcel layout. Only the sequence of calls in the
     * constructor and in writeToParcel does.
     */
    private ArrayList<FamilyInfoBean> familyInfoList;
    /**
     * On null, returns a new empty list that is not stored. Otherwise returns the live list of
     * OtherInfoListBean entries.
     */
    public ArrayList<OtherInfoListBean> getOtherInfoList() {
        return otherInfoList == null ? new ArrayList<>() : otherInfoList;
    }

    public void setOtherInfoList(ArrayList<OtherInfoListBean> otherInfoList) {
        this.otherInfoList = otherInfoList;
    }

    /**
     * Holds OtherInfoListBean entries, each carrying its own userId field that nothing here
     * compares with this bean's userId.
     */
    private ArrayList<OtherInfoListBean> otherInfoList;
    private ArrayList<ProfessionalInfoBean> professionalTitleList;
    /**
     * drivingCode, drivingHas and drivingLevel are independent. Nothing clears the code or level
     * when drivingHas changes.
     */
    private String drivingCode;   //驾驶证
    private int drivingHas;  //有无
    private String drivingLevel;   //驾驶级别
    private String hisName;   //别名字段
    private String household;      //户口性质name
    private int householdCode;  //户口性质code
    /**
     * The identity-card image fields are plain strings with no checks. The start and end values
     * are longs whose unit this class does not fix, and nothing checks that start comes before
     * end.
     */
    private String idCard;
    private String idCardBack;
    private long idCardDateEnd;
    private long idCardDateStart;
    private String idCardFace;
    /**
     * Type, validity period and dates are all accepted as given. No combination is checked against
     * another.
     */
    private int idCardType;  //证件类型
    private int idCardValidPeriod;
    private String idCity;     //身份证城市id
    private String idCityName;
    private String idDesc; //身份证地址
    private String idDistrict;
    private String idDistrictName;
    private String idProvince;
    private String idProvinceName;
    private String interest;  //个人爱好
    private String issuancePlace;     //发证机关
    private String lastMedicalPlace;      //最近体检去向
    private String lastMedicalRemark;       //体检备注
    private int lastMedicalTime;  //体检时间
    private String marital;    //婚姻状况name
    private int maritalCode;      //婚姻状况code

    /**
     * On null, returns a new empty list that is not stored. Otherwise returns the live list, so
     * edits reach the bean.
     */
    public ArrayList<String> getProfessionList() {
        return professionList == null ? new ArrayList<>() : professionList;
    }

    public void setProfessionList(ArrayList<String> professionList) {
        this.professionList = professionList;
    }

    /**
     * Plain strings, so this list is parcelled with the string-list Parcel calls rather than
     * through a CREATOR.
     */
    private ArrayList<String> professionList;
    private String name;
    private int nation;        //名族code
    private String nativePlace;          //籍贯
    private String nowAddress;
    private String nowAddressCity;
    private String nowAddressCityName;
    private String nowAddressDistrict;
    private String nowAddressDistrictName;
    private String nowAddressProvince;
    private String nowAddressProvinceName;
    private String nowHouseAddress;
    private String nowHouseAddressCity;
    private String nowHouseAddressCityName;
    private String nowHouseAddressDistrict;
    private String nowHouseAddressDistrictName;
    private String nowHouseAddressProvince;
    private String nowHouseAddressProvinceName;
    private String phoneId;
    private String politics;    //政治面貌name
    private int politicsCode;  //政治面貌code
    private String portraitUrl;
    /**
     * Any int is accepted. No range is enforced, and an unset value is 0.
     */
    private int sex;
    private String userId;
    private String vehicle;               //车辆参数
    /**
     * Element types for these three lists are the nested classes defined at the end of this file.
     * Each list is parcelled after professionList, in this declared order.
     */
    private ArrayList<UserOtherExperienceListBean> userOtherExperienceList;
    private ArrayList<UserRegisterCertificateListBean> userRegisterCertificateList;
    private ArrayList<UserWorkExperienceListBean> userWorkExperienceList;

    /**
     * Each String getter follows this pattern. A null field, whether never set or restored as null
     * from a Parcel, is reported as an empty string, so callers cannot tell "never set" from "set
     * to empty".
     */
    public String getAddressCity() {
        return addressCity == null ? "" : addressCity;
    }

    public String getAddressCityName() {
        return addressCityName == null ? "" : addressCityName;
    }

    public String getAddressDesc() {
        return addressDesc == null ? "" : addressDesc;
    }

    public String getAddressDistrict() {
        return addressDistrict == null ? "" : addressDistrict;
    }

    public String getAddressDistrictName() {
        return addressDistrictName == null ? "" : addressDistrictName;
    }

    public String getAddressProvince() {
        return addressProvince == null ? "" : addressProvince;
    }

    public String getAddressProvinceName() {
        return addressProvinceName == null ? "" : addressProvinceName;
    }

    public String getBear() {
        return bear == null ? "" : bear;
    }

    /**
     * Int getters return the stored value directly. An unset field gives 0, which callers cannot
     * tell apart from an explicit 0.
     */
    public int getBearCode() {
        return bearCode;
    }

    public int getBirthday() {
        return birthday;
    }

    public String getBloodType() {
        return bloodType == null ? "" : bloodType;
    }

    public String getBodyCondition() {
        return bodyCondition == null ? "" : bodyCondition;
    }

    public String getCertPicture() {
        return certPicture == null ? "" : certPicture;
    }

    public String getConstellation() {
        return constellation == null ? "" : constellation;
    }

    public int getDiseaseHas() {
        return diseaseHas;
    }

    /**
     * Returns the stored array itself, or null. Callers must check for null, and writing into the
     * returned array changes the bean.
     */
    public int[] getDiseaseSet() {
        return diseaseSet;
    }

    public String getDrivingCode() {
        return drivingCode == null ? "" : drivingCode;
    }

    public int getDrivingHas() {
        return drivingHas;
    }

    public String getDrivingLevel() {
        return drivingLevel == null ? "" : drivingLevel;
    }

    public String getHisName() {
        return hisName == null ? "" : hisName;
    }

    public String getHousehold() {
        return household == null ? "" : household;
    }

    public int getHouseholdCode() {
        return householdCode;
    }

    public String getIdCard() {
        return idCard == null ? "" : idCard;
    }

    public String getIdCardBack() {
        return idCardBack == null ? "" : idCardBack;
    }

    /**
     * Returned unchanged as a long. No conversion to a date happens here.
     */
    public long getIdCardDateEnd() {
        return idCardDateEnd;
    }

    public long getIdCardDateStart() {
        return idCardDateStart;
    }

    public String getIdCardFace() {
        return idCardFace == null ? "" : idCardFace;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public int getIdCardValidPeriod() {
        return idCardValidPeriod;
    }

    public String getIdCity() {
        return idCity == null ? "" : idCity;
    }

    public String getIdCityName() {
        return idCityName == null ? "" : idCityName;
    }

    public String getIdDesc() {
        return idDesc == null ? "" : idDesc;
    }

    public String getIdDistrict() {
        return idDistrict == null ? "" : idDistrict;
    }

    public String getIdDistrictName() {
        return idDistrictName == null ? "" : idDistrictName;
    }

    public String getIdProvince() {
        return idProvince == null ? "" : idProvince;
    }

    public String getIdProvinceName() {
        return idProvinceName == null ? "" : idProvinceName;
    }

    public String getInterest() {
        return interest == null ? "" : interest;
    }

    public String getIssuancePlace() {
        return issuancePlace == null ? "" : issuancePlace;
    }

    public String getLastMedicalPlace() {
        return lastMedicalPlace == null ? "" : lastMedicalPlace;
    }

    public String getLastMedicalRemark() {
        return lastMedicalRemark == null ? "" : lastMedicalRemark;
    }

    /**
     * Like birthday, kept as an int with no conversion, and 0 when unset.
     */
    public int getLastMedicalTime() {
        return lastMedicalTime;
    }

    public String getMarital() {
        return marital == null ? "" : marital;
    }

    public int getMaritalCode() {
        return maritalCode;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Only a numeric code is kept for this field. There is no companion name field to keep in
     * step.
     */
    public int getNation() {
        return nation;
    }

    public String getNativePlace() {
        return nativePlace == null ? "" : nativePlace;
    }

    public String getNowAddress() {
        return nowAddress == null ? "" : nowAddress;
    }

    public String getNowAddressCity() {
        return nowAddressCity == null ? "" : nowAddressCity;
    }

    public String getNowAddressCityName() {
        return nowAddressCityName == null ? "" : nowAddressCityName;
    }

    public String getNowAddressDistrict() {
        return nowAddressDistrict == null ? "" : nowAddressDistrict;
    }

    public String getNowAddressDistrictName() {
        return nowAddressDistrictName == null ? "" : nowAddressDistrictName;
    }

    public String getNowAddressProvince() {
        return nowAddressProvince == null ? "" : nowAddressProvince;
    }

    public String getNowAddressProvinceName() {
        return nowAddressProvinceName == null ? "" : nowAddressProvinceName;
    }

    public String getNowHouseAddress() {
        return nowHouseAddress == null ? "" : nowHouseAddress;
    }

    public String getNowHouseAddressCity() {
        return nowHouseAddressCity == null ? "" : nowHouseAddressCity;
    }

    public String getNowHouseAddressCityName() {
        return nowHouseAddressCityName == null ? "" : nowHouseAddressCityName;
    }

    public String getNowHouseAddressDistrict() {
        return nowHouseAddressDistrict == null ? "" : nowHouseAddressDistrict;
    }

    public String getNowHouseAddressDistrictName() {
        return nowHouseAddressDistrictName == null ? "" : nowHouseAddressDistrictName;
    }

    public String getNowHouseAddressProvince() {
        return nowHouseAddressProvince == null ? "" : nowHouseAddressProvince;
    }

    public String getNowHouseAddressProvinceName() {
        return nowHouseAddressProvinceName == null ? "" : nowHouseAddressProvinceName;
    }

    public String getPhoneId() {
        return phoneId == null ? "" : phoneId;
    }

    public String getPolitics() {
        return politics == null ? "" : politics;
    }

    public int getPoliticsCode() {
        return politicsCode;
    }

    public String getPortraitUrl() {
        return portraitUrl == null ? "" : portraitUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getVehicle() {
        return vehicle == null ? "" : vehicle;
    }

    /**
     * String setters replace null with an empty string, so after any setter call the field is
     * non-null. Only the Parcel constructor can leave a String field null.
     */
    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity == null ? "" : addressCity;
    }

    public void setAddressCityName(String addressCityName) {
        this.addressCityName = addressCityName == null ? "" : addressCityName;
    }

    public void setAddressDesc(String addressDesc) {
        this.addressDesc = addressDesc == null ? "" : addressDesc;
    }

    public void setAddressDistrict(String addressDistrict) {
        this.addressDistrict = addressDistrict == null ? "" : addressDistrict;
    }

    public void setAddressDistrictName(String addressDistrictName) {
        this.addressDistrictName = addressDistrictName == null ? "" : addressDistrictName;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince == null ? "" : addressProvince;
    }

    public void setAddressProvinceName(String addressProvinceName) {
        this.addressProvinceName = addressProvinceName == null ? "" : addressProvinceName;
    }

    public void setBear(String bear) {
        this.bear = bear == null ? "" : bear;
    }

    /**
     * Int setters store the value unchecked. Negative or out-of-range codes are kept as given.
     */
    public void setBearCode(int bearCode) {
        this.bearCode = bearCode;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType == null ? "" : bloodType;
    }

    public void setBodyCondition(String bodyCondition) {
        this.bodyCondition = bodyCondition == null ? "" : bodyCondition;
    }

    public void setCertPicture(String certPicture) {
        this.certPicture = certPicture == null ? "" : certPicture;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation == null ? "" : constellation;
    }

    public void setDiseaseHas(int diseaseHas) {
        this.diseaseHas = diseaseHas;
    }

    /**
     * Stores the array reference itself, with null allowed and no copy taken. Later writes the
     * caller makes to the array show up in the bean.
     */
    public void setDiseaseSet(int[] diseaseSet) {
        this.diseaseSet = diseaseSet;
    }

    public void setDrivingCode(String drivingCode) {
        this.drivingCode = drivingCode == null ? "" : drivingCode;
    }

    public void setDrivingHas(int drivingHas) {
        this.drivingHas = drivingHas;
    }

    public void setDrivingLevel(String drivingLevel) {
        this.drivingLevel = drivingLevel == null ? "" : drivingLevel;
    }

    public void setHisName(String hisName) {
        this.hisName = hisName == null ? "" : hisName;
    }

    public void setHousehold(String household) {
        this.household = household == null ? "" : household;
    }

    public void setHouseholdCode(int householdCode) {
        this.householdCode = householdCode;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard == null ? "" : idCard;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack == null ? "" : idCardBack;
    }

    /**
     * Stored unchecked, so an end earlier than the start is accepted.
     */
    public void setIdCardDateEnd(long idCardDateEnd) {
        this.idCardDateEnd = idCardDateEnd;
    }

    public void setIdCardDateStart(long idCardDateStart) {
        this.idCardDateStart = idCardDateStart;
    }

    public void setIdCardFace(String idCardFace) {
        this.idCardFace = idCardFace == null ? "" : idCardFace;
    }

    public void setIdCardType(int idCardType) {
        this.idCardType = idCardType;
    }

    public void setIdCardValidPeriod(int idCardValidPeriod) {
        this.idCardValidPeriod = idCardValidPeriod;
    }

    public void setIdCity(String idCity) {
        this.idCity = idCity == null ? "" : idCity;
    }

    public void setIdCityName(String idCityName) {
        this.idCityName = idCityName == null ? "" : idCityName;
    }

    public void setIdDesc(String idDesc) {
        this.idDesc = idDesc == null ? "" : idDesc;
    }

    public void setIdDistrict(String idDistrict) {
        this.idDistrict = idDistrict == null ? "" : idDistrict;
    }

    public void setIdDistrictName(String idDistrictName) {
        this.idDistrictName = idDistrictName == null ? "" : idDistrictName;
    }

    public void setIdProvince(String idProvince) {
        this.idProvince = idProvince == null ? "" : idProvince;
    }

    public void setIdProvinceName(String idProvinceName) {
        this.idProvinceName = idProvinceName == null ? "" : idProvinceName;
    }

    public void setInterest(String interest) {
        this.interest = interest == null ? "" : interest;
    }

    public void setIssuancePlace(String issuancePlace) {
        this.issuancePlace = issuancePlace == null ? "" : issuancePlace;
    }

    public void setLastMedicalPlace(String lastMedicalPlace) {
        this.lastMedicalPlace = lastMedicalPlace == null ? "" : lastMedicalPlace;
    }

    public void setLastMedicalRemark(String lastMedicalRemark) {
        this.lastMedicalRemark = lastMedicalRemark == null ? "" : lastMedicalRemark;
    }

    public void setLastMedicalTime(int lastMedicalTime) {
        this.lastMedicalTime = lastMedicalTime;
    }

    public void setMarital(String marital) {
        this.marital = marital == null ? "" : marital;
    }

    public void setMaritalCode(int maritalCode) {
        this.maritalCode = maritalCode;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setNation(int nation) {
        this.nation = nation;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace == null ? "" : nativePlace;
    }

    public void setNowAddress(String nowAddress) {
        this.nowAddress = nowAddress == null ? "" : nowAddress;
    }

    public void setNowAddressCity(String nowAddressCity) {
        this.nowAddressCity = nowAddressCity == null ? "" : nowAddressCity;
    }

    public void setNowAddressCityName(String nowAddressCityName) {
        this.nowAddressCityName = nowAddressCityName == null ? "" : nowAddressCityName;
    }

    public void setNowAddressDistrict(String nowAddressDistrict) {
        this.nowAddressDistrict = nowAddressDistrict == null ? "" : nowAddressDistrict;
    }

    public void setNowAddressDistrictName(String nowAddressDistrictName) {
        this.nowAddressDistrictName = nowAddressDistrictName == null ? "" : nowAddressDistrictName;
    }

    public void setNowAddressProvince(String nowAddressProvince) {
        this.nowAddressProvince = nowAddressProvince == null ? "" : nowAddressProvince;
    }

    public void setNowAddressProvinceName(String nowAddressProvinceName) {
        this.nowAddressProvinceName = nowAddressProvinceName == null ? "" : nowAddressProvinceName;
    }

    public void setNowHouseAddress(String nowHouseAddress) {
        this.nowHouseAddress = nowHouseAddress == null ? "" : nowHouseAddress;
    }

    public void setNowHouseAddressCity(String nowHouseAddressCity) {
        this.nowHouseAddressCity = nowHouseAddressCity == null ? "" : nowHouseAddressCity;
    }

    public void setNowHouseAddressCityName(String nowHouseAddressCityName) {
        this.nowHouseAddressCityName = nowHouseAddressCityName == null ? "" : nowHouseAddressCityName;
    }

    public void setNowHouseAddressDistrict(String nowHouseAddressDistrict) {
        this.nowHouseAddressDistrict = nowHouseAddressDistrict == null ? "" : nowHouseAddressDistrict;
    }

    public void setNowHouseAddressDistrictName(String nowHouseAddressDistrictName) {
        this.nowHouseAddressDistrictName = nowHouseAddressDistrictName == null ? "" : nowHouseAddressDistrictName;
    }

    public void setNowHouseAddressProvince(String nowHouseAddressProvince) {
        this.nowHouseAddressProvince = nowHouseAddressProvince == null ? "" : nowHouseAddressProvince;
    }

    public void setNowHouseAddressProvinceName(String nowHouseAddressProvinceName) {
        this.nowHouseAddressProvinceName = nowHouseAddressProvinceName == null ? "" : nowHouseAddressProvinceName;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId == null ? "" : phoneId;
    }

    public void setPolitics(String politics) {
        this.politics = politics == null ? "" : politics;
    }

    public void setPoliticsCode(int politicsCode) {
        this.politicsCode = politicsCode;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl == null ? "" : portraitUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    /**
     * On null, returns a fresh empty list that is not stored. Otherwise returns the live list of
     * UserOtherExperienceListBean entries.
     */
    public ArrayList<UserOtherExperienceListBean> getUserOtherExperienceList() {
        return userOtherExperienceList == null ? new ArrayList<>() : userOtherExperienceList;
    }

    /**
     * Stores the reference as given, with null allowed. The getter masks null, but writeToParcel
     * still writes null as null.
     */
    public void setUserOtherExperienceList(ArrayList<UserOtherExperienceListBean> userOtherExperienceList) {
        this.userOtherExperienceList = userOtherExperienceList;
    }

    /**
     * Same rule: a fresh, unstored empty list for null, otherwise the live list.
     */
    public ArrayList<UserRegisterCertificateListBean> getUserRegisterCertificateList() {
        return userRegisterCertificateList == null ? new ArrayList<>() : userRegisterCertificateList;
    }

    public void setUserRegisterCertificateList(ArrayList<UserRegisterCertificateListBean> userRegisterCertificateList) {
        this.userRegisterCertificateList = userRegisterCertificateList;
    }

    /**
     * Same rule: a fresh, unstored empty list for null, otherwise the live list of work entries.
     */
    public ArrayList<UserWorkExperienceListBean> getUserWorkExperienceList() {
        return userWorkExperienceList == null ? new ArrayList<>() : userWorkExperienceList;
    }

    public void setUserWorkExperienceList(ArrayList<UserWorkExperienceListBean> userWorkExperienceList) {
        this.userWorkExperienceList = userWorkExperienceList;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle == null ? "" : vehicle;
    }

    /**
     * Consumes values from the Parcel's current position with no names or tags, so it must mirror
     * writeToParcel exactly. Swapping two readString calls would swap two strings. Swapping a
     * readString with a readInt would misread every later field. Adding a field means inserting
     * its read and its write at the same spot in both methods.
     */
    protected UserCenterInfoBean(Parcel in) {
        // readString returns null when null was written. That is how unset String fields come back
        // null and why getters still guard against null after unparcelling.
        addressCity = in.readString();
        addressCityName = in.readString();
        addressDesc = in.readString();
        addressDistrict = in.readString();
        addressDistrictName = in.readString();
        addressProvince = in.readString();
        addressProvinceName = in.readString();
        bear = in.readString();
        // Each int slot must be read with readInt, matching the writeInt at the same position.
        bearCode = in.readInt();
        birthday = in.readInt();
        bloodType = in.readString();
        bodyCondition = in.readString();
        certPicture = in.readString();
        constellation = in.readString();
        diseaseHas = in.readInt();
        drivingCode = in.readString();
        drivingHas = in.readInt();
        drivingLevel = in.readString();
        hisName = in.readString();
        household = in.readString();
        householdCode = in.readInt();
        idCard = in.readString();
        idCardBack = in.readString();
        // End is read before start, in the same order writeToParcel writes them. Keep both methods
        // in this order.
        idCardDateEnd = in.readLong();
        idCardDateStart = in.readLong();
        idCardFace = in.readString();
        idCardType = in.readInt();
        idCardValidPeriod = in.readInt();
        idCity = in.readString();
        idCityName = in.readString();
        idDesc = in.readString();
        idDistrict = in.readString();
        idDistrictName = in.readString();
        idProvince = in.readString();
        idProvinceName = in.readString();
        interest = in.readString();
        issuancePlace = in.readString();
        lastMedicalPlace = in.readString();
        lastMedicalRemark = in.readString();
        lastMedicalTime = in.readInt();
        marital = in.readString();
        maritalCode = in.readInt();
        name = in.readString();
        nation = in.readInt();
        nativePlace = in.readString();
        nowAddress = in.readString();
        nowAddressCity = in.readString();
        nowAddressCityName = in.readString();
        nowAddressDistrict = in.readString();
        nowAddressDistrictName = in.readString();
        nowAddressProvince = in.readString();
        nowAddressProvinceName = in.readString();
        nowHouseAddress = in.readString();
        nowHouseAddressCity = in.readString();
        nowHouseAddressCityName = in.readString();
        nowHouseAddressDistrict = in.readString();
        nowHouseAddressDistrictName = in.readString();
        nowHouseAddressProvince = in.readString();
        nowHouseAddressProvinceName = in.readString();
        phoneId = in.readString();
        politics = in.readString();
        politicsCode = in.readInt();
        portraitUrl = in.readString();
        sex = in.readInt();
        userId = in.readString();
        vehicle = in.readString();
        // createIntArray gives null when a null array was written, otherwise a new array of the
        // written length. For example, {3, 7} written comes back as a separate {3, 7}.
        diseaseSet = in.createIntArray();
        // Each typed list is rebuilt with its element class's CREATOR. A list written as null
        // comes back null, and an empty list comes back as an empty ArrayList.
        educationInfoList = in.createTypedArrayList(EducationInfoBean.CREATOR);
        familyInfoList = in.createTypedArrayList(FamilyInfoBean.CREATOR);
        professionalTitleList = in.createTypedArrayList(ProfessionalInfoBean.CREATOR);
        otherInfoList = in.createTypedArrayList(OtherInfoListBean.CREATOR);
        // Read with the string-list call to match writeStringList; a null list comes back null.
        professionList = in.createStringArrayList();
        // The three nested-class lists come last, in the same order writeToParcel writes them.
        userOtherExperienceList = in.createTypedArrayList(UserOtherExperienceListBean.CREATOR);
        userRegisterCertificateList = in.createTypedArrayList(UserRegisterCertificateListBean.CREATOR);
        userWorkExperienceList = in.createTypedArrayList(UserWorkExperienceListBean.CREATOR);
    }

    /**
     * Writes every field in the fixed order the constructor reads them, with no names or tags.
     * flags is not read by this method.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so fields that were never set are sent as null rather than as
        // empty strings.
        dest.writeString(addressCity);
        dest.writeString(addressCityName);
        dest.writeString(addressDesc);
        dest.writeString(addressDistrict);
        dest.writeString(addressDistrictName);
        dest.writeString(addressProvince);
        dest.writeString(addressProvinceName);
        dest.writeString(bear);
        // Ints go through writeInt and the two long fields through writeLong. The receiving read
        // must use the same width at each position.
        dest.writeInt(bearCode);
        dest.writeInt(birthday);
        dest.writeString(bloodType);
        dest.writeString(bodyCondition);
        dest.writeString(certPicture);
        dest.writeString(constellation);
        dest.writeInt(diseaseHas);
        dest.writeString(drivingCode);
        dest.writeInt(drivingHas);
        dest.writeString(drivingLevel);
        dest.writeString(hisName);
        dest.writeString(household);
        dest.writeInt(householdCode);
        dest.writeString(idCard);
        dest.writeString(idCardBack);
        dest.writeLong(idCardDateEnd);
        dest.writeLong(idCardDateStart);
        dest.writeString(idCardFace);
        dest.writeInt(idCardType);
        dest.writeInt(idCardValidPeriod);
        dest.writeString(idCity);
        dest.writeString(idCityName);
        dest.writeString(idDesc);
        dest.writeString(idDistrict);
        dest.writeString(idDistrictName);
        dest.writeString(idProvince);
        dest.writeString(idProvinceName);
        dest.writeString(interest);
        dest.writeString(issuancePlace);
        dest.writeString(lastMedicalPlace);
        dest.writeString(lastMedicalRemark);
        dest.writeInt(lastMedicalTime);
        dest.writeString(marital);
        dest.writeInt(maritalCode);
        dest.writeString(name);
        dest.writeInt(nation);
        dest.writeString(nativePlace);
        dest.writeString(nowAddress);
        dest.writeString(nowAddressCity);
        dest.writeString(nowAddressCityName);
        dest.writeString(nowAddressDistrict);
        dest.writeString(nowAddressDistrictName);
        dest.writeString(nowAddressProvince);
        dest.writeString(nowAddressProvinceName);
        dest.writeString(nowHouseAddress);
        dest.writeString(nowHouseAddressCity);
        dest.writeString(nowHouseAddressCityName);
        dest.writeString(nowHouseAddressDistrict);
        dest.writeString(nowHouseAddressDistrictName);
        dest.writeString(nowHouseAddressProvince);
        dest.writeString(nowHouseAddressProvinceName);
        dest.writeString(phoneId);
        dest.writeString(politics);
        dest.writeInt(politicsCode);
        dest.writeString(portraitUrl);
        dest.writeInt(sex);
        dest.writeString(userId);
        dest.writeString(vehicle);
        // A null array is written as a length marker, so createIntArray restores null on the other
        // side.
        dest.writeIntArray(diseaseSet);
        // writeTypedList writes the size, then each element through its own writeToParcel. A null
        // list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(educationInfoList);
        dest.writeTypedList(familyInfoList);
        dest.writeTypedList(professionalTitleList);
        dest.writeTypedList(otherInfoList);
        // Strings are not Parcelable objects, so this list uses writeStringList instead of
        // writeTypedList.
        dest.writeStringList(professionList);
        dest.writeTypedList(userOtherExperienceList);
        dest.writeTypedList(userRegisterCertificateList);
        dest.writeTypedList(userWorkExperienceList);
    }

    /**
     * Returns 0 because none of the written contents are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel calls rebuild objects through this public static final CREATOR field.
     * createFromParcel delegates to the protected constructor, and newArray gives an array of the
     * requested size filled with nulls.
     */
    public static final Creator<UserCenterInfoBean> CREATOR = new Creator<UserCenterInfoBean>() {
        @Override
        public UserCenterInfoBean createFromParcel(Parcel in) {
            return new UserCenterInfoBean(in);
        }

        @Override
        public UserCenterInfoBean[] newArray(int size) {
            return new UserCenterInfoBean[size];
        }
    };

    /**
     * Holds one dated experience record, parcelled as detail, happenTime, id, institutions.
     */
    public static class UserOtherExperienceListBean implements Parcelable {
        private String detail;     //详细事件经历
        private int happenTime;       //发生的时间
        private int id;
        private String institutions;    //发生的机构

        /**
         * Reads in the same order writeToParcel writes. A null detail or institutions stays null
         * until a getter masks it.
         */
        protected UserOtherExperienceListBean(Parcel in) {
            detail = in.readString();
            happenTime = in.readInt();
            id = in.readInt();
            institutions = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here defines the layout that the constructor above must mirror.
            dest.writeString(detail);
            dest.writeInt(happenTime);
            dest.writeInt(id);
            dest.writeString(institutions);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createTypedArrayList in the outer constructor uses this CREATOR to rebuild each element
         * of userOtherExperienceList.
         */
        public static final Creator<UserOtherExperienceListBean> CREATOR = new Creator<UserOtherExperienceListBean>() {
            @Override
            public UserOtherExperienceListBean createFromParcel(Parcel in) {
                return new UserOtherExperienceListBean(in);
            }

            @Override
            public UserOtherExperienceListBean[] newArray(int size) {
                return new UserOtherExperienceListBean[size];
            }
        };

        /**
         * Null is reported as an empty string, matching the outer bean's getters.
         */
        public String getDetail() {
            return detail == null ? "" : detail;
        }

        /**
         * An int with no conversion here; 0 when unset.
         */
        public int getHappenTime() {
            return happenTime;
        }

        public int getId() {
            return id;
        }

        public String getInstitutions() {
            return institutions == null ? "" : institutions;
        }

        /**
         * Null becomes an empty string, so only the Parcel constructor can leave detail null.
         */
        public void setDetail(String detail) {
            this.detail = detail == null ? "" : detail;
        }

        public void setHappenTime(int happenTime) {
            this.happenTime = happenTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInstitutions(String institutions) {
            this.institutions = institutions == null ? "" : institutions;
        }
    }

    /**
     * Holds one registered-certificate record: a boolean flag, a major name and several int fields
     * that this class does not interpret.
     */
    public static class UserRegisterCertificateListBean implements Parcelable {
        private boolean affiliated;
        private int expectIntoTime;
        private int id;
        private String major;
        private int rewardTime;
        private int unLockTime;

        protected UserRegisterCertificateListBean(Parcel in) {
            // Parcel has no boolean read here, so a byte is used. Any non-zero byte counts as
            // true, while writeToParcel itself only writes 1 or 0.
            affiliated = in.readByte() != 0;
            expectIntoTime = in.readInt();
            id = in.readInt();
            major = in.readString();
            rewardTime = in.readInt();
            unLockTime = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // true is written as 1 and false as 0, and the constructor turns any non-zero byte
            // back into true.
            dest.writeByte((byte) (affiliated ? 1 : 0));
            dest.writeInt(expectIntoTime);
            dest.writeInt(id);
            dest.writeString(major);
            dest.writeInt(rewardTime);
            dest.writeInt(unLockTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer constructor's createTypedArrayList uses this CREATOR to rebuild each
         * certificate entry.
         */
        public static final Creator<UserRegisterCertificateListBean> CREATOR = new Creator<UserRegisterCertificateListBean>() {
            @Override
            public UserRegisterCertificateListBean createFromParcel(Parcel in) {
                return new UserRegisterCertificateListBean(in);
            }

            @Override
            public UserRegisterCertificateListBean[] newArray(int size) {
                return new UserRegisterCertificateListBean[size];
            }
        };

        /**
         * Defaults to false when never set.
         */
        public boolean isAffiliated() {
            return affiliated;
        }

        public int getExpectIntoTime() {
            return expectIntoTime;
        }

        public int getId() {
            return id;
        }

        /**
         * The only String field in this record. Null is reported as an empty string.
         */
        public String getMajor() {
            return major == null ? "" : major;
        }

        public int getRewardTime() {
            return rewardTime;
        }

        public int getUnLockTime() {
            return unLockTime;
        }

        public void setAffiliated(boolean affiliated) {
            this.affiliated = affiliated;
        }

        public void setExpectIntoTime(int expectIntoTime) {
            this.expectIntoTime = expectIntoTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Null becomes an empty string. The int fields below are stored unchecked.
         */
        public void setMajor(String major) {
            this.major = major == null ? "" : major;
        }

        public void setRewardTime(int rewardTime) {
            this.rewardTime = rewardTime;
        }

        public void setUnLockTime(int unLockTime) {
            this.unLockTime = unLockTime;
        }
    }

    /**
     * Holds one employment record. Start and end are ints and salary is an int, with no range or
     * order checks.
     */
    public static class UserWorkExperienceListBean implements Parcelable {
        private int id;
        private String leaveReason;  //离职原因
        private String orgName;
        private String postName;    //职务/岗位
        private String references; //证明人
        private String referencesPhone;
        /**
         * Whole-number int with no unit fixed in this class. 0 when unset.
         */
        private int salary;        //薪资
        /**
         * End is declared, written and read before start. Nothing checks that start comes before
         * end.
         */
        private int workEnd;    //在职结束时间
        private int workStart;    //在职开始时间

        /**
         * id is read first, matching writeToParcel. The three ints at the end are salary, workEnd
         * and workStart, in that order.
         */
        protected UserWorkExperienceListBean(Parcel in) {
            id = in.readInt();
            leaveReason = in.readString();
            orgName = in.readString();
            postName = in.readString();
            references = in.readString();
            referencesPhone = in.readString();
            salary = in.readInt();
            workEnd = in.readInt();
            workStart = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the layout the constructor mirrors. Reordering only one side would
            // swap salary, end and start values.
            dest.writeInt(id);
            dest.writeString(leaveReason);
            dest.writeString(orgName);
            dest.writeString(postName);
            dest.writeString(references);
            dest.writeString(referencesPhone);
            dest.writeInt(salary);
            dest.writeInt(workEnd);
            dest.writeInt(workStart);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer constructor to rebuild each userWorkExperienceList element.
         */
        public static final Creator<UserWorkExperienceListBean> CREATOR = new Creator<UserWorkExperienceListBean>() {
            @Override
            public UserWorkExperienceListBean createFromParcel(Parcel in) {
                return new UserWorkExperienceListBean(in);
            }

            @Override
            public UserWorkExperienceListBean[] newArray(int size) {
                return new UserWorkExperienceListBean[size];
            }
        };

        public int getId() {
            return id;
        }

        /**
         * Each String getter in this record reports null as an empty string.
         */
        public String getLeaveReason() {
            return leaveReason == null ? "" : leaveReason;
        }

        public String getOrgName() {
            return orgName == null ? "" : orgName;
        }

        public String getPostName() {
            return postName == null ? "" : postName;
        }

        public String getReferences() {
            return references == null ? "" : references;
        }

        public String getReferencesPhone() {
            return referencesPhone == null ? "" : referencesPhone;
        }

        /**
         * Returned as stored, with no currency or scaling applied.
         */
        public int getSalary() {
            return salary;
        }

        public int getWorkEnd() {
            return workEnd;
        }

        public int getWorkStart() {
            return workStart;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * String setters turn null into an empty string. The int setters below store values
         * unchecked.
         */
        public void setLeaveReason(String leaveReason) {
            this.leaveReason = leaveReason == null ? "" : leaveReason;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName == null ? "" : orgName;
        }

        public void setPostName(String postName) {
            this.postName = postName == null ? "" : postName;
        }

        public void setReferences(String references) {
            this.references = references == null ? "" : references;
        }

        public void setReferencesPhone(String referencesPhone) {
            this.referencesPhone = referencesPhone == null ? "" : referencesPhone;
        }

        public void setSalary(int salary) {
            this.salary = salary;
        }

        public void setWorkEnd(int workEnd) {
            this.workEnd = workEnd;
        }

        public void setWorkStart(int workStart) {
            this.workStart = workStart;
        }
    }

    /**
     * Holds one bank-card record: card name, opening branch, number, image and a userId. All five
     * are strings, parcelled in declaration order.
     */
    public static class OtherInfoListBean implements Parcelable {
        private String bankCard; //所属银行卡
        private String bankCardAddress; //开户网点
        private String bankCardNo;
        private String bankCardUrl; //银行卡照片
        private String userId;

        /**
         * Reads the five strings in the same order writeToParcel writes them. Nulls survive the
         * trip and are masked only by the getters.
         */
        protected OtherInfoListBean(Parcel in) {
            bankCard = in.readString();
            bankCardAddress = in.readString();
            bankCardNo = in.readString();
            bankCardUrl = in.readString();
            userId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The number and image fields are sent as given, with no checks.
            dest.writeString(bankCard);
            dest.writeString(bankCardAddress);
            dest.writeString(bankCardNo);
            dest.writeString(bankCardUrl);
            dest.writeString(userId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer constructor to rebuild each otherInfoList element.
         */
        public static final Creator<OtherInfoListBean> CREATOR = new Creator<OtherInfoListBean>() {
            @Override
            public OtherInfoListBean createFromParcel(Parcel in) {
                return new OtherInfoListBean(in);
            }

            @Override
            public OtherInfoListBean[] newArray(int size) {
                return new OtherInfoListBean[size];
            }
        };

        /**
         * Each getter in this record reports a null field as an empty string.
         */
        public String getBankCard() {
            return bankCard == null ? "" : bankCard;
        }

        public String getBankCardAddress() {
            return bankCardAddress == null ? "" : bankCardAddress;
        }

        public String getBankCardNo() {
            return bankCardNo == null ? "" : bankCardNo;
        }

        public String getBankCardUrl() {
            return bankCardUrl == null ? "" : bankCardUrl;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        /**
         * Each setter in this record stores an empty string in place of null.
         */
        public void setBankCard(String bankCard) {
            this.bankCard = bankCard == null ? "" : bankCard;
        }

        public void setBankCardAddress(String bankCardAddress) {
            this.bankCardAddress = bankCardAddress == null ? "" : bankCardAddress;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo == null ? "" : bankCardNo;
        }

        public void setBankCardUrl(String bankCardUrl) {
            this.bankCardUrl = bankCardUrl == null ? "" : bankCardUrl;
        }

        /**
         * This userId is separate from the outer bean's userId, and nothing keeps the two equal.
         */
        public void setUserId(String userId) {
            this.userId = userId == null ? "" : userId;
        }

    }
}
