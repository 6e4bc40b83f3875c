package com.torlanix.data.model.salepage;

import com.google.gson.annotations.SerializedName;

/**
 * Body of ProductStock/GetSellingQtyListNew: the SKU ids joined by commas ("1,2,3").
 */
public class SkuPostRawData {

    @SerializedName("SkuIds")
    public final String skuIds;

    public SkuPostRawData(String skuIds) {
        this.skuIds = skuIds;
    }
}
