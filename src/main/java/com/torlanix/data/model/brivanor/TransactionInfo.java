/*
 * Holds one points transaction record (a code, a date, a description, an occurrence type, a points
 * amount and three display strings) and lets it travel between Android components as a Parcelable.
 * Fields are filled either through the setters or by the Parcel constructor, which CREATOR calls.
 * writeToParcel and that constructor form a pair that must handle the same eight fields in the
 * same order.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

public class TransactionInfo implements Parcelable {

    private String Code;

    private TorlanixDate Date;

    private String Description;

    private String OccurType;

    private BigDecimal Points;

    private String DisplayForOccurType;
    private String DisplayForOrderId;
    private String DisplayForOccurInfo;

    public TransactionInfo() {
    }

    /**
     * The framework uses this to rebuild instances. Each call delegates to the Parcel constructor,
     * so the read order lives in one place.
     */
    public static final Parcelable.Creator<TransactionInfo> CREATOR = new Parcelable.Creator<TransactionInfo>() {
        public TransactionInfo createFromParcel(Parcel in) {
            return new TransactionInfo(in);
        }

        public TransactionInfo[] newArray(int size) {
            return new TransactionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public String getCode() {
        return this.Code;
    }

    public TorlanixDate getDate() {
        return this.Date;
    }

    public String getDescription() {
        return this.Description;
    }

    public String getDisplayForOccurInfo() {
        return DisplayForOccurInfo;
    }

    public String getDisplayForOccurType() {
        return this.DisplayForOccurType;
    }

    public String getDisplayForOrderId() {
        return this.DisplayForOrderId;
    }

    public String getOccurType() {
        return this.OccurType;
    }

    public BigDecimal getPoints() {
        return this.Points;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public void setDate(TorlanixDate date) {
        this.Date = date;
    }

    public void setDescription(String des) {
        this.Description = des;
    }

    public void setDisplayForOccurType(String displayForOccurType) {
        this.DisplayForOccurType = displayForOccurType;
    }

    public void setDisplayForOrderId(String displayForOrderId) {
        this.DisplayForOrderId = displayForOrderId;
    }

    public void setOccurType(String occurType) {
        this.OccurType = occurType;
    }

    public void setPoints(BigDecimal points) {
        this.Points = points;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order here is Code, Date, Points, then the five remaining strings, not declaration
        // order. The Parcel constructor reads in exactly this sequence, so swapping any two writes
        // would silently hand values to the wrong fields.
        out.writeString(Code);
        // A null Date is written as a null marker and comes back as null.
        out.writeParcelable(Date, flags);
        // writeValue tags the value with its type, so a null Points survives the round trip, and a
        // non-null BigDecimal is carried through Java serialization.
        out.writeValue(Points);
        out.writeString(DisplayForOccurType);
        out.writeString(DisplayForOrderId);
        out.writeString(Description);
        out.writeString(DisplayForOccurInfo);
        out.writeString(OccurType);
    }

    public TransactionInfo(Parcel in) {
        Code = in.readString();
        // The TorlanixDate class loader lets the framework find that type's CREATOR when
        // unparcelling.
        Date = in.readParcelable(TorlanixDate.class.getClassLoader());
        // The cast also works for null, which readValue returns when Points was null at write
        // time.
        Points = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        DisplayForOccurType = in.readString();
        DisplayForOrderId = in.readString();
        Description = in.readString();
        DisplayForOccurInfo = in.readString();
        OccurType = in.readString();
    }
}
