/*
 * Profile-load listener holding the settings presenter; NotifyProfileObserver casts back to it so
 * it can rebuild the setting items.
 */
package app.notify.settings;

public final class NotifyEmailCallbackHolder implements NotifyProfileManager.ProfileLoadListener {

  public final NotificationSettingsPresenter presenter;

  public NotifyEmailCallbackHolder(NotificationSettingsPresenter presenter) {
    this.presenter = presenter;
  }
}
