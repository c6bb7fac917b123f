/*
 * Lets the user tick several future days on a multi-select calendar, loads each day's cancellable
 * schedule entries, and submits the entries they tick, with a required remark, as one cancellation
 * request. Clicking dates turns them into yyyy-MM-dd strings in selectDateList, clears list and
 * sends one GET per date. Each response is appended to list only while its date is still selected,
 * and then list is re-sorted and redrawn. The same list object feeds the adapter, the select-all
 * toggle and the submit step, which gathers the checked schedule ids from it. type chooses the
 * endpoints and the labels.
 */
package com.syderen.attendance.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.syderen.attendance.adapter.CancelScheduleAdapter
import com.syderen.attendance.bean.CancelScheduleApplyBean
import com.syderen.newtask.bean.NotifyEvent
import com.selmeria.attendance.R
import com.selmeria.base.BaseActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.fragment.YearMonthPickerDialogFragment
import com.selmeria.common.utils.CollectionUtils
import com.selmeria.common.view.LigaturePainter
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import com.necer.calendar.BaseCalendar
import com.necer.calendar.Miui10Calendar
import com.necer.enumeration.CalendarState
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.necer.listener.OnCalendarMultipleChangedListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

//取消排班(type==1) 取消派班(其他值)
class CancelMoreDayScheduleActivity : BaseActivity() {
    /**
     * Filled from the route extras by the injector. The value 1 selects the schedule endpoints and
     * labels, and every other nonzero value selects the dispatch ones.
     */
    @Autowired
    @JvmField
    var type = 0
    lateinit var tvTitleDate: TextView
    lateinit var iv_arrow: ImageView
    lateinit var mCalendarView: Miui10Calendar
    lateinit var recyclerView: RecyclerView
    var mCurrentYear = 0
    var mCurrentMonth = 0
    lateinit var tvRight: TextView
    lateinit var etRemark: EditText
    lateinit var adapter: CancelScheduleAdapter

    /**
     * Optional yyyy-MM-dd date taken from the "date" extra. When it is non-empty, initView
     * pre-checks that day and loads its entries.
     */
    @JvmField
    @Autowired(name = "date")
    var dateString = ""
    var checkStatus = true
    lateinit var btnCommit: Button
    var isAllSelect = true
    /**
     * Backing data for the adapter, holding one bean per selected day that has entries. It is
     * mutated in place, and every change must be followed by a notify call.
     */
    val list: MutableList<CancelScheduleApplyBean> = ArrayList()
    /**
     * Dates currently checked on the calendar. getCancelDate uses it to drop responses for days
     * that are no longer selected.
     */
    var selectDateList: List<String> = ArrayList()
    override fun getContentViewId(): Int {
        return R.layout.activity_cancle_more_day_schedule
    }

    override fun initView() {
        if (type == 0) finish()
        findViewById<View>(R.id.tv_back).setOnClickListener { finish() }
        tvTitleDate = findViewById(R.id.tv_title_date)
        tvTitleDate.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            showYearMonthPickerDialog()
        }
        iv_arrow = findViewById(R.id.iv_arrow)
        mCalendarView = findViewById(R.id.calendar)
        recyclerView = findViewById(R.id.recyclerView)
        tvRight = findViewById(R.id.tv_right)
        tvRight.setVisibility(View.INVISIBLE)
        tvRight.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            setDataAllSelect(!isAllSelect)
        }
        setRightViewText(isAllSelect)
        val painter = LigaturePainter(this)
        mCalendarView.setCalendarPainter(painter)
        mCalendarView.setCheckMode(CheckModel.MULTIPLE)
        mCalendarView.setOnCalendarMultipleChangedListener(object : OnCalendarMultipleChangedListener {
            override fun onCalendarChange(baseCalendar: BaseCalendar?, year: Int, month: Int, currPagerCheckedList: List<LocalDate>?, totalCheckedList: MutableList<LocalDate>?, behavior: DateChangeBehavior?) {
                setYearMonth(year, month)
                // Page swipes only update the title. A new load happens only when a date is
                // clicked.
                if (behavior === DateChangeBehavior.CLICK) {
                    if (CollectionUtils.isEmpty(totalCheckedList)) {
                        list.clear()
                        adapter.notifyDataSetChanged()
                        viewNotify()
                        return
                    }
                    //提示判断日期是否 是过去
                    val localDate = totalCheckedList!![totalCheckedList.size - 1]
                    // A date is rejected when it falls before tomorrow, which covers today and
                    // every earlier day. For example, if today is the 10th, a click on the 10th is
                    // before the 11th, so it is unchecked and a toast is shown. Only the last
                    // element of the checked list is tested.
                    if (localDate.isBefore(LocalDate.now().plusDays(1))) {
                        showToast("不能选择当天及之前的日期")
                        totalCheckedList.remove(localDate)
                        mCalendarView.notifyCalendar()
                    }
                    getTotalCheckData(totalCheckedList)
                }
            }
        })
        mCalendarView.setOnCalendarStateChangedListener { calendarState: CalendarState ->
            if (calendarState == CalendarState.MONTH) {
                iv_arrow.setImageResource(R.drawable.icon_arrow_up)
            } else if (calendarState == CalendarState.WEEK) {
                iv_arrow.setImageResource(R.drawable.icon_arrow_down)
            }
        }
        iv_arrow.setOnClickListener {
            if (mCalendarView.getCalendarState() === CalendarState.MONTH) {
                mCalendarView.toWeek()
            } else if (mCalendarView.getCalendarState() === CalendarState.WEEK) {
                mCalendarView.toMonth()
            }
        }
        recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // The remark box lives in the adapter's footer, so it scrolls below the entries rather
        // than sitting in the activity layout.
        val view = LayoutInflater.from(this).inflate(R.layout.item_foot_remark, null)
        view.findViewById<TextView>(R.id.tv_remark_tip)
                .setText(if (type == 1) "取消排班说明" else "取消派班说明")
        etRemark = view.findViewById<EditText>(R.id.et_remark)
        adapter = CancelScheduleAdapter()
        val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null)
        (emptyView.findViewById<View>(R.id.tv_msg) as TextView)
                .setText(if (type == 1) "暂无可取消排班" else "暂无可取消派班")
        adapter.setEmptyView(emptyView)
        // The adapter is given this exact list instance. Later code clears and appends to list
        // directly and relies on this sharing for the changes to show.
        adapter.setNewInstance(list)
        adapter.setFooterView(view)
        recyclerView.setAdapter(adapter)
        btnCommit = findViewById(R.id.btn_submit)
        btnCommit.setOnClickListener {
            val remarkString: String = etRemark.getText().trim().toString()
            val selectSchedules: List<String> = getAllSelectSchedules()
            cancelByType(type, remarkString, selectSchedules)
        }
        // Sets selectDateList before calling getCancelDate, because the response filter there
        // accepts only dates in that list. The initial day is fetched directly here instead of
        // through the click listener.
        if (!TextUtils.isEmpty(dateString)) {
            mCalendarView.setInitializeDate(dateString)
            val list: MutableList<String> = ArrayList()
            list.add(dateString)
            selectDateList = list
            //设置默认选中
            mCalendarView.setCheckedDates(list)
            getCancelDate(dateString, type)
        }
    }

    /**
     * Walks every day's schedule entries in list order and keeps the ids of the checked ones. The
     * result is empty when nothing is ticked.
     */
    private fun getAllSelectSchedules(): List<String> {
        val list: MutableList<String> = java.util.ArrayList()
        for (cancelScheduleApplyBean in this.list) {
            for (schedulesBean in cancelScheduleApplyBean.getScheduleList()) {
                if (schedulesBean.isChecked) {
                    list.add(schedulesBean.getScheduleId())
                }
            }
        }
        return list
    }

    override fun initData() {}

    /**
     * 显示年月选择对话框
     */
    private fun showYearMonthPickerDialog() {
        val fragment = YearMonthPickerDialogFragment()
        val param = Bundle()
        param.putInt("year", mCurrentYear)
        param.putInt("month", mCurrentMonth)
        fragment.setArguments(param)
        // A picked month updates the title and moves the calendar page. It does not change the
        // checked dates or reload entries.
        fragment.setListener { year: Int, month: Int ->
            setYearMonth(year, month)
            mCalendarView.jumpMonth(year, month)
        }
        fragment.show(supportFragmentManager, "")
    }

    /**
     * 设置当前年月
     */
    private fun setYearMonth(year: Int, month: Int) {
        mCurrentYear = year
        mCurrentMonth = month
        tvTitleDate.setText("$year" + "年" + month + "月")
    }

    /**
     * Formats each LocalDate as yyyy-MM-dd, replaces the selection, and empties the shown data. It
     * then fires one request per date, so results arrive asynchronously and fill list one day at a
     * time.
     */
    private fun getTotalCheckData(totalCheckedList: List<LocalDate>) {
        val list: MutableList<String> = ArrayList<String>()
        for (localDate in totalCheckedList) {
            list.add(DateHelper.formatDate("yyyy-MM-dd", localDate.toDate().time))
        }
        // If the rejected date was the only one checked, this list is empty, so nothing is
        // fetched.
        selectDateList = list
        this.list.clear()
        viewNotify()
        // The toggle is reset to its all-selected state before any new results arrive.
        isAllSelect = true
        setRightViewText(isAllSelect)
        for (date in selectDateList) {
            getCancelDate(date, type)
        }
    }

    /**
     * When everything is selected the label offers to deselect, and otherwise it offers
     * select-all. The field is stored so that the next tap on tvRight inverts it.
     */
    private fun setRightViewText(isAllSelect: Boolean) {
        if (isAllSelect) {
            tvRight.setText("取消")
        } else {
            tvRight.setText("全选")
        }
        this.isAllSelect = isAllSelect
    }

    //当天是否有撤销申请的数据
    fun getCancelDate(attendDate: String, type: Int) {
        val map: MutableMap<String, Any?> = HashMap()
        map["attendDate"] = attendDate
        val userId: String = UserInfoBean.getInstance().getUserId()
        map["userId"] = userId
        HttpManager.doGet(if (type == 1) "ideal-new-attend/api/attend/schedule/getCancelApplyList" else "ideal-new-attend/api/attend/dispatch/cancelSchduleList", map,
                object : RxCallback(this, true) {
                    public override fun onSuccess(rxResult: RxResult) {
                        val bean: CancelScheduleApplyBean? = rxResult.getData(CancelScheduleApplyBean::class.java)
                        //选中时间和接口返回时间必须相同
                        if (bean != null) {
                            // A bean is kept only if it has entries and its attendDate is still in
                            // selectDateList. This drops a response for a day the user unticked
                            // while the request was in flight.
                            if (bean.getScheduleList() != null && bean.getScheduleList().isNotEmpty() && selectDateList.contains(bean.getAttendDate())) {
                                list.add(bean)
                            }
                        }
                        //重新排序
                        list.sort()
                        viewNotify()
                    }

                    public override fun onError(errorCode: Int, errorMsg: String) {
                        showToast(errorMsg)
                    }
                })
    }

    /**
     * Shows the select-all toggle and the bottom submit panel only when list has data. The toggle
     * is set invisible so it keeps its space, while the panel is set gone so it collapses.
     */
    fun viewNotify() {
        adapter.notifyDataSetChanged()
        if (list.isNotEmpty()) {
            tvRight.setVisibility(View.VISIBLE)
            findViewById<View>(R.id.bottom_panel).setVisibility(View.VISIBLE)
        } else {
            tvRight.setVisibility(View.INVISIBLE)
            findViewById<View>(R.id.bottom_panel).setVisibility(View.GONE)
        }
    }

    /**
     * The remark is checked first, then the selection, and the first failure shows a toast and
     * stops. Only when both pass does the matching POST run.
     */
    private fun cancelByType(type: Int, remark: String, selectSchedules: List<String>) {
        if (type == 1) {
            if (TextUtils.isEmpty(remark)) {
                ToastUtil.showToast(this, "请输入取消排班说明")
                return
            }
            if (selectSchedules.isEmpty()) {
                ToastUtil.showToast(this, "取消排班列表不能为空")
                return
            }
            cancelSchedule(remark, selectSchedules)
        } else {
            if (TextUtils.isEmpty(remark)) {
                ToastUtil.showToast(this, "请输入取消排班说明")
                return
            }
            if (selectSchedules.isEmpty()) {
                ToastUtil.showToast(this, "要取消派班列表不能为空")
                return
            }
            cancelDispatch(remark, selectSchedules)
        }
    }

    //取消派班
    fun cancelDispatch(remark: String, selectSchedules: List<String>) {
        // A LinkedHashMap keeps the form fields in insertion order, so scheduleIds is sent before
        // remark.
        val map: MutableMap<String, String?> = LinkedHashMap()
        // The ids are sent as a single form field holding a JSON array. For example, ids a and b
        // become scheduleIds=["a","b"].
        val json: String = GsonUtil.buildGson().toJson(selectSchedules)
        map.put("scheduleIds", json)
        map.put("remark", remark)
        HttpManager.doPostForm("ideal-new-attend/api/attend/dispatch/cancelApplyAPP", map,
                object : RxCallback(this, true) {
                    public override fun onSuccess(rxResult: RxResult) {
                        showToast("提交成功")
                        finish()
                    }

                    public override fun onError(errorCode: Int, errorMsg: String) {
                        showToast(errorMsg)
                    }
                })
    }

    /**
     * Uses the same form shape as cancelDispatch, posted to the schedule endpoint. On success the
     * screen closes.
     */
    fun cancelSchedule(remark: String, selectSchedules: List<String>) {
        val map: MutableMap<String, String?> = HashMap()
        map["remark"] = remark
        val json: String = GsonUtil.buildGson().toJson(selectSchedules)
        map.put("scheduleIds", json)
        HttpManager.doPostForm("ideal-new-attend/api/attend/schedule/cancel", map,
                object : RxCallback(this, true) {
                    public override fun onSuccess(rxResult: RxResult) {
                        showToast("提交成功")
                        finish()
                    }

                    public override fun onError(errorCode: Int, errorMsg: String) {
                        showToast(errorMsg)
                    }
                })
    }

    /**
     * Returns false as soon as any entry is unchecked. It returns true when list is empty, so an
     * empty screen counts as all selected.
     */
    fun isListAllSelect(): Boolean {
        if (list.isNotEmpty()) {
            for (bean in list) {
                for (itemBean in bean.getScheduleList()) {
                    if (!itemBean.isChecked) {
                        return false
                    }
                }
            }
        }
        return true
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Sets the same checked state on every entry of every day, then syncs the toggle label and
     * redraws the list.
     */
    private fun setDataAllSelect(isSelect: Boolean) {
        for (mCancelScheduleApplyBean in list) {
            for (scheduleBean in mCancelScheduleApplyBean.getScheduleList()) {
                scheduleBean.isChecked = isSelect
            }
        }
        setRightViewText(isSelect)
        adapter.notifyDataSetChanged()
    }

    /**
     * On each NotifyEvent, redraws the list and recomputes the toggle from the entries' real
     * checked states. This keeps the label correct after single items are toggled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    fun onRefreshEvent(notifyEvent: NotifyEvent) {
        adapter.notifyDataSetChanged()
        isAllSelect = isListAllSelect()
        setRightViewText(isAllSelect)
    }
}
