/*
 * Parcelable point of interest holding a name, an address, and a mutable city and map coordinate.
 */
package com.selmeria.map.entity

import android.os.Parcelable
import com.selmeria.map.MapHelper
import kotlinx.parcelize.Parcelize

@Parcelize
data class POIInfo(
    val address: String,
    val name: String,
    var city: String,
    var location: MapHelper.LatLng,
) : Parcelable
