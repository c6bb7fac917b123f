/*
 * Binds one salary month per row: the month label, payable and paid amounts formatted through
 * MoneyUtils, a row of small attendance badges built in code, and a see-more link that opens the
 * salary detail page for that record. The badge container is emptied and refilled on every bind,
 * so its contents depend only on the current item's flags.
 */
package com.selmeria.affair.account.adapter

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.UserSalary
import com.selmeria.utils.ViewUtils

class UserSalaryItemAdapter : BaseQuickAdapter<UserSalary, BaseViewHolder>(R.layout.affair_item_user_salary, null) {

    override fun convert(holder: BaseViewHolder, item: UserSalary) {
        holder.setText(R.id.tv_month, String.format("%d月", item.month))
                .setText(R.id.tv_sum_should_pay, String.format("应发：%s", MoneyUtils.getMoney(item.payable)))
                .setText(R.id.tv_sum_have_pay, String.format("实发：%s", MoneyUtils.getMoney(item.paid)))

        val layout = holder.getView<LinearLayout>(R.id.layout_state)
        // Holders are recycled, so badges added for an earlier item would otherwise stay and pile
        // up beside this item's badges.
        layout.removeAllViews()

        // Copies the container's width and height settings; this one params object, with 8 px
        // margins on every side, is shared by every badge added below.
        val layoutParams = LinearLayout.LayoutParams(layout.layoutParams)
        layoutParams.setMargins(8, 8, 8, 8)

        // Badges appear in the order of these checks, one per true flag; absence, absenteeism and
        // sick leave use the red style, while overtime and the full badge use the blue style.
        if (item.ifAbsence) {
            val tv = TextView(context)
            tv.setBackgroundResource(R.drawable.bg_round_color_f16868_10)
            tv.textSize = 12f
            tv.setTextColor(context.resources.getColor(R.color.color_f16886))
            tv.setPadding(10, 8, 10, 8)
            tv.layoutParams = layoutParams
            tv.text = "缺"
            tv.gravity = Gravity.CENTER
            layout.addView(tv)
        }

        if (item.ifAbsenteeism) {
            val tv = TextView(context)
            tv.setBackgroundResource(R.drawable.bg_round_color_f16868_10)
            tv.textSize = 12f
            tv.setTextColor(context.resources.getColor(R.color.color_f16886))
            tv.setPadding(10, 8, 10, 8)
            tv.layoutParams = layoutParams
            tv.text = "旷"
            tv.gravity = Gravity.CENTER
            layout.addView(tv)
        }

        if (item.ifOverwork) {
            val tv = TextView(context)
            tv.setBackgroundResource(R.drawable.bg_round_color_1687ff_10)
            tv.textSize = 12f
            tv.setTextColor(context.resources.getColor(R.color.color_1687ff))
            tv.setPadding(10, 8, 10, 8)
            tv.layoutParams = layoutParams
            tv.text = "加"
            tv.gravity = Gravity.CENTER
            layout.addView(tv)
        }

        if (item.ifSickLeave) {
            val tv = TextView(context)
            tv.setBackgroundResource(R.drawable.bg_round_color_f16868_10)
            tv.textSize = 12f
            tv.setTextColor(context.resources.getColor(R.color.color_f16886))
            tv.setPadding(10, 8, 10, 8)
            tv.layoutParams = layoutParams
            tv.gravity = Gravity.CENTER
            tv.text = "假"
            layout.addView(tv)
        }

        // The full badge needs sick leave, absenteeism and absence all unset; overtime is not
        // checked, so an item with only ifOverwork shows both the overtime and full badges.
        if (!item.ifSickLeave && !item.ifAbsenteeism && !item.ifAbsence) {
            val tv = TextView(context)
            tv.setBackgroundResource(R.drawable.bg_round_color_1687ff_10)
            tv.textSize = 12f
            tv.setTextColor(context.resources.getColor(R.color.color_1687ff))
            tv.setPadding(10, 8, 10, 8)
            tv.layoutParams = layoutParams
            tv.gravity = Gravity.CENTER
            tv.text = "满"
            layout.addView(tv)
        }

        holder.getView<TextView>(R.id.tv_see_more).setOnClickListener {
            // Returns without navigating when ViewUtils.isFastClick() returns true.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // The detail page receives this record's userSalaryId as the int extra "id".
            ARouter.getInstance().build("/affair/activity_user_salary_detail")
                    .withInt("id", item.userSalaryId)
                    .navigation()
        }
    }
}
