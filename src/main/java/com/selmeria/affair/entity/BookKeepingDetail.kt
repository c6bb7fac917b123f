/*
 * Mutable holder whose string fields all start empty, while detailList stays null until assigned.
 */
package com.selmeria.affair.entity

class BookKeepingDetail {

 var borrowAmount:String = ""
 var code:String = ""
 var company:String = ""
 var date:String = ""
 var loanAmount:String = ""
 var orgName:String = ""
 var period:String = ""
 var preparation:String = ""
 var voucherId:String = ""
 var detailList:List<DetailList>? = null


}
