/*
 * Carries one post-and-organization record between Android components as a Parcelable by
 * flattening every property into a Parcel and rebuilding it from one. writeToParcel and
 * CREATOR.createFromParcel form a pair that must walk the fields in exactly the same order,
 * because a Parcel holds no field names, only a stream of values. Nested FinalRelatePost and
 * Require objects are written inline through their own writeToParcel and read back through their
 * own CREATOR, so their formats become part of this one. Lists are stored as a length followed by
 * their elements.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * All properties are non-null, so each String and list must exist when written; on reading, every
 * string passes through !!, which throws a NullPointerException if the stream holds a null at that
 * position.
 */
data class OtherPostInfoDTO(
        val ageRange: Int,
        val blocId: String,
        val blocOrganizationId: String,
        val blocOrganizationName: String,
        val blockFlag: Int,
        val degree: Int,
        val deletedFlag: Int,
        val departmentId: String,
        val departmentName: String,
        val deptProperty: Int,
        val deptType: Int,
        val description: String,
        val disable: Boolean,
        val extraOrgId: String,
        val extraParentId: String,
        val finalRelatePost: FinalRelatePost,
        val hierarchy: Int,
        val ifAdminApprove: Boolean,
        val ifCancelPart: Boolean,
        val ifDisplace: Boolean,
        val ifMainPost: Boolean,
        val ifOrganizationMainPost: Boolean,
        val ifTopApprove: Boolean,
        val jobType: Int,
        val nation: List<Int>,
        val nativePlace: List<String>,
        val num: Int,
        val orgId: String,
        val orgName: String,
        val orgShortName: String,
        val orgType: Int,
        val organizationId: String,
        val organizationName: String,
        val organizationTypeId: String,
        val parentId: String,
        val personnelType: Int,
        val phone: String,
        val portraitUrl: String,
        val positionType: Int,
        val postId: String,
        val postName: String,
        val postProperty: Int,
        val postSex: Int,
        val postStatus: Int,
        val postType: Int,
        val professionalCertificate: String,
        val relateOrgId: String,
        val relatePostId: String,
        val relateType: Int,
        val requireList: List<Require>,
        val sex: Int,
        val sortNum: Int,
        val time: String,
        val toPostTime: String,
        val toPostUserId: String,
        val userId: String,
        val userName: String,
        val userOrganizationTypeId: String
) : Parcelable {
    // The order of these writes is the wire format: any new or reordered property must move in the
    // same place in createFromParcel, or every later read lands on the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ageRange)
        parcel.writeString(blocId)
        parcel.writeString(blocOrganizationId)
        parcel.writeString(blocOrganizationName)
        parcel.writeInt(blockFlag)
        parcel.writeInt(degree)
        parcel.writeInt(deletedFlag)
        parcel.writeString(departmentId)
        parcel.writeString(departmentName)
        parcel.writeInt(deptProperty)
        parcel.writeInt(deptType)
        parcel.writeString(description)
        // Booleans are stored as ints, true as 1 and false as 0, and read back as readInt() != 0,
        // so any nonzero value decodes as true.
        parcel.writeInt(if (disable) 1 else 0)
        parcel.writeString(extraOrgId)
        parcel.writeString(extraParentId)
        // The nested object is written with no null marker or type tag, so the reader calls
        // FinalRelatePost.CREATOR directly at this point and relies on that class reading back
        // exactly what it wrote here.
        finalRelatePost.writeToParcel(parcel, flags)
        parcel.writeInt(hierarchy)
        parcel.writeInt(if (ifAdminApprove) 1 else 0)
        parcel.writeInt(if (ifCancelPart) 1 else 0)
        parcel.writeInt(if (ifDisplace) 1 else 0)
        parcel.writeInt(if (ifMainPost) 1 else 0)
        parcel.writeInt(if (ifOrganizationMainPost) 1 else 0)
        parcel.writeInt(if (ifTopApprove) 1 else 0)
        parcel.writeInt(jobType)
        // The element count comes first so the reader knows how many ints follow; for nation = [3,
        // 7] the stream gets 2, 3, 7 and MutableList(2) { readInt() } rebuilds [3, 7].
        parcel.writeInt(nation.size)
        nation.forEach { i -> parcel.writeInt(i) }
        // writeStringList stores its own length before the strings, which createStringArrayList
        // reads back; the !! on that read throws if a null list was recorded.
        parcel.writeStringList(nativePlace)
        parcel.writeInt(num)
        parcel.writeString(orgId)
        parcel.writeString(orgName)
        parcel.writeString(orgShortName)
        parcel.writeInt(orgType)
        parcel.writeString(organizationId)
        parcel.writeString(organizationName)
        parcel.writeString(organizationTypeId)
        parcel.writeString(parentId)
        parcel.writeInt(personnelType)
        parcel.writeString(phone)
        parcel.writeString(portraitUrl)
        parcel.writeInt(positionType)
        parcel.writeString(postId)
        parcel.writeString(postName)
        parcel.writeInt(postProperty)
        parcel.writeInt(postSex)
        parcel.writeInt(postStatus)
        parcel.writeInt(postType)
        parcel.writeString(professionalCertificate)
        parcel.writeString(relateOrgId)
        parcel.writeString(relatePostId)
        parcel.writeInt(relateType)
        // Same length-first layout as nation, with each Require written inline; an empty list
        // writes just 0, and the reader then builds an empty list without touching
        // Require.CREATOR.
        parcel.writeInt(requireList.size)
        requireList.forEach { require ->require.writeToParcel(parcel, flags) }
        parcel.writeInt(sex)
        parcel.writeInt(sortNum)
        parcel.writeString(time)
        parcel.writeString(toPostTime)
        parcel.writeString(toPostUserId)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(userOrganizationTypeId)
    }

    // Reports no special content flags for the Parcelable contents bitmask.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
    // looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<OtherPostInfoDTO> {
        override fun createFromParcel(parcel: Parcel): OtherPostInfoDTO {
            // Kotlin evaluates named arguments in the order they appear at the call site, not in
            // constructor order, so this list must keep the same order as the writes in
            // writeToParcel; the readInt() for each list size is evaluated before the lambda that
            // reads its elements.
            return OtherPostInfoDTO(
                    ageRange = parcel.readInt(),
                    blocId = parcel.readString()!!,
                    blocOrganizationId = parcel.readString()!!,
                    blocOrganizationName = parcel.readString()!!,
                    blockFlag = parcel.readInt(),
                    degree = parcel.readInt(),
                    deletedFlag = parcel.readInt(),
                    departmentId = parcel.readString()!!,
                    departmentName = parcel.readString()!!,
                    deptProperty = parcel.readInt(),
                    deptType = parcel.readInt(),
                    description = parcel.readString()!!,
                    disable = parcel.readInt() != 0,
                    extraOrgId = parcel.readString()!!,
                    extraParentId = parcel.readString()!!,
                    finalRelatePost = FinalRelatePost.CREATOR.createFromParcel(parcel),
                    hierarchy = parcel.readInt(),
                    ifAdminApprove = parcel.readInt() != 0,
                    ifCancelPart = parcel.readInt() != 0,
                    ifDisplace = parcel.readInt() != 0,
                    ifMainPost = parcel.readInt() != 0,
                    ifOrganizationMainPost = parcel.readInt() != 0,
                    ifTopApprove = parcel.readInt() != 0,
                    jobType = parcel.readInt(),
                    nation = MutableList(parcel.readInt()){parcel.readInt()},
                    nativePlace = parcel.createStringArrayList()!!,
                    num = parcel.readInt(),
                    orgId = parcel.readString()!!,
                    orgName = parcel.readString()!!,
                    orgShortName = parcel.readString()!!,
                    orgType = parcel.readInt(),
                    organizationId = parcel.readString()!!,
                    organizationName = parcel.readString()!!,
                    organizationTypeId = parcel.readString()!!,
                    parentId = parcel.readString()!!,
                    personnelType = parcel.readInt(),
                    phone = parcel.readString()!!,
                    portraitUrl = parcel.readString()!!,
                    positionType = parcel.readInt(),
                    postId = parcel.readString()!!,
                    postName = parcel.readString()!!,
                    postProperty = parcel.readInt(),
                    postSex = parcel.readInt(),
                    postStatus = parcel.readInt(),
                    postType = parcel.readInt(),
                    professionalCertificate = parcel.readString()!!,
                    relateOrgId = parcel.readString()!!,
                    relatePostId = parcel.readString()!!,
                    relateType = parcel.readInt(),
                    requireList = MutableList(parcel.readInt()){Require.CREATOR.createFromParcel(parcel)},
                    sex = parcel.readInt(),
                    sortNum = parcel.readInt(),
                    time = parcel.readString()!!,
                    toPostTime = parcel.readString()!!,
                    toPostUserId = parcel.readString()!!,
                    userId = parcel.readString()!!,
                    userName = parcel.readString()!!,
                    userOrganizationTypeId = parcel.readString()!!
            )
        }

        /**
         * Used by the framework to allocate typed arrays when unparcelling arrays of this class;
         * the slots start null and are filled afterwards.
         */
        override fun newArray(size: Int): Array<OtherPostInfoDTO?> {
            return arrayOfNulls(size)
        }
    }
}
