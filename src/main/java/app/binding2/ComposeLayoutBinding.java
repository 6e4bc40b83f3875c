/*
 * Ties a ConstraintLayout root to the ComposeView inside it. bind looks the ComposeView up under
 * the root and fails at once when it is absent; the constructor only stores what it is given.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;

public final class ComposeLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ComposeView composeView;

    public ComposeLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ComposeView composeView
    ) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Binds an inflated member_zone_loyalty_info_item row; throws when its compose view is missing.
     */
    @NonNull
    public static ComposeLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.member_zone_loyalty_info_compose_view;
        // findChildViewById searches the root's child views, not the root itself, and returns null
        // when no descendant has the id.
        ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
        if (composeView == null) {
            // The full resource name of the id, read from the root's resources, goes into the
            // message so a crash names the exact view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        return new ComposeLayoutBinding((ConstraintLayout) rootView, composeView);
    }
}
