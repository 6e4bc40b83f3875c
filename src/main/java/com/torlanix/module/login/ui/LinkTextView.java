/*
 * Compound view that inflates the login link layout into itself and exposes its privacy and
 * member-right text views, so a caller can attach a separate click handler to each.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.startup3.LayoutIds;
import app.promotion.ViewIds;

public class LinkTextView extends LinearLayout {

    public final TextView privacyText;
    public final TextView memberRightText;

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as the parent, so the returned root is this layout and both
        // lookups search the newly inflated children.
        final View rootView = View.inflate(context, LayoutIds.login_link_text_layout, this);
        privacyText = (TextView) rootView.findViewById(ViewIds.id_tv_privacy);
        memberRightText = (TextView) rootView.findViewById(ViewIds.id_tv_memberright);
    }

    public void setMemberRightListener(OnClickListener onClickListener) {
        memberRightText.setOnClickListener(onClickListener);
    }

    public void setPrivacyListener(OnClickListener onClickListener) {
        privacyText.setOnClickListener(onClickListener);
    }
}
