/*
 * Binds a promotion row with a ConstraintLayout root: two IconTextViews, subtitle, tag and title
 * texts, and a constraint Group. bind tests nine ids in a fixed nested order. Three of them, the
 * divider, promotion_more_nav_icon and promotion_more_title, must exist but are not kept; the
 * other six become fields. fieldId holds the id being tested, so the single throw at the end names
 * the first missing view.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

import app.wallet.ui.IdResources;

public final class PromotionMoreBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final IconTextView iconView;

    @NonNull
    public final IconTextView navIconView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Group promotionGroup;

    public PromotionMoreBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull IconTextView iconView,
            @NonNull IconTextView navIconView,
            @NonNull TextView subtitleText,
            @NonNull TextView tagText,
            @NonNull TextView titleText,
            @NonNull Group promotionGroup
    ) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.navIconView = navIconView;
        this.subtitleText = subtitleText;
        this.tagText = tagText;
        this.titleText = titleText;
        this.promotionGroup = promotionGroup;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Ids come from IdResources, not R. Each nested level runs only when the lookup above it
     * succeeded, so the lookups stop at the first null.
     */
    @NonNull
    public static PromotionMoreBinding bind(@NonNull View rootView) {
        // Starts at the divider's id so that a missing divider is the one named.
        int fieldId = IdResources.divider;
        if (ViewBindings.findChildViewById(rootView, IdResources.divider) != null) {
            // The cast comes after the divider check, so a missing divider is reported before a
            // wrong root type. A root that is not a ConstraintLayout then throws
            // ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // Each fieldId assignment comes right before its lookup; if it came after, the message
            // would name the previous id instead of the failed one.
            fieldId = IdResources.member_common_item_icon;
            IconTextView iconView = ViewBindings.findChildViewById(rootView, IdResources.member_common_item_icon);
            if (iconView != null) {
                fieldId = IdResources.member_common_item_nav_icon;
                IconTextView navIconView = ViewBindings.findChildViewById(rootView, IdResources.member_common_item_nav_icon);
                if (navIconView != null) {
                    fieldId = IdResources.member_common_item_subtitle;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, IdResources.member_common_item_subtitle);
                    if (subtitleText != null) {
                        fieldId = IdResources.member_common_item_tag;
                        TextView tagText = ViewBindings.findChildViewById(rootView, IdResources.member_common_item_tag);
                        if (tagText != null) {
                            fieldId = IdResources.member_common_item_title;
                            TextView titleText = ViewBindings.findChildViewById(rootView, IdResources.member_common_item_title);
                            if (titleText != null) {
                                fieldId = IdResources.promotion_more_group;
                                Group promotionGroup = ViewBindings.findChildViewById(rootView, IdResources.promotion_more_group);
                                if (promotionGroup != null) {
                                    // These last two ids are only checked for presence; the
                                    // binding keeps the row's own nav icon and title found above.
                                    fieldId = IdResources.promotion_more_nav_icon;
                                    if (ViewBindings.findChildViewById(rootView, IdResources.promotion_more_nav_icon) != null) {
                                        fieldId = IdResources.promotion_more_title;
                                        if (ViewBindings.findChildViewById(rootView, IdResources.promotion_more_title) != null) {
                                            return new PromotionMoreBinding(
                                                    rootLayout,
                                                    iconView,
                                                    navIconView,
                                                    subtitleText,
                                                    tagText,
                                                    titleText,
                                                    promotionGroup
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every failed check ends here. Example: the icon and nav icon are found but the subtitle
        // is missing, so fieldId equals member_common_item_subtitle and its full resource name
        // goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(fieldId)));
    }
}
