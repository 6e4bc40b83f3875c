/*
 * Referee-setting listener holding the presenter; RefereeSettingObserver casts back to it to reach
 * the presenter.
 */
package app.notify.settings;

public final class RefereeSettingCallback implements NotifyProfileManager.RefereeSettingListener {

  public final NotificationSettingsPresenter presenter;

  public RefereeSettingCallback(NotificationSettingsPresenter presenter) {
    this.presenter = presenter;
  }
}
