/*
 * Groups the orientation options with separate check-item and area-function lists for public areas
 * and for rooms.
 */
package com.selmeria.affair.entity

data class InspectEnum(
          val orientationList: List<Orientation>,
          val publicCheckList: List<CheckItem>,
          val publicFuncList: List<AreaFunc>,
          val roomCheckList: List<CheckItem>,
          val roomFuncList: List<AreaFunc>)
