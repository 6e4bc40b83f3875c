package app.notify.settings;

/**
 * Gives the e-mail notification observer access to the presenter.
 */
public final class EmailNotifyCallback implements NotifyProfileManager.EmailLoadListener {

  public final NotificationSettingsPresenter presenter;

  public EmailNotifyCallback(NotificationSettingsPresenter presenter) {
    this.presenter = presenter;
  }
}
