/*
 * Holds a department user plus a mutable selection flag that the generated equals, hashCode and
 * copy ignore.
 */
package com.selmeria.entry.entity

data class DeptUserBean(val phoneId: String?, val portraitUrl: String?, val sex: Int, val skAccessToken: String?, val skUserId: String?, val userId: String, val userName: String?) {
    var isSelectStatus = false
}
