/*
 * Drives the screen for creating, editing, draft-saving and deleting a public-area house
 * inspection through HTTP calls, reporting results to NewPublicAreaView. An editor starts either
 * from getInspectInfo, which loads a saved record into createPublicModel, or from
 * getNewCreatePublicModel, which builds an empty one; both end by calling view.onModelCreate. The
 * publicData and roomData lists are the working state the screen edits. Each submit path first
 * runs setData, which writes those lists back into the model as JSON and validates them. A failed
 * check, a rejected response or a network error all show a message through the view.
 */
package com.selmeria.affair.inspecthousehold.presenter

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.syderen.contacts.bean.PostsDTO
import com.google.gson.reflect.TypeToken
import com.selmeria.affair.entity.BuildingNum
import com.selmeria.affair.entity.InspectInfo
import com.selmeria.affair.entity.model.CreatePublicModel
import com.selmeria.affair.entity.model.ModifyPublicModel
import com.selmeria.affair.inspecthousehold.model.CreateHouseAreaModel
import com.selmeria.affair.inspecthousehold.model.CreatePublicAreaModel
import com.selmeria.affair.inspecthousehold.view.NewPublicAreaView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class NewPublicAreaPresenter(val view: NewPublicAreaView) {

    /**
     * Filled only when getBuildingNumList succeeds; the view is not notified, so it must read this
     * field after the request has returned.
     */
    var buildNumList: List<BuildingNum> = ArrayList()

    /**
     * Working lists for public-area and household data: replaced when a model is created or
     * loaded, then serialized into the model and validated by setData on every submit.
     */
    var publicData: ArrayList<CreatePublicAreaModel> = ArrayList()
    var roomData: ArrayList<CreateHouseAreaModel> = ArrayList()

    /**
     * Null until getCreatePublicModel or getNewCreatePublicModel runs; postInspectStart sends this
     * object as the request body.
     */
    var createPublicModel: CreatePublicModel? = null

    /**
     * 获取楼栋号列表
     */
    fun getBuildingNumList(projectId: String) {
        val map = mutableMapOf<String, Any>()
        map["projectId"] = projectId
        HttpManager.doGet("ideal-new-journal/api/journal/houseInspect/getBuildingNumList", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // Replaces the whole list, so building numbers from an earlier project do not
                    // remain.
                    buildNumList = result.getList(Array<BuildingNum>::class.java)
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    /**
     * 根据 inspectId 获取巡检详情
     */
    fun getInspectInfo(inspectId: String) {
        val map = mutableMapOf<String, Any>()
        map["inspectId"] = inspectId
        HttpManager.doGet("ideal-new-journal/api/journal/houseInspect/info", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val inspectInfo: InspectInfo = result.getData(InspectInfo::class.java)
                    // Success continues into getCreatePublicModel, which fills the model and the
                    // working lists and then notifies the view.
                    getCreatePublicModel(inspectInfo)
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    fun getCreatePublicModel(inspectInfo: InspectInfo) {
        // Arguments are passed by position and must keep the constructor's order; the JSON strings
        // are copied as they are, and the parsed lists below are what the screen edits.
        createPublicModel = CreatePublicModel(
            inspectInfo.buildingId,
            inspectInfo.buildingNum,
            inspectInfo.launchPostId,
            inspectInfo.orgId,
            inspectInfo.projectId,
            inspectInfo.publicData,
            inspectInfo.publicNum,
            inspectInfo.roomData,
            inspectInfo.roomNums
        )
        // The stored JSON strings are parsed into typed lists, replacing whatever the presenter
        // held before.
        publicData = GsonUtils.fromJson(
            inspectInfo.publicData,
            object : TypeToken<ArrayList<CreatePublicAreaModel>>() {}.type
        )
        roomData = GsonUtils.fromJson(
            inspectInfo.roomData,
            object : TypeToken<ArrayList<CreateHouseAreaModel>>() {}.type
        )
        // Called only after the model and both lists are set, so the view can read all three.
        view.onModelCreate()
    }


    /**
     * 创建新的公区巡检数据
     */
    fun getNewCreatePublicModel(
        projectId: String, postId: String, orgId: String
    ) {
        // A new record starts with exactly one public-area entry of type "gq", with an empty
        // string and empty lists. setData reads publicData[0], so this entry must exist.
        publicData = ArrayList()
        publicData.add(
            CreatePublicAreaModel(
                "",
                arrayListOf(),
                arrayListOf(),
                arrayListOf(),
                "gq"
            )
        )
        // There are no households yet, so room and roomNums both serialize to "[]".
        roomData = ArrayList()
        val public = GsonUtils.toJson(publicData)
        val room = GsonUtils.toJson(roomData)
        val roomNums = GsonUtils.toJson(getRoomDataModel(roomData))
        // Building id, building number and public-area number stay null, so setData rejects a
        // submit until the screen fills buildingNum and publicNum.
        createPublicModel = CreatePublicModel(
            null,
            null,
            postId,
            orgId,
            projectId,
            public,
            null,
            room,
            roomNums
        )
        view.onModelCreate()
    }

    /**
     * Collects the house number of each household in order, e.g. households "101" and "102" give
     * ["101", "102"]. An empty input gives an empty list, which callers serialize into roomNums.
     */
    fun getRoomDataModel(
        roomData: List<CreateHouseAreaModel>
    ): List<String> {
        val roomDataInnerList = ArrayList<String>()
        if (!roomData.isNullOrEmpty()) {
            for (model in roomData) {
                roomDataInnerList.add(model.houseNumber)
            }
        }
        return roomDataInnerList
    }

    fun getCommonPost(postId: String) {
        val map = mutableMapOf<String, Any>()
        map["postId"] = postId
        // On success, the post record is handed straight to the view; nothing is stored in the
        // presenter.
        HttpManager.doGet(
            "ideal-new-org/api/common/get/post",
            map,
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val postModel = result.getData(PostsDTO::class.java)
                        view.onGetPostData(postModel)
                    } else {
                        view.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            })
    }

    /**
     * 提交
     */
    fun postInspectStart(model: CreatePublicModel) {
        // Nothing is sent when validation fails; setData has already shown the reason.
        if (setData(model, publicData, roomData)) {
            // The body is built from createPublicModel, not from the model argument that setData
            // filled with the serialized lists.
            val jsonModel = GsonUtils.toJson(createPublicModel)
            HttpManager.doPostJson(
                "ideal-new-journal/api/journal/houseInspect/start",
                jsonModel,
                object : RxCallback(view.context, false) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            view.showMessage("提交成功")
                            view.finishView()
                        } else {
                            view.showMessage(result.message)
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        view.showMessage(errorMsg)
                    }
                })
        }
    }

    /**
     * 暂存
     */
    fun postInspectTempSave(model: CreatePublicModel, inspectId: String?) {
        if (setData(model, publicData, roomData)) {
            // A null inspectId sends the bare model as a new draft; otherwise the model is wrapped
            // with the id in ModifyPublicModel so an existing record is updated.
            val jsonModel = if (inspectId == null) GsonUtils.toJson(model) else GsonUtils.toJson(
                    ModifyPublicModel(
                        model,
                        inspectId
                    )
                )

            HttpManager.doPostJson(
                "ideal-new-journal/api/journal/houseInspect/templateSave",
                jsonModel,
                object : RxCallback(view.context, false) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            view.showMessage("暂存成功")
                            view.finishView()
                        } else {
                            view.showMessage(result.message)
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        view.showMessage(errorMsg)
                    }
                })
        }
    }

    fun deleteInspect(inspectId: String) {
        val map = mutableMapOf<String, Any>()
        map["inspectId"] = inspectId
        // The id goes out as a JSON body built from the map, not as a query parameter as in the
        // GET calls.
        HttpManager.doPostJson("ideal-new-journal/api/journal/houseInspect/remove", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    view.showMessage("删除成功")
                    view.finishView()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    /**
     * 草稿状态暂存提交
     */
    fun postInspectTempSaveStart(model: CreatePublicModel, inspectId: String) {
        if (setData(model, publicData, roomData)) {
            // Unlike postInspectTempSave, the id is required here, so the model is always wrapped.
            val modifyPublicModel = ModifyPublicModel(model, inspectId)
            val jsonModel = GsonUtils.toJson(modifyPublicModel)
            HttpManager.doPostJson(
                "ideal-new-journal/api/journal/houseInspect/templateStart",
                jsonModel,
                object : RxCallback(view.context, false) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            view.showMessage("暂存提交成功")
                            view.finishView()
                        } else {
                            view.showMessage(result.message)
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        view.showMessage(errorMsg)
                    }
                })
        }
    }

    /**
     * 校验并赋值数据
     * @param model 提交的数据模型
     * @param publicData 集合化的公区数据
     * @param roomData 集合化的户区数据
     * @return 是否可以提交
     */
    private fun setData(
        model: CreatePublicModel,
        publicData: List<CreatePublicAreaModel>,
        roomData: List<CreateHouseAreaModel>
    ): Boolean {
        // The serialized lists and roomNums are written into the model before any check, so the
        // model is changed even when validation later returns false.
        model.publicData = GsonUtils.toJson(publicData)
        model.roomData = GsonUtils.toJson(roomData)
        val roomDataInnerList = getRoomDataModel(roomData)
        model.roomNums = GsonUtils.toJson(roomDataInnerList)
        // Checks run in a fixed order and stop at the first failure, which shows exactly one
        // message: building number, public-area number, public-area rooms, then each household.
        if (TextUtils.isEmpty(model.buildingNum)) {
            view.showMessage("请选择楼栋号")
            return false
        }

        if (model.publicNum.isNullOrBlank()) {
            view.showMessage("请输入公区编号")
            return false
        }
        // Only the first public-area entry is checked. An empty publicData throws
        // IndexOutOfBoundsException here instead of returning false.
        val gqRoom = publicData[0].roomTypeGroup
        if (gqRoom.isNullOrEmpty()) {
            view.showMessage("请选择功能间")
            return false
        }


        // Each function room needs a name. A room with no check groups passes; otherwise each
        // group needs a responsible unit and a non-empty check list, and each check needs a
        // direction and an issue.
        for (room in gqRoom) {
            if (room.name.isNullOrEmpty()) {
                view.showMessage("请选择功能间")
                return false
            } else {
                // Check groups are optional for a public-area room, so skipping here still lets
                // the submit through.
                if (room.checkTypeListGroup.isNullOrEmpty()) {
                    continue
                }
                for (checkTypeGroup in room.checkTypeListGroup) {
                    if (checkTypeGroup.responsibleUnit.isNullOrEmpty()) {
                        view.showMessage("责任单位不能为空")
                        return false
                    } else {
                        if (checkTypeGroup.checkList.isNullOrEmpty()) {
                            view.showMessage("请选择检查项目")
                            return false
                        } else {
                            for (check in checkTypeGroup.checkList) {
                                if (check.directionName.isNullOrEmpty()) {
                                    view.showMessage("请选择方向")
                                    return false
                                } else {
                                    if (check.issueName.isNullOrEmpty()) {
                                        view.showMessage("请选择问题描述")
                                        return false
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // An empty roomData skips this loop, so a record with no households can pass. Each
        // household present needs a house number and at least one room type.
        for (room in roomData) {
            if (room.houseNumber.isNullOrEmpty()) {
                view.showMessage("请输入公区编号")
                return false
            }
            if (room.roomTypeGroup.isNullOrEmpty()) {
                view.showMessage("请选择户区功能间")
                return false
            }
            for (roomTypeData in room.roomTypeGroup!!) {
                // The message is shown but the loop continues, so a household room type without
                // check groups does not make setData return false.
                if (roomTypeData.checkTypeListGroup.isNullOrEmpty()) {
                    view.showMessage("请选择功能区检查项目")
                    continue
                }
                for (checkTypeGroup in roomTypeData.checkTypeListGroup) {
                    if (checkTypeGroup.responsibleUnit.isNullOrEmpty()) {
                        view.showMessage("责任单位不能为空")
                        return false
                    } else {
                        if (checkTypeGroup.checkList.isNullOrEmpty()) {
                            view.showMessage("请选择检查项目")
                            return false
                        } else {
                            for (check in checkTypeGroup.checkList) {
                                if (check.directionName.isNullOrEmpty()) {
                                    view.showMessage("请选择方向")
                                    return false
                                } else {
                                    if (check.issueName.isNullOrEmpty()) {
                                        view.showMessage("请选择问题描述")
                                        return false
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when every check above has passed; the model already holds the serialized
        // lists.
        return true
    }
}
