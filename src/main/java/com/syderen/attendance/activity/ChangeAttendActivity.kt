/*
 * Lets the user request changes to their attendance schedules for one date, by post. After the
 * screen starts, it loads the user's posts and picks the one matching the injected postId, or else
 * the first. For that post it fetches the changeable schedules into the "before" list and the
 * attendance group types into the "after" adapter. Checking or deleting schedules rebuilds
 * afterList, the replacement rows, and shows or hides the remark and commit controls; map picker
 * results are written into afterList at indexes reported earlier over EventBus. Commit validates
 * the input and checks for overlapping rows, then asks the server for unscheduled times, confirms
 * with the user and posts the final application.
 */
package com.syderen.attendance.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syderen.attendance.adapter.ScheduleChangeAfterAdapter
import com.syderen.attendance.adapter.ScheduleChangeBeforeAdapter
import com.syderen.attendance.bean.AttendChangeScheduleDTO
import com.syderen.attendance.bean.AttendGroupSetBean
import com.syderen.attendance.bean.ChangeScheduleDTO
import com.syderen.attendance.bean.EventPositionUpdate
import com.syderen.attendance.bean.MyIdentityBean
import com.syderen.attendance.bean.TimeBean
import com.syderen.attendance.util.ChangeAttendUtil
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.map.MapHelper
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChangeAttendActivity : BaseTitleActivity() {

    /**
     * Filled from the "date" extra by the generated injector; it is written into tvDate once in
     * initView and never shown again, so a later change does not reach the screen.
     */
    @JvmField
    var dateString: String = ""
    private lateinit var tvPost: TextView
    private lateinit var tvDate: TextView
    private lateinit var rvScheduleBefore: RecyclerView
    private lateinit var rvScheduleChanged: RecyclerView
    private lateinit var etRemark: EditText
    private lateinit var btnCommit: Button
    private lateinit var tvAddAttend: TextView
    lateinit var beforeAdapter: ScheduleChangeBeforeAdapter
    lateinit var afterAdapter: ScheduleChangeAfterAdapter

    /**
     * Filled from the "postId" extra; read only in getMyIdentity to preselect the matching post,
     * and blank means the first post is used.
     */
    @JvmField
    var postId: String = ""

    /**
     * Replaced by the identity request result; the post picker opens only when this is non-empty,
     * and the chosen index is read back from it.
     */
    var myIdentityBeanList: List<MyIdentityBean> = mutableListOf()
    /**
     * The post currently shown; its postId is also compared in the schedule request callbacks so
     * that responses for an earlier selection are dropped.
     */
    public var selectMyIdentityBean: MyIdentityBean? = null

    /**
     * Schedules of the selected post; their isChecked and isDelete flags decide what is shown and
     * which ids are submitted.
     */
    private var canChangeScheduleList: MutableList<ChangeScheduleDTO> = mutableListOf()
    /**
     * Replacement rows, seeded from the first changeable schedule; it is the list given to
     * afterAdapter, and rows are found by pos when map results come back.
     */
    private var afterList: MutableList<AttendChangeScheduleDTO> = mutableListOf()
    /**
     * Row index in afterList for the next map result, set from EventPositionUpdate.
     */
    public var pos = 0
    /**
     * Middle point index inside row pos, used only for LOCATION_MIDDLE_POINT results.
     */
    public var pos1 = 0

    override fun getContentViewId(): Int {
        return R.layout.activity_change_attend
    }

    override fun initView() {
        setTitle("变更考勤")
        tvPost = findViewById(R.id.tv_select_post)
        tvDate = findViewById(R.id.tv_date)
        rvScheduleBefore = findViewById(R.id.rv_schedule_change_before)
        rvScheduleChanged = findViewById(R.id.rv_schedule_changed)
        etRemark = findViewById(R.id.et_remark)
        btnCommit = findViewById(R.id.btn_confirm)
        tvAddAttend = findViewById(R.id.tv_add_attend)

        // Clicks inside the fast-click window are ignored; picking entry `it` replaces the
        // selection and reloads both requests through showIdentitySelect.
        tvPost.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (!myIdentityBeanList.isNullOrEmpty()) {
                val popupWindow = GLPopWindow(
                    this@ChangeAttendActivity,
                    myIdentityBeanList
                ) {
                    selectMyIdentityBean = myIdentityBeanList[it]
                    showIdentitySelect()
                }
                popupWindow.showPopupWindow(tvPost)
            }
        }

        btnCommit.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            postCommitData()
        }

        tvAddAttend.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // A new row copies the first changeable schedule, or gets null when that list is
            // empty; the whole adapter is then refreshed.
            afterList.add(
                AttendChangeScheduleDTO(
                    if (canChangeScheduleList.isEmpty()) null else
                        canChangeScheduleList[0]
                )
            )
            afterAdapter.notifyDataSetChanged()
        }

        tvDate.text = dateString

        rvScheduleBefore.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvScheduleChanged.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Each check or delete toggle in the before list reruns onChangedSchedule, which
        // recomputes every visibility from the flags.
        beforeAdapter =
            ScheduleChangeBeforeAdapter(object : ScheduleChangeBeforeAdapter.OnCheckChangedListener {
                override fun onChanged() {
                    onChangedSchedule()
                }
            })
        rvScheduleBefore.adapter = beforeAdapter

        afterAdapter = ScheduleChangeAfterAdapter(this)
        // afterList is handed over here; later code edits afterList and calls notifyDataSetChanged
        // rather than passing a new list.
        afterAdapter.setNewInstance(afterList)
        rvScheduleChanged.adapter = afterAdapter
    }

    /**
     * If any schedule is checked, the change section shows one fresh seeded row and the adapter
     * gets the checked schedules; otherwise the section is hidden and afterList is left empty.
     * Remark and commit show when anything is checked or deleted, e.g. one deleted and none
     * checked hides the section but shows the commit button.
     */
    private fun onChangedSchedule() {
        var isSelected = getSelected()
        var isDeleted = getDeleted()
        // Clearing first means every toggle discards rows typed earlier and starts the replacement
        // list over.
        afterList.clear()
        if (isSelected) {
            findViewById<View>(R.id.ll_change_schedule).visibility = VISIBLE
            afterList.add(
                AttendChangeScheduleDTO(
                    if (canChangeScheduleList.isEmpty()) null else
                        canChangeScheduleList[0]
                )
            )
            afterAdapter.setChangeSelectSchedule(getSelectedList())
            afterAdapter.notifyDataSetChanged()
        } else {
            findViewById<View>(R.id.ll_change_schedule).visibility = GONE
        }

        if (isDeleted || isSelected) {
            findViewById<View>(R.id.ll_remark).visibility = VISIBLE
            btnCommit.visibility = VISIBLE
        } else {
            findViewById<View>(R.id.ll_remark).visibility = GONE
            btnCommit.visibility = GONE
        }
    }

    /**
     * Returns the checked schedules in their list order, or an empty list when none is checked.
     */
    private fun getSelectedList(): MutableList<ChangeScheduleDTO> {
        var list: MutableList<ChangeScheduleDTO> = mutableListOf()
        for (changeScheduleDTO in canChangeScheduleList) {
            if (changeScheduleDTO.isChecked) {
                list.add(changeScheduleDTO)
            }
        }
        return list
    }

    private fun getSelected(): Boolean {
        for (changeScheduleDTO in canChangeScheduleList) {
            if (changeScheduleDTO.isChecked) {
                return true
            }
        }
        return false
    }

    /**
     * True as soon as one schedule is flagged for deletion.
     */
    private fun getDeleted(): Boolean {
        for (changeScheduleDTO in canChangeScheduleList) {
            if (changeScheduleDTO.isDelete) {
                return true
            }
        }
        return false
    }

    override fun initData() {
        getMyIdentity()
    }

    /**
     * On success the post matching postId is chosen first, then index 0; an empty result leaves
     * the selection null and loads nothing further.
     */
    private fun getMyIdentity() {
        val map = HashMap<String, Any>();
        HttpManager.doGet("ideal-new-org/api/org/attend/myIdentity", map, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult?) {
                myIdentityBeanList = result!!.getList(Array<MyIdentityBean>::class.java)
                if (myIdentityBeanList != null && myIdentityBeanList!!.size > 0) {
                    if (!postId.isNullOrBlank()) {
                        selectMyIdentityBean = getMyIdentityByPost(myIdentityBeanList!!, postId)
                    }
                    if (selectMyIdentityBean == null) {
                        selectMyIdentityBean = myIdentityBeanList!![0]
                    }
                    showIdentitySelect()
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Linear scan that returns the first bean whose postId equals the given one, or null.
     */
    public fun getMyIdentityByPost(
        myIdentityBeanList: List<MyIdentityBean>, postId: String
    ): MyIdentityBean? {
        for (bean in myIdentityBeanList) {
            if (postId?.equals(bean.postId)!!) {
                return bean
            }
        }
        return null
    }

    /**
     * Shows the post name, then starts two independent requests whose responses may arrive in
     * either order.
     */
    public fun showIdentitySelect() {
        if (selectMyIdentityBean != null) {
            tvPost.text = selectMyIdentityBean!!.showName
            var postId = selectMyIdentityBean!!.postId
            getScheduleChangeInfo(postId)
            getScheduleAttendSet(selectMyIdentityBean!!);
        }
    }

    /**
     * Sends the post and org ids; on success only the group types reach afterAdapter, and on
     * failure a toast is shown and the types are left as they were.
     */
    private fun getScheduleAttendSet(mySelectIdentityBean: MyIdentityBean) {
        val map = LinkedHashMap<String?, Any?>()
        map["postId"] = mySelectIdentityBean?.postId
        map["orgId"] = mySelectIdentityBean?.orgId
        HttpManager.doGet("ideal-new-attend/api/attendSet/getAttendGroupSet", map, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val attendGroupSetBean = result.getData(AttendGroupSetBean::class.java)
                    afterAdapter.setTypes(attendGroupSetBean.types)
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    private fun getScheduleChangeInfo(postId: String) {
        // Hides the change, remark and commit controls before the request so the previous post's
        // state is not left visible while it runs.
        findViewById<View>(R.id.ll_change_schedule).visibility = GONE
        findViewById<View>(R.id.ll_remark).visibility = GONE
        btnCommit.visibility = GONE
        val map: MutableMap<String?, Any?> = LinkedHashMap()
        map["userId"]=UserInfoBean.getInstance().userId
        map["postId"]=postId
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/change/getScheduleChangeInfo", map, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                // The captured postId is compared with the current selection; e.g. a request for
                // post A whose answer comes after the user picked B is ignored.
                if (postId != selectMyIdentityBean?.postId) {
                    return
                }
                if (result.isSuccess) {
                    canChangeScheduleList = result.getList(Array<ChangeScheduleDTO>::class.java)
                    // Keeps only schedules whose postId equals the requested one; entries with a
                    // null postId are dropped.
                    canChangeScheduleList = canChangeScheduleList.filter {
                        it.postId?.equals(postId)?:false
                    }.toMutableList()
                    if (canChangeScheduleList.isNullOrEmpty()) {
                        showToast("当前岗位暂无可变更考勤时段")
                        findViewById<View>(R.id.ll_data).visibility = GONE
                        findViewById<View>(R.id.ll_empty).visibility = VISIBLE
                    } else {
                        findViewById<View>(R.id.ll_data).visibility = VISIBLE
                        findViewById<View>(R.id.ll_empty).visibility = GONE
                    }
                    // The list is passed even when empty, so rows from the previous post are
                    // cleared too.
                    beforeAdapter.setNewInstance(canChangeScheduleList)
                } else {
                    showToast(result.message)
                    findViewById<View>(R.id.ll_data).visibility = GONE
                    findViewById<View>(R.id.ll_empty).visibility = VISIBLE
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                if (postId != selectMyIdentityBean?.postId) {
                    return
                }
                showToast(errorMsg)
                findViewById<View>(R.id.ll_data).visibility = GONE
                findViewById<View>(R.id.ll_empty).visibility = VISIBLE
            }
        })
    }

    /**
     * Request codes for the map picker; onActivityResult routes them to the start, end or middle
     * point fields of row pos.
     */
    companion object {
        const val LOCATION_ADDRESS = 1010
        const val LOCATION_START_ADDRESS = 1011
        const val LOCATION_END_ADDRESS = 1012
        const val LOCATION_MIDDLE_POINT = 1013
    }

    /**
     * Returning true registers the screen with EventBus, which onGetPosition needs.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Records which row and which middle point the next picker result belongs to; it must arrive
     * before that result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onGetPosition(eventPositionUpdate: EventPositionUpdate) {
        pos = eventPositionUpdate.pos
        pos1 = eventPositionUpdate.pos1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results, missing data, a missing lat_lng or a blank address leave every row
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data != null) {
            val latlng = data.getParcelableExtra<MapHelper.LatLng>("lat_lng")
            val address = data.getStringExtra("address")
            if (latlng == null || address.isNullOrBlank()) {
                return
            }
            when (requestCode) {
                // Both codes fill the start fields; coordinates are stored as decimal strings.
                LOCATION_ADDRESS, LOCATION_START_ADDRESS -> {
                    afterList[pos]?.startLocationName = address
                    afterList[pos]?.startLocationLatitude = latlng.latitude.toString()
                    afterList[pos]?.startLocationLongitude = latlng.longitude.toString()
                    afterList[pos]?.let {
                        afterAdapter?.notifyDataSetChanged()
                    }
                }

                LOCATION_END_ADDRESS -> {
                    afterList[pos]?.endLocationName = address
                    afterList[pos]?.endLocationLatitude = latlng.latitude.toString()
                    afterList[pos]?.endLocationLongitude = latlng.longitude.toString()
                    afterAdapter?.notifyDataSetChanged()
                }
                // The point is written only when row pos already has a non-empty outside list,
                // into its entry pos1.
                LOCATION_MIDDLE_POINT -> {
                    if (afterList[pos].attendApplyScheduleOutsideDTOList != null &&
                        !afterList[pos].attendApplyScheduleOutsideDTOList.isNullOrEmpty()
                    ) {
                        afterList[pos].attendApplyScheduleOutsideDTOList[pos1].startLocationName =
                            address
                        afterList[pos].attendApplyScheduleOutsideDTOList[pos1].startLocationLongitude =
                            latlng.longitude.toString()
                        afterList[pos].attendApplyScheduleOutsideDTOList[pos1].startLocationLatitude =
                            latlng.latitude.toString()
                        afterAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * The checks run in order: remark, each row's times, address rules per model, then overlaps.
     * The first failure shows a toast and stops before any request.
     */
    private fun postCommitData() {
        val s = etRemark.text.toString()
        if (s.isNullOrBlank()) {
            showToast("申请事由不能为空");
            return
        }
        // Ids of deleted schedules go to cancelScheduleIds, and ids of checked schedules go to
        // changeScheduleIds.
        var cancleSceduleList: MutableList<String?> = mutableListOf()
        var changeScheduleList: MutableList<String?> = mutableListOf()
        var selectSchedule: MutableList<ChangeScheduleDTO?> = mutableListOf()
        for (item in canChangeScheduleList) {
            if (item.isDelete) {
                cancleSceduleList.add(item.scheduleId)
            }
            if (item.isChecked) {
                selectSchedule.add(item)
                changeScheduleList.add(item.scheduleId)
            }
        }
        if (!afterList.isNullOrEmpty()) {
            for (item in afterList) {
                if (item.startTime.isNullOrBlank()) {
                    showToast("开始时间不能为空");
                    return
                }
                if (item.endTime.isNullOrBlank()) {
                    showToast("结束时间不能为空");
                    return
                }
                // Equal times fail too; e.g. 09:00 to 09:00 is rejected, while 09:00 to 09:30
                // passes.
                if (DateHelper.getTimeByFormatString(item.startTime, "HH:mm") >= DateHelper.getTimeByFormatString(
                        item.endTime, "HH:mm"
                    )
                ) {
                    showToast("结束时间需要大于开始时间");
                    return
                }
                // Model 4 needs no address once its times are valid.
                if (item.attendModelId == 4) {
                    continue
                }
                // model 3 needs start, end and every middle point address
                if (item.attendModelId == 3) {
                    if (item.startLocationName.isNullOrBlank()) {
                        showToast("开始地址不能为空");
                        return
                    }
                    if (item.endLocationName.isNullOrBlank()) {
                        showToast("结束地址不能为空");
                        return
                    }
                    if (!item.attendApplyScheduleOutsideDTOList.isNullOrEmpty()) {
                        for (outItem in item.attendApplyScheduleOutsideDTOList) {
                            if (outItem.startLocationName.isNullOrBlank()) {
                                showToast("中间点地址不能为空");
                                return
                            }
                        }
                    }
                    continue
                }
                // Every model other than 3 and 4 needs only the start address.
                if (item.startLocationName.isNullOrBlank()) {
                    showToast("考勤地址不能为空");
                    return
                }
            }
        }
        // Runs only after every row has parsed, non-blank times.
        if (getScheduleConflict(afterList)) {
            showToast("时段冲突，请检查后重新提交");
            return
        }

        changeScheduleNotTime(cancleSceduleList, changeScheduleList, afterList, s)
    }

    /**
     * Compares every ordered pair of rows. Ranges that only touch are allowed: 08:00-10:00 against
     * 10:00-12:00 gives 08:00<12:00 true but 10:00>10:00 false, so there is no conflict, while
     * 08:00-10:00 against 09:00-11:00 conflicts.
     */
    private fun getScheduleConflict(afterList: List<AttendChangeScheduleDTO>): Boolean {
        if (!afterList.isNullOrEmpty()) {
            for (item in afterList) {
                for (item2 in afterList) {
                    // Skips the pair where a row meets itself.
                    if (item != item2) {
                        val item1Start =
                            DateHelper.getTimeByFormatString(item.startTime, "HH:mm")
                        val item1End =
                            DateHelper.getTimeByFormatString(item.endTime, "HH:mm")
                        val item2Start =
                            DateHelper.getTimeByFormatString(item2.startTime, "HH:mm")
                        val item2End =
                            DateHelper.getTimeByFormatString(item2.endTime, "HH:mm")

                        if ((item1Start < item2End && item1End > item2Start)
                            || (item1Start == item2Start && item1End == item2End)
                        ) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns false only when nothing is cancelled, isAllSelect is true and the before times equal
     * the after times from ChangeAttendUtil; any cancellation returns true at once.
     */
    private fun getScheduleChangeHaveRest(
        cancleSceduleList: MutableList<String?>,
        isAllSelect: Boolean,
        selectSchedule: MutableList<ChangeScheduleDTO?>,
        afterList: MutableList<AttendChangeScheduleDTO>
    ): Boolean {
        if (!cancleSceduleList.isNullOrEmpty()) {
            return true
        }
        if (!isAllSelect) {
            return true
        }
        val beforeTimes = ChangeAttendUtil.getBeforeTimeList(selectSchedule.filterNotNull())
        val afterTimes = ChangeAttendUtil.getAfterTimeList(afterList)
        if (beforeTimes.equals(afterTimes)) {
            return false
        }
        return true
    }

    /**
     * Sends the same payload as the final apply to the endpoint that returns unscheduled periods.
     * A non-empty answer adds a warning dialog before the submit confirmation; either way,
     * agreeing calls changeScheduleApply with the unchanged arguments.
     */
    private fun changeScheduleNotTime(
        cancleSceduleList: MutableList<String?>,
        changeScheduleList: MutableList<String?>,
        afterList: MutableList<AttendChangeScheduleDTO>,
        remark: String
    ) {
        val map = mutableMapOf<String?, Any?>()
        map["cancelScheduleIds"] = cancleSceduleList
        map["changeScheduleIds"] = changeScheduleList
        map["changeScheduleDTOS"] = afterList
        map["remark"] = remark
        // The user id comes from the shared UserInfoBean instance, not from the chosen post.
        map["userId"] = UserInfoBean.getInstance().userId

        HttpManager.doPostJson(
            "ideal-new-attend/api/attend/schedule/change/not/attend/time",
            map,
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult?) {
                    if (result!!.isSuccess) {
                        val list: List<TimeBean>? = result.getList(Array<TimeBean>::class.java)
                        if (list != null && !list.isEmpty()) {
                            val stringBuilder = StringBuilder()
                            for (timeBean in list) {
                                stringBuilder.append(timeBean.startTime)
                                    .append("-").append(timeBean.endTime)
                                // Joins periods as start-end with commas, e.g.
                                // 08:00-09:00,13:00-14:00.
                                if (list.last() != timeBean) {
                                    stringBuilder.append(",")
                                }
                            }
                            IOSDialog.Builder(activity).setTitle("温馨提示")
                                .setMessage(stringBuilder.toString() + "未排班时段，确定提交吗？")
                                .setNegativeButton(
                                    "取消"
                                ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                                .setPositiveButton("确定") { dialog: DialogInterface, which: Int ->
                                    dialog.dismiss()
                                    IOSDialog.Builder(activity)
                                        .setTitle("是否提交变更").setPositiveButton("同意") { dialog, which ->
                                            changeScheduleApply(cancleSceduleList, changeScheduleList, afterList, remark)
                                        }.setNegativeButton(
                                            "取消"
                                        ) { dialog: DialogInterface, which: Int ->
                                            dialog.dismiss()
                                        }
                                        .create().show()
                                }
                                .create().show()
                        } else {
                            IOSDialog.Builder(activity).setTitle("是否提交变更")
                                .setPositiveButton("同意") { dialog, which ->
                                    changeScheduleApply(cancleSceduleList, changeScheduleList, afterList, remark)
                                }.setNegativeButton(
                                    "取消"
                                ) { dialog: DialogInterface, which: Int ->
                                    dialog.dismiss()
                                }
                                .create().show()
                        }

                    } else {
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Posts the final application; on success it shows a toast and finishes the screen, while on
     * failure the screen stays open with its input intact.
     */
    fun changeScheduleApply(
        cancleSceduleList: MutableList<String?>,
        changeScheduleList: MutableList<String?>,
        afterList: MutableList<AttendChangeScheduleDTO>,
        reMark: String
    ) {
        val map: MutableMap<String?, Any?> = java.util.LinkedHashMap<String?, Any?>()
        map["cancelScheduleIds"] = cancleSceduleList
        map["changeScheduleIds"] = changeScheduleList
        map["changeScheduleDTOS"] = afterList
        map["remark"] = reMark
        map["userId"] = UserInfoBean.getInstance().userId
        HttpManager.doPostJson(
            "ideal-new-attend/api/attend/schedule/change/apply",
            map,
            object : RxCallback(this, false) {
                override fun onSuccess(rxResult: RxResult) {
                    if (rxResult.isSuccess) {
                        showToast("提交成功")
                        finish()
                    } else {
                        showToast(rxResult.message);
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

}
