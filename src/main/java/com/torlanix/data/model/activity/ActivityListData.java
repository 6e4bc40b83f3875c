/*
 * Summary of one shop activity for list display, mapped from the same four Activity_* keys that
 * ActivityDetailData uses. Four strings go into the parcel in a fixed order, and the Parcel
 * constructor reads them back in that order. Only the activity id and name can be changed after
 * creation.
 */
package com.torlanix.data.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActivityListData implements Parcelable {
    private final static String FIELD_SHOP_ID = "Activity_ShopId";
    private final static String FIELD_SHOP_NAME = "Activity_ShopName";
    private final static String FIELD_ACTIVITYID = "Activity_Id";
    private final static String FIELD_ACTIVITYNAME = "Activity_Name";

    @SerializedName(FIELD_SHOP_ID)
    private String mShopId;

    @SerializedName(FIELD_SHOP_NAME)
    private String mShopName;

    @SerializedName(FIELD_ACTIVITYID)
    private String mActivityId;

    @SerializedName(FIELD_ACTIVITYNAME)
    private String mActivityName;

    public String getShopId() {
        return mShopId;
    }

    public String getShopName() {
        return mShopName;
    }

    public String getActivityId() {
        return mActivityId;
    }

    public String getActivityName() {
        return mActivityName;
    }

    /**
     * Leaves every field null; only the activity id and name can be set afterwards, because shop
     * id and name have no setters.
     */
    public ActivityListData() {
    }

    public ActivityListData(Parcel in) {
        this.mShopId = in.readString();
        this.mShopName = in.readString();
        this.mActivityId = in.readString();
        this.mActivityName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The order here must match the reads in the Parcel constructor, since Parcel stores
        // values by position only.
        out.writeString(mShopId);
        out.writeString(mShopName);
        out.writeString(mActivityId);
        out.writeString(mActivityName);
    }

    public static final Parcelable.Creator<ActivityListData> CREATOR = new Parcelable.Creator<ActivityListData>() {
        @Override
        public ActivityListData createFromParcel(Parcel parcel) {
            return new ActivityListData(parcel);
        }

        @Override
        public ActivityListData[] newArray(int i) {
            return new ActivityListData[i];
        }
    };

    /**
     * Replaces the Gson-mapped id; the change carries into any parcel written from this object
     * afterwards.
     */
    public void setActivityId(String activityId) {
        mActivityId = activityId;
    }

    public void setActivityName(String activityName) {
        mActivityName = activityName;
    }

}
