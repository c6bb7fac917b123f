/*
 * Shows two AttendEvaluateFragment pages in a ViewPager2, with type 1 and type 2, and keeps a
 * RadioGroup in step with the current page. Swiping is off, so checking a radio button is how the
 * user moves between pages. Each page change checks the matching button, and each check restyles
 * the group through renderRadioGroup. The bundles copy userId and name when initView runs, so
 * later changes to those fields do not reach the fragments.
 */
package com.selmeria.entry.evaluate

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.selmeria.base.BaseActivity
import com.selmeria.base.BaseFragment
import com.selmeria.entry.evaluate.fragment.AttendEvaluateFragment
import com.selmeria.entry.statistical.adapter.VpPagerAdapter
import io.realm.react.R

@Deprecated(message = "no use")
class EvaluateActivity:BaseActivity() {

    /**
     * Read from the "subUserId" intent extra and passed on to both fragments under that same key.
     */
    @JvmField
    var userId: String = ""

    @JvmField
    var name: String = ""

    override fun initView() {
        findViewById<View>(R.id.iv_title_left).setOnClickListener {
            finish()
        }

        viewPager = findViewById(com.selmeria.entry.gwy.R.id.vp_view_pager)

        val radioGroup: RadioGroup = findViewById(com.selmeria.entry.gwy.R.id.rg_evaluate_group)

        mVpPagerAdaptor = VpPagerAdapter(this)
        val fragList = ArrayList<Fragment>()

        val bundle = Bundle()
        // Type 1 goes to the first page, which is position 0 and the attendance button.
        bundle.putInt("type", 1)
        bundle.putString("subUserId", userId)
        bundle.putString("name", name)

        val aeFragment: BaseFragment =
            BaseFragment.newInstance(AttendEvaluateFragment::class.java, bundle)
        fragList.add(aeFragment)

        val peBundle = Bundle()
        peBundle.putInt("type", 2)
        peBundle.putString("subUserId", userId)
        peBundle.putString("name", name)

        val peFragment: BaseFragment =
            BaseFragment.newInstance(AttendEvaluateFragment::class.java, peBundle)

        fragList.add(peFragment)

        // The order of fragList sets the page positions that the two when blocks below rely on.
        mVpPagerAdaptor.fragments = fragList

        //禁止滚动
        viewPager.isUserInputEnabled = false

        //设置缓存
        viewPager.offscreenPageLimit = 2

        viewPager.adapter = mVpPagerAdaptor
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any position other than 0 or 1 leaves the check unchanged.
                when (position) {
                    0 -> radioGroup.check(com.selmeria.entry.gwy.R.id.rb_evaluate_attendance)
                    1 -> radioGroup.check(com.selmeria.entry.gwy.R.id.rb_evaluate_performance)
                }
            }
        })

        // Each change restyles the buttons before it moves the pager, so the look follows the
        // check whether a tap or a page change caused it.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            renderRadioGroup(group, checkedId)
            when (checkedId) {
                com.selmeria.entry.gwy.R.id.rb_evaluate_attendance -> {
                    viewPager.currentItem = 0
                }
                com.selmeria.entry.gwy.R.id.rb_evaluate_performance -> {
                    viewPager.currentItem = 1
                }
            }
        }
    }

    override fun getContentViewId(): Int =
        com.selmeria.entry.gwy.R.layout.activity_evaluate

    override fun initData() {

    }

    // Highlights the checked tab and dims the others
    private fun renderRadioGroup(group: RadioGroup, checkedId: Int) {
        // Children that are not RadioButtons are skipped. The checked button gets full opacity and
        // 18sp text, and every other button gets 0.8 opacity and 16sp.
        for (i in 0 until group.childCount) {
            if (group.getChildAt(i) is RadioButton) {
                val view = group.getChildAt(i) as RadioButton
                if (view.id == checkedId) {
                    view.alpha = 1.0f
                    view.textSize = 18.0f
                } else {
                    view.alpha = 0.8f
                    view.textSize = 16.0f
                }
            }
        }
    }

    /**
     * Set in initView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mVpPagerAdaptor: VpPagerAdapter

    lateinit var viewPager: ViewPager2

}
