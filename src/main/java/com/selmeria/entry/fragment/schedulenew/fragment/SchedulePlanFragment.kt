/*
 * Shows a month calendar and the details of the selected day, plus an optional weather line. Each
 * calendar change updates the month, company-month and lunar-year labels and reloads the day
 * details. When the month changes, it also refetches the month's birthday and commemoration marks
 * and the year's holiday marks, and passes them to the shared LxLigaturePainter. mLocalDate holds
 * the selection that the month fetches, onResume and post-delete refreshes all read. Weather runs
 * from the permission check to getWeather(null), then locate, then LocateListener, then
 * getWeather(city), and finally the weather request.
 */
package com.selmeria.entry.fragment.schedulenew.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.AttendCalendarBean
import com.syderen.attendance.bean.HolidayPlanDTO
import com.selmeria.base.BaseFragment
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.utils.LocationHelper
import com.selmeria.common.utils.LogUtils
import com.selmeria.common.view.DateUtil
import com.selmeria.common.view.IOSDialog
import com.selmeria.common.widget.IosAlertDialog
import com.selmeria.entry.common.widget.layout.LxLigaturePainter
import com.selmeria.entry.fragment.model.BirthdayModel
import com.selmeria.entry.fragment.model.CalendarDataModel
import com.selmeria.entry.fragment.model.CalendarDetailModel
import com.selmeria.entry.fragment.model.MeetSummaryModel
import com.selmeria.entry.fragment.model.TaskModel
import com.selmeria.entry.fragment.schedule.model.AttendSummaryModel
import com.selmeria.entry.fragment.schedule.model.MScheduleModel
import com.selmeria.entry.fragment.schedule.model.WeatherInfoModel
import com.selmeria.entry.fragment.schedulenew.adapter.BirthdayAdapter
import com.selmeria.entry.fragment.schedulenew.adapter.PlanAdapter
import com.selmeria.entry.fragment.schedulenew.adapter.PlanScheduleAdapter
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.necer.calendar.MonthCalendar
import com.necer.entity.Lunar
import com.necer.enumeration.DateChangeBehavior
import com.necer.utils.LunarUtil
import com.sk.weichat.MyApplication
import com.sk.weichat.view.CustomPopWindow
import com.tbruyelle.rxpermissions3.RxPermissions
import java.util.Date
import java.util.LinkedHashMap
import org.joda.time.LocalDate

/**
 * Every view field below is assigned in initView, so any method that touches them must run after
 * initView.
 */
class SchedulePlanFragment : BaseFragment() {

    /**
     * Hidden at start; only a successful weather lookup makes it visible, and failed lookups hide
     * it again.
     */
    private lateinit var layoutWeather: View
    internal lateinit var layoutBuild: View
    internal lateinit var layoutPlan: View
    internal lateinit var rvPlan: RecyclerView
    internal lateinit var rvBirth: RecyclerView
    internal lateinit var rvSchedule: RecyclerView
    /**
     * Created once in initView and kept so both month fetches can push their mark lists into the
     * same painter the calendar draws with.
     */
    internal lateinit var lxLigaturePainter: LxLigaturePainter
    /**
     * Starts as today. The calendar listener overwrites it before it triggers the month fetches,
     * so getScheduleData and getScheduleHoliday always read the newly selected year and month.
     */
    var mLocalDate: LocalDate = LocalDate()

    override fun getLayoutId(): Int {
        return R.layout.fragment_schedule_plan
    }

    override fun initView(view: View) {
        layoutWeather = view.findViewById(R.id.layout_weather)
        layoutBuild = view.findViewById(R.id.layout_build)
        layoutPlan = view.findViewById(R.id.layout_plan)
        rvPlan = view.findViewById(R.id.rv_plan)
        rvBirth = view.findViewById(R.id.rv_birth)
        rvSchedule = view.findViewById(R.id.rv_schedule)
        // Stays hidden until a weather result arrives through the permission and location flow.
        layoutWeather.visibility = View.GONE
        // Computed once from the system clock, so this header keeps showing today while the
        // selection moves.
        view.findViewById<TextView>(R.id.tv_date_center).text =
            DateHelper.formatDate("yyyy年MM月dd日", System.currentTimeMillis())

        val textDate = view.findViewById<TextView>(R.id.tv_date)
        val textDateView = view.findViewById<TextView>(R.id.tv_date_view)
        val textNongli = view.findViewById<TextView>(R.id.tv_year_desc)

        var calendarView: MonthCalendar = view.findViewById(R.id.calendar)
        val iv = view.findViewById<ImageView>(R.id.iv_today)

        // The painter must be installed before the fetches at the end of initView call its
        // setters.
        lxLigaturePainter = LxLigaturePainter(requireContext(), calendarView)
        calendarView.calendarPainter = lxLigaturePainter
        // Fires for day taps and page turns; a null date is ignored and leaves mLocalDate
        // unchanged.
        calendarView.setOnCalendarChangedListener { date, _, _, localDate, dateChangeBehavior ->
            if (localDate == null) return@setOnCalendarChangedListener
            // Compared against the previous selection before it is overwritten. Moving from day 5
            // to day 20 of month 3 gives false; moving from month 3 to month 4, or to month 3 of
            // another year, gives true.
            val monthChanged =
                localDate.year != mLocalDate.year || localDate.monthOfYear != mLocalDate.monthOfYear
            mLocalDate = localDate
            // The back-to-today button only shows while the selection is some other day.
            iv.visibility = if (DateHelper.isSameDay(localDate.toDate(), Date())) View.GONE else View.VISIBLE
            textDate.text = "${localDate.monthOfYear}月"
            textDateView.text = getCompanyMonth(localDate.monthOfYear)
            // Reads mLocalDate, which was just set to localDate, so the lunar year matches the
            // selected day.
            val lunar: Lunar =
                LunarUtil.getLunar(mLocalDate.year, mLocalDate.monthOfYear, mLocalDate.dayOfMonth)
            textNongli.text = "${lunar.chineseEra}(${lunar.animals})年"
            LogUtils.d("CalendarConvert", "onClick" + localDate.toString())
            // When the selection moves into another month or year, the month-scoped marks
            // (birthdays, commemoration days, holidays) are fetched again. A day click within the
            // same month only refreshes the day details.
            if (dateChangeBehavior == DateChangeBehavior.PAGE || monthChanged) {
                getScheduleData()
                getScheduleHoliday()
            }
            // Runs on every change, including day taps that do not reload the month marks.
            fetchAndShowData(localDate)
        }
        // Paging requests go through the calendar itself; any resulting selection reaches the
        // listener above.
        view.findViewById<View>(R.id.tv_month_left).setOnClickListener { calendarView.toLastPager() }
        view.findViewById<View>(R.id.tv_month_right).setOnClickListener { calendarView.toNextPager() }
        view.findViewById<ImageView>(R.id.iv_today).setOnClickListener {
            calendarView.toToday()
        }
        // Layout managers are set once here; each fetchAndShowData replaces only the adapters.
        rvPlan.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvSchedule.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvBirth.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Loads today's details and marks on first show, after the painter and layout managers
        // exist.
        fetchAndShowData(mLocalDate)
        getScheduleData()
        getScheduleHoliday()
        // Starts the weather flow; whether weather appears depends on the permission outcome.
        checkPermissionLocation()
    }

    /**
     * Reloads the current selection's details each time the fragment resumes, so changes made
     * elsewhere are shown.
     */
    override fun onResume() {
        super.onResume()
        fetchAndShowData(mLocalDate)
    }

    /**
     * Requests the holiday plan for the whole year of mLocalDate and splits it by type: 1 goes to
     * working days, 2 to rest days, and any other type is dropped. Both lists are then passed to
     * the painter.
     */
    private fun getScheduleHoliday() {
        // Insertion order of query parameters is kept.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["year"] = mLocalDate.year
        HttpManager.doGet(
            "ideal-new-attend/api/attend/affairLeave/getHoildayPlan",
            map,
            object : RxCallback(activity, false) {
                override fun onSuccess(result: RxResult) {
                    val mList =
                        result.getList(Array<HolidayPlanDTO>::class.java)
                    val workDays: MutableList<String> = java.util.ArrayList()
                    val relaxingDays: MutableList<String> = java.util.ArrayList()
                    // An empty response skips the loop, but the painter still receives two empty
                    // lists.
                    if (mList!!.isNotEmpty()) {
                        for (item in mList) {
                            // The two type checks are independent; an entry matching neither is
                            // skipped.
                            if (item.type == 1) {
                                workDays.add(item.date)
                            }
                            if (item.type == 2) {
                                relaxingDays.add(item.date)
                            }
                        }
                    }
                    lxLigaturePainter.setLegalHolidayList(workDays, relaxingDays)
                }

                // Errors leave the painter's previous holiday marks untouched.
                override fun onError(errorCode: Int, errorMsg: String) {
                }

            })
    }

    /**
     * Builds the first-to-last-day range of the selected month. For February of a leap year,
     * getMonthDays returns 29, giving beginDate yyyy-02-01 and endDate yyyy-02-29.
     */
    private fun getScheduleData() {
        val days: Int = DateUtil.getMonthDays(mLocalDate.year, mLocalDate.monthOfYear)
        val date: String = DateHelper.formatDate("yyyy-MM", mLocalDate.toDate().time)
        val date1 = "$date-01"
        // The day count is not zero-padded, but every month has at least 28 days, so it is always
        // two digits.
        val date2 = "$date-${days}"
        val params: MutableMap<String, Any> = java.util.HashMap<String, Any>()
        val userId = UserInfoBean.getInstance().userId
        params["userId"] = userId
        params["beginDate"] = date1
        params["endDate"] = date2
        HttpManager.doGet(
            "ideal-new-attend/api/app/getAttendCalendar",
            params,
            object : RxCallback(activity, false) {
                override fun onSuccess(result: RxResult) {
                    val dates: MutableList<AttendCalendarBean> =
                        result.getList(
                            Array<AttendCalendarBean>::class.java
                        )
                    val birthday: MutableList<String> = java.util.ArrayList<String>()
                    val commemorationDay: MutableList<String> = java.util.ArrayList<String>()
                    // A null or empty result still clears the painter's marks by passing two empty
                    // lists.
                    if (!dates.isNullOrEmpty()) {
                        for (item in dates) {
                            // One entry can be both a birthday and a commemoration day, in which
                            // case its date goes into both lists.
                            if (item.birthday == 1) {
                                val date: String = item.date
                                birthday.add(date)
                            }
                            if (item.orgBuildDate == 1) {
                                val date: String = item.date
                                commemorationDay.add(date)
                            }
                        }
                    }
                    lxLigaturePainter.setBirthAndCommemoration(
                        birthday,
                        commemorationDay
                    )
                }

                // Errors leave the previously drawn birthday and commemoration marks in place.
                override fun onError(errorCode: Int, errorMsg: String) {}
            })
    }

    /**
     * If fine location is already granted, it goes straight to getWeather(null). Otherwise it
     * first shows an explanation dialog, and only its positive button triggers the system request.
     * A denial offers the app settings screen with request code 11, which onActivityResult answers
     * by retrying. Cancelling leaves the weather hidden.
     */
    private fun checkPermissionLocation() {
        if (ContextCompat.checkSelfPermission(
                activity!!, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            IOSDialog.Builder(activity)
                .setTitle("提醒")
                .setMessage("定位功能需要设置定位权限允许")
                .setPositiveButton(
                    "去设置"
                ) { dialog1, _ ->
                    dialog1.dismiss()
                    // The system permission request is made only after the user accepts the
                    // explanation dialog.
                    val rxPermissions = RxPermissions(
                        activity!!
                    )
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe { granted ->
                            if (!granted) {
                                IOSDialog.Builder(activity)
                                    .setTitle("提醒")
                                    .setMessage(
                                        "定位权限未开启可能导致无法获取地址" +
                                                "并获得天气"
                                    )
                                    .setPositiveButton(
                                        "去设置"
                                    ) { dial, _ ->
                                        AppUtils.launchAppDetailsSettings(activity!!, 11)
                                        // The settings screen is launched before this dialog
                                        // closes; the return is handled in onActivityResult.
                                        dial.dismiss()
                                    }
                                    .setNegativeButton(
                                        "取消"
                                    ) { dia, _ -> dia.dismiss() }
                                    .create().show()
                            } else {
                                // Permission granted, so an empty city starts a location lookup.
                                getWeather(null)
                            }
                        }
                }
                .setNegativeButton(
                    "取消"
                ) { dialog12, _ -> dialog12.dismiss() }
                .create().show()
        } else {
            getWeather(null)
        }
    }

    /**
     * With a null or empty city it locates first; the LocateListener then calls back here with the
     * located city. It only calls back when the city is non-empty, so this does not loop back into
     * locate. With a city name it requests that city's weather.
     */
    internal fun getWeather(city: String?) {
        if (TextUtils.isEmpty(city)) {
            locate()
        } else {
            val params: MutableMap<String, Any> = java.util.HashMap<String, Any>()
            params["cityName"] = city!!
            HttpManager.doGet(
                "ideal-new-user/api/user/third/getWeatherinfoByCityName",
                params,
                object : RxCallback(context, false) {
                    override fun onSuccess(result: RxResult) {
                        // On a successful result with no lives entries, the layout keeps whatever
                        // visibility it had.
                        if (result.isSuccess) {
                            val data: WeatherInfoModel =
                                result.getData(
                                    WeatherInfoModel::class.java
                                )
                            if (data.lives != null && !data.lives.isNullOrEmpty()) {
                                // Only the first entry is shown.
                                val live = data.lives[0]
                                layoutWeather.visibility = View.VISIBLE
                                // Shows the name that was queried, not a name from the response.
                                view?.findViewById<TextView>(R.id.tv_city_name)?.text = city
                                val iv: TextView? = view?.findViewById<TextView>(
                                    R.id.iv_weather
                                )
                                // weatherCode is parsed as HTML, so character references in it
                                // become characters drawn with this icon font.
                                val tf = Typeface.createFromAsset(
                                    MyApplication.application.assets,
                                    "iconfont/iconfont.ttf"
                                )
                                iv?.typeface = tf
                                iv?.text = Html.fromHtml(live.weatherCode)
                                view?.findViewById<TextView>(
                                    R.id.tv_weather
                                )?.text = live.weather
                            }
                        } else {
                            // An unsuccessful result hides the whole weather row.
                            layoutWeather.visibility = View.GONE
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        layoutWeather.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * Each call takes a fresh action id. The listener is registered under that id before the
     * request is sent, so it is in place when the result comes back, and it ignores results
     * carrying other ids.
     */
    private fun locate() {
        val locationActionId = LocationHelper.nextActionId()
        LocationHelper.getInstance()
            .addGLocationListener(
                LocateListener(locationActionId, this),
                locationActionId
            )
        LocationHelper.getInstance().requestLocation(
            locationActionId,
            "WeatherPresenter"
        )
    }

    /**
     * Both sections are hidden before the request, so a day with no data, a failed result or an
     * error leaves them hidden. Each successful response builds new adapters from that response's
     * lists.
     */
    internal fun fetchAndShowData(localDate: LocalDate) {
        layoutBuild.visibility = View.GONE
        layoutPlan.visibility = View.GONE
        val params: MutableMap<String, Any> = java.util.HashMap<String, Any>()
        val formatDate = DateHelper.getFormatDate(localDate.year, localDate.monthOfYear, localDate.dayOfMonth)
        params["startDate"] = formatDate
        HttpManager.doGet(
            "ideal-new-attend/api/schedule/simpleDay",
            params,
            object : RxCallback(activity, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val data: CalendarDetailModel =
                            result.getData(
                                CalendarDetailModel::class.java
                            )
                        // The build section appears only when buildList has entries.
                        if (!data.buildList.isNullOrEmpty()) {
                            layoutBuild.visibility = View.VISIBLE
                            // Converts the response's yyyy-MM-dd date to the MM月dd日 form and
                            // appends a dash before the build text.
                            view?.findViewById<TextView>(R.id.tv_calendar_date)?.text =
                                DateHelper.formatDate(data.date, "yyyy-MM-dd", "MM月dd日") + "-"
                            val builder: java.lang.StringBuilder = java.lang.StringBuilder()
                            // Joins the entries with newlines and no trailing newline; ["a", "b"]
                            // becomes "a\nb".
                            for ((index, item) in data.buildList!!.withIndex()) {
                                builder.append(item)
                                if (index != data.buildList!!.lastIndex) {
                                    builder.append("\n")
                                }
                            }
                            view?.findViewById<TextView>(
                                R.id.tv_calendar_build
                            )?.text = builder.toString()
                        }
                        // The plan section shows if any one of the three lists has entries.
                        if (!data.attendSchedules.isNullOrEmpty() || !data.dailyDTOS.isNullOrEmpty() || !data.birthdayUserList.isNullOrEmpty()) {
                            layoutPlan.visibility = View.VISIBLE
                        }
                        val adapter = PlanAdapter()
                        // A null dailyDTOS is passed on as null, so the list has no rows.
                        adapter.setNewInstance(data.dailyDTOS?.toMutableList())
                        // Returns true for every row, so long presses are consumed even for types
                        // that get no menu.
                        adapter.setOnItemLongClickListener { a: BaseQuickAdapter<*, *>, v: View, p: Int ->
                            val dailyDTO = data.dailyDTOS!![p]
                            // Only type 0 items get the delete menu.
                            if (dailyDTO.type == 0) {
                                val inflater = LayoutInflater.from(this@SchedulePlanFragment.context)
                                val action = inflater.inflate(R.layout.item_notice_action, null)
                                // Declared before the click listener so the listener can dismiss
                                // the popup once build assigns it.
                                var popWindow: CustomPopWindow? = null
                                val tvLeft = action.findViewById<TextView>(R.id.tv_btn_1)
                                val tvCenter = action.findViewById<TextView>(R.id.tv_btn_2)
                                val tvRight = action.findViewById<TextView>(R.id.tv_btn_3)
                                tvCenter.visibility = View.GONE
                                tvRight.visibility = View.GONE
                                tvLeft.text = "删除"
                                tvLeft.setOnClickListener {
                                    // The delete request is sent only after this confirmation; the
                                    // popup closes as soon as the dialog opens.
                                    IosAlertDialog(this@SchedulePlanFragment.context, "确定要删除此日程？", true) {
                                        it.dismiss()
                                        deleteAction(dailyDTO.memoId, dailyDTO.memoNewId)
                                    }.show()
                                    popWindow?.dismiss()
                                }
                                //处理popWindow 显示内容
                                popWindow = CustomPopWindow.Builder(v.context)
                                    .setMenuView(action)
                                    .setBackgroundColor(v.context.getColor(R.color.light_grey))
                                    .build()
                                popWindow.show(v)
                            }
                            true
                        }
                        rvPlan.adapter = adapter
                        // Each list is shown only when its data is non-empty, independent of the
                        // plan section's visibility.
                        rvPlan.visibility =
                            if (!data.dailyDTOS.isNullOrEmpty()) View.VISIBLE else View.GONE
                        rvBirth.visibility =
                            if (!data.birthdayUserList.isNullOrEmpty()) View.VISIBLE
                            else View.GONE
                        val adapterBirth = BirthdayAdapter()
                        adapterBirth.setNewInstance(data.birthdayUserList?.toMutableList())
                        rvBirth.adapter = adapterBirth

                        rvSchedule.visibility =
                            if (!data.attendSchedules.isNullOrEmpty()) View.VISIBLE
                            else View.GONE
                        // The notify marker follows the attendance schedules list.
                        view?.findViewById<View>(R.id.view_notify)?.visibility =
                            if (data.attendSchedules.isNullOrEmpty()) View.GONE else View.VISIBLE
                        val adapterSchedule = PlanScheduleAdapter()
                        adapterSchedule.setNewInstance(data.attendSchedules?.toMutableList())
                        rvSchedule.adapter = adapterSchedule
                    } else {
                        // On failure the sections stay hidden, as set at the top of this method.
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Sends both ids as a JSON body; null ids go as null values. On success it reloads the current
     * selection so the deleted item disappears.
     */
    internal fun deleteAction(memoId: String?, memoNewId: String?) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["memoId"] = memoId
        params["memoNewId"] = memoNewId
        HttpManager.doPostJson(
            "ideal-new-attend/api/schedule/memoNew/deleteAll",
            params,
            object : RxCallback(activity, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        fetchAndShowData(mLocalDate)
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
     * Code 11 matches the settings launch in checkPermissionLocation. Any result code retries
     * weather, which goes to locate without checking the permission again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11) {
            getWeather(null)
        }
    }

    /**
     * Months 3 and 12, and any value outside 1 to 12, fall through to the default label.
     */
    private fun getCompanyMonth(month: Int): String {
        return when (month) {
            1 -> "年度总结月"
            2 -> "制度培训月"
            4 -> "感恩活动月"
            5 -> "春季安康月/青干竞聘月"
            6 -> "公益活动月"
            7 -> "学术交流月/新员集训月"
            8 -> "夏日慰问月"
            9 -> "联谊活动月"
            10 -> "秋季团康月"
            11 -> "制度修编月"
            else -> "连线专用日历"
        }
    }

    /**
     * Types 0 and 1 use the task layout, 2 the schedule layout and 4 the birthday layout. Type 3
     * and any other value also fall to the task layout.
     */
    fun getItemLayoutId(type: Int): Int {
        return when (type) {
            0, 1 -> {
                R.layout.item_schedule_plan_task
            }
            2 -> {
                R.layout.item_schedule_plan_schedule
            }
            4 -> {
                R.layout.item_schedule_plan_birthday
            }
            else -> {
                R.layout.item_schedule_plan_task
            }
        }
    }

    /**
     * Renders one section per CalendarDataModel. The title comes from itemType, and each bind
     * creates a new layout manager and a new ScheduleTypeAdapter for the nested list.
     */
    inner class SchedulePlanAdapter :
        BaseQuickAdapter<CalendarDataModel, BaseViewHolder>(R.layout.item_calendar_list_view) {
        override fun convert(holder: BaseViewHolder, item: CalendarDataModel) {
            val text = when (item.itemType) {
                0 -> "任务"
                1 -> "会议"
                2 -> "考勤"
                3 -> "日程"
                4 -> "生日"
                else -> ""
            }
            val rvList = holder.getView<RecyclerView>(R.id.rv_list)
            rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            holder.setText(R.id.tv_title, text)

            when (item.itemType) {
                // For any other itemType the title is empty and no new inner adapter is set.
                0, 1, 2, 3, 4 -> {
                    val adapter = ScheduleTypeAdapter(
                        item.itemType, getItemLayoutId(item.itemType)
                    )
                    adapter.setNewInstance(item.list.toMutableList())
                    rvList.adapter = adapter
                }
            }
        }
    }

    /**
     * The adapter's type is fixed at construction. Each item is bound only if it is the model
     * class for that type; items of another class leave the row's layout defaults in place.
     */
    inner class ScheduleTypeAdapter(val type: Int, layoutResId: Int) :
        BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: Any) {
            when (type) {
                0 -> if (item is TaskModel) {
                    val model: TaskModel = item
                    holder.setText(R.id.tv_time, model.endTime).setText(R.id.tv_content, model.name)
                }

                1 -> if (item is MeetSummaryModel) {
                    val model: MeetSummaryModel = item
                    holder.setText(R.id.tv_time, DateHelper.formatDate("HH:mm", model.startTime)).setText(
                        R.id.tv_content,
                        model.name
                    )
                }
                2 -> if (item is AttendSummaryModel) {
                    val model: AttendSummaryModel = item
                    val textView: TextView = holder.getView<TextView>(R.id.tv_attendance_type)
                    // Only rows at adapter positions 0 and 1 keep the notify view.
                    holder.setGone(R.id.view_notify, holder.absoluteAdapterPosition > 1)
                    // scheduleType 1 shows the 排 badge, 3 shows the 派 badge with its own
                    // background, and any other value hides the badge.
                    when (model.scheduleType) {
                        1 -> {
                            textView.visibility = View.VISIBLE
                            textView.text = "排"
                            textView.setBackgroundResource(R.drawable.drawable_circle_23c343)
                        }
                        3 -> {
                            textView.visibility = View.VISIBLE
                            textView.text = "派"
                            textView.setBackgroundResource(R.drawable.drawable_circle_6698ff)
                        }
                        else -> {
                            textView.visibility = View.GONE
                        }
                    }
                    // Content reads as start~end followed by the planned minutes in brackets, as
                    // formatted by DateUtil.formatTime.
                    holder.setText(
                        R.id.tv_content, model.startTime + "~" + model.endTime +
                                "(" + DateUtil.formatTime(model.planMinute) + ")"
                    )
                }
                3 -> if (item is MScheduleModel) {
                    val model: MScheduleModel = item
                    holder.setVisible(R.id.iv_delete, true).getView<ImageView>(R.id.iv_delete)
                        .setOnClickListener {
                            // Tapping delete opens the confirmation only when the item has a
                            // memoId.
                            if (item.memoId != null) {
                                IosAlertDialog(context, "确定要删除此日程？", true) {
                                    it.dismiss()
                                }.show()
                            }
                        }
                    holder.setText(R.id.tv_time, model.time).setText(R.id.tv_content, model.content)
                }
                4 -> if (item is BirthdayModel) {
                    val model: BirthdayModel = item
                    // Appends the 生日 suffix to the user name.
                    holder.setText(R.id.tv_content, model.userName + "生日")
                }
            }
        }
    }

    /**
     * Takes no arguments; all state comes from initView and the network calls.
     */
    companion object {
        @JvmStatic
        fun newInstance() = SchedulePlanFragment()
    }
}
