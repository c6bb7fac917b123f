/*
 * Loads a task's detail, fetches the tasks a change can be raised for, and submits a change,
 * reporting each outcome to ChangeTaskView. Each method builds a parameter map, sends one request
 * and, in its callback, either passes the parsed data to the view or shows the server's or
 * transport's message. changeTaskList is the only shared state: getChangeTaskList fills it before
 * calling view.onGetChangeTaskList, so the view reads the list from the presenter rather than from
 * the callback. Only a failed detail load or a successful change closes the screen.
 */
package com.syderen.newtask.presenter

import com.syderen.newtask.bean.ChangeTaskListDTO
import com.syderen.newtask.bean.NewTaskCreateDTO
import com.syderen.newtask.bean.TaskDetailDTO
import com.syderen.newtask.view.ChangeTaskView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

import java.util.ArrayList
import java.util.LinkedHashMap

class ChangeTaskPresenter(private val view: ChangeTaskView) {

    //可发起变更任务列表
    var changeTaskList: ArrayList<ChangeTaskListDTO> = ArrayList()

    //获取任务详情
    fun getTaskDetail(taskId: String, type: Int) {
        // Values are typed Any so the integer type can share one GET parameter map with the string
        // task id.
        val dataMap = mutableMapOf<String, Any>()
        dataMap["taskId"] = taskId
        dataMap["type"] = type
        HttpManager.doGet("ideal-new-task/api/task/getTaskDetail", dataMap,
            object : RxCallback(view.context, false) {
                override fun onSuccess(rxResult: RxResult?) {
                    // A null rxResult throws NullPointerException at the !! operator instead of
                    // reaching either branch.
                    if (rxResult!!.isSuccess) {
                        //获取任务详情
                        val detail = rxResult.getData(TaskDetailDTO::class.java)
                        view.onGetTaskDetail(detail)
                    } else {
                        view.showMessage(rxResult.resultMsg)
                        // A failed detail load closes the screen, unlike the other two requests,
                        // which leave it open on failure.
                        view.showFinish()
                    }
                }

                // Transport errors take the same exit as a server rejection: the message is shown
                // and the screen closes.
                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                    view.showFinish()
                }
            })
    }

    //获取可发起变更任务列表
    fun getChangeTaskList(taskId: String) {
        val dataMap = mutableMapOf<String, Any?>()
        dataMap["taskId"] = taskId
        HttpManager.doGet("ideal-new-task/api/task/changeTaskList", dataMap,
            object : RxCallback(view.context, false) {
                override fun onSuccess(rxResult: RxResult?) {
                    if (rxResult!!.isSuccess) {
                        //获取变更列表
                        val list = rxResult.getList(Array<ChangeTaskListDTO>::class.java)
                        // A null or empty response leaves the previous contents in place: an
                        // earlier list of 3 items stays at 3, yet the view is still notified.
                        if (!list.isNullOrEmpty()) {
                            // Clearing before addAll replaces the list instead of appending, so
                            // repeated calls do not duplicate entries.
                            changeTaskList.clear()
                            changeTaskList.addAll(list)
                        }
                        view.onGetChangeTaskList()
                    } else {
                        view.showMessage(rxResult.resultMsg)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            })
    }

    //任务变更
    fun postTaskChange(newTaskCreateDTO: NewTaskCreateDTO, taskId: String) {
        // LinkedHashMap keeps the keys in the order they are put below.
        val jsonMap: MutableMap<String?, Any?> = LinkedHashMap()
        // endTime must be set before this call, or the !! throws NullPointerException before any
        // request is sent.
        jsonMap["endTime"] = newTaskCreateDTO.endTime!!
        jsonMap["ifLoopTask"] = newTaskCreateDTO.ifLoopTask
        val loopSet = newTaskCreateDTO.loopTaskSet
        // A null loopTaskSet is left out of the body entirely instead of being sent as null.
        if (loopSet != null) jsonMap["loopTaskSet"] = loopSet
        jsonMap["taskId"] = taskId
        // taskNodes is put even when it is null.
        jsonMap["taskNodes"] = newTaskCreateDTO.taskNodes
        HttpManager.doPostJson("ideal-new-task/api/task/change", jsonMap,
            object : RxCallback(view.context, false) {
                override fun onSuccess(rxResult: RxResult?) {
                    // Success shows a fixed message and closes the screen, while a rejection only
                    // shows the server's message and leaves the screen open.
                    if (rxResult!!.isSuccess) {
                        //提交变更申请成功
                        view.showMessage("变更成功")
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
