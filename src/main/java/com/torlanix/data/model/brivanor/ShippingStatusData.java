package com.torlanix.data.model.brivanor;

/**
 * Payload of ShippingStatus. No caller reads its fields yet; it is carried to the member small
 * card as is.
 */
public class ShippingStatusData {

    public ShippingStatusData() {}
}
