/*
 * Horizontal layout manager for the threshold block. After each scroll it reports the last visible
 * item so the component keeps the deepest position reached.
 */
package prilavik.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ThresholdLayoutManager extends LinearLayoutManager
{
    public final ThresholdPrilaVikView view;

    public ThresholdLayoutManager(ThresholdPrilaVikView owner, Context context)
    {
        super(context, HORIZONTAL,false);
        this.view = owner;
    }

    @Override
    public final int scrollHorizontallyBy(final int dx, final RecyclerView.Recycler recycler, final RecyclerView.State state)
    {
        // Scrolling first means the visible position reflects the new layout.
        int result = super.scrollHorizontallyBy(dx, recycler, state);
        int position = this.findLastVisibleItemPosition();
        // The view's component must be set before any scroll happens.
        view.component.updateMaxPosition(position);
        return result;
    }
}
