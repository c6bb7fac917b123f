/*
 * Shows approval data that arrives as JSON in Intent extras, with the extra "type" choosing one of
 * two layouts. The companion launchers build that Intent: launchA sets type 1 with a caller title,
 * and launch sets type 2 with a second parallel JSON payload. initView reads the extras, parses
 * them with Gson, and passes the lists to a render method. Each render method then rebuilds
 * layoutLinear from scratch. Type 1 puts every name as a chip in one flow layout. Type 2 builds
 * one titled section per prosecution, each filled with chips from the matching target list.
 */
package com.selmeria.affair.approve

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.selmeria.affair.R
import com.selmeria.affair.entity.InvolveTargets
import com.selmeria.affair.entity.Prosecutions
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.FlowLayout
import com.selmeria.http.GsonUtil
import com.litesuits.http.data.TypeToken
import kotlin.jvm.JvmStatic

class TransactionApproveDataActivity : BaseTitleActivity() {

    /**
     * Root container that both render paths clear and refill; it is assigned in initView before
     * any render call uses it.
     */
    private lateinit var layoutLinear: LinearLayout

    override fun getContentViewId(): Int = R.layout.activity_transation_approve_data

    override fun initView() {
        layoutLinear = findViewById(R.id.layout_linear)
        // A missing "type" extra defaults to 0, which matches neither branch, so the screen stays
        // empty.
        when (intent.getIntExtra("type", 0)) {
            1 -> {
                title = intent.getStringExtra("title")
                val data = intent.getStringExtra("data")
                // The anonymous TypeToken subclass keeps the generic List<Prosecutions> type at
                // runtime, so Gson builds typed elements instead of generic maps.
                val prosecutions: List<Prosecutions> = GsonUtil.buildGson().fromJson<List<Prosecutions>>(data, object : TypeToken<List<Prosecutions>>() {}.type)
                initProsecutions(prosecutions)
            }
            2 -> {
                title = "涉及对象"
                val data = intent.getStringExtra("data")
                val prosecutions: List<Prosecutions> = GsonUtil.buildGson().fromJson<List<Prosecutions>>(data, object : TypeToken<List<Prosecutions>>() {}.type)
                val desc = intent.getStringExtra("desc")
                // desc is a list of lists, and its outer index i pairs with prosecutions[i] when
                // initTarget renders.
                val targets = GsonUtil.buildGson().fromJson<List<List<InvolveTargets>>>(desc, object : TypeToken<List<List<InvolveTargets>>>() {}.type)
                initTarget(prosecutions, targets)
            }
        }
    }

    /**
     * Returns before clearing the layout if either list is null or empty, so nothing is shown in
     * that case.
     */
    private fun initTarget(prosecutions: List<Prosecutions>?, targets: List<List<InvolveTargets>>?) {
        if (prosecutions.isNullOrEmpty()) {
            return
        }
        if (targets.isNullOrEmpty()) {
            return
        }
        layoutLinear.removeAllViews()
        // For example, 3 prosecutions produce 3 sections, and section i shows prosecutions[i].name
        // with one chip per entry of targets[i].
        for (i in 0 until prosecutions.size) {
            val targetView = LayoutInflater.from(this).inflate(R.layout.item_prosecution, null)
            val tvTitle = targetView.findViewById<TextView>(R.id.tv_title)

            val layout = targetView.findViewById<FlowLayout>(R.id.layout_flow)
            tvTitle.text = prosecutions[i].name
            targets[i].forEach {
                val textView = TextView(this)
                textView.setBackgroundResource(R.drawable.drawable_back_f2f2f2)
                textView.setTextColor(resources.getColor(R.color.color_black_1D2129))
                textView.textSize = 16f
                textView.text = it.name
                // setPadding takes raw pixels, not dp.
                textView.setPadding(10, 10, 10, 10)
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The right and bottom margins space the chips apart within a FlowLayout row and
                // between rows.
                layoutParams.setMargins(0, 0, 20, 20)
                textView.layoutParams = layoutParams
                layout.addView(textView)
            }
            // Only the last section hides its view_notify divider, so 3 sections show dividers
            // under the first two.
            if (i==prosecutions.size-1){
                targetView.findViewById<View>(R.id.view_notify).visibility = View.GONE
            }else{
                targetView.findViewById<View>(R.id.view_notify).visibility = View.VISIBLE
            }
            layoutLinear.addView(targetView)
        }

    }

    private fun initProsecutions(data: List<Prosecutions>?) {
        // A null or empty list returns early and leaves the current content in place.
        data ?: return
        if (!data.isNotEmpty()) {
            return
        }
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow, null)
        val layout = view.findViewById<FlowLayout>(R.id.layout_flow)
        data.forEach {
            val textView = TextView(this)
            textView.setBackgroundResource(R.drawable.drawable_back_f2f2f2)
            textView.setTextColor(resources.getColor(R.color.color_black_1D2129))
            textView.textSize = 16f
            textView.setPadding(10, 10, 10, 10)
            textView.text = it.name
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 0, 20, 20)
            textView.layoutParams = layoutParams
            layout.addView(textView)
        }
        // The container is cleared only after all chips are built, then holds the single flow
        // view.
        layoutLinear.removeAllViews()
        layoutLinear.addView(view)
    }

    /**
     * Nothing is loaded here because initView renders everything from the Intent.
     */
    override fun initData() {

    }

    companion object {
        @JvmStatic
        fun launchA(context: Context, data: String, title: String) {
            val intent = Intent(context, TransactionApproveDataActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("data", data)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launch(context: Context, data: String, desc: String) {
            val intent = Intent(context, TransactionApproveDataActivity::class.java)
            intent.putExtra("type", 2)
            intent.putExtra("data", data)
            intent.putExtra("desc", desc)
            context.startActivity(intent)
        }
    }
}
