package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * One coupon of a shop's coupon list: its id and kind (CyteRoTypeDef), what it gives
 * (DiscountTypeDef with DiscountPrice or DiscountPercent), when it can be collected
 * (StartDateTime..EndDateTime) and used (UsingStartDateTime..UsingEndDateTime, or relative to
 * collection when UseDurationType is "Relative"), where it is valid and how many are left. The
 * member's own state of each coupon comes separately, matched by CyteRoId.
 */
public class CyteRoListItem {

    public Long CyteRoId;

    public String Name;

    public String CyteRoTypeDef;

    public String DiscountTypeDef;

    public BigDecimal DiscountPrice;

    public double DiscountPercent;

    public TorlanixDate StartDateTime;

    public TorlanixDate EndDateTime;

    public TorlanixDate UsingStartDateTime;

    public TorlanixDate UsingEndDateTime;

    public String UseDurationType;

    public boolean IsOnline;

    public boolean IsOffline;

    public boolean HasCyteRoUsingMinPrice;

    public BigDecimal CyteRoUsingMinPrice;

    public int CouponTotalCount;

    public String TicketDisplayText;

    public boolean IsApplicableForSomeProducts;

    public String ImgUrl;

    public boolean HasMemberTierLevel;

    public Integer pieceThreshold;

    /** Whether any of this coupon is left to collect (CyteRoStatusMerger: stock left). */
    public boolean HasRemainedCyteRo;

    /** Whether the member meets the coupon's member tier condition (with HasMemberTierLevel). */
    public boolean IsMatchMemberTierCondition;
}
