package anim;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

/**
 * Entry animation state of a list adapter: items slide and fade in once per position when first
 * attached (staggered by position on the first screen) and are reset once when detached. Plain
 * mutable holder; the fragment owning the list fills every field before the adapter is used.
 */
public final class ViewTrackerConfig {
    /** The list the items belong to; its height sets the slide distance. */
    public RecyclerView recyclerView;
    /** Positions already animated in. */
    public Set<Integer> animatedPositions;
    /** Positions whose view was reset (animation cancelled, fully shown) on detach. */
    public Set<Integer> recoveredPositions;
    /** First animated position, the base of the stagger; -1 until captured. */
    public int firstPosition;
    /** Uptime in ms of the first animation, the base of the stagger; -1 until captured. */
    public long startTime;
    /** Delay in ms before the first item starts. */
    public int initialDelay;
    /** Delay in ms added per item of the first screen, and the delay of later items. */
    public int itemDelay;
    /** Length in ms of each item's animation. */
    public int duration;
}
