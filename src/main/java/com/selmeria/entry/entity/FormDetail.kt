/*
 * Copies a form's approval state and its component lists into an Android Parcel and rebuilds it on
 * the other side, field by field and in constructor order. writeToParcel and the CREATOR's
 * createFromParcel form a matched pair with no field tags, so the read sequence must mirror the
 * write sequence exactly. Nested ApproveHi, Component and StartUserInfo values are written inline
 * through their own writeToParcel and read back through their creators.
 */
package com.selmeria.entry.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class FormDetail(
        val approveHis: List<ApproveHi>,
        val approveId: String,
        val assistComponents: List<Component>,
        val canProxy: Boolean,
        val canRestart: Boolean,
        val canRestart4Refuse: Boolean,
        val canRevoke: Boolean,
        val canStart: Boolean,
        val checkAgain: Boolean,
        val formId: String,
        val formName: String,
        val layout: String,
        val mode: Int,
        val operateComponents: List<Component>,
        val orgId: String,
        val orgnazationId: String,
        val queryComponents: List<Component>,
        val readOnly: Boolean,
        val result: Int,
        val startUserInfo: StartUserInfo,
        val status: Int,
        val topPost: Boolean,
        val treatPostId: String,
        val triggered: Boolean,
        val uid: String
) : Parcelable {
    /**
     * Any field added, removed or reordered here must change the same way in createFromParcel.
     * Otherwise every later read shifts and takes another field's bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as its size followed by its elements, with no type or null marker.
        // For example, two history entries write 2, then entry one, then entry two. An empty list
        // writes only 0.
        parcel.writeInt(approveHis.size)
        approveHis.forEach { it.writeToParcel(parcel,flags) }
        parcel.writeString(approveId)
        parcel.writeInt(assistComponents.size)
        assistComponents.forEach {  it.writeToParcel(parcel,flags) }
        // Booleans are stored as ints, 1 for true and 0 for false, and are decoded with != 0.
        parcel.writeInt(if (canProxy) 1 else 0)
        parcel.writeInt(if (canRestart) 1 else 0)
        parcel.writeInt(if (canRestart4Refuse) 1 else 0)
        parcel.writeInt(if (canRevoke) 1 else 0)
        parcel.writeInt(if (canStart) 1 else 0)
        parcel.writeInt(if (checkAgain) 1 else 0)
        parcel.writeString(formId)
        parcel.writeString(formName)
        parcel.writeString(layout)
        parcel.writeInt(mode)
        parcel.writeInt(operateComponents.size)
        operateComponents.forEach {  it.writeToParcel(parcel,flags) }
        parcel.writeString(orgId)
        parcel.writeString(orgnazationId)
        parcel.writeInt(queryComponents.size)
        queryComponents.forEach {  it.writeToParcel(parcel,flags) }
        parcel.writeInt(if (readOnly) 1 else 0)
        parcel.writeInt(result)
        startUserInfo.writeToParcel(parcel,flags)
        parcel.writeInt(status)
        parcel.writeInt(if (topPost) 1 else 0)
        parcel.writeString(treatPostId)
        parcel.writeInt(if (triggered) 1 else 0)
        parcel.writeString(uid)
    }

    /**
     * Returns 0, meaning the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through the static CREATOR field, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<FormDetail> {
        override fun createFromParcel(parcel: Parcel): FormDetail {
            val approveHis = mutableListOf<ApproveHi>()
            // size is reused by every list. Each loop consumes exactly the element count written
            // before it.
            var size = parcel.readInt()
            for (i in 0 until size){
                // ApproveHi is rebuilt through the kotlinx.parcelize creator lookup, while the
                // other nested types use their CREATOR directly.
                approveHis.add(parcelableCreator<ApproveHi>().createFromParcel(parcel))
            }
            // !! throws a NullPointerException if the parcel holds a null string at this position.
            // That can happen when the stream is misaligned.
            val approveId = parcel.readString()!!
            val assistComponents = mutableListOf<Component>()
            size = parcel.readInt()
            for (i in 0 until size){
                assistComponents.add(Component.CREATOR.createFromParcel(parcel))
            }
            // Any nonzero int reads as true, so only 0 maps to false.
            val canProxy = parcel.readInt() != 0
            val canRestart = parcel.readInt() != 0
            val canRestart4Refuse = parcel.readInt() != 0
            val canRevoke = parcel.readInt() != 0
            val canStart = parcel.readInt() != 0
            val checkAgain = parcel.readInt() != 0
            val formId = parcel.readString()!!
            val formName = parcel.readString()!!
            val layout = parcel.readString()!!
            val mode = parcel.readInt()
            val operateComponents = mutableListOf<Component>()
            size = parcel.readInt()
            for (i in 0 until size){
                operateComponents.add(Component.CREATOR.createFromParcel(parcel))
            }
            val orgId = parcel.readString()!!
            val orgnazationId = parcel.readString()!!
            val queryComponents = mutableListOf<Component>()
            size = parcel.readInt()
            for (i in 0 until size){
                queryComponents.add(Component.CREATOR.createFromParcel(parcel))
            }
            val readOnly = parcel.readInt() != 0
            val result = parcel.readInt()
            // StartUserInfo is read inline with no presence flag, matching its unconditional
            // write.
            val startUserInfo = StartUserInfo.CREATOR.createFromParcel(parcel)
            val status = parcel.readInt()
            val topPost = parcel.readInt() != 0
            val treatPostId = parcel.readString()!!
            val triggered = parcel.readInt() != 0
            val uid = parcel.readString()!!
            // Arguments are passed positionally, so their order must follow the constructor's
            // parameter order.
            return FormDetail(approveHis,approveId,assistComponents,canProxy,canRestart,canRestart4Refuse,canRevoke,canStart,checkAgain,
            formId,formName,layout,mode,operateComponents,orgId,orgnazationId,queryComponents,readOnly,result,startUserInfo,status,topPost,treatPostId,triggered,uid)
        }

        /**
         * Supplies a typed array whose slots all start as null, as Parcel needs when reading
         * arrays of FormDetail.
         */
        override fun newArray(size: Int): Array<FormDetail?> {
            return arrayOfNulls(size)
        }
    }
}
