/*
 * Slides a view up out of sight as a RecyclerView scrolls, then settles it when scrolling stops.
 * onScrolled moves the view's translationY against dy, clamped to the range -hideDistance to 0,
 * and adds dy to scrolledDistance. When the list goes idle, onScrollStateChanged cancels running
 * animations and then does one of three things. It animates the view back to 0 if it is hidden by
 * half or less, or fully hides it once scrolledDistance has reached hideDistance. Otherwise it
 * smooth-scrolls the list. The two callbacks share state only through the view's translation and
 * scrolledDistance.
 */
package dorrobex;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHideOnScroll.
 */

public final class ViewHideOnScroll extends BaseScrollListener
{
    public final int height;
    public final boolean enabled;
    public final View view;
    public final int hideDistance; // from its original position
    /**
     * Running sum of every dy since construction, never reset here, so one long scroll down keeps
     * it at or above hideDistance afterwards.
     */
    public int scrolledDistance = 0;


    public ViewHideOnScroll(int hideDistance, LinearLayout v, int height) {
        super();

        this.view = v;
        this.hideDistance = hideDistance;
        this.height = height;
        this.enabled = true;
    }


    @Override
    public final void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        if (this.enabled) {
            // Track the total scroll and move the view by dy, kept between -hideDistance and 0
            scrolledDistance += dy;

            if (this.enabled) {
                // Example with hideDistance 50: a translation of -10 and dy 30 give -40, which is
                // kept; dy 60 would give -70, which is clamped to -50.
                float newTranslation = this.view.getTranslationY() - dy;
                if (newTranslation < -this.hideDistance) {
                    newTranslation = -this.hideDistance;
                } else if (newTranslation > 0) {
                    newTranslation = 0;
                }
                this.view.setTranslationY(newTranslation);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        if (this.enabled && newState == RecyclerView.SCROLL_STATE_IDLE && enabled) {

            Animation animation = view.getAnimation();
            if (animation != null) {
                animation.cancel();
            }

            // Both the legacy Animation and the ViewPropertyAnimator are stopped so the next
            // animation starts from the current translation.
            view.clearAnimation();
            view.animate().cancel();

            // Example: a bottom of 120 and a translation of -50 give 70 pixels.
            float toScrollY = view.getBottom() + view.getTranslationY();

            if (toScrollY != 0) {
                // Show the view again if it is hidden by at most half, otherwise hide it fully
                int absOfScrollY = Math.abs((int) view.getTranslationY());
                // Integer division: a hideDistance of 50 gives 25, so a view hidden by 25 or less
                // slides back into full view.
                if (absOfScrollY <= hideDistance / 2) {

                    if (this.enabled) {
                        view.animate().translationY(0).setDuration(300).start();
                    }
                } else {
                    if (scrolledDistance >= hideDistance) {
                        if (this.enabled) {
                            view.animate().translationY(-hideDistance).setDuration(300).start();
                        }
                    } else {
                        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();

                        // Scroll the list only if its last item is not fully visible
                        boolean lastItemVisible = false;
                        View lastItem = recyclerView.getChildAt(lm.getChildCount() - 1);
                        int pos = recyclerView.getChildPosition(lastItem);
                        // Position -1 means the child has no adapter position, so the list is
                        // treated as not at its end.
                        if (pos == adapter.getItemCount() - 1 && pos != -1) {
                            if (lm.getDecoratedBottom(lastItem) <= recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
                                lastItemVisible = true;
                            }
                        }

                        if (!lastItemVisible) {
                            // Scrolls the list by toScrollY pixels rather than moving the view.
                            recyclerView.smoothScrollBy(0, (int) toScrollY);
                        }
                    }
                }
            }
        }
    }
}
