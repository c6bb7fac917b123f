/*
 * Links a post to a department, each given by id and name.
 */
package com.selmeria.affair.entity

data class UserPoster(val departmentId: String,
                      val departmentName: String,
                      val postId: String,
                      val postName: String)
