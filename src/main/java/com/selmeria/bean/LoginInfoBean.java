/*
 * Holds the logged-in account as a JSON-backed singleton. saveInfo stores the raw login JSON,
 * parses it into the cached instance and also stores its user info and organization list through
 * UserInfoBean and OrgInfoBean; getInstance reuses the cache only while hasLogin holds and
 * otherwise rebuilds it from storage. clearLoginInfo removes the stored keys and the cache.
 */
package com.selmeria.bean;

import android.content.Context;
import android.text.TextUtils;

import com.selmeria.base.BaseApplication;
import com.selmeria.helper.UserHelper;
import com.selmeria.http.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginInfoBean {

    public static final String INFO_LOGIN = "INFO_LOGIN";
    /**
     * Shared cache, null until saveInfo or getInstance fills it and again after clearLoginInfo.
     */
    static volatile LoginInfoBean instance;


    public static void saveInfo(Context context, String json) {
        // Null or empty JSON leaves storage and cache unchanged.
        if(TextUtils.isEmpty(json))
            return;
        UserHelper.saveInfo(context,INFO_LOGIN,json);
        // Parsing happens after storing, so a string Gson cannot parse is still saved under
        // INFO_LOGIN before the exception is thrown.
        instance= GsonUtil.buildGson().fromJson(json,LoginInfoBean.class);
        if(instance!=null){
            UserInfoBean.saveInfo(context,GsonUtil.buildGson().toJson(instance.getUserInfo()));
            OrgInfoBean.saveOrgList(context, GsonUtil.buildGson().toJson(instance.getOrgList()));
        }
    }



    public static LoginInfoBean getInstance(){
        // A cached bean that fails hasLogin, including a new empty one, is rebuilt from storage on
        // every call, so a missing selected organization makes each call read and parse again.
        if(instance != null && instance.hasLogin()){
            return instance;
        }
        synchronized (LoginInfoBean.class){
            String json= (String) UserHelper.getInfo(BaseApplication.getInstance(), INFO_LOGIN,"");
            // With nothing stored, a new empty bean is returned, and its hasLogin is false.
            if(!TextUtils.isEmpty(json))
                instance= GsonUtil.buildGson().fromJson(json,LoginInfoBean.class);
            else
                instance=new LoginInfoBean();
        }
        return instance;
    }


    /**
     * 清除用户登录信息
     */
    public static void clearLoginInfo(Context context) {
        // The login key and three other keys given by literal name are removed and the cache is
        // cleared, so the next getInstance finds nothing stored.
        UserHelper.clearKey(context,INFO_LOGIN);
        UserHelper.clearKey(context, "INFO_USER");
        UserHelper.clearKey(context, "INFO_ORG_LIST");
        UserHelper.clearKey(context, "INFO_ORG_SELECT");
        instance=null;
    }


    /**
     * 是否有所属单位
     */
    public boolean hasCompany() {
        // Null and empty lists both count as having no company.
        if (!(orgList != null && orgList.size() > 0))
            return false;
        return true;
    }

    public boolean hasLogin(){
        // Logged in means userInfo is set and all five strings are non-empty; the last check reads
        // the selected organization from OrgInfoBean, so a login without a chosen organization
        // counts as logged out.
        if(TextUtils.isEmpty(accessToken)
                || userInfo == null
                || TextUtils.isEmpty(userInfo.getSkUserId())
                || TextUtils.isEmpty(userInfo.getPassword())
                || TextUtils.isEmpty(userInfo.getSkAccessToken())
                || TextUtils.isEmpty(OrgInfoBean.getInstance().getOrgId())){
            return false;
        }

        return true;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getName() {
        return name;
    }

    public List<String> getOrgIds() {
        return orgIds;
    }

    public ArrayList<OrgInfoBean> getOrgList() {
        return orgList;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public boolean isCompleteDetail() {
        return completeDetail;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setCompleteDetail(boolean completeDetail) {
        this.completeDetail = completeDetail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgIds(List<String> orgIds) {
        this.orgIds = orgIds;
    }

    public void setOrgList(ArrayList<OrgInfoBean> orgList) {
        this.orgList = orgList;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * 用户的基本属性
     */
    private String autograph;
    private String name;
    private String phoneId;
    private String portraitUrl;
    private String userId;
    /**
     * 是否完善信息
     */
    private boolean completeDetail;

    /**
     * Token
     */
    private String accessToken;

    private List<String> orgIds;
    /**
     * Its entries are what saveInfo passes on to OrgInfoBean.saveOrgList and what hasCompany
     * checks.
     */
    private ArrayList<OrgInfoBean> orgList;

    /**
     * 用户信息
     */
    private UserInfoBean userInfo;

}
