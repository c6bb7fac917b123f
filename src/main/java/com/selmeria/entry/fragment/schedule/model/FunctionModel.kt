package com.selmeria.entry.fragment.schedule.model

/***
 * 功能性的item model
 */
class FunctionModel(itemType: Int) : BaseUpdateModel() {

    /**
     * The type given at construction; it never changes.
     */
    override val itemType: Int

    init {
        this.itemType = itemType
    }
}
