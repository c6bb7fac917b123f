/*
 * Holds one subordinate post's department, organization, superior and user fields, compared by
 * object identity and shown as post name with user name.
 */
package com.syderen.newtask.bean

//下属岗位（组织架构）
data class SubPostBean(
    val departmentId: String,
    val departmentName: String,
    val orgId: String,
    val orgName: String,
    val orgShortName: String,
    val postId: String,
    val postName: String,
    val postProperty: Int,
    val upDepartmentId: String,
    val upDepartmentName: String,
    val upPostId: String,
    val upPostName: String,
    val upUserId: String,
    val upUserName: String,
    val userId: String,
    val userName: String
) {

    /**
     * Any's equals replaces the data class's field comparison, so two instances with identical
     * fields are unequal unless they are the same object.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * Identity-based, which matches equals.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * For example, postName "A" and userName "B" give "A(B)".
     */
    val showName: String get() {
        return postName + "(" + userName + ")"
    }

}
