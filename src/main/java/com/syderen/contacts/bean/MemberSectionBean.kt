package com.syderen.contacts.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * One row of a sectioned list: either a header with a title or an item holding a
 * ContactRoomUserBean.
 */
class MemberSectionBean : SectionEntity {

    override val isHeader: Boolean

    var title: String? = null

    var memberBean: Any? = null

    /**
     * Sets only the flag and leaves title and memberBean null.
     */
    constructor(isHeader: Boolean) {
        this.isHeader = isHeader
    }

    constructor(memberBean: ContactRoomUserBean) {
        isHeader = false
        this.memberBean = memberBean
    }

    constructor(title: String) {
        isHeader = true
        this.title = title
    }
}
