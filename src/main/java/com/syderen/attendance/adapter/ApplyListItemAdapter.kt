/*
 * Binds each ApplyListBean to an item_apply row of a list adapter. The title text comes from
 * scheduleType, and a status tag appears only for type 5, styled by exceptionAppealStatus. The
 * attend date is reshaped into a month-and-day label followed by the time range. The title colour
 * is chosen last, from either the appeal status or the general status. Because rows are recycled,
 * every branch sets the tag's visibility and the title text itself rather than relying on what a
 * reused view held.
 */
package com.syderen.attendance.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sk.weichat.R
import com.sk.weichat.bean.ApplyListBean

class ApplyListItemAdapter(list: MutableList<ApplyListBean>?, private val mcontext: Context) :
    BaseQuickAdapter<ApplyListBean, BaseViewHolder>(R.layout.item_apply, list) {
    override fun convert(holder: BaseViewHolder, item: ApplyListBean) {
        val mTvName = holder.getView<AppCompatTextView>(R.id.tv_name)
        val tv_status_tag = holder.getView<AppCompatTextView>(R.id.tv_status_tag)
        // A null scheduleType throws here. Values not listed (11, 13 and others) clear the title
        // and hide the tag.
        when (item.scheduleType!!) {
            1 -> {
                mTvName.text = "排班申请"
                tv_status_tag.visibility = View.GONE
            }

            2 -> {
                mTvName.text = "加时"
                tv_status_tag.visibility = View.GONE
            }

            3 -> {
                mTvName.text = "派班申请"
                tv_status_tag.visibility = View.GONE
            }

            4 -> {
                mTvName.text = "请假"
                tv_status_tag.visibility = View.GONE

            }

            // Type 5 alone shows the tag. Its exceptionAppealStatus is force-unwrapped, so a null
            // value throws, and any status other than 1, 2, 6 or 7 hides the tag again.
            5 -> {
                mTvName.text = "异常申诉"
                tv_status_tag.visibility = View.VISIBLE
                // Statuses 1 and 2 share the same drawable and blue text and differ only in their
                // label.
                if (item.exceptionAppealStatus!! == 1) {
                    tv_status_tag.text = "待核准"
                    tv_status_tag.background =
                        AppCompatResources.getDrawable(mcontext, R.drawable.bg_unconfirm)
                    tv_status_tag.setTextColor(Color.parseColor("#4D7BF6"))
                } else if (item.exceptionAppealStatus == 2) {
                    tv_status_tag.text = "待确认"
                    tv_status_tag.background =
                        AppCompatResources.getDrawable(mcontext, R.drawable.bg_unconfirm)
                    tv_status_tag.setTextColor(Color.parseColor("#4D7BF6"))
                } else if (item.exceptionAppealStatus == 6) {
                    tv_status_tag.text = "已退回"
                    tv_status_tag.background =
                        AppCompatResources.getDrawable(mcontext, R.drawable.bg_apply_back)
                    tv_status_tag.setTextColor(context.getColor(R.color.color_f53f3f))
                } else if (item.exceptionAppealStatus == 7) {
                    tv_status_tag.text = "已取消"
                    tv_status_tag.background =
                        AppCompatResources.getDrawable(mcontext, R.drawable.bg_apply_cancle)
                    tv_status_tag.setTextColor(context.getColor(R.color.color_86909c))

                } else {
                    tv_status_tag.visibility = View.GONE
                }
            }

            6 -> {
                mTvName.text = "取消排班申请"
                tv_status_tag.visibility = View.GONE
            }

            7 -> {
                mTvName.text = "取消派班申请"
                tv_status_tag.visibility = View.GONE
            }

            8 -> {
                mTvName.text = "取消请假"
                tv_status_tag.visibility = View.GONE
            }

            9 -> {
                mTvName.text = "自由模式核准申请"
                tv_status_tag.visibility = View.GONE
            }

            10 -> {
                mTvName.text = "加班申请"
                tv_status_tag.visibility = View.GONE
            }

            12 -> {
                mTvName.text = "时段变更申请"
                tv_status_tag.visibility= View.GONE
            }

            14 -> {
                mTvName.text = "评分"
                tv_status_tag.visibility= View.GONE
            }

            else -> {
                mTvName.text = ""
                tv_status_tag.visibility = View.GONE
            }
        }

        val attendDate = item.attendDate
        if (TextUtils.isEmpty(attendDate)) {
            holder.setText(R.id.tv_time, "")
        } else {
            // Drops the first four characters, removes the first remaining dash and turns the next
            // dash into the month marker. "YYYY-MM-DD" becomes "-MM-DD", then "MM-DD", then
            // "MM月DD", and 日 plus the start~end times are appended. A non-empty date shorter than
            // four characters throws.
            val date = attendDate!!.substring(4, attendDate.length)
                .replaceFirst("-", "")
                .replace("-", "月")
            holder.setText(
                R.id.tv_time,
                "$date" + "日" + " " + item.attendStartTime + "~" + item.attendEndTime
            )
        }

        //异常申诉：待核准、待确认和已退回时字体为黑色
        val status = item.status!!

        // Appeal rows get dark text only while the appeal status is 1, 2 or 6, and grey otherwise.
        // status was unwrapped just above for every row, so a null status throws even here, where
        // its value is not used.
        if (item.scheduleType==5) {
            if (item.exceptionAppealStatus == 1
                || item.exceptionAppealStatus == 2
                || item.exceptionAppealStatus == 6) {
                mTvName.setTextColor(Color.parseColor("#1D2129"))
            } else {
                mTvName.setTextColor(Color.parseColor("#86909C"))
            }
        } else {
            // For all other types, status 0 gives dark text and any other status gives grey.
            if (status == 0) {
                mTvName.setTextColor(Color.parseColor("#1D2129"))
            } else {
                mTvName.setTextColor(Color.parseColor("#86909C"))
            }
        }


    }


}
