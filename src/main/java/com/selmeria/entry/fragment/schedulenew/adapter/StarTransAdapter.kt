/*
 * Binds each StarTransInfo row of item_star_trans_info by writing its title and content, then
 * styling the title by the item's integer type. Types 1 to 5 each put their own round drawable at
 * the start of the title and set a matching text color. Any other type removes the drawable and
 * falls back to the type 1 color.
 */
package com.selmeria.entry.fragment.schedulenew.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.StarTransInfo
import com.selmeria.entry.gwy.R

class StarTransAdapter : BaseQuickAdapter<StarTransInfo, BaseViewHolder>(R.layout.item_star_trans_info) {
    override fun convert(holder: BaseViewHolder, item: StarTransInfo) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, item.content)
        // The same TextView is restyled on every bind, so each branch must set both the start
        // drawable and the text color.
        var tv_title = holder.getView<TextView>(R.id.tv_title)
        // For example, type 3 loads the circle drawable whose resource name ends in ff7d00 and
        // colors the title #FF7D00; type 9 takes the else branch, so it gets no drawable and the
        // #4D7BF6 color.
        when (item.type) {
            1 -> {
                var drawable = context.resources.getDrawable(R.drawable.drawable_shape_circle_4d7bf6_8)
                tv_title.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
                tv_title.setTextColor(Color.parseColor("#4D7BF6"))
            }
            2 -> {
                var drawable = context.resources.getDrawable(R.drawable.drawable_shape_circle_ac4df6_8)
                tv_title.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
                tv_title.setTextColor(Color.parseColor("#AC4DF6"))
            }
            3 -> {
                var drawable = context.resources.getDrawable(R.drawable.drawable_shape_circle_ff7d00_8)
                tv_title.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    null, null, null
                )
                tv_title.setTextColor(Color.parseColor("#FF7D00"))
            }
            4 -> {
                var drawable = context.resources.getDrawable(R.drawable.drawable_shape_circle_00b42a_8)
                tv_title.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
                tv_title.setTextColor(Color.parseColor("#00B42A"))
            }
            5 -> {
                var drawable = context.resources.getDrawable(R.drawable.drawable_shape_circle_f53f3f_8)
                tv_title.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
                tv_title.setTextColor(Color.parseColor("#F53F3F"))
            }
            else -> {
                // Clearing all four compound drawables matters because holders are reused. Without
                // it, a row with an unknown type would keep the dot from whatever item the holder
                // showed before.
                tv_title.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    null, null
                )
                tv_title.setTextColor(Color.parseColor("#4D7BF6"))
            }
        }
    }
}
