/*
 * Callbacks through which the presenter delivers post lists, approval detail and completion to the
 * screen.
 */
package com.selmeria.entry.charmber.interest.ui.view

import com.selmeria.affair.base.BaseView
import com.selmeria.entry.entity.InterestGroupApproveDetailVO

interface InterestGroupCreateView : BaseView {
    /**
     * Carries no data; signals that presenter.posterList was just replaced.
     */
    fun getPosterList()
    fun getApproveDetail(detailVO: InterestGroupApproveDetailVO?)
    fun onFinish()
}
