/*
 * Wraps a share target of any class and exposes its type as the adapter's item type.
 */
package com.syderen.meetting.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ShareObject(
    val type: Int,
    val obj: Any
) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
