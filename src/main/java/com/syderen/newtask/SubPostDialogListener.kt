/*
 * Replaces the presenter's selected sub-posts with the items chosen in the dialog, then redraws
 * them on the activity.
 */
package com.syderen.newtask

import com.syderen.newtask.bean.SubPostBean
import com.selmeria.common.widget.MultiSelectDialog

class SubPostDialogListener(private val activity: CreateTaskActivity) : MultiSelectDialog.OnDialogListener {
  override fun onReceiveDialog(list: List<Any>) {
    activity.presenter.selectSubPostList.clear()
    for (obj in list) {
      // Items of any other type are dropped without notice.
      if (obj is SubPostBean) {
        activity.presenter.selectSubPostList.add(obj)
      }
    }
    activity.refreshSelectSubPost(activity.presenter.selectSubPostList)
  }
}
