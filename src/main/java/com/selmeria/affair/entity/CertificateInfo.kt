/*
 * Holds a certificate's id and name together with its related major ids and major names, and lets
 * Android pass it between components by flattening it into a Parcel and rebuilding it through
 * CREATOR.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 证书信息
 * */
data class CertificateInfo(val certificateId:Int,
                           val certificateName:String,
                           val majorIds:List<Int>,
                           val majors:List<String>):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(certificateId)
        out.writeString(certificateName)
        // majorIds are written as a size followed by each id
        out.writeInt(majorIds.size)
        for (item in majorIds){
            out.writeInt(item)
        }
        // Written after the id count and ids, so a reader must consume those first before reading
        // this string list.
        out.writeStringList(majors)
    }

    class Creator : Parcelable.Creator<CertificateInfo> {
        /**
         * Reads fields back in the same order writeToParcel wrote them; for example, ids [3, 7]
         * arrive as 2, 3, 7 before the majors list.
         */
        override fun createFromParcel(parcel: Parcel): CertificateInfo {
            val certificateId = parcel.readInt()
            val certificateName = parcel.readString()!!
            val majorIdsSize = parcel.readInt()
            val majorIds = ArrayList<Int>(majorIdsSize)
            for (i in 0 until majorIdsSize) {
                majorIds.add(parcel.readInt())
            }
            val majors = parcel.createStringArrayList()!!
            return CertificateInfo(certificateId, certificateName, majorIds, majors)
        }

        override fun newArray(size: Int): Array<CertificateInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a plain static field, which the Parcelable machinery looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CertificateInfo> = Creator()
    }
}
