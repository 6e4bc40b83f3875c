/*
 * Holds a layout's root ConstraintLayout and one TextView as non-null final fields. getRoot
 * returns the stored root, so callers using the ViewBinding contract get the view to attach.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding with a {@link ConstraintLayout} root and a {@link TextView}.
 */
public final class LoadingStateView implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    public LoadingStateView(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
