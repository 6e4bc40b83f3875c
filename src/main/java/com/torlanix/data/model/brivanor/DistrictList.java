package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One district of a city for the address form: its code (district), display name and zip code.
 */
public class DistrictList implements Parcelable {

    private static final String FIELD_ZIP_CODE = "ZipCode";
    private static final String FIELD_DISTRICT = "District";
    private static final String FIELD_DISTRICT_NAME = "DistrictName";

    @SerializedName(FIELD_ZIP_CODE)
    private Integer mZipCode;

    @SerializedName(FIELD_DISTRICT)
    private String mDistrict;

    @SerializedName(FIELD_DISTRICT_NAME)
    private String mDistrictName;

    public DistrictList() {
    }

    public Integer getZipCode() {
        return mZipCode;
    }

    public void setZipCode(Integer zipCode) {
        this.mZipCode = zipCode;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        this.mDistrict = district;
    }

    public String getDistrictName() {
        return mDistrictName;
    }

    public void setDistrictName(String districtName) {
        this.mDistrictName = districtName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The zip code goes first with a presence flag, since a Parcel cannot hold a null Integer;
     * the Parcel constructor reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mZipCode == null ? 0 : 1);
        if (mZipCode != null) {
            out.writeInt(mZipCode);
        }
        out.writeString(mDistrict);
        out.writeString(mDistrictName);
    }

    public static final Creator<DistrictList> CREATOR = new Creator<DistrictList>() {
        public DistrictList createFromParcel(Parcel in) {
            return new DistrictList(in);
        }

        public DistrictList[] newArray(int size) {
            return new DistrictList[size];
        }
    };

    public DistrictList(Parcel in) {
        mZipCode = in.readInt() == 0 ? null : in.readInt();
        mDistrict = in.readString();
        mDistrictName = in.readString();
    }
}
