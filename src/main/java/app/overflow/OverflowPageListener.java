/*
 * Keeps an OverflowIndicator's dot sizes in step with a ViewPager's selected page. On each new
 * selection it folds the page into the dot range and marks the new dot selected. When the
 * selection reaches the edge of the run of full-size dots, it moves that run, with medium, small
 * and tiny dots tapering away behind it, and scrolls the indicator so the dot stays visible. It
 * edits the OverflowState held by the indicator and then calls refresh. viewPager and indicator
 * must be assigned before the first selection.
 */
package app.overflow;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.overflowindicator.OverflowIndicator;

import app.text.ItemCounter;

import java.util.ArrayList;

public final class OverflowPageListener implements ViewPager.OnPageChangeListener {
  
  public OverflowIndicator indicator;
  /**
   * Folded index of the last handled dot; it starts at 0, so a first selection of page 0 changes
   * nothing.
   */
  public int lastPosition;
  public ViewPager viewPager;
  
  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }
  
  @Override
  public final void onPageScrollStateChanged(int scrollState) {
  }
  
  public OverflowPageListener() {
  }
  
  @Override
  public final void onPageSelected(int position) {
    // A viewPager that was never assigned makes this throw NullPointerException.
    ViewPager pager = this.viewPager;
    // A section count of zero makes the modulo throw ArithmeticException; with 4 sections, page 9
    // maps to dot 1.
    if (pager.getAdapter() instanceof ItemCounter) {
      // looping adapters report more pages than there are dots
      position %= ((ItemCounter) pager.getAdapter()).getSectionCount();
    }
    int last = this.lastPosition;
    // Selecting the dot that is already current does nothing, not even a refresh.
    if (last != position) {
      OverflowIndicator indicator = this.indicator;
      boolean shifted = false;
      if (last < position) {
        OverflowState state = indicator.overflowState;
        ArrayList<Integer> states = state.states;
        update:
        if (OverflowState.isValidIndex(position, states)) {
          // Five dots or fewer all fit at full size, so only the selected and previous dots change
          // and no scrolling happens.
          if (states.size() <= 5) {
            int previous = state.current;
            state.current = position;
            state.updateIcons(position, previous);
          } else {
            int previous = state.current;
            state.current = position;
            state.updateIcons(position, previous);
            // A forward jump of five or more always rebuilds the window; current is then at least
            // 5, so indices current-1 to current-4 exist.
            boolean jumped = Math.abs(state.current - previous) >= 5;
            int small = OverflowIndicator.dotSizeSmall;
            int normal = OverflowIndicator.dotSizeNormal;
            // The window is left alone unless the dot is past index 3 and the four dots behind it
            // are all normal; the current <= 3 test also keeps the lookups behind it at index 0 or
            // above.
            if (!jumped && (state.current <= 3
                || states.get(state.current - 1).intValue() != normal
                || states.get(state.current - 2).intValue() != normal
                || states.get(state.current - 3).intValue() != normal
                || states.get(state.current - 4).intValue() != normal)) {
              states.set(previous, normal);
            } else {
              // move the window of full-size dots forward
              states.set(state.current - 1, normal);
              states.set(state.current - 2, normal);
              states.set(state.current - 3, normal);
              states.set(state.current - 4, OverflowIndicator.dotSizeMedium);
              // With current 7, dots 6, 5 and 4 become normal, 3 medium, 2 small, and 1 and 0
              // tiny; with current 4 the small index is -1 and nothing earlier is touched.
              int smallIndex = state.current - 5;
              if (smallIndex >= 0) {
                states.set(smallIndex, small);
                for (int j = state.current - 6; j >= 0; j--) {
                  states.set(j, OverflowIndicator.dotSizeTiny);
                }
              }
              shifted = true;
            }
            // The next dot grows to at least small size; if it needed no change and the window did
            // not move, scrolling is skipped but refresh still runs.
            if (OverflowState.isValidIndex(state.current + 1, states)
                && states.get(state.current + 1).intValue() < small) {
              states.set(state.current + 1, small);
            } else if (!shifted) {
              break update;
            }
            // This is the left edge of the selected dot: width 10 and spacing 6 at dot 8 give 128,
            // and with limit 100 the offset becomes 28.
            int scrollX = (state.itemWidth + state.itemSpacing) * state.current;
            int limit = state.limit;
            if (scrollX > limit) {
              state.offset = scrollX - limit;
              ((OverflowIndicator) state.indicator).scrollToOffset(state.offset);
            }
          }
        }
        indicator.refresh();
      } else {
        OverflowState state = indicator.overflowState;
        ArrayList<Integer> states = state.states;
        update:
        if (OverflowState.isValidIndex(position, states)) {
          if (states.size() <= 5) {
            int previous = state.current;
            state.current = position;
            state.updateIcons(position, previous);
          } else {
            int previous = state.current;
            state.current = position;
            state.updateIcons(position, previous);
            boolean jumped = Math.abs(state.current - previous) >= 5;
            int small = OverflowIndicator.dotSizeSmall;
            int normal = OverflowIndicator.dotSizeNormal;
            // This mirrors the forward test for the last four dots; a backward jump of five or
            // more leaves current at most size minus 6, so current+1 to current+4 exist.
            if (!jumped && (state.current >= states.size() - 4
                || states.get(state.current + 1).intValue() != normal
                || states.get(state.current + 2).intValue() != normal
                || states.get(state.current + 3).intValue() != normal
                || states.get(state.current + 4).intValue() != normal)) {
              states.set(previous, normal);
            } else {
              // move the window of full-size dots backward
              states.set(state.current + 1, normal);
              states.set(state.current + 2, normal);
              states.set(state.current + 3, normal);
              states.set(state.current + 4, OverflowIndicator.dotSizeMedium);
              // Dots beyond current+4 taper to small, then tiny, only where they exist.
              if (OverflowState.isValidIndex(state.current + 5, states)) {
                states.set(state.current + 5, small);
                for (int j = state.current + 6; j < states.size(); j++) {
                  states.set(j, OverflowIndicator.dotSizeTiny);
                }
              }
              shifted = true;
            }
            // The previous dot grows to at least small size; otherwise scrolling is skipped unless
            // the window moved.
            if (OverflowState.isValidIndex(state.current - 1, states)
                && states.get(state.current - 1).intValue() < small) {
              states.set(state.current - 1, small);
            } else if (!shifted) {
              break update;
            }
            int scrollX = (state.itemWidth + state.itemSpacing) * state.current;
            // The indicator scrolls back only when the dot's left edge has passed the current
            // offset, and that edge becomes the new offset.
            if (scrollX < state.offset) {
              state.offset = scrollX;
              ((OverflowIndicator) state.indicator).scrollToOffset(scrollX);
            }
          }
        }
        indicator.refresh();
      }
      // Stored only after a change, as the folded position.
      this.lastPosition = position;
    }
  }
}
