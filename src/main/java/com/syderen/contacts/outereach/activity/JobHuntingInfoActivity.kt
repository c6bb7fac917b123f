/*
 * Lets the user say whether they are job hunting, pick intention types and optionally enter an ID
 * card number, then sends this to the server. initData first fetches the id-to-label map of
 * intention types into intentionList, and only after that succeeds does it load the user's last
 * saved answer, so saved ids can be matched to entries. selectIntent holds the current picks: the
 * multi-select dialog replaces it, and addLayout redraws it as removable tags in the flow layout.
 * On commit, the selected ids are posted only when the switch is on; otherwise the screen just
 * closes.
 */
package com.syderen.contacts.outereach.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.syderen.contacts.outereach.bean.IntentionData
import com.syderen.contacts.outereach.bean.UserIntentionVo
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.entity.BaseMultiNode
import com.selmeria.common.utils.IdcardUtils
import com.selmeria.common.view.FlowLayout
import com.selmeria.common.widget.MultiSelectDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.LogX
import com.selmeria.utils.ViewUtils
import com.sk.weichat.R

/**
 * 求职意向
 */
class JobHuntingInfoActivity : BaseTitleActivity() {

    /**
     * Current selections, shared by the dialog, the tag row and commit; loadData fills it with
     * entries taken from intentionList.
     */
    val selectIntent = ArrayList<IntentionData>()

    lateinit var switchHunting: SwitchCompat
    lateinit var layoutHide: View //是否求职
    private lateinit var etIdCard: EditText
    private lateinit var btnCommit: Button
    lateinit var layoutFlow: FlowLayout

    /**
     * Every available intention type built from the server map; empty until getIntentionMap
     * succeeds, and while it is empty the select row does nothing.
     */
    val intentionList = ArrayList<IntentionData>()

    /**
     * Set only when the server reports that an ID card is required; it makes an empty ID field
     * block commit.
     */
    var needIdCardValidate = false

    override fun getContentViewId(): Int {
        return R.layout.activity_job_hunting_info
    }

    override fun initView() {
        titleView?.setTitle("求职意向")
        switchHunting = findViewById(R.id.switch_hunting)
        layoutHide = findViewById(R.id.layout_check)
        etIdCard = findViewById(R.id.et_id_card)
        btnCommit = findViewById(R.id.btn_commit)
        layoutFlow = findViewById(R.id.flow_tag)

        // Hides the intention section when job hunting is off; loadData also sets the visibility
        // directly, because assigning isChecked its current value does not fire this listener.
        switchHunting.setOnCheckedChangeListener { _, b -> layoutHide.visibility = if (b) View.VISIBLE else View.GONE }

        findViewById<View>(R.id.layout_select_intent).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (intentionList.isEmpty()) return@setOnClickListener
            val nodeList = ArrayList<BaseNode>()
            intentionList.forEach {
                // Each option is wrapped in a node with its label (an empty string when value is
                // null) and pre-checked if it is already selected.
                val entity = BaseMultiNode(0, it, it.value ?: "", null)
                if (selectIntent.contains(it)) {
                    entity.isChecked = true
                }
                nodeList.add(entity)
            }
            MultiSelectDialog.showDialog(this@JobHuntingInfoActivity, "请选择", nodeList,
                object : MultiSelectDialog.OnDialogListener {
                    override fun onReceiveDialog(list: List<Any>) {
                        // The dialog result replaces the selection outright, and any item that is
                        // not IntentionData is dropped.
                        selectIntent.clear()
                        list.forEach { if (it is IntentionData) selectIntent.add(it) }
                        addLayout(selectIntent, layoutFlow)
                    }

                })
        }
        btnCommit.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Local list of ids that shadows the intentionList field; ids keep their selection
            // order.
            val intentionList = ArrayList<String>()
            selectIntent.forEach {
                intentionList.add(it.id)
            }
            // With the switch off, nothing is sent and the screen simply closes.
            if (switchHunting.isChecked)
                commitData(intentionList, etIdCard.text.trim().toString())
            else finish()
        }
    }

    override fun initData() {
        getIntentionMap()
    }

    private fun getIntentionMap() {
        HttpManager.doGet(
            "ideal-new-user//api/user/jobIntentionMap",
            mapOf(),
            object : RxCallback(this, false) {
                override fun onSuccess(list: RxResult) {
                    if (list.isSuccess) {
                        // Keys are intention ids and values are their labels, so a two-entry map
                        // gives two IntentionData objects, ordered by the HashMap's iteration.
                        val map = list.getData(HashMap<String, String>().javaClass)
                        intentionList.clear()
                        map.keys.forEach {
                            val entity = IntentionData(it, map[it])
                            intentionList.add(entity)
                        }
                        // The saved selection is loaded only after the option list exists, because
                        // loadData matches saved ids against it.
                        loadData()
                    } else {
                        showToast(list.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    private fun commitData(intentionTypes: List<String>, idCard: String) {
        // Example: with the flag off and the field blank, both checks pass and the request omits
        // idCard; with the flag on and the field blank, commit stops with a toast; any non-blank
        // value must pass the 18-digit check.
        if (needIdCardValidate) {
            if (idCard.isEmpty()) {
                showToast("身份证号码不能为空"); return
            }
        }
        if (idCard.isNotEmpty()) {
            if (!IdcardUtils.validateIdCard18(idCard)) {
                showToast("身份证号码格式不正确"); return
            }
        }
        val map = LinkedHashMap<String, Any>()
        map["intentionTypes"] = intentionTypes
        if (idCard.isNotEmpty())
            map["idCard"] = idCard
        HttpManager.doPostJson("ideal-new-user//api/user/addIntention", map,
            object : RxCallback(this, false) {
                override fun onSuccess(list: RxResult) {
                    if (list.isSuccess) {
                        showToast("提交成功")
                        finish()
                    } else {
                        showToast(list.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    fun loadData() {
        HttpManager.doGet("ideal-new-user//api/user/showLastJobIntention", HashMap(),
            object : RxCallback(this, true) {
                override fun onSuccess(list: RxResult) {
                    val item = list.getData(UserIntentionVo::class.java)
                    // A null ifJobIntention or ifIdCard counts as false.
                    switchHunting.isChecked = item.ifJobIntention == true
                    layoutHide.visibility = if (switchHunting.isChecked) View.VISIBLE else View.GONE
                    if (item.ifIdCard == true) {
                        findViewById<View>(R.id.layout_id_card).visibility = View.VISIBLE
                        needIdCardValidate = true
                    } else {
                        findViewById<View>(R.id.layout_id_card).visibility = View.GONE
                    }
                    // Each saved id is matched to the option with the same id; ids with no
                    // matching option are skipped, and matches are appended to selectIntent.
                    val tempIntentionList = item.intentionTypes
                    if (!tempIntentionList.isNullOrEmpty()) {
                        tempIntentionList.forEach {
                            for (s in intentionList) {
                                if (it == s.id) {
                                    selectIntent.add(s)
                                }
                            }
                        }
                        addLayout(selectIntent, layoutFlow)

                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    LogX.e(errorMsg)
                    showToast(errorMsg)
                    // If the saved answer cannot be loaded, the screen closes.
                    finish()
                }
            })
    }

    fun addLayout(selectTags: MutableList<IntentionData>, layoutFlowTag: FlowLayout) {
        // Rebuilds every tag from scratch, so calling it again does not duplicate views.
        layoutFlowTag.removeAllViews()
        selectTags.forEachIndexed { _, s ->
            val childView = LayoutInflater.from(layoutFlowTag.context).inflate(R.layout.item_jobs_hunt_view, null)
            childView.findViewById<TextView>(R.id.tv_name).text = s.value
            childView.tag = s
            childView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                // Delete removes the item from the passed list itself, which is selectIntent in
                // every call here, so commit and the next dialog see the change.
                selectTags.remove(s)
                layoutFlowTag.removeView(childView)
                inflateTagHint()
            }
            layoutFlowTag.addView(childView)
        }
        inflateTagHint()
    }

    private fun inflateTagHint() {
        // Reads selectIntent rather than the parameter; the hint shows only when nothing is
        // selected.
        if (selectIntent.isEmpty()) {
            findViewById<View>(R.id.tv_hint).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.tv_hint).visibility = View.GONE
        }
    }
}
