/*
 * Handles the push-profile load response. It caches the response in the manager's state for later
 * setProfileSwitch calls, copies each known profile's switch into its preference key, and then has
 * the presenter rebuild its setting items. On error it reports the failure and still rebuilds the
 * items from whatever the preferences hold.
 */
package app.notify.settings;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import app.payment2.OrderNotifyType;
import app.rx.ErrorHandler;
import app.rx.ResultObserver;

public final class NotifyProfileObserver extends ResultObserver<NotifyProfileReturnCode> {

  public final NotifyProfileManager manager;
  public final NotifyProfileManager.ProfileLoadListener callback;

  public NotifyProfileObserver(NotifyProfileManager manager, NotifyEmailCallbackHolder callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public final void onNext(@NonNull NotifyProfileReturnCode result) {
    // Stored first so that setProfileSwitch can reuse and resend this list.
    manager.state.returnCode = result;

    SharedPreferences.Editor editor = manager.state.dependencies.emailSettings.languageProvider.prefs.edit();
    // Types outside the five names are skipped; a later entry of the same type overwrites an
    // earlier one in the editor.
    for (NotifyProfile profile : result.Data.APPPushProfileList) {
      if (profile.type.equals(OrderNotifyType.Activity.name())) {
        editor.putBoolean("pref_promotion", profile.switchValue);
      } else if (profile.type.equals(OrderNotifyType.TraceList.name())) {
        editor.putBoolean("pref_price_drop", profile.switchValue);
      } else if (profile.type.equals(OrderNotifyType.TradesOrder.name())) {
        editor.putBoolean("pref_trades_order", profile.switchValue);
      } else if (profile.type.equals(OrderNotifyType.CyteRo.name())) {
        editor.putBoolean("pref_cytero", profile.switchValue);
      } else if (profile.type.equals(OrderNotifyType.CustomerService.name())) {
        editor.putBoolean("pref_serv_reply", profile.switchValue);
      }
    }
    // Committed before the rebuild so the items read the new values.
    editor.commit();

    ((NotifyEmailCallbackHolder) callback).presenter.buildSettingItems();
  }

  @Override
  public final void onError(@NonNull Throwable e) {
    ErrorHandler.handleError(e);

    ((NotifyEmailCallbackHolder) callback).presenter.buildSettingItems();
  }
}
