/*
 * Holds the requirements a job posting sets for candidates: lower and upper bounds for age,
 * height, weight and work years, lists of numeric codes, free-text notes, and nested lists of
 * Certificate, Title and WorkArea. It lets these be passed through Android Parcels. writeToParcel
 * writes the fields in declaration order, and the Parcel constructor reads them back in that same
 * order, so the two must always be changed together. Int lists travel as a count followed by each
 * element, and booleans travel as 1 or 0. The CREATOR companion is what the framework calls to
 * rebuild an instance from a parcel.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Being a data class, equals, hashCode and toString cover every constructor property, including
 * the mutable lists. copy shares those list objects with the original rather than duplicating
 * them.
 */
data class PostRequire(
	val ageLower: Int, //最低年龄
	val ageUpper: Int,//最高年龄
	val baseWork: String,
	val bloodTypes: MutableList<String>,//血型要求
	val computerCapability: String,
	val coreDuty: String,//岗位职责
	val degree: Int,//学位
	val drivingLevels: MutableList<String>, //驾照要求
	val education: Int,//最低学历
	val employmentType: Int,//用工性质
	val expectedArrivalTime: String,//期望到岗时间
	val foreignLanguages: String,//外语水平
	val healths: MutableList<Int>,//健康要求
	val heightLower: Int,//最矮身高
	val heightUpper: Int,//最高身高
	val householdCodes: MutableList<Int>,//户籍要求
	val hrRecruit: Boolean,
	val industryExperience: String,//行业经验
	val interestArt: MutableList<String>,//业余爱好-文化
	val interestSports: MutableList<String>,//业余爱好-体育
	val jobCertificates: MutableList<Certificate>, //职业资格证书要求
	val jobCondition: Int,
	val learnType: Int,
	val majorIds: MutableList<Int>, //专业要求
	val maritalCodes: MutableList<Int>,//婚恋要求
	val nations: MutableList<Int>, //民族要求
	val necessarySkills: String, //必备知识和技能
	val orgSelfRecruit: Boolean,
	val otherPointSkills: String,//其他加分技能
	val otherRequire: String,//其它要求
	val otherWorkContent: String,
	val politicsCodes: MutableList<Int>, //政治面貌要求
	val positionAttraction: String,//本职位吸引员工特点
	val preWorkStatus: MutableList<Int>,
	val professionalCertificateIds: MutableList<Int>,// 专业技术职称要求
	val recruitUrgency: Int,
	val recruitable: Boolean,
	val registerCertificates: MutableList<Certificate>,
	val registerCondition: Int,
	val sex: Int, //性别
	val technicalLevel: String,//技术等级
	val titleRequire: String,//职称要求
	val titles: MutableList<Title>, //职称信息
	val weightLower: Int,//最小体重
	val weightUpper: Int, //最大体重
	val workAreas: MutableList<WorkArea>, //区域要求
	val workTime: Int,
	val workType: Int,
	val workYearsLower: Int,//最短工作年限
	val workYearsUpper: Int //最长工作年限
) : Parcelable {
	// Each read must match the type and position of the matching write. One missed or extra read
	// shifts every field after it. The !! asserts hold because the properties are non-null, so
	// writeToParcel never writes null strings or string lists.
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readInt(),
		parcel.readString()!!,
		parcel.createStringArrayList()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readInt(),
		parcel.createStringArrayList()!!,
		parcel.readInt(),
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.run {
			// Reads the count-then-elements format written for healths. For example, the list [2,
			// 5] is written as 2, 2, 5; this reads a size of 2 and then two ints. A size of 0
			// skips the loop and gives an empty list.
			val list = arrayListOf<Int>()
			val size = this.readInt()
			for (i in 0 until size) {
				list.add(this.readInt())
			}
			list
		},
		parcel.readInt(),
		parcel.readInt(),
		parcel.run {
			val list = arrayListOf<Int>()
			val size = this.readInt()
			for (i in 0 until size) {
				list.add(this.readInt())
			}
			list
		},
		parcel.readInt() != 0,
		parcel.readString()!!,
		parcel.createStringArrayList()!!,
		parcel.createStringArrayList()!!,
		parcel.run {
			val list = arrayListOf<Certificate>()
			val size = this.readInt()
			for (i in 0 until size) {
				// Each Certificate reads its own fields straight from the shared parcel at the
				// current position. The elements therefore follow each other with nothing between
				// them, and the parcel position ends up just past the last one.
				list.add(Certificate.CREATOR.createFromParcel(this))
			}
			list
		},
		parcel.readInt(),
		parcel.readInt(),
		parcel.run {
			val list = arrayListOf<Int>()
			val size = this.readInt()
			for (i in 0 until size) {
				list.add(this.readInt())
			}
			list
		},
		parcel.run {
			val list = arrayListOf<Int>()
			val size = this.readInt()
			for (i in 0 until size) {
				list.add(this.readInt())
			}
			list
		},
		parcel.run {
			val list = arrayListOf<Int>()
			val size = this.readInt()
			for (i in 0 until size) {
				list.add(this.readInt())
			}
			list
		},
		parcel.readString()!!,
		parcel.readInt() != 0,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.run {
			val list = arrayListOf<Int>()
			val size = this.readInt()
			for (i in 0 until size) {
				list.add(this.readInt())
			}
			list
		},
		parcel.readString()!!,
		parcel.run {
			val list = arrayListOf<Int>()
			val size = this.readInt()
			for (i in 0 until size) {
				list.add(this.readInt())
			}
			list
		},
		parcel.run {
			val list = arrayListOf<Int>()
			val size = this.readInt()
			for (i in 0 until size) {
				list.add(this.readInt())
			}
			list
		},
		parcel.readInt(),
		parcel.readInt() != 0,
		parcel.run {
			val list = arrayListOf<Certificate>()
			val size = this.readInt()
			for (i in 0 until size) {
				list.add(Certificate.CREATOR.createFromParcel(this))
			}
			list
		},
		parcel.readInt(),
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.run {
			val list = arrayListOf<Title>()
			val size = this.readInt()
			for (i in 0 until size) {
				list.add(Title.CREATOR.createFromParcel(this))
			}
			list
		},
		parcel.readInt(),
		parcel.readInt(),
		parcel.run {
			val list = arrayListOf<WorkArea>()
			val size = this.readInt()
			for (i in 0 until size) {
				list.add(WorkArea.CREATOR.createFromParcel(this))
			}
			list
		},
		parcel.readInt(),
		parcel.readInt(),
		parcel.readInt(),
		parcel.readInt()
	)

	// Each write below lines up one-to-one with a read in the Parcel constructor. flags is passed
	// through unchanged to the nested Certificate, Title and WorkArea elements.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(ageLower)
		parcel.writeInt(ageUpper)
		parcel.writeString(baseWork)
		// writeStringList stores the count and then the strings. createStringArrayList in the
		// constructor reads that same layout.
		parcel.writeStringList(bloodTypes)
		parcel.writeString(computerCapability)
		parcel.writeString(coreDuty)
		parcel.writeInt(degree)
		parcel.writeStringList(drivingLevels)
		parcel.writeInt(education)
		parcel.writeInt(employmentType)
		parcel.writeString(expectedArrivalTime)
		parcel.writeString(foreignLanguages)
		parcel.run {
			// The size prefix is how the reader knows how many ints follow. Without it, the reader
			// could not tell where this list ends and heightLower begins.
			this.writeInt(healths.size)
			healths.forEach {
				this.writeInt(it)
			}
		}
		parcel.writeInt(heightLower)
		parcel.writeInt(heightUpper)
		parcel.run {
			this.writeInt(householdCodes.size)
			householdCodes.forEach {
				this.writeInt(it)
			}
		}
		// Parcel has no boolean writer used here, so true is stored as 1 and false as 0.
		parcel.writeInt(if (hrRecruit) 1 else 0)
		parcel.writeString(industryExperience)
		parcel.writeStringList(interestArt)
		parcel.writeStringList(interestSports)
		parcel.run {
			this.writeInt(jobCertificates.size)
			jobCertificates.forEach {
				// Nested elements are written inline with no type marker. The reader has to know
				// the element type, so it rebuilds them with Certificate.CREATOR.
				it.writeToParcel(this, flags)
			}
		}
		parcel.writeInt(jobCondition)
		parcel.writeInt(learnType)
		parcel.run {
			this.writeInt(majorIds.size)
			majorIds.forEach {
				this.writeInt(it)
			}
		}
		parcel.run {
			this.writeInt(maritalCodes.size)
			maritalCodes.forEach {
				this.writeInt(it)
			}
		}
		parcel.run {
			this.writeInt(nations.size)
			nations.forEach {
				this.writeInt(it)
			}
		}
		parcel.writeString(necessarySkills)
		parcel.writeInt(if (orgSelfRecruit) 1 else 0)
		parcel.writeString(otherPointSkills)
		parcel.writeString(otherRequire)
		parcel.writeString(otherWorkContent)
		parcel.run {
			this.writeInt(politicsCodes.size)
			politicsCodes.forEach {
				this.writeInt(it)
			}
		}
		parcel.writeString(positionAttraction)
		parcel.run {
			this.writeInt(preWorkStatus.size)
			preWorkStatus.forEach {
				this.writeInt(it)
			}
		}
		parcel.run {
			this.writeInt(professionalCertificateIds.size)
			professionalCertificateIds.forEach {
				this.writeInt(it)
			}
		}
		parcel.writeInt(recruitUrgency)
		parcel.writeInt(if (recruitable) 1 else 0)
		parcel.run {
			this.writeInt(registerCertificates.size)
			registerCertificates.forEach {
				// Same inline layout as jobCertificates. The constructor reads these back after
				// recruitable and before registerCondition.
				it.writeToParcel(this, flags)
			}
		}
		parcel.writeInt(registerCondition)
		parcel.writeInt(sex)
		parcel.writeString(technicalLevel)
		parcel.writeString(titleRequire)
		parcel.run {
			this.writeInt(titles.size)
			titles.forEach {
				// Titles are written inline after titleRequire and rebuilt with Title.CREATOR.
				it.writeToParcel(this, flags)
			}
		}
		parcel.writeInt(weightLower)
		parcel.writeInt(weightUpper)
		parcel.run {
			this.writeInt(workAreas.size)
			workAreas.forEach {
				// WorkArea elements are written inline just before the four trailing ints, and the
				// constructor rebuilds them with WorkArea.CREATOR.
				it.writeToParcel(this, flags)
			}
		}
		parcel.writeInt(workTime)
		parcel.writeInt(workType)
		parcel.writeInt(workYearsLower)
		parcel.writeInt(workYearsUpper)
	}

	// Returns 0, meaning the parcel carries no special objects such as file descriptors.
	override fun describeContents(): Int {
		return 0
	}

	// Naming the companion CREATOR exposes it to Java as a static field with that name. That
	// static field is where the Parcelable framework looks for the creator.
	companion object CREATOR : Parcelable.Creator<PostRequire> {
		override fun createFromParcel(parcel: Parcel): PostRequire {
			return PostRequire(parcel)
		}

		/**
		 * Returns an array of nulls of the given size for the framework to fill with unparcelled
		 * instances.
		 */
		override fun newArray(size: Int): Array<PostRequire?> {
			return arrayOfNulls(size)
		}
	}
}
