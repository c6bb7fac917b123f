/*
 * Backs a screen that adds a project inspection record. It loads the project list, and the
 * construction contracts for a chosen project number, into fields, then tells the view to refresh.
 * The caller must supply the chosen project through setSelectProjectData, and the post and
 * organization through setPostId, before calling saveProject. saveProject builds its request from
 * that state plus the optional contract and staff list. Every request shows server rejections and
 * transport errors to the view as messages.
 */
package com.selmeria.affair.inspecthousehold.presenter

import com.selmeria.affair.entity.ContractData
import com.selmeria.affair.entity.ProjectData
import com.selmeria.affair.inspecthousehold.view.NewProjectView
import com.selmeria.common.entity.StaffAttachment
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class NewProjectPresenter(private val view: NewProjectView){

    private var projectList: List<ProjectData> = ArrayList() // 工程列表
    private var selectProjectData: ProjectData? = null // 选择的工程信息

    var selectContract: ContractData? = null // 选择的合同信息
    /**
     * Public so the view can read the contracts and set the selection. selectContract is not
     * checked against this list before saving.
     */
    var projectContractList: List<ContractData> = ArrayList() // 与工程关联的施工合同列表

    // 单位和岗位
    private var postId: String = ""
    /**
     * Sent as they stand by saveProject, even if setPostId was never called.
     */
    private var orgId: String = ""

    // 获取工程名称列表
    fun getProjectList(){
        val map = LinkedHashMap<String, Any>()
        HttpManager.doPostJson("ideal-new-user/api/businessContract/project/list", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // The list is assigned before view.getProject runs, so the view can read the
                    // new data through getProjectList_2. A failed request keeps the previous list.
                    projectList = result.getList(Array<ProjectData>::class.java)
                    view.getProject()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    // 获取与工程编号关联的施工合同列表，合同名称
    fun getProjectContractList(projectNumber: String){
        val map = LinkedHashMap<String, Any>()
        map["projectNumber"] = projectNumber
        HttpManager.doGet("ideal-new-user/api/businessContract/getContractListByProjectNumber", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // Same order as the project list: store the contracts first, then notify the
                    // view.
                    projectContractList = result.getList(Array<ContractData>::class.java)
                    view.getContract()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    // 上传新增工程信息
    fun saveProject(list: List<StaffAttachment>) {

        val projectData = selectProjectData

        // Only the project is required. A null contract or an empty staff list just leaves those
        // keys out of the body.
        if (projectData == null){
            view.showMessage("请选择工程名称")
            return
        }

        val map = LinkedHashMap<String, Any>()
        map["projectNumber"] = projectData.projectNumber // 工程编号
        map["projectName"] = projectData.name // 工程名称
        map["projectAddress"] = projectData.address // 工程地址

        // 岗位与单位
        map["orgId"] = orgId
        map["postId"] = postId

        // 施工合同
        selectContract?.let { data ->
            map["projectContractId"] = data.contractId  // 编码
            map["projectContractName"] = data.contractName // 名称
        }

        // 人员配置，有数据时才上传
        if (list.isNotEmpty()) {
            // The staff list is serialized into one JSON string field, not sent as a nested array
            // inside the JSON body.
            val string = GsonUtil.buildGson().toJson(list)
            map["projectStaffing"] = string
        }

        HttpManager.doPostJson("ideal-new-journal/api/journal/projectChecking/addProjectChecking", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    view.addSuccess()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    // 获取工程列表
    fun getProjectList_2(): List<ProjectData>{
        return projectList
    }

    // 设置岗位和单位
    fun setPostId(postId: String, orgId: String){
        this.postId = postId
        this.orgId = orgId
    }

    /**
     * Replaces the cached list without a request. The next successful getProjectList overwrites it
     * again.
     */
    fun setProjectList(projectList: List<ProjectData>){
        this.projectList = projectList
    }

    fun setSelectProjectData(projectData: ProjectData){
        this.selectProjectData = projectData
    }

}
