/*
 * Lets the user edit the check groups of one RoomTypeGroup that arrives through the intent, then
 * hands the edited group back to the caller. The outer CheckTypeAdapter shows each CheckTypeGroup
 * of roomGroup.checkTypeListGroup. Each bind builds a nested CheckAdapter over that group's
 * checkList, and every edit is written straight into the shared model objects. Check names,
 * directions and issues come from EnumUtils.inspectEnum, which must be loaded before any picker
 * opens. roomGroup must be set before initView runs, and Save is the only path that calls
 * setResult.
 */
package com.selmeria.affair.inspecthousehold

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.StringSplitUtils
import com.selmeria.affair.entity.Problem
import com.selmeria.affair.inspecthousehold.model.Check
import com.selmeria.affair.inspecthousehold.model.CheckTypeGroup
import com.selmeria.affair.inspecthousehold.model.RoomTypeGroup
import com.selmeria.affair.widget.MultiSelectUtils
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.PhotoFragment
import com.selmeria.common.utils.OnFileCallBack
import com.selmeria.common.utils.UploadUtils
import com.selmeria.common.view.IOSDialog
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow

/**
 * 房间检查项配置
 */
class RoomTypeGroupActivity : BaseTitleActivity() {

    lateinit var btnDelete: Button
    lateinit var btnSave: Button //保存
    lateinit var recyclerView: RecyclerView //大列表
    lateinit var adapter: CheckTypeAdapter//检查项适配器
    @JvmField
    var roomGroup: RoomTypeGroup? = null //房间
    @JvmField
    var type = 0 //0公共 1房间
    @JvmField
    var posList: ArrayList<Int>? = arrayListOf()
    override fun getContentViewId(): Int {
        return R.layout.activity_room_type_group
    }

    override fun initView() {
        mActivity = this
        // roomGroup must be filled from the intent extras before this runs; with nothing to show,
        // the activity closes.
        if (roomGroup == null) {
            finish()
            return
        }
        titleView?.setTitle(roomGroup!!.name)
        // The back button leaves only after confirmation and never calls setResult, so the caller
        // gets RESULT_CANCELED with no data.
        titleView?.setOnClickLeft {
            val builder = IOSDialog.Builder(this@RoomTypeGroupActivity)
            builder.setTitle("提醒") //设置对话框的标题
            builder.setMessage("请确认是否返回") //设置对话框的内容
            //设置对话框的按钮
            builder.setPositiveButton("确定")
            { dialog, _ ->
                dialog.dismiss()
                finish()
            }

            builder.setNegativeButton("取消")
            { dialog, _ -> dialog.dismiss() }
            builder.create()
            builder.show()
        }
        btnSave = findViewById(R.id.btn_save)
        // Returns the edited group and posList with RESULT_OK.
        btnSave.setOnClickListener {
            val intent = Intent()
            intent.putExtra("roomGroup", roomGroup)
            intent.putIntegerArrayListExtra("pos", posList)
            setResult(RESULT_OK, intent)
            finish()
        }

        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = CheckTypeAdapter()
        // ArrayList.remove drops the first element equal to item, then the whole list is
        // resubmitted so positions and delete icons refresh.
        adapter.deleteCheckType = object : DeleteCheckType {
            override fun onDeleteItem(item: CheckTypeGroup) {
                roomGroup!!.checkTypeListGroup!!.remove(item)
                adapter.setList(roomGroup!!.checkTypeListGroup)
            }
        }
        // The adapter is given the group's own list; checkTypeListGroup must be non-null because
        // add and remove use !!.
        adapter.setList(roomGroup!!.checkTypeListGroup)

        //底部添加区域
        val view = LayoutInflater.from(this).inflate(R.layout.affair_foot_add_area, null)
        view.findViewById<TextView>(R.id.tv_add).text ="新增检查项"
        view.findViewById<View>(R.id.layout_add).setOnClickListener {
            // Debounces double taps, so one click cannot add two groups.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // Appends a blank group with no check chosen; the user fills it through the row's
            // pickers.
            roomGroup!!.checkTypeListGroup!!.add(CheckTypeGroup(-1, arrayListOf(), "", ""))
            adapter.setList(roomGroup!!.checkTypeListGroup)
        }
        // As a footer, the add area stays below the last group and does not shift item positions.
        adapter.setFooterView(view)
        recyclerView.adapter = adapter
    }


    interface DeleteCheckType {
        fun onDeleteItem(item: CheckTypeGroup)
    }

    /**
     * Binds one editable check group per row; every edit goes into the bound CheckTypeGroup
     * itself.
     */
    inner class CheckTypeAdapter : BaseQuickAdapter<CheckTypeGroup, BaseViewHolder>(R.layout.affair_item_check_type_group) {

        /**
         * Set by the activity, which removes the group from roomGroup's list and resubmits that
         * list.
         */
        var deleteCheckType: DeleteCheckType? = null

        override fun convert(holder: BaseViewHolder, item: CheckTypeGroup) {
            holder.setText(R.id.tv_check_name, item.checkName)

            val tvCheckName = holder.getView<TextView>(R.id.tv_check_name)

            /*删除区域*/
            val ivDelete = holder.getView<ImageView>(R.id.iv_close)
            // The first group has no delete icon, so deleting can never remove the last remaining
            // group.
            ivDelete.visibility = if (holder.absoluteAdapterPosition == 0) View.GONE else View.VISIBLE
            ivDelete.setOnClickListener {
                deleteCheckType?.onDeleteItem(item)
            }
            tvCheckName.setOnClickListener {
                if (ViewUtils.isFastClick()) return@setOnClickListener
                // If the enums are not loaded yet, the tap only starts loading, and the user must
                // tap again once EnumUtils.inspectEnum is set.
                if (EnumUtils.inspectEnum == null) {
                    EnumUtils.getHouseInspectEnum(context)
                    return@setOnClickListener
                }
                val checkList = if (type == 0) {
                    EnumUtils.inspectEnum!!.publicCheckList
                } else {
                    EnumUtils.inspectEnum!!.roomCheckList
                }
                val selectId = arrayListOf<ArrayList<Int>>()
                val selectName = arrayListOf<ArrayList<String>>()
                // The first popup lists the top-level check items, and its callback index selects
                // from checkList.
                GLPopWindow(mActivity, checkList) { it ->
                    val checkItem = checkList[it]
                    selectId.add(arrayListOf())
                    selectId[0].add(checkItem.value)
                    selectName.add(arrayListOf())
                    selectName[0].add(checkItem.desc)
                    // A leaf item is taken as it is. An item with children opens a second popup on
                    // the same view, and the stored name joins both levels: parent "Wall" and
                    // child "Crack" give "Wall/Crack", with the child's value as checkId.
                    if (checkItem.children.isNullOrEmpty()) {
                        item.checkId = checkItem.value
                        item.checkName = checkItem.desc
                        // Rebinding every row rebuilds each nested CheckAdapter, which then picks
                        // up the new checkId as checkType.
                        adapter.notifyDataSetChanged()
                    } else {
                        GLPopWindow(
                            mActivity,
                            checkItem.children!!
                        ) {
                            val checkItemChild = checkItem.children!![it]
                            selectId[0].add(checkItemChild.value)
                            selectName[0].add(checkItemChild.desc)
                            item.checkId = checkItemChild.value
                            item.checkName = "${checkItem.desc}/${checkItemChild.desc}"
                            adapter.notifyDataSetChanged()
                        }.showPopupWindow(tvCheckName)
                    }
                }.showPopupWindow(tvCheckName)
            }
            // A recycled EditText still carries the watcher of the item it showed before. Removing
            // that watcher before setText keeps this item's text from being written into the old
            // item.
            val responsibleUnit = holder.getView<EditText>(R.id.et_company_name)
            (responsibleUnit.tag as? TextWatcher)?.let { responsibleUnit.removeTextChangedListener(it) }
            responsibleUnit.setText(item.responsibleUnit)
            // Puts the cursor after the restored text.
            responsibleUnit.setSelection(item.responsibleUnit.length)
            val unitWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Stored trimmed on every keystroke, so "  A  " is kept as "A".
                    item.responsibleUnit = responsibleUnit.text.trim().toString()
                }

                override fun afterTextChanged(s: Editable) {}
            }
            responsibleUnit.addTextChangedListener(unitWatcher)
            // Kept in the tag so the next bind of this view can detach it.
            responsibleUnit.tag = unitWatcher
            val recyclerViewQuestion = holder.getView<RecyclerView>(R.id.rv_question)
            recyclerViewQuestion.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // A new nested adapter is built on every bind, so it lasts only until the next rebind.
            val checkItemAdapter = CheckAdapter()
            // Fixed at bind time; a later check change reaches the nested rows only through the
            // notifyDataSetChanged in the picker.
            checkItemAdapter.checkType = item.checkId
            checkItemAdapter.setList(item.checkList)
            //添加尾部的新增问题按钮
            val viewFoot = LayoutInflater.from(context).inflate(R.layout.affair_item_foot_add_question, null)
            val btnAddQuestion = viewFoot.findViewById<Button>(R.id.btn_add_question)
            btnAddQuestion.setOnClickListener {
                // Appends a blank problem for the user to fill; checkList must be non-null.
                item.checkList!!.add(Check(arrayListOf(), -1, "", arrayListOf(), arrayListOf(), ""))
                checkItemAdapter.setList(item.checkList)
            }
            checkItemAdapter.deleteFunc = object : DeleteFunc {
                override fun onDeleteItem(itemCheck: Check) {
                    item.checkList!!.remove(itemCheck)
                    checkItemAdapter.setList(item.checkList)
                }
            }
            checkItemAdapter.setFooterView(viewFoot)
            recyclerViewQuestion.adapter = checkItemAdapter
        }
    }

    /**
     * Binds the problems of one check group (direction, issues, note and photos), writing each
     * into the bound Check.
     */
    inner class CheckAdapter : BaseQuickAdapter<Check, BaseViewHolder>(R.layout.affair_item_check_inspect) {
        var deleteFunc: DeleteFunc? = null
        /**
         * Null until set by the outer bind; the issue picker will not open while it is null.
         */
        var checkType: Int? = null
        /**
         * As in the outer list, the problem at position 0 hides its delete icon and cannot be
         * removed.
         */
        override fun convert(holder: BaseViewHolder, item: Check) {
            /*删除*/
            holder.setVisible(R.id.iv_close, holder.absoluteAdapterPosition != 0)
            holder.getView<ImageView>(R.id.iv_close).setOnClickListener {
                //删除
                deleteFunc?.onDeleteItem(item)
            }


            // Labels follow position: the row at position 0 reads 问题1, and labels renumber after a
            // deletion.
            holder.setText(R.id.tv_name, "问题${holder.absoluteAdapterPosition + 1}")
            holder.setText(R.id.tv_direction, item.directionName)
            holder.getView<TextView>(R.id.tv_direction).setOnClickListener {
                if (ViewUtils.isFastClick()) return@setOnClickListener
                if (EnumUtils.inspectEnum == null) {
                    EnumUtils.getHouseInspectEnum(context)
                    return@setOnClickListener
                }
                val orientationList = EnumUtils.inspectEnum!!.orientationList
                GLPopWindow(
                    mActivity,
                    orientationList
                ) {
                    val inspectItem = orientationList[it]
                    item.directionName = inspectItem.desc
                    item.direction = inspectItem.value
                    // Rebinds all rows of this nested list only, not the outer list.
                    notifyDataSetChanged()
                }.showPopupWindow(holder.getView(R.id.tv_direction))
            }
            // issueName is a list; it is shown through StringSplitUtils.getStringFrom with 、 as
            // the separator argument.
            holder.setText(R.id.tv_issue_name, StringSplitUtils.getStringFrom(item.issueName, "、"))
            holder.getView<TextView>(R.id.tv_issue_name).setOnClickListener {
                if (ViewUtils.isFastClick())return@setOnClickListener
                if (checkType == null){
                    showToast("请选择检查项目")
                    return@setOnClickListener
                }
                // The question list depends on both the chosen check and type; an empty list means
                // there is nothing to pick, so the same prompt is shown.
                val list = EnumUtils.getQuestionsFromId(checkType!!, type)
                if (list.isEmpty()){
                    showToast("请选择检查项目")
                    return@setOnClickListener
                }
                MultiSelectUtils.multiSelectPop(
                    mActivity,
                    list,
                    false,
                    "请选择问题描述",
                    object : MultiSelectUtils.SelectCallback<Problem> {
                        override fun callback(selectList: ArrayList<Problem>) {
                            // Names and values are mapped from the same selection in the same
                            // order, so issueName[i] and issue[i] describe one Problem.
                            item.issueName = getIssueName(selectList)
                            item.issue = getIssueInt(selectList)
                            notifyDataSetChanged()
                        }
                    }
                )
            }
            val etNote = holder.getView<EditText>(R.id.et_note)
            (etNote.tag as? TextWatcher)?.let { etNote.removeTextChangedListener(it) }
            // Uses the same watcher swap as the responsible unit, so a recycled note field never
            // writes into its previous Check.
            holder.setText(R.id.et_note, item.note)
            val noteWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    item.note = etNote.text.trim().toString()
                }

                override fun afterTextChanged(s: Editable) {}
            }
            etNote.addTextChangedListener(noteWatcher)
            etNote.tag = noteWatcher
            val container = holder.getView<FrameLayout>(R.id.attachment_layout)
            // All rows inflate the same container id, so each row's container gets a new id on its
            // first bind so that its PhotoFragment lands in its own container and not in the first
            // match.
            if (container.id == R.id.attachment_layout) {
                container.id = View.generateViewId()
            }
            // The fragment is added only once the container is in the window. The listener removes
            // itself on the first attach, so a row bound while already attached waits for its next
            // attach.
            container.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    container.removeOnAttachStateChangeListener(this)
                    val fragment = PhotoFragment()
                    // Caps the photos at three.
                    fragment.setmMaxCount(3)
                    val bundle = Bundle().apply {
                        putInt("mode", 2)
                        putString("name", "照片")
                        // Seeds the fragment with the check's saved photos, converted to
                        // Attachment.
                        putParcelableArrayList("attachment_list", UploadUtils.staffToAttachment(item.attachment))
                    }
                    fragment.arguments = bundle
                    // After each change in the fragment, the files are uploaded, and the callback
                    // replaces item.attachment with the uploaded list.
                    fragment.setOnFileUpdate {
                        UploadUtils.upload(mActivity, fragment,object :OnFileCallBack{
                            override fun callBack(data: ArrayList<Attachment>) {
                                Log.d("TAG", "callBack: list" + data?.size)
                                item.attachment = UploadUtils.attachmentToStaff(data)
                            }
                        })
                    }
                    val ft = supportFragmentManager.beginTransaction()
                    // replace drops any fragment still in this container. Committing now runs the
                    // transaction synchronously, so onViewRecycled can find the fragment by
                    // container id.
                    ft.replace(container.id, fragment)
                    if (!fragment.isAdded) {
                        ft.commitNowAllowingStateLoss()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })

        }

        // A recycled row drops its photo fragment; the next bind adds a new one on attach.
        override fun onViewRecycled(holder: BaseViewHolder) {
            super.onViewRecycled(holder)
            // Looks the fragment up by container id, which is unique per row after its first bind.
            holder.getViewOrNull<FrameLayout>(R.id.attachment_layout)?.let { container ->
                supportFragmentManager.findFragmentById(container.id)?.let {
                    supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
        }

        /**
         * Keeps the selection order, so it pairs with getIssueInt index by index.
         */
        fun getIssueName(selectList: ArrayList<Problem>): List<String> {
            return selectList.map { it.desc }
        }

        fun getIssueInt(selectList: ArrayList<Problem>): List<Int> {
            return selectList.map { it.value }

        }
    }


    interface DeleteFunc {
        fun onDeleteItem(item: Check)
    }


    /**
     * Set in initView; the popups and uploads use it, so it must be set before any click is
     * handled.
     */
    lateinit var mActivity: Activity

    /**
     * Nothing is loaded here; every value shown comes from roomGroup and EnumUtils.
     */
    override fun initData() {

    }
}
