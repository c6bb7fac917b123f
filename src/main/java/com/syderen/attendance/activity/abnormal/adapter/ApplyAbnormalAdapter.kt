/*
 * Binds each abnormal-attendance schedule entry to an appeal form card in a list, and writes the
 * user's edits straight back into that ExceptionScheduleInfoVO: the confirmed duration, the
 * minutes converted to absence, the remark, the selected point groups and the photo paths. convert
 * draws the card from the item. Every picker, dialog or delete that changes the item then calls
 * notifyDataSetChanged, so convert redraws the card from the new values. In mode 2 the duration
 * comes from showSelectDialog: the inner PointSelectAdapter toggles groups, and getSelectNum and
 * getApplyMinute turn that selection into minutes. Other modes use an hour-minute picker, giving
 * up goes through cancelApply, and new photos are chosen through PictureSelector with the result
 * returned to mActivity.
 */
package com.syderen.attendance.activity.abnormal.adapter

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.EventRefreshApply
import com.syderen.attendance.bean.ExceptionScheduleInfoVO
import com.syderen.attendance.bean.PointSelectedGroup
import com.selmeria.attendance.R
import com.selmeria.common.preview.ImagePreviewActivity
import com.selmeria.common.utils.CheckPermissionUtil
import com.selmeria.common.utils.GlideEngine
import com.selmeria.common.view.FlowLayout
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ScreenUtil
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import com.selmeria.utils.imageutil.ImageUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.sk.weichat.util.ViewPiexlUtil
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

/**
 * mActivity hosts the point-selection dialog, the permission check and the gallery picker. The
 * list's own context serves inflation and the other dialogs.
 */
class ApplyAbnormalAdapter(val mActivity: FragmentActivity) :
    BaseQuickAdapter<ExceptionScheduleInfoVO, BaseViewHolder>(R.layout.item_post_excetion_apply) {
    override fun convert(holder: BaseViewHolder, item: ExceptionScheduleInfoVO) {
        // The post header is shown only when item.isFirst is true; otherwise it is gone.
        holder.setGone(R.id.layout_post, !item.isFirst)
            .setText(R.id.tv_post, item.postShowName)
            .setText(R.id.tv_schedule_attend_mode, item.getShowTypeText())
        val mTvType = holder.getView<TextView>(R.id.tv_schedule_type)
        // scheduleType picks the badge: 1 gets one text and color, while 3 and 1003 share another.
        // Any other value clears both text and background, so a recycled row keeps no stale badge.
        when (item.scheduleType) {
            1 -> {
                mTvType?.text = "排"
                mTvType.setBackgroundResource(R.drawable.drawable_circle_23c343)
                holder.getView<TextView>(R.id.tv_attend_status).text = "缺勤"
            }

            3, 1003 -> {
                mTvType?.text = "派"
                mTvType.setBackgroundResource(R.drawable.drawable_circle_6698ff)
                holder.getView<TextView>(R.id.tv_attend_status).text = "旷工"
            }

            else -> {
                mTvType?.text = ""
                mTvType.background = null
            }
        }
        holder.getView<TextView>(R.id.tv_time).text = item.startTime + "~" + item.endTime
        // The status line ends up as getTime's label-plus-duration text, which is empty when
        // exceptionMinute is 0.
        holder.getView<TextView>(R.id.tv_attend_status).text = getTime(item)
        val mLayoutAddress = holder.getView<LinearLayout>(R.id.layout_address)
        // Holders are recycled, so address rows from an earlier bind are removed before new ones
        // are added.
        mLayoutAddress.removeAllViews()
        // The mode label is made visible again on each bind because the fallback branch below may
        // have hidden it for a previous item.
        holder.setVisible(R.id.tv_schedule_attend_mode, true)
        when (item.attendModelId) {
            1, 2 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                val tvLocation = v.findViewById<TextView>(R.id.tv_location)
                tvLocation.text = item.startLocationName.toString()
                mLayoutAddress.addView(v)
            }

            // Mode 3 lists the start, then the end, then each middle point numbered from 1. Two
            // middle points give the rows start, end, middle 1, middle 2.
            3 -> {
                val v1 = LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                val tvLocation1 = v1.findViewById<TextView>(R.id.tv_location)
                tvLocation1.text = "起点：" + item.startLocationName
                mLayoutAddress.addView(v1)

                val v2 = LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                val tvLocation2 = v2.findViewById<TextView>(R.id.tv_location)
                tvLocation2.text = "终点：" + item.endLocationName
                mLayoutAddress.addView(v2)

                if (item.middleLocationName != null && item.middleLocationName!!.isNotEmpty()) {
                    for (i in 0 until item.middleLocationName!!.size) {
                        val str = item.middleLocationName!![i]
                        val v3 = LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                        val tvLocation3 = v3.findViewById<TextView>(R.id.tv_location)
                        tvLocation3.text = "中间点" + (i + 1) + "：" + str
                        mLayoutAddress.addView(v3)
                    }
                }
            }

            // Mode 4 adds no address row but keeps the mode label.
            4 -> {

            }

            else ->
                holder.setGone(R.id.tv_schedule_attend_mode, true)
        }
        // Mode 2 is point-based: the duration is derived from the selected exception points rather
        // than picked, so the duration row becomes a point selector.
        if (item.attendModelId == 2) {
            // 隐藏补点时长布局 显示 补点数量统计展示布局
            holder.setGone(R.id.layout_point_Show, true)
            holder.setGone(R.id.layout_exception_point_desc, false)
            // exceptionPointNum is updated by getSelectNum when the dialog is confirmed.
            holder.setText(R.id.tv_exception_point_size,item.exceptionPointNum.toString() + "个")
            holder.setText(R.id.tv_exception_duration_title, "异常点位选择")
                .setText(R.id.tv_apply_minute,DateHelper.getMinterToHourH(item.applyMinute?.toLong()?:0))

            holder.getView<TextView>(R.id.tv_exception_duration_title).setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)

            // Summary example: group A selected (08:00, 08:10), group B selected (09:00), group C
            // unselected gives "08:00~08:10、09:00、" before trimming. A group with several points
            // shows its first and last time; a single point shows one time.
            val sb = StringBuilder()
            if (item.pointSelectedGroups?.isNullOrEmpty() == false) {
                for (group in item.pointSelectedGroups!!) {
                    if (group.selected) {
                        if (group.exceptionPointDTOS.size > 1) {
                            val startDate = DateHelper.formatDate(group.exceptionPointDTOS.first().pointTime,"yyyy-MM-dd HH:mm:ss","HH:mm")
                            val endDate = DateHelper.formatDate(group.exceptionPointDTOS.last().pointTime,"yyyy-MM-dd HH:mm:ss","HH:mm")
                            sb.append(startDate+"~"+endDate)
                        } else {
                            val startDate = DateHelper.formatDate(group.exceptionPointDTOS.first().pointTime,"yyyy-MM-dd HH:mm:ss","HH:mm")
                            sb.append(startDate)
                        }
                        if (group != item.pointSelectedGroups!!.last()) {
                            sb.append("、")
                        }
                    }
                }
                // A separator is added after every selected group except the list's last group.
                // When that last group is unselected, one separator is left trailing, and it is
                // cut here.
                if (sb.endsWith("、")) sb.setLength(sb.length - 1)
            }
            // With nothing selected the summary is blank, so the placeholder text is shown.
            if (sb.toString().isBlank()) {
                holder.setText(R.id.tv_exception_duration, "请选择")
            } else {
                holder.setText(R.id.tv_exception_duration, sb.toString())
            }
            holder.getView<TextView>(R.id.tv_exception_duration).setOnClickListener {
                showSelectDialog(mActivity, item, holder)
            }


        } else {
            // 显示 补点时长布局 隐藏 补点数量布局
            holder.setGone(R.id.layout_exception_point_desc, true)
            // Every non-point mode shows the clock icon and lets the user pick the confirmed
            // duration directly.
            holder.getView<TextView>(R.id.tv_exception_duration_title).setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawable(R.drawable.icon_attend_apply_time)
                ,null,null,null)
            holder.setText(R.id.tv_exception_duration_title, "申请确认出勤时长")
                .setText(R.id.tv_exception_duration,if (item.applyMinute == null) "请选择" else DateHelper.getMinterToHourH(item.applyMinute!!))
            holder.getView<TextView>(R.id.tv_exception_duration).setOnClickListener {
                // 可选上限 = 异常时长 - 已转缺勤时长
                val maxTime = item.exceptionMinute - (item.absenteeismToAbsenceMinute?:0)
                // The picker preselects the current applyMinute, or the whole exceptionMinute when
                // none has been chosen yet.
                val defaultTime = if (item.applyMinute == null) item.exceptionMinute else item.applyMinute!!
                // Durations are encoded as GMT epoch offsets, so N minutes becomes N·60000 ms. For
                // example, exceptionMinute 120 with 30 minutes already converted gives maxTime 90,
                // an upper bound of 5,400,000 ms.
                val defaultCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                defaultCalendar.timeInMillis = (defaultTime * 60 * 1000).toLong()
                val minCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                minCalendar.timeZone
                minCalendar.timeInMillis = 0L
                val maxCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                maxCalendar.timeInMillis = maxTime.toLong() * 60 * 1000
                // The type flags enable only the hour and minute columns of the picker.
                TimePickerBuilder(context) { date, v ->
                    val selectedDate = Calendar.getInstance()
                    selectedDate.time = date
                    // The picked Date's epoch is read back as minutes after adding the default
                    // zone's offset. The picker works in the default zone, so choosing 01:30 gives
                    // an epoch of 1.5 h minus that offset, and the shift brings it to 90 min.
                    selectedDate.add(Calendar.MILLISECOND, selectedDate.get(Calendar.ZONE_OFFSET) + selectedDate.get(Calendar.DST_OFFSET))
                    // Writing applyMinute and redrawing the list updates this card. For types 3
                    // and 1003 it also updates the absence picker's bound, which reads applyMinute
                    // when it is opened.
                    item.applyMinute = (selectedDate.timeInMillis/1000/60).toInt()
                    notifyDataSetChanged()
                }.setType(booleanArrayOf(false, false, false, true, true, false))
                    .setRangDate(minCalendar, maxCalendar)
                    .setDate(defaultCalendar)
                    .build().show()
            }
            // The raw point list is offered for every mode except 4; mode 2 hides it in the branch
            // above.
            if (item.attendModelId == 4) {
                holder.setGone(R.id.layout_point_Show, true)

            } else {
                holder.setGone(R.id.layout_point_Show, false)
            }

            val layout_exception_point_show :LinearLayout = holder.getView<LinearLayout>(R.id.layout_exception_point_show)
            val tv_show_point : TextView = holder.getView<TextView>(R.id.tv_show_point)
            // Tapping expands or collapses the point list and swaps the arrow.
            // setCompoundDrawables draws nothing without explicit bounds, so the bounds are set
            // here: the right arrow is 6×11 dp and the down arrow 11×6 dp.
            tv_show_point.setOnClickListener {
                if (layout_exception_point_show.visibility == View.VISIBLE) {
                    layout_exception_point_show.visibility = View.GONE
                    val drawable = context.getDrawable(R.drawable.icon_arrow_right)
                    drawable?.setBounds(
                        0,
                        0,
                        ViewPiexlUtil.dp2px(context, 6f),
                        ViewPiexlUtil.dp2px(context, 11f)
                    )
                    tv_show_point.setCompoundDrawables(null, null, drawable, null)
                } else {
                    layout_exception_point_show.visibility = View.VISIBLE
                    val drawable = context.getDrawable(R.drawable.icon_arrow_down)
                    drawable?.setBounds(
                        0,
                        0,
                        ViewPiexlUtil.dp2px(context, 11f),
                        ViewPiexlUtil.dp2px(context, 6f)
                    )
                    tv_show_point.setCompoundDrawables(null, null, drawable, null)

                }
                
            }


            // Cleared before refilling for the same recycling reason as the address rows; each
            // group's points are added as one consecutive run.
            layout_exception_point_show.removeAllViews()
            if (item.pointSelectedGroups?.isNullOrEmpty() == false) {
                for (mGroups in item.pointSelectedGroups!!) {
                    for (mPoint in mGroups.exceptionPointDTOS) {
                        val layoutPoint = LayoutInflater.from(context)
                            .inflate(R.layout.item_approve_abnormal_point, null)
                        // Within each group the top connector is hidden on the first point and the
                        // bottom one on the last, so the line only joins points of the same group.
                        val viewDivTop = layoutPoint.findViewById<View>(R.id.view_divid_top)
                        viewDivTop.visibility =
                            if (mPoint == mGroups.exceptionPointDTOS.first()) View.INVISIBLE else View.VISIBLE
                        val viewDivBottom = layoutPoint.findViewById<View>(R.id.view_divid_bottom)
                        viewDivBottom.visibility =
                            if (mPoint == mGroups.exceptionPointDTOS.last()) View.INVISIBLE else View.VISIBLE
                        val tvTime = layoutPoint.findViewById<TextView>(R.id.tv_time)
                        tvTime.text =
                            DateHelper.formatDate(mPoint.pointTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")
                        val tvLocationDesc =
                            layoutPoint.findViewById<TextView>(R.id.tv_location_desc)
                        // A null or empty address shows a fixed label instead.
                        tvLocationDesc.text =
                            if (mPoint.address == null || mPoint.address.length == 0) "无采点信息" else mPoint.address
                        if (item.attendModelId == 2) {
                            if (mGroups.selected) {
                                layout_exception_point_show.addView(layoutPoint)
                            }
                        } else {
                            layout_exception_point_show.addView(layoutPoint)
                        }
                    }
                }


            }
        }
        // Types 3 and 1003 can also convert part of the exception time to absence. The two pickers
        // cap each other, so at the moment of picking applyMinute plus absenteeismToAbsenceMinute
        // stays within exceptionMinute. For example, exceptionMinute 120 with applyMinute 45
        // allows at most 75 here.
        if (item.scheduleType == 3 || item.scheduleType == 1003) {
            holder.setGone(R.id.layout_absenteeism_to_absence, false)
            holder.setText(
                R.id.tv_absenteeism_to_absence,
                if (item.absenteeismToAbsenceMinute == null) "请选择" else DateHelper.getMinterToHourH(item.absenteeismToAbsenceMinute!!)
            )
            holder.getView<TextView>(R.id.tv_absenteeism_to_absence).setOnClickListener {
                // 可选上限 = 异常时长 - 已申请出勤时长
                val maxTime = item.exceptionMinute - (item.applyMinute?:0)
                val defaultTime = if (item.absenteeismToAbsenceMinute == null) item.exceptionMinute else item.absenteeismToAbsenceMinute!!
                // The range and default use the same GMT epoch encoding as the apply picker.
                val defaultCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                defaultCalendar.timeInMillis = (defaultTime * 60 * 1000).toLong()
                val minCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                minCalendar.timeZone
                minCalendar.timeInMillis = 0L
                val maxCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                maxCalendar.timeInMillis = maxTime.toLong() * 60 * 1000
                TimePickerBuilder(context) { date, v ->
                    val selectedDate = Calendar.getInstance()
                    selectedDate.time = date
                    // The same zone-offset shift as the apply picker turns the picked hour and minute
                    // back into minutes.
                    selectedDate.add(Calendar.MILLISECOND, selectedDate.get(Calendar.ZONE_OFFSET) + selectedDate.get(Calendar.DST_OFFSET))
                    // Storing the value and redrawing shrinks the apply picker's upper bound to
                    // match.
                    item.absenteeismToAbsenceMinute = (selectedDate.timeInMillis/1000/60).toInt()
                    notifyDataSetChanged()
                }.setType(booleanArrayOf(false, false, false, true, true, false))
                    .setRangDate(minCalendar, maxCalendar)
                    .setDate(defaultCalendar)
                    .build().show()
            }
        } else {
            // Other schedule types never show the absence conversion row.
            holder.setGone(R.id.layout_absenteeism_to_absence, true)
        }
        // Only the watcher below writes the remark back into item.reason.
        holder.setText(R.id.et_appeal_remark, item.reason)
        val etRemark = holder.getView<EditText>(R.id.et_appeal_remark)
        // A new watcher is made on each bind and attached only while the field has focus, and
        // afterTextChanged checks focus again. This way, text set by code on an unfocused field is
        // not copied into the item.
        val textWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (etRemark.isFocused) {
                    item.reason = s.toString()
                }

            }

        }
        holder.getView<EditText>(R.id.et_appeal_remark).onFocusChangeListener =
            View.OnFocusChangeListener { v, focus ->
                if (focus) {
                    holder.getView<EditText>(R.id.et_appeal_remark).addTextChangedListener(textWatcher)
                } else {
                    holder.getView<EditText>(R.id.et_appeal_remark).removeTextChangedListener(textWatcher)
                }
            }
        // Photos are re-rendered from item.photos on every bind.
        renderPhotoView(holder.getView<FlowLayout>(R.id.layout_flow), item)
        // Fast repeated taps are ignored. Confirming the dialog sends the give-up request for this
        // schedule.
        holder.getView<TextView>(R.id.tv_cancel_apply).setOnClickListener(View.OnClickListener {
            val fastClick: Boolean = ViewUtils.isFastClick()
            if (fastClick) return@OnClickListener
            IOSDialog.Builder(context)
                .setTitle("是否确定放弃申诉？")
                .setNegativeButton(
                    "取消"
                ) { dialog, which ->
                    dialog.dismiss()
                }

                .setPositiveButton("确认") { dialog, which ->
                    cancelApply(item)
                    dialog.dismiss()
                }
                .create().show()
        })

        // Reviewer comments, when present, appear below a fixed prefix on their own line; null or
        // blank comments hide the view.
        if (!item.comments.isNullOrBlank()) {
            holder.setGone(R.id.tv_comment_remark, false)
            holder.setText(R.id.tv_comment_remark, "批改意见：" +"\n"+ item.comments)
        } else {
            holder.setGone(R.id.tv_comment_remark, true)
        }
    }

    /**
     * Sends scheduleId to the give-up endpoint by GET. On success it posts EventRefreshApply on
     * the default EventBus so subscribers can reload. A failed result or a request error shows the
     * message as a toast and leaves the list as it is.
     */
    private fun cancelApply(item: ExceptionScheduleInfoVO) {
        val params = HashMap<String, Any?> ()
        params["scheduleId"] = item.scheduleId
        HttpManager.doGet("ideal-new-attend/api/new/attend/exception/giveup", params,
            object : RxCallback(context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        EventBus.getDefault()
                            .post(EventRefreshApply())
                    } else {
                        ToastUtil.showToast(context, result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    ToastUtil.showToast(context, errorMsg)
                }
            })
    }


    /**
     * Opens a bottom sheet for choosing point groups, but only when the item has at least one
     * group; otherwise the tap does nothing.
     */
    private fun showSelectDialog(
        mActivity: Activity,
        mDate: ExceptionScheduleInfoVO,
        holder: BaseViewHolder,
    ) {
        if (!mDate.pointSelectedGroups.isNullOrEmpty()) {
            val popupDialog = Dialog(mActivity,R.style.my_dialog)
            val view =
                LayoutInflater.from(mActivity).inflate(R.layout.dialog_select_pop, null)
            val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
            val tvCenter = view.findViewById<TextView>(R.id.tv_center)
            val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            tvCenter.text = "异常点位选择"

            recyclerView.layoutManager = LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL, false)
            val mGroupList = ArrayList<PointSelectedGroup>()
            // mGroupList is a new list that holds the same group objects. Toggles made in
            // PointSelectAdapter therefore change the item's groups immediately.
            mGroupList.addAll(mDate.pointSelectedGroups?: ArrayList())
            // This snapshot of every selected flag lets Cancel restore each group by index.
            val mOldSelected = mGroupList.map { it.selected }
            val mAdapter = PointSelectAdapter()
            mAdapter.setNewInstance(mGroupList)
            recyclerView.adapter = mAdapter

            tvCancel.setOnClickListener {
                mGroupList.forEachIndexed { i, g -> g.selected = mOldSelected[i] }
                popupDialog.dismiss()
            }

            // Confirm recounts the points and derives applyMinute through getApplyMinute. When
            // that gives a value, the absence minutes are reset to 0. When nothing is selected,
            // applyMinute becomes null and the absence value is kept.
            tvConfirm.setOnClickListener {
                mDate.pointSelectedGroups = mAdapter.data
                mDate.exceptionPointNum = getSelectNum(mDate.pointSelectedGroups!!)
                val exceptionMinute = getApplyMinute(mDate)
                mDate.applyMinute = exceptionMinute
                if (mDate.applyMinute != null) {
                    mDate.absenteeismToAbsenceMinute = 0
                }
                notifyDataSetChanged()
                popupDialog.dismiss()
            }
            // The sheet spans the screen width. Its height is the content's unconstrained measured
            // height plus the navigation bar height.
            popupDialog.setContentView(view)
            val window = popupDialog.window
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.DialogBottomAnimation)
            val wl = window!!.attributes
            wl.x = 0
            wl.y = -20
            val displayMetrics: DisplayMetrics = mActivity.resources!!.getDisplayMetrics()
            val width = displayMetrics.widthPixels
            wl.width = width
            view.measure(0, 0)
            val height = view.measuredHeight
            wl.height = height + ScreenUtil.getNavigationBarHeight(mActivity)
            wl.alpha = 9.0f
            window.attributes = wl
            popupDialog.show()
        }
    }

    /**
     * Selected points times positionIntervalMinute, capped at exceptionMinute; zero becomes null
     * so the card shows the placeholder. For example, 3 × 10 = 30 against 45 gives 30, 6 × 10 = 60
     * against 45 gives 45, and no points gives null.
     */
    private fun getApplyMinute(mDate: ExceptionScheduleInfoVO): Int? {
        val applyMinute = mDate.exceptionPointNum * mDate.positionIntervalMinute
        return if (applyMinute <= mDate.exceptionMinute) {
            if (applyMinute == 0) null else applyMinute
        } else {
            mDate.exceptionMinute
        }
    }

    /**
     * Counts points, not groups: selected groups of 2 and 3 points give 5, and unselected groups
     * add nothing.
     */
    private fun getSelectNum(pointSelectedGroups: List<PointSelectedGroup>): Int {
        var num = 0
        pointSelectedGroups.forEach { mGroup ->
            if (mGroup.selected) {
                num += mGroup.exceptionPointDTOS.size
            }
        }
        return num
    }

    /**
     * Each stored path gets a thumbnail loaded from its URI, with a delete badge that removes that
     * path from item.photos and redraws. Tapping a thumbnail previews only that image.
     */
    private fun renderPhotoView(layoutPhoto: FlowLayout, mDate: ExceptionScheduleInfoVO) {
        layoutPhoto.removeAllViews()
        if (!mDate.photos.isNullOrEmpty()) {
            for (path in mDate.photos!!) {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_photo_attachment_new, null)

                val ivDelete: View = view.findViewById(R.id.iv_delete)
                ivDelete.visibility = View.VISIBLE
                view.tag = path
                ivDelete.setOnClickListener(View.OnClickListener {
                    mDate.photos?.remove(path)
                    notifyDataSetChanged()
                })
                view.setOnClickListener {
                    val photoItems: ArrayList<String> = ArrayList()
                    photoItems.add(path)
                    ImagePreviewActivity.lauch(context, photoItems)
                }
                val ivImage: ImageView =
                    view.findViewById(com.selmeria.common.R.id.iv_image)
                ImageUtil.load(
                    context,
                    ivImage,
                    Uri.parse(path),
                    com.selmeria.common.R.drawable.icon_attach_default
                )
                layoutPhoto.addView(view)
            }
        }
        // An add tile follows the photos while fewer than 4 are attached. The gallery then allows
        // only the remaining slots, so 1 attached photo allows 3 more of any media type. The
        // picked media come back to mActivity as a result under PictureConfig.CHOOSE_REQUEST.
        if ((mDate.photos == null || mDate.photos!!.size < 4)) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_photo_attachment_new, null)
            val ivDelete: View = view.findViewById(R.id.iv_delete)
            ivDelete.visibility = View.GONE
            val ivImage: ImageView =
                view.findViewById(com.selmeria.common.R.id.iv_image)
            ivImage.setImageResource(R.drawable.ic_add_grey)
            ivImage.setOnClickListener(View.OnClickListener {
                CheckPermissionUtil.checkTakePicturePermisions(
                    mActivity,
                    object : CheckPermissionUtil.CheckPermissionListener {
                        override fun onSuccess() {
                            PictureSelector.create(mActivity)
                                .openGallery(
                                    SelectMimeType.ofAll()
                                )
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(4 - (mDate.photos?.size ?: 0))
                                .forResult(PictureConfig.CHOOSE_REQUEST)
                        }
                    }
                )
            })
            layoutPhoto.addView(view)
        }
    }

    /**
     * Renders one selectable point group per row in the dialog. Its data is the dialog's
     * mGroupList, so toggles land on the item's own group objects.
     */
    inner class PointSelectAdapter: BaseQuickAdapter<PointSelectedGroup, BaseViewHolder>(R.layout.item_point_select_group) {
        override fun convert(holder: BaseViewHolder, mGroup: PointSelectedGroup) {
            // The divider under a row is hidden on the last group.
            holder.setGone(R.id.view_divid,mGroup == data.last())
            // Tapping the row flips selected and redraws only the dialog list. The card changes
            // only after Confirm redraws the outer list.
            holder.itemView.setOnClickListener {
                mGroup.selected = !mGroup.selected
                notifyDataSetChanged()
            }
            holder.setImageResource(R.id.iv_check_status,if (mGroup.selected) R.drawable.ic_select_yes else R.drawable.ic_select_no)
            // 渲染该分组下的异常点位
            val layout_exception_point = holder.getView<LinearLayout>(R.id.layout_exception_point)
            layout_exception_point.removeAllViews()

            // Points follow the same connector rule as the card: no top line on the first point
            // and no bottom line on the last.
            for (mPoint in mGroup.exceptionPointDTOS) {
                val layoutPoint =
                    LayoutInflater.from(context).inflate(R.layout.item_approve_abnormal_point, null)
                val viewDivTop = layoutPoint.findViewById<View>(R.id.view_divid_top)
                viewDivTop.visibility =
                    if (mPoint == mGroup.exceptionPointDTOS.first()) View.INVISIBLE else View.VISIBLE
                val viewDivBottom = layoutPoint.findViewById<View>(R.id.view_divid_bottom)
                viewDivBottom.visibility =
                    if (mPoint == mGroup.exceptionPointDTOS.last()) View.INVISIBLE else View.VISIBLE
                val tvTime = layoutPoint.findViewById<TextView>(R.id.tv_time)
                tvTime.text =
                    DateHelper.formatDate(mPoint.pointTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")
                val tvLocationDesc = layoutPoint.findViewById<TextView>(R.id.tv_location_desc)
                tvLocationDesc.text =
                    if (mPoint.address == null || mPoint.address.length == 0) "无采点信息" else mPoint.address

                layout_exception_point.addView(layoutPoint)
            }
        }

    }

    /**
     * Builds the status text as a type label followed by DateHelper.getMinterToHour of
     * exceptionMinute. Zero minutes or an unlisted scheduleType gives an empty string, and types 3
     * and 1003 share one label.
     */
    private fun getTime(mDate: ExceptionScheduleInfoVO):String {
        var sb = ""
        if (mDate.exceptionMinute == 0) {
            return ""
        }
        when (mDate.scheduleType) {
            1 -> sb = "缺勤" + DateHelper.getMinterToHour(mDate.exceptionMinute)
            2 -> sb = "加时" + DateHelper.getMinterToHour(mDate.exceptionMinute)
            3, 1003 -> sb = "旷工" + DateHelper.getMinterToHour(mDate.exceptionMinute)
            4 -> sb = "请假"+ DateHelper.getMinterToHour(mDate.exceptionMinute)
            else -> sb = ""
        }
        return sb
    }
}
