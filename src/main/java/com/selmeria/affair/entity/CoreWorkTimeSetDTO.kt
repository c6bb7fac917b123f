/*
 * Describes an attendance time setting: a mode id, a repeat cycle, core time spans, excluded day
 * kinds and start and end locations. Computed properties turn the codes and lists into display
 * strings, and unknown codes give an empty string. writeToParcel and CREATOR.createFromParcel must
 * read exactly what the other writes, in the same order. Each list is preceded by its size, and
 * each CoreTime is written inline without a type marker.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class CoreWorkTimeSetDTO(
    val attendModelId: Int,
    val coreTimes: List<CoreTime>,
    val cycleDetails: List<Int>,
    val cycleType: Int,
    val endLocationLatitude: String,
    val endLocationLongitude: String,
    val endLocationName: String,
    val notHoliday: Boolean,
    val notSaturday: Boolean,
    val notSunday: Boolean,
    val startLocationLatitude: String,
    val startLocationLongitude: String,
    val startLocationName: String
): Parcelable
{

    // 获取考勤时间字符串
    val coreTimeString: String get(){
        // Each span adds a leading space and is shown start first, so the spans 09:00-12:00 and
        // 13:00-18:00 give " 09:00-12:00 13:00-18:00"; an empty list gives an empty string.
        var coreTimeString = ""
        for (coreTime in coreTimes){
            val time = " " + coreTime.startTime + "-" + coreTime.endTime
            coreTimeString += time
        }
        return coreTimeString
    }
    // 获取不包含字符串
    val notIncludeString: String get(){
        // Every included item keeps its trailing 、, so all three flags give a string ending in 、;
        // no flags give an empty string.
        var notIncludeString = ""
        if (notHoliday){
            notIncludeString += "不包含节假日、"
        }
        if (notSaturday){
            notIncludeString += "不包含周六、"
        }
        if (notSunday){
            notIncludeString += "不包含周日、"
        }

        return notIncludeString
    }
    // 获取考勤模式字符串
    val attendModeIdString: String get(){
        var ret = ""
        // Ids outside 1 to 4 leave the result empty; each known name starts with a space, unlike
        // the names in cycleTypeString.
        when(attendModelId){
           1 ->{ ret = " 打卡模式" }
           2 ->{ ret = " 断点模式" }
           3 ->{ ret = " 外勤模式" }
           4 ->{ ret = " 自由模式" }
       }
        return ret
    }
    // 获取重复类型字符串
    val cycleTypeString:String get(){
        var ret = ""
        when(cycleType){
            //1-日，2-周，3-月，4-季
            1 ->{ ret = "每日" }
            2 ->{ ret = "每周" }
            3 ->{ ret = "每月" }
            4 ->{ ret = "每季" }
        }
        return ret
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeInt(attendModelId)

        // The count goes before the items so that createFromParcel knows how many CoreTime entries
        // to read back.
        parcel.writeInt(coreTimes.size)
        for (coreTime in coreTimes) {
            coreTime.writeToParcel(parcel, flag)
        }

        parcel.writeInt(cycleDetails.size)
        for (cycle in cycleDetails) {
            parcel.writeInt(cycle)
        }

        parcel.writeInt(cycleType)

        parcel.writeString(endLocationLatitude)
        parcel.writeString(endLocationLongitude)
        parcel.writeString(endLocationName)

        // Booleans go in as 1 or 0; createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (notHoliday) 1 else 0)
        parcel.writeInt(if (notSaturday) 1 else 0)
        parcel.writeInt(if (notSunday) 1 else 0)

        parcel.writeString(startLocationLatitude)
        parcel.writeString(startLocationLongitude)
        parcel.writeString(startLocationName)
    }

    companion object CREATOR : Parcelable.Creator<CoreWorkTimeSetDTO> {
        override fun createFromParcel(parcel: Parcel): CoreWorkTimeSetDTO {
            val attendModelId: Int = parcel.readInt()

            var coreTimes: ArrayList<CoreTime>? = null
            val coreTimesSize: Int = parcel.readInt()
            coreTimes = ArrayList<CoreTime>(coreTimesSize)
            for (j in 0 until coreTimesSize){
                // Reads the two strings written by CoreTime.writeToParcel directly, which works
                // only because no marker was written before each item.
                coreTimes.add(CoreTime.createFromParcel(parcel))
            }

            var cycleDetails: ArrayList<Int>? = null

            val cycleDetailsSize: Int = parcel.readInt()
            cycleDetails = ArrayList<Int>(cycleDetailsSize)
            for (j in 0 until cycleDetailsSize){
                cycleDetails.add(parcel.readInt())
            }

            val cycleType: Int = parcel.readInt()

            val endLocationLatitude: String? = parcel.readString()
            val endLocationLongitude: String? = parcel.readString()
            val endLocationName: String? = parcel.readString()

            val notHoliday: Boolean = parcel.readInt() != 0
            val notSaturday: Boolean = parcel.readInt() != 0
            val notSunday: Boolean = parcel.readInt() != 0

            val startLocationLatitude: String? = parcel.readString()
            val startLocationLongitude: String? = parcel.readString()
            val startLocationName: String? = parcel.readString()

            // Any location string read back as null throws here.
            return CoreWorkTimeSetDTO(attendModelId, coreTimes,
                cycleDetails,cycleType,endLocationLatitude!!,
                endLocationLongitude!!,endLocationName!!,
                notHoliday,notSaturday,notSunday,startLocationLatitude!!,
                startLocationLongitude!!,startLocationName!!)
        }

        override fun newArray(size: Int): Array<CoreWorkTimeSetDTO?> {
            return arrayOfNulls(size)
        }
    }

}
