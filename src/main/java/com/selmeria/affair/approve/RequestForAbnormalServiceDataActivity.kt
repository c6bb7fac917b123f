/*
 * Shows one attendance-exception record and lets the user apply to offset absence minutes, reduce
 * absenteeism minutes and deduct annual leave, or cancel the application. initView binds the views
 * and wires the reason counter and the two buttons. initData then loads the record by the stepId
 * extra. Its success callback stores the record in mBean, prefills the hour and minute fields and
 * only then attaches the hour/minute watchers that clamp them. The absence and annual-leave pairs
 * limit each other: each limit is recomputed from the other pair's current text, and edits to the
 * absence pair refresh the annual-leave tip and enabled state. Submission converts each
 * hour/minute pair to minutes, checks each total against the record and posts them.
 */
package com.selmeria.affair.approve

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.selmeria.affair.R
import com.selmeria.affair.entity.TotalAttendExceptionBean
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils

import java.util.HashMap

/**
 * 勤务异常数据申请
 */
class RequestForAbnormalServiceDataActivity : BaseTitleActivity() {

    /**
     * Read from the intent in initView and sent as userAttendExceptionId when loading the record;
     * it is null if the extra is absent.
     */
    private var stepId: String? = null
    lateinit var mTvName: AppCompatTextView
    lateinit var mTvQueq: AppCompatTextView
    lateinit var mTvKuangg: AppCompatTextView
    lateinit var mEtHoursLess: EditText
    lateinit var mEtMinsLess: EditText
    lateinit var mEtHoursAnnualLeave: EditText
    lateinit var mEtMinsAnnualLeave: EditText
    lateinit var mEtHours: EditText
    lateinit var mEtMins: EditText
    lateinit var mEtReportContent: EditText
    /**
     * Shows the reason length as "n/200" and is kept in step by the reason watcher.
     */
    private lateinit var mTvAmount: AppCompatTextView
    private lateinit var tvTips: AppCompatTextView
    /**
     * While this is null, both limit getters return 0. Its minute fields are dereferenced with !!,
     * so a loaded record missing one of them throws where it is read.
     */
    var mBean: TotalAttendExceptionBean? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_request_for_abnormal_service_data
    }

    override fun initView() {
        setTitle("勤务异常数据申请")

        // The step id is used as the exception record id in requestUserAttendException.
        stepId = intent.getStringExtra("stepId")

        mTvName = findViewById(R.id.tv_name)
        mEtHours = findViewById(R.id.et_hours)
        mEtMins = findViewById(R.id.et_mins)
        mEtHoursLess = findViewById(R.id.et_hours_less)
        mEtMinsLess = findViewById(R.id.et_mins_less)
        mEtHoursAnnualLeave = findViewById(R.id.et_hours_less_year)
        mEtMinsAnnualLeave = findViewById(R.id.et_mins_less_year)
        tvTips = findViewById(R.id.tv_tips)
        mEtReportContent = findViewById(R.id.et_report_content)
        mTvAmount = findViewById(R.id.tv_amount)
        mTvKuangg = findViewById(R.id.tv_kuangg)
        mTvQueq = findViewById(R.id.tv_queq)

        // Caps the reason at 200 characters and keeps the counter current.
        mEtReportContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val content = s.toString()
                val length = content.length
                // Pasting 250 characters keeps the first 200. That setText re-enters this watcher
                // with length 200, which takes the else branch and writes "200/200" again.
                // setSelection(200) puts the cursor at the end of the shortened text.
                if (length > 200) {
                    ToastUtil.showToast(baseContext, "字数不可超过200个")
                    val subContent = content.substring(0, 200)
                    mEtReportContent.setText(subContent)
                    mTvAmount.text = "200/200"
                    mEtReportContent.setSelection(200)
                } else {
                    mTvAmount.text = "$length/200"
                }
            }
        })

        val bt_cancle = findViewById<AppCompatTextView>(R.id.bt_cancle)
        val bt_submit = findViewById<AppCompatTextView>(R.id.bt_submit)
        bt_cancle.setOnClickListener {
            // Taps for which ViewUtils.isFastClick returns true open no dialog.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Cancelling happens only through the positive button; the negative button just closes
            // the dialog.
            IOSDialog.Builder(this)
                .setTitle("确定取消申请么？")
                .setMessage("取消申请后，不可再次发起申诉")
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton("确认") { dialog, _ ->
                    cancelAction()
                    dialog.dismiss()
                }.create().show()
        }
        // Submit has no fast-click guard; requestSubmit itself does nothing while no record is
        // loaded.
        bt_submit.setOnClickListener {
            requestSubmit()
        }
    }

    /**
     * The hour/minute watchers are attached only in the load's success callback, so no clamping
     * applies before the response arrives.
     */
    override fun initData() {
        requestUserAttendException()
    }

    /**
     * Enables or greys out the annual-leave inputs and rewrites the tip from the remaining
     * deductible annual leave. It runs after the record loads and after edits to the absence pair,
     * because entered absence lowers that remainder.
     */
    fun dealAnnualLeaveTip() {
        if (mBean == null) {
            return
        }
        tvTips.visibility = View.GONE
        // 年休假可以抵扣
        val maxAnnuaLeave = getCanApplyAnnualLeaveMax()
        // Only a limit of exactly 0 disables the annual-leave inputs; any other value re-enables
        // them.
        if (maxAnnuaLeave != 0) {
            dealAnnualLeaveStatus(true)
        } else {
            dealAnnualLeaveStatus(false)
        }
        // The tip is made visible whenever a record is loaded, whether or not the annual-leave
        // layout itself is shown.
        tvTips.visibility = View.VISIBLE
        // With leaveUnit 1 the deduction is shown in days. Minutes are rounded up to whole hours,
        // then hours up to 8-hour days. Example: 210 minutes gives (210+59)/60 = 4 hours and
        // (4+7)/8 = 1 day; 600 minutes gives 10 hours and 2 days.
        if (mBean!!.leaveUnit == 1) {
            // 按天
            val dayStr = DateHelper.getMinterToHourH(maxAnnuaLeave)
            val day = (maxAnnuaLeave + 59) / 60
            val tips =
                "提示：年休假只能抵扣缺勤时长，可申请抵扣${dayStr}，实际按照${(day + 7) / 8}天抵扣"
            tvTips.text = tips
        } else {
            // 按小时
            val dayStr = DateHelper.getMinterToHourH(maxAnnuaLeave)
            val day = (maxAnnuaLeave + 59) / 60
            val tips = "提示：年休假只能抵扣缺勤时长，可申请抵扣${dayStr}，实际按照${day}小时抵扣"
            tvTips.text = tips
        }
    }

    /**
     * 撤回申请
     */
    private fun cancelAction() {
        val map: MutableMap<String, Any?> = HashMap()
        // With no record loaded, nothing is sent.
        val bean = mBean ?: return
        map["userAttendExceptionId"] = bean.userAttendExceptionId
        // Posts only the record id. On success the screen closes; on failure the server message is
        // toasted and the screen stays open.
        HttpManager.doPost(
            "ideal-new-user/api/userAttendException/cancel",
            map, object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    showToast("取消")
                    finish()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Validates the three hour/minute pairs and posts them as minute totals. Each field is parsed
     * with toInt, and empty text counts as 0.
     */
    private fun requestSubmit() {
        val bean = mBean ?: return
        // 申请减免
        val hours = mEtHours.text.toString()
        val mins = mEtMins.text.toString()
        // 申请抵扣缺勤
        val hoursLess = mEtHoursLess.text.toString()
        val minsLess = mEtMinsLess.text.toString()
        // 申请抵扣年休假
        val hoursAnnual = mEtHoursAnnualLeave.text.toString()
        val minsAnnual = mEtMinsAnnualLeave.text.toString()
        val hoursInt = if (TextUtils.isEmpty(hours)) 0 else hours.toInt()
        val minsInt = if (TextUtils.isEmpty(mins)) 0 else mins.toInt()
        val hoursLessInt = if (TextUtils.isEmpty(hoursLess)) 0 else hoursLess.toInt()
        val minsLessInt = if (TextUtils.isEmpty(minsLess)) 0 else minsLess.toInt()
        val hoursAnnualInt = if (TextUtils.isEmpty(hoursAnnual)) 0 else hoursAnnual.toInt()
        val minsAnnualInt = if (TextUtils.isEmpty(minsAnnual)) 0 else minsAnnual.toInt()
        // 最大
        val absenceMax = bean.absenceMinute!!
        val absenteeismMax = bean.absenteeismMinute!!
        val annualLeaveMax = bean.annualLeaveMinute!!
        // 至少要输入一项
        if (hoursInt != 0 || minsInt != 0 || hoursLessInt != 0 || minsLessInt != 0 || hoursAnnualInt != 0 || minsAnnualInt != 0) {
            val totalMins = (hoursInt * 60 + minsInt)
            if (totalMins > absenteeismMax) {
                showToast("请输入有效时长！")
                return
            }
            val totalLessMins = (hoursLessInt * 60 + minsLessInt)
            if (totalLessMins > absenceMax) {
                showToast("请输入有效时长！")
                return
            }

            val totalAnnualMins = (hoursAnnualInt * 60 + minsAnnualInt)
            if (totalAnnualMins > annualLeaveMax) {
                showToast("请输入有效时长！")
                return
            }
        } else {
            showToast("请输入有效时长！")
            return
        }
        // The three minute totals are sent as strings, including "0" for pairs left empty or
        // hidden.
        val map: MutableMap<String, Any?> = HashMap()
        // 申请抵扣缺勤
        map["userAttendExceptionId"] = (mBean!!.userAttendExceptionId)
        val totalMins = ((hoursLessInt * 60 + minsLessInt))
        map["applyAbsenceMinute"] = "$totalMins"
        // 申请减免
        val absenteeismMins = ((hoursInt * 60 + minsInt))
        map["applyAbsenteeismMinute"] = "$absenteeismMins"
        // 申请抵扣年休假
        val annualLeaveMins = ((hoursAnnualInt * 60 + minsAnnualInt))
        map["applyAnnualLeaveMinute"] = "$annualLeaveMins"
        val reason = mEtReportContent.text.toString()
        // An empty reason is left out of the request rather than sent as empty text.
        if (!TextUtils.isEmpty(reason)) {
            map["reason"] = reason
        }
        // On success the screen closes; on failure it stays open and toasts the server message.
        HttpManager.doPost(
            "ideal-new-user/api/userAttendException/start",
            map, object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    showToast("成功")
                    finish()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Loads the record for stepId and builds the whole form from it in the success callback.
     */
    private fun requestUserAttendException() {
        val map: MutableMap<String, Any?> = HashMap()
        map["userAttendExceptionId"] = (stepId)
        HttpManager.doPost(
            "ideal-new-user/api/userAttendException/approveInfo",
            map, object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    // mBean stays null until this succeeds, so submit, cancel and the tip do
                    // nothing before then.
                    mBean = result.getData(TotalAttendExceptionBean::class.java)
                    val bean = mBean ?: return
                    val launchOrgShortName = bean.launchOrgShortName
                    val launchDepartmentName = bean.launchDepartmentName
                    val launchPostName = bean.launchPostName
                    val month = bean.month
                    // The header joins the org, department and post with hyphens and appends the
                    // month directly.
                    val show = "$launchOrgShortName-$launchDepartmentName-$launchPostName${month}出勤情况"
                    mTvName.text = show
                    val minterToHourH = DateHelper.getMinterToHourH(bean.absenceMinute!!)
                    mTvQueq.text = minterToHourH
                    // 填写申请抵扣用
                    mEtMinsLess.setText((bean.applyAbsenceMinute!! % 60).toString())
                    mEtHoursLess.setText((bean.applyAbsenceMinute!! / 60).toString())
                    dealAbsenceTextWatcher()
                    // 申请减免
                    if (bean.applyReduceAbsenteeismTime!!) {
                        // 可减免
                        mTvKuangg.text = DateHelper.getMinterToHourH(bean.absenteeismMinute!!)
                        // The absenteeism inputs appear only when applyReduceAbsenteeismTime is
                        // true. Otherwise the total is labelled as not reducible, the layout is
                        // hidden and no watcher is attached.
                        findViewById<View>(R.id.layout_absenteeismMinute).visibility =
                            View.VISIBLE
                        mEtMins.setText((bean.applyAbsenteeismMinute!! % 60).toString())
                        mEtHours.setText((bean.applyAbsenteeismMinute!! / 60).toString())
                        // The limit passed here is fixed at absenteeismMinute when the watchers
                        // are attached. The absence and annual-leave limits, by contrast, are
                        // recomputed on each edit.
                        addHourTextWatcher(mEtHours, mEtMins, bean.absenteeismMinute!!)
                    } else {
                        mTvKuangg.text =
                            DateHelper.getMinterToHourH(bean.absenteeismMinute!!) + "(不可申请减免)"
                        findViewById<View>(R.id.layout_absenteeismMinute).visibility = View.GONE
                    }
                    // The annual-leave layout is shown, and its watchers attached, only when both
                    // ifDeduction and applyDeductionOfAnnualLeave are true.
                    if (bean.ifDeduction!!) {
                        if (bean.applyDeductionOfAnnualLeave!!) {
                            (findViewById<View>(R.id.tv_year_holiday_sum) as TextView).text =
                                DateHelper.getMinterToHourH(bean.annualLeaveMinute!!)
                            findViewById<View>(R.id.layout_DeductionOfAnnualLeave).visibility =
                                View.VISIBLE
                            // 申请抵扣年休假

                            mEtMinsAnnualLeave.setText((bean.applyAnnualLeaveMinute!! % 60).toString())
                            mEtHoursAnnualLeave.setText((bean.applyAnnualLeaveMinute!! / 60).toString())
                            annualLeaveTextWatcher()
                        } else {
                            findViewById<View>(R.id.layout_DeductionOfAnnualLeave).visibility =
                                View.GONE
                        }
                    } else {
                        findViewById<View>(R.id.layout_DeductionOfAnnualLeave).visibility =
                            View.GONE
                    }

                    // 审批意见
                    val suggestion = bean.suggestion
                    // A null or blank suggestion hides the approval-opinion block.
                    if (!suggestion.isNullOrBlank()) {
                        findViewById<View>(R.id.ll_suggestion).visibility = View.VISIBLE
                        val tv = findViewById<TextView>(R.id.tv_appeal_suggestion)
                        tv.text = bean.suggestion
                    } else {
                        findViewById<View>(R.id.ll_suggestion).visibility = View.GONE
                    }

                    // A null reason becomes empty text; the reason watcher updates the counter
                    // from this setText.
                    mEtReportContent.setText(bean.reason ?: "")
                    // This runs last so the tip sees both prefilled pairs.
                    dealAnnualLeaveTip()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * 缺勤输入框处理
     */
    fun dealAbsenceTextWatcher() {
        // Keeps the absence hours and minutes within getCanApplyAbsenceMax. That limit is the
        // record's absence minus whatever annual leave is currently entered.
        mEtHoursLess.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Calling setText inside onTextChanged re-enters this watcher with the cleaned
                // text, so afterTextChanged also runs for that new text.
                if (s.toString().contains(" ")) {
                    val string = s.toString().replace(" ".toRegex(), "")
                    mEtHoursLess.setText(string)
                    mEtHoursLess.setSelection(string.length)
                }
                // Text that starts with 0 and is longer than one character has each '0' character
                // removed, so "05" becomes "5". A lone "0" is kept.
                if (s.toString().startsWith("0") && s.toString().length > 1) {
                    val string = s.toString().replace("0".toRegex(), "")
                    mEtHoursLess.setText(string)
                    mEtHoursLess.setSelection(string.length)
                }
            }


            override fun afterTextChanged(s: Editable?) {
                try {
                    // Example: a limit of 150 minutes gives maxHour 2 and maxMin 30. Typing 3
                    // hours resets the hours to 2. With hours at 2 or more, minutes of 30 or more
                    // are set to 30.
                    val maxHour = getCanApplyAbsenceMax() / 60
                    val maxMin = getCanApplyAbsenceMax() % 60

                    val hourStr = mEtHoursLess.text.trim().toString()
                    val minsStr = mEtMinsLess.text.toString()
                    val hours =
                        if (TextUtils.isEmpty(hourStr)) 0 else hourStr.toInt()
                    val mins = if (TextUtils.isEmpty(minsStr)) 0 else minsStr.toInt()
                    if (hours > maxHour) {
                        mEtHoursLess.setText("" + maxHour)
                    }
                    if (hours >= maxHour) {
                        if (mins >= maxMin) {
                            mEtMinsLess.setText("" + maxMin)
                        }
                    }

                    // Each absence edit changes the annual-leave limit, so the tip and the enabled
                    // state are refreshed here.
                    dealAnnualLeaveTip()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Non-numeric text, or a number too large for Int, makes toInt throw, and the
                    // hours field is reset to 0.
                    mEtHoursLess.setText("0")
                }
            }
        })
        mEtMinsLess.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {
                    val string = s.toString().replace(" ".toRegex(), "")
                    mEtMinsLess.setText(string)
                    mEtMinsLess.setSelection(string.length)
                }
                if (s.toString().startsWith("0") && s.toString().length > 1) {
                    val string = s.toString().replace("0".toRegex(), "")
                    mEtMinsLess.setText(string)
                    mEtMinsLess.setSelection(string.length)
                }
            }


            override fun afterTextChanged(s: Editable?) {
                try {
                    val maxHour = getCanApplyAbsenceMax() / 60
                    val maxMin = getCanApplyAbsenceMax() % 60

                    val hourStr = mEtHoursLess.text.toString()
                    val minsStr = mEtMinsLess.text.toString()
                    val hours =
                        if (TextUtils.isEmpty(hourStr)) 0 else hourStr.toInt()
                    val mins = if (TextUtils.isEmpty(minsStr)) 0 else minsStr.toInt()
                    // At the hour limit the minutes may not pass maxMin; below it they are capped
                    // at 59. Example: with a limit of 150, hours 1 and minutes 75 become 59, and
                    // hours 2 and minutes 45 become 30.
                    if (hours == maxHour) {
                        if (mins > maxMin) {
                            mEtMinsLess.setText("" + maxMin)
                        }
                    } else {
                        if (mins >= 60) {
                            mEtMinsLess.setText("59")
                        }
                    }

                    // 年休假增加一个提示
                    dealAnnualLeaveTip()
                } catch (e: Exception) {
                    e.printStackTrace()
                    mEtMinsLess.setText("0")
                }
            }
        })
    }

    /**
     * 年休假部分输入框的处理
     */
    fun annualLeaveTextWatcher() {
        // Applies the same clamping as the absence pair, but against getCanApplyAnnualLeaveMax,
        // which depends on the absence fields. These watchers do not refresh the tip.
        mEtHoursAnnualLeave.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {
                    val string = s.toString().replace(" ".toRegex(), "")
                    mEtHoursAnnualLeave.setText(string)
                    mEtHoursAnnualLeave.setSelection(string.length)
                }
                if (s.toString().startsWith("0") && s.toString().length > 1) {
                    val string = s.toString().replace("0".toRegex(), "")
                    mEtHoursAnnualLeave.setText(string)
                    mEtHoursAnnualLeave.setSelection(string.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    // Example: absence 300, annual leave 240 and 1 h 30 min of absence entered
                    // give a limit of min(300-90, 240) = 210, so maxHour is 3 and maxMin is 30.
                    val maxHour = getCanApplyAnnualLeaveMax() / 60
                    val maxMin = getCanApplyAnnualLeaveMax() % 60

                    val hourStr = mEtHoursAnnualLeave.text.trim().toString()
                    val minsStr = mEtMinsAnnualLeave.text.toString()
                    val hours =
                        if (TextUtils.isEmpty(hourStr)) 0 else hourStr.toInt()
                    val mins = if (TextUtils.isEmpty(minsStr)) 0 else minsStr.toInt()
                    if (hours > maxHour) {
                        mEtHoursAnnualLeave.setText("" + maxHour)
                    }
                    if (hours >= maxHour) {
                        if (mins >= maxMin) {
                            mEtMinsAnnualLeave.setText("" + maxMin)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mEtHoursAnnualLeave.setText("0")
                }
            }
        })
        mEtMinsAnnualLeave.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {
                    val string = s.toString().replace(" ".toRegex(), "")
                    mEtMinsAnnualLeave.setText(string)
                    mEtMinsAnnualLeave.setSelection(string.length)
                }
                if (s.toString().startsWith("0") && s.toString().length > 1) {
                    val string = s.toString().replace("0".toRegex(), "")
                    mEtMinsAnnualLeave.setText(string)
                    mEtMinsAnnualLeave.setSelection(string.length)
                }
            }


            override fun afterTextChanged(s: Editable?) {
                try {
                    val maxHour = getCanApplyAnnualLeaveMax() / 60
                    val maxMin = getCanApplyAnnualLeaveMax() % 60

                    val hourStr = mEtHoursAnnualLeave.text.toString()
                    val minsStr = mEtMinsAnnualLeave.text.toString()
                    val hours =
                        if (TextUtils.isEmpty(hourStr)) 0 else hourStr.toInt()
                    val mins = if (TextUtils.isEmpty(minsStr)) 0 else minsStr.toInt()
                    // Below the hour limit the minutes are capped at 59; at the limit they are
                    // capped at maxMin.
                    if (hours == maxHour) {
                        if (mins > maxMin) {
                            mEtMinsAnnualLeave.setText("" + maxMin)
                        }
                    } else {
                        if (mins >= 60) {
                            mEtMinsAnnualLeave.setText("59")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mEtMinsAnnualLeave.setText("0")
                }
            }
        })
    }

    /**
     * 处理年休假状态
     */
    private fun dealAnnualLeaveStatus(canEdit: Boolean) {
        // Only dims the layout and enables or disables the inputs; the layout's visibility stays
        // as requestUserAttendException set it.
        val layoutAnnualLeave =
            findViewById<View>(R.id.layout_DeductionOfAnnualLeave)
        if (canEdit) {
            layoutAnnualLeave.alpha = 1f
            mEtMinsAnnualLeave.isEnabled = true
            mEtHoursAnnualLeave.isEnabled = true
        } else {
            layoutAnnualLeave.alpha = 0.4f
            mEtMinsAnnualLeave.isEnabled = false
            mEtHoursAnnualLeave.isEnabled = false
        }
    }

    /**
     * 获得能够申请抵扣年休假时长
     */
    private fun getCanApplyAnnualLeaveMax(): Int {
        // The result is the record's absence minus the absence already entered, capped at the
        // record's annual leave. Blank fields count as 0, and non-numeric text throws from toInt.
        val bean = mBean ?: return 0
        // 已填写的抵扣缺勤时长
        val hourAbsImp = mEtHoursLess.text.toString()
        val minAbsImp = mEtMinsLess.text.toString()
        val hourAbsenceMinute = if (hourAbsImp.isNotBlank()) hourAbsImp.toInt() else 0
        val minAbsenceMinute = if (minAbsImp.isNotBlank()) minAbsImp.toInt() else 0
        // 缺勤时长
        val absenceMinute = bean.absenceMinute!!
        // 年假总时长
        val annualLeaveMinute = bean.annualLeaveMinute!!

        // Example: absence 300, nothing entered and annual leave 240 gives 300 > 240, so the
        // result is 240. With 200 minutes entered the result is 100.
        val max = absenceMinute - (hourAbsenceMinute * 60 + minAbsenceMinute)
        return if (max > annualLeaveMinute) annualLeaveMinute else max
    }

    /**
     * 获得可申请缺勤时长
     */
    private fun getCanApplyAbsenceMax(): Int {
        // Returns 0 while no record is loaded. Blank annual-leave fields count as 0.
        val bean = mBean ?: return 0

        val hourAbsImp = mEtHoursAnnualLeave.text.toString()
        val minAbsImp = mEtMinsAnnualLeave.text.toString()
        val hourAbsenceMinute = if (hourAbsImp.isNotBlank()) hourAbsImp.toInt() else 0
        val minAbsenceMinute = if (minAbsImp.isNotBlank()) minAbsImp.toInt() else 0
        // 缺勤时长
        val absenceMinute = bean.absenceMinute!!

        // Example: absence 300 with 2 h of annual leave entered leaves 300 - 120 = 180 minutes.
        return absenceMinute - (hourAbsenceMinute * 60 + minAbsenceMinute)
    }

    /**
     * 输入时小时限制
     */
    fun addHourTextWatcher(etHour: EditText, etMin: EditText, minute: Int) {
        // The limits are computed once from minute: 150 gives maxHour 2 and maxMin 30.
        val maxHour = minute / 60
        val maxMin = minute % 60

        etHour.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {
                    val string = s.toString().replace(" ".toRegex(), "")
                    etHour.setText(string)
                    etHour.setSelection(string.length)
                }
                if (s.toString().startsWith("0") && s.toString().length > 1) {
                    val string = s.toString().replace("0".toRegex(), "")
                    etHour.setText(string)
                    etHour.setSelection(string.length)
                }
            }


            // Hours above maxHour are reset to maxHour. Once hours reach maxHour, minutes of
            // maxMin or more are set to maxMin. Unparsable text resets the hours to 0.
            override fun afterTextChanged(s: Editable?) {
                try {
                    val hourStr = etHour.text.trim().toString()
                    val minsStr = etMin.text.toString()
                    val hours =
                        if (TextUtils.isEmpty(hourStr)) 0 else hourStr.toInt()
                    val mins = if (TextUtils.isEmpty(minsStr)) 0 else minsStr.toInt()
                    if (hours > maxHour) {
                        etHour.setText("" + maxHour)
                    }
                    if (hours >= maxHour) {
                        if (mins >= maxMin) {
                            etMin.setText("" + maxMin)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    etHour.setText("0")
                }
            }
        })
        // Uses the same space and leading-zero cleanup as the hours field.
        etMin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {
                    val string = s.toString().replace(" ".toRegex(), "")
                    etMin.setText(string)
                    etMin.setSelection(string.length)
                }
                if (s.toString().startsWith("0") && s.toString().length > 1) {
                    val string = s.toString().replace("0".toRegex(), "")
                    etMin.setText(string)
                    etMin.setSelection(string.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    val hourStr = etHour.text.toString()
                    val minsStr = etMin.text.toString()
                    val hours =
                        if (TextUtils.isEmpty(hourStr)) 0 else hourStr.toInt()
                    val mins = if (TextUtils.isEmpty(minsStr)) 0 else minsStr.toInt()
                    // At maxHour the minutes are capped at maxMin; otherwise they are capped at
                    // 59. Example: with 150, hours 0 and minutes 80 become 59.
                    if (hours == maxHour) {
                        if (mins > maxMin) {
                            etMin.setText("" + maxMin)
                        }
                    } else {
                        if (mins >= 60) {
                            etMin.setText("59")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    etMin.setText("0")
                }
            }
        })
    }

}
