/*
 * Carries an index, a code and a name, exposes the code and name through IFilter, and moves
 * between components as a Parcel.
 */
package com.selmeria.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogItem implements IFilter {
    /**
     * Reads the fields in the exact order writeToParcel writes them (int index, then code, then
     * name); changing one order without the other corrupts the read.
     */
    public static final Parcelable.Creator<DialogItem> CREATOR = new Parcelable.Creator<DialogItem>() {
        public DialogItem createFromParcel(Parcel source) {
            DialogItem item = new DialogItem();
            item.index = source.readInt();
            item.code = source.readString();
            item.name = source.readString();
            return item;
        }

        public DialogItem[] newArray(int size) {
            return new DialogItem[size];
        }
    };

    public int index;

    public String code;

    public String name;

    public DialogItem() {
    }

    /**
     * The index defaults to -1 when only a code and a name are given.
     */
    public DialogItem(String code, String name) {
        this(-1, code, name);
    }

    public DialogItem(int index, String code, String name) {
        this.index = index;
        this.code = code;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }
}
