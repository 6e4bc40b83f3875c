package com.torlanix.data.model.cytero;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

/**
 * What the coupon texts and tags read from a coupon: its discount (DiscountTypeDef "bypercent"
 * with DiscountPercent, otherwise DiscountPrice, capped by the max discount limit), where it can
 * be used (online, offline, at an exchange location) and whether it is a normal coupon.
 */
public interface IECoupon {

    boolean isHasNormalCoupon();

    /** The cap of the discount; never null (zero when there is none). */
    BigDecimal getCyteRoMaxDiscountLimit();

    @Nullable
    BigDecimal getDiscountPrice();

    boolean isOnline();

    boolean isOffline();

    double getDiscountPercent();

    @Nullable
    String getDiscountTypeDef();

    @Nullable
    Integer getExchangeLocationId();

    boolean isExchangeLocation();
}
