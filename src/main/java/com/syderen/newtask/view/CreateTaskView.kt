package com.syderen.newtask.view

import com.syderen.newtask.bean.ManagerPostBean
import com.syderen.newtask.bean.ParentTaskBean
import com.syderen.newtask.bean.SubPostBean
import com.syderen.newtask.bean.TaskDraftDetail
import com.syderen.newtask.bean.TaskTemplateInfo
import com.selmeria.base.BasePresenterView

/**
 * Lists arrive typed as MutableList, so the receiving view gets a collection it is allowed to
 * change.
 */
interface CreateTaskView : BasePresenterView {
    fun showFinish()
    fun onGetParentTaskList(parentList: MutableList<ParentTaskBean>)
    fun onGetSubPostList(subPostList: MutableList<SubPostBean>)
    fun onGetTemplateInfo(templateInfo: TaskTemplateInfo)
    /**
     * needSelectFirst travels with the manager post list so one call carries both.
     */
    fun onGetManagerPostList(managerPostList: MutableList<ManagerPostBean>, needSelectFirst: Boolean)
    fun onGetDraftDetail(draftDetail: TaskDraftDetail)
}
