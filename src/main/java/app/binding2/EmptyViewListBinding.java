/*
 * inflate builds the empty_view_list tree and hands its root to bind, which looks up the list, the
 * empty-state view and the progress bar and wraps them with the root. Callers then work through
 * the public fields and getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;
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
        return rootFrame;
    }

    /**
     * Inflates empty_view_list without attaching it, then adds it to the parent when asked, so
     * the binding's root is always the layout's own root.
     */
    @NonNull
    public static EmptyViewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent without attaching lets the inflater build layout params for the root
        // from the parent's type, so the root keeps its layout_ sizes when it is added.
        View root = inflater.inflate(R.layout.empty_view_list, parent, false);
        // With a null parent nothing is added even when attachToParent is true; the caller must
        // then add getRoot() itself.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static EmptyViewListBinding bind(@NonNull View rootView) {
        // findViewById also matches the root itself, unlike findChildViewById. The messages here
        // carry the bare id name, not the full resource name. Lookups run in the order list, empty
        // view, progress bar.
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recycler_view");
        }
        TorlanixEmptyView emptyView = rootView.findViewById(R.id.empty_view);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: empty_view");
        }
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progress_bar");
        }
        // Throws ClassCastException when the layout's root is not a FrameLayout.
        return new EmptyViewListBinding((FrameLayout) rootView, recyclerView, emptyView, progressBar);
    }
}
