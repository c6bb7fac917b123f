/*
 * Holds shared helpers for the evaluation screens. They map numeric grades, appraisal cycles and
 * type codes to label text or resource ids, build one score row view, and enable or disable a
 * RadioGroup with its children. The grade mappings cover 2 to 5, and every other value, including
 * null, gives a dash placeholder. getLayoutInflate resets all five score icons to unselected, then
 * marks only the one matching the score.
 */
package com.selmeria.entry.evaluate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.get
import com.selmeria.entry.gwy.R

object EvaluateUtils {

    @JvmStatic
    fun getScoreAndType(mySelfEvaluate: Int?, index: Int): String {
        return when (mySelfEvaluate) {
            2 -> {
                "较      差"
            }
            3 -> {
                "一      般"
            }
            4 -> {
                "良      好"
            }
            5 -> {
                "优      秀"
            }
            else -> {
                " ———"
            }
        }
    }

    fun getDeptScoreAndType(mySelfEvaluate: Int?, index: Int): String {
        return when (mySelfEvaluate) {
            2 -> {
                "较      差"
            }
            3 -> {
                "一      般"
            }
            4 -> {
                "良      好"
            }
            5 -> {
                "优      秀"
            }
            else -> {
                " ———"
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getLayoutInflate(context: Context, title: String, resid: Int, score: Int?, end: String, isChange: Boolean = false): View {
        val layoutInflater = LayoutInflater.from(context)
        val inflate = layoutInflater.inflate(R.layout.item_evaluate_new_item_score, null)
        // INVISIBLE rather than GONE keeps the tag's space in the row when it is hidden.
        inflate.findViewById<TextView>(R.id.tv_tag).visibility = if (isChange) View.VISIBLE else View.INVISIBLE
        inflate.findViewById<TextView>(R.id.tv_title).text = title
        inflate.findViewById<TextView>(R.id.tv_title).setBackgroundResource(resid)
        inflate.findViewById<TextView>(R.id.tv_end).text = end
        // All icons are reset first, so a score of null or outside 1 to 5 leaves every icon
        // unselected. A score of 3 selects only ib_score_3.
        inflate.findViewById<ImageView>(R.id.ib_score_5).setImageResource(R.drawable.icon_score5_unsel)
        inflate.findViewById<ImageView>(R.id.ib_score_4).setImageResource(R.drawable.icon_score4_unsel)
        inflate.findViewById<ImageView>(R.id.ib_score_3).setImageResource(R.drawable.icon_score3_unsel)
        inflate.findViewById<ImageView>(R.id.ib_score_2).setImageResource(R.drawable.icon_score2_unsel)
        inflate.findViewById<ImageView>(R.id.ib_score_1).setImageResource(R.drawable.icon_score1_unsel)
        when (score) {
            5 -> {
                inflate.findViewById<ImageView>(R.id.ib_score_5).setImageResource(R.drawable.icon_score5_sel)
            }
            4 -> {
                inflate.findViewById<ImageView>(R.id.ib_score_4).setImageResource(R.drawable.icon_score4_sel)
            }
            3 -> {
                inflate.findViewById<ImageView>(R.id.ib_score_3).setImageResource(R.drawable.icon_score3_sel)
            }
            2 -> {
                inflate.findViewById<ImageView>(R.id.ib_score_2).setImageResource(R.drawable.icon_score2_sel)
            }
            1 -> {
                inflate.findViewById<ImageView>(R.id.ib_score_1).setImageResource(R.drawable.icon_score1_sel)
            }
            else -> {
            }
        }
        return inflate
    }

    @JvmStatic
    fun setRadioGroupEnable(rg1: RadioGroup, enable: Boolean) {
        // Disabling a ViewGroup does not reach its children, so each direct child RadioButton is
        // set as well.
        rg1.isEnabled = enable
        val childCount = rg1.childCount
        for (j in 0 until childCount) {
            // The androidx `get` operator on a ViewGroup returns the child at that index.
            rg1[j].isEnabled = enable
        }
    }

    /**
     * Cycle codes 1 to 3 map to weekly, ten-day and monthly labels; any other code returns an
     * empty string.
     */
    fun getAppraisalCycleString(appraisalCycle: Int): String {
        return when (appraisalCycle) {
            1 -> {
                "按周考评"
            }
            2 -> {
                "按旬考评"
            }
            3 -> {
                "按月考评"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Types 1 to 5 each return a background drawable, and other types return the white color
     * resource. Both kinds of id work with setBackgroundResource, such as the title background set
     * in getLayoutInflate.
     */
    fun getTitleBack(type: Int): Int {
        return when (type) {
            1 -> {
                return R.drawable.drawable_back_fff9f4
            }
            2 -> {
                R.drawable.drawable_back_fffdf0
            }
            3 -> {
                R.drawable.drawable_back_f3faff
            }
            4 -> {
                R.drawable.drawable_back_f0f9f4
            }
            5 -> {
                R.drawable.drawable_back_fdf6ff
            }
            else -> {
                R.color.white
            }
        }
    }
}
