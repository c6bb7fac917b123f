/*
 * Holds selected record ids, an amount and a remark; the affair and owner ids are set after
 * construction.
 */
package com.selmeria.affair.entity

data class AccountBackAffairDTO(
    var recordIds: List<Int>?,
    var recordId: Int?,
    var amount: String?,
    var remark: String
) {
    var affairId: String? = null
    var id: String? = null
    var orgId: String? = null
    var userId: String? = null
    var affairStatus: Int? = 0
}
