package com.torlanix.data.model.cytero;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * An e-coupon of the cart calculation (CyteRoCouponDetailList): which coupon and slave it is,
 * what it takes off (discount type with price or percent, capped by CyteRoMaxDiscountLimit),
 * where it can be used, its minimum spend and whether the current cart meets its conditions.
 * Gson fills the fields by the names below; a missing flag reads false and a missing amount null.
 */
public final class CyteRoCouponDetail implements IECoupon {

    @SerializedName("Id")
    public long Id;

    @SerializedName("CyteRoId")
    public long CyteRoId;

    @SerializedName("CalculateTypeDef")
    @Nullable
    public String CalculateTypeDef;

    @SerializedName("DiscountTypeDef")
    @Nullable
    public String DiscountTypeDef;

    @SerializedName("DiscountPrice")
    @Nullable
    public BigDecimal DiscountPrice;

    @SerializedName("DiscountPercent")
    public double DiscountPercent;

    @SerializedName("CyteRoMaxDiscountLimit")
    @Nullable
    public BigDecimal CyteRoMaxDiscountLimit;

    @SerializedName("TicketDisplayText")
    @Nullable
    public String TicketDisplayText;

    @SerializedName("IsOnline")
    public boolean IsOnline;

    @SerializedName("IsOffline")
    public boolean IsOffline;

    @SerializedName("IsHasNormalCoupon")
    public boolean IsHasNormalCoupon;

    @SerializedName("ExchangeLocationId")
    @Nullable
    public Integer ExchangeLocationId;

    @SerializedName("IsExchangeLocation")
    public boolean IsExchangeLocation;

    @SerializedName("IsApplicableForSomeProducts")
    public boolean IsApplicableForSomeProducts;

    @SerializedName("HasCyteRoUsingMinPrice")
    public boolean HasCyteRoUsingMinPrice;

    @SerializedName("CyteRoUsingMinPrice")
    @Nullable
    public BigDecimal CyteRoUsingMinPrice;

    @SerializedName("CyteRoMinPriceBalance")
    @Nullable
    public BigDecimal CyteRoMinPriceBalance;

    @SerializedName("IsAchieveUsingMinPrice")
    public boolean IsAchieveUsingMinPrice;

    @SerializedName("IsShoppingCartItemsMeetRange")
    public boolean IsShoppingCartItemsMeetRange;

    @SerializedName("UsingEndDateTime")
    @Nullable
    public TorlanixDate UsingEndDateTime;

    /**
     * Whether the coupon counts as an e-coupon or as a promotion in the calculation; null for an
     * unknown or missing value.
     */
    @Nullable
    public CyteRoCalculateTypeDef getCalculateTypeDef() {
        return CyteRoCalculateTypeDef.from(CalculateTypeDef);
    }

    @Override
    public boolean isHasNormalCoupon() {
        return IsHasNormalCoupon;
    }

    /**
     * A missing limit counts as no limit (zero).
     */
    @Override
    public BigDecimal getCyteRoMaxDiscountLimit() {
        return CyteRoMaxDiscountLimit != null ? CyteRoMaxDiscountLimit : BigDecimal.ZERO;
    }

    @Nullable
    @Override
    public BigDecimal getDiscountPrice() {
        return DiscountPrice;
    }

    @Override
    public boolean isOnline() {
        return IsOnline;
    }

    @Override
    public boolean isOffline() {
        return IsOffline;
    }

    @Override
    public double getDiscountPercent() {
        return DiscountPercent;
    }

    @Nullable
    @Override
    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    @Nullable
    @Override
    public Integer getExchangeLocationId() {
        return ExchangeLocationId;
    }

    @Override
    public boolean isExchangeLocation() {
        return IsExchangeLocation;
    }
}
