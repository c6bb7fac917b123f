/*
 * Binds each live-grading record into item_living_record_commit: the user's avatar and name, a
 * five-star rating, the comment text and its date. BaseQuickAdapter calls convert once for each
 * shown row. convert turns the integer grade into five image views, lighting the first grade stars
 * and dimming the rest. Rows are recycled, so each handled grade rewrites all five stars rather
 * than only the lit ones.
 */
package com.selmeria.affair.approve.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.LiveGradeInfoVO
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

/**
 * The list passed in becomes BaseQuickAdapter's backing data, and its type allows null.
 */
class LivingCommitAdapter(
    list: MutableList<LiveGradeInfoVO>?
) :
    BaseQuickAdapter<LiveGradeInfoVO, BaseViewHolder>(
        R.layout.item_living_record_commit,
        list
    ) {

    override fun convert(holder: BaseViewHolder, item: LiveGradeInfoVO) {
        // The avatar is drawn into the HeadView's inner headImage. AvatarHelper receives the
        // portrait URL, user name and user id in that order.
        val headView = holder.getView<HeadView>(R.id.iv_record_commit_headview)
        AvatarHelper.getInstance()
            .displayAvatar(
                item.portraitUrl,
                item.userName,
                item.userId,
                headView.headImage,
                false
            )
        holder.setText(R.id.tv_name, item.userName)
        // The grade is read once and compared against the literal values below to decide how many
        // stars light up.
        val grade = item.grade // 等级
        val ivStart1 = holder.getView<AppCompatImageView>(R.id.iv_start1)
        val ivStart2 = holder.getView<AppCompatImageView>(R.id.iv_start2)
        val ivStart3 = holder.getView<AppCompatImageView>(R.id.iv_start3)
        val ivStart4 = holder.getView<AppCompatImageView>(R.id.iv_start4)
        val ivStart5 = holder.getView<AppCompatImageView>(R.id.iv_start5)
        // Each branch sets icon_grade_start on the first grade stars and
        // icon_grade_start_unchecked on the rest. For grade 3, stars one to three are lit and four
        // and five are dimmed. A grade below 0 or above 5 matches no branch, so the five images
        // keep whatever a previous row set on this holder.
        when (grade) {
            // 等级0,1,2,3,4,5
            0 -> {
                ivStart1.setImageResource(R.mipmap.icon_grade_start_unchecked)
                ivStart2.setImageResource(R.mipmap.icon_grade_start_unchecked)
                ivStart3.setImageResource(R.mipmap.icon_grade_start_unchecked)
                ivStart4.setImageResource(R.mipmap.icon_grade_start_unchecked)
                ivStart5.setImageResource(R.mipmap.icon_grade_start_unchecked)
            }
            1 -> {
                ivStart1.setImageResource(R.mipmap.icon_grade_start)
                ivStart2.setImageResource(R.mipmap.icon_grade_start_unchecked)
                ivStart3.setImageResource(R.mipmap.icon_grade_start_unchecked)
                ivStart4.setImageResource(R.mipmap.icon_grade_start_unchecked)
                ivStart5.setImageResource(R.mipmap.icon_grade_start_unchecked)
            }
            2 -> {
                ivStart1.setImageResource(R.mipmap.icon_grade_start)
                ivStart2.setImageResource(R.mipmap.icon_grade_start)
                ivStart3.setImageResource(R.mipmap.icon_grade_start_unchecked)
                ivStart4.setImageResource(R.mipmap.icon_grade_start_unchecked)
                ivStart5.setImageResource(R.mipmap.icon_grade_start_unchecked)
            }
            3 -> {
                ivStart1.setImageResource(R.mipmap.icon_grade_start)
                ivStart2.setImageResource(R.mipmap.icon_grade_start)
                ivStart3.setImageResource(R.mipmap.icon_grade_start)
                ivStart4.setImageResource(R.mipmap.icon_grade_start_unchecked)
                ivStart5.setImageResource(R.mipmap.icon_grade_start_unchecked)
            }
            4 -> {
                ivStart1.setImageResource(R.mipmap.icon_grade_start)
                ivStart2.setImageResource(R.mipmap.icon_grade_start)
                ivStart3.setImageResource(R.mipmap.icon_grade_start)
                ivStart4.setImageResource(R.mipmap.icon_grade_start)
                ivStart5.setImageResource(R.mipmap.icon_grade_start_unchecked)
            }
            5 -> {
                ivStart1.setImageResource(R.mipmap.icon_grade_start)
                ivStart2.setImageResource(R.mipmap.icon_grade_start)
                ivStart3.setImageResource(R.mipmap.icon_grade_start)
                ivStart4.setImageResource(R.mipmap.icon_grade_start)
                ivStart5.setImageResource(R.mipmap.icon_grade_start)
            }
        }
        // The content and the yearMonthDay date are set after the stars and do not depend on the
        // grade.
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_time, item.yearMonthDay)

    }
}
