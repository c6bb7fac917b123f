/*
 * Carries a post's recruitment requirements in a data class of read-only properties and moves it
 * between Android components through a Parcel. writeToParcel flattens every property into the
 * parcel in declaration order. Creator.createFromParcel reads them back in that same order and
 * then calls the primary constructor, so the two method bodies together define one positional
 * format. Strings and string lists use Parcel's own helpers, while Int lists and lists of nested
 * parcelable types are written as a count followed by the elements, and Booleans travel as 1 or 0.
 * Any property that is added, removed or moved must be changed in both methods and in the
 * constructor call together.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Description:
 * 岗位招聘需求信息
 */
data class OrgPostRequireInfo(
    val ageLower: Int,
    val ageUpper: Int,
    val baseWork: String, // 基层工作
    val bloodTypes: List<String>,
    val computerCapability: String, // 计算机操作能力
    val coreDuty: String, // 核心职责
    val degree: Int,
    val degreeDesc: String,
    val drivingLevels: List<String>,
    val education: Int,
    val educationDesc: String,
    val employmentType: Int,
    val expectedArrivalTime: String,
    val foreignLanguages: String, // 外语能力
    val healthDescs: List<String>,
    val healths: List<Int>,
    val heightLower: Int,
    val heightUpper: Int,
    val householdCodes: List<Int>,
    val households: List<String>,
    val hrRecruit: Boolean,
    val industryExperience: String,
    val interestArt: List<String>,
    val interestSports: List<String>,
    val jobCertificateInfos: List<CertificateInfo>,
    val jobCertificates: List<Certificate>,
    val jobCondition: Int,
    val learnType: Int,
    val learnTypeDesc: String,
    val majorIds: List<Int>,
    val majors: List<String>,
    val maritalCodes: List<Int>,
    val maritals: List<String>,
    val nationDescs: List<String>,
    val nations: List<Int>,
    val necessarySkills: String,
    val orgSelfRecruit: Boolean,
    val otherPointSkills: String,
    val otherRequire: String, // 其他要求
    val otherWorkContent: String, // 其他工作内容
    val politics: List<String>,
    val politicsCodes: List<Int>,
    val positionAttraction: String,
    val preWorkStatus: List<Int>,
    val preWorkStatusDesc: List<String>,
    val professionalCertificateIds: List<Int>,
    val professionalCertificates: List<String>,
    val recruitUrgency: Int,
    val recruitable: Boolean,
    val registerCertificateInfos: List<CertificateInfo>,
    val registerCertificates: List<Certificate>,
    val registerCondition: Int,
    val sex: Int,
    val sexDesc: String,
    val technicalLevel: String,
    val titleInfos: List<TitleInfo>,
    val titleRequire: String, // 职称及证书要求
    val titles: List<Title>,
    val weightLower: Int,
    val weightUpper: Int,
    val workAreas: List<WorkArea>,
    val workTime: Int,
    val workTimeDesc: String,
    val workType: Int,
    val workTypeDesc: String,
    val workYearsLower: Int,
    val workYearsUpper: Int
): Parcelable{
    // Returns 0, which declares that the contents hold no file descriptors; none of the values
    // written directly in writeToParcel is one.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the values one after another with no names or tags, so a reader can recover them only
    // by position, and this sequence must stay aligned step for step with createFromParcel. flags
    // is passed unchanged to each nested element's writeToParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ageLower)
        dest.writeInt(ageUpper)
        dest.writeString(baseWork)
        // writeStringList stores the list size followed by each string, and createStringArrayList
        // in the Creator reads that layout back into an ArrayList.
        dest.writeStringList(bloodTypes)
        dest.writeString(computerCapability)
        dest.writeString(coreDuty)
        dest.writeInt(degree)
        dest.writeString(degreeDesc)
        dest.writeStringList(drivingLevels)
        dest.writeInt(education)
        dest.writeString(educationDesc)
        dest.writeInt(employmentType)
        dest.writeString(expectedArrivalTime)
        dest.writeString(foreignLanguages)
        dest.writeStringList(healthDescs)
        // Int lists are written as a length prefix and then each element. For healths = [1, 3] the
        // parcel receives 2, 1, 3, and the reader uses the 2 to know how many Ints follow.
        dest.writeInt(healths.size)
        for (ii in healths){
            dest.writeInt(ii)
        }
        dest.writeInt(heightLower)
        dest.writeInt(heightUpper)
        dest.writeInt(householdCodes.size)
        for (ii in householdCodes){
            dest.writeInt(ii)
        }
        dest.writeStringList(households)
        // Booleans are encoded as the Int 1 for true and 0 for false, and the reader treats any
        // nonzero Int as true.
        dest.writeInt(if(hrRecruit) 1 else 0)
        dest.writeString(industryExperience)
        dest.writeStringList(interestArt)
        dest.writeStringList(interestSports)
        // Nested objects are written inline by their own writeToParcel after a count, with no
        // class name or marker, so the reader must already know the element type. Each element's
        // internal layout is whatever that type writes and its CREATOR reads back.
        dest.writeInt(jobCertificateInfos.size)
        for (ii in jobCertificateInfos){
            ii.writeToParcel(dest, flags)
        }
        dest.writeInt(jobCertificates.size)
        for (ii in jobCertificates){
            ii.writeToParcel(dest, flags)
        }
        dest.writeInt(jobCondition)
        dest.writeInt(learnType)
        dest.writeString(learnTypeDesc)
        dest.writeInt(majorIds.size)
        for (ii in majorIds){
            dest.writeInt(ii)
        }
        dest.writeStringList(majors)
        dest.writeInt(maritalCodes.size)
        for (ii in maritalCodes){
            dest.writeInt(ii)
        }
        dest.writeStringList(maritals)
        dest.writeStringList(nationDescs)
        dest.writeInt(nations.size)
        for (ii in nations){
            dest.writeInt(ii)
        }
        dest.writeString(necessarySkills)
        dest.writeInt(if(orgSelfRecruit) 1 else 0)
        dest.writeString(otherPointSkills)
        dest.writeString(otherRequire)
        dest.writeString(otherWorkContent)
        dest.writeStringList(politics)
        dest.writeInt(politicsCodes.size)
        for (ii in politicsCodes){
            dest.writeInt(ii)
        }
        dest.writeString(positionAttraction)
        dest.writeInt(preWorkStatus.size)
        for (ii in preWorkStatus){
            dest.writeInt(ii)
        }
        dest.writeStringList(preWorkStatusDesc)
        dest.writeInt(professionalCertificateIds.size)
        for (ii in professionalCertificateIds){
            dest.writeInt(ii)
        }
        dest.writeStringList(professionalCertificates)
        dest.writeInt(recruitUrgency)
        dest.writeInt(if(recruitable) 1 else 0)
        dest.writeInt(registerCertificateInfos.size)
        for (ii in registerCertificateInfos){
            ii.writeToParcel(dest, flags)
        }
        dest.writeInt(registerCertificates.size)
        for (ii in registerCertificates){
            ii.writeToParcel(dest, flags)
        }
        dest.writeInt(registerCondition)
        dest.writeInt(sex)
        dest.writeString(sexDesc)
        dest.writeString(technicalLevel)
        dest.writeInt(titleInfos.size)
        for (ii in titleInfos){
            ii.writeToParcel(dest, flags)
        }
        dest.writeString(titleRequire)
        // titleInfos and titles are separate lists, each with its own count. Swapping these two
        // blocks in only one of the two methods would make TitleInfo.CREATOR parse data that was
        // written as Title, or the reverse.
        dest.writeInt(titles.size)
        for (ii in titles){
            ii.writeToParcel(dest, flags)
        }
        dest.writeInt(weightLower)
        dest.writeInt(weightUpper)
        dest.writeInt(workAreas.size)
        for (ii in workAreas){
            ii.writeToParcel(dest, flags)
        }
        dest.writeInt(workTime)
        dest.writeString(workTimeDesc)
        dest.writeInt(workType)
        dest.writeString(workTypeDesc)
        dest.writeInt(workYearsLower)
        // This is the last value written, and it pairs with the final readInt in createFromParcel.
        // If the reads fall out of step anywhere before this point, every later value lands on the
        // wrong field.
        dest.writeInt(workYearsUpper)
    }

    // Rebuilds an OrgPostRequireInfo from the layout produced by writeToParcel. Android reaches it
    // through the CREATOR field in the companion object.
    class Creator : Parcelable.Creator<OrgPostRequireInfo> {
        /**
         * Reads each value into a local in exactly the order writeToParcel wrote it, then passes
         * all of them to the primary constructor at the end. A single missing or extra read shifts
         * every later value, so a list count, for example, could be taken from the wrong position.
         */
        override fun createFromParcel(source: Parcel): OrgPostRequireInfo {
            val ageLower = source.readInt()
            val ageUpper = source.readInt()
            val baseWork = source.readString()
            val bloodTypes = source.createStringArrayList()
            val computerCapability = source.readString()
            val coreDuty = source.readString()
            val degree = source.readInt()
            val degreeDesc = source.readString()
            val drivingLevels = source.createStringArrayList()
            val education = source.readInt()
            val educationDesc = source.readString()
            val employmentType = source.readInt()
            val expectedArrivalTime = source.readString()
            val foreignLanguages = source.readString()
            val healthDescs = source.createStringArrayList()
            val healths = ArrayList<Int>()
            // The range 0 until source.readInt() reads the count once, before the loop starts, so
            // each iteration consumes exactly one element, and a count of 0 leaves the list empty.
            // Every Int list and nested-object list below uses the same pattern.
            for (ii in 0 until source.readInt()){
                healths.add(source.readInt())
            }
            val heightLower = source.readInt()
            val heightUpper = source.readInt()
            val householdCodes = ArrayList<Int>()
            for (ii in 0 until source.readInt()){
                householdCodes.add(source.readInt())
            }
            val households = source.createStringArrayList()
            // Mirrors the 1 or 0 written for hrRecruit, so any nonzero value becomes true.
            val hrRecruit = source.readInt() != 0
            val industryExperience = source.readString()
            val interestArt = source.createStringArrayList()
            val interestSports = source.createStringArrayList()
            val jobCertificateInfos = ArrayList<CertificateInfo>()
            for (ii in 0 until source.readInt()){
                // Each call consumes one complete CertificateInfo record at the current parcel
                // position and advances past it, so the next element or property is read from the
                // right place.
                jobCertificateInfos.add(CertificateInfo.CREATOR.createFromParcel(source))
            }
            val jobCertificates = ArrayList<Certificate>()
            for (ii in 0 until source.readInt()){
                jobCertificates.add(Certificate.CREATOR.createFromParcel(source))
            }
            val jobCondition = source.readInt()
            val learnType = source.readInt()
            val learnTypeDesc = source.readString()
            val majorIds = ArrayList<Int>()
            for (ii in 0 until source.readInt()){
                majorIds.add(source.readInt())
            }
            val majors = source.createStringArrayList()
            val maritalCodes = ArrayList<Int>()
            for (ii in 0 until source.readInt()){
                maritalCodes.add(source.readInt())
            }
            val maritals = source.createStringArrayList()
            val nationDescs = source.createStringArrayList()
            val nations = ArrayList<Int>()
            for (ii in 0 until source.readInt()){
                nations.add(source.readInt())
            }
            val necessarySkills = source.readString()
            val orgSelfRecruit = source.readInt() != 0
            val otherPointSkills = source.readString()
            val otherRequire = source.readString()
            val otherWorkContent = source.readString()
            val politics = source.createStringArrayList()
            val politicsCodes = ArrayList<Int>()
            for (ii in 0 until source.readInt()){
                politicsCodes.add(source.readInt())
            }
            val positionAttraction = source.readString()
            val preWorkStatus = ArrayList<Int>()
            for (ii in 0 until source.readInt()){
                preWorkStatus.add(source.readInt())
            }
            val preWorkStatusDesc = source.createStringArrayList()
            val professionalCertificateIds = ArrayList<Int>()
            for (ii in 0 until source.readInt()){
                professionalCertificateIds.add(source.readInt())
            }
            val professionalCertificates = source.createStringArrayList()
            val recruitUrgency = source.readInt()
            // Decodes recruitable from the 1 or 0 written just after recruitUrgency.
            val recruitable = source.readInt() != 0
            val registerCertificateInfos = ArrayList<CertificateInfo>()
            for (ii in 0 until source.readInt()){
                registerCertificateInfos.add(CertificateInfo.CREATOR.createFromParcel(source))
            }
            val registerCertificates = ArrayList<Certificate>()
            for (ii in 0 until source.readInt()){
                registerCertificates.add(Certificate.CREATOR.createFromParcel(source))
            }
            val registerCondition = source.readInt()
            val sex = source.readInt()
            val sexDesc = source.readString()
            val technicalLevel = source.readString()
            val titleInfos = ArrayList<TitleInfo>()
            for (ii in 0 until source.readInt()){
                titleInfos.add(TitleInfo.CREATOR.createFromParcel(source))
            }
            val titleRequire = source.readString()
            val titles = ArrayList<Title>()
            for (ii in 0 until source.readInt()){
                titles.add(Title.CREATOR.createFromParcel(source))
            }
            val weightLower = source.readInt()
            val weightUpper = source.readInt()
            val workAreas = ArrayList<WorkArea>()
            for (ii in 0 until source.readInt()){
                workAreas.add(WorkArea.CREATOR.createFromParcel(source))
            }
            val workTime = source.readInt()
            val workTimeDesc = source.readString()
            val workType = source.readInt()
            val workTypeDesc = source.readString()
            val workYearsLower = source.readInt()
            val workYearsUpper = source.readInt()
            // The arguments follow the property declaration order, which is also the order of the
            // writes and the reads, so properties, writes and reads stay in one-to-one
            // correspondence.
            return OrgPostRequireInfo(ageLower, ageUpper, baseWork, bloodTypes, computerCapability,
                coreDuty, degree, degreeDesc, drivingLevels, education, educationDesc, employmentType,
                expectedArrivalTime, foreignLanguages, healthDescs, healths, heightLower, heightUpper,
                householdCodes, households, hrRecruit, industryExperience, interestArt, interestSports,
                jobCertificateInfos, jobCertificates, jobCondition, learnType, learnTypeDesc, majorIds,
                majors, maritalCodes, maritals, nationDescs, nations, necessarySkills, orgSelfRecruit,
                otherPointSkills, otherRequire, otherWorkContent, politics, politicsCodes, positionAttraction,
                preWorkStatus, preWorkStatusDesc, professionalCertificateIds, professionalCertificates,
                recruitUrgency, recruitable, registerCertificateInfos, registerCertificates, registerCondition,
                sex, sexDesc, technicalLevel, titleInfos, titleRequire, titles,
                weightLower, weightUpper, workAreas, workTime, workTimeDesc, workType, workTypeDesc,
                workYearsLower, workYearsUpper)
        }

        /**
         * Returns an array of the requested size filled with null, which Parcel uses when it reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<OrgPostRequireInfo?> {
            return Array(size) {
                null
            }
        }
    }

    // @JvmField turns CREATOR into a public static field on OrgPostRequireInfo itself, rather than
    // a getter on the companion. That static field is the form Android looks up by the name
    // CREATOR when it unparcels a Parcelable.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrgPostRequireInfo> = OrgPostRequireInfo.Creator()
    }
}
