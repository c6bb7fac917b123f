/*
 * A draggable floating view whose content is the item_float_custom_service layout. Its adsorb type
 * starts at 1002, and setAdsorbType changes the value later handed to BaseFloatView through
 * getAdsorbType.
 */
package com.selmeria.entry.common.widget

import android.view.View
import android.widget.FrameLayout

import androidx.activity.ComponentActivity

import com.selmeria.common.widget.floatView.BaseFloatView
import com.selmeria.entry.gwy.R

class GwyFloatView(val ctx: ComponentActivity) : BaseFloatView(ctx) {
    private var adsorbType: Int = 1002

    override fun getIsCanDrag(): Boolean {
        return true
    }

    override fun getChildView(): View {
        return FrameLayout.inflate(context, R.layout.item_float_custom_service, null)
    }

    override fun getAdsorbType(): Int {
        return adsorbType
    }

    fun setAdsorbType(adsorbType: Int) {
        this.adsorbType = adsorbType
    }
}
