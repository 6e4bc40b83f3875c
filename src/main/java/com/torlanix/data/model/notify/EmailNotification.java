/*
 * Holds a response envelope made of a return code string, a nested EmailNotificationData and a
 * message string, which Gson fills from the keys "ReturnCode", "Data" and "Messagae". As a
 * Parcelable, writeToParcel writes those three fields in that order, and the Parcel constructor
 * reads them back in the same order. CREATOR calls that constructor when Android rebuilds an
 * instance.
 */
package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailNotification implements Parcelable {

    @SerializedName("ReturnCode")
    @Expose
    private String returnCode;
    @SerializedName("Data")
    @Expose
    private EmailNotificationData data;
    /**
     * Gson maps this field only from the key spelled exactly "Messagae", so a payload without that
     * key leaves it null.
     */
    @SerializedName("Messagae")
    @Expose
    private String messagae;

    /**
     * No args constructor for use in serialization
     */
    public EmailNotification() {
    }

    /**
     * @return The returnCode
     */
    public String getReturnCode() {
        return returnCode;
    }

    /**
     * @param returnCode The ReturnCode
     */
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * @return The data
     */
    public EmailNotificationData getData() {
        return data;
    }

    /**
     * @param data The Data
     */
    public void setData(EmailNotificationData data) {
        this.data = data;
    }

    /**
     * @return The messagae
     */
    public String getMessagae() {
        return messagae;
    }

    /**
     * @param messagae The Messagae
     */
    public void setMessagae(String messagae) {
        this.messagae = messagae;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.returnCode);
        // writeParcelable records the class name before the nested fields so that readParcelable
        // can find the matching CREATOR; a null data is written as a null marker and comes back as
        // null.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.messagae);
    }

    public EmailNotification(Parcel in) {
        this.returnCode = in.readString();
        // The loader of EmailNotificationData is passed so that the class name written by
        // writeParcelable can be resolved.
        this.data = in.readParcelable(EmailNotificationData.class.getClassLoader());
        this.messagae = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray returns an array
     * of the given size holding only nulls.
     */
    public static final Parcelable.Creator<EmailNotification> CREATOR = new Parcelable.Creator<EmailNotification>() {
        @Override
        public EmailNotification createFromParcel(Parcel source) {
            return new EmailNotification(source);
        }

        @Override
        public EmailNotification[] newArray(int size) {
            return new EmailNotification[size];
        }
    };
}
