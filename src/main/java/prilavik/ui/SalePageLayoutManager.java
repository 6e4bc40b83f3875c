/*
 * Horizontal layout manager that reports the last visible sale page to the component after each
 * scroll, so the deepest item reached is tracked.
 */
package prilavik.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SalePageLayoutManager extends LinearLayoutManager {

    public final PrilaVikView view;

    public SalePageLayoutManager(PrilaVikView owner, Context context){
        super(context, HORIZONTAL,false);
        this.view = owner;
    }

    @Override
    public final int scrollHorizontallyBy(final int dx, final RecyclerView.Recycler recycler, final RecyclerView.State state)
    {
        // Scrolling first means the visible position reflects the new layout.
        int result = super.scrollHorizontallyBy(dx, recycler, state);
        int position = findLastVisibleItemPosition();
        // The view's component must be set before any scroll happens.
        view.component.updateMaxPosition(position);
        return result;
    }
}
