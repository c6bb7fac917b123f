/*
 * Callbacks for a presenter to deliver results, including a task detail that may be null.
 */
package com.syderen.newtask.view

import com.syderen.newtask.bean.TaskDetailDTO
import com.selmeria.base.BasePresenterView

interface ChangeTaskView : BasePresenterView {
    fun showFinish()
    fun onGetTaskDetail(taskDetailDTO: TaskDetailDTO?)
    fun onGetChangeTaskList()
}
