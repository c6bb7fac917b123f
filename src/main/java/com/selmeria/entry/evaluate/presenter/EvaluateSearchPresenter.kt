/*
 * Supplies the department picker with one of two lists: the tree of organisations and departments
 * the current user manages, or a flat list of departments and people matching a search key. Both
 * requests store their result in mangeDeptTreeList and then call onTreeDataUpdate, so a search
 * replaces the tree until getMyDeptTree is called again. The view should read the field only after
 * that callback. Server rejections and errors go to the view as messages.
 */
package com.selmeria.entry.evaluate.presenter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.selmeria.entry.entity.Dept
import com.selmeria.entry.entity.DeptUserResult
import com.selmeria.entry.entity.OrgDeptTree
import com.selmeria.entry.evaluate.view.EvaluateSearchView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class EvaluateSearchPresenter(private val view: EvaluateSearchView) {


    /**
     * Holds either the managed tree or the search hits, whichever response arrived last.
     */
    var mangeDeptTreeList: MutableList<BaseNode> = mutableListOf()

    //获取管理部门列表
    fun getMyDeptTree() {
        // The request sends no parameters.
        val paramsMap = mutableMapOf<String, Any>()

        HttpManager.doGet("ideal-new-org/api/dept/myManageOrgDeptTree", paramsMap, object : RxCallback(view.getContext(), false) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    // This local shadows the field, hence the qualified name on the next line.
                    val mangeDeptTreeList = result.getList(Array<OrgDeptTree>::class.java)
                    this@EvaluateSearchPresenter.mangeDeptTreeList = renderStepNode(mangeDeptTreeList)
                    view.onTreeDataUpdate()
                }else{
                    view.showMessage(result.message)
                }
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    /**
     * Organisation entries become collapsed top-level nodes; their departments become children
     * only when deptList is non-null and non-empty, otherwise the entry keeps whatever childNode
     * it already had.
     */
    private fun renderStepNode(mangeDeptTreeList: List<OrgDeptTree>):MutableList<BaseNode>{
        val nodeList = mutableListOf<BaseNode>()
        var i = 0
        while (i < mangeDeptTreeList.size){
            val tree = mangeDeptTreeList[i]
            tree.isExpanded = false
            nodeList.add(tree)
            tree.deptList?.let {
                if(it.isNotEmpty()){
                    tree.childNode = renderDept(it)
                }
            }
            i++
        }
        return nodeList
    }

    /**
     * Copies the departments into a node list in the same order, with no further nesting.
     */
    private fun renderDept(deptList: List<Dept>):MutableList<BaseNode>{
        val nodeList = mutableListOf<BaseNode>()
        var i = 0
        while (i < deptList.size){
            val dept = deptList[i]
            nodeList.add(dept)
            i++
        }
        return nodeList
    }

    //搜索部门与人员
    fun searchDeptAndUser(searchKey:String) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["searchKey"] = searchKey

        HttpManager.doGet("ideal-new-attend/api/attend/gradeNew/historyApp/searchDeptAndUser", paramsMap, object : RxCallback(view.getContext(), false) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    val searchResult = result.getList(Array<DeptUserResult>::class.java)
                    this@EvaluateSearchPresenter.mangeDeptTreeList = renderResult(searchResult)
                    view.onTreeDataUpdate()
                }else{
                    view.showMessage(result.message)
                }
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    /**
     * Search hits stay flat: each result is one top-level node, in server order.
     */
    private fun renderResult(searchResult: List<DeptUserResult>):MutableList<BaseNode>{
        val nodeList = mutableListOf<BaseNode>()
        var i = 0
        while (i < searchResult.size){
            val result = searchResult[i]
            nodeList.add(result)
            i++
        }
        return nodeList
    }
}
