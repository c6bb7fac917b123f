/*
 * Copies confirmed dialog text into both the task-name view and the task bean; a dismissal changes
 * nothing.
 */
package com.syderen.newtask

import com.selmeria.common.view.InputViewDialog

class TaskNameInputListener(private val activity: CreateTaskActivity) : InputViewDialog.OnDismissListener {

  override fun onConfirm(confirmMsg: String) {
    activity.tvTaskName.text = confirmMsg
    activity.createTaskBean.name = confirmMsg
  }

  override fun onDismiss(dismissMsg: String) { }
}
