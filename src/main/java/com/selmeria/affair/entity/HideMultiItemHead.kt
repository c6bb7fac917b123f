/*
 * Holds a titled list of items of any type, with an optional integer tag.
 */
package com.selmeria.affair.entity

data class HideMultiItemHead(
          val title: String,
          val tagInt: Int?,
          val list: List<Any>) {

    constructor(title: String, list: List<Any>) : this(title, null, list)
}
