/*
 * Holds one drop-down choice as a value and its description, bound by Gson to the Value and Desc
 * keys, and parcels them as two strings.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipKeyInDropDownEntity implements Parcelable {

    private static final String FIELD_VALUE = "Value";
    private static final String FIELD_DESC = "Desc";

    @SerializedName(FIELD_VALUE)
    private String mValue;

    @SerializedName(FIELD_DESC)
    private String mDesc;

    public VipKeyInDropDownEntity() {
    }

    public String getDesc() {
        return mDesc;
    }

    public String getValue() {
        return mValue;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Value is written before Desc and the Parcel constructor reads in the same order.
        // VipKeyInDisplay relies on the CREATOR below to rebuild each choice in its list.
        out.writeString(mValue);
        out.writeString(mDesc);
    }

    public static final Creator<VipKeyInDropDownEntity> CREATOR =
        new Creator<VipKeyInDropDownEntity>() {
            public VipKeyInDropDownEntity createFromParcel(Parcel in) {
                return new VipKeyInDropDownEntity(in);
            }

            public VipKeyInDropDownEntity[] newArray(int size) {
                return new VipKeyInDropDownEntity[size];
            }
        };

    /**
     * Nulls written by writeString come back as null from readString, so an entity without a
     * description stays without one.
     */
    public VipKeyInDropDownEntity(Parcel in) {
        mValue = in.readString();
        mDesc = in.readString();
    }
}
