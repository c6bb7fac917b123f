/*
 * Holds four counts of newly employed people, one per category.
 */
package com.selmeria.affair.entity

data class NewEmployedList(
  val collegeGraduates: Int,
  val disabled: Int,
  val exSoldiers: Int,
  val reEmployment: Int
)
