/*
 * Carries a present-status response through Android parcels. The outer object writes its two
 * strings around the nested data object, and the nested object writes its own button flag and
 * source fields. Each Parcel constructor reads its fields back in exactly its writer's order, so
 * changing the order on one side breaks the other.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of the open-card / birthday present status calls, with the same ReturnCode, Data,
 * Message parcel layout as VIPMemberDisplaySettings. Data tells whether the present button is on
 * and which coupon or e-ticket (SourceType, SourceId) the present is.
 */
public class PresentStatus implements Parcelable {

    public String ReturnCode;
    public PresentStatusData Data;
    public String Message;

    public PresentStatus() {}

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PresentStatus> CREATOR =
            new Parcelable.Creator<PresentStatus>() {
                public PresentStatus createFromParcel(Parcel in) {
                    return new PresentStatus(in);
                }

                public PresentStatus[] newArray(int size) {
                    return new PresentStatus[size];
                }
            };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(ReturnCode);
        // writeParcelable records the class name before the fields, so a null Data still parcels,
        // and readParcelable returns null for it.
        out.writeParcelable(Data, flags);
        out.writeString(Message);
    }

    public PresentStatus(Parcel in) {
        ReturnCode = in.readString();
        // The PresentStatusData class loader lets readParcelable resolve the class name written
        // above. This read must stay between the two strings to match writeToParcel.
        Data = in.readParcelable(PresentStatusData.class.getClassLoader());
        Message = in.readString();
    }

    public static class PresentStatusData implements Parcelable {

        public boolean EnablePresentBtn;
        public String SourceType;
        public String SourceId;

        public PresentStatusData() {}

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<PresentStatusData> CREATOR =
                new Parcelable.Creator<PresentStatusData>() {
                    public PresentStatusData createFromParcel(Parcel in) {
                        return new PresentStatusData(in);
                    }

                    public PresentStatusData[] newArray(int size) {
                        return new PresentStatusData[size];
                    }
                };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The boolean travels as one byte, 1 for true and 0 for false. The constructor maps
            // any non-zero byte back to true.
            out.writeByte((byte) (EnablePresentBtn ? 1 : 0));
            out.writeString(SourceType);
            out.writeString(SourceId);
        }

        public PresentStatusData(Parcel in) {
            EnablePresentBtn = in.readByte() != 0;
            SourceType = in.readString();
            SourceId = in.readString();
        }
    }
}
