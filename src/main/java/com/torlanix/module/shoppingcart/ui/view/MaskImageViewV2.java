/*
 * A RelativeLayout that, as each instance is built, inflates the shopping cart mask layout and
 * exposes its item image, sold-out and customization views as public fields for callers to fill
 * in.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import stripe.IdResources;
import app.shoppingcart2.LayoutRes2;

public class MaskImageViewV2 extends RelativeLayout {
    /**
     * Field initializers run right after super() returns, so getContext() is already set here;
     * inflating with a null parent means the layout root's XML layout params are not applied.
     */
    public final View maskView = LayoutInflater.from(this.getContext()).inflate(LayoutRes2.shoppingcart_maskview, null);
    public final ImageView itemImage = maskView.findViewById(IdResources.item_image);
    public final RelativeLayout soldOutLayout = maskView.findViewById(IdResources.sold_out_layout);
    public final ConstraintLayout customizationLayout = maskView.findViewById(IdResources.customization_layout);
    public final TextView itemSoldOutText = maskView.findViewById(IdResources.item_sold_out_text);
    public final TextView itemCustomizationText = maskView.findViewById(IdResources.item_customization_text);


    public MaskImageViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
