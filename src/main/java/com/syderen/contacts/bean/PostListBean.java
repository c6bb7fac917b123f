/*
 * Represents a post held by a user, shaped as an item for a multiple-select list by extending
 * BaseMultipleItemBean. It supplies that base type's label and children hooks, and stores the post
 * and user fields with plain accessors.
 */
package com.syderen.contacts.bean;

import com.selmeria.common.view.select.multipleselect.BaseMultipleItemBean;

import java.util.List;

public class PostListBean extends BaseMultipleItemBean {
    /**
     * postId : string
     * postName : string
     * postProperty : 0
     * skUserId : 0
     * userId : string
     * userName : string
     */

    private String postId;
    private String postName;
    private int postProperty;
    /**
     * skUserId is an int here, while OutreachMembersBean stores a field of the same name as a
     * String.
     */
    private int skUserId;
    private String userId;
    private String userName;

    @Override
    public List get_childrenList() {
        // Returns null rather than an empty list, so any code that walks the children must check
        // for null.
        return null;
    }

    @Override
    public String get_label() {
        // Joins the two names with a slash, so userName "A" and postName "B" give "A/B". A null
        // part is rendered as the text "null" by string concatenation, giving "null/B".
        return userName+"/"+postName;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public int getPostProperty() {
        return postProperty;
    }

    public int getSkUserId() {
        return skUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setPostProperty(int postProperty) {
        this.postProperty = postProperty;
    }

    public void setSkUserId(int skUserId) {
        this.skUserId = skUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
