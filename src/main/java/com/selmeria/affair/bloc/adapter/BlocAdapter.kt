/*
 * Binds each BlocFundBalance to one item_bloc row: three amounts formatted through
 * MoneyUtils.getMoney, plus the remark. It then greys the current-day and last-day cells when the
 * day each balance refers to is not today. isChangeBackground makes that decision for both cells.
 */
package com.selmeria.affair.bloc.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.BlocFundBalance
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class BlocAdapter : BaseQuickAdapter<BlocFundBalance, BaseViewHolder>(R.layout.item_bloc) {

    override fun convert(holder: BaseViewHolder, item: BlocFundBalance) {

        holder.setText(R.id.tv_first, MoneyUtils.getMoney(item.currentDayBalance))
            .setText(R.id.tv_second, MoneyUtils.getMoney(item.lastDayBalance))
            .setText(R.id.tv_third, MoneyUtils.getMoney(item.changeAmount))
            .setText(R.id.tv_fourth, item.remark)

        val tvFirst: TextView = holder.getView(R.id.tv_first)
        val tvSecond: TextView = holder.getView(R.id.tv_second)

        // Both branches set a colour because a recycled row may still carry the grey from an
        // earlier item.
        if (isChangeBackground(item.currentDay)) {
            tvFirst.setBackgroundColor(Color.parseColor("#EEEEEE"))
        } else {
            tvFirst.setBackgroundColor(Color.TRANSPARENT)
        }

        if (isChangeBackground(item.lastDay)) {
            tvSecond.setBackgroundColor(Color.parseColor("#EEEEEE"))
        } else {
            tvSecond.setBackgroundColor(Color.TRANSPARENT)
        }
    }


    /**
     * Returns false for null, empty or unparsable text, and true only when the parsed day differs
     * from today's.
     */
    fun isChangeBackground(dateString: String?): Boolean {
        if (TextUtils.isEmpty(dateString)) return false
        // Creates a new formatter on each call, and uses it both to parse the input and to format
        // today, so both sides share the same time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var date: Date?
        try {
            date = sdf.parse(dateString)
        } catch (e: ParseException) {
            date = null
            e.printStackTrace()
        }

        // Compares formatted day strings, so the time of day is ignored and only the calendar day
        // decides.
        return if (date == null) false else sdf.format(date) != sdf.format(Date())
    }
}
