/*
 * Holds the on/off switches that decide which member screen elements are shown or enabled, plus a
 * nested WalletSettingData, filled from JSON by Gson and moved between components as a Parcelable.
 * Each flag goes into the Parcel as one byte and comes back by comparing that byte to zero, and
 * the nested wallet data is written last. The byte sequence in writeToParcel and in the Parcel
 * constructor is the entire format, so both must list the flags in one shared order.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VIPMemberDisplaySettingsData implements Parcelable {

    /**
     * IsShowMemberBlockTitle and IsShowShopMemberCardDescription are written to the Parcel before
     * the other flags.
     */
    public boolean IsShowMemberBlockTitle;
    /**
     * Flags without an initializer start false. Flags with one, such as IsShowVipMemberInfo =
     * true, keep that value when an object is built by the no-arg constructor and the key is
     * absent from the JSON. The Parcel constructor, however, overwrites every flag with whatever
     * was written.
     */
    public boolean IsShowShopMemberCardDescription;
    public boolean IsShowVipMemberLevelDescription;
    public boolean IsShowTradesSumTitleDescription;
    public boolean IsShowTotalTradesSum;
    public boolean IsShowTierTradesSum;
    public boolean IsShowLoyaltyPointInfo;
    public boolean IsShowPointExchangeCyteRo;
    public boolean IsShowVipMemberInfo = true;
    public boolean IsEnableFavoriteLocation;
    public boolean IsShowQuestionInsert = true;
    public boolean IsRememberCreditCard = false;
    public boolean IsEnableEVoucher = false;
    public boolean IsInfoSecurityEnable = false;
    public boolean IsEnableNFT = false;
    @SerializedName("IsShowPointSwapEntry")
    public boolean isShowPointSwapEntry = false;
    @SerializedName("IsShowChangePassword")
    public boolean isShowChangePassword = true;
    public boolean IsShowAddressBook = false;
    @SerializedName("IsShowSmallMemberCard")
    public boolean isShowSmallMemberCard = false;
    @SerializedName("IsEnableMembershipCard")
    public boolean isEnableMembershipCard = false;
    @SerializedName("IsShowMemberPhoto")
    public boolean isShowMemberPhoto = false;
    @SerializedName("IsShowPointsToDollars")
    public boolean isShowPointsToDollars = false;
    @SerializedName("IsShowOuterTradesHistory")
    public boolean isShowOuterTradesHistory = false;
    @SerializedName("IsEnableStoredValue")
    public boolean isEnableStoredValue = false;
    @SerializedName("IsEnableStampPoint")
    public boolean isEnableStampPoint = false;
    @SerializedName("IsShowLocationBindingButton")
    public boolean isShowLocationBindingButton = true;
    @SerializedName("IsHiddenTradesSumTitle")
    public boolean isHiddenTradesSumTitle = false;
    @SerializedName("IsHiddenTradesSumAmount")
    public boolean isHiddenTradesSumAmount = false;
    @SerializedName("IsHiddenTradesSumDetailButton")
    public boolean isHiddenTradesSumDetailButton = false;
    @SerializedName("IsHiddenTradesSumProgressBar")
    public boolean isHiddenTradesSumProgressBar = false;
    @SerializedName("IsHiddenTradesSumDescription")
    public boolean isHiddenTradesSumDescription = false;
    @SerializedName("IsHiddenVipMemberLevelEndDateTime")
    public boolean isHiddenVipMemberLevelEndDateTime = false;
    @SerializedName("IsShowAccountBinding")
    public boolean isShowAccountBinding = false;
    /**
     * Gson reads this object from the Wallet key and leaves it null when the key is missing;
     * writeParcelable and readParcelable carry that null through.
     */
    @SerializedName("Wallet")
    public WalletSettingData walletSettingData;

    public VIPMemberDisplaySettingsData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only three flags have accessor methods; the rest are read through the public fields.
     */
    public boolean isShowAddressBook() {
        return this.IsShowAddressBook;
    }

    /**
     * Reports IsRememberCreditCard, the only credit-card field in this class.
     */
    public boolean isShowCreditCard() {
        return this.IsRememberCreditCard;
    }

    public boolean isShowQuestionInsert() {
        return this.IsShowQuestionInsert;
    }

    public static final Parcelable.Creator<VIPMemberDisplaySettingsData> CREATOR =
            new Parcelable.Creator<VIPMemberDisplaySettingsData>() {
                public VIPMemberDisplaySettingsData createFromParcel(Parcel in) {
                    return new VIPMemberDisplaySettingsData(in);
                }

                public VIPMemberDisplaySettingsData[] newArray(int size) {
                    return new VIPMemberDisplaySettingsData[size];
                }
            };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each boolean becomes one byte, 1 for true and 0 for false. For example,
        // IsShowVipMemberInfo left at its default true is written as 1.
        out.writeByte((byte) (IsShowMemberBlockTitle ? 1 : 0));
        out.writeByte((byte) (IsShowShopMemberCardDescription ? 1 : 0));
        out.writeByte((byte) (IsShowVipMemberLevelDescription ? 1 : 0));
        out.writeByte((byte) (IsShowTradesSumTitleDescription ? 1 : 0));
        out.writeByte((byte) (IsShowTotalTradesSum ? 1 : 0));
        out.writeByte((byte) (IsShowTierTradesSum ? 1 : 0));
        out.writeByte((byte) (IsShowLoyaltyPointInfo ? 1 : 0));
        out.writeByte((byte) (IsShowPointExchangeCyteRo ? 1 : 0));
        out.writeByte((byte) (IsShowVipMemberInfo ? 1 : 0));
        out.writeByte((byte) (IsEnableFavoriteLocation ? 1 : 0));
        out.writeByte((byte) (IsShowQuestionInsert ? 1 : 0));
        out.writeByte((byte) (IsRememberCreditCard ? 1 : 0));
        out.writeByte((byte) (IsEnableEVoucher ? 1 : 0));
        out.writeByte((byte) (IsInfoSecurityEnable ? 1 : 0));
        out.writeByte((byte) (IsEnableNFT ? 1 : 0));
        out.writeByte((byte) (isShowPointSwapEntry ? 1 : 0));
        out.writeByte((byte) (isShowChangePassword ? 1 : 0));
        out.writeByte((byte) (IsShowAddressBook ? 1 : 0));
        out.writeByte((byte) (isShowSmallMemberCard ? 1 : 0));
        out.writeByte((byte) (isEnableMembershipCard ? 1 : 0));
        out.writeByte((byte) (isShowMemberPhoto ? 1 : 0));
        // isShowOuterTradesHistory is written before isShowPointsToDollars, the reverse of their
        // declaration order. The Parcel constructor reads them in the same reversed order, and
        // that pairing is what matters, so a new flag must be added at the same position in both
        // methods.
        out.writeByte((byte) (isShowOuterTradesHistory ? 1 : 0));
        out.writeByte((byte) (isShowPointsToDollars ? 1 : 0));
        out.writeByte((byte)(isEnableStoredValue ? 1 : 0));
        out.writeByte((byte)(isEnableStampPoint ? 1 : 0));
        out.writeByte((byte)(isShowLocationBindingButton ? 1 : 0));
        out.writeByte((byte)(isHiddenTradesSumTitle ? 1 : 0));
        out.writeByte((byte)(isHiddenTradesSumAmount ? 1 : 0));
        out.writeByte((byte)(isHiddenTradesSumDetailButton ? 1 : 0));
        out.writeByte((byte)(isHiddenTradesSumProgressBar ? 1 : 0));
        out.writeByte((byte)(isHiddenTradesSumDescription ? 1 : 0));
        out.writeByte((byte)(isHiddenVipMemberLevelEndDateTime ? 1 : 0));
        out.writeByte((byte)(isShowAccountBinding ? 1 : 0));
        // The wallet data goes last, after all 33 flag bytes, so the constructor reaches it only
        // after consuming every byte.
        out.writeParcelable(walletSettingData, flags);
    }

    public VIPMemberDisplaySettingsData(Parcel in) {
        // Any nonzero byte reads as true, so a written 1 becomes true and a 0 becomes false.
        // Reading one byte too few or too many would shift every later flag onto its neighbour.
        IsShowMemberBlockTitle = in.readByte() != 0;
        IsShowShopMemberCardDescription = in.readByte() != 0;
        IsShowVipMemberLevelDescription = in.readByte() != 0;
        IsShowTradesSumTitleDescription = in.readByte() != 0;
        IsShowTotalTradesSum = in.readByte() != 0;
        IsShowTierTradesSum = in.readByte() != 0;
        IsShowLoyaltyPointInfo = in.readByte() != 0;
        IsShowPointExchangeCyteRo = in.readByte() != 0;
        IsShowVipMemberInfo = in.readByte() != 0;
        IsEnableFavoriteLocation = in.readByte() != 0;
        IsShowQuestionInsert = in.readByte() != 0;
        IsRememberCreditCard = in.readByte() != 0;
        IsEnableEVoucher = in.readByte() != 0;
        IsInfoSecurityEnable = in.readByte() != 0;
        IsEnableNFT = in.readByte() != 0;
        isShowPointSwapEntry = in.readByte() != 0;
        isShowChangePassword = in.readByte() != 0;
        IsShowAddressBook = in.readByte() != 0;
        isShowSmallMemberCard = in.readByte() != 0;
        isEnableMembershipCard = in.readByte() != 0;
        isShowMemberPhoto = in.readByte() != 0;
        isShowOuterTradesHistory = in.readByte() != 0;
        isShowPointsToDollars = in.readByte() != 0;
        isEnableStoredValue = in.readByte() != 0;
        isEnableStampPoint = in.readByte() != 0;
        isShowLocationBindingButton = in.readByte() != 0;
        isHiddenTradesSumTitle = in.readByte() != 0;
        isHiddenTradesSumAmount = in.readByte() != 0;
        isHiddenTradesSumDetailButton = in.readByte() != 0;
        isHiddenTradesSumProgressBar = in.readByte() != 0;
        isHiddenTradesSumDescription = in.readByte() != 0;
        isHiddenVipMemberLevelEndDateTime = in.readByte() != 0;
        isShowAccountBinding = in.readByte() != 0;
        // Passing the WalletSettingData class loader lets readParcelable locate that class's
        // CREATOR; a null written by writeToParcel reads back as null.
        walletSettingData = in.readParcelable(WalletSettingData.class.getClassLoader());
    }
}
