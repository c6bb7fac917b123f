/*
 * Mutable pair of an integer id and its remark text.
 */
package com.selmeria.affair.entity

data class Remark(
        var id :Int,
        var remark :String,
)
