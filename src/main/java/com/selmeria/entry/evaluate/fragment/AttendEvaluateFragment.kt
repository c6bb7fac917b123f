/*
 * Lets the user score a person: pick a post and a scoring period from popup lists, set a score on
 * a seek bar, and submit it with a written opinion. initView binds the views and click handlers,
 * then initData creates the presenter and requests the post list. The view callbacks then drive
 * the flow. getPostUpdate applies the selected post's score range and requests that post's
 * periods. onScheduleListUpdate shows the selected period and restores its saved score. The
 * presenter holds the lists and the current selections; this fragment reads and writes them
 * directly.
 */
package com.selmeria.entry.evaluate.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.selmeria.base.BaseFragment
import com.selmeria.common.utils.DensityUtil
import com.selmeria.common.utils.LogUtils
import com.selmeria.entry.entity.PostSchedule
import com.selmeria.entry.entity.ScorePost
import com.selmeria.entry.evaluate.presenter.AttendEvaluatePresenter
import com.selmeria.entry.evaluate.view.AttendEvaluateView
import com.selmeria.entry.gwy.R
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow

class AttendEvaluateFragment : BaseFragment(), AttendEvaluateView {
    lateinit var tvPost: AppCompatTextView
    lateinit var tvTimeSel: AppCompatTextView
    lateinit var tvScore: AppCompatTextView
    lateinit var tvPoint150: AppCompatTextView
    lateinit var tvScoreHandSummary: AppCompatTextView
    lateinit var presenter: AttendEvaluatePresenter
    lateinit var seekbar: AppCompatSeekBar

    override fun initView(view: View) {
        val layout = view.findViewById<ConstraintLayout>(R.id.cl_sel_attent_name)
        layout.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // The post list is empty until the presenter has loaded it, so an early tap only shows
            // a message.
            if (presenter.scorePostList.isEmpty()) {
                showMessage("暂无可选岗位")
                return@setOnClickListener
            }
            GLPopWindow(activity, presenter.scorePostList) {
                // `it` is the index of the tapped row, which maps straight back into the same list
                // given to the popup.
                presenter.selectPost = presenter.scorePostList[it]
                showGetPostDo(presenter.selectPost)
            }.showPopupWindow(layout)
        }
        val lTime = view.findViewById<ConstraintLayout>(R.id.cl_sel_attend_time)
        lTime.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            if (presenter.postScheduleList.isEmpty()) {
                showMessage("暂无可选评分时段")
                return@setOnClickListener
            }
            GLPopWindow(activity, presenter.postScheduleList) {
                presenter.selectSchedule = presenter.postScheduleList[it]
                showGetPostSchedule(presenter.selectSchedule)
            }.showPopupWindow(lTime)
        }
        this.tvScoreHandSummary = view.findViewById(R.id.tv_score_hand_summary)
        view.findViewById<AppCompatTextView>(R.id.tv_name).text = arguments!!.getString("name")
        this.tvPost = view.findViewById(R.id.tv_org_name)
        this.tvTimeSel = view.findViewById(R.id.tv_attend_time_sel)
        this.tvScore = view.findViewById(R.id.tv_score)
        this.tvPoint150 = view.findViewById(R.id.tv_point_150)
        this.seekbar = view.findViewById(R.id.sb_score)
        seekbar.setPadding(0,0,DensityUtil.dp2px(mActivity,5f),0)
        // The listener is attached before the progress is set below, so the initial value and
        // every later programmatic change also refresh the score label.
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                LogUtils.d("AttendScoreSettingActivity", "onProgressChanged:$fromUser")
                tvScore.text = "${seekbar.progress}分"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        // With the seek bar's default maximum of 100, this starts the bar full and shows "100分"
        // until a post supplies its own range.
        seekbar.progress = 100
        val submit = view.findViewById<Button>(R.id.btn_submit)
        val editText = view.findViewById<AppCompatEditText>(R.id.et_score_opinion)
        submit.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // Only the trimmed opinion and the current bar position are sent; the presenter's
            // saveScore decides what happens with the selected post and period.
            val opinion = editText.text?.trim().toString()
            presenter.saveScore(seekbar.progress, opinion)
        }
        // This runs last, so every view field is bound before any presenter callback can touch it.
        initData()
    }

    private fun initData() {
        val type = arguments!!.getInt("type", -1)
        val userId = arguments!!.getString("subUserId")
        presenter = AttendEvaluatePresenter(this)
        presenter.setDefaultData(type, userId)
        presenter.getUserPostList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_performance_evaluate
    }

    override fun getContext(): Context = mActivity

    override fun getPostUpdate() {
        showGetPostDo(presenter.selectPost)
    }

    override fun onScheduleListUpdate() {
        showGetPostSchedule(presenter.selectSchedule)
    }

    private fun showGetPostSchedule(selectSchedule: PostSchedule?) {
        if (selectSchedule == null) return
        tvTimeSel.text = selectSchedule.getShowName()
        // A saved score is restored only for a period already scored; otherwise the post's default
        // from showGetPostDo stays on the bar.
        if (selectSchedule.ifScore) {
            seekbar.progress = selectSchedule.score
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showGetPostDo(selectPost: ScorePost?) {
        if (selectPost == null) return
        // All three bounds are needed to set the range. If any is missing, the bar keeps its
        // previous range, but the post name and period list still update. For example, with
        // highest 150 and default 120, the max becomes 150, the bar shows 120, and the label reads
        // "150".
        if (selectPost.lowestScore!=null&&selectPost.defaultScore!=null&&selectPost.highestScore!=null){
            // the max has to be set first, otherwise the progress is clamped to the old max
            seekbar.max=selectPost.highestScore!!
            seekbar.progress=selectPost.defaultScore!!
            tvPoint150.text=selectPost.highestScore!!.toString()
            val defaultScore=selectPost.defaultScore
            val highestScore=selectPost.highestScore
            val lowestScore=selectPost.lowestScore
            tvScoreHandSummary.text = "滑动评分，默认${defaultScore}分，最高${highestScore}分,最低${lowestScore}分"
        }

        tvPost.text = selectPost.postName
        // Choosing a post reloads its periods, which leads back to showGetPostSchedule through
        // onScheduleListUpdate.
        presenter.getPostScheduleList(selectPost.postId)
    }



    override fun showMessage(message: String) {
        showToast(message)
    }
}
