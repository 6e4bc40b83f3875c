/*
 * Holds a return-code string, a TelreMexData payload and a message, and copies them across an
 * Android Parcel. writeToParcel writes the code, then the payload through writeParcelable, then
 * the message. The Parcel constructor reads them back in that order through the setters. CREATOR
 * builds instances from that constructor and is also handed out by getCREATOR.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品清單回傳 | SalePage List Return Code
 */
public class TelreMexReturnCode implements Parcelable {

    private String ReturnCode;
    private TelreMexData Data;
    private String Message;

    public TelreMexReturnCode() {
    }

    /**
     * Returns the public CREATOR.
     */
    public static Creator<TelreMexReturnCode> getCREATOR() {
        return CREATOR;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public TelreMexData getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setData(TelreMexData data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setReturnCode(String returnCode) {
        ReturnCode = returnCode;
    }

    public TelreMexReturnCode(Parcel in) {
        // The three reads must follow the exact order of writeToParcel: code, payload, message.
        this.setReturnCode(in.readString());
        // readParcelable uses the TelreMexData class loader to rebuild the nested Parcelable;
        // a written null reads back as null.
        this.setData((TelreMexData) in.readParcelable(TelreMexData.class.getClassLoader()));
        this.setMessage(in.readString());
    }

    /**
     * Public, like the other CREATORs here; also exposed through getCREATOR.
     */
    public static final Creator<TelreMexReturnCode> CREATOR = new Creator<TelreMexReturnCode>() {
        @Override
        public TelreMexReturnCode createFromParcel(Parcel in) {
            return new TelreMexReturnCode(in);
        }

        @Override
        public TelreMexReturnCode[] newArray(int size) {
            return new TelreMexReturnCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getReturnCode());
        // writeParcelable records the payload's class name ahead of its fields, and the
        // constructor's readParcelable needs that name to locate the CREATOR. The flags are passed
        // on so the payload receives the same write context.
        dest.writeParcelable(this.getData(), flags);
        dest.writeString(this.getMessage());
    }
}
