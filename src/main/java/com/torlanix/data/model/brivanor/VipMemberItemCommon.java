/*
 * Holds one member field of the key-in form as Gson reads it from JSON and passes it between
 * Android components as a Parcelable. Gson creates an instance through the public no-argument
 * constructor and fills the private fields by their JSON keys. Callers can change the value or
 * flags through the setters. writeToParcel and the Parcel constructor must handle the fields in
 * the same order. TYPE gives the server's column names, for comparison with getColumnName().
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One member field of the key-in form (an entry of the JSON key Member): which column it is, its
 * value, how it is shown and whether it is in use, required, bound or read-only.
 */
public class VipMemberItemCommon implements Parcelable {

    /**
     * The member columns the app handles by name; toString() gives the column name the server uses
     * in ColumnName, so callers compare it with {@link #getColumnName()}.
     */
    public enum TYPE {
        /**
         * Each constant's argument is the exact ColumnName text, so TYPE.EMAIL.toString() gives
         * "Email" and matches an item whose getColumnName() returns "Email".
         */
        FIRST_NAME("FirstName"),
        LAST_NAME("LastName"),
        EMAIL("Email"),
        BIRTHDAY("Birthday"),
        CELLPHONE("CellPhone"),
        COUNTRY_CODE("CountryCode"),
        COUNTRY_PROFILE_ID("CountryProfileId"),
        COUNTRY_ALIAS_CODE("CountryAliasCode"),
        IDENTITY("IdentityCardId"),
        LOCAL_PHONE("LocalPhone"),
        PASSWORD("Password"),
        LOCATION_COUNTRY("LocationCountry"),
        ADDRESS_CITY("AddressCity"),
        ADDRESS_NEW_CITY("AddressNewCity"),
        ADDRESS_DISTRICT("AddressDistrict"),
        ADDRESS_ZIPCODE("AddressZipCode"),
        ADDRESS_DETAIL("AddressDetail"),
        CUSTOM("Custom");

        private final String mColumnName;

        TYPE(String columnName) {
            mColumnName = columnName;
        }

        /**
         * toString() is overridden so it returns the server name; name() would give "FIRST_NAME",
         * which never equals the server's "FirstName".
         */
        @Override
        public String toString() {
            return mColumnName;
        }
    }

    /**
     * The keys are constants so the SerializedName annotations below can use them; each must match
     * the JSON key exactly, or Gson leaves that field at its default.
     */
    private static final String FIELD_COLUMN_NAME = "ColumnName";
    private static final String FIELD_COLUMN_TYPE = "ColumnType";
    private static final String FIELD_VALUE = "Value";
    private static final String FIELD_COLUMN_HINT = "ColumnHint";
    private static final String FIELD_CUSTOM_NAME = "CustomName";
    private static final String FIELD_DISPLAY = "Display";
    private static final String FIELD_IS_USING = "IsUsing";
    private static final String FIELD_IS_REQUIRE = "IsRequire";
    private static final String FIELD_IS_BOUND = "IsBound";
    private static final String FIELD_IS_READ_ONLY = "IsReadOnly";

    @SerializedName(FIELD_COLUMN_NAME)
    private String mColumnName;

    @SerializedName(FIELD_COLUMN_TYPE)
    private String mColumnType;

    @SerializedName(FIELD_VALUE)
    private String mValue;

    @SerializedName(FIELD_COLUMN_HINT)
    private String mColumnHint;

    @SerializedName(FIELD_CUSTOM_NAME)
    private String mCustomName;

    /**
     * A nested object that stays null when the JSON has no Display key; it goes through the Parcel
     * with writeParcelable and readParcelable.
     */
    @SerializedName(FIELD_DISPLAY)
    private VipKeyInDisplay mDisplay;

    /**
     * These four flags are primitives, so a missing JSON key leaves them false, and an absent flag
     * cannot be told apart from an explicit false.
     */
    @SerializedName(FIELD_IS_USING)
    private boolean mIsUsing;

    @SerializedName(FIELD_IS_REQUIRE)
    private boolean mIsRequire;

    @SerializedName(FIELD_IS_BOUND)
    private boolean mIsBound;

    @SerializedName(FIELD_IS_READ_ONLY)
    private boolean mIsReadOnly;

    /**
     * Gson uses this public no-argument constructor to create each item before it fills the
     * fields.
     */
    public VipMemberItemCommon() {
    }

    public String getColumnName() {
        return mColumnName;
    }

    public void setColumnName(String columnName) {
        this.mColumnName = columnName;
    }

    public String getColumnType() {
        return mColumnType;
    }

    public void setColumnType(String columnType) {
        this.mColumnType = columnType;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public String getColumnHint() {
        return mColumnHint;
    }

    public void setColumnHint(String columnHint) {
        this.mColumnHint = columnHint;
    }

    public String getCustomName() {
        return mCustomName;
    }

    public void setCustomName(String customName) {
        this.mCustomName = customName;
    }

    public VipKeyInDisplay getDisplay() {
        return mDisplay;
    }

    public void setDisplay(VipKeyInDisplay display) {
        this.mDisplay = display;
    }

    public boolean isIsUsing() {
        return mIsUsing;
    }

    public void setIsUsing(boolean isUsing) {
        this.mIsUsing = isUsing;
    }

    public boolean isIsRequire() {
        return mIsRequire;
    }

    public void setIsRequire(boolean isRequire) {
        this.mIsRequire = isRequire;
    }

    public boolean isIsBound() {
        return mIsBound;
    }

    public void setIsBound(boolean isBound) {
        this.mIsBound = isBound;
    }

    public boolean isIsReadOnly() {
        return mIsReadOnly;
    }

    public void setIsReadOnly(boolean isReadOnly) {
        this.mIsReadOnly = isReadOnly;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is the strings, then the display, then the four flags; the Parcel constructor reads
     * them in the same order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mColumnName);
        out.writeString(mColumnType);
        out.writeString(mValue);
        out.writeString(mColumnHint);
        out.writeString(mCustomName);
        // writeParcelable also writes the class name, so a null display is written as null and
        // read back as null.
        out.writeParcelable(mDisplay, flags);
        // Each boolean takes one byte, 1 for true and 0 for false; the constructor reads any
        // nonzero byte as true.
        out.writeByte((byte) (mIsUsing ? 1 : 0));
        out.writeByte((byte) (mIsRequire ? 1 : 0));
        out.writeByte((byte) (mIsBound ? 1 : 0));
        out.writeByte((byte) (mIsReadOnly ? 1 : 0));
    }

    /**
     * Android finds this CREATOR by name to rebuild items from a Parcel; createFromParcel calls
     * the Parcel constructor, and newArray sizes arrays of items.
     */
    public static final Parcelable.Creator<VipMemberItemCommon> CREATOR
            = new Parcelable.Creator<VipMemberItemCommon>() {
        public VipMemberItemCommon createFromParcel(Parcel in) {
            return new VipMemberItemCommon(in);
        }

        public VipMemberItemCommon[] newArray(int size) {
            return new VipMemberItemCommon[size];
        }
    };

    /**
     * The reads must follow writeToParcel's order exactly; swapping two of them would, for
     * example, put ColumnType into mColumnName without any error.
     */
    public VipMemberItemCommon(Parcel in) {
        mColumnName = in.readString();
        mColumnType = in.readString();
        mValue = in.readString();
        mColumnHint = in.readString();
        mCustomName = in.readString();
        // VipKeyInDisplay's class loader is passed so that the nested Parcelable's class can be
        // found during reading.
        mDisplay = in.readParcelable(VipKeyInDisplay.class.getClassLoader());
        mIsUsing = in.readByte() != 0;
        mIsRequire = in.readByte() != 0;
        mIsBound = in.readByte() != 0;
        mIsReadOnly = in.readByte() != 0;
    }
}
