/*
 * Shows attendance statistics for one chosen member at a time: a horizontal member list, an org
 * label that opens a switcher, a calendar painted with per-day states, a list of one day's records
 * and a monthly summary line. Control runs as a chain of presenter callbacks: the member list
 * arrives, a member is selected, which resets the date and requests that member's orgs, and the
 * org result then triggers three attendance fetches. The shared fields selectUserId, selectOrgId,
 * mLocalDate and currentDate feed every fetch, and calendar changes and org switches reuse them.
 * initButtonView must assign the lateinit views before any presenter callback touches them.
 */
package com.selmeria.entry.statistical.fragment

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syderen.attendance.bean.AttendMonthStatBean
import com.selmeria.base.BaseFragment
import com.selmeria.bean.LoginInfoBean
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.view.LigaturePainter
import com.selmeria.entry.entity.SubUserAttendDetail
import com.selmeria.entry.entity.SubUserOrgData
import com.selmeria.entry.entity.UserAttendData
import com.selmeria.entry.fragment.jointlgs.model.JointMemberBean
import com.selmeria.entry.gwy.R
import com.selmeria.entry.statistical.adapter.AttendListAdapter
import com.selmeria.entry.statistical.adapter.UserListAdapter
import com.selmeria.entry.statistical.presenter.AttendStatisticalPresenter
import com.selmeria.entry.statistical.view.AttendStatisticalView
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ToastUtil
import com.selmeria.widget.GLPopWindow
import com.necer.calendar.Miui10Calendar
import com.necer.enumeration.CalendarState
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

class AttendStatisticalFragment : BaseFragment(), AttendStatisticalView {

    private lateinit var tvSelOrg: TextView
    private lateinit var tvName: TextView
    /**
     * Starts from the "userId" argument and is replaced by whichever member is selected; empty
     * means the first member is picked when the list loads.
     */
    private var selectUserId = ""
    /**
     * Empty until an org list arrives, and reset to empty when the member has no orgs; it is
     * passed unchanged to every fetch.
     */
    private var selectOrgId = ""
    private lateinit var attendStatisticalPresenter: AttendStatisticalPresenter
    private lateinit var userListAdapter: UserListAdapter
    private lateinit var recyclerUserListView: RecyclerView

    override fun getLayoutId(): Int {
        return R.layout.fragment_statistical_attend
    }

    override fun getContext(): Context = mActivity

    override fun initView(anchorView: View) {
        // Read before the member fetch so that notifyDataChanged can restore this member's
        // selection; a missing argument gives an empty string.
        selectUserId = requireArguments().getString("userId", "")
        attendStatisticalPresenter = AttendStatisticalPresenter(this)
        recyclerUserListView = anchorView.findViewById(R.id.recycler_view_user_list)
        recyclerUserListView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        userListAdapter = UserListAdapter()
        // Keeps a single selection: only the clicked index is marked, every row is redrawn, and
        // then that member's data is loaded.
        userListAdapter.setOnItemClickListener { adapter, view, position ->
            for (i in adapter.data.indices) {
                val jointMemberBean = adapter.data[i] as JointMemberBean
                jointMemberBean.isSelectStatus = i == position
            }
            adapter.notifyDataSetChanged()
            val jointMemberBean = adapter.getItem(position) as JointMemberBean
            onSelectUserList(jointMemberBean)
        }
        recyclerUserListView.adapter = userListAdapter
        initButtonView(anchorView)

        // Starts the chain; the result comes back through notifyDataChanged.
        attendStatisticalPresenter.fetchMemberList()
    }

    /**
     * Null until the first selection; its type decides which layout getSubUserAttendAction shows.
     */
    private var selectUser: JointMemberBean? = null

    private fun onSelectUserList(jointMemberBean: JointMemberBean) {
        Log.e("TAG", "selectUserId++$selectUserId")
        selectUser = jointMemberBean
        // Each member switch restarts at today, so the title and the day fetches use the current
        // month and day.
        mLocalDate = Date()
        val instance = Calendar.getInstance()
        instance.time = mLocalDate
        // Calendar.MONTH is zero-based, so May gives 4 and the title receives 5.
        setTitleDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1)
        // Set before fetchOrgList so that the fetches fired from finishFetchOrgList use the new
        // member.
        selectUserId = jointMemberBean.userId
        tvName.text = jointMemberBean.userName
        // Only mLocalDate and the title change here; the calendar widget is not moved.
        attendStatisticalPresenter.fetchOrgList(jointMemberBean.userId)
    }

    private lateinit var nCalendar: Miui10Calendar
    private lateinit var tvDate: TextView
    private lateinit var attendListAdapter: AttendListAdapter
    private lateinit var llCalendar: LinearLayout
    private lateinit var llAttend2: LinearLayout
    private lateinit var tvAttendTips: TextView
    private lateinit var tvAttendTips2: TextView
    private lateinit var llAttend: LinearLayout

    private fun initButtonView(anchorView: View) {
        tvSelOrg = anchorView.findViewById(R.id.tv_sel_org)
        tvName = anchorView.findViewById(R.id.tv_name)
        nCalendar = anchorView.findViewById(R.id.calendar)
        llCalendar = anchorView.findViewById(R.id.ll_calendar)
        llAttend2 = anchorView.findViewById(R.id.ll_attendance_list_2)
        llAttend = anchorView.findViewById(R.id.ll_attendance_list)
        // The painter is kept in mPainter so that finishFetchStatistical can hand it the day
        // states.
        mPainter = LigaturePainter(context);
        nCalendar.setCalendarPainter(mPainter)
        val iv_arrow: ImageView = anchorView.findViewById(R.id.iv_arrow)

        var mState = CalendarState.WEEK
        nCalendar.setOnCalendarStateChangedListener { element ->
            mState = element
            if (element == CalendarState.MONTH) {
                iv_arrow.setImageResource(com.sk.weichat.R.drawable.icon_arrow_up)
            } else if (element == CalendarState.WEEK) {
                iv_arrow.setImageResource(com.sk.weichat.R.drawable.icon_arrow_down)
            }
        }

        // Toggles between week and month views; the arrow icon is updated by the state listener
        // above.
        iv_arrow.setOnClickListener {
            if (nCalendar.calendarState === CalendarState.MONTH) {
                nCalendar.toWeek()
            } else if (nCalendar.calendarState === CalendarState.WEEK) {
                nCalendar.toMonth()
            }
        }
        // Every date change refetches all three data sets for the current member and org;
        // setTitleDate runs first so that the month fetch gets the matching currentDate.
        nCalendar.setOnCalendarChangedListener { calendar, year, month, localDate, behavior ->
            mLocalDate = localDate.toDate()
            setTitleDate(localDate.year, localDate.monthOfYear)
            attendStatisticalPresenter.fetchUserAttendList(selectUserId, selectOrgId, mLocalDate)
            attendStatisticalPresenter.fetchMonthAttend(selectUserId, selectOrgId, currentDate)
            attendStatisticalPresenter.fetchAttendDetail(selectUserId, selectOrgId, mLocalDate.time)
        }
        val tvMonthLeft: ImageView = anchorView.findViewById(R.id.tv_month_left)
        val tvMonthRight: ImageView = anchorView.findViewById(R.id.tv_month_right)
        // These arrows page the calendar back and forward.
        tvMonthLeft.setOnClickListener {
            nCalendar.toLastPager()
        }
        tvMonthRight.setOnClickListener {
            nCalendar.toNextPager()
        }

        tvDate = anchorView.findViewById(R.id.tv_date)

        val recyclerView = anchorView.findViewById<RecyclerView>(com.sk.weichat.R.id.recyclerView)
        val recyclerView2 = anchorView.findViewById<RecyclerView>(R.id.recyclerView2)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView2.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        attendListAdapter = AttendListAdapter()

        // Inflated with no parent and used as a fixed header above the day records.
        val headView = LayoutInflater.from(context).inflate(R.layout.item_attend_list_head, null)
        attendListAdapter.addHeaderView(headView)

        recyclerView.adapter = attendListAdapter
        // Both lists share one adapter, so the day records appear in whichever layout is visible.
        recyclerView2.adapter = attendListAdapter

        tvAttendTips = anchorView.findViewById(R.id.tv_attend_tips)
        tvAttendTips2 = anchorView.findViewById(R.id.tv_attend_tips2)
    }

    private var mLocalDate = Date()

    //统计信息-月份
    private var currentDate = ""

    /**
     * Both values come from the same year and month: currentDate is the form sent to the month
     * fetch, and tvDate shows the display form.
     */
    private fun setTitleDate(currentYear: Int, currentMonth: Int) {
        currentDate = DateHelper.getFormatDate(currentYear, currentMonth)
        tvDate.text = DateHelper.getFormatDateWithCN(currentYear, currentMonth)
    }

    override fun notifyDataChanged(memberBeans: MutableList<JointMemberBean>) {
        // On the first load selectUserId holds the argument; if it matches the logged-in user, a
        // self entry of type 0 is placed at index 0.
        if (selectUserId == LoginInfoBean.getInstance().userId) {
            val memberBean = JointMemberBean()
            memberBean.type = 0
            memberBean.isMy = true
            memberBean.ifAttend = true
            memberBean.ifInstruction = false
            memberBean.skUserId = UserInfoBean.getInstance().skUserId
            memberBean.userName = UserInfoBean.getInstance().userName
            memberBean.userId = UserInfoBean.getInstance().userId
            memberBeans.add(0, memberBean)
        }
        userListAdapter.setNewInstance(memberBeans)
        // With no prior selection the first member is chosen; an empty list selects nothing.
        if (TextUtils.isEmpty(selectUserId)) {
            memberBeans.firstOrNull()?.let { onSelectUserList(it) }
        } else {
            // getIndex returns 0 when the id is not found, so the first member is selected
            // instead.
            val index = getIndex(memberBeans, selectUserId)
            for (i in userListAdapter.data.indices) {
                val jointMemberBean = userListAdapter.data[i] as JointMemberBean
                jointMemberBean.isSelectStatus = i == index
            }
            userListAdapter.notifyDataSetChanged()
            onSelectUserList(memberBeans[index])
        }
    }

    /**
     * Returns the last index whose userId matches, or 0 if none match. For example, ids [a, b, a]
     * searched for a give 2.
     */
    private fun getIndex(memberBeans: List<JointMemberBean>, selectUserId: String): Int {
        var index = 0
        if (memberBeans.isNotEmpty()) {
            memberBeans.forEachIndexed { it, item ->
                if (item.userId == selectUserId) {
                    index = it
                }
            }
        }
        return index
    }

    override fun finishFetchOrgList(subOrgList: List<SubUserOrgData>) {
        // An empty list clears selectOrgId and the label. The attendance fetch below still runs
        // with no org.
        if (subOrgList!!.isNotEmpty()) {
            // The first org is chosen by default, and tapping the label opens the switcher over
            // the same list.
            tvSelOrg.text = subOrgList[0].orgShortName
            tvSelOrg.setOnClickListener {
                showOrgSwitchAction(requireActivity(), subOrgList)
            }
            selectOrgId = subOrgList[0].orgId
        } else {
            tvSelOrg.text = ""
            tvSelOrg.setOnClickListener {
                showOrgSwitchAction(requireActivity(), subOrgList)
            }
            selectOrgId = ""
        }
        getSubUserAttendAction()
    }

    private fun getSubUserAttendAction() {
        // Type 0 members, such as the prepended self entry, get the calendar layout; all others
        // get the plain list layout.
        if (selectUser != null && selectUser!!.type == 0) {
            llCalendar.visibility = View.VISIBLE
            llAttend2.visibility = View.GONE
        } else {
            llCalendar.visibility = View.GONE
            llAttend2.visibility = View.VISIBLE
        }
        //获取用户考勤列表
        attendStatisticalPresenter.fetchUserAttendList(selectUserId, selectOrgId, mLocalDate)
        attendStatisticalPresenter.fetchAttendDetail(selectUserId, selectOrgId, mLocalDate.time)
        attendStatisticalPresenter.fetchMonthAttend(selectUserId, selectOrgId, currentDate)
    }

    private var mPainter: LigaturePainter? = null
    override fun finishFetchStatistical(data: UserAttendData?) {
        // Maps each attendDate to a state for the painter: 3 when the day has a start time, and 5
        // when isException is 1, which wins because it is written second. A day with no start time
        // and no exception gets no entry. A repeated attendDate is overwritten by its later
        // record.
        val stateMap = LinkedHashMap<String, Int>()
        data!!.subUserAttendDateInfoNewDTOS.forEach {
            if (!TextUtils.isEmpty(it.startTime)) {
                stateMap[it.attendDate] = 3
            }

            if (it.isException == 1) {
                stateMap[it.attendDate] = 5
            }
        }
        mPainter?.setAttendStateList(stateMap)
        // Redraws the calendar so that the new states appear.
        nCalendar.notifyCalendar()
    }

    override fun finishFetchOnDay(data: SubUserAttendDetail?) {
        // Null data leaves the previous day's records on screen.
        data?.let {
            attendListAdapter.setNewInstance(it.attendDateTimeDTOList.toMutableList())
        }
    }

    override fun finishFetchMonthAttend(stat: AttendMonthStatBean?) {
        // The three minute totals are turned into hour text by DateHelper and joined into one
        // line.
        val userMonthAttendStatisticsDTO = stat?.userMonthAttendStatisticsDTO

        val content = String.format(
            "实出勤%s/可排班%s/加班%s",
            DateHelper.getMinterToHourH(userMonthAttendStatisticsDTO!!.factAttendTotalMinute),
            DateHelper.getMinterToHourH(userMonthAttendStatisticsDTO.remainingPlanMinute),
            DateHelper.getMinterToHourH(userMonthAttendStatisticsDTO.factOvertimeTotalMinute)
        )
        tvAttendTips.text = content
        // The same text goes to both layouts' labels, because either one may be visible.
        tvAttendTips2.text = content
    }

    override fun showMessage(message: String?) {
        ToastUtil.showLongToast(context, message)
    }

    private fun showOrgSwitchAction(activity: Activity, orgList: List<SubUserOrgData>?) {
        // An empty or null list shows a tip and opens no popup.
        if (orgList == null || orgList.isEmpty()) {
            showMessage(getString(R.string.tip_no_org_id))
            return
        }

        // Picking an entry switches the org and refetches for the current member and date.
        val popWindow = GLPopWindow(activity, orgList, {
            val orgBean = orgList[it]
            selectOrgId = orgBean.orgId
            tvSelOrg.text = orgBean.orgShortName
            getSubUserAttendAction()
        })
        popWindow.showPopupWindow(activity.window.decorView)
    }

}
