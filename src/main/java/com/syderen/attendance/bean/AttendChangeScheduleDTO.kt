/*
 * Carries a schedule change as nullable location, time and outside-type fields plus a mutable list
 * of outside-work entries; both secondary constructors start from an empty list, attendModelId 2,
 * and null times and outsideType.
 */
package com.syderen.attendance.bean

data class AttendChangeScheduleDTO(
    var attendApplyScheduleOutsideDTOList: MutableList<AttendApplyScheduleOutsideDTO>,
    var attendModelId: Int,
    var endLocationLatitude: String?,
    var endLocationLongitude: String?,
    var endLocationName: String?,
    var endTime: String?,
    val outsideType: Int?,
    var startLocationLatitude: String?,
    var startLocationLongitude: String?,
    var startLocationName: String?,
    var startTime: String?
) {
    /**
     * Every field except the list and attendModelId is null here.
     */
    constructor() : this(arrayListOf(), 2, null, null, null, null, null, null, null, null, null)

    // Location values equal to the literal text "null" are treated as missing.
    constructor(changeScheduleDTO: ChangeScheduleDTO?) : this(
        arrayListOf(),
        2,
        changeScheduleDTO?.endLocationLatitude?.takeIf { it != "null" },
        changeScheduleDTO?.endLocationLongitude?.takeIf { it != "null" },
        changeScheduleDTO?.endLocationName?.takeIf { it != "null" },
        null,
        null,
        changeScheduleDTO?.startLocationLatitude?.takeIf { it != "null" },
        changeScheduleDTO?.startLocationLongitude?.takeIf { it != "null" },
        changeScheduleDTO?.startLocationName?.takeIf { it != "null" },
        null
    )
}
