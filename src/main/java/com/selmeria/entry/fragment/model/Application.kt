/*
 * Describes one application entry. Equality and hashing use only its code, so entries that share a
 * code count as duplicates.
 */
package com.selmeria.entry.fragment.model

data class Application(
    val applicationCode: String,
    val applicationId: Int,
    val applicationName: String,
    val applicationTypeId: Int,
    val applicationTypeIndex: Int,
    val applicationTypeName: String,
    val applicationUrl: String,
    val hidden: Boolean
){
    // Two applications are equal when their codes match
    override fun equals(other: Any?): Boolean {
        return applicationCode == (other as Application).applicationCode
    }

    override fun hashCode(): Int {
        // Hashes the code alone, which keeps hashing consistent with equals.
        return applicationCode.hashCode()
    }
}
