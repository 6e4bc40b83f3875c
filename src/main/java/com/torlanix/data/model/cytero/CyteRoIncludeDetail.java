package com.torlanix.data.model.cytero;

/**
 * Response of the coupon detail API: the return code (API0001 on success), the server message
 * and the coupon itself.
 */
public class CyteRoIncludeDetail {

    public String ReturnCode;

    public String Message;

    public CyteRoDetail Data;
}
