/*
 * Hosts three pages in a ViewPager2: a schedule plan, a memo list and a starred list. Swiping is
 * disabled, so the RadioGroup is the only way to switch pages. A checked change moves the pager
 * and reconfigures the shared create button, and the page callback checks the matching radio
 * button so the two stay in step. Activity results are passed on to every fragment in the fragment
 * manager.
 */
package com.selmeria.entry.fragment.schedulenew

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.base.BaseActivity
import com.selmeria.entry.fragment.schedulenew.adapter.VpPagerAdapter
import com.selmeria.entry.fragment.schedulenew.fragment.MemoFragment
import com.selmeria.entry.fragment.schedulenew.fragment.SchedulePlanFragment
import com.selmeria.entry.fragment.schedulenew.fragment.ScheduleStarFragment
import com.selmeria.utils.ViewUtils

import io.realm.react.R

class SchedulePlanActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, SchedulePlanActivity::class.java))
        }
    }

    lateinit var ivNewSchedule: ImageView

    override fun initView() {
        findViewById<View>(R.id.iv_title_left).setOnClickListener { finish() }
        val group = findViewById<RadioGroup>(com.selmeria.affair.R.id.rg_group)
        ivNewSchedule = findViewById(com.selmeria.entry.gwy.R.id.tv_new_schedule)
        val fragments = arrayListOf<Fragment>()
        fragments.add(SchedulePlanFragment.newInstance())
        fragments.add(MemoFragment())
        fragments.add(ScheduleStarFragment())
        val pagerAdapter = VpPagerAdapter(this, fragments)
        val pager = findViewById<ViewPager2>(com.selmeria.entry.gwy.R.id.view_pager2)
        pager.setAdapter(pagerAdapter)
        pager.isUserInputEnabled = false
        // A limit of 3 keeps both neighbours of any page alive, so none of the three fragments is
        // recreated when switching tabs.
        pager.offscreenPageLimit = 3
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    // RadioGroup ignores a check on the id that is already checked, so this does
                    // not bounce back into the checked-change listener.
                    0 -> group.check(com.selmeria.entry.gwy.R.id.rb_schedule_plan)
                    1 -> group.check(com.selmeria.entry.gwy.R.id.rb_memo)
                    2 -> group.check(com.selmeria.entry.gwy.R.id.rb_star)
                }
            }
        })
        group.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                com.selmeria.entry.gwy.R.id.rb_memo -> {
                    pager.setCurrentItem(1)
                    ivNewSchedule.visibility = View.VISIBLE
                    // Each branch installs a new click listener that replaces the previous tab's,
                    // so the button opens the create screen for the tab now shown. The isFastClick
                    // guard drops rapid repeat taps so that screen is not opened twice.
                    ivNewSchedule.setOnClickListener { v: View? ->
                        if (ViewUtils.isFastClick()) return@setOnClickListener
                        ARouter.getInstance().build("/upcoming/createMemo")
                                .navigation()
                    }
                }
                com.selmeria.entry.gwy.R.id.rb_schedule_plan -> {
                    pager.setCurrentItem(0)
                    ivNewSchedule.visibility = View.VISIBLE
                    ivNewSchedule.setOnClickListener { v: View? ->
                        if (ViewUtils.isFastClick()) return@setOnClickListener
                        ARouter.getInstance().build("/schedule/s/add")
                                .navigation()
                    }
                }
                com.selmeria.entry.gwy.R.id.rb_star -> {
                    pager.setCurrentItem(2)
                    // The starred tab has no create action, so the button is hidden; the listener
                    // from the previous tab stays attached but cannot be tapped.
                    ivNewSchedule.visibility = View.GONE
                }
            }
        }
    }

    override fun initData() {}
    override fun getContentViewId() = com.selmeria.entry.gwy.R.layout.activity_schedule_plan

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                // An exception from any fragment ends the loop and skips the remaining fragments,
                // but it is only printed, so super still runs.
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
