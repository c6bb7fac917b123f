/*
 * Carries one person's free-mode attendance schedule for a single day across Android Parcel
 * boundaries, with hand-written Parcelable code. It holds dates, department, org, post, start and
 * end times, minute totals, remark lists, point lists and nested schedule and detail records. The
 * outer class and the nested FreeApplyDetailInfoDTOSBean each write their fields in a fixed order,
 * and their CREATOR reads them back in that same order. Adding, removing or reordering any field
 * therefore means changing both writeToParcel and createFromParcel together, or every later read
 * shifts onto the wrong slot. Nullable Ints and nullable lists carry a 0/1 presence flag, and each
 * list is preceded by its size.
 */
package com.syderen.attendance.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The String and list fields are non-null, so the reader asserts each string with !!. A misaligned
 * or truncated parcel throws here rather than yielding nulls.
 */
data class ScheduleApprovalFreeModeBean(
    val applyTotalMinutes: Int,
    val attendDate: String,
    val departmentId: String,
    val departmentName: String,
    val endTime: String,
    @Deprecated("20231114 弃用，请用freeApproveScheduleInfoDTOS")
    val freeApplyDetailInfoDTOS: List<FreeApplyDetailInfoDTOSBean>,
    val freeApplyRemarkDTOS: List<FreeApplyListItemBean>,
    val freeApproveScheduleInfoDTOS: List<FreeApproveScheduleInfoDTO>,
    val orgId: String,
    val orgName: String,
    val pointList: List<FootPoint>,
    val postId: String,
    val postName: String,
    val startTime: String,
    val userId: String,
    val userName: String,
    val weekDate: String,
    var approveMinute:Int?,
    var notConfirmApproveMinute:Int?,
    val planMinute:Int,
    val actualMinute:Int
) : Parcelable {

    /**
     * Most fields are nullable and are read back without assertions. scheduleId is the only
     * non-null String, so createFromParcel asserts that one alone with !!.
     */
    data class FreeApplyDetailInfoDTOSBean(
        var actualMinute: Int?,
        var applyId: String?,
        var attendDate: String?,
        var attendModelId: Int,
        var createTime: String?,
        var endTime: String?,
        var exceptionMinute: Int,
        var planMinute: Int,
        var scheduleId: String,
        var startLocationLatitude: String?,
        var startLocationLongitude: String?,
        var startLocationName: String?,
        var startTime: String?,
        var status: Int,
        var freeApplyRemarkDTOS:List<FreeApplyListItemBean>?,
        var pointList: List<FootPoint>?,
        var weekDate: String?
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Presence flag. Null writes a single 0, while a value such as 45 writes 1 and then
            // 45. The reader checks the flag before reading a second Int, so both sides must use
            // this same two-slot form.
            if (actualMinute == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(actualMinute!!)
            }
            // writeString accepts null and readString returns it, so these nullable strings need
            // no flag of their own.
            parcel.writeString(applyId)
            parcel.writeString(attendDate)
            parcel.writeInt(attendModelId)
            parcel.writeString(createTime)
            parcel.writeString(endTime)
            parcel.writeInt(exceptionMinute)
            parcel.writeInt(planMinute)
            parcel.writeString(scheduleId)
            parcel.writeString(startLocationLatitude)
            parcel.writeString(startLocationLongitude)
            parcel.writeString(startLocationName)
            parcel.writeString(startTime)
            parcel.writeInt(status)
            // List encoding example: null writes only 0, while a two-item list writes 1, then 2,
            // then both parcelables. The reader mirrors this in argument 15.
            if (freeApplyRemarkDTOS == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(freeApplyRemarkDTOS!!.size)
                for (item in freeApplyRemarkDTOS!!) {
                    // writeParcelable records each item's class name before its contents, which is
                    // why the reader must pass a classLoader.
                    parcel.writeParcelable(item, flags)
                }
            }
            if (pointList == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(pointList!!.size)
                for (item in pointList!!) {
                    parcel.writeParcelable(item, flags)
                }
            }
            parcel.writeString(weekDate)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FreeApplyDetailInfoDTOSBean> {
            override fun createFromParcel(parcel: Parcel): FreeApplyDetailInfoDTOSBean {
                // Kotlin evaluates constructor arguments left to right, so each read consumes the
                // next slot in the order writeToParcel used. The argument order is the wire
                // format.
                return FreeApplyDetailInfoDTOSBean(
                    if (parcel.readInt() == 0)null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        val list = mutableListOf<FreeApplyListItemBean>()
                        // This count says how many parcelables follow. The matching write is the
                        // size written just before the loop.
                        val size = parcel.readInt()!!
                        repeat(size){
                            // A null result from readParcelable is skipped by ?.apply, so the
                            // rebuilt list can hold fewer than size entries. The parcel position
                            // still advances past each entry.
                            parcel.readParcelable<FreeApplyListItemBean>(FreeApplyDetailInfoDTOSBean::class.java.classLoader)?.apply {
                                list.add(this)
                            }
                        }
                        list
                    },
                    if (parcel.readInt() == 0)null else{
                        val list = mutableListOf<FootPoint>()
                        val size = parcel.readInt()!!
                        repeat(size){
                            parcel.readParcelable<FootPoint>(FreeApplyDetailInfoDTOSBean::class.java.classLoader)?.apply {
                                list.add(this)
                            }
                        }
                        list
                    },
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FreeApplyDetailInfoDTOSBean?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Write order here must match the argument order in the CREATOR below exactly, from
     * applyTotalMinutes through actualMinute.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(applyTotalMinutes)
        parcel.writeString(attendDate)
        parcel.writeString(departmentId)
        parcel.writeString(departmentName)
        parcel.writeString(endTime)
        // Detail beans are written inline through their own writeToParcel, with no class name. The
        // reader therefore rebuilds each one by calling FreeApplyDetailInfoDTOSBean.CREATOR
        // directly, not readParcelable.
        parcel.writeInt(freeApplyDetailInfoDTOS.size)
        for (item in freeApplyDetailInfoDTOS) {
            item.writeToParcel(parcel, flags)
        }

        // Remarks and points use writeParcelable with a count prefix but no presence flag, because
        // these lists are non-null.
        parcel.writeInt(freeApplyRemarkDTOS.size)
        for (item in freeApplyRemarkDTOS) {
            parcel.writeParcelable(item, flags)
        }
        parcel.writeInt(freeApproveScheduleInfoDTOS.size)
        for (item in freeApproveScheduleInfoDTOS) {
            // These entries are also written inline. The reader pairs this with
            // parcelableCreator<FreeApproveScheduleInfoDTO>() to read them back without a
            // class-name header.
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(orgId)
        parcel.writeString(orgName)
        parcel.writeInt(pointList.size)
        for (item in pointList) {
            parcel.writeParcelable(item, flags)
        }
        parcel.writeString(postId)
        parcel.writeString(postName)
        parcel.writeString(startTime)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(weekDate)
        // This uses the same 0/1 flag scheme as the nested bean. approveMinute and
        // notConfirmApproveMinute each take one slot when null and two slots when set.
        if (approveMinute == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(approveMinute!!)
        }
        if (notConfirmApproveMinute == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(notConfirmApproveMinute!!)
        }

        // These two plain Ints come last, and the reader's final two readInt calls depend on that
        // position.
        parcel.writeInt(planMinute)
        parcel.writeInt(actualMinute)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleApprovalFreeModeBean> {
        override fun createFromParcel(parcel: Parcel): ScheduleApprovalFreeModeBean {
            return ScheduleApprovalFreeModeBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                MutableList(parcel.readInt()) {
                    FreeApplyDetailInfoDTOSBean.CREATOR.createFromParcel(parcel)
                },
                MutableList(parcel.readInt()) {
                    // Unlike the nested reader, a null parcelable here fails the !! and throws
                    // instead of being skipped.
                    parcel.readParcelable<FreeApplyListItemBean>(ScheduleApprovalFreeModeBean::class.java.classLoader)!!
                },
                MutableList(parcel.readInt()) {
                    // parcelableCreator looks up the Parcelize-generated CREATOR. Its
                    // createFromParcel reads the inline form written by item.writeToParcel in the
                    // outer writer.
                    parcelableCreator<FreeApproveScheduleInfoDTO>().createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.readString()!!,
                MutableList(parcel.readInt()) {
                    parcel.readParcelable<FootPoint>(ScheduleApprovalFreeModeBean::class.java.classLoader)!!
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0)null else parcel.readInt(),
                if (parcel.readInt() == 0)null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ScheduleApprovalFreeModeBean?> {
            return arrayOfNulls(size)
        }
    }
}
