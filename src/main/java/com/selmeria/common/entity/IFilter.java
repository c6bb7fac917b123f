/*
 * A Parcelable contract for items that expose a code string and a name string.
 */
package com.selmeria.common.entity;

import android.os.Parcelable;

public interface IFilter extends Parcelable {
    String getCode();

    String getName();
}
