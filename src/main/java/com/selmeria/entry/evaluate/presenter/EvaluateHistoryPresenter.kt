/*
 * Loads evaluation history: the members of a department over a window around a date, and the score
 * history of either a chosen member or the current user on one day. Each request goes through
 * HttpManager, and its callback stores the parsed data in userList or nodeList before telling the
 * view to refresh, so the view should read those fields only from onDptUserListUpdate or
 * onHistoryUpdate. Both history requests write the same nodeList, so the response that arrives
 * last is what the view sees. Server rejections and transport errors both reach the view as a
 * message.
 */
package com.selmeria.entry.evaluate.presenter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.selmeria.entry.entity.DeptUserBean
import com.selmeria.entry.entity.EvaluateHistory
import com.selmeria.entry.evaluate.view.EvaluateHistoryView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import java.util.Calendar
import java.util.Date

class EvaluateHistoryPresenter(private val view: EvaluateHistoryView) {


    /**
     * Replaced as a whole on each successful member-list response, with its first entry
     * preselected.
     */
    var userList: MutableList<DeptUserBean> = mutableListOf()

    /**
     * Tree nodes for the history list, replaced by whichever history request succeeds last.
     */
    var nodeList: MutableList<BaseNode> = mutableListOf()

    //获取用户列表
    fun getDepartmentUserList(deptId:String,date: Date) {

        // The member query spans one month before to one month after the given date; Calendar.add
        // keeps the day of month when it can and clamps it otherwise, so the 31st becomes the last
        // day of a 30-day month.
        val startCal = Calendar.getInstance()
        startCal.time = date
        startCal.add(Calendar.MONTH, -1)

        val endCal = Calendar.getInstance()
        endCal.time = date
        endCal.add(Calendar.MONTH, 1)

        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["departmentId"] = deptId
        // Only the day is sent, as yyyy-MM-dd; the time of day is dropped.
        paramsMap["startDate"] = DateHelper.formatDate("yyyy-MM-dd", startCal.timeInMillis)
        paramsMap["endDate"] = DateHelper.formatDate("yyyy-MM-dd", endCal.timeInMillis)

        HttpManager.doGet("ideal-new-attend/api/attend/gradeNew/historyApp/departmentUserList", paramsMap, object : RxCallback(view.getContext(), false) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    userList = result.getList(Array<DeptUserBean>::class.java)
                    if(userList.isNotEmpty()){
                        // Gives the view a default selection; an empty list leaves nothing
                        // selected but still triggers the update.
                        userList[0].isSelectStatus = true
                    }
                    view.onDptUserListUpdate()
                }else{
                    view.showMessage(result.message)
                }
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    //获取部门成员评分历史
    fun getDeptUserHistory(deptId:String,userId:String,date: Date) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["userId"] = userId
        paramsMap["departmentId"] = deptId
        // As with the member query, only the day part of the date is sent.
        paramsMap["date"] = DateHelper.formatDate("yyyy-MM-dd", date.time)

        HttpManager.doGet("ideal-new-attend/api/attend/gradeNew/historyApp/departmentUserHistory", paramsMap, object : RxCallback(view.getContext(), false) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    val hisList = result.getList(Array<EvaluateHistory>::class.java)
                    nodeList = renderHisList(hisList)
                    view.onHistoryUpdate()
                }else{
                    view.showMessage(result.message)
                }
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    //获取我的评分历史
    fun getMyHistory(date: Date) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["date"] = DateHelper.formatDate("yyyy-MM-dd", date.time)

        HttpManager.doGet("ideal-new-attend/api/attend/gradeNew/historyApp/myHistory", paramsMap, object : RxCallback(view.getContext(), false) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    val hisList = result.getList(Array<EvaluateHistory>::class.java)
                    nodeList = renderHisList(hisList)
                    view.onHistoryUpdate()
                }else{
                    view.showMessage(result.message)
                }
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    //配置父子节点
    private fun renderHisList(hisList: List<EvaluateHistory>): MutableList<BaseNode>{
        // Builds a two-level tree: each history is a top-level node and its schedule entries
        // become its children. For example, two histories where the first has three schedules give
        // two top-level nodes, the first with three children; a history with an empty scheduleList
        // keeps whatever childNode it already had. Every history is marked expanded so its
        // children show at once.
        val nodeList = mutableListOf<BaseNode>()
        var i = 0
        while (i < hisList.size){
            val his = hisList[i]
            if(his.scheduleList.isNotEmpty()){
                val childNode = mutableListOf<BaseNode>()
                for (j in his.scheduleList){
                    childNode.add(j)
                }
                his.childNode = childNode
            }
            his.isExpanded = true
            nodeList.add(his)
            i++
        }
        return nodeList
    }

}
