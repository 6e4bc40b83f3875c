package app.notify.settings;

/**
 * Gives the referee info observer access to the presenter.
 */
public final class RefereeCheckCallback implements NotifyProfileManager.RefereeInfoListener {

  public final NotificationSettingsPresenter presenter;

  public RefereeCheckCallback(NotificationSettingsPresenter presenter) {
    this.presenter = presenter;
  }
}
