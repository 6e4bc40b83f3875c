/*
 * Groups the shop introduction, shopping notice, shop function and customer service list of a shop
 * information reply, filled by Gson and parcelled inside ShopInformation. Only the first three
 * parts go into the Parcel, each as a nested Parcelable with its class name. A copy rebuilt from a
 * parcel therefore has a null customer service list.
 */
package com.torlanix.data.model.shopintroduction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShopInformationData implements Parcelable {

    @Expose
    @SerializedName("ShopIntroduceData")
    private ShopIntroduceData shopIntroduceData;
    @Expose
    @SerializedName("ShopShoppingNoticeData")
    private ShopShoppingNoticeData shopShoppingNoticeData;
    @Expose
    @SerializedName("ShopFunction")
    private ShopFunction shopFunction;
    /**
     * Filled only by Gson or setCustomerServiceList, because writeToParcel leaves it out.
     */
    @Expose
    @SerializedName("CustomerServiceList")
    private ArrayList<CustomerService> mCustomerServiceList;

    /**
     * @return The shopIntroduceData
     */
    public ShopIntroduceData getShopIntroduceData() {
        return shopIntroduceData;
    }

    /**
     * @param shopIntroduceData The ShopIntroduceData
     */
    public void setShopIntroduceData(ShopIntroduceData shopIntroduceData) {
        this.shopIntroduceData = shopIntroduceData;
    }

    /**
     * @return The shopShoppingNoticeData
     */
    public ShopShoppingNoticeData getShopShoppingNoticeData() {
        return shopShoppingNoticeData;
    }

    /**
     * @param shopShoppingNoticeData The ShopShoppingNoticeData
     */
    public void setShopShoppingNoticeData(ShopShoppingNoticeData shopShoppingNoticeData) {
        this.shopShoppingNoticeData = shopShoppingNoticeData;
    }

    public ArrayList<CustomerService> getCustomerServiceList() {
        return mCustomerServiceList;
    }

    public void setCustomerServiceList(ArrayList<CustomerService> customerServiceList) {
        this.mCustomerServiceList = customerServiceList;
    }

    /**
     * Has no setter, so within this class the value comes only from Gson or from a parcel.
     */
    public ShopFunction getShopFunction() {
        return shopFunction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is prefixed with its class name. A null one is written as a null
        // marker and read back as null.
        dest.writeParcelable(this.shopIntroduceData, flags);
        dest.writeParcelable(this.shopShoppingNoticeData, flags);
        dest.writeParcelable(this.shopFunction, flags);
    }

    public ShopInformationData() {
    }

    /**
     * Reads the three nested objects in the order they were written. The class loaders let
     * readParcelable find each type's CREATOR.
     */
    public ShopInformationData(Parcel in) {
        this.shopIntroduceData = in.readParcelable(ShopIntroduceData.class.getClassLoader());
        this.shopShoppingNoticeData = in.readParcelable(ShopShoppingNoticeData.class.getClassLoader());
        this.shopFunction = in.readParcelable(ShopFunction.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShopInformationData> CREATOR = new Parcelable.Creator<ShopInformationData>() {
        @Override
        public ShopInformationData createFromParcel(Parcel source) {
            return new ShopInformationData(source);
        }

        @Override
        public ShopInformationData[] newArray(int size) {
            return new ShopInformationData[size];
        }
    };
}
