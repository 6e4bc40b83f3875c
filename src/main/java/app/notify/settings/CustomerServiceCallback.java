/*
 * Reload listener bound to the settings presenter; when a reload is signalled, the presenter's
 * view redraws its settings list.
 */
package app.notify.settings;

public final class CustomerServiceCallback implements NotifyProfileManager.ReloadListener {

  public final NotificationSettingsPresenter presenter;

  public CustomerServiceCallback(NotificationSettingsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onReload() {
    presenter.view.refreshList();
  }
}
