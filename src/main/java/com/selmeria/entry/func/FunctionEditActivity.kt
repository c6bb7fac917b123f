/*
 * Lets the user pick and order the applications shown in their own section, then saves the chosen
 * codes. After the GET, filterFunctionModel drops already-chosen apps from each category, and
 * refreshView fills two adapters: a 5-column grid of chosen apps inside a header view, followed by
 * category sections of apps still available. Tapping an available app moves it into the chosen
 * grid and tapping a chosen one moves it back. Both moves update functionModel's categories
 * through addRemoveAppliction before refreshAddView rebuilds the sections. The chosen list ends
 * with an "app_more_no" placeholder that is not tappable or draggable and is never saved.
 */
package com.selmeria.entry.func

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.selmeria.base.BaseActivity
import com.selmeria.entry.common.AppCodeUtils
import com.selmeria.entry.entity.FunctionSectionData
import com.selmeria.entry.entity.SaveFun
import com.selmeria.entry.fragment.model.Application
import com.selmeria.entry.fragment.model.ApplicationType
import com.selmeria.entry.fragment.model.FunctionData
import com.selmeria.entry.func.adapter.FunctionEditAdapter
import com.selmeria.entry.func.adapter.MyAppEditAdapter
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil
import io.realm.react.R

class FunctionEditActivity : BaseActivity() {
    lateinit var recyclerView: RecyclerView
    lateinit var adapterFunc: FunctionEditAdapter
    lateinit var adapterMy: MyAppEditAdapter
    /**
     * Flat rows for the category grid: one header row per category, followed by that category's
     * available apps.
     */
    var addList: MutableList<FunctionSectionData> = mutableListOf()
    /**
     * Chosen apps plus the trailing placeholder; later edits and saving act on adapterMy.data,
     * which starts as this list.
     */
    var myAppList: MutableList<Application> = mutableListOf()
    /**
     * Set by getDataByNet; its category lists are edited in place as apps move between the two
     * grids.
     */
    lateinit var functionModel: FunctionData

    override fun getContentViewId(): Int {
        return com.selmeria.entry.gwy.R.layout.activity_function_edit
    }

    override fun initData() {
        getDataByNet()
    }

    override fun initView() {
        setTitleView()
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(this, 5)
        adapterFunc = FunctionEditAdapter(addList)
        adapterFunc.setOnItemClickListener { adapter, view, position ->
            val app = adapter.getItem(position) as FunctionSectionData

            if (app.isHeader) {
                return@setOnItemClickListener
            }

            // The placeholder is ignored here too.
            if (app.application.applicationCode == "app_more_no") {
                return@setOnItemClickListener
            }

            if (!app.isHeader) {
                // The size counts the placeholder, so 10 entries means 9 chosen apps, the limit
                // named in the message.
                if (adapterMy.data.size == 10) {
                    ToastUtil.showLongToast(
                        baseContext,
                        "最多可添加9个应用"
                    )
                    return@setOnItemClickListener
                }
                // Inserting at size - 1 keeps the placeholder last: [A, B, more] becomes [A, B, X,
                // more].
                adapterMy.data.add(adapterMy.data.size - 1, app.application)
                // false removes the app from its category in functionModel, so the rebuilt
                // sections no longer offer it.
                addRemoveAppliction(false, app.application)
                refreshAddView()
            }

        }
        // The chosen-apps grid lives in a header view of the category adapter, so both grids
        // scroll as one list.
        val headView =
            layoutInflater.inflate(com.selmeria.entry.gwy.R.layout.layout_head_my_application, null)
        (headView.findViewById<View>(R.id.tv_title) as TextView).text =
            getString(com.selmeria.entry.gwy.R.string.string_title_my_application_tip)
        val myRecyclerView: RecyclerView =
            headView.findViewById(com.selmeria.entry.gwy.R.id.recycler_view_my_application)
        myRecyclerView.layoutManager = GridLayoutManager(this, 5)
        adapterMy = MyAppEditAdapter()
        adapterMy.setOnItemClickListener { adapter, view, position ->
            val app = adapter.data[position] as Application

            if (app.applicationCode == "app_more_no") {
                return@setOnItemClickListener
            }

            // Two entries are one chosen app plus the placeholder, so removing this app would
            // leave none.
            if (adapter.data.size == 2) {
                ToastUtil.showLongToast(
                    baseContext, "至少要添加一个应用"
                )
                return@setOnItemClickListener
            }
            adapterMy.data.removeAt(position)
            // true appends the app back to the end of the category whose applicationTypeId
            // matches.
            addRemoveAppliction(true, app)
            refreshAddView()

        }
        myRecyclerView.adapter = adapterMy
        adapterFunc.addHeaderView(headView)
        recyclerView.adapter = adapterFunc
        val itemTouchHelper =
            ItemTouchHelper(object : ItemTouchHelper.Callback() {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // Positions index adapterMy.data because this helper is attached only to the
                    // chosen-apps grid. The placeholder gets no flags, so it cannot be dragged.
                    // Swipe flags are always 0, which leaves onSwiped with nothing to do.
                    val app = adapterMy.data[viewHolder.absoluteAdapterPosition]
                    return if (app.applicationCode == "app_more_no") 0 else makeMovementFlags(
                        ItemTouchHelper.UP
                                or ItemTouchHelper.DOWN
                                or ItemTouchHelper.LEFT
                                or ItemTouchHelper.RIGHT,
                        0
                    )
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    val fromPosition = viewHolder.absoluteAdapterPosition
                    val toPosition = target.absoluteAdapterPosition
                    // A move onto the last slot is ignored so nothing takes the placeholder's
                    // place; true is returned either way.
                    if (toPosition != adapterMy.data.size - 1) {
                        adapterMy.onItemMove(fromPosition, toPosition)
                    }
                    return true
                }

                override fun onSwiped(
                    viewHolder: RecyclerView.ViewHolder,
                    direction: Int
                ) {
                }
            })
        itemTouchHelper.attachToRecyclerView(myRecyclerView)
    }

    /**
     * Notifies the chosen grid that its data already changed, then rebuilds the section rows from
     * functionModel's current categories.
     */
    private fun refreshAddView() {
        adapterMy.notifyDataSetChanged()
        addList = mutableListOf()
        for (type in functionModel.applicationTypeList) {
            addList.add(FunctionSectionData(type.applicationTypeName))
            for (app in type.baseLayoutApplicationUserList) {
                addList.add(FunctionSectionData(false, app))
            }
        }
        adapterFunc.setNewInstance(addList)
    }

    fun getDataByNet() {
        HttpManager.doGet(
            "ideal-new-user/api/user/layoutApplication/getUserApplication",
            mapOf(),
            object : RxCallback(this@FunctionEditActivity) {
                override fun onSuccess(result: RxResult) {
                    // Filtering must come before refreshView, or chosen apps would also appear in
                    // the category sections.
                    if (result.isSuccess()) {
                        functionModel = result.getData(FunctionData::class.java)
                        filterFunctionModel()
                        refreshView()
                    } else {
                        ToastUtil.showLongToast(
                            baseContext, result.message
                        )
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    ToastUtil.showLongToast(
                        baseContext, errorMsg
                    )
                }
            })
    }


    /**
     * isAdd refers to the category list, not the chosen grid. Every category with a matching id is
     * updated; with no match, nothing changes. remove drops the first element equal to the given
     * app.
     */
    fun addRemoveAppliction(isAdd: Boolean, application: Application) {
        for (i in 0 until functionModel.applicationTypeList.size) {
            if (functionModel.applicationTypeList[i].applicationTypeId == application.applicationTypeId) {
                if (isAdd) {
                    functionModel.applicationTypeList[i].baseLayoutApplicationUserList
                        .add(application)
                } else {
                    functionModel.applicationTypeList[i].baseLayoutApplicationUserList
                        .remove(application)
                }
            }
        }
    }

    /**
     * Rebuilds both lists from functionModel, appending the placeholder from
     * AppCodeUtils.getAPPMoreNo after the user's apps.
     */
    fun refreshView() {
        addList = mutableListOf()
        myAppList = mutableListOf()
        myAppList.addAll(functionModel.myApplicationList)
        myAppList.add(AppCodeUtils.getAPPMoreNo())
        for (type in functionModel.applicationTypeList) {
            addList.add(FunctionSectionData(type.applicationTypeName))
            for (app in type.baseLayoutApplicationUserList) {
                addList.add(FunctionSectionData(false, app))
            }
        }
        adapterMy.setNewInstance(myAppList)
        adapterFunc.setNewInstance(addList)
    }

    fun setTitleView() {
        titleView.setTitle(com.selmeria.entry.gwy.R.string.content_function_center_edit)
        titleView.setRightText(com.selmeria.entry.gwy.R.string.content_finish)
        titleView.setRightTextVisibility(View.VISIBLE)
        titleView.setOnClickRight {
            saveApplication()
        }
    }

    /**
     * Replaces each category with a copy holding only the apps that contains does not find in
     * myApplicationList, keeping id, name and order.
     */
    fun filterFunctionModel() {
        val list = mutableListOf<ApplicationType>()
        for (applicationType in functionModel.applicationTypeList) {
            val newList = mutableListOf<Application>()
            for (app in applicationType.baseLayoutApplicationUserList) {
                //我的应用拦除公共应用
                if (!functionModel.myApplicationList
                        .contains(app)
                ) {
                    newList.add(app)
                }
            }
            list.add(
                ApplicationType(
                    applicationType.applicationTypeId,
                    applicationType.applicationTypeName,
                    newList
                )
            )
        }
        functionModel.applicationTypeList = list
    }

    fun saveApplication() {
        HttpManager.doPostJson(
            "ideal-new-user/api/user/layoutApplication/saveUserApplication",
            Gson().toJson(setSaveObj()),
            object : RxCallback(this@FunctionEditActivity) {
                override fun onSuccess(result: RxResult?) {
                    // A null result counts as a failure.
                    if (result?.isSuccess() != true) {
                        ToastUtil.showLongToast(
                            this@FunctionEditActivity,
                            "保存失败"
                        )
                        return
                    }
                    ToastUtil.showLongToast(
                        this@FunctionEditActivity,
                        "保存成功"
                    )
                    // Sent as a local broadcast so other screens can reload their layout; the
                    // extra carries refresh type 6, and the screen then closes.
                    val intent = Intent("ACTION_UPDATE_LAYOUT")
                    intent.putExtra(
                        "EXTRA_REFRESH_TYPE",
                        6
                    )
                    LocalBroadcastManager.getInstance(this@FunctionEditActivity)
                        .sendBroadcast(intent)
                    finish()
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    ToastUtil.showLongToast(
                        this@FunctionEditActivity,
                        "保存失败"
                    )
                }
            })
    }

    /**
     * Codes follow the chosen grid's current order, including drags, and skip the placeholder; for
     * example, [A, B, more] saves [A, B].
     */
    private fun setSaveObj(): SaveFun {
        val list = mutableListOf<String>()
        for (app in adapterMy.data) {
            if (app.applicationCode == "app_more_no") {
                continue
            }
            list.add(app.applicationCode)
        }
        return SaveFun(list)
    }
}
