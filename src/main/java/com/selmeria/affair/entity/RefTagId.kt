/*
 * Nullable type and id pair; @Parcelize generates its Parcelable implementation.
 */
package com.selmeria.affair.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RefTagId(val type: String?,val id:String?):Parcelable
