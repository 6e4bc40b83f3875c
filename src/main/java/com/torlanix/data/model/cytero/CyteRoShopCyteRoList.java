package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * Coupons grouped by shop; the app stores the coupons it has handed out in this shape (as Gson
 * JSON) to tell which ones the member already got.
 */
public class CyteRoShopCyteRoList {

    public List<CyteRoShopCyteRo> ShopCyteRoList;
}
