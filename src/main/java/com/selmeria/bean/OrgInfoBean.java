/*
 * Keeps the organisation list and the currently selected organisation as JSON strings in user
 * storage through UserHelper, under the keys INFO_ORG_LIST and INFO_ORG_SELECT, and rebuilds beans
 * from them with Gson on each read. saveOrgSelect stores a selection and refreshes the static
 * instance, getInstance re-reads it, and getOrgList and getOrgByIds parse the stored list.
 * setGRZXorgList ties these together: it reads both the list and the selection, inserts or updates
 * the personal entry built by getGRZX, then saves the list first and the selection second.
 * getOrgIds and getBlocOrgIds turn one entry into the id list it stands for.
 */
package com.selmeria.bean;

import android.content.Context;
import android.text.TextUtils;

import com.selmeria.base.BaseApplication;
import com.selmeria.helper.UserHelper;
import com.selmeria.http.GsonUtil;
import com.selmeria.utils.HttpLogUtil;
import com.selmeria.utils.LogX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 保存组织机构列表
 */
public class OrgInfoBean {

    /**
     * Storage keys: the list key holds a JSON array of entries and the select key holds a single
     * JSON object.
     */
    public static final String INFO_ORG_LIST = "INFO_ORG_LIST";
    public static final String INFO_ORG_SELECT = "INFO_ORG_SELECT";

    private boolean admin;
    private boolean bloc;
    private List<String> blocChildOrgs;
    private List<String> childOrgs;
    private int logIntype;
    private String name;
    private String orgId;
    /**
     * Declared Object, so it holds whatever type the JSON value parses into; getGRZX puts a String
     * here.
     */
    private Object shortName;
    private boolean topOrganization;
    private boolean personalFlag;

    /**
     * Public boxed flag that starts at false; it has no accessors and is read and written
     * directly.
     */
    public Boolean isChecked = false;

    public static void saveOrgList(Context context, String info) {
        UserHelper.saveInfo(context, INFO_ORG_LIST, info);
    }

    /**
     * Empty info is ignored entirely: nothing is stored and instance keeps its old value. When
     * infoOld is non-empty, a change event is logged with the new entry's blocChildOrgs as JSON
     * plus infoOld; setGRZXorgList passes null, so no event is logged from there.
     */
    public static void saveOrgSelect(Context context, String info, String infoOld) {
        if (!TextUtils.isEmpty(info)) {
            UserHelper.saveInfo(context, INFO_ORG_SELECT, info);
            instance = GsonUtil.buildGson().fromJson(info, OrgInfoBean.class);
            if (!TextUtils.isEmpty(infoOld)) {
                HttpLogUtil.INSTANCE.saveOrgChangeLogEvent(context, GsonUtil.buildGson().toJson(instance.blocChildOrgs), infoOld);
            }
        }
    }

    /**
     * Shared copy of the selection, but getInstance overwrites it on every call, so it never saves
     * a storage read.
     */
    static volatile OrgInfoBean instance;

    /**
     * Re-reads and parses storage on each call, so each call returns a new object and edits to it
     * are lost unless saved back with saveOrgSelect. It never returns null: empty storage and a
     * null parse both give a default bean.
     */
    public static OrgInfoBean getInstance() {
        String info = (String) UserHelper.getInfo(BaseApplication.getInstance(), INFO_ORG_SELECT, "");
        if (!TextUtils.isEmpty(info)) {
            instance = GsonUtil.buildGson().fromJson(info, OrgInfoBean.class);
        } else {
            instance = new OrgInfoBean();
        }
        if (instance == null) {
            LogX.e("---OrgInfoBean is null");
            instance = new OrgInfoBean();
        }
        return instance;
    }

    /**
     * Returns null, not an empty list, when nothing is stored. The list comes from Arrays.asList,
     * so it is fixed-size and add or remove throws, though its entries can be edited.
     */
    public static List<OrgInfoBean> getOrgList() {
        String info = (String) UserHelper.getInfo(BaseApplication.getInstance(), INFO_ORG_LIST, "");
        if (!TextUtils.isEmpty(info)) {
            return Arrays.asList(GsonUtil.buildGson().fromJson(info, OrgInfoBean[].class));
        }
        return null;
    }

    public static OrgInfoBean getOrgByIds(String orgsIds) {
        List<OrgInfoBean> list = getOrgList();
        if (null != list) {
            for (OrgInfoBean bean : list) {
                List<String> orgIds = bean.getOrgIds();
                // Sorts in place, and for a bloc entry this is the bean's own childOrgs list.
                // Example: childOrgs [b, a] becomes [a, b] and its JSON is compared with orgsIds,
                // so the caller must pass the JSON of the already sorted ids. A personal entry
                // yields an empty list, so the JSON of an empty array matches the first personal
                // entry.
                Collections.sort(orgIds);
                String json = GsonUtil.buildGson().toJson(orgIds);
                if (!TextUtils.isEmpty(json) && json.equals(orgsIds)) {
                    return bean;
                }
            }
        }
        return null;
    }

    //获取个人中心org对象
    public static OrgInfoBean getGRZX() {
        // Builds a new entry on each call with personalFlag true and a null orgId, so getOrgIds
        // gives an empty list for it.
        OrgInfoBean grzxOrg = new OrgInfoBean();
        grzxOrg.setAdmin(false);
        grzxOrg.setBloc(false);
        grzxOrg.setTopOrganization(false);
        grzxOrg.setLogIntype(0);
        grzxOrg.setName("个人中心");
        grzxOrg.setOrgId(null);
        grzxOrg.setPersonalFlag(true);
        grzxOrg.setShortName("个人中心");
        grzxOrg.setBlocChildOrgs(new ArrayList<>());
        grzxOrg.setChildOrgs(new ArrayList<>());
        return grzxOrg;
    }

    //设置个人中心orgList对象
    public static void setGRZXorgList(Context context, List<String> blocChildOrgs) {
        List<OrgInfoBean> list = getOrgList();
        OrgInfoBean orgInfoBean = getInstance();
        // With no stored list, a one-entry list holding the personal entry becomes both the list
        // and the selection.
        if (list == null || list.isEmpty()) {
            //如果orgList为空，将GRZX组织加进orgList中
            List<OrgInfoBean> orgInfoBeans = new ArrayList<>();
            OrgInfoBean grzxOrg = getGRZX();
            grzxOrg.setBlocChildOrgs(blocChildOrgs);
            orgInfoBeans.add(grzxOrg);
            //保存orgList到预设
            saveOrgList(context, GsonUtil.buildGson().toJson(orgInfoBeans));
            //保存orgSelect到预设
            saveOrgSelect(context, GsonUtil.buildGson().toJson(grzxOrg), null);
        } else {
            //遍历orgList，将GRZX的blocChildOrgs替换为最新组织机构列表，orgSelect的orgInfoBean也指向它
            for (OrgInfoBean orgBean : list) {
                // Each personal entry gets the new ids. The selection becomes the last personal
                // entry, or stays as the current selection if there is none, and is saved again
                // either way.
                if (orgBean.personalFlag) {
                    if (orgInfoBean != null) {
                        orgInfoBean = orgBean;
                    }
                    orgBean.setBlocChildOrgs(blocChildOrgs);
                }
            }
            //保存orgList到预设
            saveOrgList(context, GsonUtil.buildGson().toJson(list));
            //保存orgSelect到预设
            saveOrgSelect(context, GsonUtil.buildGson().toJson(orgInfoBean), null);
        }
    }

    /**
     * A personal entry gives a new empty list. A bloc entry with childOrgs gives that same list
     * object, not a copy. Any other entry gives a one-element list of orgId, which holds null when
     * orgId is null.
     */
    public List<String> getOrgIds() {
        if (personalFlag) return new ArrayList<>();
        if (bloc && null != childOrgs) return childOrgs;
        List<String> orgIds = new ArrayList<>();
        orgIds.add(orgId);
        return orgIds;
    }

    /**
     * Follows the same shape as getOrgIds but over blocChildOrgs. A personal entry returns its
     * blocChildOrgs, or an empty list when that is null, rather than always an empty one.
     */
    public List<String> getBlocOrgIds() {
        if (personalFlag) {
            return blocChildOrgs == null ? new ArrayList<>() : blocChildOrgs;
        }
        if (bloc && null != blocChildOrgs) return blocChildOrgs;
        List<String> orgIds = new ArrayList<>();
        orgIds.add(orgId);
        return orgIds;
    }

    /**
     * Null becomes an empty list, so the field is non-null after any call here; Gson parsing sets
     * fields directly and can still leave it null.
     */
    public void setBlocChildOrgs(List<String> blocChildOrgs) {
        if (blocChildOrgs == null) {
            this.blocChildOrgs = new ArrayList<>();
        } else {
            this.blocChildOrgs = blocChildOrgs;
        }
    }

    public List<String> getBlocChildOrgs() {
        return blocChildOrgs;
    }

    public List<String> getChildOrgs() {
        return childOrgs;
    }

    public int getLogIntype() {
        return logIntype;
    }

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public Object getShortName() {
        return shortName;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isBloc() {
        return bloc;
    }

    /**
     * Returns the same value as isPersonalFlag.
     */
    public boolean isGRZX() {
        return personalFlag;
    }

    public boolean isPersonalFlag() {
        return personalFlag;
    }

    public boolean isTopOrganization() {
        return topOrganization;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setBloc(boolean bloc) {
        this.bloc = bloc;
    }

    public void setChildOrgs(List<String> childOrgs) {
        this.childOrgs = childOrgs;
    }

    public void setLogIntype(int logIntype) {
        this.logIntype = logIntype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPersonalFlag(boolean personalFlag) {
        this.personalFlag = personalFlag;
    }

    public void setShortName(Object shortName) {
        this.shortName = shortName;
    }

    public void setTopOrganization(boolean topOrganization) {
        this.topOrganization = topOrganization;
    }

}
