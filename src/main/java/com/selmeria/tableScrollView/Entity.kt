/*
 * One table row: a left title plus its right-side cells.
 */
package com.selmeria.tableScrollView

class Entity<T : TitleEntity> {
    /** 左侧标题列  */
    var leftTitle = ""

    /** 右侧数据列  */
    var rightDatas: List<T> = ArrayList()
}
