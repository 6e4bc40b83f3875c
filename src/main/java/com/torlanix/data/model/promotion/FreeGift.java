/*
 * Rebuilds a promotion free gift from an Android Parcel and writes it back. The private
 * constructor reads the fields in exactly the order writeToParcel writes them, because a Parcel
 * holds no keys and any mismatch misreads every later field.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * A free gift of a promotion as the promotion detail lists it: the gift sale page, its picture,
 * its price and whether it has run out.
 */
public final class FreeGift implements Parcelable {
    public long Id;
    public int SalePageId;
    public String PicUrl;
    public BigDecimal TotalPrice;
    public boolean IsSoldOut;

    public FreeGift() {
    }

    private FreeGift(Parcel in) {
        this.Id = in.readLong();
        this.SalePageId = in.readInt();
        this.PicUrl = in.readString();
        // Parcel has no BigDecimal writer, so the price travels as a Serializable. A null price
        // comes back as null.
        this.TotalPrice = (BigDecimal) in.readSerializable();
        this.IsSoldOut = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.Id);
        dest.writeInt(this.SalePageId);
        dest.writeString(this.PicUrl);
        dest.writeSerializable(this.TotalPrice);
        // Stored as byte 1 or 0; the reader takes any nonzero byte as true.
        dest.writeByte(this.IsSoldOut ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<FreeGift> CREATOR = new Parcelable.Creator<FreeGift>() {
        @Override
        public FreeGift createFromParcel(Parcel source) {
            return new FreeGift(source);
        }

        @Override
        public FreeGift[] newArray(int size) {
            return new FreeGift[size];
        }
    };
}
