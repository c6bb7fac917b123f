/*
 * Description-and-value pair whose description is what getShowName returns for display; the value
 * is never read here.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

/**
 * 问题解决实体类
 */
data class Problem(val desc: String, val value: Int) : GLItemBean() {
    override fun getShowName(): String {
        return desc
    }
}
