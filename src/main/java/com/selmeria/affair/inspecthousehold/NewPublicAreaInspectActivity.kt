/*
 * Screen for creating (type 0) or editing (any other type) a public-area inspection: a header
 * block edits the public area held in presenter.createPublicModel and presenter.publicData, and a
 * list below edits one row per house from presenter.roomData. initView builds the views and wires
 * the bottom buttons, initData asks the presenter to load data, and the NewPublicAreaView
 * callbacks onModelCreate and onGetPostData fill the header. Tapping a function room in either
 * part opens an editor screen whose result comes back through onActivityResult, which replaces
 * that room group in place and rebuilds the header.
 */
package com.selmeria.affair.inspecthousehold

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.bean.PostsDTO
import com.selmeria.affair.R
import com.selmeria.affair.entity.AreaFunc
import com.selmeria.affair.entity.HomeJournalPost
import com.selmeria.affair.inspecthousehold.model.CreateHouseAreaModel
import com.selmeria.affair.inspecthousehold.model.RoomTypeGroup
import com.selmeria.affair.inspecthousehold.presenter.NewPublicAreaPresenter
import com.selmeria.affair.inspecthousehold.view.NewPublicAreaView
import com.selmeria.affair.widget.MultiSelectUtils
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow

class NewPublicAreaInspectActivity : BaseTitleActivity(), NewPublicAreaView {

    companion object {
        /**
         * Request codes equal the adapters' type values (0 public area, 1 house), because
         * RoomTypeAdapter passes its type as the request code.
         */
        const val REQUEST_PUBLIC = 0
        const val REQUEST_HOUSE = 1
    }

    @JvmField
    var projectId: String = ""

    @JvmField
    var type: Int = 0  // 0: 新增公区   1: 修改公区

    /**
     * Read only in create mode, for its postId and orgId; when it is null the new model is never
     * requested.
     */
    @JvmField
    var selectPost: HomeJournalPost? = null

    /**
     * Identifies the inspection in edit mode for loading, temporary saving, submitting and
     * deleting.
     */
    @JvmField
    var inspectId: String = ""

    lateinit var presenter: NewPublicAreaPresenter

    //公区数据
    lateinit var publicAreaView: View
    lateinit var recyclerView: RecyclerView
    /**
     * Rows are presenter.roomData itself, so row bindings edit the presenter's house models in
     * place.
     */
    lateinit var adapter: RoomDataAdapter

    lateinit var btnDelete: android.widget.Button
    lateinit var btnTempsave: android.widget.Button
    lateinit var btnCommit: android.widget.Button
    /**
     * Used by the inner adapters as the popup and navigation context, so editor results return to
     * this activity's onActivityResult.
     */
    lateinit var mActivity: Activity
    lateinit var footView: View

    override fun getContentViewId(): Int {
        return R.layout.activity_new_public_area_inspect
    }


    /**
     * The back arrow asks for confirmation before finishing instead of leaving at once.
     */
    override fun initView() {
        val activity = this
        mActivity = this
        if (type == 0) {
            titleView?.setTitle("新增公区")
        } else {
            titleView?.setTitle("修改公区")
        }
        titleView?.setOnClickLeft {
            //请确认是否返回
            val builder = IOSDialog.Builder(activity)
            builder.setTitle("提醒")
            builder.setMessage("请确认是否返回")
            builder.setPositiveButton("确定") { dialog, which ->
                dialog.dismiss()
                finish()
            }

            builder.setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }

            builder.create()
            builder.show()
        }
        // The presenter must exist before initBottomView, whose listeners read
        // presenter.createPublicModel.
        presenter = NewPublicAreaPresenter(activity)
        // Starts loading the inspection enum early; the add buttons reload it and ignore the tap
        // while EnumUtils.inspectEnum is still null.
        EnumUtils.getHouseInspectEnum(activity)

        btnDelete = findViewById(R.id.btn_delete)
        btnTempsave = findViewById(R.id.btn_temp_save)
        btnCommit = findViewById(R.id.btn_commit)
        //底部按钮
        initBottomView()

        //下面是列表室内房间
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = RoomDataAdapter()
        recyclerView.adapter = adapter

        //公区填写视图，并作为下面列表的头部
        publicAreaView = LayoutInflater.from(activity).inflate(R.layout.head_public_view, null)
        adapter.setHeaderView(publicAreaView)

        //新增房屋号按钮
        footView = LayoutInflater.from(activity).inflate(R.layout.affair_foot_add_area, null)
        adapter.setFooterView(footView)
    }

    //署底部按钮，通过type,来确定修改或新增
    private fun initBottomView() {
        val activity = this
        if (type == 0) {
            btnDelete.visibility = View.GONE
            btnTempsave.setOnClickListener {
                val createModel = presenter.createPublicModel!!
                presenter.postInspectTempSave(createModel, null)
            }

            btnCommit.setOnClickListener {
                val createModel = presenter.createPublicModel!!
                presenter.postInspectStart(createModel)
            }
        } else {
            btnDelete.setOnClickListener {
                if (ViewUtils.isFastClick()) {
                    return@setOnClickListener
                }

                // With an empty inspectId the delete tap does nothing and no dialog appears.
                if (inspectId.isNotEmpty()) {
                    //提醒是否删除
                    IOSDialog.Builder(activity)
                        .setTitle("提醒")
                        .setMessage("确定要删除么？")
                        .setPositiveButton("确定") { dialog, _ ->
                            presenter.deleteInspect(inspectId)
                            dialog.dismiss()
                        }.setNegativeButton("取消") { dialog, _ ->
                            dialog.dismiss()
                        }.show()
                }
            }

            btnTempsave.setOnClickListener {
                val createModel = presenter.createPublicModel!!
                presenter.postInspectTempSave(createModel, inspectId)
            }

            btnCommit.setOnClickListener {
                val createModel = presenter.createPublicModel!!
                presenter.postInspectTempSaveStart(createModel, inspectId)
            }
        }
    }

    /**
     * Create mode loads the building list for the picker and then the new model; edit mode loads
     * the existing inspection.
     */
    override fun initData() {
        //新增默认公区的创建
        if (type == 0) {
            //getBuildingNumList
            presenter.getBuildingNumList(projectId)

            //getNewCreatePublicModel,根据该接口中存在launchpostid，所以再次拉取下userInfoPost
            selectPost?.let {
                presenter.getNewCreatePublicModel(projectId, it.postId, it.orgId)
            }
        } else {
            //修改检查一公区信息
            presenter.getInspectInfo(inspectId)
        }
    }

    override fun finishView() {
        finish()
    }

    /**
     * Builds a line such as "U  |  O-D-P" from user name, organisation, department and post name.
     */
    override fun onGetPostData(postsDTO: PostsDTO) {
        with(publicAreaView) {
            val publicTv = findViewById<TextView>(R.id.tv_post)
            publicTv.text = postsDTO.userName + "  |  " + postsDTO.orgName +
                    "-" + postsDTO.departmentName + "-" + postsDTO.postName
        }
    }

    /**
     * Ignores the callback while the model is still null, since initViewWithCreateModel reads it
     * with !!.
     */
    override fun onModelCreate() {
        if (presenter.createPublicModel != null) {
            initViewWithCreateModel()
        }
    }

    /**
     * Binds the header to createPublicModel and publicData[0] and resets both lists. It runs again
     * after every returned edit, so it re-binds listeners and requests the launch post again each
     * time.
     */
    private fun initViewWithCreateModel() {
        val activity = this
        val model = presenter.createPublicModel!!
        presenter.getCommonPost(model.launchPostId)
        val tvBuilding = publicAreaView.findViewById<TextView>(R.id.tv_select_building_num)

        if (type == 0) {
            //选择楼栋号
            tvBuilding.setOnClickListener {
                // With no buildings loaded the tap opens nothing.
                if (presenter.buildNumList.isEmpty()) return@setOnClickListener

                // The popup reports a position in buildNumList, and both the number and its id are
                // copied into the model.
                GLPopWindow(activity, presenter.buildNumList) { position ->
                    val item = presenter.buildNumList[position]
                    tvBuilding.text = item.buildingNum
                    presenter.createPublicModel!!.buildingNum = item.buildingNum
                    presenter.createPublicModel!!.buildingId = item.buildingId

                }.showPopupWindow(tvBuilding)
            }

        } else {
            //修改buildingNum
            tvBuilding.text = presenter.createPublicModel!!.buildingNum
        }

        val etPublicNum = publicAreaView.findViewById<EditText>(R.id.et_public_area_num)

        //回显公区号
        if (!presenter.createPublicModel!!.publicNum.isNullOrEmpty()) {
            // The text is set before the watcher below is attached, so this echo does not write
            // back into the model.
            etPublicNum.setText(presenter.createPublicModel!!.publicNum.toString())
        }

        //监听修改公区号
        etPublicNum.doOnTextChanged { text, start, before, count ->
            val publicNum = etPublicNum.text.toString().trim()
            presenter.createPublicModel!!.publicNum = publicNum
            if (presenter.publicData.size == 1) {
                presenter.publicData.get(0).areaNumber = publicNum
            }
        }

        //获取或设置公共空间名称
        publicAreaView.findViewById<EditText>(R.id.et_input).visibility = View.GONE
        publicAreaView.findViewById<TextView>(R.id.tv_input).visibility = View.VISIBLE
        publicAreaView.findViewById<TextView>(R.id.tv_input).text = "公区功能间"

        val rvRoomType = publicAreaView.findViewById<RecyclerView>(R.id.rv_recycler)
        rvRoomType.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val typeAdapter = RoomTypeAdapter()
        // Type 0 makes taps in this list open the editor with REQUEST_PUBLIC and owner index 0.
        typeAdapter.type = 0
        // The header needs at least one entry in publicData; index 0 is read without a check here
        // and in the add handler.
        typeAdapter.setList(presenter.publicData[0].roomTypeGroup)
        rvRoomType.adapter = typeAdapter

        publicAreaView.findViewById<Button>(R.id.btn_add).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (EnumUtils.inspectEnum == null) {
                EnumUtils.getHouseInspectEnum(activity)
                return@setOnClickListener
            }

            val list = EnumUtils.inspectEnum!!.publicFuncList

            //首先设置select状态
            setPublicFunSelect(list, presenter.publicData[0].roomTypeGroup)

            MultiSelectUtils.multiSelectPop(activity, list, false, "选择公区功能间", object : MultiSelectUtils.SelectCallback<AreaFunc> {
                override fun callback(selectList: ArrayList<AreaFunc>) {
                    // Diffs old and new choices by AreaFunc equality: old {A,B}, picked {B,C}
                    // gives intersection {B}, delete {A}, add {C}, so B keeps its filled-in group
                    // object.
                    val oldDatas = transRoomTypeGroupToPublicFunc(presenter.publicData[0].roomTypeGroup)
                    val intersectionList = CollectionUtils.intersection(oldDatas, selectList)
                    val preDeleteList = CollectionUtils.subtract(oldDatas, intersectionList) as Collection<AreaFunc>
                    val preAddList = CollectionUtils.subtract(selectList, intersectionList) as Collection<AreaFunc>

                    if (presenter.publicData[0].roomTypeGroup.isNullOrEmpty()) {
                        presenter.publicData[0].roomTypeGroup = ArrayList()
                    }
                    preDeleteList.forEach { delItem ->
                        val it = presenter.publicData[0].roomTypeGroup!!.iterator()
                        while (it.hasNext()) {
                            val oriItem = it.next()
                            if (oriItem.id == delItem.value) {
                                it.remove()
                            }
                        }
                    }

                    // New groups start with three empty lists and take the option's value as id
                    // and desc as name.
                    preAddList.forEach { addItem ->
                        presenter.publicData[0].roomTypeGroup!!.add(
                            RoomTypeGroup(ArrayList(), ArrayList(), ArrayList(), addItem.value, addItem.desc)
                        )
                    }

                    //及时更新下层的String变量
                    presenter.publicData[0].roomTypes = EnumUtils.getRoomTypes(presenter.publicData[0].roomTypeGroup)
                    presenter.publicData[0].roomTypesName = EnumUtils.getRoomTypeNames(presenter.publicData[0].roomTypeGroup)
                    typeAdapter.setList(presenter.publicData[0].roomTypeGroup)
                }
            })
        }

        //房屋号列表初始化显示
        adapter.setList(presenter.roomData)

        //添加房屋号
        footView.findViewById<View>(R.id.layout_add).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Appends an empty house row and rebinds the whole list.
            presenter.roomData.add(
                CreateHouseAreaModel("", ArrayList(), ArrayList(), ArrayList(), "hq")
            )
            adapter.setList(presenter.roomData)
        }
    }

    //根据获得的RoomType，来设置该RoomType的选择状态（新增）
    private fun setPublicFunSelect(areaFuncList: List<AreaFunc>, roomtypeList: ArrayList<RoomTypeGroup>?) {
        areaFuncList.forEach { area ->
            area.select = false
            if (roomtypeList != null && !roomtypeList.isEmpty()) {
                roomtypeList.forEach {
                    if (it.id == area.value) {
                        area.select = true
                    }
                }
            }
        }
    }

    /**
     * Turns each group's name and id into an AreaFunc for the diff; a null group list yields an
     * empty list.
     */
    fun transRoomTypeGroupToPublicFunc(roomTypeGroup: ArrayList<RoomTypeGroup>?): List<AreaFunc> {
        val list = ArrayList<AreaFunc>()
        if (roomTypeGroup != null && !roomTypeGroup.isEmpty()) {
            roomTypeGroup.forEach {
                list.add(AreaFunc(it.name, it.id))
            }
        }
        return list
    }


    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }


    inner class RoomDataAdapter : BaseQuickAdapter<CreateHouseAreaModel, BaseViewHolder>(R.layout.affair_item_add_inspect_area) {
        override fun convert(holder: BaseViewHolder, item: CreateHouseAreaModel) {
            holder.setVisible(R.id.et_input, true)

            //房屋号设置
            val etField = holder.getView<EditText>(R.id.et_input)
            (etField.tag as? TextWatcher)?.let { etField.removeTextChangedListener(it) }
            holder.setText(R.id.et_input, item.houseNumber)
            etField.tag = etField.doOnTextChanged { text, start, before, count ->
                item.houseNumber = etField.text.toString()
            }

            //移除
            holder.setVisible(R.id.iv_close, true)
            holder.getView<ImageView>(R.id.iv_close).setOnClickListener {
                // Removes the row's model object from presenter.roomData and rebinds the list.
                presenter.roomData.remove(item)
                adapter.setList(presenter.roomData)
            }

            //数据处理
            val rv = holder.getView<RecyclerView>(R.id.rv_recycler)
            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val typeAdapter = RoomTypeAdapter()
            // The absolute position counts the header, so the first house is at position 1, which
            // onActivityResult turns back into roomData index 0.
            typeAdapter.postion = holder.absoluteAdapterPosition
            // Type 1 makes function-room taps return through REQUEST_HOUSE.
            typeAdapter.type = 1
            typeAdapter.setList(item.roomTypeGroup)
            rv.adapter = typeAdapter

            val button = holder.getView<Button>(R.id.btn_add)
            button.text = "+  新增户区功能间"
            button.setOnClickListener {
                if (ViewUtils.isFastClick()) {
                    return@setOnClickListener
                }
                if (EnumUtils.inspectEnum == null) {
                    EnumUtils.getHouseInspectEnum(context)
                    return@setOnClickListener
                }
                // Houses choose from roomFuncList rather than the public list, then apply the same
                // diff as the header to this row's groups.
                val list = EnumUtils.inspectEnum!!.roomFuncList
                //首先设置select状态
                setPublicFunSelect(list, item.roomTypeGroup)

                MultiSelectUtils.multiSelectPop(mActivity, list, false, "选择公区功能间", object : MultiSelectUtils.SelectCallback<AreaFunc> {
                    override fun callback(selectList: ArrayList<AreaFunc>) {
                        val oldDatas = transRoomTypeGroupToPublicFunc(item.roomTypeGroup)
                        val intersectionList = CollectionUtils.intersection(oldDatas, selectList)
                        val preDeleteList = CollectionUtils.subtract(oldDatas, intersectionList) as Collection<AreaFunc>
                        val preAddList = CollectionUtils.subtract(selectList, intersectionList) as Collection<AreaFunc>

                        if (item.roomTypeGroup.isNullOrEmpty()) {
                            item.roomTypeGroup = ArrayList()
                        }
                        preDeleteList.forEach { delItem ->
                            val it = item.roomTypeGroup!!.iterator()
                            while (it.hasNext()) {
                                val oriItem = it.next()
                                if (oriItem.id == delItem.value) {
                                    it.remove()
                                }
                            }
                        }

                        preAddList.forEach { addItem ->
                            item.roomTypeGroup?.add(
                                RoomTypeGroup(ArrayList(), ArrayList(), ArrayList(), addItem.value, addItem.desc)
                            )
                        }

                        //及时更新下层的String变量
                        item.roomTypes = EnumUtils.getRoomTypes(item.roomTypeGroup)
                        item.roomTypesName = EnumUtils.getRoomTypeNames(item.roomTypeGroup)
                        typeAdapter.setList(item.roomTypeGroup)
                    }
                })
            }
        }
    }


    inner class RoomTypeAdapter : BaseQuickAdapter<RoomTypeGroup, BaseViewHolder>(R.layout.affair_item_room_type_group_add) {
        /**
         * postion holds the owning house's adapter position and stays -1 for the public list; type
         * is 0 for the public area and 1 for a house.
         */
        var postion = -1
        var type = 0

        override fun convert(holder: BaseViewHolder, item: RoomTypeGroup) {
            //选项名字
            holder.setText(R.id.tv_room_type_name, item.name)
            holder.getView<TextView>(R.id.tv_room_type_name).setOnClickListener {
                // Builds [owner index, group index]: a tap on the third public function room gives
                // [0,2], and on the first room of the first house gives [1,0].
                val selectList = ArrayList<Int>()
                selectList.clear()
                if (type == 0) {
                    //公区（第二个参数）
                    selectList.add(0)
                } else {
                    //某一房间(第一个参数),这里面对的是NewPublicAreaInspectActivity.this.presenter.roomData
                    selectList.add(postion)  //房间号
                }
                selectList.add(holder.absoluteAdapterPosition) //功能间，该RoomTypeAdapter只处理该层

                // Both branches add exactly two entries, so this check always passes.
                if (selectList.size == 2) {
                    // type is sent both as an extra and as the request code, which routes the
                    // result to REQUEST_PUBLIC or REQUEST_HOUSE.
                    ARouter.getInstance()
                        .build("/affair/activity_inspect_room_type")
                        .withInt("type", type)
                        .withParcelable("data", item)
                        .withIntegerArrayList("post", selectList)
                        .navigation(mActivity, type)
                }
            }
        }
    }

    /**
     * An OK result must carry "pos", which is read with !!; a missing "roomGroup" or a pos list
     * that is not two long skips the update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PUBLIC -> {
                if (resultCode == Activity.RESULT_OK) {
                    val item = data?.getParcelableExtra<RoomTypeGroup>("roomGroup")
                    val pos = data!!.getIntegerArrayListExtra("pos")!!
                    if (item != null && pos.size == 2) {
                        //需要修改内层数据，第一个为公区序号，第二个为公区功能间的item序号
                        presenter.publicData.get(pos[0]).roomTypeGroup!!.set(pos[1], item)
                        initViewWithCreateModel()
                    }
                }
            }

            REQUEST_HOUSE -> {
                if (resultCode == Activity.RESULT_OK) {
                    //返回此Item,需要修改包含此ITEM的，上层数据
                    val item = data?.getParcelableExtra<RoomTypeGroup>("roomGroup")
                    val pos = data!!.getIntegerArrayListExtra("pos")!!
                    if (item != null && pos.size == 2) {
                        //需要修改内层数据，第一个为房屋在列表中的位置（含头部），第二个为户区功能间的item序号
                        val groupList = presenter.roomData.get(pos[0] - 1).roomTypeGroup
                        if (groupList != null) {
                            groupList.set(pos[1], item)
                        }
                        // The header is rebuilt and both lists are reset even when the house had
                        // no group list to update.
                        initViewWithCreateModel()
                    }
                }
            }
        }
    }

}
