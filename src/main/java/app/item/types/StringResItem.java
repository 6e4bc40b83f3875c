/*
 * List item of view type 4, unlike DefaultStringItem's 5, whose string resource is fixed by its
 * constructor.
 */
package app.item.types;

import androidx.annotation.StringRes;

import app.itemtype.ItemType;

public final class StringResItem implements ItemType {
  @StringRes
  public final int stringRes;

  public StringResItem(@StringRes int stringRes) {
      this.stringRes = stringRes;
  }

  @Override
  public final int getViewType() {
    return 4;
  }
}
