/*
 * Turns each vote question (Selection) in the adapter's list into an editable card with a title, a
 * per-person vote limit, a question type, a required flag and a nested list of options suited to
 * that type. Edits are written straight back into the Selection and Item objects held in the list,
 * so that list is the editing model. Picking a new type replaces the question's option list and
 * redraws the whole outer adapter. Adding or removing an option also changes itemList first and
 * then calls notifyDataSetChanged. Deleting a whole question is passed to the listener, and the
 * caller changes the list.
 */
package com.selmeria.entry.charmber.vote.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.entity.Item
import com.selmeria.affair.entity.Selection
import com.selmeria.entry.entity.ChoiceBean
import com.selmeria.entry.gwy.R
import com.selmeria.utils.InputUtils
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow

class VotinfConfigurationAdapter(
    private val mContext: Activity,
    list: MutableList<Selection>,
    private val listener: onListener?
) : BaseQuickAdapter<Selection, BaseViewHolder>(R.layout.item_vote_detail, list) {

    /**
     * Callback to the screen that owns the list; this adapter calls it with the card's
     * absoluteAdapterPosition and type 1 when the delete icon is tapped.
     */
    interface onListener {
        fun OnListener(position: Int, type: Int)
    }

    override fun convert(holder: BaseViewHolder, item: Selection) {

        // Reads the Selection again by absoluteAdapterPosition; its itemList is captured here, so
        // the add and remove handlers below act on the list that was present at bind time.
        val data = data[holder.absoluteAdapterPosition]
        val itemList: MutableList<Item>? = data.itemList
        val addItem = holder.getView<AppCompatTextView>(R.id.tv_item_add)
        val deleteProject = holder.getView<AppCompatImageView>(R.id.tv_delete_project)
        val selectType = holder.getView<LinearLayout>(R.id.ll_select_type)
        val etProjectName = holder.getView<EditText>(R.id.et_project_name)
        val etLimitNum = holder.getView<EditText>(R.id.et_limit_num)


        //赋值
        //滚动投票 项目名称
        if (!TextUtils.isEmpty(item.title)) {
            // The else branch clears the field, because recycled views would otherwise keep the
            // text of a question bound earlier.
            etProjectName.setText(item.title)
        } else {
            etProjectName.setText("")
        }
        //每人可用票数  number(可能会为0)
        item.limitVote?.let {
            // A null or 0 limit clears the field's text.
            if (it > 0) {
                etLimitNum.setText("" + it)
            } else {
                etLimitNum.setText("")
            }
        } ?: etLimitNum.setText("")
        // Type codes 1 to 4 label single choice, multiple choice, true/false and short answer, in
        // the same order as the popup list below, so popup position + 1 equals the type.
        when (item.type) {
            1 -> {
                holder.setText(R.id.tv_type, "单选")
            }
            2 -> {
                holder.setText(R.id.tv_type, "多选")
            }
            3 -> {
                holder.setText(R.id.tv_type, "对错")
            }
            4 -> {
                holder.setText(R.id.tv_type, "简答题")
            }
            else -> {
                holder.setText(R.id.tv_type, "")
            }
        }
        //必答项或非必答项切换图标显示
        val ivRequired = holder.getView<AppCompatImageView>(R.id.iv_answer)
        //编辑序号赋值
        item.num = holder.absoluteAdapterPosition + 1

        // The required icon follows ifMust at bind time.
        if (item.ifMust) {
            ivRequired.setImageResource(R.drawable.icon_must_answar)
        } else {
            ivRequired.setImageResource(R.drawable.icon_notmust)
        }
        //绑定必答切换监听
        ivRequired.setOnClickListener {
            // A tap flips both the icon and ifMust in place, with no rebind.
            if (item.ifMust) {
                ivRequired.setImageResource(R.drawable.icon_notmust)
                item.ifMust = false
            } else {
                ivRequired.setImageResource(R.drawable.icon_must_answar)
                item.ifMust = true
            }

        }

        // 滚动投票 项目名称
        val projectNameWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Every finished edit copies the whole text into title.
            override fun afterTextChanged(s: Editable) {
                item.title = s.toString()
            }
        }

        // The watcher is attached only while the field has focus, so setText calls made during
        // binding on an unfocused field are not copied back into title.
        etProjectName.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    etProjectName.addTextChangedListener(projectNameWatcher)
                } else {
                    etProjectName.removeTextChangedListener(projectNameWatcher)
                }
            }


        //选择类型监听  itemlist需要update
        selectType.setOnClickListener {
            // The click is ignored when ViewUtils.isFastClick reports true.
            if (ViewUtils.isFastClick())
                return@setOnClickListener
            InputUtils.hideInputMethod(mContext)
            //选择添加分类标签
            val list = ArrayList<ChoiceBean>()
            list.add(ChoiceBean("单选"))
            list.add(ChoiceBean("多选"))
            list.add(ChoiceBean("对错"))
            list.add(ChoiceBean("简答题"))
            GLPopWindow(mContext, list) { position ->

                holder.setText(R.id.tv_type, list[position].showName)
                // Popup positions start at 0: picking the second entry, position 1, stores type 2.
                item.type = position + 1

                when (item.type) {
                    1, 2, 3 -> {
                        // Types 1 to 3 get a fresh list with two blank Items numbered 1 and 2, and
                        // type 4 gets a single one; any earlier options for this question are
                        // dropped.
                        item.itemList = mutableListOf()
                        item.itemList!!.add(Item("", 1, "", "", false))
                        item.itemList!!.add(Item("", 2, "", "", false))
                    }
                    4 -> {
                        item.itemList = mutableListOf()
                        item.itemList!!.add(Item("", 1, "", "", false))
                    }
                }
                // A full refresh rebinds every card, so this card shows the panel and options for
                // its new type.
                holder.bindingAdapter!!.notifyDataSetChanged()
            }.showPopupWindow(mContext.window.decorView)
        }


        // With only one question left, the delete icon is hidden; INVISIBLE still keeps its space
        // in the layout.
        if (this.data.size == 1) {
            deleteProject.visibility = View.INVISIBLE
        } else {
            deleteProject.visibility = View.VISIBLE
        }

        //删除项目
        deleteProject.setOnClickListener {
            if (ViewUtils.isFastClick())
                return@setOnClickListener
            InputUtils.hideInputMethod(mContext)
            // Passes type 1 and the current position; the list itself is not changed here.
            listener?.OnListener(holder.absoluteAdapterPosition, 1)
        }
        addItem.setOnClickListener {
            if (ViewUtils.isFastClick())
                return@setOnClickListener
            InputUtils.hideInputMethod(mContext)

            // Appends a blank Item numbered 1; if itemList is null, nothing is added, but the
            // refresh still runs.
            itemList?.add(Item("", 1, "", "", false))


            holder.bindingAdapter!!.notifyDataSetChanged()
        }
        val rvSingle = holder.getView<RecyclerView>(R.id.rv_single)
        val rvMuc = holder.getView<RecyclerView>(R.id.rv_muc)
        val rvDuiCuo = holder.getView<RecyclerView>(R.id.rv_right_wrong)
        val etInput = holder.getView<EditText>(R.id.et_input)

        // Each type shows only its own input area and hides the other option lists.
        when (item.type) {
            1 -> {
                // Single choice hides the vote-limit row (rl_count).
                holder.setGone(R.id.rl_count, true)
                rvSingle.visibility = View.VISIBLE
                rvMuc.visibility = View.GONE
                rvDuiCuo.visibility = View.GONE
                etInput.visibility = View.GONE
                addItem.visibility = View.VISIBLE
                rvSingle.layoutManager = LinearLayoutManager(mContext)
                val choiceItemAdapter =
                    SelectChoiceItemAdapter(mContext, itemList,
                        object : SelectChoiceItemAdapter.onListener {
                            override fun OnListener(position: Int, type: Int) {

                                // The option adapter reports type 1 to remove the option at that
                                // position and type 2 to redraw only; both end with a full refresh
                                // of the outer list.
                                when (type) {
                                    1 -> {
                                        itemList?.removeAt(position)
                                        holder.bindingAdapter!!.notifyDataSetChanged()
                                    }
                                    2 -> {
                                        holder.bindingAdapter!!.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    )
                rvSingle.adapter = choiceItemAdapter
            }
            2 -> {
                // Only multiple choice shows the vote-limit row.
                holder.setVisible(R.id.rl_count, true)

                //限制票数
                val limitNumWatcher: TextWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        val limitNum = s.toString()
                        if (!TextUtils.isEmpty(limitNum)) {
                            val limit = limitNum.toInt()
                            val size: Int = itemList!!.size
                            // The limit is capped at the number of options. With 3 options, typing
                            // 5 shows a toast, stores 3, rewrites the field to "3" and moves the
                            // cursor to the end. That rewrite runs this watcher again with "3",
                            // which is not above 3, so it stores 3 and stops.
                            if (limit > size) {
                                ToastUtils.showShort("不可大于选项数量！")
                                item.limitVote = size
                                etLimitNum.setText("${item.limitVote}")
                                etLimitNum.setSelection("${item.limitVote}".length)
                            } else {
                                item.limitVote = limit
                            }
                        } else {
                            // An empty field stores null, and the next bind shows an empty field.
                            item.limitVote = null
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence, start: Int,
                        count: Int, after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence, start: Int,
                        before: Int, count: Int
                    ) {
                    }
                }
                // As with the title, the limit is read only while the field has focus.
                etLimitNum.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            etLimitNum.addTextChangedListener(limitNumWatcher)
                        } else {
                            etLimitNum.removeTextChangedListener(limitNumWatcher)
                        }
                    }

                addItem.visibility = View.VISIBLE
                rvSingle.visibility = View.GONE
                rvMuc.visibility = View.VISIBLE
                rvDuiCuo.visibility = View.GONE
                etInput.visibility = View.GONE
                rvMuc.layoutManager = LinearLayoutManager(mContext)
                val choiceItemAdapter =
                    SelectMucChoiceItemAdapter(mContext, itemList,
                        object : SelectMucChoiceItemAdapter.onListener {
                            override fun OnListener(position: Int, type: Int) {
                                when (type) {
                                    1 -> {
                                        // Same removal and refresh path as the single-choice
                                        // adapter.
                                        itemList?.removeAt(position)
                                        holder.bindingAdapter!!.notifyDataSetChanged()
                                    }
                                    2 -> {
                                        holder.bindingAdapter!!.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    )

                choiceItemAdapter.setOnItemClickListener { _, _, _ ->

                }
                rvMuc.adapter = choiceItemAdapter
            }
            // 对错题
            3 -> {
                // True/false shows a fixed pair of options, so the add button is hidden; the two
                // Items come from the type change above.
                holder.setGone(R.id.rl_count, true)
                rvSingle.visibility = View.GONE
                rvMuc.visibility = View.GONE
                rvDuiCuo.visibility = View.GONE
                etInput.visibility = View.GONE
                rvDuiCuo.visibility = View.VISIBLE
                addItem.visibility = View.GONE
                rvDuiCuo.layoutManager = LinearLayoutManager(mContext)
                rvDuiCuo.adapter = SelectRightOrWrongChoiceItemAdapter(
                    mContext,
                    itemList,
                    object : SelectRightOrWrongChoiceItemAdapter.OnListener {
                        override fun onListener(position: Int, type: Int) {
                            when (type) {
                                1 -> {
                                    // Same removal and refresh path as the other option adapters.
                                    itemList?.removeAt(position)
                                    holder.bindingAdapter!!.notifyDataSetChanged()
                                }
                                2 -> {
                                    holder.bindingAdapter!!.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                )
            }
            // Short answer shows only the free-text input; no nested option adapter is set.
            4 -> {
                holder.setGone(R.id.rl_count, true)
                rvSingle.visibility = View.GONE
                rvMuc.visibility = View.GONE
                rvDuiCuo.visibility = View.GONE
                etInput.visibility = View.VISIBLE
                addItem.visibility = View.GONE
            }
        }
    }
}
