/*
 * Decides from the remote config query whether the sidebar referee toggle is enabled. If the query
 * fails, the local content-type setting for Referee decides instead. Neither path sets the flag
 * back to false, so it can only be turned on.
 */
package app.notify.settings;

import androidx.annotation.NonNull;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery;

import app.config2.ContentType;
import com.apollographql.apollo.api.Response;
import app.rx.ResultObserver;

public final class RefereeToggleObserver extends ResultObserver<Response> {
  public final NotifyProfileManager manager;

  public RefereeToggleObserver(NotifyProfileManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onNext(@NonNull Response result) {
    // Each level of the response is checked for null before isSidebarRefereeEnabled is read; a
    // null at any level leaves the flag unchanged.
    if (result.getData() != null && ((Android_remoteConfig_getSidebarRefereeToggleQuery.Data)result.getData()).getRemoteConfig() != null && ((Android_remoteConfig_getSidebarRefereeToggleQuery.Data)result.getData()).getRemoteConfig().getAsAndroidRemoteConfig() != null && ((Android_remoteConfig_getSidebarRefereeToggleQuery.Data)result.getData()).getRemoteConfig().getAsAndroidRemoteConfig().isSidebarRefereeEnabled()) {
      manager.state.refereeToggleEnabled = true;
    }

  }

  @Override
  public final void onError(@NonNull Throwable e) {
    boolean refereeEnabled = ConfigManager.isContentTypeEnabled(ContentType.Referee);
    if (refereeEnabled) {
      manager.state.refereeToggleEnabled = true;
    }
  }
}
