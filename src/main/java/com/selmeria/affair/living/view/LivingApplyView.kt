/*
 * Extends BaseView with four callbacks for the implementing screen; only onGetLiveApproveBean
 * carries data, and that value may be null.
 */
package com.selmeria.affair.living.view

import com.selmeria.affair.base.BaseView
import com.selmeria.affair.entity.LiveRoomApprovalDetailBean

interface LivingApplyView : BaseView {

    fun onGetDeptPost()

    fun showFinishView()

    fun getPosterList()

    fun onGetLiveApproveBean(mBean: LiveRoomApprovalDetailBean?)
}
