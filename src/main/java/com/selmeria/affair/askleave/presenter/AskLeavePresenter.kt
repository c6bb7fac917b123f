/*
 * Handles the network side of the leave-request screen. Each method builds a parameter map, or a
 * JSON string made with Gson, and sends it to one backend endpoint through HttpManager. It then
 * reports back only through the AskLeaveView it was built with. On success it checks
 * RxResult.isSuccess; a false result or a transport error becomes a view message instead. Three
 * results (handleDetail, myPost, leaveRequestList) are stored in fields and the view is only told
 * they changed, so it must read the field inside that notification. All other results are passed
 * straight to the view.
 */
package com.selmeria.affair.askleave.presenter

import com.selmeria.affair.askleave.view.AskLeaveView
import com.selmeria.affair.entity.AffairHandleDTO
import com.selmeria.affair.entity.AffairStartDTO
import com.selmeria.affair.entity.HandleDetail
import com.selmeria.affair.entity.JournalPost
import com.selmeria.affair.entity.LeaveApplyTotalMinutesBackDTO
import com.selmeria.affair.entity.LeaveDateScheduleDTO
import com.selmeria.affair.entity.LeaveRequestEntity
import com.selmeria.affair.entity.TaskEntity
import com.selmeria.affair.entity.model.AnnualAttendDto
import com.selmeria.affair.entity.model.AttendLeaveRuleSetDTO
import com.selmeria.affair.entity.model.LeaveAuthDto
import com.selmeria.affair.entity.model.LeaveDayNewVO
import com.selmeria.bean.UserInfoBean
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager.doGet
import com.selmeria.http.HttpManager.doPostJson
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper.formatDate

import java.util.Calendar

/**
 * Has no state beyond the three cached fields. Every request passes view.context into its
 * RxCallback, so the view must still be attached when a response arrives.
 */
class AskLeavePresenter(private val view: AskLeaveView) {
  /**
   * getJournalMyPostList replaces this list on success; it never appends. Until that callback
   * runs, the list is empty.
   */
  var myPost: MutableList<JournalPost> = mutableListOf()

  /**
   * Stays null until getHandleDetail succeeds. A later call for another stepId overwrites it.
   */
  var handleDetail: HandleDetail? = null

  //获取详情
  fun getHandleDetail(stepId: String) {
    val params = mutableMapOf<String, Any>()
    params["stepId"] = stepId
    doPostJson("ideal-new-journal/api/journal/affair/handleDetail",
      params, object : RxCallback(view.context, false) {
        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            // Set before notifying, because onHandleDetail takes no argument and the view reads
            // this field to get the detail.
            handleDetail = result.getData(HandleDetail::class.java)
            view.onHandleDetail()
          } else {
            view.showMessage(result.message)
          }
        }

        override fun onError(code: Int, error: String?) {
          view.showMessage(error)
        }

      })

  }

  //获取岗位的任务
  fun getNotCompleteTask(postId: String, userId: String) {
    val params = mutableMapOf<String, Any>()
    params["postId"] = postId
    params["userId"] = userId
    doGet("ideal-new-task/api/task/leave/postNotCompleteTask",
      params, object : RxCallback(view.context, false) {
        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            // The tasks go to the view directly and are not cached, so calling again for another
            // post leaves no trace here.
            val list = result.getList(Array<TaskEntity>::class.java)
            view.onTaskUpdate(list)
          } else {
            view.showMessage(result.message)
          }
        }

        override fun onError(code: Int, error: String?) {
          view.showMessage(error)
        }

      })

  }


  fun getJournalMyPostList() {
    val map = mutableMapOf<String, Any>()
    // Sends an empty map, so this side adds no filter on which posts come back.
    doGet("ideal-new-org/api/post/user/mainPost",
      map, object : RxCallback(view.context, false) {
        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            // The field is reassigned, not filled in place, so any list reference the view kept
            // from before goes stale.
            myPost = result.getList(Array<JournalPost>::class.java)
            view.getMyPostUpdate()
          } else {
            view.showMessage(result.message)
          }
        }

        override fun onError(code: Int, error: String?) {
          view.showMessage(error)
        }

      }
    )
  }

  //获取排班日期列表
  fun getLeaveScheduleList(postId: String, startDate: String, endDate: String) {
    val map = mutableMapOf<String, Any>()
    map["postId"] = postId
    map["startDate"] = startDate
    map["endDate"] = endDate
    // startDate and endDate are passed through as given. Nothing here parses or checks their order
    // or format.
    doGet("ideal-new-attend/api/attend/affairLeave/leaveScheduleList", map,
      object : RxCallback(view.context, false) {

        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            val dateList = result.getList(Array<LeaveDateScheduleDTO>::class.java)
            view.onGetLeaveSchedule(dateList)
          } else {
            view.showMessage(result.message)
          }

        }

        override fun onError(code: Int, error: String?) {
          view.showMessage(error)
        }


      })

  }

  //同意
  fun agreeData(data: String, stepId: String, suggestions: String) {
    // agree, goBack and refuse all send the same body: an AffairHandleDTO serialized to a JSON
    // string. They differ only in the endpoint and in whether a success message is shown.
    val json =
      GsonUtil.buildGson().toJson(
        AffairHandleDTO(data, stepId, suggestions)
      )
    doPostJson("ideal-new-journal/api/journal/affair/agree", json, object : RxCallback(
      view.context,
      true
    ) {
      override fun onError(code: Int, error: String?) {
        view.showMessage(error)
      }

      override fun onSuccess(result: RxResult) {
        if (result.isSuccess) {
          // Only agree shows this message before commitSuccess; goBack and refuse go straight to
          // commitSuccess.
          view.showMessage("提交成功")
          view.commitSuccess()
        } else {
          view.showMessage(result.message)
        }
      }

    })

  }

  //退回
  fun goBackAffair(data: String, stepId: String, suggestions: String) {
    val json =
      GsonUtil.buildGson().toJson(
        AffairHandleDTO(data, stepId, suggestions)
      )
    doPostJson("ideal-new-journal/api/journal/affair/goBack", json, object : RxCallback(
      view.context,
      true
    ) {
      override fun onError(code: Int, error: String?) {
        view.showMessage(error)
      }

      override fun onSuccess(result: RxResult) {
        if (result.isSuccess) {
          view.commitSuccess()
        } else {
          view.showMessage(result.message)
        }
      }

    })


  }

//不同意
  fun refuseAffair(data: String, stepId: String, suggestions: String) {
    val json =
      GsonUtil.buildGson().toJson(
        AffairHandleDTO(data, stepId, suggestions)
      )
    doPostJson("ideal-new-journal/api/journal/affair/refuse", json, object : RxCallback(
      view.context,
      true
    ) {
      override fun onError(code: Int, error: String?) {
        view.showMessage(error)
      }

      override fun onSuccess(result: RxResult) {
        if (result.isSuccess) {
          view.commitSuccess()
        } else {
          view.showMessage(result.message)
        }
      }

    })
  }


  fun commitData(affairStartDTO: AffairStartDTO) {
    // Sends the whole AffairStartDTO as JSON. On success the view gets the same commitSuccess
    // signal as the handling actions.
    doPostJson("ideal-new-journal/api/journal/affair/start", GsonUtil.buildGson().toJson(affairStartDTO),
      object : RxCallback(view.context, true) {

        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            view.showMessage("提交成功")
            view.commitSuccess()
          } else {
            view.showMessage(result.message)
          }
        }

        override fun onError(code: Int, error: String?) {
          view.showMessage(error)
        }

      })
  }

  //年假和补休小时
  fun getAnnualAndAttend(selectPost: JournalPost) {
    val params: MutableMap<String, Any?> = mutableMapOf()
    var calendar = Calendar.getInstance()
    // Steps back one calendar month, and Calendar.add also rolls the year. Run in January, it
    // gives December of the previous year as "yyyy-MM".
    calendar.add(Calendar.MONTH, -1)
    var month = formatDate("yyyy-MM", calendar.timeInMillis)
    params["month"] = month
    params["orgId"] = selectPost.orgId
    params["postId"] = selectPost.postId
    params["userId"] = selectPost.userId
    // The map allows null values, so the post's orgId, postId or userId are sent even when empty.
    // The user comes from the selected post, not from the logged-in user.
    doPostJson("ideal-new-attend/api/attend/affairLeave/getAnnualAndAttend", params,
      object : RxCallback(view.context, false) {

        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            val annualAttendDto = result.getData(AnnualAttendDto::class.java)
            view.onGetAnnualAndAttend(annualAttendDto)
          } else {
            view.showMessage(result.message)
          }
        }

        override fun onError(code: Int, error: String?) {
          view.showMessage(error)
        }


      })


  }

  fun templateSave(affairStartDTO: AffairStartDTO) {
    // Takes the same DTO as commitData but posts it to the template-save endpoint. It shows its
    // own message and still calls commitSuccess, so the view treats a save as finished.
    doPostJson("ideal-new-journal/api/journal/affair/templateSave",
      GsonUtil.buildGson().toJson(affairStartDTO), object : RxCallback(view.context, true) {

        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            view.showMessage("暂存成功")
            view.commitSuccess()
          } else {
            view.showMessage(result.message)
          }
        }

        override fun onError(code: Int, error: String?) {
          view.showMessage(error)
        }
      })
  }

  fun closeAffair(stepId: String) {
    val params: MutableMap<String, Any> = mutableMapOf()
    params["stepId"] = stepId
    // Unlike the three handling actions, this sends a plain map with only stepId, not a serialized
    // DTO.
    doPostJson("ideal-new-journal/api/journal/affair/close",
      params,
      object : RxCallback(view.context, false) {
        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            view.showMessage("关闭事务成功")
            view.commitSuccess()
          } else {
            view.showMessage(result.message)
          }
        }

        override fun onError(code: Int, error: String?) {
          view.showMessage(error)
        }

      })

  }

  /**
   * Holds the leave types after filtering and is replaced on every successful getMyLeaveTypeList.
   * onMyLeaveTypeUpdate only fires once the filtered list is in place.
   */
  var leaveRequestList: MutableList<LeaveRequestEntity> = mutableListOf()
  fun getMyLeaveTypeList(postId: String, orgId: String) {
    val params: MutableMap<String, Any> = mutableMapOf()
    params["postId"] = postId
    params["orgId"] = orgId
    // Unlike getLeaveApplyTotalMinutes, the user is not a parameter here. It is read from the
    // UserInfoBean singleton at call time.
    params["userId"] = UserInfoBean.getInstance().userId
    doGet("ideal-new-attend/api/attend/affairLeave/getMyLeaveTypeList", params,
      object : RxCallback(view.context, false) {
        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            // Example: three types are returned. One has a balance set and 0 minutes, one has a
            // balance set and 90 minutes, and one has no balance set and 0 minutes. Only the first
            // is removed.
            leaveRequestList = result.getList(Array<LeaveRequestEntity>::class.java)
            //移除有配置余量，并且余量为0时显示的类型
            leaveRequestList.removeIf { it.ifBalanceSet && it.leaveMinute == 0 }
            view.onMyLeaveTypeUpdate()
          } else {
            view.showMessage(result.message)
          }
        }

        override fun onError(code: Int, error: String?) {
          view.showMessage(error)
        }

      })
  }

  fun getLeaveApplyTotalMinutes(
    departmentId: String,
    orgId: String,
    postId: String,
    userId: String,
    startAttendDateL: Long,
    endAttendDateL: Long,
    leaveTypeId: String,
    leaveScheduleIds: MutableList<String>?,
    leaveId: String?
  ) {
    val params: MutableMap<String, Any> = mutableMapOf()
    params["departmentId"] = departmentId
    params["orgId"] = orgId
    params["postId"] = postId
    params["userId"] = userId
    params["startAttendDateL"] = startAttendDateL
    params["endAttendDateL"] = endAttendDateL
    params["leaveTypeId"] = leaveTypeId
    // leaveId and leaveScheduleIds are left out of the map when null rather than sent as null
    // values. The endpoint sees them only when supplied.
    if (leaveId != null) {
      params["leaveId"] = leaveId
    }
    if (leaveScheduleIds != null) params["leaveScheduleIds"] =
      leaveScheduleIds
    doPostJson("ideal-new-attend/api/attend/affairLeave/getLeaveApplyTotalMinutes", params,
      object : RxCallback(view.context, false) {
        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            val totalDTO = result.getData(LeaveApplyTotalMinutesBackDTO::class.java)
            view.onGetTotalSuccess(totalDTO)
          } else {
            // onGetTotalFail runs before the message on both failure paths, so the view can reset
            // its total display whether the server refused or the request failed.
            view.onGetTotalFail(result.message)
            view.showMessage(result.message)
          }
        }

        override fun onError(code: Int, error: String) {
          view.onGetTotalFail(error)
          view.showMessage(error)
        }

      })

  }


  fun getLeaveHourApplyTotalMinutes(
    departmentId: String,
    orgId: String,
    postId: String,
    userId: String,
    startAttendDateL: String,
    endAttendDateL: String,
    startTime: String,
    endTime: String,
    leaveId: String
  ) {
    val params: MutableMap<String, Any> = mutableMapOf()
    params["departmentId"] = departmentId
    params["orgId"] = orgId
    params["postId"] = postId
    params["userId"] = userId
    // The two date strings go under startDate and endDate, and the leaveId parameter is sent under
    // the key leaveTypeId.
    params["startDate"] = startAttendDateL
    params["endDate"] = endAttendDateL
    params["startTime"] = startTime
    params["endTime"] = endTime
    params["leaveTypeId"] = leaveId
    doPostJson("ideal-new-attend/api/attend/affairLeave/getLeaveHourApplyTotalMinutes", params,
      object : RxCallback(view.context, false) {
        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            val totalDTO = result.getData(LeaveApplyTotalMinutesBackDTO::class.java)
            view.onGetTotalSuccess(totalDTO)
          } else {
            // Unlike the day-based total request, failures here only reach showAlert;
            // onGetTotalFail is not called on this path.
            view.showAlert(result.message)
          }
        }

        override fun onError(code: Int, error: String) {
          view.showAlert(error)
        }


      })
  }

  fun getLeaveAuth() {
    // Posts an empty map. Both a false result and a transport error go to showErrorDialog rather
    // than showMessage.
    doPostJson("ideal-new-journal/api/journal/leave/leaveAuth", mapOf<String, Any>(),
      object : RxCallback(view.context, false) {
        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            val list = result.getList(Array<LeaveAuthDto>::class.java)
            view.onGetLeaveAuth(list)
          } else {
            view.showErrorDialog(result.message)
          }
        }

        override fun onError(code: Int, error: String) {
          view.showErrorDialog(error)
        }

      })

  }

  fun getLeaveRule(leaveTypeId: String) {
    val params: MutableMap<String, Any> = mutableMapOf()
    params["leaveTypeId"] = leaveTypeId
    // leaveTypeId is the only parameter. The single AttendLeaveRuleSetDTO goes to the view without
    // being cached.
    doGet("ideal-new-attend//api/attend/leaveRule/get", params,
      object : RxCallback(view.context, false) {
        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            val leaveRuleSetDTO = result.getData(AttendLeaveRuleSetDTO::class.java)
            view.onGetLeaveRuleSet(leaveRuleSetDTO)
          } else {
            view.showMessage(result.message)
          }
        }

        override fun onError(code: Int, error: String?) {
          view.showMessage(error)
        }

      })
  }

  fun getLeaveDayForDaily(orgId: String, postId: String, startDate: String, endDate: String) {
    val params: MutableMap<String, Any> = mutableMapOf()
    params["orgId"] = orgId
    params["postId"] = postId
    params["startDate"] = startDate
    params["endDate"] = endDate

    // Sends orgId, postId and the date range as a map. The LeaveDayNewVO result goes straight to
    // onGetLeaveDayDaily and is not kept here.
    doPostJson("ideal-new-attend//api/attend/affairLeave/getLeaveDaysForDaily", params,
      object : RxCallback(view.context, false) {
        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            val leaveDayNewVO = result.getData(LeaveDayNewVO::class.java)
            view.onGetLeaveDayDaily(leaveDayNewVO)
          } else {
            view.showMessage(result.message)
          }
        }

        override fun onError(code: Int, error: String?) {
          view.showMessage(error)
        }

      })
  }

}
