/*
 * Details of one shop activity, filled by Gson from the Activity_* and IsOfficial keys and read
 * through getters only. Its fields are parceled as five strings followed by an int, and the Parcel
 * constructor reads them back in that same order. A new field must therefore be added to both at
 * the same position.
 */
package com.torlanix.data.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActivityDetailData implements Parcelable{
    /**
     * JSON keys; the first four are the same keys ActivityListData maps.
     */
    private final static String FIELD_SHOP_ID = "Activity_ShopId";
    private final static String FIELD_SHOP_NAME = "Activity_ShopName";
    private final static String FIELD_ACTIVITYID = "Activity_Id";
    private final static String FIELD_ACTIVITYNAME = "Activity_Name";
    private final static String FIELD_ACTIVITYURL = "Activity_Url";
    private final static String FIELD_ISOFFICIAL = "IsOfficial";

    @SerializedName(FIELD_SHOP_ID)
    private String mShopId;

    @SerializedName(FIELD_SHOP_NAME)
    private String mShopName;

    @SerializedName(FIELD_ACTIVITYID)
    private String mActivityId;

    @SerializedName(FIELD_ACTIVITYNAME)
    private String mActivityName;


    @SerializedName(FIELD_ACTIVITYURL)
    private String mActivityUrl;

    @SerializedName(FIELD_ISOFFICIAL)
    private boolean mIsOfficial;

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


    public String getActivityUrl() {
        return mActivityUrl;
    }


    public boolean getIsOfficial() {
        return mIsOfficial;
    }

    /**
     * Leaves the strings null and mIsOfficial false until Gson fills them.
     */
    public ActivityDetailData() {
    }

    public ActivityDetailData(Parcel in) {
        this.mShopId = in.readString();
        this.mShopName = in.readString();
        this.mActivityId = in.readString();
        this.mActivityName = in.readString();
        this.mActivityUrl = in.readString();
        // Any int other than 1 reads as false; writeToParcel writes only 1 or 0.
        this.mIsOfficial = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(mShopId);
        out.writeString(mShopName);
        out.writeString(mActivityId);
        out.writeString(mActivityName);
        out.writeString(mActivityUrl);
        // Stored as 1 for true and 0 for false, to pair with the readInt check in the Parcel
        // constructor.
        out.writeInt(mIsOfficial ? 1 : 0);
    }

    public static final Parcelable.Creator<ActivityDetailData> CREATOR = new Parcelable.Creator<ActivityDetailData>() {
        @Override
        public ActivityDetailData createFromParcel(Parcel parcel) {
            return new ActivityDetailData(parcel);
        }

        @Override
        public ActivityDetailData[] newArray(int i) {
            return new ActivityDetailData[i];
        }
    };
}
