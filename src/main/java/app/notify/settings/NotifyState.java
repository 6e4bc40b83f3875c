/*
 * Shared mutable state for the notification settings screen: the dependencies, the referee toggle
 * flag set by RefereeToggleObserver, the built setting items and the cached profile response.
 * getResString looks up strings through the dependencies' context.
 */
package app.notify.settings;

import android.content.res.Resources;

import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import java.util.ArrayList;

import app.settings.items.SettingItem;

public final class NotifyState {

  public final NotifyEmailDependencies dependencies;
  public boolean refereeToggleEnabled = false;

  public ArrayList<SettingItem> profileList;

  public NotifyProfileReturnCode returnCode;

  public NotifyState(NotifyEmailDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public final String getResString(int resId) {
    Resources res = dependencies.context.getResources();
    return res.getString(resId);
  }
}
