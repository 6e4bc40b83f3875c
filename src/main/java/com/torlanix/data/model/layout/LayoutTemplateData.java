/*
 * Describes one item in a layout template: titles, sale page id, link, prices, picture path,
 * target info, display definition, order, act, color and picture size. It is filled by Gson from
 * the annotated JSON keys, converted from a BffLayoutTemplate, or rebuilt from a Parcel, and it
 * nests a LayoutPicturePath and a LayoutTargetInfo. The Bff constructor replaces missing numbers
 * with zero. writeToParcel and the private Parcel constructor walk every field in one shared order
 * and mark each nested object with a presence flag.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import bff.layout.BffPicturePath;
import bff.layout.BffTargetInfo;
import bff.layout.BffLayoutTemplate;

public final class LayoutTemplateData implements Parcelable {

    public static final Parcelable.Creator<LayoutTemplateData> CREATOR = new Parcelable.Creator<LayoutTemplateData>() {
        @Override
        public LayoutTemplateData createFromParcel(Parcel source) {
            return new LayoutTemplateData(source, 0);
        }

        @Override
        public LayoutTemplateData[] newArray(int size) {
            return new LayoutTemplateData[size];
        }
    };

    @SerializedName("Title")
    private String mTitle;
    @SerializedName("SlaveTitle")
    private String mSlaveTitle;
    @SerializedName("SalePageId")
    private String mSalePageId;
    @SerializedName("Link")
    private String mLink;
    /**
     * Prices default to zero for objects from the no-argument constructor, or from Gson when the
     * key is absent; a JSON null still leaves null.
     */
    @SerializedName("Price")
    private BigDecimal mPrice = BigDecimal.ZERO;
    @SerializedName("SuggestPrice")
    private BigDecimal mSuggestPrice = BigDecimal.ZERO;
    @SerializedName("PicturePath")
    private LayoutPicturePath mPicturePath;
    @SerializedName("TargetInfo")
    private LayoutTargetInfo mTargetInfo;
    @SerializedName("DisplayDef")
    private String mDisplayDef;
    /**
     * Order and the picture sizes are primitive ints, so a missing value reads as 0 rather than
     * null.
     */
    @SerializedName("Order")
    private int mOrder;
    @SerializedName("Act")
    private String mAct;
    @SerializedName("Color")
    private String mColor;
    @SerializedName("PicHeight")
    private int mPicHeight;
    @SerializedName("PicWidth")
    private int mPicWidth;

    public LayoutTemplateData() {
    }

    public LayoutTemplateData(Parcel source, int flags) {
        this(source);
    }

    public LayoutTemplateData(@NonNull BffLayoutTemplate bffLayoutTemplate) {
        mTitle = bffLayoutTemplate.getTitle();
        mSlaveTitle = bffLayoutTemplate.getSlaveTitle();
        mSalePageId = bffLayoutTemplate.getSalePageId();
        mLink = bffLayoutTemplate.getLink();
        // Boxed values from the Bff object are checked before use: a null price becomes
        // BigDecimal.ZERO, and a null order or size becomes 0 instead of failing on unboxing.
        BigDecimal price = bffLayoutTemplate.getPrice();
        mPrice = price != null ? price : BigDecimal.ZERO;
        BigDecimal suggestPrice = bffLayoutTemplate.getSuggestPrice();
        mSuggestPrice = suggestPrice != null ? suggestPrice : BigDecimal.ZERO;
        BffPicturePath picturePath = bffLayoutTemplate.getPicturePath();
        // Nested objects are converted only when present; a null picture path or target info stays
        // null rather than becoming an empty object.
        mPicturePath = picturePath != null ? new LayoutPicturePath(picturePath) : null;
        BffTargetInfo targetInfo = bffLayoutTemplate.getTargetInfo();
        mTargetInfo = targetInfo != null ? new LayoutTargetInfo(targetInfo) : null;
        mDisplayDef = bffLayoutTemplate.getDisplayDef();
        Integer order = bffLayoutTemplate.getOrder();
        mOrder = order != null ? order : 0;
        mAct = bffLayoutTemplate.getAct();
        mColor = bffLayoutTemplate.getColor();
        Integer picHeight = bffLayoutTemplate.getPicHeight();
        mPicHeight = picHeight != null ? picHeight : 0;
        Integer picWidth = bffLayoutTemplate.getPicWidth();
        mPicWidth = picWidth != null ? picWidth : 0;
    }

    private LayoutTemplateData(Parcel source) {
        mTitle = source.readString();
        mSlaveTitle = source.readString();
        mSalePageId = source.readString();
        mLink = source.readString();
        // readValue restores exactly what writeValue stored, including null, so the zero default
        // does not apply here.
        mPrice = (BigDecimal) source.readValue(BigDecimal.class.getClassLoader());
        mSuggestPrice = (BigDecimal) source.readValue(BigDecimal.class.getClassLoader());
        // Reads the presence flag written by writeToParcel: a nonzero value means the nested
        // fields follow inline and are read through the CREATOR; zero means nothing follows and
        // the field stays null.
        mPicturePath = source.readInt() != 0 ? LayoutPicturePath.CREATOR.createFromParcel(source) : null;
        mTargetInfo = source.readInt() != 0 ? LayoutTargetInfo.CREATOR.createFromParcel(source) : null;
        mDisplayDef = source.readString();
        mOrder = source.readInt();
        mAct = source.readString();
        mColor = source.readString();
        mPicHeight = source.readInt();
        mPicWidth = source.readInt();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSlaveTitle() {
        return mSlaveTitle;
    }

    public String getSalePageId() {
        return mSalePageId;
    }

    public String getLink() {
        return mLink;
    }

    /**
     * The link is the only field that can be changed after construction.
     */
    public void setLink(String link) {
        mLink = link;
    }

    public BigDecimal getPrice() {
        return mPrice;
    }

    public BigDecimal getSuggestPrice() {
        return mSuggestPrice;
    }

    @Nullable
    public LayoutPicturePath getPicturePath() {
        return mPicturePath;
    }

    public LayoutTargetInfo getTargetInfo() {
        return mTargetInfo;
    }

    public String getDisplayDef() {
        return mDisplayDef;
    }

    public int getOrder() {
        return mOrder;
    }

    public String getAct() {
        return mAct;
    }

    public String getColor() {
        return mColor;
    }

    public int getPicHeight() {
        return mPicHeight;
    }

    public int getPicWidth() {
        return mPicWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mSlaveTitle);
        dest.writeString(mSalePageId);
        dest.writeString(mLink);
        dest.writeValue(mPrice);
        dest.writeValue(mSuggestPrice);
        // Example: with a picture path but no target info, this writes 1 and the four picture
        // strings, then 0 and no target fields, so the reader stays aligned for the display
        // definition that follows.
        dest.writeInt(mPicturePath != null ? 1 : 0);
        if (mPicturePath != null) {
            // The nested object is written without its class name, so the reader calls
            // LayoutPicturePath.CREATOR directly instead of readParcelable.
            mPicturePath.writeToParcel(dest, flags);
        }
        dest.writeInt(mTargetInfo != null ? 1 : 0);
        if (mTargetInfo != null) {
            mTargetInfo.writeToParcel(dest, flags);
        }
        dest.writeString(mDisplayDef);
        dest.writeInt(mOrder);
        dest.writeString(mAct);
        dest.writeString(mColor);
        dest.writeInt(mPicHeight);
        dest.writeInt(mPicWidth);
    }
}
