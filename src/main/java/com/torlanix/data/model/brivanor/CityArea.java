package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One city of the address form (JSON key CityArea of the key-in data): its code (city), display
 * name and districts.
 */
public class CityArea implements Parcelable {

    private static final String FIELD_CITY = "City";
    private static final String FIELD_CITY_NAME = "CityName";
    private static final String FIELD_DISTRICT_LIST = "DistrictList";

    @SerializedName(FIELD_CITY)
    private String mCity;

    @SerializedName(FIELD_CITY_NAME)
    private String mCityName;

    @SerializedName(FIELD_DISTRICT_LIST)
    private ArrayList<DistrictList> mDistrictLists;

    public CityArea() {
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        this.mCityName = cityName;
    }

    public ArrayList<DistrictList> getDistrictLists() {
        return mDistrictLists;
    }

    public void setDistrictLists(ArrayList<DistrictList> districtLists) {
        this.mDistrictLists = districtLists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is city, city name, then the districts; the Parcel constructor reads the same way.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mCity);
        out.writeString(mCityName);
        out.writeTypedList(mDistrictLists);
    }

    public static final Creator<CityArea> CREATOR = new Creator<CityArea>() {
        public CityArea createFromParcel(Parcel in) {
            return new CityArea(in);
        }

        public CityArea[] newArray(int size) {
            return new CityArea[size];
        }
    };

    /**
     * A null district list written on the other side comes back empty, not null.
     */
    public CityArea(Parcel in) {
        mCity = in.readString();
        mCityName = in.readString();
        mDistrictLists = new ArrayList<DistrictList>();
        in.readTypedList(mDistrictLists, DistrictList.CREATOR);
    }
}
