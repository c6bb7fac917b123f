package com.selmeria.tableScrollView

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Rows of the table: the left title cell and a sideways-scrolling strip of the right cells. All rows
 * scroll sideways together: a row scrolled by the user reports its offset (offestX) to the
 * OnContentScrollListener, and TableScrollView moves the header and the cached rows to it.
 */
class ContentAdapter(private val mContext: Context) :
    BaseQuickAdapter<Entity<TitleEntity>, ContentAdapter.ItemViewHolder>(R.layout.layout_item_content) {

    /** Every row holder made so far, so the table can scroll them all. */
    val viewHolderCacheList: MutableList<ItemViewHolder> = ArrayList()

    /** The last sideways offset of the rows. */
    var offestX = 0

    private var widthData: ArrayList<Int>? = null
    private var onContentScrollListener: OnContentScrollListener? = null
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * 设置显示的数据; the adapter keeps the caller's list, so rows the caller adds later show on
     * contentNotify.
     */
    fun setDatas(datas: List<Entity<TitleEntity>>) {
        setNewInstance(datas as? MutableList<Entity<TitleEntity>> ?: datas.toMutableList())
    }

    /**
     * 设置数据及每一列的宽度（字符数，第0项为左侧列）; keeps the caller's list as setDatas does
     */
    fun setWidthData(widthData: ArrayList<Int>, datas: List<Entity<TitleEntity>>) {
        this.widthData = widthData
        setDatas(datas)
        notifyDataSetChanged()
    }

    fun setOnContentScrollListener(listener: OnContentScrollListener) {
        onContentScrollListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun createBaseViewHolder(view: View): ItemViewHolder {
        val holder = ItemViewHolder(view)
        // A header or footer view (e.g. a remark line) is not a row: it gets no right list.
        if (holder.rvItemRight == null) return holder
        holder.rvItemRight.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        holder.rvItemRight.adapter = holder.rightAdapter
        holder.horItemScrollview?.setOnCustomScrollChangeListener(object :
            CustomHorizontalScrollView.OnCustomScrollChangeListener {
            override fun onCustomScrollChange(
                listener: CustomHorizontalScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Only a scroll that changes the shared offset is passed on, so rows moved by the
                // table itself do not echo.
                if (scrollX != offestX) {
                    offestX = scrollX
                    onContentScrollListener?.onScroll(scrollX)
                }
            }
        })
        viewHolderCacheList.add(holder)
        return holder
    }

    override fun convert(holder: ItemViewHolder, item: Entity<TitleEntity>) {
        holder.tvLeftTitle.text = item.leftTitle
        val widths = widthData
        if (widths != null && widths.isNotEmpty()) {
            val layoutParams = holder.tvLeftTitle.layoutParams
            layoutParams.width = ViewUtils.dp2px(mContext, widths[0] * 14f + 20.0f)
            holder.tvLeftTitle.layoutParams = layoutParams
            holder.rightAdapter.setWidthData(widths, item.rightDatas)
        } else {
            holder.rightAdapter.setDatas(item.rightDatas)
        }
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(holder.layoutPosition - headerLayoutCount)
        }
        holder.horItemScrollview?.post { holder.horItemScrollview?.scrollTo(offestX, 0) }
    }

    /**
     * One row.
     */
    inner class ItemViewHolder(view: View) : BaseViewHolder(view) {
        val tvLeftTitle = view.findViewById<TextView>(R.id.tv_left_title)
        val rvItemRight = view.findViewById<RecyclerView>(R.id.rv_item_right)
        var horItemScrollview: CustomHorizontalScrollView? = view.findViewById(R.id.hor_item_scrollview)
        val rightAdapter = RightScrollAdapter(mContext)
    }

    interface OnContentScrollListener {
        fun onScroll(offestX: Int)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
