/*
 * Holds a list layout's views as public final fields: a RelativeLayout root plus an empty view, a
 * floating toolbox, a progress bar and a RecyclerView. The constructor assigns all five once, each
 * marked non-null. getRoot returns the RelativeLayout, so code using the ViewBinding interface
 * reaches the whole tree through one call.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.floatingtoolbox.view.FloatingToolbox;
import com.torlanix.views.TorlanixEmptyView;

public final class NotifyListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TorlanixEmptyView emptyView;

    @NonNull
    public final FloatingToolbox floatingToolbox;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    public NotifyListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TorlanixEmptyView emptyView,
            @NonNull FloatingToolbox floatingToolbox,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.floatingToolbox = floatingToolbox;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
