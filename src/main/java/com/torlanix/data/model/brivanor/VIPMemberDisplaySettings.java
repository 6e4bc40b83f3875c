/*
 * Carries a display-settings response (return code, message and a VIPMemberDisplaySettingsData
 * payload) and parcels it in that same three-field layout. The fields are public and have no
 * setters, so callers fill them directly.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

public class VIPMemberDisplaySettings implements Parcelable {

    public String ReturnCode;
    public VIPMemberDisplaySettingsData Data;
    public String Message;

    public VIPMemberDisplaySettings() {}

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VIPMemberDisplaySettings> CREATOR =
            new Parcelable.Creator<VIPMemberDisplaySettings>() {
                public VIPMemberDisplaySettings createFromParcel(Parcel in) {
                    return new VIPMemberDisplaySettings(in);
                }

                public VIPMemberDisplaySettings[] newArray(int size) {
                    return new VIPMemberDisplaySettings[size];
                }
            };

    public VIPMemberDisplaySettingsData getData() {
        return this.Data;
    }

    public String getReturnCode() {
        return this.ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(ReturnCode);
        out.writeParcelable(Data, flags);
        out.writeString(Message);
    }

    public VIPMemberDisplaySettings(Parcel in) {
        ReturnCode = in.readString();
        // The payload's class loader is passed so its CREATOR can be found. The payload then reads
        // its own flags, and a null payload comes back as null.
        Data = in.readParcelable(VIPMemberDisplaySettingsData.class.getClassLoader());
        Message= in.readString();
    }
}
