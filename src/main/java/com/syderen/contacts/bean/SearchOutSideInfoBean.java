package com.syderen.contacts.bean;

/**
 * The person found by phone number when adding an outside member (extcontact/lib/getOutsideInfo).
 * type says where the person stands towards the library (1 current member, 2 pending, 3 past
 * member; any other value may be invited); message is the hint the server wants shown.
 */
public class SearchOutSideInfoBean {
    private String extcontactLibCandidateId;
    private String message;
    private String phone;
    private int type;
    private String userId;
    private String userName;

    /** Id of the person's candidate entry in the library, used to move them to history. */
    public String getExtcontactLibCandidateId() {
        return extcontactLibCandidateId;
    }

    public String getMessage() {
        return message;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
