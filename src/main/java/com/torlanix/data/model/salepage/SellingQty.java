package com.torlanix.data.model.salepage;

/**
 * Selling and stock quantity of one SKU, as ProductStock/GetSellingQtyListNew returns them.
 */
public class SellingQty {

    public long SaleProductSKUId;

    public int SellingQty;

    public int StockQty;

    public SellingQty() {
    }
}
