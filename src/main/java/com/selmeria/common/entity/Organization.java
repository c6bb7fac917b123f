/*
 * Models an organization the user belongs to, with member details and a list of Authority menu
 * entries, and reads the stored organization list from the org_info preference file as a JSON
 * array. getOrganizations parses that JSON on every call, so each caller gets new objects, and
 * nothing here writes changes back. The static hasAuth finds an organization by id in that list
 * and hands off to the instance hasAuth, which scans menuInfo for a matching moduleId. Parcel
 * reading and writing share one fixed field order.
 */
package com.selmeria.common.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmeria.base.BaseApplication;
import com.selmeria.common.R;
import com.selmeria.helper.PreferHelper;

import java.util.ArrayList;
import java.util.List;

public class Organization implements Parcelable {
    /**
     * 代表组织类型
     */
    public static final int TYPE_GROUP = 0;
    /**
     * 代表公司类型
     */
    public static final int TYPE_COMPANY = 1;
    /**
     * 代表团队类型
     */
    public static final int TYPE_TEAM = 2;
    /**
     * 代表项目类型
     */
    public static final int TYPE_PROJECT = 3;
    /**
     * Compared with the orgId argument of the static hasAuth; User.setOrg copies it into either
     * orgId or groupId depending on orgType.
     */
    public String id;
    public String name;
    public String shortName;
    public int orgType;

    public String post;
    public String number;
    public String departmentId;
    public String departmentName;
    public boolean isMng;
    public List<Authority> menuInfo;

    /**
     * Preference file and key under which the organization list is kept as JSON; clear removes
     * only this key.
     */
    public static final String PREFER_FILE = "org_info";
    public static final String KEY_ORG_INFO = "key_org_info";
    public static final String ORG_ID = "org_id";
    public static final String ORG_NAME = "org_name";
    public static final String DEPT_ID = "dept_id";

    public interface SelectCompanyCallback {
        void companySelected(Organization company);
    }

    public Organization() {
    }

    /**
     * Must read in exactly writeToParcel's order; a new field has to be inserted at the same
     * position in both methods.
     */
    protected Organization(Parcel in) {
        id = in.readString();
        name = in.readString();
        orgType = in.readInt();
        post = in.readString();
        number = in.readString();
        departmentId = in.readString();
        departmentName = in.readString();
        menuInfo = in.createTypedArrayList(Authority.CREATOR);
    }

    /**
     * 查询当前组织是否有指定的权限ID
     *
     * @param orgId    组织ID
     * @param moduleID 菜单ID
     * @return true 该组织指定的菜单权限
     */
    public static boolean hasAuth(String orgId, String moduleID) {
        // Null or empty ids return false before the stored list is parsed.
        if (TextUtils.isEmpty(orgId) || TextUtils.isEmpty(moduleID)) {
            return false;
        }

        // Only the first organization with a matching id is checked; an id absent from the list
        // yields false.
        for (Organization company : getOrganizations()) {
            if (company.id.equals(orgId)) {
                return company.hasAuth(moduleID);
            }
        }
        return false;
    }

    /**
     * 工作台模块Tab的 Organization
     */
    public static Organization emptyOrg(final Context context) {
        Organization o = new Organization();
        // The id "-1" marks this placeholder, whose name comes from the workbench string resource.
        o.id = "-1";
        o.name = context.getString(R.string.workbench);
        return o;
    }

    public static List<Organization> getOrganizations() {
        String orgJson = (String) PreferHelper.getInfo(BaseApplication.getInstance(), PREFER_FILE, KEY_ORG_INFO, "");
        // Gson returns null for an empty string, which is the default when nothing is stored, so
        // the null check below turns that case into an empty list.
        List<Organization> orgs = new Gson().fromJson(orgJson, new TypeToken<List<Organization>>() {
        }.getType());
        return orgs == null ? new ArrayList<Organization>() : orgs;
    }

    public static void clear() {
        PreferHelper.clearKey(BaseApplication.getInstance(), PREFER_FILE, KEY_ORG_INFO);
    }

    /**
     * 判断是否有所属组织或所属公司
     */
    public static boolean hasOrgOrCompany() {
        List<Organization> orgs = getOrganizations();
        return orgs != null && orgs.size() > 0;
    }

    /**
     * 查询当前组织是否有指定的权限ID
     *
     * @param moduleID 菜单ID
     * @return true 该组织指定的菜单权限
     */
    private boolean hasAuth(String moduleID) {
        if (menuInfo == null || menuInfo.isEmpty()) {
            return false;
        }

        // Exact, case-sensitive match on moduleId; a null or empty menuInfo has already returned
        // false.
        for (Authority m : menuInfo) {
            if (m.moduleId.equals(moduleID)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(orgType);
        dest.writeString(post);
        dest.writeString(number);
        dest.writeString(departmentId);
        dest.writeString(departmentName);
        dest.writeTypedList(menuInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Organization> CREATOR = new Creator<Organization>() {
        @Override
        public Organization createFromParcel(Parcel in) {
            return new Organization(in);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };
}
