/*
 * Holds one cell's text and a selected flag, unselected by default.
 */
package com.selmeria.tableScrollView

data class TitleEntity(val title: String, val isSelect: Boolean) {
    constructor(title: String) : this(title, false)
}
