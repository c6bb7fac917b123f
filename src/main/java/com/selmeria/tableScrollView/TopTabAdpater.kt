/*
 * Adapts the header titles into a horizontal row of cells for TableScrollView. setDatas replaces
 * only the titles. setWidthData also supplies column widths, whose index 0 is the left column, so
 * header cell n uses entry n+1. Both setters redraw the whole list.
 */
package com.selmeria.tableScrollView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class TopTabAdpater(private val context: Context) : RecyclerView.Adapter<TopTabAdpater.TabViewHolder>() {

    private var datas: List<String>? = null

    /**
     * When this is null or empty, each cell keeps its width from the layout.
     */
    private var lineWidthArray:List<Int>?=null

    fun setDatas(datas: List<String>) {
        this.datas = datas
        notifyDataSetChanged()
    }

    fun setWidthData(lineWideArray: ArrayList<Int>, titles: List<String>) {
        this.datas = titles
        this.lineWidthArray=lineWideArray
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return datas?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TabViewHolder {
        return TabViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_scroll, viewGroup, false))
    }

    override fun onBindViewHolder(tabViewHolder: TabViewHolder, position: Int) {
        // getItemCount is 0 while datas is null, so binding happens only after one of the setters
        // has run.
        tabViewHolder.mTabTv.text = datas!![position]
        tabViewHolder.mTabTv.background = context.getDrawable(R.drawable.back_e5e6ef_stroke_c9cdd4)
        if (lineWidthArray!=null&& lineWidthArray!!.isNotEmpty()){
            val layoutParams = tabViewHolder.layout.layoutParams
            // Uses the same rule of 14dp per character plus 20dp as the left title.
            layoutParams.width=ViewUtils.dp2px(context, (lineWidthArray!![position+1]*14f+20.0f))
            tabViewHolder.layout.layoutParams=layoutParams
        }

    }

    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: ViewGroup =itemView.findViewById(R.id.layout)
        val mTabTv: TextView = itemView.findViewById(R.id.tv_right_scroll)
    }
}
