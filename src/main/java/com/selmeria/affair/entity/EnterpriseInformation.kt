/*
 * Groups an enterprise's contact details as five required, non-null String fields.
 */
package com.selmeria.affair.entity

data class EnterpriseInformation(
    val address: String,
    val email: String,
    val mailingAddress: String,
    val phoneId: String,
    val postalCode: String
)
