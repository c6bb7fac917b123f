/*
 * Shows a tab bar over a ViewPager2 of child fragments, in one of two variants chosen by the
 * integer that newInstance stores in the arguments. initView first calls generateFragments, which
 * fills titleList and fragmentList in matching order, and only then hands both lists to the tab
 * layout and the pager. In the upcoming variant the pending-item endpoint is queried when the
 * fragment is created and again on each resume. updateBadge sorts the returned items into four
 * counts, and updateWaitListBadge turns each count into a badge on tabs 1 to 4, so tab 0 never
 * gets one. The history variant shows four pages and never requests badges.
 */
package com.selmeria.entry.fragment.schedulenew

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.selmeria.affair.R
import com.selmeria.base.BaseFragment
import com.selmeria.entry.fragment.WaitDevFragment
import com.selmeria.entry.fragment.model.NeedDealItem
import com.selmeria.entry.fragment.schedule.upcoming.trivia.TriviaFragment
import com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming.IUpdateBadge
import com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming.TUpcomingFragment
import com.selmeria.entry.fragment.schedule.upcoming.trivia.view.AttendSummaryFragment
import com.selmeria.entry.fragment.schedule.upcoming.trivia.view.affair.AffairSummaryFragment
import com.selmeria.entry.fragment.schedulenew.adapter.VpPagerAdapter
import com.selmeria.frame.StringTabEntity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class UpcomingFragment: BaseFragment(), IUpdateBadge {

    /**
     * Holds EXTRA_UP_COMING or EXTRA_UP_COMING_HIS. It stays 0 until generateFragments reads it.
     */
    private var type: Int = 0
    lateinit var tabLayout: CommonTabLayout

    /**
     * Pages and titles must stay in the same order, because the tab listener passes its position
     * straight to the pager as a page index.
     */
    private val fragmentList = arrayListOf<Fragment>()
    private val titleList: ArrayList<CustomTabEntity> = arrayListOf()

    override fun initView(view: View) {
        generateFragments()

        tabLayout = view.findViewById(R.id.layout_tab)
        tabLayout.setTabData(titleList)

        val viewPage = view.findViewById<ViewPager2>(R.id.view_pager)
        viewPage.adapter = VpPagerAdapter(this, fragmentList)
        // Swiping is turned off, so pages change only through the tab listener. Nothing here moves
        // the tab when the pager changes, so a swipe would leave the two out of step.
        viewPage.isUserInputEnabled = false
        viewPage.currentItem = 0

        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPage.currentItem = position
            }

            override fun onTabReselect(position: Int) {
                viewPage.currentItem = position
            }
        })
    }

    /**
     * In the upcoming variant counts are fetched again on every resume, so the badges follow items
     * handled on other screens.
     */
    override fun onResume() {
        super.onResume()
        if (type == EXTRA_UP_COMING) {
            updateBadge()
        }
    }

    private fun generateFragments() {
        // The !! throws if the fragment was built without arguments, so it must be created through
        // newInstance. An unknown value matches no branch and leaves both lists empty.
        type = arguments!!.getInt(EXTRA)
        when (type) {
            // There are five tabs. The first lists every category and gets no badge; the other
            // four match the four counts that updateBadge produces.
            EXTRA_UP_COMING -> {
                titleList.add(StringTabEntity("全部"))
                titleList.add(StringTabEntity("事务"))
                titleList.add(StringTabEntity("勤务"))
                titleList.add(StringTabEntity("任务"))
                titleList.add(StringTabEntity("其他"))
                fragmentList.add(TUpcomingFragment.newInstance(TriviaFragment.TRIVIA_DETAIL_TYPE_ALL))
                fragmentList.add(TUpcomingFragment.newInstance(TriviaFragment.TRIVIA_DETAIL_TYPE_AFFAIRS))
                fragmentList.add(TUpcomingFragment.newInstance(TriviaFragment.TRIVIA_DETAIL_TYPE_ATTENDS))
                fragmentList.add(TUpcomingFragment.newInstance(TriviaFragment.TRIVIA_DETAIL_TYPE_TASKS))
                fragmentList.add(TUpcomingFragment.newInstance(TriviaFragment.TRIVIA_DETAIL_TYPE_OTHERS))
                updateBadge()
            }
            // No badges are ever requested for this variant, and its last two pages are
            // WaitDevFragment instances.
            EXTRA_UP_COMING_HIS -> {
                titleList.add(StringTabEntity("事务"))
                titleList.add(StringTabEntity("勤务"))
                titleList.add(StringTabEntity("任务"))
                titleList.add(StringTabEntity("其他"))
                fragmentList.add(AffairSummaryFragment.newInstance())
                fragmentList.add(AttendSummaryFragment.newInstance())
                fragmentList.add(WaitDevFragment.newInstance())
                fragmentList.add(WaitDevFragment.newInstance())
            }
        }
    }


    private fun updateBadge() {
        val params: Map<String, Any> = mapOf()
        HttpManager.doGet(
                "ideal-new-common/api/pending/find",
                params,
                object : RxCallback(context, false) {
                    override fun onSuccess(rxResult: RxResult) {
                        if (rxResult.isSuccess) {
                            val list = rxResult.getList(Array<NeedDealItem>::class.java)
                            val affairList = ArrayList<NeedDealItem>()
                            val meetList = ArrayList<NeedDealItem>()
                            val taskList = ArrayList<NeedDealItem>()
                            val otherList = ArrayList<NeedDealItem>()
                            // A null or empty list hides every badge rather than leaving old
                            // counts in place.
                            if (list != null && list.isNotEmpty()) {
                                for (item in list) {
                                    // Sort pending items into the badge counts of tabs 1..4
                                    when (item.type) {
                                        // Example: items of types 2, 24, 1 and 9 give counts 2, 1,
                                        // 0 and 1. Tab 1 shows 2, tab 2 shows 1, tab 3 is hidden
                                        // and tab 4 shows 1.
                                        2, 20, 24 -> affairList.add(
                                            item
                                        )
                                        1 -> meetList.add(item)
                                        3 -> taskList.add(item)
                                        else -> otherList.add(item)
                                    }
                                }
                                // The first argument is a category index from 0 to 3, not a tab
                                // position.
                                updateWaitListBadge(0, affairList.size, 0)
                                updateWaitListBadge(1, meetList.size, 0)
                                updateWaitListBadge(2, taskList.size, 0)
                                updateWaitListBadge(3, otherList.size, 0)
                            } else {
                                updateWaitListBadge(0, 0, 0)
                                updateWaitListBadge(1, 0, 0)
                                updateWaitListBadge(2, 0, 0)
                                updateWaitListBadge(3, 0, 0)
                            }
                        } else {
                            // A failed result, like onError below, only shows a toast, and the
                            // badges keep their last values.
                            showToast(rxResult.message)
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        showToast(errorMsg)
                    }
                })
    }

    /**
     * Here the type parameter shadows the field and means a category index; totalSize is not used.
     * Index i maps to tab i + 1, and a zero count hides the badge instead of showing 0. Indexes
     * outside 0 to 3 do nothing.
     */
    override fun updateWaitListBadge(type: Int, size: Int, totalSize: Int) {
        when (type) {
            0 -> {
                if (size == 0) {
                    tabLayout.hideMsg(1)
                } else {
                    tabLayout.showMsg(1, size)
                    // The same margin offsets are applied after every showMsg call, on every tab.
                    tabLayout.setMsgMargin(1, -10f, 10f)
                }
            }
            1 -> {
                if (size == 0) {
                    tabLayout.hideMsg(2)
                } else {
                    tabLayout.showMsg(2, size)
                    tabLayout.setMsgMargin(2, -10f, 10f)
                }
            }
            2 -> {
                if (size == 0) {
                    tabLayout.hideMsg(3)
                } else {
                    tabLayout.showMsg(3, size)
                    tabLayout.setMsgMargin(3, -10f, 10f)
                }
            }
            3 -> {
                if (size == 0) {
                    tabLayout.hideMsg(4)
                } else {
                    tabLayout.showMsg(4, size)
                    tabLayout.setMsgMargin(4, -10f, 10f)
                }
            }

        }
    }

    override fun getLayoutId(): Int {
        return com.selmeria.entry.gwy.R.layout.fragment_upcoming_his
    }

    companion object {

        private const val EXTRA: String = "EXTRA"
        const val EXTRA_UP_COMING = 1
        const val EXTRA_UP_COMING_HIS= 2


        @JvmStatic
        fun newInstance(extraType: Int): UpcomingFragment {
            val args = Bundle()
            args.putInt(EXTRA, extraType)
            val fragment = UpcomingFragment()
            fragment.arguments = args
            return fragment
        }

    }

}
