/*
 * Handles the referee lookup response. On API0001 it stores the referee's name and location name,
 * then either reports success to the view or opens the referee list. Any other return code does
 * nothing.
 */
package app.notify.settings;

import androidx.annotation.NonNull;

import com.torlanix.data.model.referee.HasRefereeInfo;
import com.torlanix.data.model.referee.IsHasRefereeInfo;

import api2.ApiReturnCode;
import app.rx.ResultObserver;

public final class RefereeInfoObserver extends ResultObserver<IsHasRefereeInfo> {

  public final NotifyProfileManager manager;
  public final boolean checkRequired;

  public final NotifyProfileManager.RefereeInfoListener callback;

  public RefereeInfoObserver(NotifyProfileManager manager, boolean checkRequired, RefereeCheckCallback callback) {
    this.manager = manager;
    this.checkRequired = checkRequired;
    this.callback = callback;
  }

  @Override
  public final void onNext(@NonNull IsHasRefereeInfo result) {
    if (ApiReturnCode.API0001.toString().equals(result.getReturnCode())) {
      HasRefereeInfo isHasRefereeInfo = result.getData();

      // Committed before the view is touched, so the next screen sees the new name and store.
      manager.state.dependencies.emailSettings.languageProvider.prefs.edit()
              .putString("newrefereeName", isHasRefereeInfo.getName())
              .putString("newrefereeStore", isHasRefereeInfo.getLocationName())
              .commit();

      // Success is shown when a referee is already bound or no check was asked for. Otherwise the
      // list opens, passing the stored newrefereebindman flag.
      if (isHasRefereeInfo.isHasRefereeMan() || !checkRequired) {
        ((RefereeCheckCallback) callback).presenter.view.onSaveSuccess();
      } else {
        boolean bindMan = ((RefereeCheckCallback) callback).presenter.dataProvider.emailSettings.isNewRefereeBindMan();
        ((RefereeCheckCallback) callback).presenter.view.openRefereeList(bindMan);
      }
    }
  }
}
