/*
 * Reload listener tied to the settings presenter; on reload it makes the presenter's view refresh
 * its list.
 */
package app.notify.settings;

public final class PriceDropCallback implements NotifyProfileManager.ReloadListener {

  public final NotificationSettingsPresenter presenter;

  public PriceDropCallback(NotificationSettingsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onReload() {
    presenter.view.refreshList();
  }
}
