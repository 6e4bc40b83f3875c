package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.sidebar.newsidebar.FrequentlyUsedView;

/**
 * Binding combining a ComposeView, a FrequentlyUsedView and a ProgressBar under one
 * ConstraintLayout root.
 */
public final class FrequentlyUsedBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FrequentlyUsedView frequentlyUsedView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Stores each view in the field of the same name. No visibility or content is set here; the
     * caller decides which of the Compose content, the custom view or the progress bar is shown.
     */
    public FrequentlyUsedBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ComposeView composeView,
            @NonNull FrequentlyUsedView frequentlyUsedView,
            @NonNull ProgressBar progressBar
    ) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.frequentlyUsedView = frequentlyUsedView;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
