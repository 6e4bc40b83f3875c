/*
 * Holds a tagged place's city, country, street, zip and coordinates, and passes them through a
 * Parcel. It has no getters, so only code in this package reads the fields.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Address and coordinates of a tagged place.
 */
public class FBLocation implements Parcelable {
    String city;
    String country;
    String street;
    String zip;
    double latitude;
    double longitude;

    public FBLocation(Parcel in) {
        // Keep this order in step with writeToParcel.
        city = in.readString();
        country = in.readString();
        street = in.readString();
        zip = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Four strings are written and then two doubles, with latitude before longitude. Because both
     * are doubles, a swapped read would give wrong coordinates without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(street);
        dest.writeString(zip);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Parcelable.Creator<FBLocation> CREATOR = new Parcelable.Creator<FBLocation>() {
        @Override
        public FBLocation createFromParcel(Parcel in) {
            return new FBLocation(in);
        }

        @Override
        public FBLocation[] newArray(int size) {
            return new FBLocation[size];
        }
    };
}
