/*
 * Hosts the department evaluation pages in a ViewPager2 and picks which fragments to show from
 * `type`, which the route's injector sets from the launching intent. With type 1 it shows a titled
 * DepartmentEvaluationFragment, and with type 2 a titled DepartmentAssessmentFragment. With type 3
 * it shows both behind a radio-group tab bar, and any other value shows a toast and closes the
 * screen. Swiping is turned off in every case, so only the tabs change the page.
 */
package com.selmeria.entry.evaluate

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.selmeria.base.BaseActivity
import com.selmeria.entry.evaluate.fragment.DepartmentAssessmentFragment
import com.selmeria.entry.evaluate.fragment.DepartmentEvaluationFragment
import com.selmeria.entry.fragment.schedulenew.adapter.VpPagerAdapter
import com.selmeria.entry.gwy.R

@Route(path = "/group/evaluate/score/dept")
class EvaluateScoreDeptActivity : BaseActivity() {
    /**
     * A plain public field that the generated injector writes before initView reads it. If the
     * intent carries no "type" extra, it stays 0, which falls into the else branch and closes the
     * activity.
     */
    @JvmField
    var type = 0
    private lateinit var viewPager: ViewPager2

    /**
     * Made visible only for type 3, where it drives page switching.
     */
    private lateinit var rgTabs: RadioGroup

    /**
     * Made visible only for types 1 and 2, each of which gets its own fixed title text.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvBack: TextView
    override fun getContentViewId(): Int {
        return R.layout.activity_evaluate_score_dept
    }

    override fun initData() {}

    override fun initView() {

        tvBack = findViewById(R.id.tv_back)
        tvBack.setOnClickListener {
            finish()
        }

        rgTabs = findViewById(R.id.rg_tabs)
        tvTitle = findViewById(R.id.tv_title)
        // The view_pager id comes from com.selmeria.affair.R, not from this module's R class.
        viewPager = findViewById(com.selmeria.affair.R.id.view_pager)
        // Each branch builds a fresh fragment list for VpPagerAdapter, so the page order equals
        // the order of the add calls.
        when (type) {
            1 -> {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = "部门考评"
                val list = ArrayList<Fragment>().apply {
                    add(DepartmentEvaluationFragment())
                }
                val adapter = VpPagerAdapter(this, list)
                viewPager.adapter = adapter
                // With one page and user input off, the pager stays fixed on that fragment.
                viewPager.isUserInputEnabled = false
                viewPager.currentItem = 0
            }
            2 -> {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = "向上评价"
                val list = ArrayList<Fragment>().apply {
                    add(DepartmentAssessmentFragment())
                }
                val adapter = VpPagerAdapter(this, list)
                viewPager.adapter = adapter
                viewPager.isUserInputEnabled = false
                viewPager.currentItem = 0
            }
            3 -> {
                rgTabs.visibility = View.VISIBLE
                val list = ArrayList<Fragment>().apply {
                    add(DepartmentEvaluationFragment())
                    add(DepartmentAssessmentFragment())
                }
                val adapter = VpPagerAdapter(this, list)
                viewPager.adapter = adapter
                viewPager.isUserInputEnabled = false
                // No tab is selected in code, so page 0 (evaluation) shows until the user checks a
                // tab. rb_tab_1 maps to index 0 and rb_tab_2 to index 1, matching the add order
                // above.
                rgTabs.setOnCheckedChangeListener { group, checkedId ->
                    when (checkedId) {
                        R.id.rb_tab_1 -> {
                            viewPager.currentItem = 0
                        }
                        R.id.rb_tab_2 -> {
                            viewPager.currentItem = 1
                        }
                    }
                }
            }
            else -> {
                // The activity closes right after the toast, so an unknown type never shows an
                // empty pager.
                showToast("数据异常")
                finish()
            }
        }
    }

}
