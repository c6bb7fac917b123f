/*
 * Drives a screen where the user picks a department post, sees how that post was last scored, and
 * submits a new score if none exists yet. Picking a post through the dialog or through
 * showSelectPostViewAction asks the presenter for two things: whether the chart icon should show,
 * and the last score detail. The presenter's answers come back through showChartVisible and
 * onGetLastScoreDetail. onGetLastScoreDetail chooses one of two layouts: five 1–5 radio groups, or
 * a single 2–5 grade applied to checked categories. It also decides whether the form stays
 * editable and wires the confirm button. The shared fields score1..score5 and scoreRating collect
 * the user's choices, and the confirm dialog passes them to presenter.saveScore.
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
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.selmeria.base.BaseFragment
import com.selmeria.common.entity.BaseMultiHeadNode
import com.selmeria.common.view.IOSDialog
import com.selmeria.common.widget.IosAlertDialog
import com.selmeria.entry.entity.DeptPostChildren
import com.selmeria.entry.entity.LastScoreDetailDTO
import com.selmeria.entry.entity.ScoreRatingEntity
import com.selmeria.entry.evaluate.EvaluateUtils
import com.selmeria.entry.evaluate.adapter.provider.ScoreRatingAdapter
import com.selmeria.entry.evaluate.presenter.DepartmentEvaluationPresenter
import com.selmeria.entry.evaluate.view.DepartmentEvaluationView
import com.selmeria.entry.evaluate.widget.ChoosePostDialog
import com.selmeria.entry.gwy.R
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils

/**
 * 部门工作绩效考评
 */
class DepartmentEvaluationFragment : BaseFragment(), DepartmentEvaluationView {
    /**
     * Created in initView before any request is made. The post list, detail and save calls all go
     * through this presenter.
     */
    private lateinit var presenter: DepartmentEvaluationPresenter
    private lateinit var tvPost: TextView
    private lateinit var tvEvaCircle: TextView
    private lateinit var llCycle: LinearLayout
    private lateinit var tvTips: TextView
    private lateinit var ivData: ImageView
    private lateinit var etRemark: EditText //分数备注
    private lateinit var tvRemarkNum: TextView //备注字数
    private lateinit var tvDate: TextView

    private lateinit var rg1: RadioGroup
    private lateinit var rg2: RadioGroup
    private lateinit var rg3: RadioGroup
    private lateinit var rg4: RadioGroup
    private lateinit var rg5: RadioGroup
    private lateinit var rgRating: RadioGroup

    private lateinit var llBottom: LinearLayout
    private lateinit var llRemark: LinearLayout
    private lateinit var llEvaluate: LinearLayout//考评布局
    private lateinit var llEvaluateRating: LinearLayout//评分布局
    private lateinit var rvCheckbox: RecyclerView

    private lateinit var btnConfirm: Button

    //已评分
    private var score1: Int? = null
    /**
     * score1 through score5 hold the current choice for the five criteria, 1 to 5. Null means not
     * chosen or hidden. The radio group listeners write them, and in grade mode the confirm
     * handler overwrites them just before saving.
     */
    private var score2: Int? = null
    private var score3: Int? = null
    private var score4: Int? = null
    private var score5: Int? = null
    /**
     * The selected grade, 2 to 5, or null. There is no grade of 1 because the rating group maps
     * only rating_rb2 to rating_rb5.
     */
    private var scoreRating: Int? = null
    /**
     * The post chosen in the dialog. Every click handler returns early or shows a toast while this
     * is null, so the `!!` uses after those checks hold.
     */
    var selectPost: DeptPostChildren? = null
    /**
     * Assigned only in the grade-mode branch of onGetLastScoreDetail. The confirm handler reads it
     * only when that same response had scoreWay 2, so it is initialised before use.
     */
    private lateinit var scoreRatingAdapter: ScoreRatingAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_department_evaluation
    }

    /**
     * Binds every view and attaches the listeners. It then creates the presenter and starts
     * loading the department/post list, so the post picker has data once the request completes.
     */
    override fun initView(rootView: View?) {
        rootView ?: return
        tvPost = rootView.findViewById(com.selmeria.affair.R.id.tv_select_post)
        tvEvaCircle = rootView.findViewById(R.id.tv_evaluate_circle)
        tvTips = rootView.findViewById(R.id.tv_tips)
        ivData = rootView.findViewById(R.id.iv_data)
        // Opens the department data page for the chosen post's department and appraisal cycle.
        // Repeat taps caught by the fast-click check are ignored, and nothing happens before a
        // post is chosen.
        ivData.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            selectPost?: return@setOnClickListener
            ARouter.getInstance().build("/joint/attend/evaluateDeptData")
                .withString("departmentId", selectPost!!.departmentId)
                .withInt("APPRAISAL_CYCLE", selectPost!!.appraisalCycle)
                .navigation()
        }
        tvDate = rootView.findViewById(R.id.tv_date)
        // Shows today's date, taken once when the view is built.
        tvDate.text = DateHelper.formatDate("yyyy-MM-dd", System.currentTimeMillis())
        etRemark = rootView.findViewById(R.id.et_remark)
        tvRemarkNum = rootView.findViewById(R.id.tv_remark_num)
        llCycle = rootView.findViewById(R.id.ll_cycle)
        llBottom = rootView.findViewById(R.id.layout_bottom)
        llRemark = rootView.findViewById(R.id.layout_remark)
        llEvaluate = rootView.findViewById(R.id.layout_score_evaluate)
        llEvaluateRating = rootView.findViewById(R.id.ll_evaluate_rating)
        rvCheckbox = rootView.findViewById(R.id.rv_checkbox)
        btnConfirm = rootView.findViewById(R.id.btn_confirm)
        etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Keeps the counter in the form "n/50" in step with the remark. For example, 12
            // characters show as "12/50". Clearing the remark with setText("") resets it to
            // "0/50".
            override fun afterTextChanged(p0: Editable?) {
                tvRemarkNum.text = "${etRemark.text.length}/50"
            }
        })
        rg1 = rootView.findViewById(R.id.rg1)
        rg2 = rootView.findViewById(R.id.rg2)
        rg3 = rootView.findViewById(R.id.rg3)
        rg4 = rootView.findViewById(R.id.rg4)
        rg5 = rootView.findViewById(R.id.rg5)
        rgRating = rootView.findViewById(R.id.rg_rating)
        // Default grade listener. onGetLastScoreDetail replaces it in grade mode with one that
        // also shows or hides the bottom area. An unmapped id, including the -1 sent by
        // clearCheck, gives null.
        rgRating.setOnCheckedChangeListener { _, checkedId ->
            scoreRating = when (checkedId) {
                R.id.rating_rb2 -> 2
                R.id.rating_rb3 -> 3
                R.id.rating_rb4 -> 4
                R.id.rating_rb5 -> 5
                else -> null
            }
        }
        // Each of the five groups maps its buttons rbN to score N. Clearing a group, which reports
        // id -1, resets the score to null. Programmatic check() calls in setEvaluate1..5 also pass
        // through here, so restored scores land in the fields too.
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
        presenter = DepartmentEvaluationPresenter(this)
        // Fills presenter.deptPostList, which the post picker below reads.
        presenter.getDeptBySelectPost()
        tvPost.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Taps are ignored until the department/post list has loaded and is not empty.
            if (presenter.deptPostList.isEmpty()) {
                return@setOnClickListener
            }
            // Builds a two-level tree for the dialog. Each department becomes a type-0 head node
            // whose children are its posts as type-1 nodes. A department with null or empty
            // children still gets a head node, just without child nodes.
            val listChild = ArrayList<BaseNode>()
            for (department in presenter.deptPostList) {
                val children = department.children
                if (children?.isNotEmpty() == true) {
                    val listPost = ArrayList<BaseNode>()
                    for (deptPost in department.children) {
                        listPost.add(BaseMultiHeadNode(1, deptPost, deptPost.data, null, true, false))
                    }
                    listChild.add(BaseMultiHeadNode(0, department, department.orgName, listPost, false, true))
                } else {
                    listChild.add(BaseMultiHeadNode(0, department, department.orgName, null, false, true))
                }
            }
            ChoosePostDialog.showDialog(
                context,
                "请选择",
                listChild,
                object : ChoosePostDialog.DialogListener {
                    // Only a DeptPostChildren is accepted as a selection. Any other object, such
                    // as a department head, or null leaves the current selection unchanged. The
                    // dialog receives the current post's data string, or "" when nothing is
                    // selected.
                    override fun callBack(selectId: Any?) {
                        if (selectId != null && selectId is DeptPostChildren) {
                            selectPost = selectId
                            showSelectPostViewAction()
                        }
                    }
                },
                selectPost?.data ?: "",
            )
        }
    }

    /**
     * Checks the grade button that matches a stored grade. Null, 0 and any value outside 2–5 leave
     * the group as it is. check() also fires the rating listener, so scoreRating ends up at the
     * same value.
     */
    private fun setScoreRatingSelect(scoreRating: Int?) {
        if (scoreRating == null || scoreRating == 0) {
        } else {
            when (scoreRating) {
                2 -> rgRating.check(R.id.rating_rb2)
                3 -> rgRating.check(R.id.rating_rb3)
                4 -> rgRating.check(R.id.rating_rb4)
                5 -> rgRating.check(R.id.rating_rb5)
            }
        }
    }

    /**
     * Refreshes the screen for the current selectPost and starts both presenter requests. It then
     * wipes every choice, so a new post never inherits scores from the previous one. With no post
     * selected, it only hides the cycle row.
     */
    fun showSelectPostViewAction() {
        if (selectPost != null) {
            tvPost.text = selectPost!!.data
            llCycle.visibility = View.VISIBLE
            tvEvaCircle.text = "考评周期   ${EvaluateUtils.getAppraisalCycleString(selectPost!!.appraisalCycle)}"
            presenter.getDeptIfDisplayDetail(selectPost!!.departmentId, selectPost!!.appraisalCycle)
            presenter.getDeptLastScoreDetail(selectPost!!.departmentId, selectPost!!.postId)
            // clearCheck reports id -1 to each listener, which already sets the matching score to
            // null. The explicit nulls below still reset the fields even if a listener was not
            // called.
            rg1.clearCheck()
            rg2.clearCheck()
            rg3.clearCheck()
            rg4.clearCheck()
            rg5.clearCheck()
            rgRating.clearCheck()
            score1 = null
            score2 = null
            score3 = null
            score4 = null
            score5 = null
            scoreRating = null
            // Clearing the remark also resets the character counter through the text watcher.
            etRemark.setText("")
        } else {
            llCycle.visibility = View.GONE
        }
    }

    /**
     * Shows or hides the icon that opens the department data page.
     */
    override fun showChartVisible(show: Boolean) {
        ivData.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Builds the scoring form from the last score detail. scoreWay 2 selects grade mode: one grade
     * plus checkboxes for the categories in selectSets. Any other value shows the five radio
     * groups, with a row visible only when its number 1 to 5 is in selectSets. A null scoreDetail
     * leaves the form editable. A non-null one restores the saved answers, locks the form and
     * hides confirm.
     */
    override fun onGetLastScoreDetail(scoreDetailDTO: LastScoreDetailDTO) {
        if (scoreDetailDTO.scoreWay == 2) {//工作等次评分
            llEvaluateRating.visibility = View.VISIBLE
            llEvaluate.visibility = View.GONE
            // A three-column grid for the category checkboxes.
            rvCheckbox.layoutManager = GridLayoutManager(context, 3)
            // Restores the saved grade before the new listener is attached. So this check() runs
            // only the default listener, which sets scoreRating, and does not trigger a refresh.
            scoreRating = getScoreRatingAction(scoreDetailDTO)
            setScoreRatingSelect(scoreRating)
            val getScoreRatingList = getScoreRatingList(scoreDetailDTO)
            scoreRatingAdapter = ScoreRatingAdapter()
            scoreRatingAdapter.setNewInstance(getScoreRatingList)
            rvCheckbox.adapter = scoreRatingAdapter
            // Replaces the default listener so that choosing or clearing a grade also shows or
            // hides the checkboxes, remark and bottom bar.
            rgRating.setOnCheckedChangeListener { group, checkedId ->
                scoreRating = when (checkedId) {
                    R.id.rating_rb2 -> 2
                    R.id.rating_rb3 -> 3
                    R.id.rating_rb4 -> 4
                    R.id.rating_rb5 -> 5
                    else -> null
                }
                refreshRatingView(scoreRating)
            }
            // Called directly because the grade restored above was checked before this listener
            // existed. Without this call, a restored grade would leave the bottom area hidden.
            refreshRatingView(scoreRating)
        } else {
            // In five-group mode the bottom bar and remark are always visible. Only the
            // per-criterion rows depend on selectSets.
            llBottom.visibility = View.VISIBLE
            llRemark.visibility = View.VISIBLE
            llEvaluate.visibility = View.VISIBLE
            llEvaluateRating.visibility = View.GONE
            if (!scoreDetailDTO.selectSets.contains(1)) {
                getView()?.findViewById<View>(com.selmeria.affair.R.id.ll1)?.visibility = View.GONE
            } else {
                getView()?.findViewById<View>(com.selmeria.affair.R.id.ll1)?.visibility = View.VISIBLE
            }
            if (!scoreDetailDTO.selectSets.contains(2)) {
                getView()?.findViewById<View>(com.selmeria.affair.R.id.ll2)?.visibility = View.GONE
            } else {
                getView()?.findViewById<View>(com.selmeria.affair.R.id.ll2)?.visibility = View.VISIBLE
            }
            if (!scoreDetailDTO.selectSets.contains(3)) {
                getView()?.findViewById<View>(R.id.ll3)?.visibility = View.GONE
            } else {
                getView()?.findViewById<View>(R.id.ll3)?.visibility = View.VISIBLE
            }
            if (!scoreDetailDTO.selectSets.contains(4)) {
                getView()?.findViewById<View>(R.id.ll4)?.visibility = View.GONE
            } else {
                getView()?.findViewById<View>(R.id.ll4)?.visibility = View.VISIBLE
            }
            if (!scoreDetailDTO.selectSets.contains(5)) {
                getView()?.findViewById<View>(R.id.ll5)?.visibility = View.GONE
            } else {
                getView()?.findViewById<View>(R.id.ll5)?.visibility = View.VISIBLE
            }
        }
        // No earlier score for this post, so every input and the confirm button are enabled.
        if (scoreDetailDTO.scoreDetail == null) {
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
            // scoreTime is reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd" for the notice.
            tvTips.text = "您在" + DateHelper.formatDate(scoreDetailDTO.scoreTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") + "已考评该部门"
            // These checks run through the radio listeners, so score1..score5 take the stored
            // values even in grade mode, where the groups are hidden.
            setEvaluate1(scoreDetailDTO.scoreDetail.teamManagement)
            setEvaluate2(scoreDetailDTO.scoreDetail.basicFunction)
            setEvaluate3(scoreDetailDTO.scoreDetail.cooperationInside)
            setEvaluate4(scoreDetailDTO.scoreDetail.cultureConstruction)
            setEvaluate5(scoreDetailDTO.scoreDetail.mentalOutlook)
            etRemark.setText(scoreDetailDTO.scoreDetail.suggestion)
            // A post that has already been scored is read-only. The groups, remark and confirm
            // button are disabled, and confirm is also hidden.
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
        // Re-attached on every detail response. The handler therefore uses the scoreWay from the
        // most recent scoreDetailDTO.
        btnConfirm.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (selectPost == null) {
                showToast("请选择部门")
                return@setOnClickListener
            }
            IOSDialog.Builder(context).setTitle("")
            // Asks for confirmation, naming the department, before anything is saved.
            IosAlertDialog(
                context,
                "您确定要对" + selectPost!!.departmentName + "考评吗？",
                true,
                object : IosAlertDialog.OnDialogClickListener {
                    override fun clickConfirm(dialog: IosAlertDialog) {
                        if (selectPost != null) {
                            // In grade mode the single grade is copied onto every checked
                            // category, and unchecked listed categories get null. For example,
                            // grade 4 with types 1 and 3 checked out of 1, 3 and 5 gives score1=4,
                            // score3=4 and score5=null. Criteria not listed in the adapter keep
                            // whatever value they held before.
                            if (scoreDetailDTO.scoreWay==2){
                                scoreRatingAdapter.data.forEach { scoreRatingEntity ->
                                    when(scoreRatingEntity.type){
                                        1 -> score1 = if (scoreRatingEntity.checked) {
                                            scoreRating
                                        } else {
                                            null
                                        }
                                        2 -> score2 = if (scoreRatingEntity.checked) {
                                            scoreRating
                                        } else {
                                            null
                                        }
                                        3 -> score3 = if (scoreRatingEntity.checked) {
                                            scoreRating
                                        } else {
                                            null
                                        }
                                        4 -> score4 = if (scoreRatingEntity.checked) {
                                            scoreRating
                                        } else {
                                            null
                                        }
                                        5 -> score5 = if (scoreRatingEntity.checked) {
                                            scoreRating
                                        } else {
                                            null
                                        }
                                    }
                                }
                            }
                            // Sends the post, the remark text and the five criterion scores.
                            // scoreRating itself is not passed. It reaches the presenter only
                            // through the scores copied from it above.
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
                    }
                }
            ).show()
        }
    }

    /**
     * Turns selectSets into one checkbox entry per type 1 to 5, in selectSets order, with a fixed
     * label for each. An entry starts checked when a previous detail exists and its field for that
     * type is non-zero. Types outside 1–5 are skipped, and a repeated type yields a repeated
     * entry.
     */
    private fun getScoreRatingList(scoreDetailDTO: LastScoreDetailDTO): MutableList<ScoreRatingEntity> {
        val listData = ArrayList<ScoreRatingEntity>()
        for (selectType in scoreDetailDTO.selectSets) {
            when (selectType.toInt()) {
                1 -> listData.add(
                    ScoreRatingEntity(
                        1,
                        "团队管理",
                        scoreDetailDTO.scoreDetail != null && scoreDetailDTO.scoreDetail.teamManagement != 0
                    )
                )
                2 -> listData.add(
                    ScoreRatingEntity(
                        2,
                        "基础职能",
                        scoreDetailDTO.scoreDetail != null && scoreDetailDTO.scoreDetail.basicFunction != 0
                    )
                )
                3 -> listData.add(
                    ScoreRatingEntity(
                        3,
                        "内部协同",
                        scoreDetailDTO.scoreDetail != null && scoreDetailDTO.scoreDetail.cooperationInside != 0
                    )
                )
                4 -> listData.add(
                    ScoreRatingEntity(
                        4,
                        "文化建设",
                        scoreDetailDTO.scoreDetail != null && scoreDetailDTO.scoreDetail.cultureConstruction != 0
                    )
                )
                5 -> listData.add(
                    ScoreRatingEntity(
                        5,
                        "精神面貌",
                        scoreDetailDTO.scoreDetail != null && scoreDetailDTO.scoreDetail.mentalOutlook != 0
                    )
                )
            }
        }
        return listData
    }

    /**
     * In grade mode, the checkboxes, remark and bottom bar appear only once a grade is chosen. A
     * null or 0 grade hides all three.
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
     * Recovers the saved grade by walking selectSets in order. It returns the first non-null,
     * non-zero detail field among the listed types. For example, selectSets [2, 4] with
     * basicFunction 0 and cultureConstruction 3 gives 3. It returns null when there is no prior
     * detail or every listed field is 0 or null.
     */
    private fun getScoreRatingAction(scoreDetailDTO: LastScoreDetailDTO): Int? {
        var ratingAction: Int? = null
        for (selectType in scoreDetailDTO.selectSets) {
            when (selectType.toInt()) {
                1 -> ratingAction = scoreDetailDTO.scoreDetail?.teamManagement
                2 -> ratingAction = scoreDetailDTO.scoreDetail?.basicFunction
                3 -> ratingAction = scoreDetailDTO.scoreDetail?.cooperationInside
                4 -> ratingAction = scoreDetailDTO.scoreDetail?.cultureConstruction
                5 -> ratingAction = scoreDetailDTO.scoreDetail?.mentalOutlook
            }
            // ratingAction carries over across iterations. A type outside 1–5 therefore re-tests
            // the previous value, which can only be null or 0 at that point, since a non-zero
            // value would already have been returned.
            if (ratingAction != null && ratingAction != 0) {
                return ratingAction
            }
        }
        return null
    }

    /**
     * Closes the host activity if the fragment is still attached.
     */
    override fun finishAct() {
        activity?.finish()
    }

    /**
     * setEvaluate1 through setEvaluate5 check button N of their group for a stored score N from 1
     * to 5. Null returns at once, and any other value leaves the group unchanged. The check runs
     * that group's listener, which copies the value into the matching score field.
     */
    private fun setEvaluate1(scoreAppearance: Int?) {
        scoreAppearance ?: return
        when (scoreAppearance) {
            1 -> rg1.check(R.id.rg1_rb1)
            2 -> rg1.check(R.id.rg1_rb2)
            3 -> rg1.check(R.id.rg1_rb3)
            4 -> rg1.check(R.id.rg1_rb4)
            5 -> rg1.check(R.id.rg1_rb5)
        }
    }

    private fun setEvaluate2(scoreAppearance: Int?) {
        scoreAppearance ?: return
        when (scoreAppearance) {
            1 -> rg2.check(R.id.rg2_rb1)
            2 -> rg2.check(R.id.rg2_rb2)
            3 -> rg2.check(R.id.rg2_rb3)
            4 -> rg2.check(R.id.rg2_rb4)
            5 -> rg2.check(R.id.rg2_rb5)
        }
    }

    private fun setEvaluate3(scoreAppearance: Int?) {
        scoreAppearance ?: return
        when (scoreAppearance) {
            1 -> rg3.check(R.id.rg3_rb1)
            2 -> rg3.check(R.id.rg3_rb2)
            3 -> rg3.check(R.id.rg3_rb3)
            4 -> rg3.check(R.id.rg3_rb4)
            5 -> rg3.check(R.id.rg3_rb5)
        }
    }

    private fun setEvaluate4(scoreAppearance: Int?) {
        scoreAppearance ?: return
        when (scoreAppearance) {
            1 -> rg4.check(R.id.rg4_rb1)
            2 -> rg4.check(R.id.rg4_rb2)
            3 -> rg4.check(R.id.rg4_rb3)
            4 -> rg4.check(R.id.rg4_rb4)
            5 -> rg4.check(R.id.rg4_rb5)
        }
    }

    private fun setEvaluate5(scoreAppearance: Int?) {
        scoreAppearance ?: return
        when (scoreAppearance) {
            1 -> rg5.check(R.id.rg5_rb1)
            2 -> rg5.check(R.id.rg5_rb2)
            3 -> rg5.check(R.id.rg5_rb3)
            4 -> rg5.check(R.id.rg5_rb4)
            5 -> rg5.check(R.id.rg5_rb5)
        }
    }

    /**
     * Returns mActivity as a non-null Context. Dialogs, grid layout managers and the router calls
     * in this fragment all use it.
     */
    override fun getContext(): Context {
        return mActivity
    }

    /**
     * Presenter messages are shown as a toast.
     */
    override fun showMessage(msg: String) {
        showToast(msg)
    }
}
