/*
 * Holds one person's filled-in record as plain mutable state: a flat set of personal,
 * identity-document and address fields, plus three lists of education, family and
 * professional-title entries typed by the static nested classes below. The field names match the
 * keys in the sample shape in the block comment, so a mapper that binds by name can read or write
 * it. No method validates or derives anything: each getter returns the stored field and each
 * setter replaces it, so the object holds exactly what the last caller put in. Unset strings and
 * lists stay null, and unset numbers stay 0.
 */
package com.syderen.contacts.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to create it, and
 * every field keeps its default until a setter runs.
 */
public class OutReachFillInfoBean {

    /**
     * educationInfoList : [{"beginDateTime":0,"degree":"string","degreeCode":"string","degreeUrl":"string","diplomaCode":"string","diplomaUrl":"string","educationType":0,"endDateTime":0,"graduateSchool":"string","id":"string","learnType":0,"major":"string","userId":"string"}]
     * familyInfoList : [{"emergency":true,"kinsfolk":"string","phone":"string","postName":"string","relationType":0,"userId":"string","workAddress":"string"}]
     * professionalTitleList : [{"certificateCode":"string","certificateUrl":"string","id":"string","issueDateLong":0,"jobLevel":0,"jobMajor":"string","judgeDateLong":0,"judgeUnite":"string","majorJudge":"string","professionalTitle":"string","professionalTitleLevel":0,"professionalTitleMajor":"string","professionalType":0,"useUnite":"string","userId":"string"}]
     * addressCity : string
     * addressCityName : string
     * addressDesc : string
     * addressDistrict : string
     * addressDistrictName : string
     * addressProvince : string
     * addressProvinceName : string
     * bearCode : 0
     * bloodType : string
     * candidateId : string
     * certPicture : string
     * diseaseHas : 0
     * diseaseSet : [0]
     * drivingCode : string
     * drivingHas : 0
     * drivingLevel : string
     * hisName : string
     * householdCode : 0
     * idCardBack : string
     * idCardDateEnd : 0
     * idCardDateStart : 0
     * idCardFace : string
     * idCardType : 0
     * idCity : string
     * idCityName : string
     * idDesc : string
     * idDistrict : string
     * idDistrictName : string
     * idProvince : string
     * idProvinceName : string
     * interest : string
     * issuancePlace : string
     * maritalCode : 0
     * name : string
     * nation : 0
     * nativePlace : string
     * nowAddress : string
     * nowAddressCity : string
     * nowAddressCityName : string
     * nowAddressDistrict : string
     * nowAddressDistrictName : string
     * nowAddressProvince : string
     * nowAddressProvinceName : string
     * nowHouseAddress : string
     * nowHouseAddressCity : string
     * nowHouseAddressCityName : string
     * nowHouseAddressDistrict : string
     * nowHouseAddressDistrictName : string
     * nowHouseAddressProvince : string
     * nowHouseAddressProvinceName : string
     * politicsCode : 0
     * userId : string
     */

    private String addressCity;
    /**
     * The address group splits into code fields (addressProvince, addressCity, addressDistrict)
     * and display fields ending in Name. Nothing here ties a code to its name, so updating one
     * without the other leaves them out of step.
     */
    private String addressCityName;
    /**
     * addressDesc sits beside the three levels as separate free text; it is neither built from
     * them nor checked against them.
     */
    private String addressDesc;
    private String addressDistrict;
    private String addressDistrictName;
    private String addressProvince;
    private String addressProvinceName;
    /**
     * Coded values such as bearCode, householdCode, maritalCode, nation and politicsCode are bare
     * ints with no range check. Because an int defaults to 0, a record that never received the
     * value reads the same as one explicitly set to 0.
     */
    private int bearCode;
    /**
     * bloodType is a String, unlike the int codes around it, so any text is accepted.
     */
    private String bloodType;
    /**
     * candidateId and userId are separate string identifiers; neither is checked against the other
     * or against the userId carried by each nested list entry.
     */
    private String candidateId;
    /**
     * certPicture, idCardFace and idCardBack are held only as strings; nothing checks their format
     * or that they refer to anything.
     */
    private String certPicture;
    /**
     * diseaseHas is an int kept apart from diseaseSet. No setter keeps the two consistent, so the
     * flag can disagree with the contents of the list.
     */
    private int diseaseHas;
    /**
     * drivingCode and drivingLevel are independent of drivingHas; changing the flag neither clears
     * nor requires them.
     */
    private String drivingCode;
    private int drivingHas;
    private String drivingLevel;
    private String hisName;
    private int householdCode;
    private String idCardBack;
    /**
     * The id-card dates are longs, wider than the int codes, and no check enforces that the start
     * comes before the end. The block comment's sample shows both as 0, which is also their unset
     * value.
     */
    private long idCardDateEnd;
    private long idCardDateStart;
    private String idCardFace;
    /**
     * idCardType is another unchecked int code that defaults to 0.
     */
    private int idCardType;
    /**
     * The id group repeats the province/city/district code-and-name layout of the address group,
     * with idDesc as its free-text part; it is stored independently of the other address groups.
     */
    private String idCity;
    private String idCityName;
    private String idDesc;
    private String idDistrict;
    private String idDistrictName;
    private String idProvince;
    private String idProvinceName;
    private String interest;
    private String issuancePlace;
    private int maritalCode;
    private String name;
    private int nation;
    private String nativePlace;
    /**
     * Two more groups with the same code-and-name layout follow, nowAddress and nowHouseAddress.
     * All four address groups are independent fields, so copying one group into another means
     * setting each field separately.
     */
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
    private int politicsCode;
    private String userId;
    /**
     * The three entry lists use the nested types declared below. Because those classes are static,
     * their instances can be built on their own, without an enclosing OutReachFillInfoBean.
     */
    private List<EducationInfoListBean> educationInfoList;
    private List<FamilyInfoListBean> familyInfoList;
    private List<ProfessionalTitleListBean> professionalTitleList;
    /**
     * diseaseSet holds boxed Integers, so unlike the int fields its elements may be null, and the
     * list itself is null until set.
     */
    private List<Integer> diseaseSet;

    /**
     * Getters follow alphabetical order of property name and return the fields directly; no
     * default is substituted, so an unset String or List comes back as null.
     */
    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressCityName() {
        return addressCityName;
    }

    public String getAddressDesc() {
        return addressDesc;
    }

    public String getAddressDistrict() {
        return addressDistrict;
    }

    public String getAddressDistrictName() {
        return addressDistrictName;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public String getAddressProvinceName() {
        return addressProvinceName;
    }

    public int getBearCode() {
        return bearCode;
    }

    public String getBloodType() {
        return bloodType;
    }

    public String getCandidateId() {
        return candidateId;
    }

    public String getCertPicture() {
        return certPicture;
    }

    public int getDiseaseHas() {
        return diseaseHas;
    }

    /**
     * Returns the same list object the bean holds, so a caller that adds to or removes from it
     * changes this bean as well.
     */
    public List<Integer> getDiseaseSet() {
        return diseaseSet;
    }

    public String getDrivingCode() {
        return drivingCode;
    }

    public int getDrivingHas() {
        return drivingHas;
    }

    public String getDrivingLevel() {
        return drivingLevel;
    }

    /**
     * Returns null when the list was never set; callers must check for that before iterating.
     */
    public List<EducationInfoListBean> getEducationInfoList() {
        return educationInfoList;
    }

    public List<FamilyInfoListBean> getFamilyInfoList() {
        return familyInfoList;
    }

    public String getHisName() {
        return hisName;
    }

    public int getHouseholdCode() {
        return householdCode;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    /**
     * The long is returned as stored, with no conversion or range check.
     */
    public long getIdCardDateEnd() {
        return idCardDateEnd;
    }

    public long getIdCardDateStart() {
        return idCardDateStart;
    }

    public String getIdCardFace() {
        return idCardFace;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public String getIdCity() {
        return idCity;
    }

    public String getIdCityName() {
        return idCityName;
    }

    public String getIdDesc() {
        return idDesc;
    }

    public String getIdDistrict() {
        return idDistrict;
    }

    public String getIdDistrictName() {
        return idDistrictName;
    }

    public String getIdProvince() {
        return idProvince;
    }

    public String getIdProvinceName() {
        return idProvinceName;
    }

    public String getInterest() {
        return interest;
    }

    public String getIssuancePlace() {
        return issuancePlace;
    }

    public int getMaritalCode() {
        return maritalCode;
    }

    public String getName() {
        return name;
    }

    public int getNation() {
        return nation;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getNowAddress() {
        return nowAddress;
    }

    public String getNowAddressCity() {
        return nowAddressCity;
    }

    public String getNowAddressCityName() {
        return nowAddressCityName;
    }

    public String getNowAddressDistrict() {
        return nowAddressDistrict;
    }

    public String getNowAddressDistrictName() {
        return nowAddressDistrictName;
    }

    public String getNowAddressProvince() {
        return nowAddressProvince;
    }

    public String getNowAddressProvinceName() {
        return nowAddressProvinceName;
    }

    public String getNowHouseAddress() {
        return nowHouseAddress;
    }

    public String getNowHouseAddressCity() {
        return nowHouseAddressCity;
    }

    public String getNowHouseAddressCityName() {
        return nowHouseAddressCityName;
    }

    public String getNowHouseAddressDistrict() {
        return nowHouseAddressDistrict;
    }

    public String getNowHouseAddressDistrictName() {
        return nowHouseAddressDistrictName;
    }

    public String getNowHouseAddressProvince() {
        return nowHouseAddressProvince;
    }

    public String getNowHouseAddressProvinceName() {
        return nowHouseAddressProvinceName;
    }

    public int getPoliticsCode() {
        return politicsCode;
    }

    public List<ProfessionalTitleListBean> getProfessionalTitleList() {
        return professionalTitleList;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters assign without validation or copying. Passing null clears a String or List field,
     * and a caller that passes a list keeps sharing it with this bean.
     */
    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressCityName(String addressCityName) {
        this.addressCityName = addressCityName;
    }

    public void setAddressDesc(String addressDesc) {
        this.addressDesc = addressDesc;
    }

    public void setAddressDistrict(String addressDistrict) {
        this.addressDistrict = addressDistrict;
    }

    public void setAddressDistrictName(String addressDistrictName) {
        this.addressDistrictName = addressDistrictName;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public void setAddressProvinceName(String addressProvinceName) {
        this.addressProvinceName = addressProvinceName;
    }

    public void setBearCode(int bearCode) {
        this.bearCode = bearCode;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public void setCertPicture(String certPicture) {
        this.certPicture = certPicture;
    }

    public void setDiseaseHas(int diseaseHas) {
        this.diseaseHas = diseaseHas;
    }

    /**
     * Replaces only the list; diseaseHas is left as it was.
     */
    public void setDiseaseSet(List<Integer> diseaseSet) {
        this.diseaseSet = diseaseSet;
    }

    public void setDrivingCode(String drivingCode) {
        this.drivingCode = drivingCode;
    }

    /**
     * Changes only the flag; drivingCode and drivingLevel keep their earlier values.
     */
    public void setDrivingHas(int drivingHas) {
        this.drivingHas = drivingHas;
    }

    public void setDrivingLevel(String drivingLevel) {
        this.drivingLevel = drivingLevel;
    }

    /**
     * Replaces the whole list; there is no method to add a single entry, so callers must build the
     * list themselves.
     */
    public void setEducationInfoList(List<EducationInfoListBean> educationInfoList) {
        this.educationInfoList = educationInfoList;
    }

    public void setFamilyInfoList(List<FamilyInfoListBean> familyInfoList) {
        this.familyInfoList = familyInfoList;
    }

    public void setHisName(String hisName) {
        this.hisName = hisName;
    }

    public void setHouseholdCode(int householdCode) {
        this.householdCode = householdCode;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public void setIdCardDateEnd(long idCardDateEnd) {
        this.idCardDateEnd = idCardDateEnd;
    }

    public void setIdCardDateStart(long idCardDateStart) {
        this.idCardDateStart = idCardDateStart;
    }

    public void setIdCardFace(String idCardFace) {
        this.idCardFace = idCardFace;
    }

    public void setIdCardType(int idCardType) {
        this.idCardType = idCardType;
    }

    public void setIdCity(String idCity) {
        this.idCity = idCity;
    }

    public void setIdCityName(String idCityName) {
        this.idCityName = idCityName;
    }

    public void setIdDesc(String idDesc) {
        this.idDesc = idDesc;
    }

    public void setIdDistrict(String idDistrict) {
        this.idDistrict = idDistrict;
    }

    public void setIdDistrictName(String idDistrictName) {
        this.idDistrictName = idDistrictName;
    }

    public void setIdProvince(String idProvince) {
        this.idProvince = idProvince;
    }

    public void setIdProvinceName(String idProvinceName) {
        this.idProvinceName = idProvinceName;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setIssuancePlace(String issuancePlace) {
        this.issuancePlace = issuancePlace;
    }

    public void setMaritalCode(int maritalCode) {
        this.maritalCode = maritalCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(int nation) {
        this.nation = nation;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public void setNowAddress(String nowAddress) {
        this.nowAddress = nowAddress;
    }

    public void setNowAddressCity(String nowAddressCity) {
        this.nowAddressCity = nowAddressCity;
    }

    public void setNowAddressCityName(String nowAddressCityName) {
        this.nowAddressCityName = nowAddressCityName;
    }

    public void setNowAddressDistrict(String nowAddressDistrict) {
        this.nowAddressDistrict = nowAddressDistrict;
    }

    public void setNowAddressDistrictName(String nowAddressDistrictName) {
        this.nowAddressDistrictName = nowAddressDistrictName;
    }

    public void setNowAddressProvince(String nowAddressProvince) {
        this.nowAddressProvince = nowAddressProvince;
    }

    public void setNowAddressProvinceName(String nowAddressProvinceName) {
        this.nowAddressProvinceName = nowAddressProvinceName;
    }

    public void setNowHouseAddress(String nowHouseAddress) {
        this.nowHouseAddress = nowHouseAddress;
    }

    public void setNowHouseAddressCity(String nowHouseAddressCity) {
        this.nowHouseAddressCity = nowHouseAddressCity;
    }

    public void setNowHouseAddressCityName(String nowHouseAddressCityName) {
        this.nowHouseAddressCityName = nowHouseAddressCityName;
    }

    public void setNowHouseAddressDistrict(String nowHouseAddressDistrict) {
        this.nowHouseAddressDistrict = nowHouseAddressDistrict;
    }

    public void setNowHouseAddressDistrictName(String nowHouseAddressDistrictName) {
        this.nowHouseAddressDistrictName = nowHouseAddressDistrictName;
    }

    public void setNowHouseAddressProvince(String nowHouseAddressProvince) {
        this.nowHouseAddressProvince = nowHouseAddressProvince;
    }

    public void setNowHouseAddressProvinceName(String nowHouseAddressProvinceName) {
        this.nowHouseAddressProvinceName = nowHouseAddressProvinceName;
    }

    public void setPoliticsCode(int politicsCode) {
        this.politicsCode = politicsCode;
    }

    public void setProfessionalTitleList(List<ProfessionalTitleListBean> professionalTitleList) {
        this.professionalTitleList = professionalTitleList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One education entry. It carries its own id and userId, neither of which is tied to the
     * enclosing record's fields.
     */
    public static class EducationInfoListBean {
        /**
         * beginDateTime : 0
         * degree : string
         * degreeCode : string
         * degreeUrl : string
         * diplomaCode : string
         * diplomaUrl : string
         * educationType : 0
         * endDateTime : 0
         * graduateSchool : string
         * id : string
         * learnType : 0
         * major : string
         * userId : string
         */

        private long beginDateTime;
        private String degree;
        private String degreeCode;
        private String degreeUrl;
        private String diplomaCode;
        private String diplomaUrl;
        /**
         * educationType and learnType are unchecked int codes that read 0 when unset.
         */
        private int educationType;
        /**
         * beginDateTime and endDateTime are longs with no ordering check; an entry whose end is 0
         * cannot be told apart from one whose end was never set.
         */
        private long endDateTime;
        private String graduateSchool;
        /**
         * id is a String, and nothing enforces uniqueness across the list, so two entries may
         * share one.
         */
        private String id;
        private int learnType;
        private String major;
        private String userId;

        /**
         * Plain accessors in alphabetical order, with the same direct-return behaviour as the
         * outer class.
         */
        public long getBeginDateTime() {
            return beginDateTime;
        }

        public String getDegree() {
            return degree;
        }

        public String getDegreeCode() {
            return degreeCode;
        }

        public String getDegreeUrl() {
            return degreeUrl;
        }

        public String getDiplomaCode() {
            return diplomaCode;
        }

        public String getDiplomaUrl() {
            return diplomaUrl;
        }

        public int getEducationType() {
            return educationType;
        }

        public long getEndDateTime() {
            return endDateTime;
        }

        public String getGraduateSchool() {
            return graduateSchool;
        }

        public String getId() {
            return id;
        }

        public int getLearnType() {
            return learnType;
        }

        public String getMajor() {
            return major;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Setters overwrite single fields, so a partly filled entry is a valid state here.
         */
        public void setBeginDateTime(long beginDateTime) {
            this.beginDateTime = beginDateTime;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public void setDegreeCode(String degreeCode) {
            this.degreeCode = degreeCode;
        }

        public void setDegreeUrl(String degreeUrl) {
            this.degreeUrl = degreeUrl;
        }

        public void setDiplomaCode(String diplomaCode) {
            this.diplomaCode = diplomaCode;
        }

        public void setDiplomaUrl(String diplomaUrl) {
            this.diplomaUrl = diplomaUrl;
        }

        public void setEducationType(int educationType) {
            this.educationType = educationType;
        }

        public void setEndDateTime(long endDateTime) {
            this.endDateTime = endDateTime;
        }

        public void setGraduateSchool(String graduateSchool) {
            this.graduateSchool = graduateSchool;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLearnType(int learnType) {
            this.learnType = learnType;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One family-member entry. Like the other nested types, it has only the implicit constructor
     * and unchecked fields.
     */
    public static class FamilyInfoListBean {
        /**
         * emergency : true
         * kinsfolk : string
         * phone : string
         * postName : string
         * relationType : 0
         * userId : string
         * workAddress : string
         */

        private boolean emergency;
        private String kinsfolk;
        /**
         * phone is free text; no format or length is enforced.
         */
        private String phone;
        private String postName;
        /**
         * relationType is an unchecked int code that defaults to 0.
         */
        private int relationType;
        private String userId;
        private String workAddress;

        public String getKinsfolk() {
            return kinsfolk;
        }

        public String getPhone() {
            return phone;
        }

        public String getPostName() {
            return postName;
        }

        public int getRelationType() {
            return relationType;
        }

        public String getUserId() {
            return userId;
        }

        public String getWorkAddress() {
            return workAddress;
        }

        /**
         * The boolean uses the is-prefix accessor, so under the JavaBeans convention the property
         * is named emergency. It defaults to false, and nothing limits how many entries in a list
         * are marked true.
         */
        public boolean isEmergency() {
            return emergency;
        }

        public void setEmergency(boolean emergency) {
            this.emergency = emergency;
        }

        public void setKinsfolk(String kinsfolk) {
            this.kinsfolk = kinsfolk;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWorkAddress(String workAddress) {
            this.workAddress = workAddress;
        }
    }

    /**
     * One professional-title entry, with its own id and userId, dates as longs, and several int
     * codes.
     */
    public static class ProfessionalTitleListBean {
        /**
         * certificateCode : string
         * certificateUrl : string
         * id : string
         * issueDateLong : 0
         * jobLevel : 0
         * jobMajor : string
         * judgeDateLong : 0
         * judgeUnite : string
         * majorJudge : string
         * professionalTitle : string
         * professionalTitleLevel : 0
         * professionalTitleMajor : string
         * professionalType : 0
         * useUnite : string
         * userId : string
         */

        private String certificateCode;
        private String certificateUrl;
        private String id;
        /**
         * issueDateLong and judgeDateLong are longs with no ordering or range check; both read 0
         * when unset.
         */
        private long issueDateLong;
        /**
         * jobLevel, professionalTitleLevel and professionalType are unchecked ints.
         */
        private int jobLevel;
        private String jobMajor;
        private long judgeDateLong;
        /**
         * judgeUnite and useUnite are free-text strings set independently of each other.
         */
        private String judgeUnite;
        private String majorJudge;
        private String professionalTitle;
        private int professionalTitleLevel;
        private String professionalTitleMajor;
        private int professionalType;
        private String useUnite;
        private String userId;

        public String getCertificateCode() {
            return certificateCode;
        }

        public String getCertificateUrl() {
            return certificateUrl;
        }

        public String getId() {
            return id;
        }

        public long getIssueDateLong() {
            return issueDateLong;
        }

        public int getJobLevel() {
            return jobLevel;
        }

        public String getJobMajor() {
            return jobMajor;
        }

        public long getJudgeDateLong() {
            return judgeDateLong;
        }

        public String getJudgeUnite() {
            return judgeUnite;
        }

        public String getMajorJudge() {
            return majorJudge;
        }

        public String getProfessionalTitle() {
            return professionalTitle;
        }

        public int getProfessionalTitleLevel() {
            return professionalTitleLevel;
        }

        public String getProfessionalTitleMajor() {
            return professionalTitleMajor;
        }

        public int getProfessionalType() {
            return professionalType;
        }

        public String getUseUnite() {
            return useUnite;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Setters assign without checks, so an entry can hold any mix of set and unset fields.
         */
        public void setCertificateCode(String certificateCode) {
            this.certificateCode = certificateCode;
        }

        public void setCertificateUrl(String certificateUrl) {
            this.certificateUrl = certificateUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIssueDateLong(long issueDateLong) {
            this.issueDateLong = issueDateLong;
        }

        public void setJobLevel(int jobLevel) {
            this.jobLevel = jobLevel;
        }

        public void setJobMajor(String jobMajor) {
            this.jobMajor = jobMajor;
        }

        public void setJudgeDateLong(long judgeDateLong) {
            this.judgeDateLong = judgeDateLong;
        }

        public void setJudgeUnite(String judgeUnite) {
            this.judgeUnite = judgeUnite;
        }

        public void setMajorJudge(String majorJudge) {
            this.majorJudge = majorJudge;
        }

        public void setProfessionalTitle(String professionalTitle) {
            this.professionalTitle = professionalTitle;
        }

        public void setProfessionalTitleLevel(int professionalTitleLevel) {
            this.professionalTitleLevel = professionalTitleLevel;
        }

        public void setProfessionalTitleMajor(String professionalTitleMajor) {
            this.professionalTitleMajor = professionalTitleMajor;
        }

        public void setProfessionalType(int professionalType) {
            this.professionalType = professionalType;
        }

        public void setUseUnite(String useUnite) {
            this.useUnite = useUnite;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
