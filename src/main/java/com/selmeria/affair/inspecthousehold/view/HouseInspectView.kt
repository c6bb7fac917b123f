/*
 * Callback that reports a loaded page, with load-more and last-page flags.
 */
package com.selmeria.affair.inspecthousehold.view

import com.selmeria.affair.base.BaseView

interface HouseInspectView: BaseView {
    fun onGetHouseInspect(loadMore: Boolean, lastPage: Boolean)
}
