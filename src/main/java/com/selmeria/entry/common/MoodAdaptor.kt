/*
 * Renders mood keys as list rows: each key names a drawable shown above the text, and seven known
 * keys also get a fixed label.
 */
package com.selmeria.entry.common

import android.app.Activity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.gwy.R
import com.selmeria.utils.ResourceUtil

internal class MoodAdaptor(val mActivity: Activity, layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val tv_mood = holder.getView<TextView>(R.id.tv_mood)
        // The item string is used as a drawable name, resolved against mActivity, and set as the
        // top compound drawable.
        tv_mood.setCompoundDrawablesWithIntrinsicBounds(0, 
                ResourceUtil.getDrawableResByName(mActivity, item), 0, 0)
        // Any other key leaves the text as it was.
        when (item) {
            "gwbukaixin" -> tv_mood.text = "郁闷"
            "gwgongzuo"  -> tv_mood.text = "工作中"
            "gwqingjia"  -> tv_mood.text = "请假"
            "gwchucha"   -> tv_mood.text = "出差"
            "gwhuiyi"    -> tv_mood.text = "会议中"
            "gwkaixin"   -> tv_mood.text = "开心"
            "gwpingchangxin" -> tv_mood.text = "平常心"
        }

    }
}
