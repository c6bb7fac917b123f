/*
 * Shows one user's attendance statistics for one organization and one month. It draws a ring chart
 * of planned, scheduled and actual minutes, six duration totals, four expandable lists of dates,
 * and a collapsible list of time at other organizations. Picking a month stores a year-month
 * string in mCurrentSelectYearMonth and calls loadAttendStat, which sends a GET with orgId, userId
 * and that string. The response is applied by updateUI only if the selection has not changed since
 * the request was sent. Loads are started from init during view creation, from onResume while
 * visible, and from setUserVisibleHint once onCreate has run.
 */
package com.syderen.attendance

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syderen.attendance.adapter.OtherOrgsAttendTimeAdapter
import com.syderen.attendance.bean.AttendMonthStatBean
import com.syderen.attendance.bean.AttendStatPeriodBean
import com.syderen.attendance.bean.UserMonthAttendStatisticsDTOBean
import com.selmeria.attendance.R
import com.selmeria.common.base.BaseFragment
import com.selmeria.common.fragment.YearMonthPickerDialogFragment
import com.selmeria.common.fragment.YearMonthPickerDialogFragment.TimePickerListener
import com.selmeria.common.utils.LogUtils
import com.selmeria.common.utils.Util
import com.selmeria.common.view.CircleImageView
import com.selmeria.common.view.DateUtil
import com.selmeria.common.view.DddRingChartView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.LogX
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Acts as the month picker's listener through onTimePicked, and as the shared click listener for
 * the four detail arrows through onClick.
 */
class NewDutyMonthFragment() : BaseFragment(), TimePickerListener, View.OnClickListener {
    // The ids are kept in the arguments, so a fragment the system makes again still has them.
    constructor(orgId: String, userId: String) : this() {
        arguments = Bundle().apply { putString("orgId", orgId); putString("userId", userId) }
    }
    /**
     * The ids are read from the arguments on every access. requireArguments throws if no Bundle
     * was ever set, and a missing key yields "".
     */
    val orgId: String get() = requireArguments().getString("orgId", "")
    val userId: String get() = requireArguments().getString("userId", "")
    /**
     * Set in onCreate so that setUserVisibleHint only triggers a load once the fragment has been
     * created.
     */
    private var isCreate = false // 是否已执行 onCreate
    private lateinit var mAttendanceStatRcv: DddRingChartView
    lateinit var scrollView: ScrollView
    private lateinit var tvDesc: TextView
    private lateinit var tvDesc2: TextView
    private lateinit var tvDesc3: TextView
    private lateinit var tvDesc4: TextView
    private lateinit var tvDesc5: TextView
    private lateinit var tvDesc6: TextView
    private lateinit var ivShowData: ImageView
    private lateinit var ivShowData2: ImageView
    private lateinit var ivShowData3: ImageView
    private lateinit var ivShowData4: ImageView
    private lateinit var ivShowData5: ImageView
    private lateinit var ivShowData6: ImageView
    private lateinit var ivShowOtherCompany: ImageView
    /**
     * Holds the year-month of the last response that was actually applied to the views. It is
     * written only in onSuccess.
     */
    var oldDate: String? = null

    private lateinit var tvDateData: TextView
    private lateinit var tvDateData2: TextView
    private lateinit var tvDateData3: TextView
    private lateinit var tvDateData4: TextView
    private lateinit var rlCompanyLogo: RelativeLayout
    private lateinit var rlTitleData: RelativeLayout
    private lateinit var rlTitleData2: RelativeLayout
    private lateinit var rlTitleData3: RelativeLayout
    private lateinit var rlTitleData4: RelativeLayout
    private lateinit var rlTitleData5: RelativeLayout
    private lateinit var rlTitleData6: RelativeLayout
    private lateinit var crvCompanyLogo: CircleImageView
    private lateinit var tvCompanyName: TextView
    private lateinit var mTvTitleDate: TextView
    /**
     * mCurrentMonth is 1-based (1 to 12). mCurrentSelectYearMonth is the string sent as
     * "yearMonth" and compared against in the callbacks.
     */
    private var mCurrentYear = 0
    private var mCurrentMonth = 0
    var mCurrentSelectYearMonth = ""
    private lateinit var rvList: RecyclerView
    private lateinit var layoutOtherCompany: LinearLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreate = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_attendance_month, container, false)
        initView(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Loads only when the fragment is both shown and marked visible to the user. A resume
        // while it is off-screen in a pager does not trigger a request.
        if (isVisible && userVisibleHint) {
            loadAttendStat()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Calls that arrive before onCreate, or that report the page as not visible, do nothing
        // beyond the superclass call.
        if (isCreate && isVisibleToUser) {
            loadAttendStat()
        }
    }

    fun initView(view: View) {
        scrollView = view.findViewById(R.id.scroll_view)
        mTvTitleDate = view.findViewById(R.id.tv_title_date)
        mAttendanceStatRcv = view.findViewById(R.id.attendance_stat_rcv)
        rlCompanyLogo = view.findViewById(R.id.rl_company_logo)
        tvCompanyName = view.findViewById(R.id.tv_company_name)
        crvCompanyLogo = view.findViewById(R.id.crv_company_logo)
        tvDesc = view.findViewById(R.id.tv_desc)
        ivShowData = view.findViewById(R.id.iv_show_data)
        tvDateData = view.findViewById(R.id.tv_date_data)
        rlTitleData = view.findViewById(R.id.rl_title_data)
        tvDesc2 = view.findViewById(R.id.tv_desc2)
        ivShowData2 = view.findViewById(R.id.iv_show_data2)
        tvDateData2 = view.findViewById(R.id.tv_date_data2)
        rlTitleData2 = view.findViewById(R.id.rl_title_data2)
        tvDesc3 = view.findViewById(R.id.tv_desc3)
        ivShowData3 = view.findViewById(R.id.iv_show_data3)
        tvDateData3 = view.findViewById(R.id.tv_date_data3)
        rlTitleData3 = view.findViewById(R.id.rl_title_data3)
        tvDesc4 = view.findViewById(R.id.tv_desc4)
        ivShowData4 = view.findViewById(R.id.iv_show_data4)
        tvDateData4 = view.findViewById(R.id.tv_date_data4)
        rlTitleData4 = view.findViewById(R.id.rl_title_data4)
        rlTitleData5 = view.findViewById(R.id.rl_title_data5)
        tvDesc5 = view.findViewById(R.id.tv_desc5)
        ivShowData5 = view.findViewById(R.id.iv_show_data5)
        rlTitleData6 = view.findViewById(R.id.rl_title_data6)
        tvDesc6 = view.findViewById(R.id.tv_desc6)
        ivShowData6 = view.findViewById(R.id.iv_show_data6)
        ivShowOtherCompany = view.findViewById(R.id.iv_show_other_company)
        rvList = view.findViewById(R.id.rv_list)
        layoutOtherCompany = view.findViewById(R.id.layout_other_company)
        // Only the first four arrows toggle a date list; rows five and six show totals only.
        // onClick handles exactly these four ids.
        ivShowData.setOnClickListener(this)
        ivShowData2.setOnClickListener(this)
        ivShowData3.setOnClickListener(this)
        ivShowData4.setOnClickListener(this)
        val ivBack: View = view.findViewById(R.id.iv_back)
        // activity!! throws if the fragment is no longer attached when the back icon is tapped.
        ivBack.setOnClickListener { activity!!.finish() }
        mTvTitleDate.setOnClickListener { view -> showYearMonthPickerDialog(view) }
        // With a null listener the view is still made clickable, so taps on the logo area are
        // consumed rather than passed to views beneath it.
        rlCompanyLogo.setOnClickListener(null)
        // init fills the title with the current month and starts the first load, so every view
        // field must already be assigned above this call.
        init()
        // Passing false skips the load branch of the override, so this only forwards the hint to
        // the superclass.
        setUserVisibleHint(false)
    }

    private fun init() {
        val calendar = Calendar.getInstance()
        mCurrentYear = calendar[Calendar.YEAR]
        // Calendar.MONTH is 0-based, so adding 1 turns a March calendar value of 2 into 3. That
        // matches the 1-based month the picker and DateHelper receive.
        mCurrentMonth = calendar[Calendar.MONTH] + 1
        // The year_month resource is formatted with two integer arguments, year first.
        val titleStr = String.format(resources.getString(R.string.year_month), mCurrentYear, mCurrentMonth)
        mTvTitleDate.text = titleStr
        mCurrentSelectYearMonth = getFormatDate()
        loadAttendStat()
    }

    private fun setTitleDate(year: Int, month: Int) {
        mCurrentYear = year
        mCurrentMonth = month
        val titleStr = String.format(resources.getString(R.string.year_month), mCurrentYear, mCurrentMonth)
        mTvTitleDate.text = titleStr
    }

    fun getFormatDate(): String {
        return DateHelper.getFormatDate(mCurrentYear, mCurrentMonth)
    }

    /**
     * The dialog opens on the month currently shown and reports back through onTimePicked on this
     * fragment.
     */
    private fun showYearMonthPickerDialog(view: View) {
        val fragment = YearMonthPickerDialogFragment()
        val bundle = Bundle()
        bundle.putInt("year", mCurrentYear)
        bundle.putInt("month", mCurrentMonth)
        fragment.arguments = bundle
        fragment.setListener(this)
        // fragmentManager!! throws if the fragment is detached when the title is tapped.
        fragment.show(fragmentManager!!, "")
    }

    /**
     * setTitleDate updates the year, month and title text first. updateStatUI then sets the same
     * year-month string again and starts the load.
     */
    override fun onTimePicked(year: Int, month: Int) {
        setTitleDate(year, month)
        mCurrentSelectYearMonth = DateHelper.getFormatDate(mCurrentYear, mCurrentMonth)
        updateStatUI(DateHelper.getFormatDate(year, month))
    }

    private fun updateStatUI(yearMonth: String) {
        mCurrentSelectYearMonth = yearMonth
        loadAttendStat()
    }

    private fun loadAttendStat() {
        // The logo row is hidden at the start of every load.
        rlCompanyLogo.visibility = View.GONE
        loadAttend(orgId, userId)
    }

    /**
     * 获取所选月份的考勤统计
     */
    private fun loadAttend(orgId: String, userId: String) {
        // A match here only writes a log line; the request below is still sent.
        if (!TextUtils.isEmpty(oldDate) && oldDate == mCurrentSelectYearMonth) {
            LogX.e("loadAttend 无需刷新")
        }
        val parms: MutableMap<String, Any> = HashMap()
        parms["orgId"] = orgId
        parms["userId"] = userId
        parms["yearMonth"] = mCurrentSelectYearMonth
        // This captures the month this request is for, so each callback can tell whether it is
        // stale. For example, the user picks March and then April before March's reply arrives.
        // March's onSuccess then sees "April" as the current selection and returns, so only
        // April's data reaches the views.
        val requestedYearMonth = mCurrentSelectYearMonth
        HttpManager.doGet("ideal-new-attend/api/app/getUserMonthAttend", parms, object : RxCallback(activity, false) {
            override fun onSuccess(rxResult: RxResult) {
                if (requestedYearMonth != mCurrentSelectYearMonth) return
                // oldDate is only recorded for responses that are actually shown.
                oldDate = requestedYearMonth
                LogUtils.d(TAG, rxResult.data)
                val monthStat = rxResult.getData(AttendMonthStatBean::class.java)
                updateUI(monthStat)
                // After the views are refilled, the page scrolls back to the top.
                scrollView.smoothScrollTo(0, 0)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                // The error is logged even for a stale request. The toast is shown only for the
                // current month, and context?.let skips it if the fragment has been detached.
                LogUtils.i(TAG, errorMsg)
                if (requestedYearMonth != mCurrentSelectYearMonth) return
                context?.let { Toast.makeText(it, errorMsg, Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * A null result returns at once, leaving the previous month's data on screen. For each of the
     * four lists, the arrow is shown only when the list has entries. INVISIBLE keeps the row
     * layout in place, and the list text is collapsed with the arrow reset to down, so a section
     * expanded for the old month starts closed.
     */
    internal fun updateUI(monthStat: AttendMonthStatBean?) {
        if (monthStat == null) return
        updateUserMonthAttendStatistics(monthStat.userMonthAttendStatisticsDTO)
        var empty = Util.isEmpty(monthStat.factOvertimeList)
        if (!empty) {
            ivShowData.visibility = View.VISIBLE
        } else {
            ivShowData.visibility = View.INVISIBLE
        }
        tvDateData.visibility = View.GONE
        ivShowData.setImageResource(R.drawable.icon_arrow_down)
        tvDateData.text = formatData(monthStat.factOvertimeList)
        empty = Util.isEmpty(monthStat.absenteeismList)
        if (!empty) {
            ivShowData2.visibility = View.VISIBLE
        } else {
            ivShowData2.visibility = View.INVISIBLE
        }
        tvDateData2.visibility = View.GONE
        ivShowData2.setImageResource(R.drawable.icon_arrow_down)
        tvDateData2.text = formatData(monthStat.absenteeismList)
        empty = Util.isEmpty(monthStat.approveAbsenceList)
        if (!empty) {
            ivShowData3.visibility = View.VISIBLE
        } else {
            ivShowData3.visibility = View.INVISIBLE
        }
        tvDateData3.visibility = View.GONE
        ivShowData3.setImageResource(R.drawable.icon_arrow_down)
        tvDateData3.text = formatData(monthStat.approveAbsenceList)
        empty = Util.isEmpty(monthStat.askForLeaveList)
        if (!empty) {
            ivShowData4.visibility = View.VISIBLE
        } else {
            ivShowData4.visibility = View.INVISIBLE
        }
        tvDateData4.visibility = View.GONE
        ivShowData4.setImageResource(R.drawable.icon_arrow_down)
        tvDateData4.text = formatData(monthStat.askForLeaveList)
        // A non-null list here implies userMonthAttendStatisticsDTO is non-null, which the direct
        // access further down relies on.
        val otherOrgsAttendTimeList = monthStat.userMonthAttendStatisticsDTO?.otherOrgsAttendTimeList
        if (otherOrgsAttendTimeList != null && !otherOrgsAttendTimeList.isEmpty()) {
            layoutOtherCompany.visibility = View.VISIBLE
        } else {
            layoutOtherCompany.visibility = View.GONE
            // With no other-organization data the method ends here. The adapter and toggle
            // listener are not rebuilt, and rvList keeps whatever adapter it had inside the hidden
            // layout.
            return
        }
        // This local flag is captured by the click listener. Each updateUI call creates a fresh
        // flag and replaces the listener, so the expanded state resets on every load.
        var showCompany = false
        ivShowOtherCompany.setOnClickListener(View.OnClickListener { //显示隐藏
            showCompany = !showCompany
            if (showCompany) {
                rvList.visibility = View.VISIBLE
                ivShowOtherCompany.setImageResource(R.drawable.icon_arrow_down)
            } else {
                rvList.visibility = View.GONE
                ivShowOtherCompany.setImageResource(R.drawable.icon_arrow_right)
            }
        })
        rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = OtherOrgsAttendTimeAdapter(monthStat.userMonthAttendStatisticsDTO.otherOrgsAttendTimeList)
        // The header row is inflated without a parent and handed to the adapter as its first item.
        val headerView = View.inflate(context, R.layout.attend_item_other_org_attend, null)
        adapter.setHeaderView(headerView)
        rvList.adapter = adapter
        // showCompany has not been toggled yet at this point, so this always collapses the list
        // and shows the right arrow.
        if (showCompany) {
            rvList.visibility = View.VISIBLE
            ivShowOtherCompany.setImageResource(R.drawable.icon_arrow_down)
        } else {
            rvList.visibility = View.GONE
            ivShowOtherCompany.setImageResource(R.drawable.icon_arrow_right)
        }
    }

    /**
     * 更新UI
     * @param monthStat
     */
    private fun updateUserMonthAttendStatistics(monthStat: UserMonthAttendStatisticsDTOBean?) {
        // A null DTO skips the ring and all six totals, leaving earlier values in place.
        if (monthStat == null) return
        //圆环数据
        val ring = DddRingChartView.DddSelectedRing("应出勤", monthStat.planAttendTotalMinute)
        val selectedRingList: MutableList<DddRingChartView.DddSelectedRing> = ArrayList()
        selectedRingList.add(DddRingChartView.DddSelectedRing("未排班", DddRingChartView.color_1, monthStat.remainingPlanMinute))
        selectedRingList.add(DddRingChartView.DddSelectedRing("已排班", DddRingChartView.color_2, monthStat.attendTotalMinute))
        selectedRingList.add(DddRingChartView.DddSelectedRing("实出勤", DddRingChartView.color_3, monthStat.factAttendTotalMinute))
        mAttendanceStatRcv.updateData(ring, selectedRingList)
        //明细数据
        tvDesc.text = DateHelper.getMinterToHour(monthStat.factOvertimeTotalMinute)
        tvDesc2.text = DateHelper.getMinterToHour(monthStat.absenteeismTotalMinute)
        tvDesc3.text = DateHelper.getMinterToHour(monthStat.absenceTotalMinute)
        tvDesc4.text = DateHelper.getMinterToHour(monthStat.askForLeaveMinute)
        tvDesc5.text = DateHelper.getMinterToHour(monthStat.otherActualWorkMinute)
        tvDesc6.text = DateHelper.getMinterToHour(monthStat.otherAddWorkMinute)
    }

    /**
     * Builds one line per period in the form date, four spaces, start-end, sixteen spaces, then
     * the formatted duration. Lines are joined with newlines and the final newline is removed. For
     * example, two periods give "d1    s1-e1                t1\nd2    s2-e2                t2". An
     * empty list returns "" before the builder is touched. Entries are dereferenced with !!, so a
     * null element throws.
     */
    private fun formatData(periodList: List<AttendStatPeriodBean?>): String {
        if (Util.isEmpty(periodList)) return ""
        val stringBuilder = StringBuilder()
        for (statBean in periodList) {
            stringBuilder.append(statBean!!.attendDate)
                    .append("    ")
                    .append(statBean.startTime)
                    .append("-")
                    .append(statBean.endTime)
                    .append("                ")
                    .append(DateUtil.formatTime(statBean.totalMinute)).append("\n")
        }
        // lastIndexOf finds the newline appended after the last entry, so exactly one trailing
        // newline is removed.
        stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("\n"))
        return stringBuilder.toString()
    }

    /**
     * Each toggle reads the list's current visibility. Expanding shows the up arrow and collapsing
     * shows the down arrow. Because updateUI resets every list to GONE, the first tap after a load
     * always expands.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_show_data -> if (tvDateData.visibility == View.VISIBLE) {
                tvDateData.visibility = View.GONE
                ivShowData.setImageResource(R.drawable.icon_arrow_down)
            } else {
                tvDateData.visibility = View.VISIBLE
                ivShowData.setImageResource(R.drawable.icon_arrow_up)
            }
            R.id.iv_show_data2 -> if (tvDateData2.visibility == View.VISIBLE) {
                tvDateData2.visibility = View.GONE
                ivShowData2.setImageResource(R.drawable.icon_arrow_down)
            } else {
                tvDateData2.visibility = View.VISIBLE
                ivShowData2.setImageResource(R.drawable.icon_arrow_up)
            }
            R.id.iv_show_data3 -> if (tvDateData3.visibility == View.VISIBLE) {
                tvDateData3.visibility = View.GONE
                ivShowData3.setImageResource(R.drawable.icon_arrow_down)
            } else {
                tvDateData3.visibility = View.VISIBLE
                ivShowData3.setImageResource(R.drawable.icon_arrow_up)
            }
            R.id.iv_show_data4 -> if (tvDateData4.visibility == View.VISIBLE) {
                tvDateData4.visibility = View.GONE
                ivShowData4.setImageResource(R.drawable.icon_arrow_down)
            } else {
                tvDateData4.visibility = View.VISIBLE
                ivShowData4.setImageResource(R.drawable.icon_arrow_up)
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Log tag used by the request callbacks.
         */
        const val TAG = "NewDutyMonthFragment"
    }
}
