/*
 * Holds one post-and-user record, with its organization, department, post and requirement fields,
 * so it can be passed between Android components as a Parcel. writeToParcel writes the fields in
 * declaration order, and the secondary constructor reads them back in that same order, so the two
 * must always change together. The CREATOR companion rebuilds instances for the framework, and the
 * constructor also calls it to rebuild the optional nested FinalRelatePost. Booleans travel as the
 * ints 1 or 0, and nation and requireList are written as a size followed by their items.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class FinalRelatePost(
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
    val finalRelatePost: FinalRelatePost?,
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
    // A Parcel carries no field names, so this must read exactly what writeToParcel writes, in the
    // same order; a single missing or extra read shifts every later field. Each readString and
    // createStringArrayList result is forced non-null with !!, so a null in any of those slots
    // throws NullPointerException. For booleans, any nonzero int reads as true.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) CREATOR.createFromParcel(parcel) else null,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        mutableListOf<Int>().apply {
            // The count comes before the values, so a nation of [3, 7] arrives as 2, 3, 7 and the
            // loop reads two more ints. A count of 0 gives an empty list.
            val tmpSize = parcel.readInt()
            for (i in 0 until tmpSize) {
                this.add(parcel.readInt())
            }
        },
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        mutableListOf<Require>().apply {
            // Each Require is rebuilt by its own CREATOR from the current position. Require must
            // therefore read back exactly what its writeToParcel writes, or sex and every field
            // after it will read the wrong data.
            val tmpSize = parcel.readInt()
            for (i in 0 until tmpSize) {
                this.add(Require.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    // The order of these writes is the parcel format that the constructor reads back. flags is
    // passed unchanged to the nested FinalRelatePost and to each Require.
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
        // true is written as 1 and false as 0; the constructor's != 0 check turns the value back
        // into a Boolean.
        parcel.writeInt(if (disable) 1 else 0)
        parcel.writeString(extraOrgId)
        parcel.writeString(extraParentId)
        // The nested instance is written inline after a 1, or only a 0 when it is null, between
        // extraParentId and hierarchy. The constructor reads the marker and then the instance
        // through CREATOR at that same point.
        if (finalRelatePost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            finalRelatePost.writeToParcel(parcel, flags)
        }
        parcel.writeInt(hierarchy)
        parcel.writeInt(if (ifAdminApprove) 1 else 0)
        parcel.writeInt(if (ifCancelPart) 1 else 0)
        parcel.writeInt(if (ifDisplace) 1 else 0)
        parcel.writeInt(if (ifMainPost) 1 else 0)
        parcel.writeInt(if (ifOrganizationMainPost) 1 else 0)
        parcel.writeInt(if (ifTopApprove) 1 else 0)
        parcel.writeInt(jobType)
        // The size comes first so the reading loop knows how many ints follow. For example, an
        // empty list writes only 0.
        parcel.writeInt(nation.size)
        nation.forEach {
            parcel.writeInt(it)
        }
        // writeStringList pairs with createStringArrayList in the constructor, which rebuilds the
        // list from the count and strings written here.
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
        // The size is written first, then each Require inline through its own writeToParcel. The
        // constructor's loop reads them back with Require.CREATOR.
        parcel.writeInt(requireList.size)
        requireList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sex)
        parcel.writeInt(sortNum)
        parcel.writeString(time)
        parcel.writeString(toPostTime)
        parcel.writeString(toPostUserId)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(userOrganizationTypeId)
    }

    // 0 reports that the flattened content holds no file descriptors; the fields are only ints,
    // strings, lists and nested Parcelables.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so the Parcelable framework can find it as the class's static
    // creator field. The constructor also uses it recursively when the nested-post marker is
    // nonzero.
    companion object CREATOR : Parcelable.Creator<FinalRelatePost> {
        override fun createFromParcel(parcel: Parcel): FinalRelatePost {
            return FinalRelatePost(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null; the framework fills it when
         * it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<FinalRelatePost?> {
            return arrayOfNulls(size)
        }
    }
}
