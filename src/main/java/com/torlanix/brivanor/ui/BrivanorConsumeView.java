/*
 * A compound row view that inflates its own layout and offers setters for a shop icon, a subtitle,
 * a consume amount text and a trailing arrow. The constructor inflates the layout into this view
 * and looks up the four children once. It also gives the arrow a grey ArrowDrawable. Callers then
 * fill the row through the setters.
 */
package com.torlanix.brivanor.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import drawable.ArrowDrawable;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

public class BrivanorConsumeView extends RelativeLayout {
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView consumeText;
    public final ImageView arrow;

    public BrivanorConsumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root and attachToRoot true adds the layout's views under this
        // RelativeLayout, which is why findViewById on this finds them right after.
        LayoutInflater.from(this.getContext()).inflate(LayoutIds.brivanor_consume_view, this, true);
        icon = this.findViewById(IdResources.brivanor_buydetail_shop);
        subtitle = this.findViewById(IdResources.brivanor_buydetail_shop_consume_subtitle);
        consumeText = this.findViewById(IdResources.brivanor_buydetail_shop_consume);
        arrow = this.findViewById(IdResources.brivanor_buydetail_arrow);

        int color = Color.parseColor("#999999");
        ArrowDrawable mArrowDrawable = new ArrowDrawable();
        mArrowDrawable.color = color;
        arrow.setImageDrawable(mArrowDrawable);
    }

    public void setIcon(int shopcart) {
        // The argument is a drawable resource id, resolved through the context's resources.
        Drawable drawable = this.getContext().getResources().getDrawable(shopcart);
        icon.setImageDrawable(drawable);
    }

    public void setArrowShow(boolean show) {
        if (show) {
            arrow.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the arrow stops taking layout space.
            arrow.setVisibility(GONE);
        }
    }

    public void setShopConsume(String text) {
        consumeText.setText(text);
    }

    public void setSpannableShopConsume(SpannableStringBuilder spannableText) {
        // SPANNABLE keeps the builder's styling spans on the displayed text.
        consumeText.setText(spannableText, TextView.BufferType.SPANNABLE);
    }

    public void setSubTitle(String text) {
        // A null or empty subtitle hides the view instead of leaving a blank line; any other text
        // makes it visible again.
        if (text == null || text.isEmpty()) {
            subtitle.setVisibility(GONE);
            return;
        }
        subtitle.setVisibility(VISIBLE);
        subtitle.setText(text);
    }

}
