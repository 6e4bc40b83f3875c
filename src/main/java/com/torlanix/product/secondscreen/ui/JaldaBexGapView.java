/*
 * Gap view that inflates its own layout into itself and paints a white background. It reads the
 * npgShowText attribute, which defaults to true, to decide whether the label is shown.
 */
package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resource.ids.ColorRes2;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.startup3.StyleableResources;

public class JaldaBexGapView extends FrameLayout {

    public final TextView label;
    public boolean showText = true;

    public JaldaBexGapView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_second_screen_gap, this, true);
        label = (TextView) findViewById(IdResources.layout_second_gap_label);
        setBackgroundColor(context.getResources().getColor(ColorRes2.cms_color_white));

        // attrs is null when the view is built in code; showText then keeps its default of true.
        if (attrs != null) {

            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableResources.NyProductGapView);
            showText = typedArray.getBoolean(StyleableResources.NyProductGapView_npgShowText, showText);
            typedArray.recycle();
        }

        if (showText) {
            label.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout, so the gap's size
            // does not depend on the attribute.
            label.setVisibility(INVISIBLE);
        }
    }
}
