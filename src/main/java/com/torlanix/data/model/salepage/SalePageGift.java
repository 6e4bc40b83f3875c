/*
 * Describes a gift attached to a sale page: page, gift, gift slave and SKU ids, a picture URL, a
 * title and a selling quantity. The seven fields are parcelled as ints and strings in a fixed
 * order that writeToParcel and the Parcel constructor share.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public class SalePageGift implements Parcelable {

    public int SalePageId;

    public String PicUrl;

    public int SalePageGiftId;

    public int SalePageGiftSlaveId;

    public int SaleProductSKUId;

    public String Title;

    public int SellingQty;

    public int describeContents() {
        return 0;
    }

    /**
     * must mirror the sequence in the Parcel constructor
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(SalePageId);
        out.writeString(PicUrl);
        out.writeInt(SalePageGiftId);
        out.writeInt(SalePageGiftSlaveId);
        out.writeInt(SaleProductSKUId);
        out.writeString(Title);
        out.writeInt(SellingQty);
    }

    public SalePageGift() {

    }

    public static final Creator<SalePageGift> CREATOR = new Creator<SalePageGift>() {

        public SalePageGift createFromParcel(Parcel in) {
            return new SalePageGift(in);
        }

        public SalePageGift[] newArray(int size) {
            return new SalePageGift[size];
        }
    };

    /**
     * Reads in write order: page id, picture URL, gift id, gift slave id, SKU id, title, quantity.
     * A field inserted in only one of the two methods would misalign every read after it.
     */
    public SalePageGift(Parcel in) {
        SalePageId = in.readInt();
        PicUrl = in.readString();
        SalePageGiftId = in.readInt();
        SalePageGiftSlaveId = in.readInt();
        SaleProductSKUId = in.readInt();
        Title = in.readString();
        SellingQty = in.readInt();
    }
}
