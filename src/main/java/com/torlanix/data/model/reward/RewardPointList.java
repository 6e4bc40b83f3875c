/*
 * Holds one reward-point entry read from JSON and lets it pass between Android components as a
 * Parcel. Gson maps JSON keys to the fields through @SerializedName, using the FIELD_ constants.
 * writeToParcel and the Parcel constructor copy the same seven values by hand, in a shared order
 * that differs from the declaration order: image URL, exchange start date, start date, end date,
 * id, name, exchange end date. The four dates travel as nested Parcelables, so each may be null.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.gson.TorlanixDate;

public class RewardPointList implements Parcelable {

    /**
     * Android rebuilds instances through this static CREATOR; createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Creator<RewardPointList> CREATOR = new Creator<RewardPointList>() {

        @Override
        public RewardPointList createFromParcel(final Parcel in) {
            return new RewardPointList(in);
        }

        @Override
        public RewardPointList[] newArray(final int size) {
            return new RewardPointList[size];
        }
    };
    /**
     * These are the JSON key names for Gson; renaming one breaks the match with the incoming JSON
     * key but leaves the Parcel layout unchanged.
     */
    private static final String FIELD_EXCHANGE_START_DATE = "ExchangeStartDate";
    private static final String FIELD_START_DATE = "StartDate";
    private static final String FIELD_END_DATE = "EndDate";
    private static final String FIELD_ID = "Id";
    private static final String FIELD_NAME = "Name";
    private static final String FIELD_IMAGE_URL = "ImageUrl";
    private static final String FIELD_EXCHANGE_END_DATE = "ExchangeEndDate";
    @SerializedName(FIELD_EXCHANGE_START_DATE)
    private TorlanixDate mExchangeStartDate;
    @SerializedName(FIELD_START_DATE)
    private TorlanixDate mStartDate;
    @SerializedName(FIELD_END_DATE)
    private TorlanixDate mEndDate;
    @SerializedName(FIELD_ID)
    private int mId;
    @SerializedName(FIELD_NAME)
    private String mName;
    @SerializedName(FIELD_IMAGE_URL)
    private String mImageUrl;
    @SerializedName(FIELD_EXCHANGE_END_DATE)
    private TorlanixDate mExchangeEndDate;

    /**
     * Leaves every field at its default (null dates and strings, id 0) for the setters or a JSON
     * reader to fill.
     */
    public RewardPointList() {

    }

    /**
     * Reads in the order writeToParcel wrote; any mismatch shifts every later read, because a
     * Parcel carries positions, not field names.
     */
    public RewardPointList(final Parcel in) {
        mImageUrl = in.readString();
        // The TorlanixDate class loader lets the nested Parcelable be rebuilt; a null date written
        // by writeParcelable comes back as null.
        mExchangeStartDate = in.readParcelable(TorlanixDate.class.getClassLoader());
        mStartDate =  in.readParcelable(TorlanixDate.class.getClassLoader());
        mEndDate = in.readParcelable(TorlanixDate.class.getClassLoader());
        mId = in.readInt();
        mName = in.readString();
        mExchangeEndDate = in.readParcelable(TorlanixDate.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public TorlanixDate getEndDate() {
        return mEndDate;
    }

    public TorlanixDate getExchangeEndDate() {
        return mExchangeEndDate;
    }

    public TorlanixDate getExchangeStartDate() {
        return mExchangeStartDate;
    }

    public int getId() {
        return mId;
    }

    public String  getImageUrl() {
        return mImageUrl;
    }

    public String getName() {
        return mName;
    }

    public TorlanixDate getStartDate() {
        return mStartDate;
    }

    public void setEndDate(final TorlanixDate endDate) {
        mEndDate = endDate;
    }

    public void setExchangeEndDate(final TorlanixDate exchangeEndDate) {
        mExchangeEndDate = exchangeEndDate;
    }

    public void setExchangeStartDate(final TorlanixDate exchangeStartDate) {
        mExchangeStartDate = exchangeStartDate;
    }

    public void setId(final int Id) {
        mId = Id;
    }

    public void setImageUrl(final String ImageUrl) {
        mImageUrl = ImageUrl;
    }

    public void setName(final String Name) {
        mName = Name;
    }

    public void setStartDate(final TorlanixDate startDate) {
        mStartDate = startDate;
    }

    /**
     * The order of these writes is the wire format; a new field must go in at the same position
     * here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mImageUrl);
        dest.writeParcelable(mExchangeStartDate, flags);
        dest.writeParcelable(mStartDate, flags);
        dest.writeParcelable(mEndDate, flags);
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeParcelable(mExchangeEndDate, flags);
    }
}
