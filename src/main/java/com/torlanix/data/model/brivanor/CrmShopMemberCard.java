package com.torlanix.data.model.brivanor;

/**
 * Response of GetCrmShopMemberCardInfo: the shop's member card tiers in Data.
 */
public class CrmShopMemberCard {

    public String ReturnCode;
    public CrmShopMemberCardData Data;
    public String Message;

    public CrmShopMemberCard() {}
}
