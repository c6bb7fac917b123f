/*
 * Holds a parent task's name, post ids, task id and distribution type; getShowName exposes name as
 * display text.
 */
package com.syderen.newtask.bean

import com.selmeria.widget.GLItemBean

data class ParentTaskBean(val name: String,
                          val postIds: List<String>,
                          val taskId: String,
                          val distributeTaskType: Int) : GLItemBean() {
    override fun getShowName(): String {
        return name
    }
}
