/*
 * Holds one post's configuration and can carry an earlier snapshot of the same post in
 * oldExecutePostInfoDTO. The is...Change and is...Edit getters compare current values with that
 * snapshot to flag which fields differ. The ...String getters turn coded integers and id lists
 * into Chinese display text. Parcelable support is written by hand: writeToParcel and
 * CREATOR.createFromParcel walk the constructor fields in the same fixed order, so the two must
 * change together. Nested objects and the snapshot itself are written inline through their own
 * writeToParcel and read back by their own CREATOR.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable
import com.selmeria.common.utils.PersonalInfoUtil
import com.sk.weichat.db.dao.AreasDao

/**
 * 岗位配置信息
 */
data class ExecutePostInfoDTO(
        val ageRange: Int?, //年龄要求：0=18-30；1=31-45；2=46以上；其他=不限
        val attendAppendEdit: Boolean,//班次是否可编辑
        val attendApplyEdit: Boolean,//请假是否可编辑
        val attendDayEdit: Boolean,//出勤日是否可编辑
        val attendExceptionEdit: Boolean,//考勤异常是否可编辑
        val attendIntervalEdit: Boolean,//班次间隔是否可编辑
        val attendLocationEdit: Boolean,
        val attendModeEdit: Boolean,//考勤方式是否可编辑
        val attendOverTimeEdit: Boolean,//加班是否可编辑
        val attendRadiusEdit: Boolean,//考勤范围是否可编辑
        val attendRestTimeEdit: Boolean,
        val attendTimeEdit: Boolean,//上下班时间是否可编辑
        val baseSalaryEdit: Boolean,//基础薪资
        val blocDisplaceType: Int,
        val blocId: String,
        val contractCategory: Int,
        val coreWorkTimeEdit: Boolean,//核心工作时间是否可编辑
        val degree: Int?, //学历要求：0=大专以上；1=本科以上；2=研究生以上；其他=不限
        val departmentId: String,
        val deptProperty: Int,
        val description: String,
        val descriptionEdit: Boolean,//工作内容是否可编辑
        val identityTag: String,
        val ifAutoCreate: Boolean,
        val ifCancelPart: Boolean,
        val ifDisplace: Boolean,
        val ifExecutePostCanRelate: Boolean,
        val ifInvalid: Boolean,
        val ifMainPost: Boolean,//是否是正式岗位
        val ifMainPostEdit: Boolean,//是否可修改
        val ifOrganizationMainPost: Boolean,
        val ifOrganizationMainPostEdit: Boolean,
        val ifOrganizationPosition: Boolean,
        val ifPartTimePost: Boolean,
        val ifShowIdentityTag: Boolean,
        val invalidDesc: InvalidDesc,
        val jobType: Int,//职位类型
        val jobTypeEdit: Boolean,//职位类型是否可编辑
        val nation: List<Int>?, //民族：(空-不限)
        val nativePlace: List<String>,
        val newPersonalPostId: String,
        val num: Int,//岗位人员编制总数
        val oldExecutePostInfoDTO: ExecutePostInfoDTO?,
        val orgId: String,
        val orgPostRequireInfo: OrgPostRequireInfo,
        val parentUserId: String,
        val personnelType: Int,//人员类型
        val planId: String,
        val portraitUrl: String,
        val positionType: Int,
        val postAttendSet: PostAttendSet?,
        val postAttendanceEdit: Boolean,//出勤设置是否可编辑
        val postDutyDTOList: List<PostDutyDTO>?,
        val postId: String,
        val postName: String,//岗位名称
        val postNameEdit: Boolean,//岗位名称是否可编辑
        val postProperty: Int,
        val postRequire: PostRequire,
        val postSex: Int?, //性别（男=0，女=1，其他=不限）
        val postStatus: Int,
        val postType: Int,
        val postTypeEdit: Boolean,//岗位性质是否可编辑
        val professionalCertificate: String,
        val relateDepartmentId: String,
        val relateDepartmentName: String,
        val relateOrgId: String,
        val relateOrgName: String,
        val relatePostDutyDTOList: List<PostDutyDTO>,
        val relatePostId: String,
        val relatePostName: String,
        val relateType: Int,
        val requireListEdit: Boolean,//任职要求是否可编辑
        val salaryWeightEdit: Boolean,//薪资系数是否可编辑
        val type: Int,
        val userId: String,
        val userName: String,
        val userOrganizationTypeId: String,
        val sex: Int,
        val status: Int
) : Parcelable {

    /**
     * 岗位类型是否被编辑过
     */
    val isPositionTypeEdit: Boolean get() {
        // With no earlier snapshot, the elvis return ends the getter at once, so every change
        // getter in this class reports false for a post that has no oldExecutePostInfoDTO.
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // A difference in either field counts as an edit; positionType 2 against old 2 with
        // blocDisplaceType 1 against old 0 still gives true.
        return positionType != oldDTO.positionType || blocDisplaceType != oldDTO.blocDisplaceType
    }

    /**
     * 任职人是否被编辑过
     */
    val isPostUserEdit: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // The holder counts as edited if either the name or the id differs, so a renamed user with
        // the same id still reports true.
        return userName != oldDTO.userName || userId != oldDTO.userId
    }

    /**
     * 性别是否被编辑过
     */
    val isSexChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // This compares the raw nullable codes, not the display text, so null against 2 reports a
        // change even though both show 不限.
        return postSex != oldDTO.postSex
    }

    // Any code other than 0 or 1, null included, falls through to 不限.
    val postSexString: String get() = when (postSex) {
        0 -> "男"
        1 -> "女"
        else -> "不限"
    }

    /**
     * 年龄范围是否被编辑过
     */
    val isAgeRangeChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // Equality is on the Int? value, so null against null is unchanged and null against 0 is
        // changed.
        return ageRange != oldDTO.ageRange
    }

    // Null and any code outside 0–2 map to 不限; for example, ageRange 3 also gives 不限.
    val ageRangeString: String get() = when (ageRange) {
        0 -> "18-30"
        1 -> "31-45"
        2 -> "46以上"
        else -> "不限"
    }

    /**
     * 学历是否被编辑过
     */
    val isDegreeChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // This compares the raw degree code, so null and 5 count as different even though
        // degreeString shows 不限 for both.
        return degree != oldDTO.degree
    }

    /**
     * 民族是否被编辑过
     */
    val isNationChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // List equality checks each element in order, so [1, 2] against [2, 1] counts as changed,
        // and so does null against an empty list.
        return nation != oldDTO.nation
    }

    // Null and any code outside 0–2 display 不限.
    val degreeString: String get() = when (degree) {
        0 -> "大专以上"
        1 -> "本科以上"
        2 -> "研究生以上"
        else -> "不限"
    }

    /**
     * 专业证书是否被编辑过
     */
    val isProfessionalCertificateChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // Plain string equality, so a change in case or whitespace alone counts as an edit.
        return professionalCertificate != oldDTO.professionalCertificate
    }

    /**
     * 籍贯是否被编辑过
     */
    val isNativePlaceChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // This compares the raw id strings element by element in order, so ["0"] against [] counts
        // as a change even though their display texts differ only as 不限 and --.
        return nativePlace != oldDTO.nativePlace
    }

    val nationString: String get() {
        // Null means no restriction. An empty non-null list appends nothing and returns an empty
        // string.
        if (nation == null) return "不限" else {
            val builder = StringBuilder()
            nation!!.forEach {
                // Each code is turned into a name by PersonalInfoUtil.getNationName, in list
                // order.
                builder.append(PersonalInfoUtil.getNationName(it))
                // The separator goes after every element whose indexOf position is not the last
                // index, so [1, 2] becomes name1、name2 with no trailing separator.
                if (nation!!.indexOf(it) != nation!!.size - 1) {
                    builder.append("、")
                }
            }
            return builder.toString()
        }
    }

    val nativePlaceString: String get() {
        val builder = StringBuilder()
        // An empty list shows --, which stays distinct from the 不限 shown for a lone "0".
        if (nativePlace.isNotEmpty()) {
            // A lone "0" entry means unrestricted. A "0" mixed with other ids is only skipped.
            if (nativePlace.size == 1 && nativePlace[0] == "0") {
                builder.append("不限")
            } else {
                nativePlace.forEach {
                    // Appending an empty string leaves the builder unchanged, so a "0" entry adds
                    // no text and no separator.
                    if (it == "0") {
                        builder.append("")
                    } else {
                        // Ids must be decimal integer strings, or Integer.parseInt throws
                        // NumberFormatException. A null area name becomes empty text. For example,
                        // ["0","5","7"] yields name5、name7.
                        val name: String = AreasDao.getInstance().getArea(Integer.parseInt(it)).name ?: ""
                        // The separator goes before a name only when text has already been added.
                        if (builder.isNotEmpty()) {
                            builder.append("、")
                        }
                        builder.append(name)
                    }
                }
            }
        } else {
            builder.append("--")
        }
        return builder.toString()
    }

    /**
     * 申请异常考勤时可申请时长是否被修改
     */
    val isApplyAbnormalChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // Safe calls make a missing postAttendSet read as null. If both sides lack the set, the
        // result is false. If only one side has it, a change is reported unless that side's field
        // is itself null.
        return postAttendSet?.applyAbnormal != oldDTO.postAttendSet?.applyAbnormal
    }

    /**
     * 异常考勤审批时长是否被修改
     */
    val isApproveAbnormalChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // Same null handling as above: a missing postAttendSet on either side reads as a null
        // approveAbnormal.
        return postAttendSet?.approveAbnormal != oldDTO.postAttendSet?.approveAbnormal
    }

    /**
     * 异常考勤申请按天申请状态是否被修改
     */
    val isApproveAbnormalStatusChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        return postAttendSet?.approveAbnormalStatus != oldDTO.postAttendSet?.approveAbnormalStatus
    }

    /**
     * 申请加班时可申请时长是否被修改
     */
    val isApplyOverTimeChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // Same rule for applyOvertime: a missing postAttendSet reads as null and is compared by
        // value equality.
        return postAttendSet?.applyOvertime != oldDTO.postAttendSet?.applyOvertime
    }

    /**
     * 加班审批时长是否被修改
     */
    val isApproveOverTimeChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        return postAttendSet?.approveOverTime != oldDTO.postAttendSet?.approveOverTime
    }

    /**
     * 加班申请按天申请状态是否被修改
     */
    val isApproveOverTimeStatusChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        return postAttendSet?.approveOverTimeStatus != oldDTO.postAttendSet?.approveOverTimeStatus
    }

    /**
     * 申请调休时可申请时长是否被修改
     */
    val isApplyScheduleChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // Same rule for applyScheduly: it compares equal only when both sides give equal values or
        // both read null.
        return postAttendSet?.applyScheduly != oldDTO.postAttendSet?.applyScheduly
    }

    /**
     * 调休申请按天申请状态是否被修改
     */
    val isApplyScheduleStatusChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        return postAttendSet?.applySchedulyStatus != oldDTO.postAttendSet?.applySchedulyStatus
    }

    /**
     * 核心工作时间 考勤方式是否被编辑
     */
    val isCoreWorkTimeAttendModeChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // Two levels of safe calls mean a missing postAttendSet or a missing coreWorkTimeSet both
        // read as null attendModelId.
        return postAttendSet?.coreWorkTimeSet?.attendModelId != oldDTO.postAttendSet?.coreWorkTimeSet?.attendModelId
    }

    /**
     * 核心工作时间 考勤时间是否被编辑
     */
    val isCoreWorkTimeAttendTimeChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // This compares the coreTimeString values of the two core-work-time sets, so any
        // difference in that text counts as an edit.
        return postAttendSet?.coreWorkTimeSet?.coreTimeString != oldDTO.postAttendSet?.coreWorkTimeSet?.coreTimeString
    }

    /**
     * 核心工作时间 考勤地点是否被编辑
     */
    val isCoreWorkTimeAttendLocationChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // Only startLocationName is compared, so other location fields of the set do not affect
        // this flag.
        return postAttendSet?.coreWorkTimeSet?.startLocationName != oldDTO.postAttendSet?.coreWorkTimeSet?.startLocationName
    }

    /**
     * 核心工作时间 考勤周期是否被编辑
     */
    val isCoreWorkTimeAttendCycleChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        return postAttendSet?.coreWorkTimeSet?.cycleType != oldDTO.postAttendSet?.coreWorkTimeSet?.cycleType
    }

    /**
     * 核心工作时间 不考勤时间是否被编辑
     */
    val isCoreWorkTImeAttendNotIncludeChange: Boolean get() {
        val oldDTO: ExecutePostInfoDTO = oldExecutePostInfoDTO ?: return false
        // This compares notIncludeString text, with the same two-level null handling as the other
        // core-work-time checks.
        return postAttendSet?.coreWorkTimeSet?.notIncludeString != oldDTO.postAttendSet?.coreWorkTimeSet?.notIncludeString
    }

    /**
     * 顶岗类型 1：落地企业法人顶岗；其他：上级集团负责人顶岗
     */
    val blocDisplaceTypeString: String get() = if (blocDisplaceType == 1) "落地企业法人顶岗" else "上级集团负责人顶岗"

    /**
     * 岗位类型  1：主岗；2：顶岗；3：兼职岗；4：关联岗；5：人事岗；6：全职岗；7：副职岗；8：附主岗
     */
    val positionTypeString: String get() = when (positionType) {
        // Unlisted codes, such as 0 or 9, map to an empty string, not to a placeholder.
        1 -> "主岗"
        2 -> "顶岗"
        3 -> "兼职岗"
        4 -> "关联岗"
        5 -> "人事岗"
        6 -> "全职岗"
        7 -> "副职岗"
        8 -> "附主岗"
        else -> ""
    }

    // Returns 0, so the parcel is not marked as holding special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // Writes every field in the same order that createFromParcel reads it back. Adding, removing
    // or reordering a field here without the same change there shifts every later read.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable Int is written as a presence flag and then the value. ageRange 3 writes 1
        // then 3, while null writes only 0.
        if (ageRange == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ageRange!!)
        }
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // non-zero as true.
        out.writeInt(if (attendAppendEdit) 1 else 0)
        out.writeInt(if (attendApplyEdit) 1 else 0)
        out.writeInt(if (attendDayEdit) 1 else 0)
        out.writeInt(if (attendExceptionEdit) 1 else 0)
        out.writeInt(if (attendIntervalEdit) 1 else 0)
        out.writeInt(if (attendLocationEdit) 1 else 0)
        out.writeInt(if (attendModeEdit) 1 else 0)
        out.writeInt(if (attendOverTimeEdit) 1 else 0)
        out.writeInt(if (attendRadiusEdit) 1 else 0)
        out.writeInt(if (attendRestTimeEdit) 1 else 0)
        out.writeInt(if (attendTimeEdit) 1 else 0)
        out.writeInt(if (baseSalaryEdit) 1 else 0)
        out.writeInt(blocDisplaceType)
        out.writeString(blocId)
        out.writeInt(contractCategory)
        out.writeInt(if (coreWorkTimeEdit) 1 else 0)
        if (degree == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(degree!!)
        }
        out.writeString(departmentId)
        out.writeInt(deptProperty)
        out.writeString(description)
        out.writeInt(if (descriptionEdit) 1 else 0)
        out.writeString(identityTag)
        out.writeInt(if (ifAutoCreate) 1 else 0)
        out.writeInt(if (ifCancelPart) 1 else 0)
        out.writeInt(if (ifDisplace) 1 else 0)
        out.writeInt(if (ifExecutePostCanRelate) 1 else 0)
        out.writeInt(if (ifInvalid) 1 else 0)
        out.writeInt(if (ifMainPost) 1 else 0)
        out.writeInt(if (ifMainPostEdit) 1 else 0)
        out.writeInt(if (ifOrganizationMainPost) 1 else 0)
        out.writeInt(if (ifOrganizationMainPostEdit) 1 else 0)
        out.writeInt(if (ifOrganizationPosition) 1 else 0)
        out.writeInt(if (ifPartTimePost) 1 else 0)
        out.writeInt(if (ifShowIdentityTag) 1 else 0)
        // Nested objects are written inline at this point, and the reader must call
        // InvalidDesc.CREATOR at the same point to consume exactly these bytes.
        invalidDesc.writeToParcel(out, flags)
        out.writeInt(jobType)
        out.writeInt(if (jobTypeEdit) 1 else 0)
        // A nullable list gets a presence flag, then its size, then each element, so the reader
        // can tell null from empty.
        if (nation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nation!!.size)
            nation!!.forEach {
                out.writeInt(it)
            }
        }
        // A plain string list is written with writeStringList and read back with
        // createStringArrayList.
        out.writeStringList(nativePlace)
        out.writeString(newPersonalPostId)
        out.writeInt(num)
        // The earlier snapshot is written recursively with its own fields, including its own
        // snapshot, so the nesting depth follows the length of the chain.
        if (oldExecutePostInfoDTO == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            oldExecutePostInfoDTO!!.writeToParcel(out, flags)
        }
        out.writeString(orgId)
        orgPostRequireInfo.writeToParcel(out, flags)
        out.writeString(parentUserId)
        out.writeInt(personnelType)
        out.writeString(planId)
        out.writeString(portraitUrl)
        out.writeInt(positionType)
        // A presence flag precedes the attendance settings so that a null postAttendSet
        // round-trips as null.
        if (postAttendSet == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            postAttendSet!!.writeToParcel(out, flags)
        }
        out.writeInt(if (postAttendanceEdit) 1 else 0)
        // Null writes only 0, while an empty list writes 1 then 0, keeping the two cases apart
        // after unparceling.
        if (postDutyDTOList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(postDutyDTOList!!.size)
            postDutyDTOList!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(postId)
        out.writeString(postName)
        out.writeInt(if (postNameEdit) 1 else 0)
        out.writeInt(postProperty)
        postRequire.writeToParcel(out, flags)
        // postSex uses the same flag-then-value encoding as ageRange and degree.
        if (postSex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(postSex!!)
        }
        out.writeInt(postStatus)
        out.writeInt(postType)
        out.writeInt(if (postTypeEdit) 1 else 0)
        out.writeString(professionalCertificate)
        out.writeString(relateDepartmentId)
        out.writeString(relateDepartmentName)
        out.writeString(relateOrgId)
        out.writeString(relateOrgName)
        // This list is non-null, so it is written with a size prefix only and no presence flag.
        out.writeInt(relatePostDutyDTOList.size)
        relatePostDutyDTOList.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(relatePostId)
        out.writeString(relatePostName)
        out.writeInt(relateType)
        out.writeInt(if (requireListEdit) 1 else 0)
        out.writeInt(if (salaryWeightEdit) 1 else 0)
        out.writeInt(type)
        out.writeString(userId)
        out.writeString(userName)
        out.writeString(userOrganizationTypeId)
        out.writeInt(sex)
        // This is the last field written. Anything appended here must also be read last in
        // createFromParcel.
        out.writeInt(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExecutePostInfoDTO> = object : Parcelable.Creator<ExecutePostInfoDTO> {
            // Reads the fields strictly in writeToParcel order and then passes them to the primary
            // constructor.
            override fun createFromParcel(parcel: Parcel): ExecutePostInfoDTO {
                var ageRange: Int? = null
                // A zero flag leaves ageRange null. Otherwise the next int is the value.
                if (parcel.readInt() != 0) {
                    ageRange = parcel.readInt()
                }
                // Any non-zero int is read as true.
                val attendAppendEdit = parcel.readInt() != 0
                val attendApplyEdit = parcel.readInt() != 0
                val attendDayEdit = parcel.readInt() != 0
                val attendExceptionEdit = parcel.readInt() != 0
                val attendIntervalEdit = parcel.readInt() != 0
                val attendLocationEdit = parcel.readInt() != 0
                val attendModeEdit = parcel.readInt() != 0
                val attendOverTimeEdit = parcel.readInt() != 0
                val attendRadiusEdit = parcel.readInt() != 0
                val attendRestTimeEdit = parcel.readInt() != 0
                val attendTimeEdit = parcel.readInt() != 0
                val baseSalaryEdit = parcel.readInt() != 0
                val blocDisplaceType = parcel.readInt()
                // The !! throws NullPointerException if the parcel holds a null string here. The
                // writer only writes these non-null properties.
                val blocId = parcel.readString()!!
                val contractCategory = parcel.readInt()
                val coreWorkTimeEdit = parcel.readInt() != 0
                var degree: Int? = null
                if (parcel.readInt() != 0) {
                    degree = parcel.readInt()
                }
                val departmentId = parcel.readString()!!
                val deptProperty = parcel.readInt()
                val description = parcel.readString()!!
                val descriptionEdit = parcel.readInt() != 0
                val identityTag = parcel.readString()!!
                val ifAutoCreate = parcel.readInt() != 0
                val ifCancelPart = parcel.readInt() != 0
                val ifDisplace = parcel.readInt() != 0
                val ifExecutePostCanRelate = parcel.readInt() != 0
                val ifInvalid = parcel.readInt() != 0
                val ifMainPost = parcel.readInt() != 0
                val ifMainPostEdit = parcel.readInt() != 0
                val ifOrganizationMainPost = parcel.readInt() != 0
                val ifOrganizationMainPostEdit = parcel.readInt() != 0
                val ifOrganizationPosition = parcel.readInt() != 0
                val ifPartTimePost = parcel.readInt() != 0
                val ifShowIdentityTag = parcel.readInt() != 0
                // The nested creator consumes exactly the segment that invalidDesc.writeToParcel
                // produced.
                val invalidDesc = InvalidDesc.CREATOR.createFromParcel(parcel)
                val jobType = parcel.readInt()
                val jobTypeEdit = parcel.readInt() != 0
                var nation: MutableList<Int>?
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // The list is presized with the count read just before, and the loop reads
                    // that many ints.
                    nation = ArrayList(size)
                    for (i in 0 until size) {
                        nation.add(parcel.readInt())
                    }
                } else {
                    nation = null
                }
                // This pairs with writeStringList in the writer. The !! assumes a non-null list
                // was written.
                val nativePlace: List<String> = parcel.createStringArrayList()!!
                val newPersonalPostId = parcel.readString()!!
                val num = parcel.readInt()
                var oldExecutePostInfoDTO: ExecutePostInfoDTO? = null
                if (parcel.readInt() != 0) {
                    // Recursive call to this same CREATOR, mirroring the recursive write of the
                    // snapshot.
                    oldExecutePostInfoDTO = CREATOR.createFromParcel(parcel)
                }
                val orgId = parcel.readString()!!
                val orgPostRequireInfo = OrgPostRequireInfo.CREATOR.createFromParcel(parcel)
                val parentUserId = parcel.readString()!!
                val personnelType = parcel.readInt()
                val planId = parcel.readString()!!
                val portraitUrl = parcel.readString()!!
                val positionType = parcel.readInt()
                var postAttendSet: PostAttendSet? = null
                if (parcel.readInt() != 0) {
                    postAttendSet = PostAttendSet.CREATOR.createFromParcel(parcel)
                }
                val postAttendanceEdit = parcel.readInt() != 0
                var postDutyDTOList: MutableList<PostDutyDTO>?
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    postDutyDTOList = ArrayList(size)
                    for (i in 0 until size) {
                        postDutyDTOList.add(PostDutyDTO.CREATOR.createFromParcel(parcel))
                    }
                } else {
                    postDutyDTOList = null
                }
                val postId = parcel.readString()!!
                val postName = parcel.readString()!!
                val postNameEdit = parcel.readInt() != 0
                val postProperty = parcel.readInt()
                // PostRequire.CREATOR reads the inline block that postRequire.writeToParcel wrote
                // at this position.
                val postRequire: PostRequire = PostRequire.CREATOR.createFromParcel(parcel)
                var postSex: Int? = null
                if (parcel.readInt() != 0) {
                    postSex = parcel.readInt()
                }
                val postStatus = parcel.readInt()
                val postType = parcel.readInt()
                val postTypeEdit = parcel.readInt() != 0
                val professionalCertificate = parcel.readString()!!
                val relateDepartmentId = parcel.readString()!!
                val relateDepartmentName = parcel.readString()!!
                val relateOrgId = parcel.readString()!!
                val relateOrgName = parcel.readString()!!
                // No presence flag here, matching the writer's size-only encoding for
                // relatePostDutyDTOList.
                val size = parcel.readInt()
                val relatePostDutyDTOList: MutableList<PostDutyDTO> = ArrayList<PostDutyDTO>(size)
                for (i in 0 until size) {
                    relatePostDutyDTOList.add(PostDutyDTO.CREATOR.createFromParcel(parcel))
                }
                val relatePostId = parcel.readString()!!
                val relatePostName = parcel.readString()!!
                val relateType = parcel.readInt()
                val requireListEdit = parcel.readInt() != 0
                val salaryWeightEdit = parcel.readInt() != 0
                val type = parcel.readInt()
                val userId = parcel.readString()!!
                val userName = parcel.readString()!!
                val userOrganizationTypeId = parcel.readString()!!
                val sex = parcel.readInt()
                val status = parcel.readInt()
                // Arguments are positional and follow the constructor's declaration order.
                // Swapping two of the same type, such as two Booleans, would compile and silently
                // exchange their values.
                return ExecutePostInfoDTO(ageRange, attendAppendEdit, attendApplyEdit, attendDayEdit,
                        attendExceptionEdit, attendIntervalEdit, attendLocationEdit, attendModeEdit, attendOverTimeEdit, attendRadiusEdit, attendRestTimeEdit,
                        attendTimeEdit, baseSalaryEdit, blocDisplaceType, blocId, contractCategory, coreWorkTimeEdit, degree, departmentId, deptProperty, description,
                        descriptionEdit, identityTag, ifAutoCreate, ifCancelPart, ifDisplace, ifExecutePostCanRelate, ifInvalid, ifMainPost, ifMainPostEdit,
                        ifOrganizationMainPost, ifOrganizationMainPostEdit, ifOrganizationPosition, ifPartTimePost, ifShowIdentityTag, invalidDesc, jobType, jobTypeEdit, nation, nativePlace,
                        newPersonalPostId, num, oldExecutePostInfoDTO, orgId, orgPostRequireInfo, parentUserId, personnelType, planId, portraitUrl, positionType, postAttendSet,
                        postAttendanceEdit, postDutyDTOList, postId, postName, postNameEdit, postProperty, postRequire, postSex, postStatus, postType, postTypeEdit,
                        professionalCertificate, relateDepartmentId, relateDepartmentName, relateOrgId, relateOrgName, relatePostDutyDTOList, relatePostId, relatePostName,
                        relateType, requireListEdit, salaryWeightEdit, type, userId, userName, userOrganizationTypeId, sex, status)
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<ExecutePostInfoDTO?> = arrayOfNulls(size)
        }
    }
}
