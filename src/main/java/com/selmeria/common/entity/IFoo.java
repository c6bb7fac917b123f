/*
 * A Parcelable contract for items that expose a code string and a getDesc string.
 */
package com.selmeria.common.entity;

import android.os.Parcelable;


public interface IFoo extends Parcelable {
    String getCode();

    String getDesc();
}
