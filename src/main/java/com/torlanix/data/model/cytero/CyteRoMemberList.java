package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply of the member coupon list: the member's coupons in groups; the app reads the first group.
 */
public class CyteRoMemberList {

    public String ReturnCode;

    public String Message;

    public List<MemberCyteRoGroup> CyteRoList;

    /**
     * One group of the member's coupons.
     */
    public static class MemberCyteRoGroup {

        public List<MemberCyteRo> CyteRoList;
    }

    /**
     * One coupon the member holds.
     */
    public static class MemberCyteRo {

        public long Id;

        public long CyteRoId;

        public String Code;

        public String TypeDef;

        public String CyteRoTypeDef;

        public String DiscountTypeDef;

        public BigDecimal DiscountPrice;

        public double DiscountPercent;

        public TorlanixDate UsingStartDateTime;

        public TorlanixDate UsingEndDateTime;

        public BigDecimal CyteRoMaxDiscountLimit;

        public BigDecimal CyteRoUsingMinPrice;

        public boolean HasCyteRoUsingMinPrice;

        public boolean IsOnline;

        public boolean IsOffline;

        public String TicketDisplayText;

        public boolean IsApplicableForSomeProducts;

        public String ImgUrl;

        public String CustomInfo;

        public String CrmShopMemberCardName;

        public boolean HasNormalCoupon;

        public Integer ExchangeLocationId;

        public boolean IsExchangeLocation;

        public Integer pieceThreshold;

        /**
         * The channel the coupon can be exchanged through ("Online", "Offline", ...); see
         * CouponStatusHelper.parseChannelType.
         */
        public String CyteRoSlaveExchangeChannelType;

        public boolean isHasNormalCoupon() {
            return HasNormalCoupon;
        }
    }
}
