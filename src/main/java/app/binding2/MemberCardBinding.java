package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.ui.MemberCardView;

/**
 * Binding for a member card row. It exposes the root, a divider view and a MemberCardView.
 */
public final class MemberCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final MemberCardView memberCardView;

    /**
     * Stores all three views unchanged. The divider is typed as a plain View, so callers can only
     * change its visibility or layout, not cast it to a richer type.
     */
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
}
