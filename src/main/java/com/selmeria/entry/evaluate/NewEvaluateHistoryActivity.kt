/*
 * Shows the signed-in user's score history for one day and one post. A calendar picks the day, the
 * server supplies the posts held that day, and the score detail for the chosen post fills a list
 * with confirm and appeal buttons. Each calendar change stores the day in dateString, refreshes
 * the month title and that month's graded-day marks, then calls getMyPost, which selects the first
 * scored post and loads its detail and marks. selectMyIdentityBean, dateString and currentDate are
 * the shared state the request methods read. getMyDataHistory, getAssistCalendar, goConfirm and
 * goToAppeal do nothing or warn until a post is selected.
 */
package com.selmeria.entry.evaluate

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.view.InputViewDialog
import com.selmeria.common.view.LigaturePainter
import com.selmeria.entry.entity.AttendIdentityDTO
import com.selmeria.entry.entity.EvaluationDetail
import com.selmeria.entry.entity.EvaluationScoreInfo
import com.selmeria.entry.entity.UserDayAttendDTO
import com.selmeria.entry.evaluate.adapter.EvaluationHisAdapter
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow
import com.necer.calendar.Miui10Calendar
import com.necer.enumeration.CalendarState
import com.necer.enumeration.DateChangeBehavior
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

import java.util.Calendar
import java.util.Date

class NewEvaluateHistoryActivity :BaseTitleActivity() {


    @JvmField
    var dateString: String = ""//从外部传入

    /**
     * Day last picked on the calendar; the change listener derives dateString from it.
     */
    var mLocalDate: Date = Date()

    //当前展示的月份
    var currentDate = ""

    lateinit var nCalendar: Miui10Calendar
    private lateinit var mPainter: LigaturePainter

    lateinit var tvName: TextView
    lateinit var ivHead: HeadView
    lateinit var recyclerView: RecyclerView
    lateinit var tvSelectPost: TextView
    lateinit var tvOrgName: TextView
    /**
     * Post whose scores are shown. It is null until getMyPost or the popup sets it, and the
     * methods that send postId return early while it is null.
     */
    var selectMyIdentityBean : AttendIdentityDTO?=null
    lateinit var adapter: EvaluationHisAdapter
    /**
     * Posts for the current day, left with only those that have score details after getMyPost
     * filters them. The popup's tapped index points into this list.
     */
    var myIdentityBeanList : MutableList<AttendIdentityDTO> ?= ArrayList()


    lateinit var tvDate : TextView
    lateinit var btnConfirm : Button
    lateinit var btnReject : Button

    override fun getContentViewId(): Int {
        return R.layout.activity_new_evaluate_history
    }

    override fun initData() {

    }

    override fun initView() {
        // With no date extra, the screen falls back to today so the calendar and the first
        // requests have a day.
        if (TextUtils.isEmpty(dateString)) {
            dateString = DateHelper.formatDate("yyyy-MM-dd", System.currentTimeMillis())
        }
        btnConfirm = findViewById<Button>(R.id.btn_confirm)
        btnReject = findViewById<Button>(R.id.btn_reject)

        setTitle("评分历史")

        if (getTitleView() != null) {
            if (getTitleView()!!.rightView != null) {
                getTitleView()!!.rightView.setImageResource(R.drawable.icon_trans_old_new)
            }
        }
        val v_right: Int = View.VISIBLE
        if (getTitleView() != null) {
            getTitleView()!!.setRightImageVisibility(v_right)
            // Opens the other history route with type 3 and the current day, then finishes this
            // screen so that going back does not return here.
            getTitleView()!!.setOnClickRight(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ARouter.getInstance().build("/joint/attend/evaluateHistory").withInt("type",3)
                        .withString("date", dateString).navigation()
                    finish()
                }
            })
        }

        ivHead = findViewById(R.id.iv_head)
        tvName = findViewById(io.realm.react.R.id.tv_name)
        tvSelectPost = findViewById(R.id.tv_sel_post)
        AvatarHelper.getInstance().displayAvatar(UserInfoBean.getInstance().skUserId, ivHead)
        tvName.text = UserInfoBean.getInstance().userName
        recyclerView = findViewById(R.id.recyclerView_his)

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = EvaluationHisAdapter()
        // The adapter shows this view when it has no items, so a cleared list reads as having no
        // scores.
        val emptyView = layoutInflater.inflate(com.sk.weichat.R.layout.empty_layout_professional, null)
        (emptyView.findViewById<View>(com.necer.R.id.text) as TextView).text = "暂无评分"
        adapter.setEmptyView(emptyView)

        recyclerView.adapter = adapter

        tvSelectPost.setOnClickListener{
            // Only a null list shows the toast; an empty list passes this check.
            if (myIdentityBeanList != null){

                // The callback receives the tapped row index. The new post replaces the selection,
                // and its detail and the month's marks are reloaded for the same day.
                GLPopWindow(this, myIdentityBeanList) {
                    selectMyIdentityBean = myIdentityBeanList!![it]
                    if (selectMyIdentityBean != null) {
                        tvSelectPost.text = selectMyIdentityBean!!.postName
                        getMyDataHistory()
                        getAssistCalendar()
                    }
                }.showPopupWindow(tvSelectPost)
            }else{
                showToast("暂无已评分岗位")
            }
        }


        initCalendar()


        btnConfirm.setOnClickListener{
            goConfirm()
        }
        btnReject.setOnClickListener {
            // When isFastClick returns true the tap counts as a repeat within its interval, so it
            // is dropped instead of opening another dialog.
            val canClick : Boolean = ViewUtils.isFastClick()
            if (canClick) {
                return@setOnClickListener
            }
            InputViewDialog.Builder(this)
                .setTitle("申诉")
                .setHint("请填写申诉内容")
                .setConfirmText("提交")
                .setAbleDismiss(true)
                .setDismissListener(object :InputViewDialog.OnDismissListener {
                    override fun onDismiss(input: String) {}

                    // Only confirm sends the text; dismissing the dialog discards it.
                    override fun onConfirm(input: String) {
                        goToAppeal(input)
                    }
                })
                .create().show()
        }

    }

    private fun initCalendar(){
        nCalendar = findViewById(com.selmeria.affair.R.id.calendar)
        mPainter = LigaturePainter(this)
        nCalendar.setCalendarPainter(mPainter)
        tvDate  =  findViewById<TextView>(R.id.tv_date)
        val ivArrow : ImageView = findViewById<ImageView>(R.id.iv_arrow)
        var mState = CalendarState.WEEK
        // Keeps the arrow icon in step with every state change: up while the month is open, down
        // in week view.
        nCalendar.setOnCalendarStateChangedListener {
            state ->
            mState = state
            if (state == CalendarState.MONTH) {
                ivArrow.setImageResource(com.sk.weichat.R.drawable.icon_arrow_up)
            } else if (state == CalendarState.WEEK) {
                ivArrow.setImageResource(com.sk.weichat.R.drawable.icon_arrow_down)
            }
        }

        // Toggles between week and month view; the state listener above then swaps the icon.
        ivArrow.setOnClickListener {
            if (nCalendar.calendarState == CalendarState.MONTH) {
                nCalendar.toWeek()
            } else if (nCalendar.calendarState == CalendarState.WEEK) {
                nCalendar.toMonth()
            }
        }

        // 监听日历改变
        nCalendar.setOnCalendarChangedListener { baseCalendar, year, month, localDate, dateChangeBehavior->
            mLocalDate = localDate.toDate()
            dateString = DateHelper.formatDate("yyyy-MM-dd", mLocalDate.time)
            setTitleDate(localDate.year,localDate.monthOfYear)
            dealCalenderChange(dateChangeBehavior == DateChangeBehavior.CLICK)
        }

        val ivMonthLeft = this.findViewById<ImageView>(R.id.tv_month_left)
        val ivMonthRight = this.findViewById<ImageView>(R.id.tv_month_right)
        // Pages back or forward; any resulting date change reaches the listener above.
        ivMonthLeft.setOnClickListener {
            nCalendar.toLastPager()
        }
        ivMonthRight.setOnClickListener {
            nCalendar.toNextPager()
            Calendar.getInstance()
        }

        // initView has already defaulted dateString, so the calendar starts on the passed-in day
        // or on today.
        if (!TextUtils.isEmpty(dateString)) {
            nCalendar.setInitializeDate(dateString)
        }
    }


    /**
     * currentDate must be set before getAssistCalendar, which reads it; the visible title uses the
     * Chinese month format.
     */
    private fun setTitleDate(currentYear: Int ,currentMonth: Int) {
        currentDate = DateHelper.getFormatDate(currentYear, currentMonth)
        tvDate.setText(DateHelper.getFormatDateWithCN(currentYear, currentMonth))
        getAssistCalendar()
    }

    /**
     * Marks the graded days of the displayed month. The range runs from day 1 to the day before
     * the first of the next month, so a 30-day month sends days 1 to 30. For December, adding a
     * month rolls to January 1 of the next year, and subtracting one day lands on December 31. No
     * request is sent until a post is selected.
     */
    internal fun getAssistCalendar() {
        if(selectMyIdentityBean == null) return
        val calendar = Calendar.getInstance()
        calendar.time = DateHelper.getDateFromString(currentDate, "yyyy-MM")
        calendar.set(Calendar.DAY_OF_MONTH,1)
        val beginCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        beginCalendar.time = calendar.time
        endCalendar.time = calendar.time
        endCalendar.add(Calendar.MONTH, 1)
        endCalendar.add(Calendar.DAY_OF_YEAR, -1)
        val param = mutableMapOf<String, Any>()
        param["beginDate"] = DateHelper.formatDate("yyyy-MM-dd", beginCalendar.getTimeInMillis())
        param["endDate"] = DateHelper.formatDate("yyyy-MM-dd", endCalendar.getTimeInMillis())
        HttpManager.doGet("ideal-new-attend/api/assist/attendCalendar",param,object : RxCallback(this,false){
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val dayAttendDTOList: List<UserDayAttendDTO> = result.getList(Array<UserDayAttendDTO>::class.java)
                    //已评分的日期在日历上标记
                    val attendStateList = mutableMapOf<String,Int>()
                    if (dayAttendDTOList.isNotEmpty()){
                        for (attendDTO in dayAttendDTOList) {
                            // Only days whose minute record has isGrade == 1 get the marker value
                            // 3; other days stay out of the map.
                            if (attendDTO.dayAttendMinuteDTO != null){
                                if (attendDTO.dayAttendMinuteDTO.isGrade == 1) {
                                    attendStateList.put(attendDTO.attendDate, 3)
                                }
                            }
                        }
                    }
                    // The map is passed even when it is empty, then notifyCalendar redraws the
                    // calendar with it.
                    mPainter.setAttendStateList(attendStateList)
                    nCalendar.notifyCalendar()
                } else {
                    showToast(result.getMessage())
                }
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Every change, click or not, reloads the posts for dateString.
     */
    private fun dealCalenderChange(isClick : Boolean){

        getMyPost(dateString)
    }

    //确认
    private fun goConfirm(){
        if (selectMyIdentityBean == null){
            showToast("没有可用岗位")
            return
        }
        val params = mutableMapOf<String,Any>()
        params["postId"] = selectMyIdentityBean!!.postId
        params["date"] = dateString
        // Confirms the score of the selected post for the shown day. On success the detail is
        // reloaded, so the buttons follow the server's new ifCanSure and ifCanAppeal.
        HttpManager.doPostJson("ideal-new-attend/api/attend/gradeNew/scoreSure",params,object : RxCallback(this,false){
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess){
                    showToast("评分确认成功")
                    this@NewEvaluateHistoryActivity.getMyDataHistory()
                } else{
                    showToast(result.resultMsg)
                }
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    //申诉
    internal fun goToAppeal(input: String) {
        // A missing post returns silently, unlike goConfirm; empty appeal text is rejected before
        // any request is sent.
        if(selectMyIdentityBean == null) return
        if (TextUtils.isEmpty(input)) {
            showToast("请填写申诉理由")
            return
        }
        val params = mutableMapOf<String,Any>()
        params["remark"] = input
        params["postId"] = selectMyIdentityBean!!.postId
        params["date"] = dateString
        HttpManager.doPostJson("ideal-new-attend/api/attend/gradeNew/evaluationScore/appeal",params,object : RxCallback(this,false){
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess){
                    showToast("申诉提交成功")
                    // A submitted appeal closes the screen instead of refreshing it.
                    this@NewEvaluateHistoryActivity.finish()
                } else{
                    showToast(result.resultMsg)
                }
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }


    //拿到岗位后根据岗位id拿数据一周/月
    internal fun getMyDataHistory(){
        if (selectMyIdentityBean == null)return
        // Falls back to today so that gradeDate is never blank.
        if (TextUtils.isEmpty(dateString)) {
            dateString = DateHelper.formatDate("yyyy-MM-dd", System.currentTimeMillis())
        }
        val params = mutableMapOf<String,Any>()
        params["gradeDate"] = dateString
        params["postId"] = selectMyIdentityBean!!.postId
        HttpManager.doGet("ideal-new-attend/api/attend/gradeNew/evaluationScore/detail",params,object : RxCallback(this){
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess){
                    val data: EvaluationDetail? = result.getData(EvaluationDetail::class.java)
                    // A successful reply with no data leaves the list and buttons as they were.
                    if (data != null) {
                        if (data.ifCanAppeal) {
                            btnReject.visibility = View.VISIBLE
                        } else {
                            btnReject.visibility = View.GONE
                        }
                        btnConfirm.visibility = if (data.ifCanSure) View.VISIBLE else View.GONE
                        //两次评分时标记第二次相对第一次有变化的项
                        if(data.scoreList != null && data.scoreList.isNotEmpty()) {
                            // With exactly two scorings, both are flagged isNew, index 0 is
                            // labelled the second and index 1 the first. Index 0 also gets one
                            // change flag per field compared with index 1: for example, scoreTask
                            // 8 against 10 sets scoreTaskChange true, and equal values set it
                            // false. Lists of any other size are shown without labels or flags.
                            if (data.scoreList.size == 2){
                                for (index in 0..data.scoreList.size-1){
                                    data.scoreList.get(index).isNew = true
                                    if (index == 0 ){
                                        data.scoreList.get(index).desc = "第二次"
                                    }
                                    if (index == 1){
                                        data.scoreList.get(index).desc = "第一次"
                                    }
                                }
                                val evaluationScoreInfo: EvaluationScoreInfo = data.scoreList.get(0)
                                val scoreInfo: EvaluationScoreInfo = data.scoreList.get(1)
                                data.scoreList.get(0).scoreOutlookChange = (
                                    evaluationScoreInfo.scoreOutlook != scoreInfo.scoreOutlook
                                )
                                data.scoreList.get(0).scoreAppearanceChange = (
                                    evaluationScoreInfo.scoreAppearance != scoreInfo.scoreAppearance
                                )
                                data.scoreList.get(0).scoreTaskChange = (
                                    evaluationScoreInfo.scoreTask != scoreInfo.scoreTask
                                )
                                data.scoreList.get(0).scoreEtiquetteChange = (
                                    evaluationScoreInfo.scoreEtiquette != scoreInfo.scoreEtiquette
                                )
                                data.scoreList.get(0).scoreJobChange = (
                                    evaluationScoreInfo.scoreJob != scoreInfo.scoreJob
                                )
                            }
                            // toMutableList hands the adapter its own copy of the list.
                            adapter.setNewInstance(data.scoreList.toMutableList())
                        } else {
                            adapter.setNewInstance(null)
                        }
                    }
                }else{
                    // A failed result clears the list and hides both buttons; onError below only
                    // clears the list.
                    adapter.setNewInstance(null)
                    btnConfirm.visibility = View.GONE
                    btnReject.visibility = View.GONE
                    showToast(result.resultMsg)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                adapter.setNewInstance(null)
                showToast(errorMsg)
            }
        })
    }



    //根据日期获取我的岗位
    private fun getMyPost(date : String){
        // Fetches the posts the user held on the given day.
        val params = HashMap<String,Any>()
        params["date"] = date
        HttpManager.doGet("ideal-new-org/api/org/attend/myIdentitys",params,object : RxCallback(this,false){
            override fun onSuccess(result: RxResult) {
                myIdentityBeanList = result.getList(Array<AttendIdentityDTO>::class.java)
                // Drops posts without score details, so only scored posts can be selected.
                myIdentityBeanList?.removeIf { it.evaluationScoreDetailDTOS == null || it.evaluationScoreDetailDTOS.isEmpty() }
                // With no scored post the selection is cleared, which also makes the other request
                // methods return early.
                if (myIdentityBeanList == null || myIdentityBeanList!!.isEmpty()) {
                    selectMyIdentityBean = null
                    tvSelectPost.setText("暂无已评分岗位")
                    adapter.setNewInstance(null)
                    btnConfirm.visibility = View.GONE
                    btnReject.visibility = View.GONE
                } else {
                    // The first scored post is picked automatically. It must be set before
                    // getMyDataHistory and getAssistCalendar run, because both return while it is
                    // null.
                    selectMyIdentityBean = myIdentityBeanList!!.get(0)
                    if (selectMyIdentityBean != null){
                        tvSelectPost.setText(selectMyIdentityBean!!.postName)
                        getMyDataHistory()
                    }
                    getAssistCalendar()
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }
}
