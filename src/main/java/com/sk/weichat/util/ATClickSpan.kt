/*
 * A clickable text span that forwards each click to the given listener and draws its text in one
 * fixed colour, without an underline.
 */
package com.sk.weichat.util

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ATClickSpan(private val clickListener: View.OnClickListener) : ClickableSpan() {

    override fun onClick(widget: View) {
        clickListener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#FF1D6FF5")

    }
}
