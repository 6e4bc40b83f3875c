/*
 * Groups a list of members and a list of city areas, bound by Gson to the Member and CityArea JSON
 * keys, and parcels both as typed lists in that order.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VipKeyInData implements Parcelable {

    private static final String FIELD_MEMBER = "Member";
    private static final String FIELD_CITY_AREA = "CityArea";

    @SerializedName(FIELD_MEMBER)
    private List<VipMemberItemCommon> mMembers;

    @SerializedName(FIELD_CITY_AREA)
    private List<CityArea> mCityAreas;

    public VipKeyInData() {
    }

    public List<CityArea> getCityAreas() {
        return mCityAreas;
    }

    public List<VipMemberItemCommon> getMembers() {
        return mMembers;
    }

    public void setCityAreas(List<CityArea> list) {
        this.mCityAreas = list;
    }

    public void setMembers(List<VipMemberItemCommon> members) {
        this.mMembers = members;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeTypedList writes each element through its own writeToParcel without storing class
        // names, so reading back depends on the element type's CREATOR.
        out.writeTypedList(mMembers);
        out.writeTypedList(mCityAreas);
    }

    public static final Parcelable.Creator<VipKeyInData> CREATOR
            = new Parcelable.Creator<VipKeyInData>() {
        public VipKeyInData createFromParcel(Parcel in) {
            return new VipKeyInData(in);
        }

        public VipKeyInData[] newArray(int size) {
            return new VipKeyInData[size];
        }
    };

    public VipKeyInData(Parcel in) {
        // Both lists are created before reading because readTypedList fills a supplied list
        // instead of returning one, so neither field is null after this constructor.
        mMembers = new ArrayList<VipMemberItemCommon>();
        mCityAreas = new ArrayList<CityArea>();
        // Members are read before city areas to match the write order; VipMemberItemCommon.CREATOR
        // and CityArea.CREATOR rebuild each element.
        in.readTypedList(mMembers, VipMemberItemCommon.CREATOR);
        in.readTypedList(mCityAreas, CityArea.CREATOR);
    }
}
