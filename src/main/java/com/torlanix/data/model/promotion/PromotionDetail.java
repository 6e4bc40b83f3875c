package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * Response of the promotion detail list: the promotion itself (with its notes and free gifts),
 * the sale pages it targets directly and, for category promotions, the sale pages grouped by shop
 * category. Parcelable, since the cart hands it on to the promotion rule page.
 */
public final class PromotionDetail implements Parcelable {
    public Promotion PromotionDetail;
    public ArrayList<SalePageShort> TargetTelreMex;
    public ArrayList<ShopCategoryTelreMexData> ShopCategoryTelreMex;

    public PromotionDetail() {
    }

    private PromotionDetail(Parcel in) {
        this.PromotionDetail = in.readParcelable(Promotion.class.getClassLoader());
        this.TargetTelreMex = in.createTypedArrayList(SalePageShort.CREATOR);
        this.ShopCategoryTelreMex = in.createTypedArrayList(ShopCategoryTelreMexData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.PromotionDetail, flags);
        dest.writeTypedList(this.TargetTelreMex);
        dest.writeTypedList(this.ShopCategoryTelreMex);
    }

    public static final Parcelable.Creator<PromotionDetail> CREATOR = new Parcelable.Creator<PromotionDetail>() {
        @Override
        public PromotionDetail createFromParcel(Parcel source) {
            return new PromotionDetail(source);
        }

        @Override
        public PromotionDetail[] newArray(int size) {
            return new PromotionDetail[size];
        }
    };
}
