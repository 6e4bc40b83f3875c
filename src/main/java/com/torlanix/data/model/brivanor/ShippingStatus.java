package com.torlanix.data.model.brivanor;

/**
 * Response of GetShippingStatusForUser, with the same ReturnCode, Data, Message layout as the
 * other member responses.
 */
public class ShippingStatus {

    public String ReturnCode;
    public ShippingStatusData Data;
    public String Message;

    public ShippingStatus() {}
}
