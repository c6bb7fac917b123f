/*
 * Shows a department's auxiliary evaluation. It first checks the launch parameters, then fetches
 * detail data with an HTTP GET. The result is five ability scores, drawn on a polygon chart and
 * also listed in a three-column grid, plus numbered suggestions written into a text view. initData
 * closes the screen when either launch field is missing.
 */
package com.selmeria.entry.evaluate

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.base.BaseTitleActivity
import com.selmeria.entry.entity.AuxiliaryDetail
import com.selmeria.entry.evaluate.widget.E3PolygonChartView
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class DeptEvaluateChartActivity : BaseTitleActivity() {
    /**
     * Filled from the "departmentId" extra by the generated injector class.
     */
    @JvmField var departmentId: String? = null
    /**
     * Zero means no cycle was passed, and initData then ends the activity.
     */
    @JvmField var appraisalCycle: Int = 0


    override fun getContentViewId(): Int =R.layout.activity_dept_evaluate_chart

    override fun initView() {
        setTitle("辅助信息")
    }

    override fun initData() {
        // Both checks run before any request, so a missing id or a zero cycle closes the screen
        // without a network call.
        if (departmentId.isNullOrEmpty()) {
            finish()
            return
        }
        if(appraisalCycle == 0){
            finish()
            return
        }
        val params = mutableMapOf<String, Any?>()
        params.put("departmentId", departmentId!!)
        params.put("appraisalCycle", appraisalCycle)
        HttpManager.doGet("ideal-new-org/api/endScore/getAuxiliaryDetail", params,
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    // A failed result only shows its message and keeps the screen open. A success
                    // with no data closes it.
                    if (result.isSuccess) {
                        val auxiliaryDetail = result.getData(AuxiliaryDetail::class.java)
                        if (auxiliaryDetail == null) {
                            showToast("数据异常")
                            finish()
                        } else {
                            showView(auxiliaryDetail)
                        }
                    } else {
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            }
        )
    }

    private fun showView(auxiliaryDetail: AuxiliaryDetail) {
        if(auxiliaryDetail == null){
            showToast("数据异常")
            finish()
        }
        val chartView = findViewById<E3PolygonChartView>(R.id.view_chart)
        // This one list feeds both the chart and the grid, so they show the same five entries in
        // this order.
        val data = arrayListOf(
            Pair("沟通能力", auxiliaryDetail.endScoreDetail.communicationSkills.toFloat()),
            Pair("领导能力", auxiliaryDetail.endScoreDetail.leadership.toFloat()),
            Pair("决策能力", auxiliaryDetail.endScoreDetail.decisiveness.toFloat()),
            Pair("解决问题", auxiliaryDetail.endScoreDetail.solveProblem.toFloat()),
            Pair("员工关怀", auxiliaryDetail.endScoreDetail.employeeCare.toFloat())
        )
        chartView.setData(data)
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        // Three columns lay out the five scores as one row of 3 and one row of 2.
        rvList.layoutManager = GridLayoutManager(this, 3)
        val adapter = AuxiliaryAdapter()
        adapter.setNewInstance(data)
        rvList.adapter = adapter
        val tvSuggestion = findViewById<TextView>(R.id.tv_suggestion)
        // With an empty list, the suggestion view keeps whatever text the layout gave it.
        if (auxiliaryDetail.suggestionList.isNotEmpty()) {
            val sb = StringBuilder()
            for (index in 0 until auxiliaryDetail.suggestionList.size) {
                // Entries are numbered from 1, and each is followed by a blank line, e.g. two
                // items give "1. a\n\n2. b\n\n".
                sb.append("${index + 1}. " + auxiliaryDetail.suggestionList[index].toString())
                sb.append("\n\n")
            }
            tvSuggestion.text = sb.toString()
        }
    }

    class AuxiliaryAdapter: BaseQuickAdapter<Pair<String, Float>, BaseViewHolder>(R.layout.item_auxiliary_data) {
        override fun convert(holder: BaseViewHolder, item: Pair<String, Float>) {
            holder.setText(R.id.tv_title, item.first)
            // toInt drops the fraction, so 87.9 shows as "87分".
            holder.setText(R.id.tv_desc,"${item.second.toInt()}分")
        }
    }
}
