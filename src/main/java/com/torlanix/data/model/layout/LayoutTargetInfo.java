/*
 * Describes where an item leads: a target type, id, property, act and position, all held as
 * strings. Instances come from Gson using the annotated JSON keys, from a copy of a BffTargetInfo,
 * or from a Parcel. After that only the target type can be changed, through setTargetType.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import bff.layout.BffTargetInfo;

public final class LayoutTargetInfo implements Parcelable {
    public static final Parcelable.Creator<LayoutTargetInfo> CREATOR = new Parcelable.Creator<LayoutTargetInfo>() {
        @Override
        public LayoutTargetInfo createFromParcel(Parcel source) {
            return new LayoutTargetInfo(source, 0);
        }

        @Override
        public LayoutTargetInfo[] newArray(int size) {
            return new LayoutTargetInfo[size];
        }
    };
    /**
     * Gson does not use the m-prefixed field names; SerializedName supplies the JSON key for each
     * field.
     */
    @SerializedName("TargetType")
    private String mTargetType;
    @SerializedName("TargetId")
    private String mTargetId;
    @SerializedName("TargetProperty")
    private String mTargetProperty;
    @SerializedName("TargetAct")
    private String mTargetAct;
    @SerializedName("TargetPosition")
    private String mTargetPosition;

    public LayoutTargetInfo() {
    }

    public LayoutTargetInfo(Parcel source, int flags) {
        this(source);
    }

    /**
     * Copies each of the five values straight from the BffTargetInfo getters without defaults, so
     * nulls there stay null here.
     */
    public LayoutTargetInfo(@NonNull BffTargetInfo bffTargetInfo) {
        mTargetType = bffTargetInfo.getTargetType();
        mTargetId = bffTargetInfo.getTargetId();
        mTargetProperty = bffTargetInfo.getTargetProperty();
        mTargetAct = bffTargetInfo.getTargetAct();
        mTargetPosition = bffTargetInfo.getTargetPosition();
    }

    /**
     * Reads the five strings in the exact order writeToParcel writes them; LayoutTemplateData
     * reaches this through CREATOR after reading its own presence flag.
     */
    private LayoutTargetInfo(Parcel source) {
        mTargetType = source.readString();
        mTargetId = source.readString();
        mTargetProperty = source.readString();
        mTargetAct = source.readString();
        mTargetPosition = source.readString();
    }

    public String getTargetType() {
        return mTargetType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public String getTargetProperty() {
        return mTargetProperty;
    }

    public String getTargetAct() {
        return mTargetAct;
    }

    public String getTargetPosition() {
        return mTargetPosition;
    }

    /**
     * Changes only the type; the rest of the target stays as constructed.
     */
    public void setTargetType(String targetType) {
        mTargetType = targetType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTargetType);
        dest.writeString(mTargetId);
        dest.writeString(mTargetProperty);
        dest.writeString(mTargetAct);
        dest.writeString(mTargetPosition);
    }
}
