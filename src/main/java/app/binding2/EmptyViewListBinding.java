package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

/**
 * Binding whose root is a FrameLayout holding a RecyclerView, a TorlanixEmptyView and a ProgressBar.
 */
public final class EmptyViewListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TorlanixEmptyView emptyView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Stores the views as given. Switching among the list, the empty view and loading is left to
     * the caller.
     */
    public EmptyViewListBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull RecyclerView recyclerView,
            @NonNull TorlanixEmptyView emptyView,
            @NonNull ProgressBar progressBar
    ) {
        this.rootFrame = rootFrame;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the FrameLayout, not a ConstraintLayout as in most bindings here.
        return rootFrame;
    }
}
