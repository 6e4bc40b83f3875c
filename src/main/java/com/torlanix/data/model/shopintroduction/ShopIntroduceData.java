/*
 * Holds a shop's summary, an optional multi-part HTML summary URL and the supplier company
 * details, filled by Gson from JSON and carried through a Parcel. SerializedName maps each
 * capitalized JSON key onto a private field. The eight strings are parcelled in a fixed order that
 * differs from their declaration order. The registration number and the HTML URL have getters but
 * no setters.
 */
package com.torlanix.data.model.shopintroduction;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopIntroduceData implements Parcelable {

    @Expose
    @SerializedName("ShopSummary")
    private String shopSummary;
    /**
     * May be null when the JSON has no such key or an explicit null, so callers of
     * getShopSummaryMulHtmlUrl should check before use.
     */
    @Nullable
    @Expose
    @SerializedName("ShopSummaryMulHtmlUrl")
    private String shopSummaryMulHtmlUrl;
    @Expose
    @SerializedName("SupplierName")
    private String supplierName;
    @Expose
    @SerializedName("SupplierCompanyPhone")
    private String supplierCompanyPhone;
    @Expose
    @SerializedName("SupplierCompanyCity")
    private String supplierCompanyCity;
    @Expose
    @SerializedName("SupplierCompanyDistrict")
    private String supplierCompanyDistrict;
    @Expose
    @SerializedName("SupplierCompanyAddress")
    private String supplierCompanyAddress;
    @Expose
    @SerializedName("SupplierRegistrationNumber")
    private String supplierRegistrationNumber;

    /**
     * @return The shopSummary
     */
    public String getShopSummary() {
        return shopSummary;
    }

    /**
     * @param shopSummary The ShopSummary
     */
    public void setShopSummary(String shopSummary) {
        this.shopSummary = shopSummary;
    }

    /**
     * @return The supplierName
     */
    public String getSupplierName() {
        return supplierName;
    }

    /**
     * @param supplierName The SupplierName
     */
    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * @return The supplierCompanyPhone
     */
    public String getSupplierCompanyPhone() {
        return supplierCompanyPhone;
    }

    /**
     * @param supplierCompanyPhone The SupplierCompanyPhone
     */
    public void setSupplierCompanyPhone(String supplierCompanyPhone) {
        this.supplierCompanyPhone = supplierCompanyPhone;
    }

    /**
     * @return The supplierCompanyCity
     */
    public String getSupplierCompanyCity() {
        return supplierCompanyCity;
    }

    /**
     * @param supplierCompanyCity The SupplierCompanyCity
     */
    public void setSupplierCompanyCity(String supplierCompanyCity) {
        this.supplierCompanyCity = supplierCompanyCity;
    }

    /**
     * @return The supplierCompanyDistrict
     */
    public String getSupplierCompanyDistrict() {
        return supplierCompanyDistrict;
    }

    /**
     * @param supplierCompanyDistrict The SupplierCompanyDistrict
     */
    public void setSupplierCompanyDistrict(String supplierCompanyDistrict) {
        this.supplierCompanyDistrict = supplierCompanyDistrict;
    }

    /**
     * @return The supplierCompanyAddress
     */
    public String getSupplierCompanyAddress() {
        return supplierCompanyAddress;
    }

    /**
     * @param supplierCompanyAddress The SupplierCompanyAddress
     */
    public void setSupplierCompanyAddress(String supplierCompanyAddress) {
        this.supplierCompanyAddress = supplierCompanyAddress;
    }

    /**
     * With no setter, this value is set only by Gson or by the Parcel constructor.
     */
    public String getSupplierRegistrationNumber() {
        return supplierRegistrationNumber;
    }

    /**
     * The Nullable mark lets lint warn callers who use the result without a null check.
     */
    @Nullable
    public String getShopSummaryMulHtmlUrl() {
        return shopSummaryMulHtmlUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is summary, supplier name, phone, city, district, address and registration
        // number, then the HTML URL last even though it is declared second. The Parcel constructor
        // reads in this same order.
        dest.writeString(this.shopSummary);
        dest.writeString(this.supplierName);
        dest.writeString(this.supplierCompanyPhone);
        dest.writeString(this.supplierCompanyCity);
        dest.writeString(this.supplierCompanyDistrict);
        dest.writeString(this.supplierCompanyAddress);
        dest.writeString(this.supplierRegistrationNumber);
        // A null URL is written as a null string and comes back as null from readString.
        dest.writeString(this.shopSummaryMulHtmlUrl);
    }

    public ShopIntroduceData() {
    }

    /**
     * Each readString takes the next string in sequence. Swapping two lines here without swapping
     * them in writeToParcel would silently exchange those fields, for example phone and city.
     */
    public ShopIntroduceData(Parcel in) {
        this.shopSummary = in.readString();
        this.supplierName = in.readString();
        this.supplierCompanyPhone = in.readString();
        this.supplierCompanyCity = in.readString();
        this.supplierCompanyDistrict = in.readString();
        this.supplierCompanyAddress = in.readString();
        this.supplierRegistrationNumber = in.readString();
        // Read last to match its position in writeToParcel.
        this.shopSummaryMulHtmlUrl = in.readString();
    }

    /**
     * ShopInformationData's readParcelable rebuilds this type through CREATOR, which it finds by
     * class name.
     */
    public static final Parcelable.Creator<ShopIntroduceData> CREATOR = new Parcelable.Creator<ShopIntroduceData>() {
        @Override
        public ShopIntroduceData createFromParcel(Parcel source) {
            return new ShopIntroduceData(source);
        }

        @Override
        public ShopIntroduceData[] newArray(int size) {
            return new ShopIntroduceData[size];
        }
    };
}
