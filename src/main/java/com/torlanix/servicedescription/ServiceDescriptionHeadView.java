/*
 * The single-string form of the child view: it reads the head string from the XML attributes,
 * recycles the attribute array, inflates the head layout into this RelativeLayout and puts the
 * string into its TextView.
 */
package com.torlanix.servicedescription;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.startup3.StyleableResources;

public class ServiceDescriptionHeadView extends RelativeLayout{

    public final String headText;

    public ServiceDescriptionHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableResources.ServiceDescriptionHeadView, 0, 0);
        // This is null when the attribute is absent, and setText then shows an empty label.
        headText = ta.getString(StyleableResources.ServiceDescriptionHeadView_HeadString);
        ta.recycle();

        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.service_description_head_view, this, true);

        TextView headView = (TextView) view.findViewById(IdResources.service_description_head);
        headView.setText(headText);
    }
}
