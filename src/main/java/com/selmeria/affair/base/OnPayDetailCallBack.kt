/*
 * Single-method listener that receives a list of PayDetail entries.
 */
package com.selmeria.affair.base

import com.selmeria.affair.entity.PayDetail

interface OnPayDetailCallBack {
    fun callBack(setData:List<PayDetail>)
}
