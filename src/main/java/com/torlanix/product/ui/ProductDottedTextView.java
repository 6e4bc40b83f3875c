/*
 * Frame layout wrapper that inflates the dotted-text layout into itself and forwards text, given
 * either as a string resource id or as a char sequence, to its single label view.
 */
package com.torlanix.product.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

public class ProductDottedTextView extends FrameLayout {

    public final TextView labelView;

    public ProductDottedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaching to this view makes it the parent, so the lookup on the next line finds the
        // label inside the inflated layout.
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_dotted_textview, this, true);
        labelView = findViewById(IdResources.layout_dotted_textview_label_textview);
    }

    public void setText(@StringRes int resId) {
        this.labelView.setText(resId);
    }

    public void setText(@NonNull CharSequence cs) {
        this.labelView.setText(cs);
    }
}
