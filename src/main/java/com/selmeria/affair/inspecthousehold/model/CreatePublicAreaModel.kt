/*
 * AreaModel for a public area: forwards the room type data to the base and returns areaNumber from
 * getNum.
 */
package com.selmeria.affair.inspecthousehold.model

class CreatePublicAreaModel(
    var areaNumber: String,
    roomTypeGroup: ArrayList<RoomTypeGroup>?,
    roomTypes: ArrayList<Int>?,
    roomTypesName: ArrayList<String>?,
    type: String
) : AreaModel(roomTypeGroup, roomTypes, roomTypesName, type) {
    override fun getNum(): String  = areaNumber

}
