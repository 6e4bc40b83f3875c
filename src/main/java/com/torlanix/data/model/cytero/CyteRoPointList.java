package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * Reply of the point exchange coupon list: the return code (API0001 on success), the server
 * message and the shop's coupons that can be exchanged for loyalty points (each with its
 * ExchangePointCost).
 */
public class CyteRoPointList {

    public String ReturnCode;

    public String Message;

    public List<CyteRoDetail> Data;
}
