package com.selmeria.affair.deposit.view

import com.selmeria.affair.base.BaseAffairView

/**
 * desc : 获取岗位列表
 */

interface AccountDepositView : BaseAffairView {
    /**
     *  岗位列表已更新
     */
    fun onJournalMyPostListUpdate()

}
