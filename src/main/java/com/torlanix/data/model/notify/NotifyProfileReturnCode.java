package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

public final class NotifyProfileReturnCode implements Parcelable {

    public NotifyProfileReturnCode() {
    }

    public NotifyProfileReturnCode(Parcel in, int flags) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ReturnCode);
        // Data is written inline after a presence flag, with no class marker. The reader therefore
        // builds it straight from NotifyProfileOutputData.CREATOR and not through readParcelable,
        // and both sides must keep this form.
        if (Data != null) {
            dest.writeInt(1);
            Data.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(Message);
    }

    public static final Creator<NotifyProfileReturnCode> CREATOR = new Creator<NotifyProfileReturnCode>() {

        public NotifyProfileReturnCode createFromParcel(Parcel in) {
            return new NotifyProfileReturnCode(in, 0);
        }

        public NotifyProfileReturnCode[] newArray(int size) {
            return new NotifyProfileReturnCode[size];
        }

    };

    private NotifyProfileReturnCode(Parcel in) {
        ReturnCode = in.readString();
        // This reads the nested fields at this exact position, between ReturnCode and Message,
        // matching writeToParcel.
        Data = in.readInt() != 0 ? NotifyProfileOutputData.CREATOR.createFromParcel(in) : null;
        Message = in.readString();
    }

    public String ReturnCode;
    public NotifyProfileOutputData Data;
    public String Message;
}
