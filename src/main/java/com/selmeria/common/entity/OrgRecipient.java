/*
 * Groups a list of Recipient entries under an organization id and name.
 */
package com.selmeria.common.entity;

import java.util.List;

public class OrgRecipient {
    public String orgId;
    public String orgName;
    public List<Recipient> userList;
}
