/*
 * Receives uploaded attachments, converts each to the task's own attachment type, stores the new
 * list on the activity's task bean, then submits the task through the presenter.
 */
package com.syderen.newtask

import com.selmeria.common.entity.Attachment
import com.selmeria.common.utils.OnFileCallBack

class AttachmentCallBackFirst(private val activity: CreateTaskActivity) : OnFileCallBack {
  override fun callBack(attachmentList: ArrayList<Attachment>) {
    val list = ArrayList<com.syderen.newtask.bean.Attachment>()
    if (attachmentList != null && attachmentList.isNotEmpty()) {
      for (bean in attachmentList) {
        list.add(com.syderen.newtask.bean.Attachment(bean.fileName, bean.fileUrl))
      }
    }
    // An empty result still replaces any earlier list with an empty one.
    activity.createTaskBean.attachmentList = list
    // Passing true is the one difference from AttachmentCallBackSecond.
    activity.presenter.postTaskAdd(activity.draftId, true, activity.createTaskBean)
  }
}
