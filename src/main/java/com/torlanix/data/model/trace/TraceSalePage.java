/*
 * Flat sale-page record whose public fields are filled directly and copied through a Parcel by
 * writeToParcel and the private Parcel constructor. Parcel reads are positional, and the two must
 * use the same order, which is not the declaration order. Booleans travel as ints. Adding or
 * moving a field means changing both methods together, or values shift silently into the wrong
 * fields.
 */
package com.torlanix.data.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

public final class TraceSalePage implements Parcelable {
    public String DateTime;
    public int SalePageId;
    public int SKUId;
    public int Cid;
    public int ShopId;

    public String Title;
    public double Price;
    public double SuggestPrice; // 建議售價
    public String PicUrl;
    public String ShopName;
    public String ShopLogoUrl;

    public boolean HasSKU;
    public boolean IsFreeShippingFee;
    public boolean IsStoreDelivery;
    public boolean IsHasLowTemperature;
    public boolean IsHasPromotion;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire order: SalePageId, DateTime, Title, Price, SuggestPrice,
        // HasSKU, SKUId, PicUrl, Cid, four flags, ShopName, ShopLogoUrl, ShopId. The constructor
        // below reads the fields in exactly this order.
        dest.writeInt(SalePageId);
        dest.writeString(DateTime);
        dest.writeString(Title);
        dest.writeDouble(Price);
        dest.writeDouble(SuggestPrice);
        // Flags are written as 1 or 0 because they are stored here as ints.
        dest.writeInt(HasSKU ? 1 : 0);
        dest.writeInt(SKUId);
        dest.writeString(PicUrl);
        dest.writeInt(Cid);
        dest.writeInt(IsFreeShippingFee ? 1 : 0);
        dest.writeInt(IsStoreDelivery ? 1 : 0);
        dest.writeInt(IsHasLowTemperature ? 1 : 0);
        dest.writeInt(IsHasPromotion ? 1 : 0);
        dest.writeString(ShopName);
        dest.writeString(ShopLogoUrl);
        dest.writeInt(ShopId);
    }

    /**
     * Leaves every field at its Java default (null, 0, 0.0, false) for code that assigns the
     * fields directly.
     */
    public TraceSalePage() {

    }

    private TraceSalePage(Parcel in) {
        this.SalePageId = in.readInt();
        this.DateTime = in.readString();
        this.Title = in.readString();
        this.Price = in.readDouble();
        this.SuggestPrice = in.readDouble();
        // Only 1 decodes to true; any other int, such as 0 or 2, decodes to false.
        this.HasSKU = (in.readInt() == 1);
        this.SKUId = in.readInt();
        this.PicUrl = in.readString();
        this.Cid = in.readInt();
        this.IsFreeShippingFee = (in.readInt() == 1);
        this.IsStoreDelivery = (in.readInt() == 1);
        this.IsHasLowTemperature = (in.readInt() == 1);
        this.IsHasPromotion = (in.readInt() == 1);
        this.ShopName = in.readString();
        this.ShopLogoUrl = in.readString();
        this.ShopId = in.readInt();
    }

    public static final Creator<TraceSalePage> CREATOR = new Creator<TraceSalePage>() {

        @Override
        public TraceSalePage createFromParcel(Parcel source) {
            return new TraceSalePage(source);
        }

        @Override
        public TraceSalePage[] newArray(int size) {
            return new TraceSalePage[size];
        }
    };
}
