/*
 * Backs the task-creation screen. It loads parent tasks, managed posts, a post's subordinates, a
 * saved draft or a template, then submits the task or saves it as a draft, and can delete a draft.
 * Each method sends one request and on success either stores the parsed list in a field and passes
 * it to CreateTaskView, or forwards a single object without storing it; otherwise it shows the
 * message. parentTaskList, managerPostList and subPostList are overwritten by each new response.
 * selectSubPostList is not read or written by these methods. Only submitting and deleting close
 * the screen, and every error leaves it open with a message.
 */
package com.syderen.newtask.presenter

import com.syderen.newtask.bean.ManagerPostBean
import com.syderen.newtask.bean.NewTaskCreateDTO
import com.syderen.newtask.bean.ParentTaskBean
import com.syderen.newtask.bean.SubPostBean
import com.syderen.newtask.bean.TaskDraftDetail
import com.syderen.newtask.bean.TaskTemplateInfo
import com.syderen.newtask.view.CreateTaskView
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

import java.util.ArrayList

/**
 * 描述：新建任务Presenter
 */
class CreateTaskPresenter(private val view: CreateTaskView) {

    //获取我的关联任务列表
    var parentTaskList: List<ParentTaskBean>? = null

    //自己管理的岗位列表
    var managerPostList: List<ManagerPostBean> = ArrayList()

    //所选岗位，关联下属列表
    var subPostList: List<SubPostBean> = ArrayList()

    //已选下属列表
    val selectSubPostList: MutableList<SubPostBean> = ArrayList()

    //我的关联任务列表
    fun getMyParentTaskList(issuePostId: String) {
        val dataMap = mutableMapOf<String, Any?>()
        // The issuing post's id is the only query parameter.
        dataMap["issuePostId"] = issuePostId
        HttpManager.doGet(
            "ideal-new-task/api/task/myParentTaskList", dataMap,
            object : RxCallback(view.context, false) {
                override fun onSuccess(rxResult: RxResult?) {
                    if (rxResult!!.isSuccess) {
                        //获取我的关联任务列表
                        parentTaskList =
                            rxResult.getList(Array<ParentTaskBean>::class.java)
                        // The field is assigned before the view is notified, so the view sees the
                        // same list either through the argument or through parentTaskList.
                        view.onGetParentTaskList(parentTaskList)
                    } else {
                        view.showMessage(rxResult.resultMsg)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            })
    }

    //管理岗位列表
    fun getMyManagerPost(subUserId: String?, needSelectFirst: Boolean) {
        val dataMap = mutableMapOf<String, Any?>()
        // When subUserId is null the key is left out, so the request carries no subUserId
        // parameter rather than an empty one.
        if (subUserId != null) {
            dataMap["subUserId"] = subUserId
        }
        HttpManager.doGet("ideal-new-org/api/org/task/getMyManagePostList", dataMap,
            object : RxCallback(view.context, false) {
                override fun onSuccess(rxResult: RxResult?) {
                    if (rxResult!!.isSuccess) {
                        //获取我管理的岗位列表
                        managerPostList = rxResult
                            .getList(Array<ManagerPostBean>::class.java)
                        // needSelectFirst is not used here and is passed to the view unchanged
                        // along with the list.
                        view.onGetManagerPostList(managerPostList, needSelectFirst)
                    } else {
                        view.showMessage(rxResult.resultMsg)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            })
    }

    //获取下属列表
    fun getMySubPostList(subUserId: String?, postId: String) {
        val dataMap = mutableMapOf<String, Any?>()
        if (subUserId != null) {
            dataMap["subUserId"] = subUserId
        }
        // The single post id is wrapped in a list and serialised with Gson into a JSON array
        // string. For an id p1, the postIds parameter carries ["p1"] rather than the bare id.
        val postList = ArrayList<String>()
        postList.add(postId)
        val json = GsonUtil.buildGson().toJson(postList)
        dataMap["postIds"] = json
        HttpManager.doGet("ideal-new-org/api/org/task/getMySubPostList", dataMap,
            object : RxCallback(view.context, false) {
                override fun onSuccess(rxResult: RxResult?) {
                    if (rxResult!!.isSuccess) {
                        //获取下属列表
                        subPostList = rxResult
                            .getList(Array<SubPostBean>::class.java)
                        // This replaces the previous subordinate list as a whole, while
                        // selectSubPostList is left untouched, so earlier selections are not
                        // cleared when a different post is loaded.
                        view.onGetSubPostList(subPostList)
                    } else {
                        view.showMessage(rxResult.resultMsg)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            }
        )
    }

    //获取任务草稿详情
    fun getTaskDraftDetail(draftId: String) {
        val dataMap = mutableMapOf<String, Any?>()
        dataMap["draftId"] = draftId
        HttpManager.doGet("ideal-new-task/api/task/getTaskDraftDetail", dataMap,
            object : RxCallback(view.context, false) {
                override fun onSuccess(rxResult: RxResult?) {
                    if (rxResult!!.isSuccess) {
                        //获取任务草稿详情
                        val taskDraftDetail = rxResult.getData(TaskDraftDetail::class.java)
                        // The draft detail is handed straight to the view and is not kept in the
                        // presenter.
                        view.onGetDraftDetail(taskDraftDetail)
                    } else {
                        view.showMessage(rxResult.resultMsg)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            })
    }

    //获取任务模板详情
    fun getTaskTemplateInfo(templateId: String) {
        val dataMap = mutableMapOf<String, Any?>()
        dataMap["templateId"] = templateId
        HttpManager.doGet("ideal-new-task/api/task/taskTemplateInfo", dataMap,
            object : RxCallback(view.context, false) {
                override fun onSuccess(rxResult: RxResult?) {
                    if (rxResult!!.isSuccess) {
                        //获取任务模板详情
                        val templateInfo = rxResult.getData(TaskTemplateInfo::class.java)
                        // Like the draft detail, the template is forwarded to the view without
                        // being stored.
                        view.onGetTemplateInfo(templateInfo)
                    } else {
                        view.showMessage(rxResult.resultMsg)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            })
    }

    //提交创建任务
    fun postTaskAdd(draftId: String?, ifDraft: Boolean, newTaskCreateDTO: NewTaskCreateDTO) {
        val dataMap = mutableMapOf<String, Any?>()
        // draftId is put only when it is non-null, so for a null id the key is absent from the
        // body.
        if (draftId != null){
            //草稿id
            dataMap["draftId"] = draftId
        }
        //是否保存草稿
        dataMap["ifDraft"] = ifDraft
        //新建任务参数
        newTaskCreateDTO.startTime = System.currentTimeMillis()
        // startTime is overwritten with the current clock, in milliseconds, just before sending,
        // which discards any value already set on the DTO. The DTO is nested under one key,
        // whereas postTaskChange copies selected fields into a flat map.
        dataMap["newTaskCreateDTO"] = newTaskCreateDTO
        // The JSON body carries draftId (when present), ifDraft and the nested DTO.
        HttpManager.doPostJson("ideal-new-task/api/task/addTask", dataMap,
            object : RxCallback(view.context, false) {
                override fun onSuccess(rxResult: RxResult?) {
                    // A draft save and a real submit get the same success handling, because
                    // ifDraft does not affect this branch.
                    if (rxResult!!.isSuccess) {
                        //提交成功
                        view.showMessage("提交成功")
                        view.showFinish()
                    } else {
                        view.showMessage(rxResult.resultMsg)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            })
    }

    //删除草稿
    fun deleteDraft(draftId: String) {
        val dataMap = mutableMapOf<String, String>()
        // The draft id goes under the key id here, while getTaskDraftDetail and postTaskAdd use
        // draftId.
        dataMap["id"] = draftId
        // This is the only call here sent as a form POST, and its map holds only String values.
        HttpManager.doPostForm("ideal-new-task/api/task/deleteDraft", dataMap,
            object : RxCallback(view.context, false) {
                override fun onSuccess(rxResult: RxResult?) {
                    if (rxResult!!.isSuccess) {
                        // A successful delete shows a fixed message and closes the screen, while a
                        // failure only shows the server's message.
                        view.showMessage("删除成功")
                        view.showFinish()
                    } else {
                        view.showMessage(rxResult.resultMsg)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            })
    }
}
