/*
 * Draws a vertical timeline of task nodes, one row per node, and nests a list of report records
 * under a row when the node has any. convert picks a layout by row position: the first row, the
 * last row and the middle rows. The middle and last rows share setTvSequence (status icon and
 * badge), showContentView (name, scores, evaluation, report list) and setViewAlpha. The flags
 * mIsShowScore, showDetailScore, showReportHistory and averageGrade are read while a row is bound,
 * so a change only reaches rows bound after it. Every branch resets the views it uses because row
 * holders are recycled.
 */
package com.syderen.newtask.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.newtask.bean.ReviewNodeReport
import com.syderen.newtask.bean.TaskNodeDetail
import com.selmeria.attendance.R
import com.selmeria.utils.DateHelper
import com.sk.weichat.ui.tool.WebViewActivity
import java.text.DecimalFormat

class TaskNoteDetailListAdapter(nodeList: MutableList<TaskNodeDetail>) :
    BaseQuickAdapter<TaskNodeDetail, BaseViewHolder>(R.layout.item_task_note_detail,nodeList) {
    /**
     * When true, the default and actual score lines also include the work-point values (manhour
     * and completeManhour). It is set only through setShowType.
     */
    private var mIsShowScore = false

    /**
     * When false, a work node's default-score line is blanked instead of filled.
     */
    private var showDetailScore = true
    /**
     * Controls whether the nested report list can appear at all. Even when true, the list is
     * hidden for nodes whose reviewNodeReportList is null or empty.
     */
    var showReportHistory = true
    private var roleType = 0
    /**
     * Appended only to the last row, and only when that node has an evaluation. It prints through
     * Double.toString, so 4.5 shows as "4.5" and 4.0 shows as "4.0".
     */
    var averageGrade: Double = 0.0//平均评分

    override fun convert(holder: BaseViewHolder, item: TaskNodeDetail) {
        val line1 = holder.getView<View>(R.id.line_1)
        val line2 = holder.getView<View>(R.id.line_2)
        val tvSequence = holder.getView<ImageView>(R.id.tv_sequence)//报告状态icon
        val tvStatus = holder.getView<AppCompatTextView>(R.id.tv_status)
        val tvTaskScore = holder.getView<AppCompatTextView>(R.id.tv_task_score)
        val tvTime: TextView = holder.getView(R.id.tv_time)//时间
        val tvTaskType = holder.getView<TextView>(R.id.tv_task_type)//节点名
        // Shows month, day and time only, so the year of nodeTime is not displayed.
        tvTime.text = DateHelper.formatDate("MM-dd HH:mm", item.nodeTime)
        //如果是关键节点 显示蓝色旗子样式
        if (item.ifMilestone) {
            // The flag drawable is set on a milestone and cleared otherwise, so a recycled row
            // cannot keep a flag from an earlier node.
            tvTime.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getDrawable(R.drawable.icon_flag_blue_task),null)
        }else{
            tvTime.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        }
        // Both connector lines start visible on every bind, and the end rows then hide one of
        // them. Without this reset a reused holder would keep a hidden line.
        line1.visibility = View.VISIBLE
        line2.visibility = View.VISIBLE
        // The position comes from looking the item up in data, not from the holder. With a
        // single-item list this branch wins, so the last-row branch and its average grade never
        // run. The head row hides the review and report sections and only shows a name and a
        // status.
        if (getItemPosition(item) == 0) {
            line1.visibility = View.INVISIBLE
            holder.getView<View>(R.id.ll_review_node).visibility = View.GONE
            holder.getView<View>(R.id.rv_review_node).visibility = View.GONE
            tvTaskType.text = item.name
            when (item.nodeStatus) {
                // Only status 4 gets the green pending badge on the head row. Every other status
                // turns the status icon grey and dims the content to 40%.
                4 -> {
                    //待接收
                    tvStatus.text = "待接收"
                    tvStatus.visibility = View.VISIBLE
                    tvSequence.setBackgroundResource(R.drawable.icon_circle_green)
                    tvStatus.setBackgroundResource(R.drawable.bg_text_task_green)
                    tvStatus.setTextColor(Color.parseColor("#00B42A"))
                    tvTaskScore.visibility = View.GONE
                    holder.getView<View>(R.id.ll_content).alpha = 1.0f
                }
                else -> {
                    tvSequence.setBackgroundResource(R.drawable.iv_gray_big)
                    tvStatus.visibility = View.GONE
                    tvTaskScore.visibility = View.GONE
                    holder.getView<View>(R.id.ll_content).alpha = 0.4f
                }
            }

        } else if (getItemPosition(item) == data.size - 1) {
            line2.visibility = View.INVISIBLE
            setTvSequence(item, tvSequence, tvStatus)
            showContentView(item, tvTaskType, tvTaskScore, holder, true)
            setViewAlpha(holder,item)
        } else {
            setTvSequence(item, tvSequence, tvStatus)
            showContentView(item, tvTaskType, tvTaskScore, holder, false)
            setViewAlpha(holder,item)
        }
    }

    /**
     * Only a node with nodeStatus 3 is dimmed to 0.4 alpha. Every other status is restored to full
     * opacity, which undoes any dimming left on a reused holder.
     */
    private fun setViewAlpha(holder: BaseViewHolder,item : TaskNodeDetail){
        if (item.nodeStatus != 3) {
            holder.getView<View>(R.id.ll_content).alpha = 1.0f
        } else {
            holder.getView<View>(R.id.ll_content).alpha = 0.4f
        }
    }

    /**
     * Fills the body of a non-head row in three independent parts: the name and default score (by
     * nodeClass), the evaluation block (by nodeEvaluate) and the nested report list (by
     * showReportHistory). For a nodeClass other than 0 or 1, the name and score views keep
     * whatever visibility and text they had before.
     */
    private fun showContentView(
        item: TaskNodeDetail,
        tv_task_type: TextView,
        tv_task_score: AppCompatTextView,
        holder: BaseViewHolder,
        isLast: Boolean
    ) {
        //节点类型 0：工作节点 1:评审节点
        if (item.nodeClass == 0) {
            tv_task_type.visibility = View.VISIBLE
            tv_task_score.visibility = View.VISIBLE
            if (showDetailScore) {
                if (mIsShowScore) {
                    // "0.##" drops trailing zeros and keeps at most two decimals. For example,
                    // 2.50 becomes "2.5", 3.0 becomes "3" and 1.256 becomes "1.26".
                    val df = DecimalFormat("0.##")
                    tv_task_score.text =
                        "默认工分${df.format(item.manhour)}  默认评分${item.nodeDefaultScore}"
                } else {
                    tv_task_score.text = "默认评分${item.nodeDefaultScore}"
                }
            } else {
                tv_task_score.text = ""
            }
            // An empty or null name is written as "" so that a recycled row does not show a
            // previous node's name.
            if (TextUtils.isEmpty(item.name)) {
                tv_task_type.text = ""
            } else {
                tv_task_type.text = item.name
            }
        } else if (item.nodeClass == 1) {
            tv_task_type.visibility = View.GONE
            tv_task_score.visibility = View.GONE
        }

        // The evaluation block, with the actual scores and the finish time, appears only when
        // nodeEvaluate is non-empty. This holds for review and work nodes alike.
        if (!TextUtils.isEmpty(item.nodeEvaluate)) {
            holder.getView<View>(R.id.ll_review_node).visibility = View.VISIBLE
            holder.setText(R.id.tv_task_finish_evaluate, "意见：${item.nodeEvaluate}")
            // The last row adds the average grade. With the score setting on, actual work points
            // are shown first. The two variants space the numbers differently.
            if (mIsShowScore) {
                holder.setText(
                    R.id.tv_task_finish_score,
                    if (isLast)
                        "实际工分${item.completeManhour} 实际评分${item.nodeScore} 平均评分${averageGrade}"
                    else
                        "实际工分 ${item.completeManhour} 实际评分 ${item.nodeScore}"
                )

            } else {
                holder.setText(
                    R.id.tv_task_finish_score,
                    if (isLast)
                        "实际评分 ${item.nodeScore} 平均评分 $averageGrade"
                    else
                        "实际评分 ${item.nodeScore}"
                )
            }
            // completeTime is formatted the same way as nodeTime in convert.
            holder.setText(R.id.tv_task_finish_time, DateHelper.formatDate("MM-dd HH:mm", item.completeTime))
        } else {
            holder.getView<View>(R.id.ll_review_node).visibility = View.GONE
        }

        // Each bind builds a new LinearLayoutManager and a new ReviewNodeAdapter for the inner
        // list, so no inner adapter is shared between rows.
        val rv_review_node = holder.getView<RecyclerView>(R.id.rv_review_node)
        if (showReportHistory) {
            rv_review_node.visibility = View.VISIBLE
            // A null or empty report list hides the inner RecyclerView even when history display
            // is enabled.
            if (item.reviewNodeReportList == null || item.reviewNodeReportList.isEmpty()) {
                rv_review_node.visibility = View.GONE
            } else {
                rv_review_node.visibility = View.VISIBLE
                rv_review_node.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                val adapter = ReviewNodeAdapter()
                adapter.setNewInstance(item.reviewNodeReportList)
                rv_review_node.adapter = adapter
            }
        } else {
            rv_review_node.visibility = View.GONE
        }
    }

    /**
     * Sets the status icon and badge from nodeStatus, then refines the text from nodeType,
     * changeType and overdue. Later assignments override earlier ones. For example, status 2 with
     * nodeType 2 and overdue true first reads "进行中", then "待审核", then "已逾期" with a red style, and
     * finally "逾期待审核".
     */
    private fun setTvSequence(item: TaskNodeDetail, tvSequence: ImageView, tvStatus: TextView) {
        // The badge is made visible first so that statuses 2 and 3 show it. Status 1 hides it
        // again unless a change type applies.
        tvStatus.visibility = View.VISIBLE
        when (item.nodeStatus) {
            // A not-started node shows a badge only for changeType 1–4. All four use the same
            // green style and differ only in text.
            1 -> {
                //未开始
                tvStatus.visibility = View.GONE
                tvSequence.setImageResource(R.drawable.icon_circle_dark_full)

                if (item.changeType != 0) {
                    tvStatus.visibility = View.VISIBLE
                    when (item.changeType) {
                        1 -> {
                            tvStatus.text = "新增"
                            tvStatus.setTextColor(Color.parseColor("#00B42A"))
                            tvStatus.setBackgroundResource(R.drawable.shape_task_change)
                        }
                        2 -> {
                            tvStatus.text = "变更"
                            tvStatus.setTextColor(Color.parseColor("#00B42A"))
                            tvStatus.setBackgroundResource(R.drawable.shape_task_change)
                        }
                        3 -> {
                            tvStatus.text = "延期"
                            tvStatus.setTextColor(Color.parseColor("#00B42A"))
                            tvStatus.setBackgroundResource(R.drawable.shape_task_change)
                        }
                        4 -> {
                            tvStatus.text = "提前"
                            tvStatus.setTextColor(Color.parseColor("#00B42A"))
                            tvStatus.setBackgroundResource(R.drawable.shape_task_change)
                        }
                    }
                }
            }
            // An in-progress node starts blue. nodeType 1 or 2 narrows the text, and overdue
            // switches the icon and badge to red while keeping the nodeType-specific wording.
            2 -> {
                //进行中
                tvStatus.setBackgroundResource(R.drawable.bg_text_task_blue)
                tvStatus.text = "进行中"
                tvStatus.setTextColor(Color.parseColor("#4D7BF6"))
                tvSequence.setImageResource(R.drawable.icon_circle_blue)
                when (item.nodeType) {
                    1 -> {
                        tvStatus.text = "待汇报"
                    }
                    2 -> {
                        tvStatus.text = "待审核"
                    }
                }
                //判断是否逾期
                if (item.overdue) {
                    tvStatus.text = "已逾期"
                    tvStatus.setBackgroundResource(R.drawable.bg_text_overdue)
                    tvStatus.setTextColor(Color.parseColor("#F53F3F"))
                    tvSequence.setImageResource(R.drawable.icon_circle_red)

                    when (item.nodeType) {
                        1 -> {
                            tvStatus.text = "逾期待汇报"
                        }
                        2 -> {
                            tvStatus.text = "逾期待审核"
                        }
                    }
                }
            }
            // A finished node defaults to the grey "已完成" badge. nodeType 3 and 6 use the OK icon,
            // nodeType 4 and 5 use the error icon, and nodeType 1 turns red with a diamond only
            // when overdue. Any other nodeType keeps the grey default.
            3 -> {
                //已完成
                tvStatus.text = "已完成"
                tvStatus.setBackgroundResource(R.drawable.bg_text_nostart)
                tvStatus.setTextColor(Color.parseColor("#86909C"))
                tvSequence.setImageResource(R.drawable.icon_circle_dark_full)

                when (item.nodeType) {
                    1 -> {
                        if (item.overdue) {
                            tvStatus.text = "逾期待汇报"
                            tvStatus.setBackgroundResource(R.drawable.bg_text_overdue)
                            tvStatus.setTextColor(Color.parseColor("#F53F3F"))
                            tvSequence.setImageResource(R.drawable.icon_diamond_red)
                        }
                    }
                    3 -> {
                        //正常完成
                        tvStatus.text = "已完成"
                        tvSequence.setImageResource(R.drawable.icon_circle_ok)
                    }
                    5 ->{
                        //已取消
                        tvStatus.text = "已取消"
                        tvSequence.setImageResource(R.drawable.icon_circle_error)
                    }
                    6 -> {
                        //逾期完成
                        tvStatus.text = "逾期完成"
                        tvSequence.setImageResource(R.drawable.icon_circle_ok)
                    }
                    4 -> {
                        //未完成
                        tvStatus.text = "未完成"
                        tvSequence.setImageResource(R.drawable.icon_circle_error)
                    }
                }
            }
        }
    }

    fun setRoleType(roleType: Int) {
        this.roleType = roleType
    }

    /**
     * Takes effect on rows bound after the call.
     */
    fun setShowDetailScore(showDetailScore: Boolean) {
        this.showDetailScore = showDetailScore
    }

    /**
     * 上报记录
     */
    inner class ReviewNodeAdapter : BaseQuickAdapter<ReviewNodeReport, BaseViewHolder>(R.layout.item_task_sub_task_review) {

        /**
         * Binds one report record. The time is re-parsed from "yyyy-MM-dd HH:mm:ss" and shown as
         * "MM-dd HH:mm".
         */
        override fun convert(holder: BaseViewHolder, item: ReviewNodeReport) {
            holder.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_time, DateHelper.formatDate(item.time, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"))
                .setText(R.id.tv_content, item.content)
            val ll_attachment = holder.getView<LinearLayout>(R.id.ll_attachment)
            // Old attachment views are removed first. A reused holder would otherwise pile up
            // attachments from earlier records.
            ll_attachment.removeAllViews()
            if (item.attachmentList != null && !item.attachmentList.isEmpty()) {
                // Each attachment is destructured into its display text and its url, and becomes
                // one clickable single-line TextView.
                for ((text, url) in item.attachmentList) {
                    val textView = TextView(context)
                    textView.setPadding(0, 10, 10, 10)
                    textView.setTextColor(context.resources.getColor(R.color.blue_color))
                    textView.text = text
                    textView.setLines(1)
                    // A long file name is shortened in the middle, so both its start and its
                    // extension stay visible.
                    textView.ellipsize = TextUtils.TruncateAt.MIDDLE
                    val startDrawable: Drawable? = context.getDrawable(R.drawable.icon_attach_ding)
                    textView.compoundDrawablePadding = 10
                    // setCompoundDrawables draws the icon using the drawable's own bounds. Without
                    // this 44×40 pixel box the icon would not size itself.
                    startDrawable!!.setBounds(0, 0, 44, 40)
                    textView.setCompoundDrawables(startDrawable, null, null, null)

                    // A tap opens the file preview titled "附件". An empty or null url makes the tap
                    // do nothing.
                    textView.setOnClickListener {
                        if (TextUtils.isEmpty(url)) {
                            return@setOnClickListener
                        }

                        WebViewActivity.startFilePreView(context,url,"附件")

                    }
                    ll_attachment.addView(textView)
                }
            }
        }

    }


    /**
     * Switches the score lines between the score-only text and the text that also shows work
     * points. Only rows bound after the call change.
     */
    fun setShowType(isShowScore: Boolean) {
        mIsShowScore = isShowScore
    }
}
