/*
 * Holds an organisation's detail record as plain fields with getters and setters. It has no
 * Parcelable support and no declared constructor, so it can be built with the implicit public
 * no-argument constructor and filled through the setters. Every String getter returns "" in place
 * of null, and every String setter stores "" for null, so a String field is null only until its
 * setter first runs. The int and boolean fields pass through unchanged and start at 0 and false.
 * No method checks one field against another, and no method reads more than one field.
 */
package com.syderen.contacts.outereach.bean;

public class OrgDetailBean {

    /**
     * The seven address fields split into city, district and province, each held as a name string
     * and a code string. Nothing links a name to its code, so setting one leaves the other as it
     * was.
     */
    private String addressCity;
    private String addressCityCode;
    private String addressDesc;
    private String addressDistrict;
    private String addressDistrictCode;
    private String addressProvince;
    private String addressProvinceCode;
    /**
     * approvalTime, foundDate and the businessTerm start and end are kept as strings, so their
     * format is whatever the setter receives. No parsing or ordering check happens here.
     */
    private String approvalTime;
    private String beforeName;
    private String businessScope;
    private String businessTermEnd;
    /**
     * This boolean is kept apart from the businessTermEnd string. The two are set independently,
     * and nothing here keeps them consistent.
     */
    private boolean businessTermEndType;
    private String businessTermStart;
    private String chairmanName;
    private String chairmanPhoneId;
    private String commercialRegistrationNo;
    private String emailCode;
    private String englishName;
    private String enterpriseCode;
    private String foundDate;
    private String industry;
    /**
     * A whole-number count held as an int, so it starts at 0 and spans only -2,147,483,648 to
     * 2,147,483,647.
     */
    private int insuredPersonNumber;
    private String issuancePlace;
    private String leaderPhone;
    private String leaderUserId;
    private String leaderUserName;
    /**
     * A second, separate set of seven address fields laid out like the address group above. The
     * two groups share no storage, so changing one never updates the other.
     */
    private String managementAddressCity;
    private String managementAddressCityCode;
    private String managementAddressDesc;
    private String managementAddressDistrict;
    private String managementAddressDistrictCode;
    private String managementAddressProvince;
    private String managementAddressProvinceCode;
    private String managementState;
    private String orgCode;
    private String orgId;
    private String orgLogo;
    private String orgName;
    /**
     * Held as an int like registeredCapital, so fractional amounts cannot be stored. Because 0 is
     * both the default and a settable value, an unset amount cannot be told apart from a zero one.
     */
    private int orgPaidCapital;
    private String orgShortName;
    private String orgType;
    private String orignalLicence;
    /**
     * Two independent ints with no check that personnelScaleSmall is at most personnelScaleBig.
     * For example, setPersonnelScaleBig(10) and setPersonnelScaleSmall(50) are both kept as given.
     */
    private int personnelScaleBig;
    private int personnelScaleSmall;
    private String registerUserId;
    private int registeredCapital;
    /**
     * Because the field itself is named setAdmin, its accessors are isSetAdmin and setSetAdmin.
     */
    private boolean setAdmin;
    private String supervisorName;
    private String supervisorPhoneId;
    private String taxpayerIdentificationNumber;
    private String taxpayerQualification;
    private String transcriptLicence;

    /**
     * For example, on a freshly created bean addressCity is null and this returns ""; after
     * setAddressCity("x") it returns "x".
     */
    public String getAddressCity() {
        return addressCity == null ? "" : addressCity;
    }

    public String getAddressCityCode() {
        return addressCityCode == null ? "" : addressCityCode;
    }

    public String getAddressDesc() {
        return addressDesc == null ? "" : addressDesc;
    }

    public String getAddressDistrict() {
        return addressDistrict == null ? "" : addressDistrict;
    }

    public String getAddressDistrictCode() {
        return addressDistrictCode == null ? "" : addressDistrictCode;
    }

    public String getAddressProvince() {
        return addressProvince == null ? "" : addressProvince;
    }

    public String getAddressProvinceCode() {
        return addressProvinceCode == null ? "" : addressProvinceCode;
    }

    /**
     * Returns the stored string unchanged when it is not null, with no date parsing, so "" covers
     * both the unset case and the set-to-null case.
     */
    public String getApprovalTime() {
        return approvalTime == null ? "" : approvalTime;
    }

    public String getBeforeName() {
        return beforeName == null ? "" : beforeName;
    }

    public String getBusinessScope() {
        return businessScope == null ? "" : businessScope;
    }

    public String getBusinessTermEnd() {
        return businessTermEnd == null ? "" : businessTermEnd;
    }

    public String getBusinessTermStart() {
        return businessTermStart == null ? "" : businessTermStart;
    }

    public String getChairmanName() {
        return chairmanName == null ? "" : chairmanName;
    }

    public String getChairmanPhoneId() {
        return chairmanPhoneId == null ? "" : chairmanPhoneId;
    }

    public String getCommercialRegistrationNo() {
        return commercialRegistrationNo == null ? "" : commercialRegistrationNo;
    }

    public String getEmailCode() {
        return emailCode == null ? "" : emailCode;
    }

    public String getEnglishName() {
        return englishName == null ? "" : englishName;
    }

    public String getEnterpriseCode() {
        return enterpriseCode == null ? "" : enterpriseCode;
    }

    public String getFoundDate() {
        return foundDate == null ? "" : foundDate;
    }

    public String getIndustry() {
        return industry == null ? "" : industry;
    }

    /**
     * Returns the raw int, so 0 comes back both when the value was never set and when it was set
     * to 0.
     */
    public int getInsuredPersonNumber() {
        return insuredPersonNumber;
    }

    public String getIssuancePlace() {
        return issuancePlace == null ? "" : issuancePlace;
    }

    public String getLeaderPhone() {
        return leaderPhone == null ? "" : leaderPhone;
    }

    public String getLeaderUserId() {
        return leaderUserId == null ? "" : leaderUserId;
    }

    public String getLeaderUserName() {
        return leaderUserName == null ? "" : leaderUserName;
    }

    public String getManagementAddressCity() {
        return managementAddressCity == null ? "" : managementAddressCity;
    }

    public String getManagementAddressCityCode() {
        return managementAddressCityCode == null ? "" : managementAddressCityCode;
    }

    public String getManagementAddressDesc() {
        return managementAddressDesc == null ? "" : managementAddressDesc;
    }

    public String getManagementAddressDistrict() {
        return managementAddressDistrict == null ? "" : managementAddressDistrict;
    }

    public String getManagementAddressDistrictCode() {
        return managementAddressDistrictCode == null ? "" : managementAddressDistrictCode;
    }

    public String getManagementAddressProvince() {
        return managementAddressProvince == null ? "" : managementAddressProvince;
    }

    public String getManagementAddressProvinceCode() {
        return managementAddressProvinceCode == null ? "" : managementAddressProvinceCode;
    }

    public String getManagementState() {
        return managementState == null ? "" : managementState;
    }

    public String getOrgCode() {
        return orgCode == null ? "" : orgCode;
    }

    /**
     * orgId is a plain string like the others. A missing id reads as "" rather than null, so a
     * null check on the result never fires.
     */
    public String getOrgId() {
        return orgId == null ? "" : orgId;
    }

    public String getOrgLogo() {
        return orgLogo == null ? "" : orgLogo;
    }

    public String getOrgName() {
        return orgName == null ? "" : orgName;
    }

    /**
     * No null mapping is needed for an int, so this returns the field as it is.
     */
    public int getOrgPaidCapital() {
        return orgPaidCapital;
    }

    public String getOrgShortName() {
        return orgShortName == null ? "" : orgShortName;
    }

    public String getOrgType() {
        return orgType == null ? "" : orgType;
    }

    public String getOrignalLicence() {
        return orignalLicence == null ? "" : orignalLicence;
    }

    /**
     * Returns only this bound. Callers comparing it with getPersonnelScaleSmall must handle a pair
     * that was set in either order.
     */
    public int getPersonnelScaleBig() {
        return personnelScaleBig;
    }

    public int getPersonnelScaleSmall() {
        return personnelScaleSmall;
    }

    public String getRegisterUserId() {
        return registerUserId == null ? "" : registerUserId;
    }

    /**
     * Returns the raw int with no unit conversion or scaling in this class.
     */
    public int getRegisteredCapital() {
        return registeredCapital;
    }

    public String getSupervisorName() {
        return supervisorName == null ? "" : supervisorName;
    }

    public String getSupervisorPhoneId() {
        return supervisorPhoneId == null ? "" : supervisorPhoneId;
    }

    public String getTaxpayerIdentificationNumber() {
        return taxpayerIdentificationNumber == null ? "" : taxpayerIdentificationNumber;
    }

    public String getTaxpayerQualification() {
        return taxpayerQualification == null ? "" : taxpayerQualification;
    }

    public String getTranscriptLicence() {
        return transcriptLicence == null ? "" : transcriptLicence;
    }

    /**
     * Returns false until setBusinessTermEndType(true) runs, whatever businessTermEnd holds.
     */
    public boolean isBusinessTermEndType() {
        return businessTermEndType;
    }

    /**
     * Returns false on a new bean. Boolean accessors use the is prefix, so this is isSetAdmin
     * rather than getSetAdmin.
     */
    public boolean isSetAdmin() {
        return setAdmin;
    }

    /**
     * String setters normalise null to "". setAddressCity(null) leaves addressCity as "", never
     * null, and a later getAddressCity() returns that same "".
     */
    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity == null ? "" : addressCity;
    }

    public void setAddressCityCode(String addressCityCode) {
        this.addressCityCode = addressCityCode == null ? "" : addressCityCode;
    }

    public void setAddressDesc(String addressDesc) {
        this.addressDesc = addressDesc == null ? "" : addressDesc;
    }

    public void setAddressDistrict(String addressDistrict) {
        this.addressDistrict = addressDistrict == null ? "" : addressDistrict;
    }

    /**
     * Stores the code alone and leaves addressDistrict at its old value, so the name and code can
     * disagree if only one of them is set.
     */
    public void setAddressDistrictCode(String addressDistrictCode) {
        this.addressDistrictCode = addressDistrictCode == null ? "" : addressDistrictCode;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince == null ? "" : addressProvince;
    }

    public void setAddressProvinceCode(String addressProvinceCode) {
        this.addressProvinceCode = addressProvinceCode == null ? "" : addressProvinceCode;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime == null ? "" : approvalTime;
    }

    public void setBeforeName(String beforeName) {
        this.beforeName = beforeName == null ? "" : beforeName;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope == null ? "" : businessScope;
    }

    /**
     * Stores the text as given, with no format check, and does not touch businessTermEndType.
     */
    public void setBusinessTermEnd(String businessTermEnd) {
        this.businessTermEnd = businessTermEnd == null ? "" : businessTermEnd;
    }

    /**
     * Only this setter changes businessTermEndType; setBusinessTermEnd leaves it alone.
     */
    public void setBusinessTermEndType(boolean businessTermEndType) {
        this.businessTermEndType = businessTermEndType;
    }

    public void setBusinessTermStart(String businessTermStart) {
        this.businessTermStart = businessTermStart == null ? "" : businessTermStart;
    }

    public void setChairmanName(String chairmanName) {
        this.chairmanName = chairmanName == null ? "" : chairmanName;
    }

    public void setChairmanPhoneId(String chairmanPhoneId) {
        this.chairmanPhoneId = chairmanPhoneId == null ? "" : chairmanPhoneId;
    }

    public void setCommercialRegistrationNo(String commercialRegistrationNo) {
        this.commercialRegistrationNo = commercialRegistrationNo == null ? "" : commercialRegistrationNo;
    }

    public void setEmailCode(String emailCode) {
        this.emailCode = emailCode == null ? "" : emailCode;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName == null ? "" : englishName;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode == null ? "" : enterpriseCode;
    }

    public void setFoundDate(String foundDate) {
        this.foundDate = foundDate == null ? "" : foundDate;
    }

    public void setIndustry(String industry) {
        this.industry = industry == null ? "" : industry;
    }

    /**
     * Negative values are stored as given, with no range check.
     */
    public void setInsuredPersonNumber(int insuredPersonNumber) {
        this.insuredPersonNumber = insuredPersonNumber;
    }

    public void setIssuancePlace(String issuancePlace) {
        this.issuancePlace = issuancePlace == null ? "" : issuancePlace;
    }

    public void setLeaderPhone(String leaderPhone) {
        this.leaderPhone = leaderPhone == null ? "" : leaderPhone;
    }

    public void setLeaderUserId(String leaderUserId) {
        this.leaderUserId = leaderUserId == null ? "" : leaderUserId;
    }

    public void setLeaderUserName(String leaderUserName) {
        this.leaderUserName = leaderUserName == null ? "" : leaderUserName;
    }

    /**
     * Writes only the management address group. The address group set by setAddressCity is
     * unaffected.
     */
    public void setManagementAddressCity(String managementAddressCity) {
        this.managementAddressCity = managementAddressCity == null ? "" : managementAddressCity;
    }

    public void setManagementAddressCityCode(String managementAddressCityCode) {
        this.managementAddressCityCode = managementAddressCityCode == null ? "" : managementAddressCityCode;
    }

    public void setManagementAddressDesc(String managementAddressDesc) {
        this.managementAddressDesc = managementAddressDesc == null ? "" : managementAddressDesc;
    }

    public void setManagementAddressDistrict(String managementAddressDistrict) {
        this.managementAddressDistrict = managementAddressDistrict == null ? "" : managementAddressDistrict;
    }

    public void setManagementAddressDistrictCode(String managementAddressDistrictCode) {
        this.managementAddressDistrictCode = managementAddressDistrictCode == null ? "" : managementAddressDistrictCode;
    }

    public void setManagementAddressProvince(String managementAddressProvince) {
        this.managementAddressProvince = managementAddressProvince == null ? "" : managementAddressProvince;
    }

    public void setManagementAddressProvinceCode(String managementAddressProvinceCode) {
        this.managementAddressProvinceCode = managementAddressProvinceCode == null ? "" : managementAddressProvinceCode;
    }

    public void setManagementState(String managementState) {
        this.managementState = managementState == null ? "" : managementState;
    }

    /**
     * Stores orgCode alone. orgId and enterpriseCode are separate fields that this does not touch.
     */
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode == null ? "" : orgCode;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId == null ? "" : orgId;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo == null ? "" : orgLogo;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName == null ? "" : orgName;
    }

    /**
     * Stores any int, including negatives and 0, with no check against registeredCapital.
     */
    public void setOrgPaidCapital(int orgPaidCapital) {
        this.orgPaidCapital = orgPaidCapital;
    }

    public void setOrgShortName(String orgShortName) {
        this.orgShortName = orgShortName == null ? "" : orgShortName;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType == null ? "" : orgType;
    }

    public void setOrignalLicence(String orignalLicence) {
        this.orignalLicence = orignalLicence == null ? "" : orignalLicence;
    }

    /**
     * Accepted without comparing it to personnelScaleSmall, so calling the two setters in either
     * order gives the same final state.
     */
    public void setPersonnelScaleBig(int personnelScaleBig) {
        this.personnelScaleBig = personnelScaleBig;
    }

    public void setPersonnelScaleSmall(int personnelScaleSmall) {
        this.personnelScaleSmall = personnelScaleSmall;
    }

    public void setRegisterUserId(String registerUserId) {
        this.registerUserId = registerUserId == null ? "" : registerUserId;
    }

    public void setRegisteredCapital(int registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    /**
     * Named setSetAdmin because the field is setAdmin. It assigns the flag directly.
     */
    public void setSetAdmin(boolean setAdmin) {
        this.setAdmin = setAdmin;
    }

    public void setSupervisorName(String supervisorName) {
        this.supervisorName = supervisorName == null ? "" : supervisorName;
    }

    public void setSupervisorPhoneId(String supervisorPhoneId) {
        this.supervisorPhoneId = supervisorPhoneId == null ? "" : supervisorPhoneId;
    }

    /**
     * Null becomes "" here too, and other values are stored without trimming or format checks.
     */
    public void setTaxpayerIdentificationNumber(String taxpayerIdentificationNumber) {
        this.taxpayerIdentificationNumber = taxpayerIdentificationNumber == null ? "" : taxpayerIdentificationNumber;
    }

    public void setTaxpayerQualification(String taxpayerQualification) {
        this.taxpayerQualification = taxpayerQualification == null ? "" : taxpayerQualification;
    }

    /**
     * The last of the String setters follows the same rule: a null argument is stored as "".
     */
    public void setTranscriptLicence(String transcriptLicence) {
        this.transcriptLicence = transcriptLicence == null ? "" : transcriptLicence;
    }
}
