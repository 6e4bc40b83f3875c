/*
 * Holds one applicable activity entry for a product screen (a promotion, gift or CyteRo kind) and
 * carries it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in step: appWording, activityContent, msgContent,
 * activityValue, isBlue, activityType, detailKey, couponType. Enums travel as ordinals, with -1
 * for null. The CyteRoDetail constructor fills the entry from a CyteRo record, and the no-argument
 * constructor lets the reader fill fields afterwards.
 */
package com.torlanix.product.firstscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.product.ProductItem;

import app.productdisplay.CyteRoType;

public class ProductApplicableActivityDetailModel implements ProductItem, Parcelable {

    //活動內容
    @NonNull
    public String activityContent = "";

    //活動訊息內容
    @Nullable
    public String msgContent;

    public int activityValue = 0;

    //活動 detailKey
    public long detailKey;

    /**
     * Sent through the parcel as a single byte, 1 for true and 0 for false.
     */
    public boolean isBlue = false;

    @Nullable
    public CyteRoType couponType = null;

    public String appWording;

    /**
     * Used by CREATOR, which assigns every parcelled field after construction; fields keep their
     * declared defaults until then.
     */
    public ProductApplicableActivityDetailModel() {

    }

    /**
     * Builds an CyteRo entry; activityType is always CyteRo here, and msgContent and
     * activityValue keep their defaults.
     */
    public ProductApplicableActivityDetailModel(@NonNull CyteRoDetail cyteRoDetail, @NonNull String activityContent, @NonNull CyteRoType couponType) {
        appWording = cyteRoDetail.CyteroWording;
        this.activityContent = activityContent;
        activityType = ApplicableType.CyteRo;
        detailKey = cyteRoDetail.Id;
        this.couponType = couponType;
    }

    //適用的活動種類
    @Nullable
    public ApplicableType activityType = null;

    //活動種類
    public enum ApplicableType {
        Promotion,
        Gift,
        CyteRo,
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any new field must go in at
     * the same position in both methods.
     */
    public static final Creator<ProductApplicableActivityDetailModel> CREATOR = new Creator<ProductApplicableActivityDetailModel>() {
        @Override
        public ProductApplicableActivityDetailModel createFromParcel(Parcel source) {
            ProductApplicableActivityDetailModel model = new ProductApplicableActivityDetailModel();
            model.appWording = source.readString();
            model.activityContent = source.readString();
            model.msgContent = source.readString();
            model.activityValue = source.readInt();
            // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
            model.isBlue = source.readByte() != 0;
            // enum values are written as their ordinal, -1 for null
            int activityTypeIndex = source.readInt();
            // Ordinals make the parcel depend on enum declaration order; reordering or removing
            // constants in ApplicableType or CyteRoType breaks any parcel written before the
            // change.
            model.activityType = activityTypeIndex == -1 ? null : ApplicableType.values()[activityTypeIndex];
            model.detailKey = source.readLong();
            // Same -1-for-null rule as activityType; for example, 2 becomes the third constant
            // declared in CyteRoType.
            int couponTypeIndex = source.readInt();
            model.couponType = couponTypeIndex == -1 ? null : CyteRoType.values()[couponTypeIndex];
            return model;
        }

        @Override
        public ProductApplicableActivityDetailModel[] newArray(int size) {
            return new ProductApplicableActivityDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here defines the parcel layout that createFromParcel reads back.
        dest.writeString(this.appWording);
        dest.writeString(this.activityContent);
        dest.writeString(this.msgContent);
        dest.writeInt(this.activityValue);
        dest.writeByte((byte) (this.isBlue ? 1 : 0));
        // For example, Gift is written as 1 and null as -1.
        dest.writeInt(this.activityType == null ? -1 : this.activityType.ordinal());
        dest.writeLong(this.detailKey);
        dest.writeInt(this.couponType == null ? -1 : this.couponType.ordinal());
    }
}
