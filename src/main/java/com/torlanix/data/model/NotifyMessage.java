/*
 * Notification payload whose public fields are filled by JSON mapping and passed between
 * components as a Parcelable. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. DateTime travels as a nested Parcelable and Cbd as a Serializable
 * HashMap. The attached Bundle is not written to the parcel, so it is lost on a parcel round trip.
 */
package com.torlanix.data.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.HashMap;

public final class NotifyMessage implements Parcelable {
    public String IconUrl;
    public TorlanixDate DateTime;
    public String Title;
    public String Content;
    public String Type;
    public String TargetUrl;
    public String TargetType;
    public int TargetId;
    public String CustomField1;
    public String CustomField2;
    public String TraceFR;
    public HashMap<String, String> Cbd;
    public String TargetTypeCode;

    @Nullable
    public String findCbdContent(@NonNull String key) {
        // Cbd must be non-null or this throws NullPointerException; a missing key returns null.
        return Cbd.get(key);
    }

    /**
     * transient keeps it out of Gson and Java serialization.
     */
    private transient Bundle mBundle = null;

    @Nullable
    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(@NonNull Bundle bundle) {
        mBundle = bundle;
    }

    public NotifyMessage() {}

    public NotifyMessage(Parcel in) {
        IconUrl = in.readString();

        // DateTime goes in as a nested Parcelable, so TorlanixDate must be Parcelable.
        DateTime = in.readParcelable(TorlanixDate.class.getClassLoader());

        Title = in.readString();
        Content = in.readString();
        Type = in.readString();
        TargetUrl = in.readString();
        TargetType = in.readString();
        TargetId = in.readInt();
        CustomField1 = in.readString();
        CustomField2 = in.readString();
        TraceFR = in.readString();
        // Unchecked cast that pairs with the writeSerializable call in writeToParcel.
        Cbd = (HashMap<String, String>) in.readSerializable();
        TargetTypeCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotifyMessage> CREATOR = new Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel in) {
            return new NotifyMessage(in);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            return new NotifyMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(IconUrl);

        // writeParcelable stores the class name before the data, so a null DateTime is written and
        // read back as null.
        dest.writeParcelable(DateTime, flags);

        dest.writeString(Title);
        dest.writeString(Content);
        dest.writeString(Type);
        dest.writeString(TargetUrl);
        dest.writeString(TargetType);
        dest.writeInt(TargetId);
        dest.writeString(CustomField1);
        dest.writeString(CustomField2);
        dest.writeString(TraceFR);
        dest.writeSerializable(Cbd);
        dest.writeString(TargetTypeCode);
    }
}
