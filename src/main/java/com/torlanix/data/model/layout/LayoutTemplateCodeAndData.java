/*
 * Pairs a template code string with a list of LayoutTemplateData entries and copies both through a
 * Parcel, code first and list second.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class LayoutTemplateCodeAndData implements Parcelable {
    public static final Parcelable.Creator<LayoutTemplateCodeAndData> CREATOR = new Parcelable.Creator<LayoutTemplateCodeAndData>() {
        @Override
        public LayoutTemplateCodeAndData createFromParcel(Parcel source) {
            return new LayoutTemplateCodeAndData(source, 0);
        }

        @Override
        public LayoutTemplateCodeAndData[] newArray(int size) {
            return new LayoutTemplateCodeAndData[size];
        }
    };

    /**
     * Both fields are public and mutable, and the no-argument constructor sets neither, so they
     * start as null.
     */
    public String Code;
    public ArrayList<LayoutTemplateData> Data;

    public LayoutTemplateCodeAndData() {
    }

    public LayoutTemplateCodeAndData(Parcel source, int flags) {
        this(source);
    }

    private LayoutTemplateCodeAndData(Parcel source) {
        Code = source.readString();
        Data = source.createTypedArrayList(LayoutTemplateData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Code);
        // writeTypedList writes the element contents without class names, so the reader must use
        // LayoutTemplateData.CREATOR; a null list is read back as null.
        dest.writeTypedList(Data);
    }
}
