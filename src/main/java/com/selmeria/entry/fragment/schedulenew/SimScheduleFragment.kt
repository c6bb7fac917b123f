/*
 * Builds the schedule tab: an upcoming list placed in a frame, a calendar icon with a badge, and a
 * grid of the user's applications. Each resume starts two chains of GET requests. One loads
 * today's calendar data and sets the badge to 1 or 0. The other loads corner-mark info, then the
 * application list, and ends by putting a fresh adapter on recyclerView. Both chains write to the
 * lateinit views in their callbacks, so they rely on initView having run first, and a
 * BadgeRefreshEvent reruns only the application chain.
 */
package com.selmeria.entry.fragment.schedulenew

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syderen.contacts.bean.BadgeRefreshEvent
import com.syderen.contacts.bean.VoteConferenceRtcVO
import com.selmeria.base.BaseFragment
import com.selmeria.common.view.BadgeView
import com.selmeria.entry.common.AppCodeUtils
import com.selmeria.entry.fragment.model.Application
import com.selmeria.entry.fragment.model.BirthdayModel
import com.selmeria.entry.fragment.model.CalendarCompareModel
import com.selmeria.entry.fragment.model.CalendarDetailModel
import com.selmeria.entry.fragment.model.FunctionData
import com.selmeria.entry.fragment.model.TaskModel
import com.selmeria.entry.fragment.schedule.adapter.ApplicationAdapter
import com.selmeria.entry.fragment.schedule.model.MScheduleModel
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.UiUtils
import com.selmeria.utils.ViewUtils
import io.realm.react.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

/**
 * Hosts the upcoming list, a five-column application grid and a badge on the calendar icon.
 * mContext is used only when an application tile is opened; a fragment the system recreates has
 * none and uses the activity it is attached to.
 */
class SimScheduleFragment(val mContext: AppCompatActivity? = null) : BaseFragment() {
    /**
     * Holds the application grid; setAdapter replaces its adapter and layout manager on every
     * application reload.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Marker on the calendar icon, set to 1 when today's calendar has any pending item and to 0
     * otherwise.
     */
    lateinit var badgeView: BadgeView

    /**
     * newInstance passes the activity as mContext, which application tiles use in preference to
     * the attached activity.
     */
    companion object {
        @JvmStatic
        fun newInstance(mActivity: AppCompatActivity) = SimScheduleFragment(mActivity)
    }

    override fun getLayoutId(): Int {
        return com.selmeria.entry.gwy.R.layout.fragment_sim_schedule
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initView(view: View) {
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        // Type 1 is used here; UpComingActivity shows types 1 and 2 as its two pages.
        val upcomingFragment = UpcomingFragment.newInstance(1)
        // The fragment goes into parentFragmentManager with tag "1", so it belongs to the parent's
        // fragment manager rather than this fragment's child manager.
        parentFragmentManager.beginTransaction().run {
            add(com.selmeria.affair.R.id.layout_frame, upcomingFragment, "1")
            commit()
        }
        // 即将开始；条数显示和跳转
        view.findViewById<TextView>(com.selmeria.entry.gwy.R.id.tv_history_right).setOnClickListener { view ->
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            UpcommingHistoryActivity.launch(mActivity)
        }
        // 日程按钮
        val ivMonth = view.findViewById<ImageView>(com.selmeria.entry.gwy.R.id.iv_schedule_calendar)
        ivMonth.setOnClickListener{ view ->
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            SchedulePlanActivity.launch(mActivity)
        }
        // The badge is created in code and attached to ivMonth at the top right, with margins 15,
        // 6, 10 and 0.
        badgeView = BadgeView(context)
        badgeView.setBadgeGravity(Gravity.TOP or Gravity.RIGHT)
        badgeView.setBadgeMargin(15, 6, 10, 0)
        badgeView.setTargetView(ivMonth)
        badgeView.isFocusable = false
        badgeView.isFocusableInTouchMode = false // 禁止获取焦点
        badgeView.isClickable = false // 禁止点击
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so coming back from the history, plan or application
        // screens refreshes both the grid and the badge.
        getFunctionData()
        // 显示角标
        fetchAndShowData(LocalDate())
    }

    /**
     * 获取日历数据
     */
    private fun fetchAndShowData(date: LocalDate) {
        val params = HashMap<String, Any>()
        // startDate is built from the year, month and day of date, which onResume passes as today.
        val startDate = DateHelper.getFormatDate(date.year,date.monthOfYear,date.dayOfMonth)
        params["startDate"] = startDate
        HttpManager.doGet(
                "ideal-new-attend/api/schedule/simpleDay",
                params,
                object : RxCallback(mActivity, false) {
                    override fun onSuccess(rxResult: RxResult) {
                        if (rxResult.isSuccess) {
                            // Items from four sources are collected with a type code (1
                            // conference, 2 memo, 3 task, 4 birthday) and a time; afterwards only
                            // the list's size is read, to set the badge.
                            val compareArray = ArrayList<CalendarCompareModel>()
                            val calendarDetailModel = rxResult.getData(CalendarDetailModel::class.java)
                            compareArray.clear()
                            // 会议
                            if (!calendarDetailModel.conference.isNullOrEmpty()) {
                                val startConferences = calendarDetailModel.conference!!
                                for (model in startConferences) {
                                    val meetSummaryModel = model
                                    val name = meetSummaryModel.name
                                    // A conference counts only if its name lacks the private
                                    // meeting room text and it starts after now; at 10:00, a
                                    // meeting starting at 09:30 is skipped and one at 11:00 is
                                    // added.
                                    if (!(name.contains("私人会议室") || meetSummaryModel.startTime <= System.currentTimeMillis())) {
                                        compareArray.add(CalendarCompareModel(1, meetSummaryModel.startTime, meetSummaryModel))
                                    }
                                }
                            }
                            // 日程
                            if (!calendarDetailModel.memo.isNullOrEmpty()) {
                                val startMemo = calendarDetailModel.memo!!
                                for (model in startMemo) {
                                    val scheduleModel = model as MScheduleModel
                                    // The memo's date and time are joined and parsed with the
                                    // pattern "yyyy-MM-dd HH:mm" into epoch millis, which are then
                                    // compared with the clock.
                                    val time =
                                            DateHelper.getTimeByFormatString("${scheduleModel.date} ${scheduleModel.time}", "yyyy-MM-dd HH:mm")
                                    //日程日期已过去的暂时不显示
                                    if (time > System.currentTimeMillis()) {
                                        compareArray.add(CalendarCompareModel(2, time, scheduleModel))
                                    }
                                }
                            }
                            // 任务
                            if (!calendarDetailModel.tasks.isNullOrEmpty()) {
                                val startTask = calendarDetailModel.tasks!!
                                for (model in startTask) {
                                    val taskModel = model as TaskModel
                                    // Tasks are added with time 0 and no check against the clock,
                                    // so any task returned for the day lights the badge.
                                    compareArray.add(CalendarCompareModel(3, 0L, taskModel))
                                }
                            }
                            // 生日
                            if (!calendarDetailModel.birthdayUserList.isNullOrEmpty()) {
                                for (model in calendarDetailModel.birthdayUserList!!) {
                                    val birthdayModel = model as BirthdayModel
                                    // Birthdays likewise count without any time check.
                                    compareArray.add(CalendarCompareModel(4, 0L, birthdayModel))
                                }
                            }
                            // The badge gets 1 rather than the count: three qualifying items still
                            // pass 1, and none passes 0.
                            if (compareArray.size > 0) {
                                UiUtils.updateNum(badgeView, 1)
                            } else {
                                UiUtils.updateNum(badgeView, 0)
                            }
                        } else {
                            // A failed result shows the server message and leaves the badge as it
                            // was.
                            showToast(rxResult.message)
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        showToast(errorMsg)
                    }
                })
    }

    /**
     * Corner-mark info is fetched first. Both callbacks call getFunctionDataWithTag, so the grid
     * still loads when this request fails, just with null corner-mark data.
     */
    private fun getFunctionData() {
        val params = HashMap<String, Any>()
        HttpManager.doGet("ideal-new-org/api/org/voteConferenceRtc/getCornerMarkInfo", params, object : RxCallback(context, false) {
            override fun onSuccess(rxResult: RxResult) {
                val voteConferenceRtcVO = rxResult.getData(VoteConferenceRtcVO::class.java)
                getFunctionDataWithTag(voteConferenceRtcVO)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                getFunctionDataWithTag(null)
            }
        })
    }

    private fun getFunctionDataWithTag(voteConferenceRtcVO: VoteConferenceRtcVO?) {
        val params = HashMap<String, Any>()
        HttpManager.doGet("ideal-new-user/api/user/layoutApplication/getUserApplication", params,
                object : RxCallback(mActivity, false) {
                    override fun onSuccess(rxResult: RxResult) {
                        if (rxResult.isSuccess) {
                            val functionData = rxResult.getData(FunctionData::class.java)!!
                            // A missing list becomes an empty one, so a user with no applications
                            // still gets the more tile.
                            var myApplications: MutableList<Application>? = functionData.myApplicationList ?: ArrayList()
                            if (myApplications != null) {
                                // At most nine applications are kept. With the more tile appended,
                                // that gives ten tiles, two full rows of the five-column grid; for
                                // example, 12 applications become 9 plus more.
                                if (myApplications.size > 9) {
                                    myApplications = myApplications.subList(0, 9)
                                }
                            }

                            // The more tile is a synthetic Application with code app_more, which
                            // AppCodeUtils receives like any other code when tapped.
                            val app = Application("app_more", -1, "更多", 0, 0, "", "", false)
                            myApplications!!.add(app)
                            setAdapter(myApplications, voteConferenceRtcVO)
                        } else {
                            showToast(rxResult.message)
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        showToast(errorMsg)
                    }
                })
    }

    /**
     * Builds a new ApplicationAdapter on each call and gives it the corner-mark data, a click
     * handler and a five-column grid.
     */
    internal fun setAdapter(myApplications: MutableList<Application>?, voteConferenceRtcVO: VoteConferenceRtcVO?) {
        val mAdapter = ApplicationAdapter(myApplications)
        mAdapter.voteConferenceRtcVO = voteConferenceRtcVO
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (mActivity != null) {
                // mContext from newInstance is preferred, and a fragment built without it falls
                // back to the attached activity; taps are ignored while mActivity is null.
                AppCodeUtils.transAppCodeToDo(mContext ?: mActivity as AppCompatActivity, (adapter.getItem(position) as Application).applicationCode)
            }
        }
        recyclerView.layoutManager = GridLayoutManager(mActivity,5)
        recyclerView.adapter = mAdapter
    }

    /**
     * Runs on the main thread and reloads only the corner marks and the application grid; the
     * calendar badge waits for the next resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: BadgeRefreshEvent) {
        getFunctionData()
    }
}
