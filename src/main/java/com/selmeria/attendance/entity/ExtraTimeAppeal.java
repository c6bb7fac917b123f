/*
 * Pairs an appeal's current and earlier AppealInfo with its list of attachments.
 */
package com.selmeria.attendance.entity;

import com.selmeria.common.entity.Attachment;

import java.util.List;

public class ExtraTimeAppeal {
  public AppealInfo appealInfo;

  public AppealInfo oldAppealInfo;

  public List<Attachment> attachmentInfo;
}
