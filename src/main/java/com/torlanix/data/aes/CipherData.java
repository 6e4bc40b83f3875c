/*
 * Carries three strings across a Parcel. The accessor pairs label them cipher text, expiry time
 * stamp and signature, but each one only gets or sets a field.
 */
package com.torlanix.data.aes;

import android.os.Parcel;
import android.os.Parcelable;

public class CipherData implements Parcelable {

    public String partOne;
    public String partTwo;
    public String partThree;

    public static final Parcelable.Creator<CipherData> CREATOR = new Parcelable.Creator<CipherData>() {
        @Override
        public CipherData createFromParcel(Parcel source) {
            // The int constructor does nothing more than the no-argument one. Fields are read in
            // the same order that writeToParcel writes them.
            CipherData data = new CipherData(0);
            data.partOne = source.readString();
            data.partTwo = source.readString();
            data.partThree = source.readString();
            return data;
        }

        @Override
        public CipherData[] newArray(int size) {
            return new CipherData[size];
        }
    };

    public CipherData() {}

    public CipherData(int ignored) {}

    /** The Base64 cipher text, kept in partOne. */
    public String getCipherTextByString() {
        return partOne;
    }

    public void setCipherTextByString(String cipherText) {
        this.partOne = cipherText;
    }

    /** The expiry time stamp (epoch seconds as text), kept in partTwo. */
    public String getTimeStampByString() {
        return partTwo;
    }

    public void setTimeStampByString(String timeStamp) {
        this.partTwo = timeStamp;
    }

    /** The hex HMAC signature, kept in partThree. */
    public String getSignByString() {
        return partThree;
    }

    public void setSignByString(String sign) {
        this.partThree = sign;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with createFromParcel. Parcel writes null strings and reads
        // them back as null.
        dest.writeString(this.partOne);
        dest.writeString(this.partTwo);
        dest.writeString(this.partThree);
    }
}
