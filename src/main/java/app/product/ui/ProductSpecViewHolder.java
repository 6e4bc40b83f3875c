/*
 * Renders a product's spec table as one inflated row per property inside the holder's root layout.
 * Each row shows the property title in one text view and the property's content strings joined in
 * the other.
 */
package app.product.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.BaseViewHolder;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import com.torlanix.data.bffmodel.salepage.NotKeyProperty;
import product.preview.ProductSpecItem;

import java.util.List;

public final class ProductSpecViewHolder extends BaseViewHolder<ProductSpecItem> {

    public final LinearLayout container;

    public ProductSpecViewHolder(View itemView) {
        super(itemView);
        // The root view itself must be a LinearLayout, or this cast throws.
        container = (LinearLayout) itemView;
    }

    @Override
    public void bind3(ProductSpecItem item) {
        ViewGroup layout = container;
        // Rows from an earlier bind are cleared first, so a recycled holder does not stack old
        // rows.
        layout.removeAllViews();

        List<NotKeyProperty> properties = item.properties;
        StringBuilder spec = new StringBuilder();

        for (NotKeyProperty property : properties) {
            // Inflated with attachToRoot false, so the row gets the container's layout params but
            // is added only by addView below.
            View specView = LayoutInflater.from(itemView.getContext()).inflate(LayoutIds.product_salepage_product_spec_tablerow, layout, false);
            TextView specTitleTV = specView.findViewById(IdResources.product_salepage_product_spec_title);
            specTitleTV.setText(property.getTitle());

            List<String> content = property.getContentList();
            for (String aContent : content) {
                // Strings are joined with no separator, so ["A", "B"] shows as AB.
                spec.append(aContent);
            }
            TextView specContentTV = specView.findViewById(IdResources.product_salepage_product_spec_content);
            specContentTV.setText(spec.toString());
            // The shared builder is emptied so the next row starts blank.
            spec.delete(0, spec.length());

            layout.addView(specView);
        }
    }
}
