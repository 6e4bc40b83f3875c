/*
 * Custom frame layout that inflates the category-tree layout into itself and exposes that layout's
 * title text view for callers to fill.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

public class ProductCategoryTree extends FrameLayout {

    public final TextView titleView;

    public ProductCategoryTree(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_category_tree, this, true);
        titleView = findViewById(IdResources.layout_product_category_tree_title_textview);
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, so the text already shown stays in place instead of
        // being cleared.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
    }
}
