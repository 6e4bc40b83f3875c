/*
 * Parcelable coupon record holding ids, texts, barcode, validity, used flag and quantity.
 * writeToParcel and createFromParcel handle its thirteen fields in one fixed order, so both must
 * change together. CouponOfflineBuilder collects the same values in public fields; build copies
 * them into a new instance and always sets expireTime to 0.
 */
package com.torlanix.module.coupon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.cytero.VipMemberBarCode;
import com.torlanix.data.model.gson.TorlanixDate;

public class CouponOffline implements Parcelable {

    public long couponId;
    public long storeId;
    public String couponName;
    public long expireTime;
    public boolean isUsed;
    public VipMemberBarCode barCode;
    public String couponCode;
    public String couponTitle;
    public String couponDesc;
    public String couponUrl;
    public TorlanixDate validDate;
    public String couponLabel;
    public int quantity;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.couponId);
        dest.writeLong(this.storeId);
        dest.writeString(this.couponName);
        dest.writeLong(this.expireTime);
        // Parcel has no boolean writer here, so the flag goes as byte 1 or 0; the read side treats
        // any non-zero byte as true.
        dest.writeByte(this.isUsed ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.barCode, flags);
        dest.writeString(this.couponCode);
        dest.writeString(this.couponTitle);
        dest.writeString(this.couponDesc);
        dest.writeString(this.couponUrl);
        dest.writeParcelable(this.validDate, flags);
        dest.writeString(this.couponLabel);
        dest.writeInt(this.quantity);
    }

    public static final Creator<CouponOffline> CREATOR = new Creator<CouponOffline>() {
        @Override
        public CouponOffline createFromParcel(Parcel source) {
            // Reads must follow the write order exactly; a mismatch shifts every later field and
            // can fail on type.
            CouponOffline c = new CouponOffline();
            c.couponId = source.readLong();
            c.storeId = source.readLong();
            c.couponName = source.readString();
            c.expireTime = source.readLong();
            c.isUsed = source.readByte() != 0;
            // Each nested Parcelable is read with its own class's loader so the Parcel can find
            // that class.
            c.barCode = source.readParcelable(VipMemberBarCode.class.getClassLoader());
            c.couponCode = source.readString();
            c.couponTitle = source.readString();
            c.couponDesc = source.readString();
            c.couponUrl = source.readString();
            c.validDate = source.readParcelable(TorlanixDate.class.getClassLoader());
            c.couponLabel = source.readString();
            c.quantity = source.readInt();

            return c;
        }

        @Override
        public CouponOffline[] newArray(int size) {
            return new CouponOffline[size];
        }
    };

    public CouponOffline() {
    }

    /**
     * The builder has no expireTime field, so build cannot pass one on.
     */
    public static final class CouponOfflineBuilder {
        public long couponId;
        public long storeId;
        public String couponName;
        public boolean isUsed;
        public VipMemberBarCode barCode;
        public String couponCode;
        public String couponTitle;
        public String couponDesc;
        public String couponUrl;
        public TorlanixDate validDate;
        public String couponLabel;
        public int quantity;

        public final CouponOffline build() {
            CouponOffline couponOffline = new CouponOffline();
            couponOffline.couponId = this.couponId;
            couponOffline.storeId = this.storeId;
            couponOffline.couponName = this.couponName;
            // Built coupons always start with expireTime 0; a caller that needs another value has
            // to set it on the returned object.
            couponOffline.expireTime = 0;
            couponOffline.isUsed = this.isUsed;
            couponOffline.barCode = this.barCode;
            couponOffline.couponCode = this.couponCode;
            couponOffline.couponTitle = this.couponTitle;
            couponOffline.couponDesc = this.couponDesc;
            couponOffline.couponUrl = this.couponUrl;
            couponOffline.validDate = this.validDate;
            couponOffline.couponLabel = this.couponLabel;
            couponOffline.quantity = this.quantity;
            return couponOffline;
        }
    }
}
