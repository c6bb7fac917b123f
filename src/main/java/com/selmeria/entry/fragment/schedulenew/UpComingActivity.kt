/*
 * Shows two UpcomingFragment pages, types 1 and 2, in a ViewPager2 with swiping turned off, so the
 * radio group is the only way to switch pages. The page callback checks the matching radio button.
 * The radio listener restyles the buttons and moves the pager, which keeps the two in step.
 */
package com.selmeria.entry.fragment.schedulenew

import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.selmeria.entry.fragment.schedulenew.adapter.VpPagerAdapter
import com.selmeria.entry.gwy.R
import com.sk.weichat.ui.base.BaseActivity

class UpComingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_up_coming)
        initView()
    }

    private fun initView() {
        val activity = this
        // The title bar's left icon closes the activity.
        findViewById<ImageView>(io.realm.react.R.id.iv_title_left)
                .setOnClickListener { activity.finish() }
        val rg = findViewById<RadioGroup>(com.selmeria.affair.R.id.rg_group)

        //创建Fragment列表
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(UpcomingFragment.newInstance(1))
        fragmentList.add(UpcomingFragment.newInstance(2))
        val adapter = VpPagerAdapter(activity, fragmentList);
        val viewPager = findViewById<ViewPager2>(com.selmeria.affair.R.id.view_pager)
        viewPager.adapter = adapter;
        viewPager.isUserInputEnabled = false
        // 预加载
        viewPager.offscreenPageLimit = 3;
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions follow fragmentList order: 0 is type 1 (rb_need_dealt) and 1 is type 2
                // (rb_need_dealt_his).
                when (position) {
                    0 -> rg.check(R.id.rb_need_dealt)
                    1 -> rg.check(R.id.rb_need_dealt_his)
                }
            }
        })
        rg.setOnCheckedChangeListener { group, checkedId ->
            renderRadioGroup(group!!, checkedId)
            // Styling runs before the pager moves; any other id restyles the buttons but leaves
            // the page unchanged.
            when (checkedId) {
                R.id.rb_need_dealt -> {
                    viewPager.currentItem = 0

                }
                R.id.rb_need_dealt_his -> {
                    viewPager.currentItem = 1

                }
            }
        }
    }

    /**
     * Shows the button whose id equals checkedId at full alpha with 18sp text, and every other
     * RadioButton at 0.8 alpha with 16sp; children that are not RadioButtons are skipped.
     */
    private fun renderRadioGroup(group: RadioGroup, checkedId: Int) {
        val count = group.childCount;
        for (i in 0..count - 1) {
            if (group.getChildAt(i) is RadioButton) {
                val rb = (group.getChildAt(i) as RadioButton)
                if (rb.id == checkedId) {
                    rb.alpha = 1f
                    rb.textSize = 18f
                } else {
                    rb.alpha = 0.8f
                    rb.textSize = 16f
                }
            }
        }
    }

}
