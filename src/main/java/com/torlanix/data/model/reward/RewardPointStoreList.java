/*
 * Describes one store location by numeric id and name, filled from the JSON keys LocationId and
 * LocationName and parcelled as an int followed by a string.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RewardPointStoreList implements Parcelable {

    /**
     * Android uses this entry point to recreate instances from a Parcel or to allocate arrays of
     * them.
     */
    public static final Creator<RewardPointStoreList> CREATOR = new Creator<RewardPointStoreList>() {

        @Override
        public RewardPointStoreList createFromParcel(final Parcel in) {
            return new RewardPointStoreList(in);
        }

        @Override
        public RewardPointStoreList[] newArray(final int size) {
            return new RewardPointStoreList[size];
        }
    };
    private static final String FIELD_LOCATION_ID = "LocationId";
    private static final String FIELD_LOCATION_NAME = "LocationName";
    @SerializedName(FIELD_LOCATION_ID)
    private int mLocationId;
    @SerializedName(FIELD_LOCATION_NAME)
    private String mLocationName;

    /**
     * Leaves the id at 0 and the name null until they are set.
     */
    public RewardPointStoreList() {

    }

    /**
     * Must read the id before the name, the order writeToParcel uses, because a Parcel carries no
     * field names.
     */
    public RewardPointStoreList(final Parcel in) {
        mLocationId = in.readInt();
        mLocationName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLocationId() {
        return mLocationId;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public void setLocationId(final int locationId) {
        this.mLocationId = locationId;
    }

    public void setLocationName(final String locationName) {
        this.mLocationName = locationName;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(mLocationId);
        dest.writeString(mLocationName);
    }
}
