/*
 * Wraps a member card row: a ConstraintLayout root, a divider View and a MemberCardView. bind
 * finds the divider and then the card under the root. It notes each id before its lookup, so the
 * throw after the labeled block names the view that was missing. The constructor stores what it is
 * given.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;

import com.torlanix.ui.MemberCardView;

public final class MemberCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final MemberCardView memberCardView;

    public MemberCardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View dividerView,
            @NonNull MemberCardView memberCardView
    ) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.memberCardView = memberCardView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Binds an inflated member_zone_big_member_card_item row; throws when the divider or the card
     * view is missing, naming the missing id.
     */
    @NonNull
    public static MemberCardBinding bind(@NonNull View rootView) {
        int id;
        // Only the return inside the block ends bind normally; any break leads to the throw below,
        // with id still set to the failed lookup.
        missingId: {
            id = R.id.member_zone_big_member_card_divider;
            // The divider is typed as a plain View, so any view type with this id passes the
            // lookup.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) break missingId;

            id = R.id.member_zone_big_member_card_view;
            MemberCardView memberCardView = ViewBindings.findChildViewById(rootView, id);
            if (memberCardView == null) break missingId;

            return new MemberCardBinding((ConstraintLayout) rootView, dividerView, memberCardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message uses the full resource name of the recorded id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
