package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding pairing a ConstraintLayout root with a ComposeView. Compose content is set on
 * composeView, and the root is what gets attached.
 */
public final class ComposeLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ComposeView composeView;

    public ComposeLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ComposeView composeView
    ) {
        // Stores both references. Both are marked non-null.
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
