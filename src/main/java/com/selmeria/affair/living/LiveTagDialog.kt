/*
 * Builds and shows a dialog for choosing live-room tags. Typing filters the full tagList into
 * listData, which LiveTagAdapter shows with matches highlighted. Tapping a row adds that tag to
 * selectTags, and the new-tag button appends a fresh tag to tagList. Selected tags appear as
 * removable chips in a FlowLayout that addLayout rebuilds. Both caller lists are edited directly,
 * and confirming posts a LiveTagEvent carrying them.
 */
package com.selmeria.affair.living

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.affair.entity.LiveRoomTagVO
import com.selmeria.affair.entity.LiveTagEvent
import com.selmeria.common.view.FlowLayout
import com.selmeria.common.view.IOSDialog
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import org.greenrobot.eventbus.EventBus

object LiveTagDialog {

    fun showDialog(
        context: Context,
        tagList: MutableList<LiveRoomTagVO>,
        selectTags: MutableList<LiveRoomTagVO>
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_live_tag_select, null)
        val layoutFlowTag = view.findViewById<FlowLayout>(R.id.layout_flow_tag)
        val et_input_tag = view.findViewById<EditText>(R.id.et_input_tag)
        val tv_new_tag = view.findViewById<TextView>(R.id.tv_new_tag)
        val rv_tag = view.findViewById<RecyclerView>(R.id.rv_tag)

        // Filtered rows shown by the adapter. The adapter shares this list, so clearing and
        // refilling it and then notifying changes what is shown.
        val listData = ArrayList<LiveRoomTagVO>()
        // Current search text, updated by the text watcher and reused by the new-tag button to
        // reapply the filter.
        var key: String = ""
        rv_tag.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val liveTagAdapter = LiveTagAdapter()
        liveTagAdapter.setOnItemClickListener { _, _, position ->
            val liveRoomTagVO = listData[position]
            // Selection is unique by name, so tapping an already chosen tag does nothing.
            if (isContainTag(liveRoomTagVO.tagName!!, selectTags)) {
                return@setOnItemClickListener
            }
            selectTags.add(liveRoomTagVO)
            addLayout(selectTags, layoutFlowTag)
        }
        // Filling listData after handing it over works because the adapter holds the same list and
        // the RecyclerView is not attached yet.
        liveTagAdapter.setNewInstance(listData)
        listData.clear()
        listData.addAll(tagList)
        rv_tag.adapter = liveTagAdapter

        et_input_tag.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    key = s.toString()
                    listData.clear()
                    listData.addAll(tagList)
                    if (key.isNotEmpty()) {
                        // Case-sensitive substring match: with tags news and sports, key sp keeps
                        // only sports, while an empty key keeps every tag.
                        listData.removeIf { !it.tagName!!.contains(key) }
                    }
                    liveTagAdapter.setKeyValue(key)
                    liveTagAdapter.notifyDataSetChanged()
                }
            }

        })
        // Shows chips for tags already selected when the dialog opens.
        addLayout(selectTags, layoutFlowTag)

        tv_new_tag.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            val input_value = et_input_tag.text.toString()
            // Only empty input is rejected; text made only of spaces passes.
            if (input_value.isNullOrEmpty()) {
                ToastUtil.showToast(context, "标签不能为空")
                return@setOnClickListener
            }
            // Checked against all tags, not just the filtered rows.
            if (isContainTag(input_value, tagList)) {
                ToastUtil.showToast(context, "标签已存在，请重新添加")
                return@setOnClickListener
            }
            // The new tag is not selected automatically, and it appears in the list only if it
            // passes the current filter.
            tagList.add(LiveRoomTagVO("", input_value))
            listData.clear()
            listData.addAll(tagList)
            if (key.isNotEmpty()) {
                listData.removeIf { !it.tagName!!.contains(key) }
            }
            liveTagAdapter.setKeyValue(key)
            liveTagAdapter.notifyDataSetChanged()
        }
        IOSDialog.Builder(context)
            .setContentView(view)
            .setNegativeButton("取消") { dialog, which ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog, which ->
                EventBus.getDefault().post(LiveTagEvent(selectTags, tagList))
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Linear exact-name search; an empty list gives false.
     */
    private fun isContainTag(input_value: String, tagList: MutableList<LiveRoomTagVO>): Boolean {
        var isContain = false
        for (tagVO in tagList) {
            if (tagVO.tagName == input_value) {
                isContain = true
                break
            }
        }
        return isContain
    }

    @JvmStatic
    fun addLayout(
        selectTags: MutableList<LiveRoomTagVO>,
        layoutFlowTag: FlowLayout
    ) {
        // Rebuilds every chip from selectTags, so the layout mirrors the list after each call.
        layoutFlowTag.removeAllViews()
        for (selectTag in selectTags) {
            val contentView = LayoutInflater.from(layoutFlowTag.context)
                .inflate(R.layout.item_tag_view, null)
            val tv_name = contentView.findViewById<TextView>(R.id.tv_name)
            tv_name.text = selectTag.tagName
            contentView.tag = selectTag
            val iv_delete = contentView.findViewById<ImageView>(R.id.iv_delete)
            // Deleting removes the first equal tag from the list and only this chip, without a
            // full rebuild.
            iv_delete.setOnClickListener {
                selectTags.remove(selectTag)
                layoutFlowTag.removeView(contentView)
            }
            layoutFlowTag.addView(contentView)
        }

    }
}
