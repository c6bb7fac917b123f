/*
 * Holds a user's profile fields and keeps them as one JSON string in user storage under INFO_USER
 * through UserHelper. saveInfo writes a non-empty string and parses it into the static instance.
 * getInstance re-reads and re-parses that string on each call and falls back to a blank bean, so
 * it never returns null. Gson maps JSON keys to the field names, so renaming a field changes what
 * is read and written.
 */
package com.selmeria.bean;

import android.content.Context;
import android.text.TextUtils;

import com.selmeria.base.BaseApplication;
import com.selmeria.helper.UserHelper;
import com.selmeria.http.GsonUtil;
import com.selmeria.utils.LogX;

import java.util.ArrayList;

public class UserInfoBean {

    /**
     * Storage key for the JSON text of the whole bean.
     */
    public static final String INFO_USER = "INFO_USER";

    /**
     * Address values are plain strings. Each area has a pair of fields, such as addressCity and
     * addressCityName, and the two are set independently.
     */
    private String addressCity;
    private String addressCityName;
    private String addressDesc;
    private String addressDistrict;
    private String addressDistrictName;
    private String addressProvince;
    private String addressProvinceName;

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


    /**
     * These accessors sit above the fields they read; those fields are declared further down with
     * the rest of the state.
     */
    public boolean isDelete() {
        return delete;
    }

    public boolean isHasManagePost() {
        return hasManagePost;
    }

    public boolean isNotFirstLogin() {
        return notFirstLogin;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setHasManagePost(boolean hasManagePost) {
        this.hasManagePost = hasManagePost;
    }

    public void setNotFirstLogin(boolean notFirstLogin) {
        this.notFirstLogin = notFirstLogin;
    }

    private String birthday;
    /**
     * Declared as ArrayList, and setBlocChildOrgs stores null as given, so callers must check it
     * for null before use.
     */
    private ArrayList<String> blocChildOrgs;
    private String idCard;


    private String idCardBack;
    private String idCardFace;
    /**
     * Int fields such as idCardValidPeriod, nation and sex stay 0 when the JSON lacks them or the
     * bean is blank.
     */
    private int idCardValidPeriod;
    private String issuancePlace;
    private String layout;
    private boolean delete;
    private boolean hasManagePost;
    private boolean notFirstLogin;
    private int nation;
    private String nickName;
    private ArrayList<String> orgIds;
    private String password;
    private String phoneId;
    private String portraitUrl;
    private int sex;
    private String skAccessToken;
    private String skUserId;
    /**
     * Two fields are declared on one line.
     */
    private String userId; private String userName;

    public String getBirthday() {
        return birthday;
    }

    public ArrayList<String> getBlocChildOrgs() {
        return blocChildOrgs;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public String getIdCardFace() {
        return idCardFace;
    }

    public int getIdCardValidPeriod() {
        return idCardValidPeriod;
    }

    public String getIssuancePlace() {
        return issuancePlace;
    }

    public String getLayout() {
        return layout;
    }

    public int getNation() {
        return nation;
    }

    /**
     * Only the getter is deprecated; setNickName and JSON parsing still fill the field.
     */
    @Deprecated
    public String getNickName() {
        return nickName;
    }

    /**
     * As with nickName, only this getter is deprecated, and setOrgIds stays usable.
     */
    @Deprecated
    public ArrayList<String> getOrgIds() {
        return orgIds;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getSkAccessToken() {
        return skAccessToken;
    }

    public String getSkUserId() {
        return skUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }


    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Stores the given list as is, null included, unlike the null-to-empty setter in OrgInfoBean.
     */
    public void setBlocChildOrgs(ArrayList<String> blocChildOrgs) {
        this.blocChildOrgs = blocChildOrgs;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public void setIdCardFace(String idCardFace) {
        this.idCardFace = idCardFace;
    }

    public void setIdCardValidPeriod(int idCardValidPeriod) {
        this.idCardValidPeriod = idCardValidPeriod;
    }

    public void setIssuancePlace(String issuancePlace) {
        this.issuancePlace = issuancePlace;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setNation(int nation) {
        this.nation = nation;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrgIds(ArrayList<String> orgIds) {
        this.orgIds = orgIds;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSkAccessToken(String skAccessToken) {
        this.skAccessToken = skAccessToken;
    }

    public void setSkUserId(String skUserId) {
        this.skUserId = skUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Empty text is ignored and leaves both storage and instance unchanged. The text is handed to
     * storage before it is parsed.
     */
    public static void saveInfo(Context context, String info) {
        if (!TextUtils.isEmpty(info)) {
            UserHelper.saveInfo(context, INFO_USER, info);
            instance = GsonUtil.buildGson().fromJson(info, UserInfoBean.class);
        }
    }

    /**
     * Shared field set by saveInfo and getInstance; getInstance overwrites it on each call, so it
     * does not save a storage read.
     */
    static volatile UserInfoBean instance;

    /**
     * Each call yields a new object parsed from storage, so edits to it last only until the next
     * call unless saved back as JSON through saveInfo.
     */
    public static UserInfoBean getInstance() {
        String info = (String) UserHelper.getInfo(BaseApplication.getInstance(), INFO_USER, "");
        if (!TextUtils.isEmpty(info)) {
            instance = GsonUtil.buildGson().fromJson(info, UserInfoBean.class);
        } else {
            // With nothing stored, the bean has null object fields, 0 for ints and false for
            // booleans.
            instance = new UserInfoBean();
        }
        // The parse can also yield null; in that case the error is logged and a blank bean is used
        // instead.
        if (instance == null) {
            LogX.e("---UserInfoBean is null");
            instance = new UserInfoBean();
        }

        return instance;
    }
}
