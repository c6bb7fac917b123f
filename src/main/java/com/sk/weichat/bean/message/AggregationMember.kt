/*
 * Records a user's message count and latest send time. Identity comes from userId alone, and the
 * natural order puts the newest timesend first.
 */
package com.sk.weichat.bean.message

data class AggregationMember(
    val userId: String,
    val userName: String,
    var count: Int,
    var timesend: Long
) : Comparable<AggregationMember> {

    /**
     * Only userId is compared, so entries for the same user match even when count or timesend
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AggregationMember) {
            return userId == other.userId
        }
        return false
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

    // Newest first: a later timesend sorts before an earlier one
    override fun compareTo(other: AggregationMember): Int {
        return when {
            timesend > other.timesend -> -1
            timesend == other.timesend -> 0
            else -> 1
        }
    }
}
