/*
 * Top-level envelope of a reward-point response: Gson maps the ReturnCode, Message and Data keys
 * onto a return code, a message and the nested RewardPointListDatum. When parcelling, the two
 * strings are written first and the nested datum last, and the Parcel constructor reads them back
 * in that same order. The datum goes through writeParcelable, so a missing Data block comes back
 * from the round trip as null.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RewardPointRoot implements Parcelable {

    /**
     * Android uses this to rebuild a parcelled RewardPointRoot; createFromParcel simply calls the
     * Parcel constructor.
     */
    public static final Creator<RewardPointRoot> CREATOR = new Creator<RewardPointRoot>() {

        @Override
        public RewardPointRoot createFromParcel(final Parcel in) {
            return new RewardPointRoot(in);
        }

        @Override
        public RewardPointRoot[] newArray(final int size) {
            return new RewardPointRoot[size];
        }
    };
    private static final String FIELD_RETURN_CODE = "ReturnCode";
    private static final String FIELD_MESSAGE = "Message";
    private static final String FIELD_DATA = "Data";
    @SerializedName(FIELD_RETURN_CODE)
    private String mReturnCode;
    @SerializedName(FIELD_MESSAGE)
    private String mMessage;
    @SerializedName(FIELD_DATA)
    private RewardPointListDatum mRewardPointListDatum;

    public RewardPointRoot() {

    }

    /**
     * Passing the RewardPointListDatum class loader lets readParcelable find that class's CREATOR
     * for the nested datum.
     */
    public RewardPointRoot(final Parcel in) {
        mReturnCode = in.readString();
        mMessage = in.readString();
        mRewardPointListDatum = in.readParcelable(RewardPointListDatum.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    public RewardPointListDatum getRewardPointListDatum() {
        return mRewardPointListDatum;
    }

    public void setMessage(final String message) {
        mMessage = message;
    }

    public void setReturnCode(final String returnCode) {
        mReturnCode = returnCode;
    }

    public void setRewardPointListDatum(final RewardPointListDatum rewardPointListDatum) {
        mRewardPointListDatum = rewardPointListDatum;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mReturnCode);
        dest.writeString(mMessage);
        dest.writeParcelable(mRewardPointListDatum, flags);
    }
}
