/*
 * Shows a section heading in the product list. The title view is found once when the holder is
 * created, and each bind writes the item's title into it.
 */
package app.product.ui;

import android.view.View;
import android.widget.TextView;

import adapter.BaseViewHolder;

import app.wallet.ui.IdResources;
import product.preview.ProductSectionTitleItem;

public final class ProductSectionTitleViewHolder extends BaseViewHolder<ProductSectionTitleItem> {

    public final TextView titleView;

    public ProductSectionTitleViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(IdResources.viewholder_product_hotsale_section_title_textview);
    }

    @Override
    public void bind3(ProductSectionTitleItem item) {
        titleView.setText(item.title);
    }
}
