/*
 * Hosts the history variant of UpcomingFragment under a title bar, and launch opens it with no
 * extras.
 */
package com.selmeria.entry.fragment.schedulenew

import android.content.Context
import android.content.Intent

import com.selmeria.affair.R
import com.selmeria.base.BaseTitleActivity

class UpcommingHistoryActivity : BaseTitleActivity() {

    override fun getContentViewId(): Int {
        return com.selmeria.entry.gwy.R.layout.activity_upcomming_history
    }

    override fun initView() {
        getTitleView()?.setTitle("历史")
        val fragment = UpcomingFragment.newInstance(UpcomingFragment.EXTRA_UP_COMING_HIS)
        // A recreated activity's fragment manager restores the tagged fragment, so the tag check
        // stops a second copy from being added; in that case the instance built above goes unused.
        if (supportFragmentManager.findFragmentByTag("1") == null) supportFragmentManager.beginTransaction().let {
            it.add(R.id.layout_frame, fragment, "1")
            it.commit()
        }
    }

    override fun initData() {

    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, UpcommingHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }

}
