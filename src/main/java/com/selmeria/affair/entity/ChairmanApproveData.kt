/*
 * Holds an approval remark with its date, hour count and limit flag, all mutable.
 */
package com.selmeria.affair.entity

data class ChairmanApproveData(var approveRemark:String,
                               var date:Long, //日期
                               var hours:Int,  //工时
                               var limit:Boolean
                               )
