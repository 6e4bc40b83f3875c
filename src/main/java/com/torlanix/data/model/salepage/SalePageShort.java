/*
 * Gson model of a sale page in product lists that also travels between Android components as a
 * Parcelable. Fields without @SerializedName are matched by their own names, and the lower-case
 * ones through their annotated keys. A Parcel holds no field names, so the Parcel constructor and
 * writeToParcel must handle the same fields in the same order and with the same types. IsFav is
 * left out of both and reads false after unparcelling. CREATOR rebuilds instances through the
 * protected constructor, which SalePageShortBySearch reuses.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.promotionprice.PricePromotionResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api2.GsonHolder;
import app.metafield.MetaField;

/**
 * A sale page as product lists show it: id, title, pictures, prices (or points plus money), sold
 * out state, display tags and the selling and listing dates.
 */
public class SalePageShort implements Parcelable {

    public int SalePageId;

    public String Title;

    public String PicUrl;

    public String[] PicList;

    public BigDecimal Price;

    public BigDecimal SuggestPrice;

    public boolean IsSoldOut;

    /** Whether the member has this page in the favourites; not carried in the parcel. */
    public boolean IsFav;

    public String SoldOutActionType;

    public TorlanixDate SellingStartDateTime;

    /**
     * Gson maps this enum by exact constant name, so "pointpay" or an unknown text reads as null;
     * PriceDisplayType.from is not applied here.
     */
    @SerializedName("PriceDisplayType")
    public PriceDisplayType priceDisplayType;

    @SerializedName("PairsPrice")
    public BigDecimal pairsPrice;

    @SerializedName("PairsPoints")
    public int pairsPoints;

    @SerializedName("DisplayTags")
    public List<DisplayTagGroup> displayTags;

    @SerializedName("PromotionPriceList")
    public List<PricePromotionResponse> promotionPriceList;

    @SerializedName("IsRestricted")
    public boolean isRestricted;

    @SerializedName("ListingStartDateTime")
    public TorlanixDate listingStartDateTime;

    @SerializedName("IsShowSellingStartDateTime")
    public boolean isShowSellingStartDateTime;

    @SerializedName("EnableIsComingSoon")
    public boolean enableIsComingSoon;

    /**
     * Read from either "metafields" or "Metafields"; Gson writes it under "metafields".
     */
    @SerializedName(value = "metafields", alternate = {"Metafields"})
    public Map<String, MetaField> metafields;

    public SalePageShort() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; display tags and meta fields travel
     * as JSON.
     */
    protected SalePageShort(Parcel in) {
        SalePageId = in.readInt();
        Title = in.readString();
        PicUrl = in.readString();
        PicList = in.createStringArray();
        Price = (BigDecimal) in.readSerializable();
        SuggestPrice = (BigDecimal) in.readSerializable();
        // Booleans travel as one byte, 1 for true and 0 for false, matching writeToParcel.
        IsSoldOut = in.readByte() != 0;
        SoldOutActionType = in.readString();
        SellingStartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        String displayType = in.readString();
        // valueOf needs the exact name written by name(). A null written for a missing type comes
        // back as null.
        priceDisplayType = displayType != null ? PriceDisplayType.valueOf(displayType) : null;
        pairsPrice = (BigDecimal) in.readSerializable();
        pairsPoints = in.readInt();
        // Written as Gson JSON. A null list is written as the text "null", which reads back as
        // null, so null survives the round trip.
        displayTags = GsonHolder.gson.fromJson(in.readString(), new TypeToken<List<DisplayTagGroup>>() {
        }.getType());
        // writeToParcel sends an empty list in place of null, so a null promotionPriceList comes
        // back as an empty list, not null.
        promotionPriceList = in.createTypedArrayList(PricePromotionResponse.CREATOR);
        isRestricted = in.readByte() != 0;
        listingStartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        isShowSellingStartDateTime = in.readByte() != 0;
        enableIsComingSoon = in.readByte() != 0;
        metafields = GsonHolder.gson.fromJson(in.readString(), new TypeToken<Map<String, MetaField>>() {
        }.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SalePageId);
        dest.writeString(Title);
        dest.writeString(PicUrl);
        // A null PicList is written as a null array, and createStringArray reads it back as null.
        dest.writeStringArray(PicList);
        dest.writeSerializable(Price);
        dest.writeSerializable(SuggestPrice);
        dest.writeByte((byte) (IsSoldOut ? 1 : 0));
        dest.writeString(SoldOutActionType);
        dest.writeParcelable(SellingStartDateTime, flags);
        dest.writeString(priceDisplayType != null ? priceDisplayType.name() : null);
        dest.writeSerializable(pairsPrice);
        dest.writeInt(pairsPoints);
        dest.writeString(GsonHolder.gson.toJson(displayTags));
        dest.writeTypedList(promotionPriceList != null ? promotionPriceList : new ArrayList<>());
        dest.writeByte((byte) (isRestricted ? 1 : 0));
        dest.writeParcelable(listingStartDateTime, flags);
        dest.writeByte((byte) (isShowSellingStartDateTime ? 1 : 0));
        dest.writeByte((byte) (enableIsComingSoon ? 1 : 0));
        dest.writeString(GsonHolder.gson.toJson(metafields));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SalePageShort> CREATOR = new Creator<SalePageShort>() {
        @Override
        public SalePageShort createFromParcel(Parcel in) {
            return new SalePageShort(in);
        }

        @Override
        public SalePageShort[] newArray(int size) {
            return new SalePageShort[size];
        }
    };
}
