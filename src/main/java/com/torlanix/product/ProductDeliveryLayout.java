/*
 * Compound view that inflates product_delivery_layout into itself and keeps the inner LinearLayout
 * that holds the delivery content.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

public class ProductDeliveryLayout extends LinearLayout {
    public final Context context;
    public final LinearLayout contentLayout;

    public ProductDeliveryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(this.context).inflate(LayoutIds.product_delivery_layout, this);
        // Looked up only after the inflate call, since the child exists once the layout is
        // attached to this view.
        this.contentLayout = findViewById(IdResources.product_delivery_layout);
    }
}
