/*
 * Holds one coupon's detail as parsed from JSON and exposes part of it through IECoupon, so code
 * written against that interface can handle it like other coupon models. Under Gson's default
 * naming, fields without SerializedName are matched by their own names, which are capitalized like
 * the JSON keys. The getters return the fields as stored, except the discount cap, which turns
 * null into zero.
 */
package com.torlanix.data.model.cytero;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;
import java.util.List;

/**
 * One coupon as the shop lists it: what it gives (DiscountTypeDef with DiscountPrice or
 * DiscountPercent), when it can be collected (StartDateTime..EndDateTime) and used
 * (UsingStartDateTime..UsingEndDateTime, or relative to collection by UseDurationType), how many
 * are left, where it is valid and for which members.
 */
public class CyteRoDetail implements IECoupon {

    public long Id;

    /** Slave (issue) id of the coupon this detail was loaded for; set by the caller, not by the API. */
    public long SlaveId;

    public String Name;

    public String Description;

    public String TypeDef;

    public String DiscountTypeDef;

    public BigDecimal DiscountPrice;

    /**
     * This is a primitive, so a missing key reads 0.0 rather than null.
     */
    public double DiscountPercent;

    public TorlanixDate StartDateTime;

    public TorlanixDate EndDateTime;

    public TorlanixDate UsingStartDateTime;

    public TorlanixDate UsingEndDateTime;

    /**
     * Primitive counts read 0 when the key is missing, which cannot be told apart from a real
     * zero.
     */
    public int CouponTotalCount;

    public int QtyLimit;

    public int SalePageId;

    public String ShopName;

    public String ImgUrl;

    public boolean IsOnline;

    public boolean IsOffline;

    public BigDecimal CyteRoMaxDiscountLimit;

    public BigDecimal CyteRoUsingMinPrice;

    public boolean HasCyteRoUsingMinPrice;

    public String TicketDisplayText;

    public String CyteroWording;

    public long ExchangePointCost;

    public String CustomInfo;

    public String CrmShopMemberCardName;

    public int UseAfterDay;

    public int UseDurationDay;

    public String UseDurationType;

    public boolean IsExchangeLocation;

    public int MemberTierLevel;

    /**
     * Unlike the other flags this is boxed, so a missing key stays null and can be told apart from
     * false.
     */
    public Boolean HasMemberTierLevel;

    public Boolean IsMatchMemberTierCondition;

    /**
     * Gson matches the field name by default, so without SerializedName the key IsOfferBySystem
     * would not fill isOfferBySystem and the flag would stay false.
     */
    @SerializedName("IsOfferBySystem")
    public boolean isOfferBySystem;

    @SerializedName("MemberCollectionIdList")
    public List<String> memberCollectionIdList;

    @SerializedName("MemberCollectionDisplayName")
    public String memberCollectionDisplayName;

    @SerializedName("UseRules")
    public String useRules;

    @SerializedName("PieceThreshold")
    public Integer pieceThreshold;

    @SerializedName("ShippingProfileTypeDefDesc")
    public String shippingProfileTypeDefDesc;

    @SerializedName("IsApplicableForSomeProducts")
    public boolean isApplicableForSomeProducts;

    @SerializedName("CyteRoVerificationTypeDef")
    public String cyteRoVerificationTypeDef;

    @SerializedName("CyteRoCustomName")
    public String cyteRoCustomName;

    @SerializedName("CyteRoCustomId")
    public String cyteRoCustomId;

    @SerializedName("IsOuterRedeemUrl")
    public boolean isOuterRedeemUrl;

    @SerializedName("IsTransferable")
    public boolean isTransferable;

    @SerializedName("IsRefundCyteRoExchangePoint")
    public boolean isRefundCyteRoExchangePoint;

    @SerializedName("IsAssignLocationDispatched")
    public boolean isAssignLocationDispatched;

    /**
     * This field has no SerializedName, so it is read from the key HasNormalCoupon, and
     * isHasNormalCoupon() returns it.
     */
    public boolean HasNormalCoupon;

    public Integer ExchangeLocationId;

    @Override
    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    @Override
    public boolean isHasNormalCoupon() {
        return HasNormalCoupon;
    }

    /** The cap of the discount; zero when the shop sets none. */
    @Override
    public BigDecimal getCyteRoMaxDiscountLimit() {
        // The result is never null: a cap of 100 is returned as 100, and a missing cap as
        // BigDecimal.ZERO.
        return CyteRoMaxDiscountLimit != null ? CyteRoMaxDiscountLimit : BigDecimal.ZERO;
    }

    /**
     * This may return null when the key is missing.
     */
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

    /**
     * This is null when the key is missing.
     */
    @Override
    public Integer getExchangeLocationId() {
        return ExchangeLocationId;
    }

    @Override
    public boolean isExchangeLocation() {
        return IsExchangeLocation;
    }

    /**
     * This getter is not part of IECoupon and returns null when UseRules is absent.
     */
    public String getUseRules() {
        return useRules;
    }
}
