/*
 * A horizontal scroll view that, after the base class handles a scroll change, passes itself and
 * the new and old offsets to one optional listener.
 */
package com.selmeria.tableScrollView

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class CustomHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private var listener: OnCustomScrollChangeListener? = null

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        listener?.onCustomScrollChange(this, x, y, oldx, oldy)
    }

    /**
     * 设置自定义的滚动监听
     */
    fun setOnCustomScrollChangeListener(listener: OnCustomScrollChangeListener) {
        // A later call replaces the earlier listener, so only one receiver gets changes at a time.
        // Until one is set, changes are not forwarded.
        this.listener = listener
    }

    interface OnCustomScrollChangeListener {
        fun onCustomScrollChange(
            listener: CustomHorizontalScrollView?, scrollX: Int,
            scrollY: Int, oldScrollX: Int, oldScrollY: Int
        )
    }
}
