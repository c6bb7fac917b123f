/*
 * Lets a user score a person or department on up to five criteria and submit the result through
 * NewEvaluatePresenter. The scoring is done either with five 1–5 radio groups or with one shared
 * 2–5 rating plus a checklist of behaviours. initData picks one of three flows from type: revising
 * an appealed evaluation for a fixed post, approving a department evaluation by id, or free
 * scoring after the user picks a post from a grouped dialog. The presenter answers through
 * NewEvaluateView callbacks, which rebuild the scoring area and attach the submit handlers. The
 * nullable fields score1..score5 and scoreRating are shared state: radio listeners write them,
 * programmatic checks restore them, and the submit dialogs read them.
 */
package com.selmeria.entry.evaluate

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.chad.library.adapter.base.entity.node.BaseNode
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.entity.BaseMultiHeadNode
import com.selmeria.common.widget.IosAlertDialog
import com.selmeria.entry.entity.DeptScoreApprovingDetail
import com.selmeria.entry.entity.EvaluationInfo
import com.selmeria.entry.entity.ScorePost
import com.selmeria.entry.entity.ScoreRatingEntity
import com.selmeria.entry.evaluate.adapter.provider.ScoreRatingAdapter
import com.selmeria.entry.evaluate.presenter.NewEvaluatePresenter
import com.selmeria.entry.evaluate.view.NewEvaluateView
import com.selmeria.entry.evaluate.widget.ChoosePostDialog
import com.selmeria.entry.gwy.R
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class NewEvaluateActivity : BaseTitleActivity(), NewEvaluateView {

    /**
     * Two alternative header blocks: the old one shows the person being scored, the new one shows
     * department, status, cycle and time, and only the type 2 flow shows it.
     */
    private lateinit var llTopOld: LinearLayout
    private lateinit var llTopNew: LinearLayout
    private lateinit var tvOrgName: TextView
    private lateinit var tvStatus: TextView
    private lateinit var tvCycle: TextView
    private lateinit var tvTime: TextView

    lateinit var headView: HeadView
    lateinit var tvName: TextView
    lateinit var tvPost: TextView

    /**
     * Five radio groups of five buttons each; their listeners in initView turn the checked button
     * into a score field, so checking a button in code also updates that field.
     */
    lateinit var rg1: RadioGroup
    lateinit var rg2: RadioGroup
    lateinit var rg3: RadioGroup
    lateinit var rg4: RadioGroup
    lateinit var rg5: RadioGroup
    /**
     * Single rating group used when scoring by key behaviours; its buttons map to 2..5 and it has
     * no button for 1.
     */
    private lateinit var rgRating: RadioGroup

    lateinit var etRemark: EditText

    lateinit var tvRemarkNum: TextView
    lateinit var tvDate: TextView
    lateinit var btnConfirm: Button

    lateinit var presenter: NewEvaluatePresenter
    /**
     * Per-criterion scores; null means not scored. By option number score1..score3 are fed by
     * rg1..rg3, score4 by rg5 and score5 by rg4, and the submit code reads them in that
     * arrangement.
     */
    private var score1: Int? = null
    private var score2: Int? = null
    private var score3: Int? = null
    private var score4: Int? = null
    private var score5: Int? = null

    /**
     * 1 申诉修改考评
     * 2 审批部门考评
     * 其他 选择岗位进行考评
     */
    @JvmField
    @Autowired
    var type = 0

    /**
     * Injected by ARouter's Autowired mechanism from the extra named subUserId; passed with every
     * presenter request about the person being scored.
     */
    @JvmField
    @Autowired(name = "subUserId")
    var userId = ""


    @JvmField
    @Autowired
    var name = ""

    @JvmField
    @Autowired
    var id = ""

    /**
     * Day of the evaluation as yyyy-MM-dd, sent with every load, save and reject call of the user
     * flows.
     */
    var date = ""
    /**
     * Left empty when no postId extra is given, and then the appeal-flow reject and submit
     * confirmations do nothing.
     */
    var selectPostId = "" //type = 1时有用

    /**
     * Assigned only when a response uses the rating mode (assessmentMode or scoreWay equal to 2);
     * the submit handlers read it only under that same condition, so they never touch it
     * unassigned.
     */
    private lateinit var scoreRatingAdapter: ScoreRatingAdapter
    /**
     * Holds 2..5 from rgRating or a derived saved value, and null when nothing is chosen; at
     * submit it is copied into every checked behaviour's score.
     */
    private var scoreRating: Int? = null//关键行为

    override fun getContentViewId(): Int = R.layout.activity_new_evaluate

    override fun getContext(): Context = this

    /**
     * Binds every view field, limits the remark and mirrors its length, and installs the five
     * listeners that turn a checked radio id into a score value.
     */
    override fun initView() {
        llTopOld = findViewById(R.id.ll_top_old)
        llTopNew = findViewById(R.id.ll_top_new)
        tvOrgName = findViewById(R.id.tv_org_name)
        tvStatus = findViewById(R.id.tv_status_tag)
        tvCycle = findViewById(R.id.tv_cycle)
        tvTime = findViewById(R.id.tv_time)
        tvPost = findViewById(R.id.tv_sel_post)

        headView = findViewById(R.id.iv_head)
        tvName = findViewById(R.id.tv_name)

        btnConfirm = findViewById(R.id.btn_confirm)
        tvDate = findViewById(R.id.tv_date)

        etRemark = findViewById(R.id.et_remark)
        tvRemarkNum = findViewById(R.id.tv_remark_num)
        // The 50 in this filter and the "/50" counter below must stay equal, or the counter can
        // show lengths above its limit.
        etRemark.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // For example, after typing 12 characters the counter reads 12/50.
                tvRemarkNum.text = """${etRemark.text.length}/50"""
            }
        })
        tvName.text = name

        rg1 = findViewById(R.id.rg1)
        rg2 = findViewById(R.id.rg2)
        rg3 = findViewById(R.id.rg3)
        rg4 = findViewById(R.id.rg4)
        rg5 = findViewById(R.id.rg5)
        rgRating = findViewById(R.id.rg_rating)

        // Buttons rb1..rb5 give 1..5. Any other id, including the -1 that RadioGroup reports after
        // clearCheck, resets the score to null.
        rg1.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
            score1 = when (checkedId) {
                R.id.rg1_rb1 -> {
                    1
                }
                R.id.rg1_rb2 -> {
                    2
                }
                R.id.rg1_rb3 -> {
                    3
                }
                R.id.rg1_rb4 -> {
                    4
                }
                R.id.rg1_rb5 -> {
                    5
                }
                else -> {
                    null
                }
            }
        }

        rg2.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
            score2 = when (checkedId) {
                R.id.rg2_rb1 -> {
                    1
                }
                R.id.rg2_rb2 -> {
                    2
                }
                R.id.rg2_rb3 -> {
                    3
                }
                R.id.rg2_rb4 -> {
                    4
                }
                R.id.rg2_rb5 -> {
                    5
                }
                else -> {
                    null
                }
            }
        }

        rg3.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
            score3 = when (checkedId) {
                R.id.rg3_rb1 -> {
                    1
                }
                R.id.rg3_rb2 -> {
                    2
                }
                R.id.rg3_rb3 -> {
                    3
                }
                R.id.rg3_rb4 -> {
                    4
                }
                R.id.rg3_rb5 -> {
                    5
                }
                else -> {
                    null
                }
            }
        }

        // This group writes score5, not score4; setScoreTaskSelect checks this group, and submit
        // reads score5 for the fifth option.
        rg4.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
            score5 = when (checkedId) {
                R.id.rg4_rb1 -> {
                    1
                }
                R.id.rg4_rb2 -> {
                    2
                }
                R.id.rg4_rb3 -> {
                    3
                }
                R.id.rg4_rb4 -> {
                    4
                }
                R.id.rg4_rb5 -> {
                    5
                }
                else -> {
                    null
                }
            }
        }

        // This group writes score4; setScoreJobSelect checks it, and submit reads score4 for the
        // fourth option.
        rg5.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
            score4 = when (checkedId) {
                R.id.rg5_rb1 -> {
                    1
                }
                R.id.rg5_rb2 -> {
                    2
                }
                R.id.rg5_rb3 -> {
                    3
                }
                R.id.rg5_rb4 -> {
                    4
                }
                R.id.rg5_rb5 -> {
                    5
                }
                else -> {
                    null
                }
            }
        }

    }

    /**
     * Creates the presenter, then configures the screen for the flow selected by type and starts
     * the matching request; the responses arrive in the view callbacks below.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        setTitle("考评")
        presenter = NewEvaluatePresenter(this)

        // Every branch hides the first button of each group, so a user can only pick 2..5. The
        // setters can still check a hidden button when a saved score is 1.
        when (type) {
            1 -> {
                llTopNew.visibility = View.GONE
                llTopOld.visibility = View.VISIBLE

                findViewById<View>(R.id.rg1_rb1).visibility = View.GONE
                findViewById<View>(R.id.rg2_rb1).visibility = View.GONE
                findViewById<View>(R.id.rg3_rb1).visibility = View.GONE
                findViewById<View>(R.id.rg4_rb1).visibility = View.GONE
                findViewById<View>(R.id.rg5_rb1).visibility = View.GONE

                // An appeal may name the day being revised; without that extra the current day is
                // used.
                date = intent.getStringExtra("date")
                    ?: DateHelper.formatDate("yyyy-MM-dd", System.currentTimeMillis())
                tvDate.text = date

                presenter.setDefaultData(userId)
                tvPost.text = intent.getStringExtra("postName")
                // In an appeal the post comes from the intent and cannot be changed, so no chooser
                // is attached.
                tvPost.isEnabled = false
                selectPostId = intent.getStringExtra("postId") ?: ""

                // The response arrives in onGetEvaluationInfo, which builds the scoring area and
                // the agree/reject/submit handlers for type 1.
                presenter.getEvaluateInfo(selectPostId, userId, date)

            }
            // Department approval: the five rows are relabelled for department criteria and the
            // data comes from onGetDeptScoreApprovingDetail, keyed by the injected id.
            2 -> {
                findViewById<View>(R.id.rg1_rb1).visibility = View.GONE
                findViewById<View>(R.id.rg2_rb1).visibility = View.GONE
                findViewById<View>(R.id.rg3_rb1).visibility = View.GONE
                findViewById<View>(R.id.rg4_rb1).visibility = View.GONE
                findViewById<View>(R.id.rg5_rb1).visibility = View.GONE

                llTopNew.visibility = View.VISIBLE
                llTopOld.visibility = View.GONE
                date = DateHelper.formatDate("yyyy-MM-dd", System.currentTimeMillis())
                tvDate.text = date

                findViewById<TextView>(R.id.tv_remark_title).text = "考评意见"

                findViewById<TextView>(R.id.tv_rg_title1).text = "团队\n管理"
                findViewById<TextView>(R.id.tv_rg_title2).text = "基础\n职能"
                findViewById<TextView>(R.id.tv_rg_title3).text = "内部\n协同"
                findViewById<TextView>(R.id.tv_rg_title4).text = "文化\n建设"
                findViewById<TextView>(R.id.tv_rg_title5).text = "精神\n面貌"

                presenter.getApprovingDetail(id)
            }
            else -> {
                // Free scoring: the person is known from the extras, but the post must be chosen
                // before any evaluation data is loaded.
                llTopNew.visibility = View.GONE
                llTopOld.visibility = View.VISIBLE
                findViewById<View>(R.id.rg1_rb1).visibility = View.GONE
                findViewById<View>(R.id.rg2_rb1).visibility = View.GONE
                findViewById<View>(R.id.rg3_rb1).visibility = View.GONE
                findViewById<View>(R.id.rg4_rb1).visibility = View.GONE
                findViewById<View>(R.id.rg5_rb1).visibility = View.GONE

                val skUserId = intent.getStringExtra("skUserId")

                AvatarHelper.getInstance()
                    .displayAvatarWithSKUserId(context, name, skUserId, headView.headImage)

                tvName.text = name
                date = DateHelper.formatDate("yyyy-MM-dd", System.currentTimeMillis())
                tvDate.text = date

                presenter.setDefaultData(userId)

                // Loads presenter.scorePostList; the presenter later calls getPostUpdate, which
                // loads the evaluation for presenter.selectPost when it is set.
                presenter.getUserPostList()

                tvPost.setOnClickListener {
                    // Taps are ignored until the post list has loaded and is non-empty.
                    if (presenter.scorePostList.isNullOrEmpty()) {
                        return@setOnClickListener
                    }

                    // 按机构分组岗位
                    val orgMap = mutableMapOf<String, MutableList<ScorePost>>()
                    // Groups posts by orgId. mutableMapOf keeps insertion order, so posts A(org1),
                    // B(org2), C(org1) give {org1: [A, C], org2: [B]} and the dialog lists org1
                    // first.
                    for (post in presenter.scorePostList) {
                        val postList = orgMap[post.orgId]
                        if (postList.isNullOrEmpty()) {
                            orgMap[post.orgId] = mutableListOf(post)
                        } else {
                            orgMap[post.orgId]!!.add(post)
                        }
                    }
                    val nodes = arrayListOf<BaseNode>()
                    // With a single organisation the posts are shown as a flat list with no
                    // headers; with more than one, each organisation becomes a head node holding
                    // its posts.
                    if (orgMap.keys.size == 1) {
                        for (orgKey in orgMap.keys) {
                            for (post in orgMap[orgKey]!!) {
                                nodes.add(
                                    BaseMultiHeadNode(
                                        0, post, post.showName,
                                        isSingle = true, isHead = false
                                    )
                                )
                            }
                        }
                    } else {
                        for (orgKey in orgMap.keys) {
                            val postNodes = arrayListOf<BaseNode>()
                            if (!orgMap[orgKey].isNullOrEmpty()) {
                                for (post in orgMap[orgKey]!!) {
                                    postNodes.add(
                                        BaseMultiHeadNode(
                                            0, post, post.showName, isSingle = true,
                                            isHead = false
                                        )
                                    )
                                }

                                // The head node carries the group's first post as its data and
                                // takes its label from that post's orgShortName.
                                val orgNode = BaseMultiHeadNode(
                                    1, orgMap[orgKey]!![0], orgMap[orgKey]!![0].orgShortName,
                                    childNode = postNodes, isSingle = false, isHead = true
                                )
                                nodes.add(orgNode)
                            }
                        }
                    }

                    // The last argument pre-marks the currently selected post, or nothing when
                    // none is selected yet.
                    ChoosePostDialog.showDialog(
                        context, "请选择", nodes,
                        object : ChoosePostDialog.DialogListener {
                            override fun callBack(selectId: Any?) {
                                // Only a ScorePost result is taken; it replaces
                                // presenter.selectPost and reloads the evaluation for it.
                                if (selectId != null) {
                                    if (selectId is ScorePost) {
                                        presenter.selectPost = selectId
                                        showGetPostDo(presenter.selectPost)
                                    }
                                }
                            }
                        }, presenter.selectPost?.postId ?: ""
                    )

                }

                //显示评分区域和底部按钮栏
                findViewById<View>(R.id.layout_score).visibility = View.VISIBLE
                // Only this flow shows the scoring area and bottom bar at once; the appeal and
                // approval flows show them only after the agree button is tapped.
                findViewById<View>(R.id.layout_bottom).visibility = View.VISIBLE

            }
        }

    }

    /**
     * Presenter callback through NewEvaluateView; renders whatever presenter.selectPost currently
     * holds, and showGetPostDo ignores null.
     */
    override fun getPostUpdate() {
        showGetPostDo(presenter.selectPost)
    }

    /**
     * Presenter callback after a submission, which closes the screen.
     */
    override fun finishScore() {
        finish()
    }

    //设置考评信息的展示，考评按钮的显示或隐藏
    override fun onGetEvaluationInfo(evaluationInfo: EvaluationInfo?) {
        // A null response leaves the screen as it was.
        if (evaluationInfo != null) {
            // Mode 2 replaces the five groups with one rating plus a checklist of the behaviours
            // listed in assessmentOption.
            if (evaluationInfo.assessmentMode == 2) {//利用关键行为进行考评
                findViewById<View>(R.id.ll_evaluate_selection).visibility = View.GONE
                findViewById<View>(R.id.ll_evaluate_rating).visibility = View.VISIBLE
                // The saved rating is checked before this call's rgRating listener is attached, so
                // refreshRatingView is called explicitly at the end to match the views to it.
                scoreRating = getScoreRatingAction(evaluationInfo)
                setScoreRatingSelect(scoreRating)
                val rvCheck = findViewById<RecyclerView>(R.id.rv_checkbox)
                // Three checklist items per row.
                rvCheck.layoutManager = GridLayoutManager(this, 3)
                val ratingList = getScoreRatingList(evaluationInfo)
                scoreRatingAdapter = ScoreRatingAdapter()
                scoreRatingAdapter.setNewInstance(ratingList)
                rvCheck.adapter = scoreRatingAdapter
                // Same mapping as the five groups but shifted: rb2..rb5 give 2..5, anything else
                // gives null, and each change re-shows or hides the checklist, remark and bottom
                // bar.
                rgRating.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
                    scoreRating = when (checkedId) {
                        R.id.rating_rb2 -> {
                            2
                        }
                        R.id.rating_rb3 -> {
                            3
                        }
                        R.id.rating_rb4 -> {
                            4
                        }
                        R.id.rating_rb5 -> {
                            5
                        }
                        else -> {
                            null
                        }
                    }
                    refreshRatingView(scoreRating)
                }
                refreshRatingView(scoreRating)
            } else {//利用员工考评选项进行考评
                // Only the rows whose option numbers 1..5 appear in assessmentOption are shown.
                findViewById<View>(R.id.ll_evaluate_selection).visibility = View.VISIBLE
                findViewById<View>(R.id.ll_evaluate_rating).visibility = View.GONE
                //员工考评的所有选项
                findViewById<View>(R.id.ll1).visibility =
                    if (evaluationInfo.assessmentOption.contains(1)) View.VISIBLE else View.GONE
                findViewById<View>(R.id.ll2).visibility =
                    if (evaluationInfo.assessmentOption.contains(2)) View.VISIBLE else View.GONE
                findViewById<View>(R.id.ll3).visibility =
                    if (evaluationInfo.assessmentOption.contains(3)) View.VISIBLE else View.GONE
                findViewById<View>(R.id.ll4).visibility =
                    if (evaluationInfo.assessmentOption.contains(4)) View.VISIBLE else View.GONE
                findViewById<View>(R.id.ll5).visibility =
                    if (evaluationInfo.assessmentOption.contains(5)) View.VISIBLE else View.GONE

                // Clearing first makes each listener reset its score to null. Without it, a score
                // left from a previously selected post could survive when the new post has no
                // saved value.
                rg1.clearCheck()
                rg2.clearCheck()
                rg3.clearCheck()
                rg4.clearCheck()
                rg5.clearCheck()
                // The setter names do not follow the values passed in. By the group each one
                // checks: outlook goes to rg1, etiquette to rg2, job to rg3, task to rg4 and
                // appearance to rg5. Through the listeners this fills score1..score5 in option
                // order 1..5.
                setScoreOutlookSelect(evaluationInfo.scoreOutlook)
                setScoreAppearanceSelect(evaluationInfo.scoreEtiquette)
                setScoreEtiquetteSelect(evaluationInfo.scoreJob)
                setScoreJobSelect(evaluationInfo.scoreAppearance)
                setScoreTaskSelect(evaluationInfo.scoreTask)
            }

            // Type 1 adds the appeal block: the appeal remark, reject, agree, and a submit that
            // saves against the fixed selectPostId.
            if (type == 1) {//申诉修改
                AvatarHelper.getInstance()
                    .displayUrlName(
                        evaluationInfo.portraitUrl, evaluationInfo.userName,
                        R.drawable.default_head_img, headView.headImage, true
                    )

                findViewById<TextView>(R.id.tv_last_remark).text = evaluationInfo.appealRemark
                findViewById<View>(R.id.layout_appeal).visibility = View.VISIBLE

                // Tapping reject hides the score area and bottom bar before the user confirms. The
                // reject request is sent only if a post id was given.
                findViewById<View>(R.id.btn_reject).setOnClickListener {
                    IosAlertDialog(this, "是否确定拒绝修改考评", true, IosAlertDialog.OnDialogClickListener {
                        it.dismiss()
                        if (!TextUtils.isEmpty(selectPostId)) {
                            presenter.goRejectAction(selectPostId, userId, date)
                        }
                    }
                    ).show()
                    findViewById<View>(R.id.layout_score).visibility = View.GONE
                    findViewById<View>(R.id.layout_bottom).visibility = View.GONE
                }

                // Agree only reveals the scoring area; the revised scores are sent by the submit
                // button.
                findViewById<View>(R.id.btn_agree).setOnClickListener {
                    findViewById<View>(R.id.layout_score).visibility = View.VISIBLE
                    findViewById<View>(R.id.layout_bottom).visibility = View.VISIBLE
                }

                btnConfirm.visibility = View.VISIBLE
                btnConfirm.isEnabled = true
                btnConfirm.text = "提交"

                btnConfirm.setOnClickListener {

                    IosAlertDialog(
                        this, "是否确定修改考评", true,
                        IosAlertDialog.OnDialogClickListener {
                            if (!TextUtils.isEmpty(selectPostId)) {
                                if (evaluationInfo.assessmentMode == 2) {
                                    // Each checked behaviour takes the one shared rating, and each
                                    // unchecked one becomes null. With rating 4 and items 1 and 3
                                    // checked, score1 = 4, score3 = 4, and score2, score4 and
                                    // score5 = null. Options missing from the list keep their
                                    // current values.
                                    for (item in scoreRatingAdapter.data) {
                                        when (item.type) {
                                            1 -> {
                                                score1 = if (item.checked) {
                                                    scoreRating
                                                } else {
                                                    null
                                                }
                                            }
                                            2 -> {
                                                score2 = if (item.checked) {
                                                    scoreRating
                                                } else {
                                                    null
                                                }
                                            }
                                            3 -> {
                                                score3 = if (item.checked) {
                                                    scoreRating
                                                } else {
                                                    null
                                                }
                                            }
                                            4 -> {
                                                score4 = if (item.checked) {
                                                    scoreRating
                                                } else {
                                                    null
                                                }
                                            }
                                            5 -> {
                                                score5 = if (item.checked) {
                                                    scoreRating
                                                } else {
                                                    null
                                                }
                                            }
                                        }
                                    }
                                }
                                // Scores are passed in the order score2, score3, score1, score5,
                                // score4, and the submit below uses the same order.
                                presenter.saveScore(
                                    selectPostId, etRemark.text.toString(),
                                    score2, score3, score1, score5, score4, userId, date
                                )
                                // The dialog is dismissed only after a save request; with an empty
                                // selectPostId the confirm tap does nothing.
                                it.dismiss()
                            }
                        }
                    ).show()
                }
            } else {
                //展示或改变基础数据
                etRemark.setText(evaluationInfo.reason)
                if (evaluationInfo.isSure == 0) {//可以进行评分
                    EvaluateUtils.setRadioGroupEnable(rg1, true)
                    EvaluateUtils.setRadioGroupEnable(rg2, true)
                    EvaluateUtils.setRadioGroupEnable(rg3, true)
                    EvaluateUtils.setRadioGroupEnable(rg4, true)
                    EvaluateUtils.setRadioGroupEnable(rg5, true)

                    ViewUtils.setEditMode(etRemark, true)

                    btnConfirm.isEnabled = true
                    btnConfirm.visibility = View.VISIBLE
                } else {
                    EvaluateUtils.setRadioGroupEnable(rg1, false)
                    EvaluateUtils.setRadioGroupEnable(rg2, false)
                    EvaluateUtils.setRadioGroupEnable(rg3, false)
                    EvaluateUtils.setRadioGroupEnable(rg4, false)
                    EvaluateUtils.setRadioGroupEnable(rg5, false)

                    ViewUtils.setEditMode(etRemark, false)

                    btnConfirm.isEnabled = false
                    btnConfirm.visibility = View.GONE
                }

                // Submit for the free scoring flow; it needs a selected post and saves against
                // that post's id.
                btnConfirm.setOnClickListener {
                    IosAlertDialog(
                        this, "是否确定考评", true,
                        IosAlertDialog.OnDialogClickListener {

                            // Without a selected post the confirm does nothing.
                            if (presenter.selectPost != null) {
                                if (evaluationInfo.assessmentMode == 2) {
                                    for (item in scoreRatingAdapter.data) {
                                        when (item.type) {
                                            1 -> {
                                                score1 = if (item.checked)
                                                    scoreRating
                                                else
                                                    null
                                            }
                                            2 -> {
                                                score2 = if (item.checked)
                                                    scoreRating
                                                else
                                                    null
                                            }
                                            3 -> {
                                                score3 = if (item.checked)
                                                    scoreRating
                                                else
                                                    null
                                            }
                                            4 -> {
                                                score4 = if (item.checked)
                                                    scoreRating
                                                else
                                                    null
                                            }
                                            5 -> {
                                                score5 = if (item.checked)
                                                    scoreRating
                                                else
                                                    null
                                            }
                                        }
                                    }
                                }

                                presenter.saveScore(
                                    presenter.selectPost!!.postId, etRemark.text.toString(),
                                    score2, score3, score1, score5, score4, userId, date
                                )

                            }

                        }
                    ).show()
                }
            }
        }
    }

    /**
     * A null or 0 rating shows the prompt title and hides the checklist, remark and bottom bar, so
     * submit cannot be reached until a rating is chosen.
     */
    private fun refreshRatingView(scoreRating: Int?) {
        if (scoreRating == null || scoreRating == 0) {
            findViewById<View>(R.id.tv_rating_title).visibility = View.VISIBLE
            findViewById<View>(R.id.rv_checkbox).visibility = View.GONE
            findViewById<View>(R.id.ll_remark).visibility = View.GONE
            findViewById<View>(R.id.layout_bottom).visibility = View.GONE
        } else {
            findViewById<View>(R.id.tv_rating_title).visibility = View.GONE
            findViewById<View>(R.id.rv_checkbox).visibility = View.VISIBLE
            findViewById<View>(R.id.ll_remark).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_bottom).visibility = View.VISIBLE
        }
    }

    /**
     * Walks assessmentOption in order and returns the first score that is neither null nor 0,
     * since in rating mode every checked behaviour stores the same rating. For options [2, 1],
     * with etiquette 0 and outlook 3, the result is 3. Option numbers outside 1..5 are skipped,
     * and null is returned when none qualifies.
     */
    private fun getScoreRatingAction(evaluationInfo: EvaluationInfo): Int? {
        for (optionId in evaluationInfo.assessmentOption) {
            when (optionId.toInt()) {
                1 -> {
                    if (evaluationInfo.scoreOutlook != null) {
                        if (evaluationInfo.scoreOutlook == 0) {
                            continue
                        }
                        return evaluationInfo.scoreOutlook
                    }
                }
                2 -> {
                    if (evaluationInfo.scoreEtiquette != null) {
                        if (evaluationInfo.scoreEtiquette == 0) {
                            continue
                        }
                        return evaluationInfo.scoreEtiquette
                    }
                }
                3 -> {
                    if (evaluationInfo.scoreJob != null) {
                        if (evaluationInfo.scoreJob == 0) {
                            continue
                        }
                        return evaluationInfo.scoreJob
                    }
                }
                4 -> {
                    if (evaluationInfo.scoreAppearance != null) {
                        if (evaluationInfo.scoreAppearance == 0) {
                            continue
                        }
                        return evaluationInfo.scoreAppearance
                    }
                }
                5 -> {
                    if (evaluationInfo.scoreTask != null) {
                        if (evaluationInfo.scoreTask == 0) {
                            continue
                        }
                        return evaluationInfo.scoreTask
                    }
                }
            }
        }
        return null
    }

    /**
     * Builds one checklist entry per option in assessmentOption order, checked when its saved
     * score is neither null nor 0. For options [1, 4], with outlook 3 and appearance null, it
     * gives 精神面貌 checked and 团队协作 unchecked.
     */
    private fun getScoreRatingList(evaluationInfo: EvaluationInfo): MutableList<ScoreRatingEntity> {
        val list: MutableList<ScoreRatingEntity> = ArrayList()
        for (optionId in evaluationInfo.assessmentOption) {
            when (optionId.toInt()) {
                1 -> {
                    var check = false
                    if (evaluationInfo.scoreOutlook != null) {
                        if (evaluationInfo.scoreOutlook != 0) {
                            check = true
                        }
                    }
                    list.add(ScoreRatingEntity(1, "精神面貌", check))
                }
                2 -> {
                    var check = false
                    if (evaluationInfo.scoreEtiquette != null) {
                        if (evaluationInfo.scoreEtiquette != 0) {
                            check = true
                        }
                    }
                    list.add(ScoreRatingEntity(2, "商务礼仪", check))
                }
                3 -> {
                    var check = false
                    if (evaluationInfo.scoreJob != null) {
                        if (evaluationInfo.scoreJob != 0) {
                            check = true
                        }
                    }
                    list.add(ScoreRatingEntity(3, "工作质量", check))
                }
                4 -> {
                    var check = false
                    if (evaluationInfo.scoreAppearance != null) {
                        if (evaluationInfo.scoreAppearance != 0) {
                            check = true
                        }
                    }
                    list.add(ScoreRatingEntity(4, "团队协作", check))
                }
                5 -> {
                    var check = false
                    if (evaluationInfo.scoreTask != null) {
                        if (evaluationInfo.scoreTask != 0) {
                            check = true
                        }
                    }
                    list.add(ScoreRatingEntity(5, "纪律遵守", check))
                }
            }
        }
        return list
    }

    //设置考评部门信息的展示，是否进行审批
    @SuppressLint("ResourceAsColor")
    override fun onGetDeptScoreApprovingDetail(data: DeptScoreApprovingDetail?) {

        // Approval detail callback; a null response leaves the screen untouched.
        if (data == null) {
            return
        }

        //基础信息
        tvOrgName.text = data.orgDepartmentName
        // EvaluateUtils turns the numeric cycle into display text.
        tvCycle.text =
            """考评周期  ${EvaluateUtils.getAppraisalCycleString(data.appraisalCycle)}"""
        tvTime.text = "考评时间：${data.grievanceTime}"

        // The status tag is always shown as pending in red here, whatever the detail contains.
        tvStatus.text = "待审核"
        tvStatus.setTextColor(getColor(R.color.red_color_00))
        tvStatus.visibility = View.VISIBLE

        //申诉
        findViewById<TextView>(R.id.tv_last_remark).text = data.grievanceSuggestion

        findViewById<View>(R.id.layout_appeal).visibility = View.VISIBLE

        //驳回事件
        findViewById<View>(R.id.btn_reject).setOnClickListener {
            // Rejecting sends action 2 with no scores. As in the appeal flow, the score area is
            // hidden as soon as reject is tapped, before the user confirms.
            IosAlertDialog(
                this, "是否确定拒绝修改考评", true,
                IosAlertDialog.OnDialogClickListener {
                    it.dismiss()
                    presenter.doApproveDeptDetailAction(id, 2, null)
                }
            ).show()
            findViewById<View>(R.id.layout_score).visibility = View.GONE
            findViewById<View>(R.id.layout_bottom).visibility = View.GONE
        }

        findViewById<View>(R.id.btn_agree).setOnClickListener {
            findViewById<View>(R.id.layout_score).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_bottom).visibility = View.VISIBLE
            // Showing layout_bottom above would expose submit even with no rating chosen;
            // re-running refreshRatingView hides it again in rating mode until a rating exists.
            if (data.scoreWay == 2) refreshRatingView(scoreRating)
        }

        //评分
        if (data.scoreWay == 2) {
            // Same rating UI as in onGetEvaluationInfo, but fed from oldScore and selectSets. The
            // saved rating is again checked before the listener is attached, so refreshRatingView
            // runs explicitly afterwards.
            findViewById<View>(R.id.ll_evaluate_selection).visibility = View.GONE
            findViewById<View>(R.id.ll_evaluate_rating).visibility = View.VISIBLE
            scoreRating = getScoreRatingDeptAction(data)
            setScoreRatingSelect(scoreRating)
            val rvCheck = findViewById<RecyclerView>(R.id.rv_checkbox)
            rvCheck.layoutManager = GridLayoutManager(this, 3)
            val ratingList = getScoreRatingListDept(data)
            scoreRatingAdapter = ScoreRatingAdapter()
            scoreRatingAdapter.setNewInstance(ratingList)
            rvCheck.adapter = scoreRatingAdapter
            rgRating.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
                scoreRating = when (checkedId) {
                    R.id.rating_rb2 -> {
                        2
                    }
                    R.id.rating_rb3 -> {
                        3
                    }
                    R.id.rating_rb4 -> {
                        4
                    }
                    R.id.rating_rb5 -> {
                        5
                    }
                    else -> {
                        null
                    }
                }
                refreshRatingView(scoreRating)
            }
            refreshRatingView(scoreRating)
        } else {
            // Rows follow selectSets. The setters fill teamManagement into rg1/score1,
            // basicFunction into rg2/score2, cooperationInside into rg3/score3, mentalOutlook into
            // rg4/score5, and cultureConstruction into rg5/score4.
            findViewById<View>(R.id.ll_evaluate_selection).visibility = View.VISIBLE
            findViewById<View>(R.id.ll_evaluate_rating).visibility = View.GONE
            findViewById<View>(R.id.ll1).visibility =
                if (data.selectSets.contains(1)) View.VISIBLE else View.GONE
            findViewById<View>(R.id.ll2).visibility =
                if (data.selectSets.contains(2)) View.VISIBLE else View.GONE
            findViewById<View>(R.id.ll3).visibility =
                if (data.selectSets.contains(3)) View.VISIBLE else View.GONE
            findViewById<View>(R.id.ll4).visibility =
                if (data.selectSets.contains(4)) View.VISIBLE else View.GONE
            findViewById<View>(R.id.ll5).visibility =
                if (data.selectSets.contains(5)) View.VISIBLE else View.GONE

            setScoreOutlookSelect(data.oldScore.teamManagement)
            setScoreAppearanceSelect(data.oldScore.basicFunction)
            setScoreEtiquetteSelect(data.oldScore.cooperationInside)
            setScoreTaskSelect(data.oldScore.mentalOutlook)
            setScoreJobSelect(data.oldScore.cultureConstruction)
        }


        // Submit sends approval action 1 with the revised scores.
        btnConfirm.visibility = View.VISIBLE
        btnConfirm.isEnabled = true
        btnConfirm.text = "提交"

        btnConfirm.setOnClickListener {
            IosAlertDialog(
                this, "是否确定修改考评", true,
                IosAlertDialog.OnDialogClickListener {
                    // Same copy of the shared rating into checked items as in the user flows;
                    // entries 4 and 5 here are cultureConstruction and mentalOutlook.
                    if (data.scoreWay == 2) {
                        for (item in scoreRatingAdapter.data) {
                            when (item.type) {
                                1 -> {
                                    score1 = if (item.checked) {
                                        scoreRating
                                    } else {
                                        null
                                    }
                                }
                                2 -> {
                                    score2 = if (item.checked) {
                                        scoreRating
                                    } else {
                                        null
                                    }
                                }
                                3 -> {
                                    score3 = if (item.checked) {
                                        scoreRating
                                    } else {
                                        null
                                    }
                                }
                                4 -> {
                                    score4 = if (item.checked) {
                                        scoreRating
                                    } else {
                                        null
                                    }
                                }
                                5 -> {
                                    score5 = if (item.checked) {
                                        scoreRating
                                    } else {
                                        null
                                    }
                                }
                            }
                        }
                    }
                    // The keys pair with the score fields as the setters filled them: score5 goes
                    // back as mentalOutlook and score4 as cultureConstruction, so restored values
                    // return under their own keys.
                    val paramsMap = mutableMapOf<String, Any?>()

                    paramsMap["teamManagement"] = score1
                    paramsMap["basicFunction"] = score2
                    paramsMap["cooperationInside"] = score3
                    paramsMap["mentalOutlook"] = score5
                    paramsMap["cultureConstruction"] = score4
                    paramsMap["suggestion"] = etRemark.text.toString()

                    // The dialog is dismissed after sending; finishScore is left to the presenter.
                    presenter.doApproveDeptDetailAction(id, 1, paramsMap)
                    it.dismiss()
                }
            ).show()
        }
    }

    /**
     * Builds one checklist entry per selectSets option, checked when the old score differs from 0,
     * with department labels. Option 4 is cultureConstruction and option 5 is mentalOutlook.
     */
    private fun getScoreRatingListDept(data: DeptScoreApprovingDetail): MutableList<ScoreRatingEntity> {
        val list: MutableList<ScoreRatingEntity> = ArrayList()
        for (optionId in data.selectSets) {
            when (optionId.toInt()) {
                1 -> {
                    var check = false
                    data.oldScore.teamManagement
                    if (data.oldScore.teamManagement != 0) {
                        check = true
                    }
                    list.add(ScoreRatingEntity(1, "团队管理", check))
                }
                2 -> {
                    var check = false
                    data.oldScore.basicFunction
                    if (data.oldScore.basicFunction != 0) {
                        check = true
                    }
                    list.add(ScoreRatingEntity(2, "基础职能", check))
                }
                3 -> {
                    var check = false
                    data.oldScore.cooperationInside
                    if (data.oldScore.cooperationInside != 0) {
                        check = true
                    }
                    list.add(ScoreRatingEntity(3, "内部协同", check))
                }
                4 -> {
                    var check = false
                    data.oldScore.cultureConstruction
                    if (data.oldScore.cultureConstruction != 0) {
                        check = true
                    }
                    list.add(ScoreRatingEntity(4, "文化建设", check))
                }
                5 -> {
                    var check = false
                    data.oldScore.mentalOutlook
                    if (data.oldScore.mentalOutlook != 0) {
                        check = true
                    }
                    list.add(ScoreRatingEntity(5, "精神面貌", check))
                }
            }
        }
        return list
    }

    /**
     * Returns the first non-zero old score among the selected options, in selectSets order, or
     * null when all are 0 or no option is in 1..5.
     */
    private fun getScoreRatingDeptAction(data: DeptScoreApprovingDetail): Int? {
        for (optionId in data.selectSets) {
            when (optionId.toInt()) {
                1 -> {
                    if (data.oldScore != null) {
                        if (data.oldScore.teamManagement == 0) {
                            continue
                        }
                        return data.oldScore.teamManagement
                    }
                }
                2 -> {
                    if (data.oldScore != null) {
                        if (data.oldScore.basicFunction == 0) {
                            continue
                        }
                        return data.oldScore.basicFunction
                    }
                }
                3 -> {
                    if (data.oldScore != null) {
                        if (data.oldScore.cooperationInside == 0) {
                            continue
                        }
                        return data.oldScore.cooperationInside
                    }
                }
                4 -> {
                    if (data.oldScore != null) {
                        if (data.oldScore.mentalOutlook == 0) {
                            continue
                        }
                        return data.oldScore.mentalOutlook
                    }
                }
                5 -> {
                    if (data.oldScore != null) {
                        if (data.oldScore.cultureConstruction == 0) {
                            continue
                        }
                        return data.oldScore.cultureConstruction
                    }
                }
            }
        }
        return null
    }

    /**
     * Checks the rg5 button for 1..5, which through rg5's listener also sets score4. Null or any
     * other value leaves the group unchanged.
     */
    private fun setScoreJobSelect(scoreJob: Int?) {
        if (scoreJob == null) {
            return
        }
        when (scoreJob) {
            1 -> {
                rg5.check(R.id.rg5_rb1)
            }
            2 -> {
                rg5.check(R.id.rg5_rb2)
            }
            3 -> {
                rg5.check(R.id.rg5_rb3)
            }
            4 -> {
                rg5.check(R.id.rg5_rb4)
            }
            5 -> {
                rg5.check(R.id.rg5_rb5)
            }
        }
    }

    /**
     * Checks the rg4 button for 1..5, which through rg4's listener sets score5. Other values leave
     * the group unchanged.
     */
    private fun setScoreTaskSelect(scoreTask: Int?) {
        if (scoreTask == null) {
            return
        }
        when (scoreTask) {
            1 -> {
                rg4.check(R.id.rg4_rb1)
            }
            2 -> {
                rg4.check(R.id.rg4_rb2)
            }
            3 -> {
                rg4.check(R.id.rg4_rb3)
            }
            4 -> {
                rg4.check(R.id.rg4_rb4)
            }
            5 -> {
                rg4.check(R.id.rg4_rb5)
            }
        }
    }

    /**
     * Checks the rg3 button for 1..5, which through its listener sets score3.
     */
    private fun setScoreEtiquetteSelect(scoreEtiquette: Int?) {
        if (scoreEtiquette == null) {
            return
        }
        when (scoreEtiquette) {
            1 -> {
                rg3.check(R.id.rg3_rb1)
            }
            2 -> {
                rg3.check(R.id.rg3_rb2)
            }
            3 -> {
                rg3.check(R.id.rg3_rb3)
            }
            4 -> {
                rg3.check(R.id.rg3_rb4)
            }
            5 -> {
                rg3.check(R.id.rg3_rb5)
            }
        }
    }

    /**
     * Checks the rg1 button for 1..5, which through its listener sets score1.
     */
    private fun setScoreOutlookSelect(scoreOutlook: Int?) {
        if (scoreOutlook == null) {
            return
        }
        when (scoreOutlook) {
            1 -> {
                rg1.check(R.id.rg1_rb1)
            }
            2 -> {
                rg1.check(R.id.rg1_rb2)
            }
            3 -> {
                rg1.check(R.id.rg1_rb3)
            }
            4 -> {
                rg1.check(R.id.rg1_rb4)
            }
            5 -> {
                rg1.check(R.id.rg1_rb5)
            }
        }
    }

    /**
     * Only 2..5 have a rating button; null, 0, 1 or higher values leave rgRating unchanged.
     */
    private fun setScoreRatingSelect(scoreRating: Int?) {
        if (scoreRating == null || scoreRating == 0) {
            return
        }
        when (scoreRating) {
            2 -> {
                rgRating.check(R.id.rating_rb2)
            }
            3 -> {
                rgRating.check(R.id.rating_rb3)
            }
            4 -> {
                rgRating.check(R.id.rating_rb4)
            }
            5 -> {
                rgRating.check(R.id.rating_rb5)
            }
        }
    }

    /**
     * Checks the rg2 button for 1..5, which through its listener sets score2.
     */
    private fun setScoreAppearanceSelect(scoreAppearance: Int?) {
        if (scoreAppearance == null) {
            return
        }
        when (scoreAppearance) {
            1 -> {
                rg2.check(R.id.rg2_rb1)
            }
            2 -> {
                rg2.check(R.id.rg2_rb2)
            }
            3 -> {
                rg2.check(R.id.rg2_rb3)
            }
            4 -> {
                rg2.check(R.id.rg2_rb4)
            }
            5 -> {
                rg2.check(R.id.rg2_rb5)
            }
        }
    }

    /**
     * Presenter messages are shown as a toast.
     */
    override fun showMessage(message: String?) {
        ToastUtil.showToast(this, message)
    }

    /**
     * Used after a post is chosen or supplied by the presenter. It shows the post's name, requests
     * its evaluation for the current date, and shows the related post row only when the post has
     * one.
     */
    fun showGetPostDo(selectPost: ScorePost?) {
        if (selectPost != null) {
            tvPost.text = selectPost.postName
            presenter.getEvaluateInfo(selectPost.postId, userId, date)

            if (selectPost.post == null) {
                findViewById<ViewGroup>(R.id.layout_relative_post).visibility = View.GONE
            } else {
                findViewById<ViewGroup>(R.id.layout_relative_post).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_relative_post).text =
                    selectPost.post.showName
            }

        }
    }
}
