/*
 * Mutable holder for an affair's approval way, template type, recipient fields and file data;
 * every property must be supplied, none defaults.
 */
package com.selmeria.affair.entity

data class RedAffairBean(
        var action :String,
        var approveWay :Int,
        var copyDelivery :String,    //抄送人,
        var effectTime :String,
        var fileAffairId :Int,
        var mainDelivery :String,       //主送人,
        var onlineFile :String,
        var postObject :String,  //报送对象,
        var reportDelivery :String,  //报送人,
        var templateType :Int,
)
