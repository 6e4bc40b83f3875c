/*
 * Holds a blank row in the product list; binding does nothing, so the row shows only its layout.
 */
package app.product.ui;

import android.view.View;

import adapter.BaseViewHolder;

import product.preview.ProductBlankItem;

public final class ProductBlankViewHolder extends BaseViewHolder<ProductBlankItem> {

    public ProductBlankViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bind3(ProductBlankItem item) {

    }
}
