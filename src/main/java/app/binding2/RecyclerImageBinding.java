/*
 * Binds a navigation page whose ConstraintLayout root holds an ImageView and a RecyclerView.
 * inflate builds fragment_navigation_page detached, adds it to the parent when asked and calls
 * bind. bind looks up the go-to-top image and the list by id and wraps them with the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torlanix.R;

public final class RecyclerImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerImageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates the single-layer navigation page (fragment_navigation_page) and binds it. */
    @NonNull
    public static RecyclerImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done by hand below, so the
        // inflated view is always the page root.
        View root = inflater.inflate(R.layout.fragment_navigation_page, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the missing view when the layout lacks it. */
    @NonNull
    public static RecyclerImageBinding bind(@NonNull View rootView) {
        // The image with id sidebar_go_to_top is stored as imageView. It is looked up first, so it
        // is the one named when both views are missing.
        ImageView goToTop = rootView.findViewById(R.id.sidebar_go_to_top);
        if (goToTop == null) {
            throw new NullPointerException("Missing required view with ID: sidebar_go_to_top");
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.sidebar_recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: sidebar_recycler_view");
        }
        // Throws ClassCastException when the page root is not a ConstraintLayout.
        return new RecyclerImageBinding((ConstraintLayout) rootView, goToTop, recyclerView);
    }
}
