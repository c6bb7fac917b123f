/*
 * Groups an org's id and name with an optional record list, and returns orgName from getShowName.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class ReturnAccountOrg(val orgId: String, val orgName: String, val recordList: MutableList<Record>?) : GLItemBean() {
	override fun getShowName(): String {
		return orgName
	}
}
