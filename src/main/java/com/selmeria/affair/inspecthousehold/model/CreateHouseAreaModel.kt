/*
 * AreaModel for a house: forwards the room type data to the base and returns houseNumber from
 * getNum.
 */
package com.selmeria.affair.inspecthousehold.model

class CreateHouseAreaModel(
    var houseNumber: String,
    roomTypeGroup: ArrayList<RoomTypeGroup>?,
    roomTypes: ArrayList<Int>?,
    roomTypesName: ArrayList<String>?,
    type: String
) : AreaModel(roomTypeGroup, roomTypes, roomTypesName, type) {
    override fun getNum(): String  = houseNumber

}
