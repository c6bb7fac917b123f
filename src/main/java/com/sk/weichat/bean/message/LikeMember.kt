/*
 * Records one like by id, timestamp and userName. Equality and hashing use id alone and ignore the
 * other two.
 */
package com.sk.weichat.bean.message

data class LikeMember(
    val id: String,
    val timestamp: Long,
    val userName: String
) {
    override fun equals(other: Any?): Boolean {
        if (other is LikeMember) {
            return other.id == id
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
