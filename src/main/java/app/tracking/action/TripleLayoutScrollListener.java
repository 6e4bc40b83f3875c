/*
 * Hides or shows a recycler view's tab bar as the list scrolls, keeping the bar's current state in
 * the wrapper's viewType field. A positive dy plays the leave-top animation and sets the state to
 * 2; any other dy, zero included, plays enter-top and sets 1. Because the state is checked first,
 * an animation runs only when the direction changes, not on every scroll event.
 */
package app.tracking.action;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.ui.TripleLayoutRecyclerView;

import app.resource.ids.AnimRes;
import app.category.salepage.ViewWrapper;

public final class TripleLayoutScrollListener extends RecyclerView.OnScrollListener {
    public final TripleLayoutRecyclerView recyclerView;

    public TripleLayoutScrollListener(TripleLayoutRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    // Slides the tab bar out on a downward scroll and back in otherwise, once per state change.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        TripleLayoutRecyclerView layout = this.recyclerView;
        if (dy > 0) {
            ViewWrapper holder = layout.tabBarHolder;
            Context context = layout.getContext();
            View view = holder.view;
            // A null view means no tab bar is attached, so nothing animates and the state is left
            // as it is.
            if (view != null && holder.viewType != 2) {
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.leave_top));
                // If the wrapper starts with a state other than 1 or 2, the first scroll in either
                // direction animates.
                holder.viewType = 2;
            }
        } else {
            ViewWrapper holder = layout.tabBarHolder;
            Context context = layout.getContext();
            View view = holder.view;
            if (view != null && holder.viewType != 1) {
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.enter_top));
                holder.viewType = 1;
            }
        }

    }
}
