/*
 * Base type for an area that holds room type groups, their ids and names, and a type; each
 * subclass decides what getNum returns.
 */
package com.selmeria.affair.inspecthousehold.model

abstract class AreaModel(
    var roomTypeGroup: ArrayList<RoomTypeGroup>?,
    var roomTypes:ArrayList<Int>?,
    var roomTypesName:ArrayList<String>? ,
    var type:String
) {
    //houseNumber|areaNumber
    abstract fun getNum():String
}
