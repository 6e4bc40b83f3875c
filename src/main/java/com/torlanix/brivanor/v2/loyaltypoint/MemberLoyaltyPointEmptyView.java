/*
 * Centered container that fills its parent and shows one text message inflated from a layout.
 * setEmptyWording changes that text.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

public class MemberLoyaltyPointEmptyView extends RelativeLayout {

    public final TextView emptyText;

    public MemberLoyaltyPointEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with a null parent, so the root's own XML layout params are not applied; the
        // root is then added as this view's child.
        View root = View.inflate(getContext(), LayoutIds.member_loyalty_point_empty_view, null);
        // Fills the parent in both directions, replacing whatever params came from attrs.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText = root.findViewById(IdResources.member_loyalty_point_empty_text);
        setGravity(Gravity.CENTER);

        addView(root);
    }

    public void setEmptyWording(String emptyWording) {
        emptyText.setText(emptyWording);
    }
}
