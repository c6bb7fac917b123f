/*
 * Shows the user's schedule layout as a pull-to-refresh list and redraws it when the presenter
 * reports changes. onCreate builds the SchedulePresenter and the adapter that shares it, so both
 * exist before initView and the receiver use them. The presenter then calls back through the
 * ScheduleView methods below. A full reload comes from pull-to-refresh, onResume or a local
 * ACTION_UPDATE_LAYOUT broadcast; that receiver is registered in onViewCreated and unregistered in
 * onDestroyView. onDestroy clears the two convert factories and the shared save helper.
 */
package com.selmeria.entry.fragment.schedulenew

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.selmeria.base.BaseFragment
import com.selmeria.entry.fragment.schedule.ScheduleItemSaveHelper
import com.selmeria.entry.fragment.schedule.SchedulePresenter
import com.selmeria.entry.fragment.schedule.ScheduleView
import com.selmeria.entry.fragment.schedule.convert.ScheduleConvertFactory
import com.selmeria.entry.fragment.schedulenew.adapter.NewScheduleAdapter
import com.selmeria.entry.gwy.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class NewScheduleFragment : BaseFragment(), ScheduleView {
    lateinit var mSchedulePresenter: SchedulePresenter
    private var mScheduleAdaptor: NewScheduleAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Becomes true only at the end of initView, so setUserVisibleHint skips the refresh while the
     * views do not exist yet.
     */
    private var isInit = false

    companion object {
        @JvmStatic
        fun newInstance(): NewScheduleFragment {
            return NewScheduleFragment()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSchedulePresenter = SchedulePresenter(this)
        mScheduleAdaptor = NewScheduleAdapter(mSchedulePresenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intentFilter = IntentFilter("ACTION_UPDATE_LAYOUT")
        // Paired with the unregister in onDestroyView; the !! throws if mActivity is null at this
        // point.
        LocalBroadcastManager.getInstance(mActivity!!).registerReceiver(mScheduleReceiver, intentFilter)
    }

    override fun initView(view: View) {
        setStatusBarHeight(view)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_module)
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Load-more is turned off, so the only gesture left is pulling down, which reloads the
        // whole layout.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener {
            mSchedulePresenter.fetchUserLayout()
        }
        recyclerView.adapter = mScheduleAdaptor
        isInit = true
        // Starts the first load through the refresh listener set above, after the adapter is
        // attached to the list.
        refreshLayout?.autoRefresh()
        view.findViewById<View>(R.id.iv_schedule_setting).setOnClickListener {
            ARouter.getInstance().build("/schedule/setting").navigation(activity)
        }
    }

    private fun setStatusBarHeight(view: View) {
        val ivStatusBar = view.findViewById<ImageView>(com.selmeria.affair.R.id.iv_status_bar)
        val layoutParams = ivStatusBar.layoutParams
        layoutParams.height = BarUtils.getStatusBarHeight()
        ivStatusBar.layoutParams = layoutParams
    }

    override fun getLayoutId() = R.layout.fragment_schedule_new

    override fun isRegisterEventBus() = false

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including after coming back from a screen opened from here, in
        // addition to the load started in initView.
        mSchedulePresenter.fetchUserLayout()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isInit) {
            // 切换到这个Fragment的时候刷新
            ScheduleItemSaveHelper.getInstance().notifyRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(mActivity!!).unregisterReceiver(mScheduleReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // These static clears and the presenter teardown run only when the fragment itself is
        // destroyed, not when just its view is torn down.
        ScheduleConvertFactory.clear()
        NewScheduleConvertFactory.clear()
        mSchedulePresenter.destroy()
        ScheduleItemSaveHelper.getInstance().clear()
    }

    var mScheduleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ACTION_UPDATE_LAYOUT") {
                // A missing extra reads as -1. A type of 0 or more refreshes only that part, so an
                // extra of 2 gives partRefresh(2, true); anything below 0 reloads the whole
                // layout.
                val type = intent.getIntExtra("EXTRA_REFRESH_TYPE", -1)
                if (type >= 0) {
                    mSchedulePresenter.partRefresh(type, true)
                } else {
                    mSchedulePresenter.fetchUserLayout()
                }
            }
        }
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun notifyDataChanged() {
        // Replaces the adapter's whole list with the presenter's current entities; the position
        // overload below only rebinds one row.
        mScheduleAdaptor!!.setList(mSchedulePresenter.itemEntities)
    }

    override fun notifyDataChanged(position: Int) {
        mScheduleAdaptor!!.notifyItemChanged(position)
    }

    override fun finishRefresh(isSuccess: Boolean) {
        refreshLayout?.finishRefresh(isSuccess)
    }

    override fun getContainerHeight(): Int {
        // Throws if called before initView has set refreshLayout, and returns 0 until the layout
        // has been measured.
        return refreshLayout!!.measuredHeight
    }


}
