/*
 * Wraps a ProductApplicableActivityDetailModel as a ProductItem so it can sit among product
 * entries; the final field keeps the model it was given.
 */
package app.product;

import com.torlanix.product.ProductItem;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

public final class ProductApplicableActivityDetailHolder implements ProductItem {
    public final ProductApplicableActivityDetailModel detailModel;

    public ProductApplicableActivityDetailHolder(ProductApplicableActivityDetailModel detailModel) {
        this.detailModel = detailModel;
    }
}
