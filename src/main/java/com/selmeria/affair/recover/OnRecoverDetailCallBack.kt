/*
 * Single-method callback that hands a list of RecoverDetail entries to its receiver.
 */
package com.selmeria.affair.recover

import com.selmeria.affair.entity.RecoverDetail

interface OnRecoverDetailCallBack {
    fun callBack(recoverDetail: List<RecoverDetail>)
}
