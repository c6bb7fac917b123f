/*
 * Builds and shows a bottom dialog for picking several items from a list. Rows come from
 * MultiSelectAdapter, which writes each tick straight into the items' isSelect flags. The optional
 * all button sets every flag, and confirm dismisses the dialog and hands the ticked items to the
 * callback. Because the flags change on the items themselves, closing the dialog keeps any ticks
 * already made.
 */
package com.selmeria.affair.widget

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.widget.BaseBottomDialog
import com.selmeria.widget.GLItemBean
import kotlin.jvm.JvmStatic

object MultiSelectUtils {

    @JvmStatic
    fun <T : GLItemBean> multiSelectPop(
        activity: Activity,
        listBeans: List<T>,
        isShowAll: Boolean,
        title: String,
        callback: SelectCallback<T>?
    ): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_pop_multiple_select, null)
        view.findViewById<TextView>(R.id.tv_title).text = title
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_multi_select)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val multiSelectAdapter = MultiSelectAdapter<T>()
        multiSelectAdapter.setList(listBeans)
        recyclerView.adapter = multiSelectAdapter
        val dialog = BaseBottomDialog(activity, view)
        val tvAll = view.findViewById<TextView>(R.id.tv_all)
        tvAll.text = "全部"
        // Marks every item and refreshes all rows, since the flags live on the items and rows read
        // them on bind.
        tvAll.setOnClickListener {
            for (bean in listBeans) {
                bean.isSelect = true
            }
            multiSelectAdapter.notifyDataSetChanged()
        }
        // With isShowAll false, the visibility set in the layout is left as it is.
        if (isShowAll) tvAll.visibility = View.VISIBLE
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
            // Collects the ticked items in list order; with none ticked, the callback gets an
            // empty list.
            val list = ArrayList<T>()
            for (index in listBeans.indices) {
                val bean = listBeans[index]
                listBeans[index].isSelect = bean.isSelect
                if (bean.isSelect) {
                    list.add(bean)
                }
            }
            callback?.callback(list)
        }
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.create()
        dialog.show()
        return dialog
    }

    interface SelectCallback<T : GLItemBean> {
        fun callback(selectList: ArrayList<T>)
    }
}
