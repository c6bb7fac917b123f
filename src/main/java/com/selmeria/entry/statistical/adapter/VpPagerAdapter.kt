/*
 * Serves a fragment list set by the caller to ViewPager2; the page count and each page come
 * directly from fragments, which should be assigned before the adapter is attached.
 */
package com.selmeria.entry.statistical.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A null activity throws immediately through the !! operator.
 */
class VpPagerAdapter(fa: FragmentActivity?) : FragmentStateAdapter(fa!!) {
    var fragments: List<Fragment> = ArrayList()

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
