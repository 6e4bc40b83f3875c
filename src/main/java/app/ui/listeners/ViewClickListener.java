/*
 * On click, only reads LoyaltyPointDialog.STABLE_VERSION; the clicked view is ignored.
 */
package app.ui.listeners;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    int i = LoyaltyPointDialog.STABLE_VERSION;
  }
}
