/*
 * Models a server reply with a return code, a message and a ShopInformationData payload, filled by
 * Gson from JSON and also passed through a Parcel. SerializedName maps the capitalized JSON keys
 * ReturnCode, Data and Message onto the private fields. The Expose marks matter only when the Gson
 * instance is built to skip unmarked fields.
 */
package com.torlanix.data.model.shopintroduction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopInformation implements Parcelable {

    @Expose
    @SerializedName("ReturnCode")
    private String returnCode;
    @Expose
    @SerializedName("Data")
    private ShopInformationData data;
    @Expose
    @SerializedName("Message")
    private String message;

    /**
     *
     * @return
     * The returnCode
     */
    public String getReturnCode() {
        return returnCode;
    }

    /**
     *
     * @param returnCode
     * The ReturnCode
     */
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     *
     * @return
     * The data
     */
    public ShopInformationData getData() {
        return data;
    }

    /**
     *
     * @param data
     * The Data
     */
    public void setData(ShopInformationData data) {
        this.data = data;
    }

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @param message
     * The Message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.returnCode);
        // The payload is written with its class name so readParcelable can find
        // ShopInformationData's CREATOR; a null payload is read back as null.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
    }

    public ShopInformation() {
    }

    /**
     * Must read the three values in the order writeToParcel wrote them: string, payload, string.
     */
    public ShopInformation(Parcel in) {
        this.returnCode = in.readString();
        this.data = in.readParcelable(ShopInformationData.class.getClassLoader());
        this.message = in.readString();
    }

    public static final Parcelable.Creator<ShopInformation> CREATOR = new Parcelable.Creator<ShopInformation>() {
        @Override
        public ShopInformation createFromParcel(Parcel source) {
            return new ShopInformation(source);
        }

        @Override
        public ShopInformation[] newArray(int size) {
            return new ShopInformation[size];
        }
    };
}
