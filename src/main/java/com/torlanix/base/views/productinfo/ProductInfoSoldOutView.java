/*
 * Text overlay that fills its parent to mark a product as sold out. It starts hidden, and
 * setSoldOutVisibility shows or hides it from a SoldOutState.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.image.SaleStatusViews;
import app.resource.ids.StyleableIds;
import app.salepage3.DimenUtils;
import settings.SoldOutState;

public class ProductInfoSoldOutView extends AppCompatTextView
{

    public ProductInfoSoldOutView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ProductInfoSoldOutView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, 0);

        // Match-parent params make the overlay span the whole parent it sits in.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        SaleStatusViews.showSoldOutStatus(this);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#99000000"));
        setGravity(Gravity.CENTER);

        // Hidden by default; shown through setSoldOutVisibility
        setVisibility(GONE);

        // Text size comes from the npisoTextSize attribute and falls back to 13 when it is absent.
        // The TypedArray is recycled right after because it is pooled and must not be read again.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.NyProductInfoSoldOut);
        DimenUtils.applyTextSizeFromAttr(ta, this, StyleableIds.NyProductInfoSoldOut_npisoTextSize, 13);
        ta.recycle();
    }

    public void setSoldOutVisibility(@NonNull SoldOutState state)
    {
        // GONE rather than INVISIBLE, so a hidden overlay takes no layout space.
        if (state.isSoldOut())
        {
            this.setVisibility(VISIBLE);
        }
        else
        {
            this.setVisibility(GONE);
        }
    }

}
