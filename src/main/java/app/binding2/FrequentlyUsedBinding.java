/*
 * bind finds the ComposeView, FrequentlyUsedView and ProgressBar under a ConstraintLayout root and
 * wraps them. inflate is the usual entry: it builds the tree detached, adds it to the parent only
 * on request and then calls bind. All three views are required, so a layout that lacks one fails
 * at bind time, not later when the view is used.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView;

public final class FrequentlyUsedBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FrequentlyUsedView frequentlyUsedView;

    @NonNull
    public final ProgressBar progressBar;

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

    /** Inflates the multi-layer sidebar page (fragment_multi_layer_navigation) and binds its views. */
    @NonNull
    public static FrequentlyUsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params that suit
        // that parent. Because attachToParent is false here, inflate returns the inflated root
        // itself.
        View root = inflater.inflate(R.layout.fragment_multi_layer_navigation, parent, false);
        // Both checks are needed: a true flag with a null parent adds nothing, and the caller then
        // has to attach getRoot().
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the missing view when the layout lacks one of them. */
    @NonNull
    public static FrequentlyUsedBinding bind(@NonNull View rootView) {
        // Lookups run in field order, so when several views are missing the exception names
        // compose_view first, then frequently_used_view, then progress_bar.
        ComposeView composeView = rootView.findViewById(R.id.compose_view);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: compose_view");
        }
        FrequentlyUsedView frequentlyUsedView = rootView.findViewById(R.id.frequently_used_view);
        if (frequentlyUsedView == null) {
            throw new NullPointerException("Missing required view with ID: frequently_used_view");
        }
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progress_bar");
        }
        // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
        return new FrequentlyUsedBinding((ConstraintLayout) rootView, composeView, frequentlyUsedView, progressBar);
    }
}
