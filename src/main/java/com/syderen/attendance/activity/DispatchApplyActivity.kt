/*
 * Runs the screen for starting a dispatch schedule. The user picks one of their managing posts,
 * some of that post's department members, future dates and a shift, then everything is posted in
 * one request. On create, the screen loads the user's posts, filters them and picks a default.
 * That default triggers loads of the org's attendance-group settings and the department's
 * executors. Chosen members live in mySelectSubIdentityList, which the grid adapter reads
 * directly. The member picker and map-point pickers report back through onActivityResult. submit()
 * checks the inputs, clones the shift from DispatchModeView once per checked date and sends the
 * payload.
 */
package com.syderen.attendance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.syderen.attendance.bean.AttendGroupSetBean
import com.syderen.attendance.bean.ManagePostBean
import com.syderen.attendance.bean.MySubIdentityBean
import com.syderen.attendance.view.schedule.DispatchModeView
import com.syderen.attendance.view.schedule.entity.MapPointInfoBean
import com.syderen.attendance.view.schedule.entity.SchduleComposeBean
import com.selmeria.attendance.R
import com.selmeria.common.base.BaseNActivity
import com.selmeria.common.base.ViewHolder
import com.selmeria.common.utils.CollectionUtils
import com.selmeria.common.utils.LogUtils
import com.selmeria.common.view.LigaturePainter
import com.selmeria.common.view.MyGridView
import com.selmeria.common.view.TitleView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.map.MapHelper
import com.selmeria.utils.LogX
import com.selmeria.widget.GLPopWindow
import com.necer.calendar.BaseCalendar
import com.necer.calendar.Miui10Calendar
import com.necer.enumeration.CalendarState
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.necer.listener.OnCalendarMultipleChangedListener
import com.sk.weichat.helper.AvatarHelper

import org.joda.time.LocalDate

class DispatchApplyActivity : BaseNActivity(), View.OnClickListener,
    OnCalendarMultipleChangedListener {
    private lateinit var mCalendarView: Miui10Calendar
    private lateinit var ivArrow: ImageView
    private lateinit var gridViewUsers: MyGridView
    private lateinit var userSelectAdapter: UsersAdapter
    lateinit var tvPostName: TextView
    private lateinit var tvUsersNum: TextView
    private lateinit var layoutPeriods: LinearLayout
    lateinit var tvOfficeTime: TextView
    /**
     * Looked up in submit() rather than initView(), so it is only initialised once submit() has
     * run.
     */
    private lateinit var checkboxSelect: CheckBox
    private lateinit var etRemark: EditText
    private lateinit var btnSubmit: Button

    // filled from the "deptId" extra by the ARouter injector
    @JvmField
    var departmentId: String? = null

    /**
     * Filled from the "subUserId" extra. The first executor list that arrives preselects the
     * matching user and then blanks this field, so later post switches do not reselect that user.
     */
    @JvmField
    var subUserId: String? = null
    /**
     * Read directly by UsersAdapter and sent as subUserInfoDTOS. It is cleared on every department
     * load and rebuilt from each picker result.
     */
    var mySelectSubIdentityList =
        ArrayList<MySubIdentityBean>() //选择的身份列表
    /**
     * All executors of the selected post's department, replaced on each load. usersSelect() sets
     * each entry's isChecked flag before handing the list to the picker.
     */
    var mySubIdentityList = ArrayList<MySubIdentityBean>()
    var selectMyIdentityBean: ManagePostBean? = null
    var viewScheduleComposeMode: DispatchModeView? = null
    var myIdentityBeanList: MutableList<ManagePostBean> = ArrayList()
    /**
     * Holds the latest org settings. submit() copies its radius and positionIntervalMinute into
     * every cloned shift. If a later load is skipped or fails, the previous value stays.
     */
    var mAttendGroupSetBean: AttendGroupSetBean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initView() so that departmentId and subUserId already hold the intent extras
        // when the first requests read them.
        ARouter.getInstance().inject(this)
        setPreTitle("")
        setTitle("发起派班")
        titleView.setListener(object : TitleView.TitleListener {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {

            }
        })
        initView()
        hideSoftKeyboard()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_schedule_dispatch
    }

    fun initView() {
        ivArrow = findViewById(R.id.iv_arrow)
        mCalendarView = findViewById(R.id.calendar)
        mCalendarView.setCalendarPainter(LigaturePainter(this))
        // Multiple-check mode lets the user mark several days. Each change arrives at
        // onCalendarChange through the listener set next.
        mCalendarView.setCheckMode(CheckModel.MULTIPLE)
        mCalendarView.setOnCalendarMultipleChangedListener(this)
        // Keeps the arrow icon in step with the calendar, whether the state changes by the arrow
        // click below or by the user dragging the calendar.
        mCalendarView.setOnCalendarStateChangedListener { state ->
            if (state == CalendarState.MONTH) {
                ivArrow.setImageResource(R.drawable.icon_arrow_up)
            } else if (state == CalendarState.WEEK) {
                ivArrow.setImageResource(R.drawable.icon_arrow_down)
            }
        }
        ivArrow.setOnClickListener {
            if (mCalendarView.calendarState == CalendarState.MONTH) {
                mCalendarView.toWeek()
            } else if (mCalendarView.calendarState == CalendarState.WEEK) {
                mCalendarView.toMonth()
            }
        }
        tvOfficeTime = findViewById<TextView>(R.id.tv_office_time)
        tvPostName = findViewById<TextView>(R.id.tv_post_name)
        tvUsersNum = findViewById<TextView>(R.id.tv_users_num)
        gridViewUsers = findViewById<MyGridView>(R.id.grid_view_users)
        layoutPeriods = findViewById<LinearLayout>(R.id.layout_periods)
        etRemark = findViewById<EditText>(R.id.et_remark)
        btnSubmit = findViewById<Button>(R.id.btn_submit)
        tvPostName.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
        // Order matters here. The adapter and DispatchModeView must exist before
        // getMyIdentifyList() starts, because its follow-up callbacks call updateUsers() and
        // dereference viewScheduleComposeMode with !!.
        initUserSelect()
        initAttendMode()
        getMyIdentifyList()
    }

    private fun getMyIdentifyList() {
        val map = HashMap<String, Any?>()
        val subUrl = "ideal-new-org/api/org/attend/getMyAllManagePostListByOrgId"
        HttpManager.doGet(subUrl, map, object : RxCallback(this@DispatchApplyActivity, false) {
            override fun onSuccess(result: RxResult) {
                LogUtils.d(TAG, result.data)
                myIdentityBeanList = result.getList(Array<ManagePostBean>::class.java)
                // Removes entries whose deptProperty is 3, or is 1 with getOrgType() 0. This runs
                // before the default is chosen, so neither the default nor the post popup can
                // offer them.
                myIdentityBeanList.removeIf { bean ->
                    bean.deptProperty == 3 || (bean.deptProperty == 1 && bean.getOrgType() == 0)
                }


                // With no posts left, nothing further loads. The post name stays blank, and
                // usersSelect() and submit() stop at their "请选择身份" checks.
                if (myIdentityBeanList.isNotEmpty()) {
                    // With no department extra the first post is used. Otherwise
                    // getMyDefaultIdentity picks the post whose departmentId matches, falling back
                    // to the first.
                    val identityBean = if (TextUtils.isEmpty(departmentId)) {
                        myIdentityBeanList[0]
                    } else {
                        getMyDefaultIdentity(departmentId!!, myIdentityBeanList)
                    }
                    selectMyIdentityBean = identityBean//这是当前选择的身份
                    tvPostName.text = identityBean.showName
                    // Fires two independent requests whose responses may arrive in either order.
                    // The settings and the member list do not depend on each other.
                    loadCompanySetting(identityBean.orgId)
                    getMySubIdentity(identityBean.departmentId)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                LogUtils.i(TAG, errorMsg)
                showToast(errorMsg)
            }
        })
    }

    private fun initUserSelect() {
        userSelectAdapter = UsersAdapter(this, R.layout.item_dispatch_user)
        // The adapter always appends one trailing "add" cell, and only that cell opens the picker.
        // For example, with 2 members selected the count is 3 and only index 2 reacts.
        gridViewUsers.setOnItemClickListener { parent, view, i, id ->
            if (i == userSelectAdapter.count - 1) {
                usersSelect()
            }
        }
        gridViewUsers.adapter = userSelectAdapter
    }

    fun getMySubIdentity(departmentId: String) {
        val map = HashMap<String, Any>()
        map["departmentId"] = departmentId
        val subUrl = "ideal-new-org/api/common/getDepartmentExecuteList"
        HttpManager.doGet(subUrl, map, object : RxCallback(this@DispatchApplyActivity, true) {
            override fun onSuccess(result: RxResult) {
                LogUtils.d(TAG, result.data)
                // Wrapped in a fresh ArrayList so the field can be handed to the picker and have
                // flags set on it.
                mySubIdentityList = ArrayList<MySubIdentityBean>(result.getList(Array<MySubIdentityBean>::class.java))
                // Switching post drops any members chosen under the previous post.
                mySelectSubIdentityList.clear()
                // Preselects at most one executor: the first whose userId equals the injected
                // subUserId.
                if (!TextUtils.isEmpty(subUserId)) {
                    for (mySubIdentityBean in mySubIdentityList) {
                        if (mySubIdentityBean.getUserId() == subUserId) {
                            mySelectSubIdentityList.add(mySubIdentityBean)
                            break
                        }
                    }
                    subUserId = ""
                }
                updateUsers()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                LogUtils.i(TAG, errorMsg)
            }
        })
    }

    fun updateUsers() {
        // Refreshing the adapter makes the grid recompute getCount(), so removed or added members
        // change the number of cells.
        tvUsersNum.text = "已选择" + mySelectSubIdentityList!!.size + "人"
        userSelectAdapter.notifyDataSetChanged()
    }


    override fun onClick(view: View) {
        LogX.e("---onClick---")
        when (view.id) {
            R.id.tv_post_name -> postSelect()
            R.id.btn_submit -> submit()
            else -> {
            }
        }
    }


    //选择身份
    private fun postSelect() {
        // Silently ignores clicks when no posts exist, while showPostSelect() itself shows a "无岗位"
        // toast in that case.
        if (myIdentityBeanList != null && myIdentityBeanList!!.isNotEmpty()) {
            showPostSelect()
        }
    }

    /**
     * 弹出岗位选择
     */
    fun showPostSelect() {
        if (myIdentityBeanList == null || myIdentityBeanList!!.isEmpty()) {
            showToast("无岗位")
            return
        }
        // The popup callback receives an index into myIdentityBeanList. It repeats the same three
        // steps as the initial selection: set the post, load org settings, load executors.
        val iPopWindows: GLPopWindow =
            GLPopWindow(this@DispatchApplyActivity, myIdentityBeanList) { selectPostion ->
                val identityBean = myIdentityBeanList!![selectPostion]
                selectMyIdentityBean = identityBean
                tvPostName.text = identityBean.showName
                //身份切换是后需要动态的去加载考勤组设置
                loadCompanySetting(identityBean.orgId)
                getMySubIdentity(identityBean.departmentId)
            }
        iPopWindows.showPopupWindow(tvPostName)
    }

    /**
     * 给定一个默认的岗位
     * @return
     */
    fun getMyDefaultIdentity(
        departmentId: String,
        myIdentityBeanList: List<ManagePostBean>
    ): ManagePostBean {
        var identityBean: ManagePostBean? = null
        // Scans the whole list, so when several posts share the department the last match wins.
        // The fallback to index 0 requires a non-empty list, which the caller checks first.
        for (it in myIdentityBeanList) {
            if (it.departmentId == departmentId) {
                identityBean = it
            }
        }
        if (identityBean == null) {
            identityBean = myIdentityBeanList[0]
        }
        return identityBean
    }

    private fun usersSelect() {
        if (selectMyIdentityBean == null) {
            showToast("请选择身份")
            return
        }
        if (mySubIdentityList == null || mySubIdentityList.size == 0) {
            showToast("当前身份无下属，请切换身份")
            return
        }
        // Marks each executor as checked only when a selected entry matches it on all four of
        // userId, orgId, departmentId and postId. For example, the same user under a different
        // postId stays unchecked.
        mySubIdentityList?.let { mylist ->
            mylist.forEach { mymodel ->
                if (mySelectSubIdentityList == null || mySelectSubIdentityList.size == 0) {
                    mymodel.isChecked = false
                } else {
                    mymodel.isChecked = mySelectSubIdentityList.any { chenkmodel ->
                        chenkmodel.userId == mymodel.userId
                                && chenkmodel.orgId == mymodel.orgId
                                && chenkmodel.departmentId == mymodel.departmentId
                                && chenkmodel.postId == mymodel.postId
                    }
                }
            }
            // The picker returns through onActivityResult with
            // DispatchApplySelectMemberActivity.request_code and the full list under "list_data".
            DispatchApplySelectMemberActivity.gotoActivity(
                this@DispatchApplyActivity,
                mylist
            )
        }
    }


    /**
     * 加载公司设置
     * @param orgId
     */
    fun loadCompanySetting(orgId: String) {
        // An empty orgId leaves mAttendGroupSetBean and the office-time label as they were.
        if (TextUtils.isEmpty(orgId)) {
            LogX.e("loadCompanySetting 参数错误")
            return
        }
        val map = HashMap<String, Any>()
        map["orgId"] = orgId
        val subUrl = "ideal-new-attend/api/attendSet/getAttendGroupSetByOrgId"
        HttpManager.doGet(
            subUrl,
            map,
            object : RxCallback(this@DispatchApplyActivity, false) {
                override fun onSuccess(result: RxResult) {
                    LogUtils.d(TAG, result.data)
                    mAttendGroupSetBean = result.getData(AttendGroupSetBean::class.java)
                    // getData may yield null or a bean without showInfo. Either way the label is
                    // hidden, and the value, including null, is still handed to the mode view.
                    if (mAttendGroupSetBean != null && !TextUtils.isEmpty(
                            mAttendGroupSetBean!!.showInfo
                        )
                    ) {
                        tvOfficeTime.text = mAttendGroupSetBean!!.showInfo
                        tvOfficeTime.visibility = View.VISIBLE
                        // Safe only because initAttendMode() runs before any request is made.
                        viewScheduleComposeMode!!.setmAttendGroupSetBean(mAttendGroupSetBean)
                    } else {
                        tvOfficeTime.visibility = View.GONE
                        viewScheduleComposeMode!!.setmAttendGroupSetBean(
                            mAttendGroupSetBean
                        )
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    LogUtils.i(TAG, errorMsg)
                }
            })
    }

    override fun onCalendarChange(
        baseCalendar: BaseCalendar,
        year: Int, month: Int,
        currPagerCheckedList: MutableList<LocalDate?>,
        totalCheckedList: MutableList<LocalDate>, behavior: DateChangeBehavior
    ) {
        // Only user clicks are checked. The last entry of totalCheckedList is taken as the date
        // just clicked.
        if (behavior == DateChangeBehavior.CLICK) {
            if (CollectionUtils.isEmpty(totalCheckedList)) return
            val localDate = totalCheckedList[totalCheckedList.size - 1] // 获取最后一个点击的日期
            // isBefore(now) lets today through and rejects yesterday and earlier.
            if (localDate.isBefore(LocalDate.now())) { // 判断本地日期是不是在今天之前
                showToast("不能选择当天之前的日期")
                // Drops the rejected day from the checked list passed in, then asks the calendar
                // to redraw.
                totalCheckedList.remove(localDate)
                mCalendarView.notifyCalendar()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers, or results without data, change nothing.
        if (resultCode == RESULT_OK && data != null) {
            // The picker's checked entries replace the whole selection. If "list_data" is missing
            // the selection stays as it was, but the grid is still refreshed.
            if (requestCode == DispatchApplySelectMemberActivity.request_code) {//选择的人
                val mysubidentitybeanList =
                    data.getParcelableArrayListExtra<MySubIdentityBean>("list_data")
                if (mysubidentitybeanList != null) {
                    mySelectSubIdentityList.clear()
                    mysubidentitybeanList.forEach { mymodel ->
                        if (mymodel.isChecked) {
                            mySelectSubIdentityList.add(mymodel)
                        }
                    }
                }
                updateUsers()
            } else {
                viewScheduleComposeMode?.let {
                    val latlng: MapHelper.LatLng? = data.getParcelableExtra("lat_lng")
                    val adress = data.getStringExtra("address")
                    it.setMapPointInfoBean(
                        requestCode,
                        MapPointInfoBean(
                            adress,
                            latlng
                        )
                    )
                }
            }
        }
    }

    //班次布局和数据适配器处理类
    private fun initAttendMode() {
        // Clearing first means a repeated call replaces the mode view instead of stacking a second
        // one.
        layoutPeriods.removeAllViews()
        viewScheduleComposeMode = DispatchModeView(this)
        layoutPeriods.addView(viewScheduleComposeMode?.getRootView())
        layoutPeriods.visibility = View.VISIBLE
    }


    //提交
    private fun submit() {
        checkboxSelect = findViewById<CheckBox>(R.id.checkbox_select)
        // Checks run in order: dates, then post, then members, and the first failure toasts and
        // stops.
        if (CollectionUtils.isEmpty(mCalendarView.getTotalCheckedDateList())) {
            showToast("请选择排班日期")
            return
        }
        if (selectMyIdentityBean == null) {
            showToast("请选择身份")
            return
        }
        if (mySelectSubIdentityList.size == 0) {
            showToast("请选择属员")
            return
        }
        // If the mode view yields no shift, submit stops without a toast.
        val attendGroupBean = viewScheduleComposeMode?.scheduleValue ?: return //组装一个班次
        val schduleBeanList = ArrayList<SchduleComposeBean>()

        val strList = ArrayList<String>()
        // Each checked day becomes a "yyyy-MM-dd" string, used for both the clone and the date
        // entry.
        mCalendarView.totalCheckedDateList.forEach {
            val resultDate = it.toString("yyyy-MM-dd")
            strList.add(resultDate)
        }

        val dateDTOS = ArrayList<Map<String, Any>>()
        // Each date gets its own dateDTO entry. Only the first successful clone, set to the first
        // date in totalCheckedDateList order, goes into attendApplyScheduleS. For example, three
        // checked days give three dateDTOS and one schedule.
        for (resultDate in strList) {
            // 创建一个 Map 对象
            val dateDTO = HashMap<String, Any>()
            try {
                // Cloning keeps the shared shift template untouched while per-day dates and org
                // settings are written onto the copy.
                val clone = attendGroupBean.clone()
                clone.startDate = resultDate
                clone.endDate = resultDate
                dateDTO["endDate"] = resultDate
                dateDTO["startDate"] = resultDate
                val attendDatesBean =
                    SchduleComposeBean.AttendDatesBean().also {
                        it.startDate = resultDate
                        it.endDate = resultDate
                    }
                clone.attendDates = attendDatesBean
                // Org settings override the shift's validRange and positionIntervalMinute when
                // they have loaded.
                mAttendGroupSetBean?.let {                    //替换公司设置
                    clone.validRange = it.radius
                    clone.positionIntervalMinute = it.positionIntervalMinute
                }
                dateDTOS.add(dateDTO)
                if (schduleBeanList.size < 1) {
                    schduleBeanList.add(clone)
                }
            } catch (e: CloneNotSupportedException) {
                e.printStackTrace()
            }

        }
        val map = HashMap<String, Any>()
        // Post fields come from the selected ManagePostBean. Its id and name are sent as postId
        // and postName.
        map["orgId"] = selectMyIdentityBean!!.orgId
        map["orgName"] = selectMyIdentityBean!!.orgName
        map["departmentId"] = selectMyIdentityBean!!.departmentId
        map["departmentName"] = selectMyIdentityBean!!.departmentName
        map["postId"] = selectMyIdentityBean!!.id
        map["postName"] = selectMyIdentityBean!!.name
        map["userId"] = selectMyIdentityBean!!.userId
        map["userName"] = selectMyIdentityBean!!.userName
        // The rest-time flag comes from the checkbox bound at the top of submit().
        map["ifUseRestTime"] = checkboxSelect.isChecked
        map["scheduleType"] = "3"
        map["reMark"] = etRemark.text.toString()
        map["attendApplyScheduleS"] = schduleBeanList
        map["subUserInfoDTOS"] = mySelectSubIdentityList
        map["dateDTOS"] = dateDTOS
        // On success the screen closes. On error it shows the message and keeps all input for
        // another try.
        HttpManager.doPost(
            "ideal-new-attend/api/attend/dispatch/applyUI",
            map,
            object : RxCallback(this@DispatchApplyActivity, false) {
                override fun onSuccess(result: RxResult) {
                    LogUtils.d(TAG, result.data)
                    showToast("成功")
                    finish()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    LogUtils.i(TAG, errorMsg)
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Reads mySelectSubIdentityList live rather than holding a copy. updateUsers() must be called
     * after any change to that list.
     */
    inner class UsersAdapter(var mContext: Context, var layoutId: Int) : BaseAdapter() {
        override fun getCount(): Int {
            // One cell per selected member plus the trailing "add" cell, so an empty selection
            // still shows one cell.
            return mySelectSubIdentityList!!.size + 1
        }

        override fun getItem(i: Int): Any? {
            // A count of 1 means nothing is selected, so the only cell is the "add" cell and it
            // has no item.
            return if (count == 1) {
                null
            } else {
                mySelectSubIdentityList!![i]
            }
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder =
                ViewHolder.get(convertView, position, layoutId, mContext, parent)
            val ivUser =
                holder.getView<ImageView>(R.id.iv_user)
            val tvUser =
                holder.getView<TextView>(R.id.tv_user)
            val ivDelete =
                holder.getView<ImageView>(R.id.iv_delete)
            // The last cell shows only the add icon. The icon skips the disk cache, and the name
            // and delete views stay invisible so the cell keeps its size.
            if (position == count - 1) {    //最后
                tvUser.visibility = View.INVISIBLE
                ivDelete.visibility = View.INVISIBLE
                Glide.with(mActivity)
                    .load(R.drawable.ic_add_user)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivUser)
            } else {
                tvUser.visibility = View.VISIBLE
                ivDelete.visibility = View.VISIBLE
                val myUserBean = mySelectSubIdentityList!![position]
                tvUser.text = myUserBean.getUserName()
                AvatarHelper.getInstance().displayAvatar(
                    myUserBean.portraitUrl,
                    myUserBean.getUserName(),
                    myUserBean.getUserId(),
                    ivUser,
                    true
                )
                // Removes the member at this cell's position, then updateUsers() refreshes the
                // label and the cell count.
                ivDelete.setOnClickListener(View.OnClickListener { view ->
                    mySelectSubIdentityList.removeAt(position)
                    updateUsers()
                })
            }
            return holder.convertView
        }
    }
}
