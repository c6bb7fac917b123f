/*
 * Pairs one appeal's details with its list of attachment records, as public fields.
 */
package com.selmeria.attendance.entity;

import java.util.List;

public class AppealAuditing {

    public AppealInfo appealInfo;
    public List<AttachmentInfo> attachmentInfo;
}
