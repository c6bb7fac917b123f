package com.selmeria.entry.fragment.schedule.model

/***
 * 功能性的item model
 */
class FunctionModel(itemType: Int) : BaseUpdateModel() {

    private val itemType: Int

    init {
        this.itemType = itemType
    }

    /**
     * Returns the type given at construction; it never changes.
     */
    override fun getItemType(): Int {
        return itemType
    }
}
