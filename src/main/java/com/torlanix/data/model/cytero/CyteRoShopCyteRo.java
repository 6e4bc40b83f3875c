package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * The coupons of one shop: the entry of a stored or returned shop coupon list.
 */
public class CyteRoShopCyteRo {

    public long ShopId;

    public List<CyteRoDetail> CyteRoList;
}
