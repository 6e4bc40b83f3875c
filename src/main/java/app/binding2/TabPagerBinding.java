/*
 * Binds a tabbed page: a ConstraintLayout root with a ProgressBar, a Material TabLayout and a
 * ViewPager2. inflate builds tab_pager detached, adds it to the parent on request and calls bind.
 * bind requires all three views and throws at the first missing one, in the order progress_bar,
 * tab_layout, view_pager.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torlanix.R;

public final class TabPagerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * ViewPager2 from androidx; its adapter must be a RecyclerView.Adapter.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ProgressBar progressBar,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Passing the parent with attachToParent false lets the inflater size the root for that parent
     * type. With a null parent the flag has no effect, and the caller attaches getRoot() itself.
     */
    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses findViewById, which also checks the root itself, and puts the bare id name in each
     * message rather than the full resource name.
     */
    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progress_bar");
        }
        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: tab_layout");
        }
        ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: view_pager");
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new TabPagerBinding((ConstraintLayout) rootView, progressBar, tabLayout, viewPager);
    }
}
