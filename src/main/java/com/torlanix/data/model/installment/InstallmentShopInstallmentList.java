/*
 * Holds one installment option offered by a shop: ids, a definition code, whether interest
 * applies, a rate, an amount limit, a list of bank names, a per-installment price and two display
 * names. It is copied through a Parcel field by field in one fixed order. The Parcel constructor
 * calls the setters and writeToParcel calls the getters, so both methods must change together.
 */
package com.torlanix.data.model.installment;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class InstallmentShopInstallmentList implements Parcelable {
    public static final Creator<InstallmentShopInstallmentList> CREATOR = new Creator<InstallmentShopInstallmentList>() {
        @Override
        public InstallmentShopInstallmentList createFromParcel(Parcel in) {
            return new InstallmentShopInstallmentList(in, 0);
        }

        @Override
        public InstallmentShopInstallmentList[] newArray(int size) {
            return new InstallmentShopInstallmentList[size];
        }
    };

    private int Id;
    private int ShopId;
    private int InstallmentId;
    private int InstallmentDef;
    private boolean HasInterest;
    private double InstallmentRate;
    private int InstallmentAmountLimit;
    private ArrayList<String> BankList;
    /**
     * Starts at zero for objects made with the no-argument constructor, but the Parcel constructor
     * and the setter can replace it with null.
     */
    private BigDecimal EachInstallmentPrice = BigDecimal.ZERO;
    private String InterestDisplayName;
    private String DisplayName;

    public InstallmentShopInstallmentList() {
    }

    /**
     * Public entry point for rebuilding from a Parcel; flags is ignored and the work is done by
     * the private constructor.
     */
    public InstallmentShopInstallmentList(Parcel in, int flags) {
        this(in);
    }

    private InstallmentShopInstallmentList(Parcel in) {
        this.setId(in.readInt());
        this.setShopId(in.readInt());
        this.setInstallmentId(in.readInt());
        this.setInstallmentDef(in.readInt());
        // The boolean travels as an int: writeToParcel sends 1 for true and 0 for false, and only
        // an exact 1 reads back as true, so a stored 2 would give false.
        this.setHasInterest(in.readInt() == 1);
        this.setInstallmentRate(in.readDouble());
        this.setInstallmentAmountLimit(in.readInt());
        // createStringArrayList returns a new list, or null when writeStringList was given a null
        // list, so BankList may be null after a round trip.
        this.setBankList(in.createStringArrayList());
        // BigDecimal is not a Parcelable type, so writeValue sends it as a Serializable and the
        // cast restores it; a null price comes back as null, not zero.
        this.setEachInstallmentPrice((BigDecimal) in.readValue(BigDecimal.class.getClassLoader()));
        this.setInterestDisplayName(in.readString());
        this.setDisplayName(in.readString());
    }

    public void setId(int id) {
        Id = id;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    public int getInstallmentId() {
        return InstallmentId;
    }

    public void setInstallmentId(int installmentId) {
        InstallmentId = installmentId;
    }

    public int getInstallmentDef() {
        return InstallmentDef;
    }

    public void setInstallmentDef(int installmentDef) {
        InstallmentDef = installmentDef;
    }

    public boolean isHasInterest() {
        return HasInterest;
    }

    public void setHasInterest(boolean hasInterest) {
        HasInterest = hasInterest;
    }

    public double getInstallmentRate() {
        return InstallmentRate;
    }

    public void setInstallmentRate(double installmentRate) {
        InstallmentRate = installmentRate;
    }

    public int getInstallmentAmountLimit() {
        return InstallmentAmountLimit;
    }

    public void setInstallmentAmountLimit(int installmentAmountLimit) {
        InstallmentAmountLimit = installmentAmountLimit;
    }

    public void setBankList(ArrayList<String> bankList) {
        BankList = bankList;
    }

    public int getId() {
        return Id;
    }

    public String getInterestDisplayName() {
        return InterestDisplayName;
    }

    public void setInterestDisplayName(String interestDisplayName) {
        InterestDisplayName = interestDisplayName;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public ArrayList<String> getBankList() {
        return BankList;
    }

    public BigDecimal getEachInstallmentPrice() {
        return EachInstallmentPrice;
    }

    public void setEachInstallmentPrice(BigDecimal eachInstallmentPrice) {
        EachInstallmentPrice = eachInstallmentPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here mirrors one read in the Parcel constructor at the same position;
        // inserting or reordering a field on only one side shifts every later value.
        dest.writeInt(this.getId());
        dest.writeInt(this.getShopId());
        dest.writeInt(this.getInstallmentId());
        dest.writeInt(this.getInstallmentDef());
        dest.writeInt(this.isHasInterest() ? 1 : 0);
        dest.writeDouble(this.getInstallmentRate());
        dest.writeInt(this.getInstallmentAmountLimit());
        dest.writeStringList(this.getBankList());
        dest.writeValue(this.getEachInstallmentPrice());
        dest.writeString(this.getInterestDisplayName());
        dest.writeString(this.getDisplayName());
    }
}
