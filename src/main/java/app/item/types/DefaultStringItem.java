/*
 * List item of view type 5 with a mutable string resource, 0 until assigned.
 */
package app.item.types;

import androidx.annotation.StringRes;

import app.itemtype.ItemType;

public final class DefaultStringItem implements ItemType {
  @StringRes
  public int stringRes;

  @Override
  public final int getViewType() {
    return 5;
  }
}
