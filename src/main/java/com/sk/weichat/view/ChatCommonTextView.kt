/*
 * Shows eight fixed quick-reply phrases in a vertical list and passes the tapped phrase to a
 * registered listener. All three constructors run into the three-argument one, which inflates the
 * layout, fills the phrase list and wires the adapter. The listener can be set at any time,
 * because the click handler reads it only when a row is tapped.
 */
package com.sk.weichat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sk.weichat.R

/**
 *@描述: 聊天快速回复控件
 */
class ChatCommonTextView: RelativeLayout {

    /**
     * The shorter constructors fill in a null attrs and a defStyle of 0, so initView runs exactly
     * once per instance.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        initView(context)
    }


    /**
     * This is assigned inside initView during construction, so it is ready as soon as any
     * constructor returns.
     */
    lateinit var recyclerView: RecyclerView
    private var textClickListener: OnTextClickListener? = null
    private val contentList = mutableListOf<String>()
    private fun  initView(context: Context){

        // Passing this as the root attaches the inflated layout directly inside this
        // RelativeLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.chat_common_text_view_all, this)
        contentList.add("收到")
        contentList.add("好的")
        contentList.add("马上处理")
        contentList.add("稍等，我先了解一下情况")
        contentList.add("优秀！")
        contentList.add("谢谢！")
        contentList.add("不好意思，我正在开会，稍后回复")
        contentList.add("我会准时参加")

        recyclerView = view.findViewById(R.id.recycler_common_text)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = TextAdapter()
        adapter.setNewInstance(contentList)
        recyclerView.adapter = adapter
        // The position indexes contentList, so a tap on the third row sends the third phrase. A
        // tap before any listener is set is ignored.
        adapter.setOnItemClickListener { adapter, view, position -> textClickListener?.onTextClick(contentList[position]) }
    }


    fun setTextClickListener(listener: OnTextClickListener){
        this.textClickListener = listener
    }

    interface OnTextClickListener{

        fun  onTextClick(text: String)
    }



    inner class TextAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chat_content_view) {
        override fun convert(holder: BaseViewHolder, item: String) {

            holder.setText(R.id.tv_text,item)
            // The divider is hidden only on the final row, so with eight phrases the row at
            // position 7 has none.
            holder.setGone(R.id.divider_line, holder.absoluteAdapterPosition == data.size - 1)

        }
    }

}
