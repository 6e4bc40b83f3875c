/*
 * Holds a shop's shopping notice: payment, shipping and return texts, two custom title and content
 * pairs, a notice HTML string and the shop id. Gson fills the private fields from capitalized JSON
 * keys through SerializedName, and ShopInformationData carries the object through a Parcel. The id
 * is an Integer, so unlike the strings it needs a tagged write to keep null apart from a number.
 */
package com.torlanix.data.model.shopintroduction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopShoppingNoticeData implements Parcelable {

    /**
     * Boxed, so a missing ShopId in the JSON stays null rather than becoming 0.
     */
    @Expose
    @SerializedName("ShopId")
    private Integer shopId;
    @Expose
    @SerializedName("PaymentContent")
    private String paymentContent;
    @Expose
    @SerializedName("ShippingContent")
    private String shippingContent;
    @Expose
    @SerializedName("ChangeReturnContent")
    private String changeReturnContent;
    @Expose
    @SerializedName("CustomTitle1")
    private String customTitle1;
    @Expose
    @SerializedName("CustomContent1")
    private String customContent1;
    @Expose
    @SerializedName("CustomTitle2")
    private String customTitle2;
    @Expose
    @SerializedName("CustomContent2")
    private String customContent2;
    /**
     * Kept as a raw string; nothing in this class parses or renders the HTML.
     */
    @Expose
    @SerializedName("ShoppingNoticeHtml")
    private String shoppingNoticeHtml;

    /**
     * @return The shopId
     */
    public Integer getShopId() {
        return shopId;
    }

    /**
     * @param shopId The ShopId
     */
    public void setShopId(Integer shopId) {
        // Accepts null, which writeToParcel keeps as null through its tagged write.
        this.shopId = shopId;
    }

    /**
     * @return The paymentContent
     */
    public String getPaymentContent() {
        return paymentContent;
    }

    /**
     * @param paymentContent The PaymentContent
     */
    public void setPaymentContent(String paymentContent) {
        this.paymentContent = paymentContent;
    }

    /**
     * @return The shippingContent
     */
    public String getShippingContent() {
        return shippingContent;
    }

    /**
     * @param shippingContent The ShippingContent
     */
    public void setShippingContent(String shippingContent) {
        this.shippingContent = shippingContent;
    }

    /**
     * @return The changeReturnContent
     */
    public String getChangeReturnContent() {
        return changeReturnContent;
    }

    /**
     * @param changeReturnContent The ChangeReturnContent
     */
    public void setChangeReturnContent(String changeReturnContent) {
        this.changeReturnContent = changeReturnContent;
    }

    /**
     * @return The customTitle1
     */
    public String getCustomTitle1() {
        return customTitle1;
    }

    /**
     * @param customTitle1 The CustomTitle1
     */
    public void setCustomTitle1(String customTitle1) {
        this.customTitle1 = customTitle1;
    }

    /**
     * @return The customContent1
     */
    public String getCustomContent1() {
        return customContent1;
    }

    /**
     * @param customContent1 The CustomContent1
     */
    public void setCustomContent1(String customContent1) {
        this.customContent1 = customContent1;
    }

    /**
     * @return The customTitle2
     */
    public String getCustomTitle2() {
        return customTitle2;
    }

    /**
     * @param customTitle2 The CustomTitle2
     */
    public void setCustomTitle2(String customTitle2) {
        this.customTitle2 = customTitle2;
    }

    /**
     * @return The customContent2
     */
    public String getCustomContent2() {
        return customContent2;
    }

    /**
     * @param customContent2 The CustomContent2
     */
    public void setCustomContent2(String customContent2) {
        this.customContent2 = customContent2;
    }

    /**
     * @return The shoppingNoticeHtml
     */
    public String getShoppingNoticeHtml() {
        return shoppingNoticeHtml;
    }

    /**
     * @param shoppingNoticeHtml The ShoppingNoticeHtml
     */
    public void setShoppingNoticeHtml(String shoppingNoticeHtml) {
        this.shoppingNoticeHtml = shoppingNoticeHtml;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the int, so a null id stays null and 7 comes back as
        // the boxed Integer 7.
        dest.writeValue(this.shopId);
        // The eight strings follow in a fixed order: payment, shipping, change and return, title
        // 1, content 1, title 2, content 2, notice HTML.
        dest.writeString(this.paymentContent);
        dest.writeString(this.shippingContent);
        dest.writeString(this.changeReturnContent);
        dest.writeString(this.customTitle1);
        dest.writeString(this.customContent1);
        dest.writeString(this.customTitle2);
        dest.writeString(this.customContent2);
        dest.writeString(this.shoppingNoticeHtml);
    }

    /**
     * Gson and other callers can start from this empty object with every field null.
     */
    public ShopShoppingNoticeData() {
    }

    public ShopShoppingNoticeData(Parcel in) {
        // readValue reads the tag written above and returns a boxed Integer or null, which the
        // cast expects. The class loader matters only for types Parcel does not handle itself.
        this.shopId = (Integer) in.readValue(Integer.class.getClassLoader());
        // Strings are read in the order writeToParcel wrote them, so a new field must be added at
        // the same position on both sides.
        this.paymentContent = in.readString();
        this.shippingContent = in.readString();
        this.changeReturnContent = in.readString();
        this.customTitle1 = in.readString();
        this.customContent1 = in.readString();
        this.customTitle2 = in.readString();
        this.customContent2 = in.readString();
        this.shoppingNoticeHtml = in.readString();
    }

    /**
     * ShopInformationData's readParcelable uses this to rebuild the object from its class name.
     */
    public static final Parcelable.Creator<ShopShoppingNoticeData> CREATOR = new Parcelable.Creator<ShopShoppingNoticeData>() {
        @Override
        public ShopShoppingNoticeData createFromParcel(Parcel source) {
            return new ShopShoppingNoticeData(source);
        }

        @Override
        public ShopShoppingNoticeData[] newArray(int size) {
            return new ShopShoppingNoticeData[size];
        }
    };
}
