/*
 * Callbacks CreateVotePresenter invokes when its room, detail or submit requests finish.
 */
package com.selmeria.entry.charmber.vote.ui.view

import com.selmeria.affair.base.BaseView
import com.selmeria.affair.entity.VoteDetail

interface CreateVoteView: BaseView {

    fun onGetRoom()

    fun  onGetVoteDetail(handleDetail: VoteDetail?)

    fun finishView()
}
