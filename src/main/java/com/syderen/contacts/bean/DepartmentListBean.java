/*
 * Makes a tree node, as a BaseMultipleItemBean subclass, that holds child departments and posts
 * and supplies them through get_childrenList, with the department name as its label. The other
 * fields carry department, post, organisation and user details and flags, set and read only
 * through accessors.
 */
package com.syderen.contacts.bean;

import com.selmeria.common.view.select.multipleselect.BaseMultipleItemBean;

import java.util.ArrayList;
import java.util.List;

public class DepartmentListBean extends BaseMultipleItemBean {
    private String departmentId;
    private String departmentName;
    private String portraitUrl;
    /**
     * Children of the same class, which makes the structure recursive; get_childrenList expands
     * only one level.
     */
    private List<DepartmentListBean> departmentList;
    private String postId;
    private String postName;
    private List<PostListBean> postList;
    private boolean ifCanDelete;
    private boolean ifDisplace;
    private boolean ifHasEdit;
    private String organizationId;
    private String userId;
    private String userName;
    /**
     * 部门类型
     */
    private int deptType;

    /**
     * Builds a new list on each call, with sub-departments first and then posts. For example,
     * departments [A, B] and posts [P] give [A, B, P]. Both lists must be non-null, since
     * ArrayList.addAll throws NullPointerException on a null argument, while an empty list adds
     * nothing. The raw type lets both element types share one list, and changing the result leaves
     * this bean's lists alone.
     */
    @Override
    public List get_childrenList() {
        List list = new ArrayList();
        list.addAll(departmentList);
        list.addAll(postList);
        return list;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public List<DepartmentListBean> getDepartmentList() {
        return departmentList;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getDeptType() {
        return deptType;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getPostId() {
        return postId;
    }

    public List<PostListBean> getPostList() {
        return postList;
    }

    public String getPostName() {
        return postName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isIfCanDelete() {
        return ifCanDelete;
    }

    public boolean isIfDisplace() {
        return ifDisplace;
    }

    public boolean isIfHasEdit() {
        return ifHasEdit;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentList(List<DepartmentListBean> departmentList) {
        this.departmentList = departmentList;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDeptType(int deptType) {
        this.deptType = deptType;
    }

    public void setIfCanDelete(boolean ifCanDelete) {
        this.ifCanDelete = ifCanDelete;
    }

    public void setIfDisplace(boolean ifDisplace) {
        this.ifDisplace = ifDisplace;
    }

    public void setIfHasEdit(boolean ifHasEdit) {
        this.ifHasEdit = ifHasEdit;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostList(List<PostListBean> postList) {
        this.postList = postList;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * A null departmentName gives a null label.
     */
    @Override
    public String get_label() {
        return departmentName;
    }
}
