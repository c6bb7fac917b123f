/*
 * Callbacks for a loaded project page with paging flags, and for post selection.
 */
package com.selmeria.affair.inspecthousehold.view

import com.selmeria.affair.base.BaseView

interface InspectHouseHoldView: BaseView {
    fun onGetProject(isLoadMore: Boolean, isLast: Boolean)
    fun onSelectPost()
}
