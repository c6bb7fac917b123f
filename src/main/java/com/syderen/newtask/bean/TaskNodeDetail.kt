/*
 * Describes one node of a task as a data class that can be sorted by its node time and sent
 * through an Android Parcel. writeToParcel puts the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so any field added or moved must
 * change both methods together. The optional review report list travels as a presence flag, a
 * count and then each report, and ReviewNodeReport handles its own fields. Booleans travel as
 * ints, 1 for true and 0 for false.
 */
package com.syderen.newtask.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class TaskNodeDetail(
    val changeType: Int,
    val completeManhour: Int,
    val completeTime: Long,
    val manhour: Double,
    var name: String,
    val nodeClass: Int,
    val nodeDefaultScore: Int,
    val nodeEvaluate: String,
    val nodeScore: Int,
    val nodeScoreType: Int,
    val nodeSort: Int,
    var nodeStatus: Int,
    var nodeTime: Long,
    val nodeType: Int,
    val overdue: Boolean,
    val reviewNodeReportList: MutableList<ReviewNodeReport>?,
    val taskId: String,
    val taskNodeId: String,
    val ifMilestone: Boolean
): Comparable<TaskNodeDetail>,Parcelable {

    /**
     * No-argument constructor that sets every field to zero, false, empty text or, for the review
     * reports, a null list.
     */
    constructor() : this(0,0,0L,0.0,"",0,0,"",0,0,0,0,0L,0,false,null,"","",false)

    /**
     * Orders nodes by nodeTime ascending using the sign of the difference: nodeTime 100 against
     * 250 gives -150 and so -1. Equal times give 0 even when other fields differ.
     */
    override fun compareTo(other: TaskNodeDetail): Int {
        val result = nodeTime - other.nodeTime
        return if (result < 0) -1 else if (result > 0) 1 else 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(changeType)
        parcel.writeInt(completeManhour)
        parcel.writeLong(completeTime)
        parcel.writeDouble(manhour)
        parcel.writeString(name)
        parcel.writeInt(nodeClass)
        parcel.writeInt(nodeDefaultScore)
        parcel.writeString(nodeEvaluate)
        parcel.writeInt(nodeScore)
        parcel.writeInt(nodeScoreType)
        parcel.writeInt(nodeSort)
        parcel.writeInt(nodeStatus)
        parcel.writeLong(nodeTime)
        parcel.writeInt(nodeType)
        // The reader turns any nonzero int back into true.
        parcel.writeInt(if (overdue) 1 else 0)
        // Presence flag, then size and items
        if (reviewNodeReportList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reviewNodeReportList.size)
            // Each report writes its own fields right after the count, and createFromParcel reads
            // them back one by one with ReviewNodeReport.CREATOR. That class's write and read must
            // match too, or every field after the list is read from the wrong place.
            for (i in reviewNodeReportList) {
                i.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(taskId)
        parcel.writeString(taskNodeId)
        parcel.writeInt(if (ifMilestone) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaskNodeDetail> {
            override fun createFromParcel(parcel: Parcel): TaskNodeDetail {
                val changeType = parcel.readInt()
                val completeManhour = parcel.readInt()
                val completeTime = parcel.readLong()
                val manhour = parcel.readDouble()
                // The property type does not allow null, so writeToParcel always stores real text
                // here and the assertion holds for parcels that writeToParcel produced.
                val name = parcel.readString()!!
                val nodeClass = parcel.readInt()
                val nodeDefaultScore = parcel.readInt()
                val nodeEvaluate = parcel.readString()!!
                val nodeScore = parcel.readInt()
                val nodeScoreType = parcel.readInt()
                val nodeSort = parcel.readInt()
                val nodeStatus = parcel.readInt()
                val nodeTime = parcel.readLong()
                val nodeType = parcel.readInt()
                val overdue = parcel.readInt() != 0
                var reviewNodeReportList: MutableList<ReviewNodeReport>? = null
                // A flag of 0 leaves the list null, so a null list comes back as null rather than
                // empty. A list of size 0 comes back as an empty list.
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    reviewNodeReportList = ArrayList<ReviewNodeReport>(size)
                    for (i in 0 until size) {
                        reviewNodeReportList.add(ReviewNodeReport.CREATOR.createFromParcel(parcel))
                    }
                }
                val taskId = parcel.readString()!!
                val taskNodeId = parcel.readString()!!
                val ifMilestone = parcel.readInt() != 0

                return TaskNodeDetail(
                    changeType = changeType,
                    completeManhour = completeManhour,
                    completeTime = completeTime,
                    manhour = manhour,
                    name = name,
                    nodeClass = nodeClass,
                    nodeDefaultScore = nodeDefaultScore,
                    nodeEvaluate = nodeEvaluate,
                    nodeScore = nodeScore,
                    nodeScoreType = nodeScoreType,
                    nodeSort = nodeSort,
                    nodeStatus = nodeStatus,
                    nodeTime = nodeTime,
                    nodeType = nodeType,
                    overdue = overdue,
                    reviewNodeReportList = reviewNodeReportList,
                    taskId = taskId,
                    taskNodeId = taskNodeId,
                    ifMilestone = ifMilestone
                )
            }

            // Android uses this to make arrays of this type, with every slot starting as null.
            override fun newArray(size: Int): Array<TaskNodeDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
