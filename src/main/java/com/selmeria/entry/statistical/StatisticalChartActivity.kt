/*
 * Shows statistics pages in a ViewPager2 that is driven only by a segmented tab bar. initView
 * reads the user id and manager flag from the intent and builds two fragments, or three for
 * managers, all given one Bundle with the user id. It hands them to VpPagerAdapter and then sets
 * tab titles in the same order, so a tab index is also a page index. Selecting or reselecting a
 * tab only moves the pager, and page 0 is shown at start.
 */
package com.selmeria.entry.statistical

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.selmeria.base.BaseActivity
import com.selmeria.base.BaseFragment
import com.selmeria.entry.statistical.adapter.VpPagerAdapter
import com.selmeria.entry.statistical.fragment.AttendStatisticalFragment
import com.selmeria.entry.statistical.fragment.DutyStatisticalFragment
import com.selmeria.entry.statistical.fragment.NewScoreStatisticalFragment
import io.realm.react.R

class StatisticalChartActivity : BaseActivity() {


    override fun initData() {

    }
    /**
     * The JVM getter is renamed to getUserId_2, so Java callers see that name instead of
     * getUserId.
     */
    @get:JvmName("getUserId_2")
    var userId: String? = ""

    private var viewPager: ViewPager2 ?= null
    private var viewPagerAdapter: VpPagerAdapter ?= null

    private var isManager : Boolean = false
    override fun getContentViewId(): Int {
        return com.selmeria.entry.gwy.R.layout.activity_statistical_chart
    }

    override fun initView() {
        // Null when the intent has no "userId" extra; that null is then put into the Bundle as is.
        userId = intent.getStringExtra("userId")
        this.isManager = intent.getBooleanExtra("IS_MANAGER", false)
        findViewById<ImageView>(R.id.iv_title_left).setOnClickListener {
            this.finish()
        }
        viewPager = findViewById(com.selmeria.entry.gwy.R.id.fragment_viewPager)
        // Swiping is off, so pages change only through onTabSelectAction.
        viewPager!!.isUserInputEnabled = false
        // The limit covers every other page (2 of 3 for managers, 1 of 2 otherwise), so each
        // fragment stays alive once created.
        if (isManager){
            viewPager!!.offscreenPageLimit = 3
        }else{
            viewPager!!.offscreenPageLimit = 2
        }
        val bundle = Bundle()
        bundle.putString("userId", userId)
        fragments.add(BaseFragment.newInstance(AttendStatisticalFragment::class.java, bundle))
        fragments.add(BaseFragment.newInstance(NewScoreStatisticalFragment::class.java, bundle))
        // The duty page is added only for managers and must stay third to line up with the third
        // tab title below.
        if (isManager) {
            fragments.add(BaseFragment.newInstance(DutyStatisticalFragment::class.java, bundle))
        }

        viewPagerAdapter = VpPagerAdapter(this)
        viewPagerAdapter!!.fragments = fragments
        viewPager!!.adapter = viewPagerAdapter
        val layout = findViewById<SegmentTabLayout>(com.selmeria.affair.R.id.tab_layout)
        // Titles must follow the order of fragments, because the tab position is used directly as
        // the page index.
        lateinit var strs : Array<String>
        if (isManager){
             strs = arrayOf<String>(
                getString(com.selmeria.entry.gwy.R.string.title_schedule_statistical),
                getString(com.selmeria.entry.gwy.R.string.string_title_evaluate_history),
                getString(com.selmeria.entry.gwy.R.string.title_duty_statistical)
            )
        }else{
             strs = arrayOf<String>(
                getString(com.selmeria.entry.gwy.R.string.title_schedule_statistical),
                getString(com.selmeria.entry.gwy.R.string.string_title_evaluate_history)
            )
        }
        layout.setTabData(strs)
        layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                onTabSelectAction(position)
            }

            // Reselecting the current tab sets the pager to the page it already shows.
            override fun onTabReselect(position: Int) {
                onTabSelectAction(position)
            }

        })
        // Starts on the first page, the attendance statistics.
        onTabSelectAction(0)
    }

    /**
     * Built when the activity is constructed, so it exists before initView fills it.
     */
    private val fragments = ArrayList<Fragment>()

    private fun onTabSelectAction(position: Int) {
        // viewPager is set only in initView; calling this earlier throws from the !! operator.
        viewPager!!.currentItem = position
    }

}
