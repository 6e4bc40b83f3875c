/*
 * Wraps the list of reward-point entries found under the JSON key RewardPointList. It parcels them
 * as a typed list, with each RewardPointList item written and read through that class's own
 * Parcelable code.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RewardPointListDatum implements Parcelable {

    public static final Creator<RewardPointListDatum> CREATOR = new Creator<RewardPointListDatum>() {

        @Override
        public RewardPointListDatum createFromParcel(final Parcel in) {
            return new RewardPointListDatum(in);
        }

        @Override
        public RewardPointListDatum[] newArray(final int size) {
            return new RewardPointListDatum[size];
        }
    };
    private static final String FIELD_REWARD_POINT_LIST = "RewardPointList";
    @SerializedName(FIELD_REWARD_POINT_LIST)
    private ArrayList<RewardPointList> mRewardPointLists;

    public RewardPointListDatum() {

    }

    /**
     * The list is created here and then filled in place by readTypedList, so after unparcelling it
     * is never null; the no-argument constructor, by contrast, leaves it null.
     */
    public RewardPointListDatum(final Parcel in) {
        mRewardPointLists = new ArrayList<>();
        in.readTypedList(mRewardPointLists, RewardPointList.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<RewardPointList> getRewardPointLists() {
        return mRewardPointLists;
    }

    public void setRewardPointLists(final ArrayList<RewardPointList> rewardPointLists) {
        mRewardPointLists = rewardPointLists;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes a length and then each entry's own writeToParcel output; the Parcel constructor
        // reads them back with RewardPointList.CREATOR.
        dest.writeTypedList(mRewardPointLists);
    }
}
