package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout made of a ConstraintLayout root and one ProgressBar. Both views are exposed
 * as fields for direct access.
 */
public final class ProgressLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    public ProgressLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ProgressBar progressBar
    ) {
        // Stores the references as given. Both parameters are marked non-null.
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
