/*
 * Shows the schedule list in a RecyclerView inside a SmartRefreshLayout, with a SchedulePresenter
 * doing the loading and calling back through the ScheduleView methods. onCreate builds the
 * presenter and adapter before any view exists. initView attaches them and starts an automatic
 * refresh. Each full reload, whether from a pull gesture or an "ACTION_UPDATE_LAYOUT" local
 * broadcast without a part type, goes to fetchUserLayout. The presenter then pushes results back
 * through notifyDataChanged, finishRefresh and showMessage. onDestroy calls clear on
 * ScheduleConvertFactory and on the ScheduleItemSaveHelper instance, and destroys the presenter.
 */
package com.selmeria.entry.fragment.schedule.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmeria.base.BaseFragment
import com.selmeria.entry.fragment.schedule.ScheduleItemSaveHelper
import com.selmeria.entry.fragment.schedule.SchedulePresenter
import com.selmeria.entry.fragment.schedule.ScheduleView
import com.selmeria.entry.fragment.schedule.adapter.ScheduleAdaptor
import com.selmeria.entry.fragment.schedule.convert.ScheduleConvertFactory
import com.selmeria.entry.gwy.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ScheduleCommonFragment : BaseFragment(), ScheduleView {

    /**
     * Assigned in onCreate, so the receiver, the refresh listener and the view callbacks all rely
     * on onCreate having run first.
     */
    private lateinit var mSchedulePresenter: SchedulePresenter

    private var mScheduleAdaptor: ScheduleAdaptor? = null
    var refreshLayout: SmartRefreshLayout? = null

    /**
     * Becomes true only at the end of initView, so visibility changes before then do not call
     * notifyRefresh.
     */
    private var isInit = false


    companion object {

        /**
         * The arguments bundle is empty; the fragment needs no parameters.
         */
        fun newInstance(): ScheduleCommonFragment {
            val args = Bundle()
            val fragment = ScheduleCommonFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSchedulePresenter = SchedulePresenter(this)
        mScheduleAdaptor = ScheduleAdaptor(mSchedulePresenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filter = IntentFilter("ACTION_UPDATE_LAYOUT")
        // Registered here and unregistered in onDestroyView, so each created view has exactly one
        // registration.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mScheduleReceiver, filter)
    }

    override fun initView(view: View?) {
        val rvModule = view?.findViewById<RecyclerView>(R.id.rv_module)
        refreshLayout = view?.findViewById(R.id.refresh_layout)

        // The !! throws if the layout has no rv_module view or the view is null.
        rvModule!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val itemDecoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        val divider: Drawable? =
            ContextCompat.getDrawable(mActivity, R.drawable.shape_m_schedule_item_divider)
        // The !! throws if the divider drawable cannot be resolved.
        itemDecoration.setDrawable(divider!!)

        rvModule.addItemDecoration(itemDecoration)

        // Only pull-down refresh is used; paging is turned off.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener {
            mSchedulePresenter.fetchUserLayout()
        }
        rvModule.adapter = mScheduleAdaptor
        isInit = true

        // autoRefresh fires the refresh listener above, so the first load also runs through
        // fetchUserLayout.
        refreshLayout?.autoRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This hint can arrive before the view exists, which is why isInit is checked.
        if (isVisibleToUser && isInit) {
            ScheduleItemSaveHelper.getInstance().notifyRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mScheduleReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        ScheduleConvertFactory.clear()
        mSchedulePresenter.destroy()
        ScheduleItemSaveHelper.getInstance().clear()
    }

    var mScheduleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ACTION_UPDATE_LAYOUT") {
                // A missing extra gives -1 and a full fetch; for example, an extra of 2 calls
                // partRefresh(2, true).
                val partType = intent.getIntExtra("EXTRA_REFRESH_TYPE", -1)
                if (partType >= 0) {
                    mSchedulePresenter.partRefresh(partType, true)
                } else {
                    mSchedulePresenter.fetchUserLayout()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_schedule_common
    }


    override fun showMessage(message: String?) {
        showToast(message)
    }

    override fun notifyDataChanged() {
        // Replaces the adapter's whole list with the presenter's current entities.
        mScheduleAdaptor!!.setList(mSchedulePresenter.getItemEntities())
    }


    override fun notifyDataChanged(position: Int) {
        mScheduleAdaptor!!.notifyItemChanged(position)
    }

    override fun finishRefresh(isSuccess: Boolean) {
        refreshLayout?.finishRefresh(isSuccess)
    }

    override fun getContainerHeight(): Int {
        // The cast throws if initView has not set refreshLayout, and the height is 0 until the
        // layout has been measured.
        return (refreshLayout as SmartRefreshLayout).measuredHeight
    }
}
