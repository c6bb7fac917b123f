/*
 * Screen that lists household inspections for one project, filtered by building numbers and by a
 * search text. UI events are routed to HouseInspectPresenter, which holds the building list, the
 * selected building ids and the loaded inspections. The presenter answers through the
 * HouseInspectView callbacks, which refresh the adapter from presenter.houseList. Filter changes,
 * pull-to-refresh and the query button all reload from the first page, while load-more requests
 * the next page. A title-bar menu leads to adding a public area or a building, and both need
 * selectPost.
 */
package com.selmeria.affair.inspecthousehold

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.R
import com.selmeria.affair.entity.BuildingNum
import com.selmeria.affair.entity.HomeJournalPost
import com.selmeria.affair.inspecthousehold.adapter.HouseInspectAdapter
import com.selmeria.affair.inspecthousehold.presenter.HouseInspectPresenter
import com.selmeria.affair.inspecthousehold.view.HouseInspectView
import com.selmeria.affair.widget.MultiSelectUtils
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.popwindow.OptionListIconPopup
import com.selmeria.common.widget.EditDialog
import com.selmeria.utils.ViewUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class HouseInspectingActivity : BaseTitleActivity(),HouseInspectView{

    @JvmField
    var projectId = ""

    @JvmField
    var titleString = ""

    /**
     * Created in initView with projectId, so the injected projectId must already be set when
     * initView runs.
     */
    lateinit var presenter :HouseInspectPresenter
    lateinit var adapter: HouseInspectAdapter
    lateinit var refreshLayout: SmartRefreshLayout

    @JvmField
    var selectPost : HomeJournalPost? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_house_inspecting
    }

    override fun initData() {

    }

    override fun initView() {

        presenter = HouseInspectPresenter(this,projectId)
        // Loads the buildings for the building-number picker; until presenter.buildNumList is
        // filled, tapping the picker does nothing.
        presenter.getBuildingNumList()

        this.titleView?.setTitle(titleString)
        this.titleView?.setRightImageVisibility(View.VISIBLE)
        this.titleView?.setRightImage(R.drawable.icon_new_add_small)
        this.titleView?.setOnClickRight { v ->
            showPopWindow(titleView!!.rightView)
        }

        val tvBuildingNum = findViewById<TextView>(R.id.tv_building_num)
        val etSearch = findViewById<EditText>(R.id.et_input)
        tvBuildingNum.setOnClickListener {
            if(presenter.buildNumList!= null && presenter.buildNumList!!.isNotEmpty()){
                MultiSelectUtils.multiSelectPop(this,presenter.buildNumList, true,
                        "选择楼栋号",object : MultiSelectUtils.SelectCallback<BuildingNum>{
                    override fun callback(selectList: ArrayList<BuildingNum>) {
                        // Replaces the building filter with the chosen ids, so buildings with ids
                        // 3 and 7 give [3, 7]. The list then reloads from the first page and keeps
                        // the current search text.
                        val ids: List<Int> = convertList(selectList)
                        presenter.buildNums = ids
                        presenter.getHouseInspectPageList(false,etSearch.text.trim().toString())
                    }
                })
            }
        }

        // Every edit starts a new first-page query, with no delay between keystrokes.
        etSearch.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                presenter.getHouseInspectPageList(false,etSearch.text.trim().toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        val btnQuery = findViewById<Button>(R.id.btn_query)
        refreshLayout = findViewById(R.id.refresh_layout)
        refreshLayout.setOnRefreshListener {
            presenter.getHouseInspectPageList(false,etSearch.text.trim().toString())
        }
        // Load-more is the only path that passes true; onGetHouseInspect uses the same flag to
        // close the load-more state instead of the refresh state.
        refreshLayout.setOnLoadMoreListener {
            presenter.getHouseInspectPageList(true,etSearch.text.trim().toString())
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_content)
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = manager
        // The adapter and refreshLayout are assigned before the first query below, because
        // onGetHouseInspect uses both lateinit fields.
        adapter = HouseInspectAdapter()
        recyclerView.adapter = adapter

        btnQuery.setOnClickListener {
            presenter.getHouseInspectPageList(false,etSearch.text.trim().toString())
        }
        presenter.getHouseInspectPageList(false,etSearch.text.trim().toString())

    }

    // Collects the building ids of the selected buildings
    internal fun convertList(listSelected: List<BuildingNum>?): List<Int> {
        // A null or empty selection gives an empty list, and the ids keep the order of the
        // selection.
        val buildingNums = ArrayList<Int>()
        if (listSelected == null || listSelected.isEmpty()) {
            return buildingNums
        }
        for (buildingNum in listSelected) {
            buildingNums.add(buildingNum.buildingId)
        }
        return buildingNums
    }


    private fun showPopWindow(view: View) {
        val list = ArrayList<OptionListIconPopup.OptionBean>(2)
        list.add(OptionListIconPopup.OptionBean("新增公区", R.color.transparent, "1"))
        list.add(OptionListIconPopup.OptionBean("新增楼栋", R.color.transparent, "2"))
        val popup = OptionListIconPopup(this, list, ColorDrawable(resources.getColor(R.color.transparent)))
        // The options are told apart by their tags: "1" opens the new public area screen and "2"
        // opens the new building dialog, and any other tag is ignored.
        popup.setOptionPopupDataListener { data ->
            val s = data.tag
            if(s == "1"){
                gotoNewPublicArea()
            }else if(s == "2"){
                gotoCreateNum()
            }
        }
        popup.show(view)
    }

    private fun gotoNewPublicArea(){
        // Without a post from the launching intent, neither menu action can go ahead, so the tap
        // is ignored.
        if(selectPost == null){
            return
        }
        ARouter.getInstance().build("/affair/activity_inspecting_new_public_area")
                .withParcelable("data", selectPost)
                .withString("projectId",projectId)
                .withInt("type",0)
                .navigation()
    }

    private fun gotoCreateNum() {
        // Quick repeated taps are dropped, and any dialog still open is dismissed before a new one
        // replaces it, so only one dialog shows at a time.
        if(ViewUtils.isFastClick()){
            return
        }
        if(selectPost == null){
            return
        }
        if(dialog != null)
        {
            dialog?.dismiss()
        }
        dialog = EditDialog(this, "楼栋号不能为空")
        dialog?.create()
        dialog?.setTitleText("新建楼栋")
        dialog?.setMaxLength(20)
        dialog?.setEditTextHint("请输入楼栋号")
        // On submit, the entered text (at most 20 characters) is sent with selectPost to create
        // the building, and then the dialog closes.
        dialog?.setOnSubmitListener { dialog, conetnt ->
            presenter.createBuildingNum(conetnt!!,selectPost!!)
            dialog.dismiss()
        }
        dialog?.show()
    }

    var dialog: EditDialog?=null

    override fun onGetHouseInspect(isLoadMore: Boolean,end: Boolean) {
        adapter.setList(presenter.houseList)
        if(isLoadMore){
            if(end){
                refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                refreshLayout.finishLoadMore(true)
            }
        }else{
            // When a refresh already returns the last page, load-more is turned off so that
            // pulling up asks for nothing more; the refresh indicator closes in either case.
            if(end){
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            refreshLayout.finishRefresh()
        }
    }

    /**
     * Gives the presenter the activity as its Context through the view interface.
     */
    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String?) {
        showToast(message)
    }

}
