/*
 * Plain mutable holder of a RecyclerView, two Integer id sets, a visible position range and count,
 * a timestamp and a scroll counter, with no behavior of its own.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

public final class ViewTrackerConfig {
    public RecyclerView recyclerView;
    public Set<Integer> selectedIds;
    public Set<Integer> pendingIds;
    public int firstVisible;
    public int lastVisible;
    public int visibleCount;
    public long lastUpdateTime;
    public int scrollCount;
}
