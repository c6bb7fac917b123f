/*
 * Holds one house inspection record with building and room numbers, creation time and status.
 */
package com.selmeria.affair.entity

data class HouseInspectData(
          val buildingNum: String,
          val createTime: String,
          val inspectId: String,
          val publicNum: String,
          val roomNums: String,
          val status: Int)
