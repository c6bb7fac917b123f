/*
 * Supplies ViewPager2 with pages from a fragment list the caller provides, hosted by either an
 * activity or a parent fragment. The page count is the list size, and position n returns the nth
 * entry of the list.
 */
package com.selmeria.entry.fragment.schedulenew.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class VpPagerAdapter: androidx.viewpager2.adapter.FragmentStateAdapter {
    lateinit var fragmentList: List<Fragment>
    constructor(activity: FragmentActivity, fragmentList: List<Fragment>) : super(activity) {
        this.fragmentList = fragmentList
    }

    constructor(fragment: Fragment, fragmentList: List<Fragment>) : super(fragment) {
        this.fragmentList = fragmentList
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList.get(position)
    }
}
