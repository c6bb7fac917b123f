/*
 * Shows the user's application centre as a vertical list of sections, and reloads it each time the
 * screen resumes or a BadgeRefreshEvent arrives. Loading is two chained GET requests. getDataByNet
 * fetches badge info and, whether it succeeds or fails, passes the result or null to
 * getApplicationList. getApplicationList fetches the user's applications and rebuilds the
 * adapter's sections. The title's right button opens the edit screen through ARouter.
 */
package com.selmeria.entry.func

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.syderen.contacts.bean.BadgeRefreshEvent
import com.syderen.contacts.bean.VoteConferenceRtcVO
import com.selmeria.base.BaseActivity
import com.selmeria.entry.fragment.model.ApplicationType
import com.selmeria.entry.fragment.model.FunctionData
import com.selmeria.entry.func.adapter.NewFunctionAdapter
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil
import io.realm.react.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FunctionActivity : BaseActivity() {
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: NewFunctionAdapter
    /**
     * Section list handed to the adapter; it is replaced rather than cleared on each load.
     */
    var list: MutableList<ApplicationType> = mutableListOf()

    override fun getContentViewId(): Int {
        return com.selmeria.entry.gwy.R.layout.activity_function
    }

    /**
     * Nothing is loaded here because onResume triggers the fetch, including for the first display.
     */
    override fun initData() {

    }

    override fun initView() {
        setTitleView()
        recyclerView = findViewById(R.id.recycler_view)
        adapter = NewFunctionAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume picks up changes saved on the edit screen once the user
        // returns here.
        getDataByNet()
    }

    private fun getDataByNet() {
        HttpManager.doGet(
            "ideal-new-org/api/org/voteConferenceRtc/getCornerMarkInfo",
            hashMapOf(),
            object : RxCallback(this@FunctionActivity, false) {
                override fun onSuccess(result: RxResult) {
                    val voteConferenceRtcVO = result.getData(VoteConferenceRtcVO::class.java)
                    getApplicationList(voteConferenceRtcVO)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    // A failed badge request does not block the list; the sections still load,
                    // with no badge data.
                    getApplicationList(null)
                }

            })

    }

    /**
     * Builds the sections in a fixed order: the user's own apps under id -1, the history list
     * under id -2, then each server category as returned. For example, three server categories
     * give five sections.
     */
    fun getApplicationList(voteConferenceRtcVO: VoteConferenceRtcVO?) {
        HttpManager.doGet(
            "ideal-new-user/api/user/layoutApplication/getUserApplication",
            mapOf(),
            object : RxCallback(this@FunctionActivity) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val functionData = result.getData(
                            FunctionData::class.java
                        )
                        // A fresh list rather than clear(), so the list passed to the adapter on
                        // the previous load is not emptied in place.
                        list = mutableListOf()
                        val my = ApplicationType(
                            -1,
                            "我的应用",
                            functionData.myApplicationList
                        )
                        list.add(my)
                        val recentUse = ApplicationType(
                            -2,
                            "最近使用",
                            functionData.myHistoryList
                        )
                        list.add(recentUse)
                        list.addAll(functionData.applicationTypeList)
                        // Set before setNewInstance so rows bound from the new data already see
                        // the badge info, which may be null.
                        adapter.voteConferenceRtcVO = voteConferenceRtcVO
                        adapter.setNewInstance(list)
                    } else {
                        ToastUtil.showLongToast(
                            this@FunctionActivity,
                            result.message
                        )
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    ToastUtil.showLongToast(
                        this@FunctionActivity,
                        errorMsg
                    )
                }
            })
    }

    /**
     * Registering with EventBus lets onRefresh receive BadgeRefreshEvent.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    fun setTitleView() {
        titleView.setTitle(com.selmeria.entry.gwy.R.string.content_function_center)
        titleView.setRightText(com.selmeria.entry.gwy.R.string.content_edit)
        titleView.setRightTextVisibility(View.VISIBLE)
        titleView.setOnClickRight {
            editRight()
        }
    }

    fun editRight() {
        ARouter.getInstance().build("/application/functionCenterEdit").navigation(this)
    }

    /**
     * Runs on the main thread and repeats the full two-request load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: BadgeRefreshEvent) {
        getDataByNet()
    }
}
