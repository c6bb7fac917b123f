/*
 * Runs one department evaluation screen: the user picks a post from a department tree, the screen
 * loads that department's scoring setup for the post's appraisal cycle, and the user either
 * submits scores or sees an earlier evaluation read-only. The presenter first fills deptPostList
 * for the picker. A chosen DeptPostChildren becomes selectPost, and showSelectPostViewAction
 * resets every input and requests the detail. The presenter answers through onGetEndScoreDetail.
 * That method picks one of two modes: five separate 1–5 radio groups, or, when scoreWay is 2, one
 * 2–5 grade applied to the items the user ticks. It also wires the confirm button, which sends
 * score1..score5, the remark and selectPost to presenter.saveScore.
 */
package com.selmeria.entry.evaluate.fragment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.selmeria.entry.gwy.R
import com.selmeria.base.BaseFragment
import com.selmeria.common.entity.BaseMultiHeadNode
import com.selmeria.common.view.IOSDialog
import com.selmeria.common.widget.IosAlertDialog
import com.selmeria.entry.entity.DeptPostChildren
import com.selmeria.entry.entity.EndScoreDetailDTO
import com.selmeria.entry.entity.ScoreRatingEntity
import com.selmeria.entry.evaluate.EvaluateUtils
import com.selmeria.entry.evaluate.adapter.provider.ScoreRatingAdapter
import com.selmeria.entry.evaluate.presenter.DepartmentAssessmentPresenter
import com.selmeria.entry.evaluate.view.DepartmentAssessmentView
import com.selmeria.entry.evaluate.widget.ChoosePostDialog
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils

class DepartmentAssessmentFragment : BaseFragment(), DepartmentAssessmentView {
    /**
     * Created in initView; its deptPostList feeds the post picker, and it reports results back
     * through the DepartmentAssessmentView callbacks.
     */
    private lateinit var presenter: DepartmentAssessmentPresenter
    private lateinit var tvPost: TextView
    private lateinit var tvEvaCircle: TextView
    private lateinit var tvTips: TextView
    private lateinit var ivData: ImageView
    private lateinit var tvDate: TextView
    lateinit var etRemark: EditText
    lateinit var tvRemarkNum: TextView
    private lateinit var rg1: RadioGroup
    private lateinit var rg2: RadioGroup
    private lateinit var rg3: RadioGroup
    private lateinit var rg4: RadioGroup
    private lateinit var rg5: RadioGroup
    private lateinit var llCycle: LinearLayout
    private lateinit var llBottom: LinearLayout
    private lateinit var llRemark: LinearLayout
    private lateinit var llEvaluateRating: LinearLayout
    private lateinit var rvCheckbox: RecyclerView
    lateinit var btnConfirm: Button

    /**
     * Set only by the picker callback and null until a post is chosen; the confirm button refuses
     * to proceed while it is null.
     */
    var selectPost: DeptPostChildren? = null//选中对应的部门信息
    private lateinit var llEvaluate: LinearLayout//评价布局
    private lateinit var rgRating: RadioGroup
    /**
     * score1..score5 hold one value per item: null means unanswered, 1–5 mirror the matching radio
     * group, and in scoreWay 2 they are overwritten at confirm time from the shared grade.
     */
    private var score1: Int? = null
    private var score2: Int? = null
    private var score3: Int? = null
    private var score4: Int? = null
    private var score5: Int? = null
    /**
     * Shared grade for scoreWay 2, limited to 2–5 because no id maps to 1; null when no grade is
     * chosen.
     */
    private var scoreRating: Int? = null
    /**
     * Assigned only in the scoreWay 2 branch of onGetEndScoreDetail; the confirm handler reads it
     * only under the same scoreWay check.
     */
    private lateinit var scoreRatingAdapter: ScoreRatingAdapter

    override fun initView(view: View?) {
        if (view == null) return
        tvPost = view.findViewById(com.selmeria.affair.R.id.tv_select_post)
        tvEvaCircle = view.findViewById(R.id.tv_evaluate_circle)
        tvTips = view.findViewById(R.id.tv_tips)
        ivData = view.findViewById(R.id.iv_data)
        tvDate = view.findViewById(R.id.tv_date)
        etRemark = view.findViewById(R.id.et_remark)
        tvRemarkNum = view.findViewById(R.id.tv_remark_num)
        llCycle = view.findViewById(R.id.ll_cycle)
        llBottom = view.findViewById(R.id.layout_bottom)
        llRemark = view.findViewById(R.id.layout_remark)
        llEvaluate = view.findViewById(R.id.layout_score_evaluate)
        llEvaluateRating = view.findViewById(R.id.ll_evaluate_rating)
        rvCheckbox = view.findViewById(R.id.rv_checkbox)
        // Shows the date when the view is built and is not refreshed afterwards.
        tvDate.text = DateHelper.formatDate("yyyy-MM-dd", System.currentTimeMillis())
        etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The counter shows the current length against 50, so 12 typed characters read
            // "12/50"; nothing here stops input past 50.
            override fun afterTextChanged(s: Editable?) {
                tvRemarkNum.text = etRemark.text.length.toString() + "/50"
            }
        })

        rg1 = view.findViewById(R.id.rg1)
        rg2 = view.findViewById(R.id.rg2)
        rg3 = view.findViewById(R.id.rg3)
        rg4 = view.findViewById(R.id.rg4)
        rg5 = view.findViewById(R.id.rg5)
        // Each group listener turns its button id into 1–5; clearCheck reports -1, which falls to
        // else, so clearing a group also resets its score to null.
        rg1.setOnCheckedChangeListener { _, checkedId ->
            score1 = when (checkedId) {
                R.id.rg1_rb1 -> 1
                R.id.rg1_rb2 -> 2
                R.id.rg1_rb3 -> 3
                R.id.rg1_rb4 -> 4
                R.id.rg1_rb5 -> 5
                else -> null
            }
        }
        rg2.setOnCheckedChangeListener { _, checkedId ->
            score2 = when (checkedId) {
                R.id.rg2_rb1 -> 1
                R.id.rg2_rb2 -> 2
                R.id.rg2_rb3 -> 3
                R.id.rg2_rb4 -> 4
                R.id.rg2_rb5 -> 5
                else -> null
            }
        }
        rg3.setOnCheckedChangeListener { _, checkedId ->
            score3 = when (checkedId) {
                R.id.rg3_rb1 -> 1
                R.id.rg3_rb2 -> 2
                R.id.rg3_rb3 -> 3
                R.id.rg3_rb4 -> 4
                R.id.rg3_rb5 -> 5
                else -> null
            }
        }
        rg4.setOnCheckedChangeListener { _, checkedId ->
            score4 = when (checkedId) {
                R.id.rg4_rb1 -> 1
                R.id.rg4_rb2 -> 2
                R.id.rg4_rb3 -> 3
                R.id.rg4_rb4 -> 4
                R.id.rg4_rb5 -> 5
                else -> null
            }
        }
        rg5.setOnCheckedChangeListener { _, checkedId ->
            score5 = when (checkedId) {
                R.id.rg5_rb1 -> 1
                R.id.rg5_rb2 -> 2
                R.id.rg5_rb3 -> 3
                R.id.rg5_rb4 -> 4
                R.id.rg5_rb5 -> 5
                else -> null
            }
        }
        rgRating = view.findViewById(R.id.rg_rating)
        // This first rating listener only stores the grade; onGetEndScoreDetail replaces it in
        // scoreWay 2 with one that also updates visibility.
        rgRating.setOnCheckedChangeListener { _, checkedId ->
            scoreRating = when (checkedId) {
                R.id.rating_rb2 -> 2
                R.id.rating_rb3 -> 3
                R.id.rating_rb4 -> 4
                R.id.rating_rb5 -> 5
                else -> null
            }
        }
        //确认评价
        btnConfirm = view.findViewById(R.id.btn_confirm)

        presenter = DepartmentAssessmentPresenter(this)
        // The department list is fetched once; clicks on the post field before it arrives hit the
        // empty check below and do nothing.
        presenter.getDeptBySelectPost()
        tvPost.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            if (presenter.deptPostList.isEmpty()) return@setOnClickListener
            // Builds a two-level tree for the dialog: a type 0 node labelled with orgName for each
            // department, holding type 1 nodes labelled with each post's data; departments with no
            // posts still appear as nodes without children.
            val nodes = ArrayList<BaseNode>()
            presenter.deptPostList.forEach {
                if (it.children != null && it.children.isNotEmpty()) {
                    val childNodes = ArrayList<BaseNode>()
                    it.children.forEach { post ->
                        childNodes.add(
                            BaseMultiHeadNode(
                                1,
                                post,
                                post.data,
                                null,
                                true,
                                false
                            )
                        )
                    }
                    nodes.add(
                        BaseMultiHeadNode(
                            0,
                            it,
                            it.orgName,
                            childNodes,
                            false,
                            true
                        )
                    )
                } else {
                    nodes.add(
                        BaseMultiHeadNode(
                            0,
                            it,
                            it.orgName,
                            null,
                            false,
                            true
                        )
                    )
                }
            }
            // The last argument passes the label of the current post, or an empty string before
            // any choice.
            ChoosePostDialog.showDialog(
                context,
                "请选择",
                nodes,
                object : ChoosePostDialog.DialogListener {
                    override fun callBack(selectId: Any?) {
                        // Only a DeptPostChildren result replaces the selection; any other result,
                        // or null, leaves the current choice and screen unchanged.
                        if (selectId != null && selectId is DeptPostChildren) {
                            selectPost = selectId
                            showSelectPostViewAction()
                        }
                    }
                },
                selectPost?.data ?: ""
            )
        }
    }

    /**
     * Updates the header for the chosen post, requests its detail, and wipes all inputs so answers
     * from the previous post do not carry over to the new one.
     */
    fun showSelectPostViewAction() {
        if (selectPost != null) {
            tvPost.text = selectPost!!.data//岗位名称
            llCycle.visibility = View.VISIBLE
            // The cycle text comes from EvaluateUtils, which maps appraisalCycle to a label.
            tvEvaCircle.text = "考评周期   " + EvaluateUtils.getAppraisalCycleString(selectPost!!.appraisalCycle)
            //根据部门id和考评周期获取评价内容
            presenter.getEndScoreDetail(selectPost!!.departmentId, selectPost!!.appraisalCycle)
            rg1.clearCheck()
            rg2.clearCheck()
            rg3.clearCheck()
            rg4.clearCheck()
            rg5.clearCheck()
            rgRating.clearCheck()
            // Scores are nulled here as well as through the clearCheck callbacks, so they are
            // reset whatever each group reported.
            score1 = null
            score2 = null
            score3 = null
            score4 = null
            score5 = null
            scoreRating = null
            etRemark.setText("")
            btnConfirm.isEnabled
        } else {
            llCycle.visibility = View.GONE
        }

    }

    /**
     * Called by the presenter with the department's scoring setup. scoreWay 2 shows the
     * grade-and-checklist layout; any other value shows the five item groups filtered by
     * selectSets. The second half then decides between an editable new evaluation and a locked
     * past one.
     */
    override fun onGetEndScoreDetail(endScoreDetail: EndScoreDetailDTO) {
        if (endScoreDetail.scoreWay == 2) {
            llEvaluateRating.visibility = View.VISIBLE
            llEvaluate.visibility = View.GONE
            rvCheckbox.layoutManager = GridLayoutManager(context, 3)
            // Restores the grade from the first non-zero stored score among the selected items, or
            // null when nothing was scored before.
            scoreRating = getScoreRatingAction(endScoreDetail)
            setScoreRatingSelect(scoreRating)
            val currentList = getScoreRatingList(endScoreDetail)
            scoreRatingAdapter = ScoreRatingAdapter()
            scoreRatingAdapter.setNewInstance(currentList)
            rvCheckbox.adapter = scoreRatingAdapter
            // Replaces the initView listener so that changing the grade also shows or hides the
            // checklist, remark and bottom bar.
            rgRating.setOnCheckedChangeListener { _, checkedId ->
                scoreRating = when (checkedId) {
                    R.id.rating_rb2 -> 2
                    R.id.rating_rb3 -> 3
                    R.id.rating_rb4 -> 4
                    R.id.rating_rb5 -> 5
                    else -> null
                }
                refreshRatingView(scoreRating)
            }
            // Needed because setScoreRatingSelect ran before this listener was attached, so the
            // restored grade has not yet updated visibility.
            refreshRatingView(scoreRating)
        } else {
            llBottom.visibility = View.VISIBLE
            llRemark.visibility = View.VISIBLE
            llEvaluate.visibility = View.VISIBLE
            llEvaluateRating.visibility = View.GONE
            // Each item row is visible only if its number is in selectSets; for example,
            // selectSets of 1 and 3 shows ll1 and ll3 and hides the other three.
            view?.findViewById<View>(com.selmeria.affair.R.id.ll1)?.visibility =
                if (endScoreDetail.selectSets.contains(1)) View.VISIBLE else View.GONE
            view?.findViewById<View>(com.selmeria.affair.R.id.ll2)?.visibility =
                if (endScoreDetail.selectSets.contains(2)) View.VISIBLE else View.GONE
            view?.findViewById<View>(R.id.ll3)?.visibility =
                if (endScoreDetail.selectSets.contains(3)) View.VISIBLE else View.GONE
            view?.findViewById<View>(R.id.ll4)?.visibility =
                if (endScoreDetail.selectSets.contains(4)) View.VISIBLE else View.GONE
            view?.findViewById<View>(R.id.ll5)?.visibility =
                if (endScoreDetail.selectSets.contains(5)) View.VISIBLE else View.GONE
        }

        // A null nested endScoreDetail means the department has not been evaluated yet, so all
        // inputs are enabled; otherwise the stored answers are restored and every input is locked
        // with confirm hidden.
        if (endScoreDetail.endScoreDetail == null) {
            tvTips.visibility = View.GONE
            EvaluateUtils.setRadioGroupEnable(rg1, true)
            EvaluateUtils.setRadioGroupEnable(rg2, true)
            EvaluateUtils.setRadioGroupEnable(rg3, true)
            EvaluateUtils.setRadioGroupEnable(rg4, true)
            EvaluateUtils.setRadioGroupEnable(rg5, true)
            EvaluateUtils.setRadioGroupEnable(rgRating, true)
            etRemark.isEnabled = true
            btnConfirm.isEnabled = true
            btnConfirm.visibility = View.VISIBLE
        } else {
            tvTips.visibility = View.VISIBLE
            tvTips.text = "您在" + DateHelper.formatDate(
                endScoreDetail.createTime,
                "yyyy-MM-dd HH:mm",
                "yyyy-MM-dd"
            ) + "已评价该部门"
            // Checking the groups fires their listeners, so score1..score5 also take the restored
            // values.
            setEvaluate1(endScoreDetail.endScoreDetail.communicationSkills)
            setEvaluate2(endScoreDetail.endScoreDetail.leadership)
            setEvaluate3(endScoreDetail.endScoreDetail.decisiveness)
            setEvaluate4(endScoreDetail.endScoreDetail.solveProblem)
            setEvaluate5(endScoreDetail.endScoreDetail.employeeCare)
            etRemark.setText(endScoreDetail.suggestion)
            EvaluateUtils.setRadioGroupEnable(rg1, false)
            EvaluateUtils.setRadioGroupEnable(rg2, false)
            EvaluateUtils.setRadioGroupEnable(rg3, false)
            EvaluateUtils.setRadioGroupEnable(rg4, false)
            EvaluateUtils.setRadioGroupEnable(rg5, false)
            EvaluateUtils.setRadioGroupEnable(rgRating, false)
            etRemark.isEnabled = false
            btnConfirm.isEnabled = false
            btnConfirm.visibility = View.GONE
        }
        // Re-assigned on every detail load, so the handler holds the latest endScoreDetail and its
        // scoreWay decides how scores are built at confirm time.
        btnConfirm.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            if (selectPost == null) {
                showToast("请选择部门")
                return@setOnClickListener
            }

            IOSDialog.Builder(context).setTitle("")
            //评价前需要选择一下部门
            val dialog = IosAlertDialog(
                context,
                "您确定要对" + selectPost!!.departmentName + "评价吗？",
                true,
                IosAlertDialog.OnConfirmClickListener { _ ->
                    if (selectPost != null) {
                        // Each ticked item takes the shared grade and each unticked item gets
                        // null. For example, with grade 4, item 1 ticked and item 2 unticked,
                        // score1 becomes 4 and score2 becomes null. Items absent from the list
                        // keep their current value.
                        if (endScoreDetail.scoreWay == 2) {
                            //勾选的项目使用统一的等级分数
                            scoreRatingAdapter.data.forEach {
                                when (it.type) {
                                    1 -> score1 = if (it.checked) scoreRating else null
                                    2 -> score2 = if (it.checked) scoreRating else null
                                    3 -> score3 = if (it.checked) scoreRating else null
                                    4 -> score4 = if (it.checked) scoreRating else null
                                    5 -> score5 = if (it.checked) scoreRating else null
                                }
                            }
                        }

                        // Unanswered items are passed as null; whether they are accepted is
                        // decided by the presenter.
                        presenter.saveScore(
                            selectPost!!,
                            etRemark.text.toString(),
                            score1,
                            score2,
                            score3,
                            score4,
                            score5
                        )
                    }
                })

            dialog.show()
        }
    }

    /**
     * Null, 0 or any value outside 2–5 leaves the rating group untouched.
     */
    private fun setScoreRatingSelect(scoreRating: Int?) {
        if (scoreRating == null || scoreRating == 0) return
        when (scoreRating) {
            2 -> rgRating.check(R.id.rating_rb2)
            3 -> rgRating.check(R.id.rating_rb3)
            4 -> rgRating.check(R.id.rating_rb4)
            5 -> rgRating.check(R.id.rating_rb5)
        }
    }

    /**
     * Until a grade exists, the checklist, remark and bottom bar stay hidden, so the user must
     * choose a grade before ticking items or submitting.
     */
    private fun refreshRatingView(scoreRating: Int?) {
        if (scoreRating == null || scoreRating == 0) {
            llBottom.visibility = View.GONE
            rvCheckbox.visibility = View.GONE
            llRemark.visibility = View.GONE
        } else {
            llBottom.visibility = View.VISIBLE
            rvCheckbox.visibility = View.VISIBLE
            llRemark.visibility = View.VISIBLE
        }
    }

    /**
     * Walks selectSets in order and returns the first stored score that is neither null nor 0. For
     * example, with selectSets of 2 and 5, leadership 0 and employeeCare 4, the result is 4.
     * Returns null when no evaluation exists.
     */
    private fun getScoreRatingAction(endScoreDetail: EndScoreDetailDTO): Int? {
        endScoreDetail.selectSets.forEach {
            when (it.toInt()) {
                1 -> {
                    if (endScoreDetail.endScoreDetail?.communicationSkills != null && endScoreDetail.endScoreDetail?.communicationSkills != 0) return endScoreDetail.endScoreDetail?.communicationSkills
                }
                2 -> {
                    if (endScoreDetail.endScoreDetail?.leadership != null && endScoreDetail.endScoreDetail?.leadership != 0) return endScoreDetail.endScoreDetail?.leadership
                }
                3 -> {
                    if (endScoreDetail.endScoreDetail?.decisiveness != null && endScoreDetail.endScoreDetail?.decisiveness != 0) return endScoreDetail.endScoreDetail?.decisiveness
                }
                4 -> {
                    if (endScoreDetail.endScoreDetail?.solveProblem != null && endScoreDetail.endScoreDetail?.solveProblem != 0) return endScoreDetail.endScoreDetail?.solveProblem
                }
                5 -> {
                    if (endScoreDetail.endScoreDetail?.employeeCare != null && endScoreDetail.endScoreDetail?.employeeCare != 0) return endScoreDetail.endScoreDetail?.employeeCare
                }
            }
        }
        return null
    }

    /**
     * Builds one checklist entry per recognised number in selectSets, in the same order, each
     * marked checked when that item already has a non-zero stored score; numbers other than 1–5
     * are skipped.
     */
    private fun getScoreRatingList(endScoreDetail: EndScoreDetailDTO): MutableList<ScoreRatingEntity> {
        val newList = mutableListOf<ScoreRatingEntity>()
        endScoreDetail.selectSets.forEach {
            when (it.toInt()) {
                1 -> {
                    newList.add(
                        ScoreRatingEntity(
                            1,
                            "沟通能力",
                            endScoreDetail.endScoreDetail?.communicationSkills != null && endScoreDetail.endScoreDetail!!.communicationSkills != 0
                        )
                    )
                }
                2 -> {
                    newList.add(
                        ScoreRatingEntity(
                            2,
                            "领导能力",
                            endScoreDetail.endScoreDetail?.leadership != null && endScoreDetail.endScoreDetail!!.leadership != 0
                        )
                    )
                }
                3 -> {
                    newList.add(
                        ScoreRatingEntity(
                            3,
                            "决策能力",
                            endScoreDetail.endScoreDetail?.decisiveness != null && endScoreDetail.endScoreDetail!!.decisiveness != 0
                        )
                    )
                }
                4 -> {
                    newList.add(
                        ScoreRatingEntity(
                            4,
                            "解决问题",
                            endScoreDetail.endScoreDetail?.solveProblem != null && endScoreDetail.endScoreDetail!!.solveProblem != 0
                        )
                    )
                }
                5 -> {
                    newList.add(
                        ScoreRatingEntity(
                            5,
                            "员工关怀",
                            endScoreDetail.endScoreDetail?.employeeCare != null && endScoreDetail.endScoreDetail!!.employeeCare != 0
                        )
                    )
                }
            }
        }
        return newList
    }

    /**
     * Closes the host activity; the presenter triggers this through the view interface.
     */
    override fun finishAct() {
        activity?.finish()
    }

    /**
     * Returns the fragment's mActivity field, which is also the context used for the dialogs and
     * the grid layout manager.
     */
    override fun getContext(): Context = mActivity

    override fun getLayoutId(): Int = R.layout.fragment_department_assessment

    override fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * setEvaluate1..setEvaluate5 share this pattern: null or any value outside 1–5 leaves the
     * group as it is, and checking a button fires that group's listener, so the matching score
     * field follows.
     */
    private fun setEvaluate1(scoreAppearance: Int?) {
        if (scoreAppearance == null) return
        when (scoreAppearance) {
            1 -> rg1.check(R.id.rg1_rb1)
            2 -> rg1.check(R.id.rg1_rb2)
            3 -> rg1.check(R.id.rg1_rb3)
            4 -> rg1.check(R.id.rg1_rb4)
            5 -> rg1.check(R.id.rg1_rb5)
        }
    }

    private fun setEvaluate2(scoreAppearance: Int?) {
        if (scoreAppearance == null) return
        when (scoreAppearance) {
            1 -> rg2.check(R.id.rg2_rb1)
            2 -> rg2.check(R.id.rg2_rb2)
            3 -> rg2.check(R.id.rg2_rb3)
            4 -> rg2.check(R.id.rg2_rb4)
            5 -> rg2.check(R.id.rg2_rb5)
        }
    }

    private fun setEvaluate3(scoreAppearance: Int?) {
        if (scoreAppearance == null) return
        when (scoreAppearance) {
            1 -> rg3.check(R.id.rg3_rb1)
            2 -> rg3.check(R.id.rg3_rb2)
            3 -> rg3.check(R.id.rg3_rb3)
            4 -> rg3.check(R.id.rg3_rb4)
            5 -> rg3.check(R.id.rg3_rb5)
        }
    }

    private fun setEvaluate4(scoreAppearance: Int?) {
        if (scoreAppearance == null) return
        when (scoreAppearance) {
            1 -> rg4.check(R.id.rg4_rb1)
            2 -> rg4.check(R.id.rg4_rb2)
            3 -> rg4.check(R.id.rg4_rb3)
            4 -> rg4.check(R.id.rg4_rb4)
            5 -> rg4.check(R.id.rg4_rb5)
        }
    }

    private fun setEvaluate5(scoreAppearance: Int?) {
        if (scoreAppearance == null) return
        when (scoreAppearance) {
            1 -> rg5.check(R.id.rg5_rb1)
            2 -> rg5.check(R.id.rg5_rb2)
            3 -> rg5.check(R.id.rg5_rb3)
            4 -> rg5.check(R.id.rg5_rb4)
            5 -> rg5.check(R.id.rg5_rb5)
        }
    }
}
