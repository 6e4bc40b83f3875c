package com.torlanix.data.model.apirequest;

/**
 * Body of the cart quantity update (ShoppingCartV4/UpdateQty): one cart line, named by sale page,
 * SKU and group sequence, with its new quantity. Gson writes the fields under their own names, so
 * the keys are PascalCase as the cart API expects. A points-pay line sends OptionalTypeDef
 * "PointsPay" with its points-pay id; every other line sends "" and 0.
 */
public class ShoppingCartUpdateQtyValue {

    public int SalePageId;
    public int ShopId;
    public int SaleProductSKUId;
    public int SalePageGroupSeq;
    public int Qty;
    public String OptionalTypeDef = "";
    public int OptionalTypeId;
}
