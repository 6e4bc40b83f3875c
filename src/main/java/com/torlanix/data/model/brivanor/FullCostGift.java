package com.torlanix.data.model.brivanor;

/**
 * Response of VipMember/GetMemberPresentWithPurchase (gifts for a purchase amount), with the same
 * ReturnCode, Data, Message layout as the other member responses.
 */
public class FullCostGift {

    public String ReturnCode;
    public FullCostGiftData Data;
    public String Message;

    public FullCostGift() {}
}
