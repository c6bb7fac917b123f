/*
 * Shows an evaluation history screen with a calendar, a horizontal strip of users and a vertical
 * list of history nodes for the chosen user and day. The integer type picks the mode: 1 loads a
 * department's users and then the first user's history, 2 shows the single user from
 * deptUserResult, and 3 shows the signed-in user and offers a switch to the newer route. initView
 * creates the adapters and views that initData and the presenter callbacks use, so it has to run
 * before them. The presenter answers through onDptUserListUpdate and onHistoryUpdate, which read
 * its userList and nodeList, while calendar changes update mLocalDate and re-query through
 * dealCalenderChange.
 */
package com.selmeria.entry.evaluate

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.base.BaseActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.view.LigaturePainter
import com.selmeria.entry.entity.Dept
import com.selmeria.entry.entity.DeptUserBean
import com.selmeria.entry.entity.DeptUserResult
import com.selmeria.entry.evaluate.adapter.DeptUserAdapter
import com.selmeria.entry.evaluate.adapter.EvaluateHistoryNodeAdapter
import com.selmeria.entry.evaluate.presenter.EvaluateHistoryPresenter
import com.selmeria.entry.evaluate.view.EvaluateHistoryView
import com.selmeria.entry.gwy.R
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.necer.calendar.Miui10Calendar
import com.necer.enumeration.CalendarState
import com.necer.enumeration.DateChangeBehavior

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

@Deprecated("please use EVALUATE_HISTORY new")
class EvaluateHistoryActivity : BaseActivity(), EvaluateHistoryView {
    lateinit var tvOrgName: TextView
    lateinit var tvDate: TextView
    lateinit var nCalendar: Miui10Calendar
    /**
     * Comes from the "deptId" extra; in mode 1 it supplies deptId and the org label, unless
     * deptUserResult is also set, which then overrides both.
     */
    @JvmField
    var dept: Dept? = null

    /**
     * Mode selector: 1 is a department, 2 is a single user and 3 is the signed-in user; any other
     * value loads no users and sends no queries.
     */
    @JvmField
    var type: Int = 0

    /**
     * Optional "date" extra; when non-empty it sets the calendar's initial date, and it is passed
     * on unchanged when switching to the newer screen.
     */
    @JvmField
    var dateString: String = "";

    var currentDate: String = ""

    /**
     * Day sent with every presenter query; it starts as the current time and then follows the
     * calendar's selected date.
     */
    var mLocalDate: Date = Date()

    /**
     * Comes from the "data" extra; in mode 1 it names a department, and in mode 2 it names the
     * single user whose id becomes userId.
     */
    @JvmField
    var deptUserResult: DeptUserResult? = null
    lateinit var presenter: EvaluateHistoryPresenter

    var isNew: Boolean = true


    override fun initView() {

        setTitle(getString(R.string.string_title_evaluate_history))
        tvOrgName = findViewById(R.id.tv_org_name)
        // Only mode 3 shows the swap button, which opens the newer history route with the same
        // date string and finishes this screen.
        if (type == 3) {
            findViewById<ImageView>(R.id.iv_title_right).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_title_right).setImageResource(R.drawable.icon_trans_old_new)
            findViewById<ImageView>(R.id.iv_title_right).setOnClickListener {
                ARouter.getInstance().build("/joint/attend/evaluateHistoryNew").withString("date", dateString).navigation()
                finish()
            }
        }
        initCalendarView()
        val recyclerUserList: RecyclerView = findViewById(R.id.recycler_view_user_list)

        recyclerUserList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        userAdapter = DeptUserAdapter()
        // Only mode 1 reacts to item clicks, and rapid repeat clicks are dropped by
        // ViewUtils.isFastClick.
        userAdapter.setOnItemClickListener { _, _, i ->
            if (ViewUtils.isFastClick()) return@setOnItemClickListener
            when (type) {
                1 -> {
                    // Flags exactly the clicked index, so clicking index 2 of 4 leaves only item 2
                    // selected, then it refetches that user's history for mLocalDate.
                    for ((j, item) in userAdapter.data.withIndex()) {
                        item.isSelectStatus = j == i
                    }
                    userAdapter.notifyDataSetChanged()
                    userId = userAdapter.data[i].userId
                    presenter.getDeptUserHistory(deptId, userId, mLocalDate)
                }
            }
        }
        recyclerUserList.adapter = userAdapter

        val recyclerHis: RecyclerView = findViewById(R.id.recyclerView_his)
        recyclerHis.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        nodeAdapter = EvaluateHistoryNodeAdapter()
        recyclerHis.adapter = nodeAdapter
    }

    private fun initCalendarView() {
        nCalendar = findViewById(R.id.calendar)
        nCalendar.calendarPainter = LigaturePainter(this)
        tvDate = findViewById(R.id.tv_date)
        var ivArrow: ImageView = findViewById(R.id.iv_arrow)
        // Holds the last state reported by the listener; the arrow click reads
        // nCalendar.calendarState directly instead.
        var mState: CalendarState = CalendarState.WEEK

        nCalendar.setOnCalendarStateChangedListener { state ->
            mState = state
            if (state === CalendarState.MONTH) {
                ivArrow.setImageResource(R.drawable.icon_arrow_up)
            } else if (state === CalendarState.WEEK) {
                ivArrow.setImageResource(R.drawable.icon_arrow_down)
            }
        }
        ivArrow.setOnClickListener {
            if (nCalendar.calendarState === CalendarState.MONTH) {
                nCalendar.toWeek()
            } else if (nCalendar.calendarState === CalendarState.WEEK) {
                nCalendar.toMonth()
            }
        }
        // Every date change, whether a click or a page turn, updates mLocalDate and the title
        // before querying, and the behavior flag tells a user click apart from the other changes.
        nCalendar.setOnCalendarChangedListener { _, _, _, localDate, mDateChangeBehavior ->
            mLocalDate = localDate.toDate()
            setTitleDate(localDate.year, localDate.monthOfYear)
            dealCalenderChange(mDateChangeBehavior == DateChangeBehavior.CLICK)
        }
        val monthLeft = findViewById<ImageView>(R.id.tv_month_left)
        val monthRight = findViewById<ImageView>(R.id.tv_month_right)

        monthLeft.setOnClickListener {
            nCalendar.toLastPager()
        }
        monthRight.setOnClickListener {
            nCalendar.toNextPager()
            val calendar = Calendar.getInstance()
        }
        if (!TextUtils.isEmpty(dateString)) {
            nCalendar.setInitializeDate(dateString)
        }
    }

    /**
     * In mode 1 a day click keeps the user list and refetches the current user's history, while
     * other changes reload the department's users, and onDptUserListUpdate then reselects the
     * first one. Mode 2 queries with an empty department id, and mode 3 uses getMyHistory.
     */
    private fun dealCalenderChange(isClick: Boolean) {
        when (type) {
            1 -> {
                if (isClick) {
                    presenter.getDeptUserHistory(deptId, userId, mLocalDate)
                } else {
                    presenter.getDepartmentUserList(deptId, mLocalDate)
                }
            }
            2 -> presenter.getDeptUserHistory("", userId, mLocalDate)
            3 -> presenter.getMyHistory(mLocalDate)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTitleDate(currentYear: Int, currentMonth: Int) {
        // currentDate keeps one DateHelper format and the visible label uses another, both built
        // from the same year and month.
        currentDate = DateHelper.getFormatDate(currentYear, currentMonth)
        tvDate.text = DateHelper.getFormatDateWithCN(currentYear, currentMonth)
    }


    fun getUserId_2(): String {
        return userId
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    private var userId: String = ""

    lateinit var nodeAdapter: EvaluateHistoryNodeAdapter

    /**
     * Department id used by mode 1 queries; it stays empty until initData fills it.
     */
    var deptId: String = ""

    /**
     * Creates the presenter and seeds the screen for the current mode.
     */
    override fun initData() {
        presenter = EvaluateHistoryPresenter(this)
        when (type) {
            1 -> {
                tvOrgName.visibility = View.VISIBLE
                dept?.let {
                    tvOrgName.text = it.orgName + "-" + it.deptName
                    deptId = it.deptId
                }
                // When both dept and deptUserResult are present, this block runs second, so the
                // name and id from deptUserResult win.
                deptUserResult?.let {
                    tvOrgName.text = it.name.toString()
                    deptId = it.id
                }
                // The reply arrives in onDptUserListUpdate.
                presenter.getDepartmentUserList(deptId, mLocalDate)
            }
            2 -> {
                tvOrgName.visibility = View.GONE
                // Wraps the single user in a one-item list and preselects it; this branch requests
                // no history.
                deptUserResult?.let {
                    val list = ArrayList<DeptUserBean>()
                    val deptUserBean = DeptUserBean(
                            it.phoneId,
                            it.portraitUrl,
                            0,
                            "",
                            it.skUserId,
                            it.id,
                            it.name
                    )
                    userId = it.id
                    list.add(deptUserBean)
                    list[0].isSelectStatus = true
                    userAdapter.setNewInstance(list)
                }
            }
            3 -> {
                // Mirrors mode 2, but with the signed-in user read from the UserInfoBean
                // singleton.
                val list = ArrayList<DeptUserBean>()
                val deptUserBean = DeptUserBean(
                        UserInfoBean.getInstance().phoneId,
                        UserInfoBean.getInstance().portraitUrl,
                        0,
                        "",
                        UserInfoBean.getInstance().skUserId,
                        UserInfoBean.getInstance().userId,
                        UserInfoBean.getInstance().userName
                )
                userId = UserInfoBean.getInstance().userId
                list.add(deptUserBean)
                list[0].isSelectStatus = true
                userAdapter.setNewInstance(list)
            }
        }
    }

    lateinit var userAdapter: DeptUserAdapter

    override fun getContext(): Context {
        return this
    }

    override fun getContentViewId(): Int = R.layout.activity_evaluate_history

    /**
     * Shows the new users, then takes the first one as the current user and fetches its history;
     * on a null or empty list it clears nodeList and redraws, so the previous user's history does
     * not remain on screen.
     */
    override fun onDptUserListUpdate() {
        userAdapter.setNewInstance(presenter.userList)
        val userList = presenter.userList
        if (userList != null && userList.isNotEmpty()) {
            userId = presenter.userList[0].userId
            presenter.getDeptUserHistory(deptId, presenter.userList[0].userId, mLocalDate)
        } else {
            presenter.nodeList.clear()
            onHistoryUpdate()
        }
    }

    /**
     * On an empty result a fresh empty view with a fixed message is inflated and attached each
     * time.
     */
    override fun onHistoryUpdate() {
        nodeAdapter.setNewInstance(presenter.nodeList)
        if (presenter.nodeList.isEmpty()) {
            val emptyView = layoutInflater.inflate(R.layout.empty_layout_professional, null)
            emptyView.findViewById<TextView>(R.id.text).text = "暂无评分时段"
            nodeAdapter.setEmptyView(emptyView)
        }
    }

    /**
     * Progress hooks are no-ops here, so loading shows no indicator.
     */
    override fun showProgress(message: String) {
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun dismissProgress() {
    }
}
