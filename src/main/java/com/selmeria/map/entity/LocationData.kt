/*
 * Converts Baidu and Tencent location SDK results into one parcelable LocationData. Each companion
 * factory copies the coordinates, city and city code. It builds the address by joining the
 * non-blank city, district, street and street number. It fills locType and time from each
 * provider's own fields.
 */
package com.selmeria.map.entity

import android.os.Parcelable
import com.baidu.location.BDLocation
import com.selmeria.map.utils.DateUtils
import com.tencent.map.geolocation.TencentLocation
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class LocationData(
    val longitude: Double,
    val latitude: Double,
    val addrStr: String?,
    val city: String?,
    val locType: Int?,
    val cityCode: String?,
    val time: String?
) : Parcelable {
    /**
     * Declared outside the primary constructor, so Parcelize does not write it to the parcel, and
     * data-class equals, hashCode and copy ignore it. Only the Baidu factory sets it after
     * construction; otherwise it stays empty.
     */
    var locTypeDescription: String = ""

    companion object {
        fun transBD2LocationData(bdLocation: BDLocation): LocationData {
            val locationData = LocationData(
                bdLocation.longitude,
                bdLocation.latitude,
                transBD2LocationAddress(bdLocation),
                bdLocation.city,
                bdLocation.locType,
                bdLocation.cityCode,
                bdLocation.time
            )
            locationData.locTypeDescription = bdLocation.locTypeDescription
            return locationData
        }

        private fun transBD2LocationAddress(location: BDLocation): String {
            val sb = StringBuilder()
            // Parts are joined with no separator, and blank ones are skipped: city A, a blank
            // district and street B give AB. If all parts are blank the result is an empty string,
            // never null.
            if (!location.city.isNullOrBlank()) {
                sb.append(location.city)
            }
            if (!location.district.isNullOrBlank()) {
                sb.append(location.district)
            }
            if (!location.street.isNullOrBlank()) {
                sb.append(location.street)
            }
            if (!location.streetNumber.isNullOrBlank()) {
                sb.append(location.streetNumber)
            }
            return sb.toString()
        }

        /**
         * Here locType takes the indoor location type, and the time in milliseconds is formatted
         * with the given pattern. Baidu's time string, by contrast, is passed through unchanged.
         */
        fun transTencent2LocationData(tencentLocation: TencentLocation): LocationData {
            val locationData = LocationData(
                tencentLocation.longitude,
                tencentLocation.latitude,
                transTencentLocationAddress(tencentLocation),
                tencentLocation.city,
                tencentLocation.indoorLocationType,
                tencentLocation.cityCode,
                DateUtils.formatDate(Date(tencentLocation.time), "yyyy-MM-dd HH:mm:ss")
            )
            return locationData
        }

        private fun transTencentLocationAddress(location: TencentLocation): String {
            val sb = StringBuilder()
            if (!location.city.isNullOrBlank()) {
                sb.append(location.city)
            }
            if (!location.district.isNullOrBlank()) {
                sb.append(location.district)
            }
            if (!location.street.isNullOrBlank()) {
                sb.append(location.street)
            }
            if (!location.streetNo.isNullOrBlank()) {
                sb.append(location.streetNo)
            }
            return sb.toString()
        }
    }
}
