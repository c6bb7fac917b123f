/*
 * Holds one project's detail record as an immutable data class based on GLItemBean, supplying the
 * project name through getShowName and joining the location parts into one address string.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

/**
 * 项目详情实体类
 *
 */
data class ProjectData(
        val checkInUsers: Any,
        val contractPrice: Int,
        val contractPriceUnit: Int,
        val cost: Int,
        val costUnit: Int,
        val fundsSource: Int,
        val identifier: String,
        val investmentAmount: Int,
        val investmentAmountUnit: Int,
        val launchPostId: String,
        val location: String,
        val locationCityCode: String,
        val locationCityName: String,
        val locationDistrictCode: String,
        val locationDistrictName: String,
        val locationProvinceCode: String,
        val locationProvinceName: String,
        val name: String,
        val number: String,
        val orgId: String,
        val overview: String,
        val ownerId: String,
        val ownerName: String,
        val projectBuildingArea: Double,
        val projectLevel: Int,
        val projectLevelName: String,
        val projectNumber: String,
        val projectQualityStandard: String,
        val projectUnitPrice: Double,
        val scale: String,
        val status: Int,
        val stepList: Any
) : GLItemBean() {
	/**
	 * Computed on each read and not stored, so it is left out of the data class's equals, hashCode
	 * and copy.
	 */
	val address: String
		get() {
			// The parts are joined with no separators, so province A, city B, district C and
			// location D give ABCD.
			return locationProvinceName + locationCityName + locationDistrictName + location
		}

    override fun getShowName(): String
        = name
}
