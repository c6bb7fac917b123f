/*
 * Shows the first available scoring period for a user and prefills the seek bar and opinion from
 * that period's stored scores. The steps are chained: initView builds the presenter from the
 * fragment arguments and fetches the period list. refreshScheduleSel picks a period and requests
 * its details. refreshInfo fills in the score.
 */
package com.selmeria.entry.evaluate.fragment

import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView

import com.selmeria.base.BaseFragment
import com.selmeria.entry.evaluate.presenter.AttendScoreSettingPresenter
import com.selmeria.entry.evaluate.view.AttendScoreSettingView
import com.selmeria.entry.fragment.jointlgs.model.ScoreScheduleInfoBean
import com.selmeria.entry.gwy.R

class PerformanceEvaluateFragment : BaseFragment(), AttendScoreSettingView {

    private lateinit var tvAttendTimeSel: AppCompatTextView
    private lateinit var sbScore: AppCompatSeekBar
    private lateinit var etScoreOpinion: AppCompatEditText
    private lateinit var mAttendScoreSettingPresenter: AttendScoreSettingPresenter

    override fun initView(view: View) {
        tvAttendTimeSel = view.findViewById(R.id.tv_attend_time_sel)
        sbScore = view.findViewById(R.id.sb_score)
        etScoreOpinion = view.findViewById(R.id.et_score_opinion)
        // This needs both arguments to be present; the type falls back to -1 when missing.
        mAttendScoreSettingPresenter = AttendScoreSettingPresenter(this, arguments!!.getInt("EXTRA_TYPE", -1), arguments!!.getString("EXTRA_USER_ID"))
        mAttendScoreSettingPresenter.fetchScheduleList()
    }

    override fun getLayoutId(): Int = R.layout.fragment_attend_evaluate

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun refreshScheduleSel() {
        val scheduleItemList = mAttendScoreSettingPresenter.scoreScheduleItems
        if (scheduleItemList == null || scheduleItemList.isEmpty()) {
            tvAttendTimeSel.hint = "当前暂无可评分时段"
            return
        }
        // Only the first period is ever used; no choice is offered here.
        val item = scheduleItemList[0]
        tvAttendTimeSel.text = item.showName
        mAttendScoreSettingPresenter.fetchScheduleInfo(item.scheduleId)
    }

    override fun refreshInfo(scoreScheduleInfoBean: ScoreScheduleInfoBean) {
        val scheduleScoreList = scoreScheduleInfoBean.scheduleScoreList
        if (scheduleScoreList == null || scheduleScoreList.isEmpty()) {
            // Without stored scores, the bar shows the period's default and the opinion is
            // cleared, so text from an earlier load does not linger.
            sbScore.progress = scoreScheduleInfoBean.defaultScore
            etScoreOpinion.setText("")
            return
        }
        // The last entry is treated as the current score. For example, with three entries, index 2
        // is shown.
        val scoreListItemModel = scheduleScoreList[scheduleScoreList.size - 1]
        sbScore.progress = scoreListItemModel.score
        etScoreOpinion.setText(scoreListItemModel.reason)
        // This places the cursor after the restored reason; a null reason puts it at 0.
        etScoreOpinion.setSelection(scoreListItemModel.reason?.length ?: 0)
    }

    override fun closePage() {
        //不需要关闭
    }
}
