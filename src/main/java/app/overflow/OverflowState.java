/*
 * Holds the mutable state of an overflow dot indicator: one size value per dot, the selected
 * index, the scroll offset and the geometry used to compute it.
 */
package app.overflow;

import com.torlanix.base.views.overflowindicator.OverflowIndicator;

import java.util.ArrayList;

public final class OverflowState {
  
  public IndicatorTarget indicator;
  public ArrayList<Integer> states;
  public int current;
  public int offset;
  public int itemSpacing;
  public int itemWidth;
  public int limit;
  
  /** Marks the newly selected dot and resets the previously selected one. */
  public final void updateIcons(int selected, int previous) {
    ArrayList<Integer> states = this.states;
    // Previous is reset before selected is set, so when both are the same index the dot ends up
    // selected.
    states.set(previous, OverflowIndicator.dotSizeNormal);
    states.set(selected, OverflowIndicator.dotSizeSelected);
  }
  
  public static boolean isValidIndex(int index, ArrayList<Integer> list) {
    boolean valid;
    if (index >= 0 && index < list.size()) {
      valid = true;
    } else {
      valid = false;
    }
    return valid;
  }
}
