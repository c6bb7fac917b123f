/*
 * Binds a ScoreStatisticalData row to an avatar, a name, and one inflated cell for each
 * scoreDetail entry. The cells are added to a LinearLayout with equal weights. A cell shows either
 * a description or a numeric score, depending on the entry's type.
 */
package com.selmeria.entry.statistical.adapter

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.ScoreStatisticalData
import com.selmeria.entry.gwy.R
import com.sk.weichat.helper.AvatarHelper

class ScoreStatisticalAdapter : BaseQuickAdapter<ScoreStatisticalData, BaseViewHolder>(R.layout.item_score_statistical) {
    override fun convert(holder: BaseViewHolder, item: ScoreStatisticalData) {
        AvatarHelper.getInstance().displayUrlNameAvatar(item.userPortrait, item.userName,holder.getView<ImageView>(R.id.iv_avatar), true)
        holder.setText(io.realm.react.R.id.tv_name, item.userName)
        val llScores = holder.getView<LinearLayout>(io.realm.react.R.id.layout)
        // Rows are recycled, so the previous item's score cells are cleared before this item's
        // cells are added.
        llScores.removeAllViews()
        for (detail in item.scoreDetail){
                 // With a null parent the XML root's layout params are dropped, which is why
                 // params are set explicitly below.
                 val scoreView =LayoutInflater.from(context).inflate(R.layout.item_statistical_score, null);
                 // A non-zero type shows typeDesc; type 0 shows the score with the 分 suffix, e.g.
                 // 8 becomes "8分".
                 if (detail.type != 0){
                     val  tvScore : TextView =  scoreView.findViewById(com.selmeria.affair.R.id.tv_score)
                     tvScore.text = detail.typeDesc
                 }else{
                     val  tvScore : TextView =  scoreView.findViewById(com.selmeria.affair.R.id.tv_score)
                     tvScore.text = String.format("%d分",detail.score)
                 }
                // -1 is MATCH_PARENT for both dimensions; weight 1 on every cell splits the space
                // equally, e.g. four details get a quarter each.
                val layoutParams =  LinearLayout.LayoutParams(-1,-1)
                layoutParams.weight = 1.0F
                scoreView.layoutParams = layoutParams;
                llScores.addView(scoreView)
        }
    }
}
