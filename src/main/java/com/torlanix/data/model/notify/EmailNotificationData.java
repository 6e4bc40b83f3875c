/*
 * Carries an email address, seven nullable Boolean switches and a language string, which Gson maps
 * from the listed JSON keys. The flags are boxed Booleans, so a key missing from the JSON stays
 * null rather than becoming false. writeToParcel and the Parcel constructor move the fields in one
 * fixed sequence: email, then the seven flags, then the language. The two sequences must stay
 * aligned, because a Parcel carries no field names.
 */
package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailNotificationData implements Parcelable {

    /**
     * Gson or the Parcel constructor sets this field, and writeToParcel writes it as the seventh
     * flag.
     */
    @SerializedName("IsEnableSystemSMS")
    @Expose
    private Boolean isEnableSystemSMS;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("IsEnableEDM")
    @Expose
    private Boolean isEnableEDM;
    @SerializedName("IsEnableTradesOrder")
    @Expose
    private Boolean isEnableTradesOrder;
    @SerializedName("IsEnablePriceReduction")
    @Expose
    private Boolean isEnablePriceReduction;
    @SerializedName("IsEnableCyteRoExpire")
    @Expose
    private Boolean isEnableCyteRoExpire;
    @SerializedName("IsEnableCustomerServerReply")
    @Expose
    private Boolean isEnableCustomerServerReply;
    @SerializedName("IsEnableEdmSMS")
    @Expose
    private Boolean isEnableEdmSMS;

    /**
     * Gson fills this from "LanguageType", and getLanguageType and setLanguageType expose it.
     */
    @SerializedName("LanguageType")
    @Expose
    private String mLanguageType;

    /**
     * No args constructor for use in serialization
     */
    public EmailNotificationData() {
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email The Email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return The isEnableEDM
     */
    public Boolean getIsEnableEDM() {
        // May be null when the JSON omitted the key or the parcel held null, and unboxing it to a
        // boolean then throws NullPointerException; the same holds for every Boolean getter here.
        return isEnableEDM;
    }

    /**
     * @param isEnableEDM The IsEnableEDM
     */
    public void setIsEnableEDM(Boolean isEnableEDM) {
        this.isEnableEDM = isEnableEDM;
    }

    /**
     * @return The isEnableTradesOrder
     */
    public Boolean getIsEnableTradesOrder() {
        return isEnableTradesOrder;
    }

    /**
     * @param isEnableTradesOrder The IsEnableTradesOrder
     */
    public void setIsEnableTradesOrder(Boolean isEnableTradesOrder) {
        this.isEnableTradesOrder = isEnableTradesOrder;
    }

    /**
     * @return The isEnablePriceReduction
     */
    public Boolean getIsEnablePriceReduction() {
        return isEnablePriceReduction;
    }

    /**
     * @param isEnablePriceReduction The IsEnablePriceReduction
     */
    public void setIsEnablePriceReduction(Boolean isEnablePriceReduction) {
        this.isEnablePriceReduction = isEnablePriceReduction;
    }

    /**
     * @return The isEnableCyteRoExpire
     */
    public Boolean getIsEnableCyteRoExpire() {
        return isEnableCyteRoExpire;
    }

    /**
     * @param isEnableCyteRoExpire The IsEnableCyteRoExpire
     */
    public void setIsEnableCyteRoExpire(Boolean isEnableCyteRoExpire) {
        this.isEnableCyteRoExpire = isEnableCyteRoExpire;
    }

    /**
     * @return The isEnableCustomerServerReply
     */
    public Boolean getIsEnableCustomerServerReply() {
        return isEnableCustomerServerReply;
    }

    /**
     * @param isEnableCustomerServerReply The IsEnableCustomerServerReply
     */
    public void setIsEnableCustomerServerReply(Boolean isEnableCustomerServerReply) {
        this.isEnableCustomerServerReply = isEnableCustomerServerReply;
    }

    /**
     * @return The isEnableEdmSMS
     */
    public Boolean getIsEnableEdmSMS() {
        return isEnableEdmSMS;
    }

    /**
     * @param isEnableEdmSMS The IsEnableEdmSMS
     */
    public void setIsEnableEdmSMS(Boolean isEnableEdmSMS) {
        this.isEnableEdmSMS = isEnableEdmSMS;
    }

    /**
     * Get LanguageType
     */
    public String getLanguageType() {
        return mLanguageType;
    }

    /**
     * Set LanguageType of EmailNotification
     */
    public void setLanguageType(String languageType) {
        mLanguageType = languageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        // writeValue puts a type tag before each Boolean, so a null flag survives the round trip,
        // which a plain writeInt could not express.
        dest.writeValue(this.isEnableEDM);
        dest.writeValue(this.isEnableTradesOrder);
        dest.writeValue(this.isEnablePriceReduction);
        dest.writeValue(this.isEnableCyteRoExpire);
        dest.writeValue(this.isEnableCustomerServerReply);
        dest.writeValue(this.isEnableEdmSMS);
        dest.writeValue(this.isEnableSystemSMS);
        // The language is written last, after the seven flags. The constructor reads it last for the
        // same reason.
        dest.writeString(this.mLanguageType);
    }

    public EmailNotificationData(Parcel in) {
        this.email = in.readString();
        // Each readValue must match the writeValue at the same position. For example, swapping the
        // reads of TradesOrder and PriceReduction would silently exchange those two flags without
        // any error.
        this.isEnableEDM = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isEnableTradesOrder = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isEnablePriceReduction = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isEnableCyteRoExpire = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isEnableCustomerServerReply = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isEnableEdmSMS = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Read seventh, after isEnableEdmSMS, which mirrors the write order in writeToParcel.
        this.isEnableSystemSMS = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mLanguageType = in.readString();
    }

    /**
     * readParcelable in EmailNotification finds this field through the class name written by
     * writeParcelable.
     */
    public static final Parcelable.Creator<EmailNotificationData> CREATOR = new Parcelable.Creator<EmailNotificationData>() {
        @Override
        public EmailNotificationData createFromParcel(Parcel source) {
            return new EmailNotificationData(source);
        }

        @Override
        public EmailNotificationData[] newArray(int size) {
            return new EmailNotificationData[size];
        }
    };
}
