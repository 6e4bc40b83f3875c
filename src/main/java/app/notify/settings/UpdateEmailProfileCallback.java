package app.notify.settings;

/**
 * Gives the e-mail update observer access to the presenter.
 */
public final class UpdateEmailProfileCallback implements NotifyProfileManager.UpdateEmailListener {

  public final NotificationSettingsPresenter presenter;

  public UpdateEmailProfileCallback(NotificationSettingsPresenter presenter) {
    this.presenter = presenter;
  }
}
