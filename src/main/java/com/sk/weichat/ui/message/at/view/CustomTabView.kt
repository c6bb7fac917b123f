/*
 * Shows a centered tab label in a FrameLayout with two styles: selected (blue, selectSize sp) and
 * unselected (grey, 14 sp). Every constructor builds the inner TextView and starts it unselected.
 * The chainable setters return the view itself.
 */
package com.sk.weichat.ui.message.at.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class CustomTabView : FrameLayout {

    private var textView: TextView? = null

    /**
     * Text size in sp used by select(); changing it later only shows on the next select() call.
     */
    var selectSize: Float = 18F

    /**
     * selectSize is assigned before initViews, but initViews styles the label as unselected, so
     * the value is first used when select() runs.
     */
    constructor(context: Context, selectSize: Float) : super(context) {
        this.selectSize = selectSize
        initViews(context, null)
    }

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        textView = TextView(context)
        textView?.gravity = Gravity.CENTER
        val layoutParam = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParam.gravity = Gravity.CENTER
        textView?.layoutParams = layoutParam

        unselect()

        this.addView(textView)
    }

    /**
     * Sets the label and restyles it in one call, so a reused tab never keeps the previous
     * selection style; it defaults to unselected.
     */
    fun setText(text: String, select: Boolean = false): CustomTabView {
        textView?.text = text
        if (select) {
            select()
        } else {
            unselect()
        }
        return this
    }

    fun select(): CustomTabView {
        textView?.textSize = selectSize
        textView?.setTextColor(Color.parseColor("#4D7BF6"))
        return this
    }

    fun unselect(): CustomTabView {
        textView?.textSize = 14F
        textView?.setTextColor(Color.parseColor("#86909C"))
        return this
    }

}
