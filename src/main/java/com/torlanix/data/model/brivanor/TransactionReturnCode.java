/*
 * Wraps a transaction response as a return code, a message and a nested TransactionData, and makes
 * the whole envelope Parcelable so the nested data is flattened along with it.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionReturnCode implements Parcelable {

    private String ReturnCode;

    private TransactionData Data;

    private String Message;

    public TransactionReturnCode() {
    }

    public static final Parcelable.Creator<TransactionReturnCode> CREATOR = new Parcelable.Creator<TransactionReturnCode>() {
        public TransactionReturnCode createFromParcel(Parcel in) {
            return new TransactionReturnCode(in);
        }

        public TransactionReturnCode[] newArray(int size) {
            return new TransactionReturnCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public TransactionData getData() {
        return this.Data;
    }

    public String getMessage() {
        return this.Message;
    }

    public String getReturnCode() {
        return this.ReturnCode;
    }

    public void setData(TransactionData data) {
        this.Data = data;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public void setReturnCode(String returnCode) {
        this.ReturnCode = returnCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(ReturnCode);
        // Data is written together with its class name, so a null here reads back as null, and a
        // non-null value needs TransactionData to be Parcelable with a CREATOR.
        out.writeParcelable(Data, flags);
        out.writeString(Message);
    }

    public TransactionReturnCode(Parcel in) {
        ReturnCode = in.readString();
        Data = in.readParcelable(TransactionData.class.getClassLoader());
        // Message is read last because it was written last; the three reads mirror writeToParcel
        // one for one.
        Message = in.readString();
    }
}
