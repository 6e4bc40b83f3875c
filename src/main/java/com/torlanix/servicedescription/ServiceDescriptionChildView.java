/*
 * A custom RelativeLayout that takes head, description and reference strings from its XML
 * attributes, inflates its child layout into itself and shows each string in a matching TextView.
 * The strings are read and the attribute array is recycled before inflation. The reference
 * TextView stays reachable as a field, so other code can restyle or reset it later.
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

public class ServiceDescriptionChildView extends RelativeLayout {

    public final String headText;
    public final String descriptionText;
    public final String referenceText;
    public final TextView referenceView;

    public ServiceDescriptionChildView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableResources.ServiceDescriptionChildView,
                0, 0);
        // getString gives null for an attribute left out of the XML, so each of the three text
        // fields may be null.
        headText = ta.getString(StyleableResources.ServiceDescriptionChildView_childHeadString);
        descriptionText = ta.getString(StyleableResources.ServiceDescriptionChildView_childDescripString);
        referenceText = ta.getString(StyleableResources.ServiceDescriptionChildView_childRefString);
        ta.recycle();

        // attachToRoot is true, so the inflated children are added to this layout and the returned
        // view is this layout itself.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.service_description_child_view, this, true);

        TextView headView = (TextView) view.findViewById(IdResources.service_description_child_head);
        TextView descriptionView = (TextView) view.findViewById(IdResources.service_description_child_des);
        referenceView = (TextView) view.findViewById(IdResources.service_description_child_ref);

        headView.setText(headText);
        descriptionView.setText(descriptionText);
        referenceView.setText(referenceText);
    }
}
