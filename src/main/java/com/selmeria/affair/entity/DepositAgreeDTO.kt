package com.selmeria.affair.entity

data class DepositAgreeDTO(
    var startType: String?,
    var amount:String?,
    var remark:String?,
    var detailList:List<DepositItem>?
){
    /**
     * This property is declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    var fundVerifyId:String=""
}
