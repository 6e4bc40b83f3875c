package com.torlanix.data.model.brivanor;

/**
 * Payload of ShippingStatus: the member's order counts by shipping stage, shown on the member
 * zone's orders entry (MemberTradesOrderData).
 */
public class ShippingStatusData {

    public int WaitForShippingCount;
    public int ShippingCount;
    public int DeliveryCount;

    public ShippingStatusData() {}
}
