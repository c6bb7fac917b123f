/*
 * Editable task node with name, time, hours and milestone flag.
 */
package com.syderen.newtask.bean

data class TaskNode(
    //是否是里程碑
    var ifMilestone: Boolean = false,
    //节点工时
    var manhour: Double? = null,
    //节点名称
    var name: String? = null,
    //节点时间
    var nodeTime: Long? = null,
    //节点id
    val taskNodeId: String? = null,
) {
    /**
     * Declared outside the constructor, so equals, copy and toString ignore it, and copies start
     * at true.
     */
    var canEdit = true
}
