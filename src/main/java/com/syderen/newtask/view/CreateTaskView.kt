package com.syderen.newtask.view

import com.syderen.newtask.bean.ManagerPostBean
import com.syderen.newtask.bean.ParentTaskBean
import com.syderen.newtask.bean.SubPostBean
import com.syderen.newtask.bean.TaskDraftDetail
import com.syderen.newtask.bean.TaskTemplateInfo
import com.selmeria.base.BasePresenterView

/**
 * What the create-task screen is told by its presenter; a list or a bean may arrive null.
 */
interface CreateTaskView : BasePresenterView {
    fun showFinish()
    fun onGetParentTaskList(parentList: List<ParentTaskBean>?)
    fun onGetSubPostList(subPostList: List<SubPostBean>?)
    fun onGetTemplateInfo(templateInfo: TaskTemplateInfo?)
    /**
     * needSelectFirst travels with the manager post list so one call carries both.
     */
    fun onGetManagerPostList(managerPostList: List<ManagerPostBean>?, needSelectFirst: Boolean)
    fun onGetDraftDetail(draftDetail: TaskDraftDetail?)
}
