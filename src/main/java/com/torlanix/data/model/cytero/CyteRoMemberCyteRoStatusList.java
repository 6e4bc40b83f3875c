package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * The member's own state of one coupon (CyteRoId): whether a normal copy is held (HasNormalCoupon)
 * and already used (IsUsing), the held copy's id (CyteRoSlaveId) and how it was obtained, where it
 * is to be exchanged, and, for coupons whose use window is "Relative", that member's window. A
 * new instance stands for "no status".
 */
public class CyteRoMemberCyteRoStatusList {

    public Long CyteRoId;

    public long CyteRoSlaveId;

    public boolean HasNormalCoupon;

    public boolean IsUsing;

    public String CyteRoSlaveExchangeChannelType;

    public String UseDurationType;

    public TorlanixDate UsingStartDateTime;

    public TorlanixDate UsingEndDateTime;

    public Integer ExchangeLocationId;

    public boolean IsExchangeLocation;

    public Boolean HasMemberTierLevel;

    public Boolean IsMatchMemberTierCondition;
}
