/*
 * Handles the response that loads the e-mail notification settings. On the first handled code with
 * data present, it stores the data in shared preferences as JSON, together with each flag, the
 * e-mail address and the language choice, and then tells the presenter's view that the save
 * succeeded. On the second handled code it shows the server message instead. Preferences are
 * reached through the manager's state, so that state and its dependencies must be set before a
 * response arrives.
 */
package app.notify.settings;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.torlanix.data.model.notify.EmailNotification;
import com.torlanix.data.model.notify.EmailNotificationData;

import api2.ApiReturnCode;
import api2.GsonHolder;
import app.image.ArrayFinder;
import app.settings.LanguageSettings;
import app.rx.ResultObserver;

public final class EmailNotificationObserver extends ResultObserver<EmailNotification> {
  public final NotifyProfileManager manager;
  public final NotifyProfileManager.EmailLoadListener callback;

  public EmailNotificationObserver(NotifyProfileManager manager, EmailNotifyCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public final void onNext(@NonNull EmailNotification result) {
    // Matches the raw return code string to an enum constant, ignoring case. Ordinal 1 stores the
    // data, ordinal 2 shows the message, and any other code is ignored.
    ApiReturnCode returnCode = ArrayFinder.findIgnoreCase(result.getReturnCode(), ApiReturnCode.values());
    switch (returnCode.ordinal()) {
      case 1:
        // Without data nothing is stored and the view is not notified.
        if (result.getData() != null) {
          NotifyEmailDependencies dependencies = manager.state.dependencies;
          EmailNotificationData data = result.getData();
          NotifyEmailSettings emailSettings = dependencies.emailSettings;
          // The whole payload is kept as JSON under pref_email_notify_data, so updateNotifyData
          // can later read it back, patch one field and rewrite it.
          String json = GsonHolder.gson.toJson(data);
          SharedPreferences.Editor editor = emailSettings.languageProvider.prefs.edit();
          editor.putString("pref_email_notify_data", json);
          editor.putBoolean("pref_email_promotion", data.getIsEnableEDM());
          editor.putBoolean("pref_email_price_drop", data.getIsEnablePriceReduction());
          editor.putBoolean("pref_email_trades_order", data.getIsEnableTradesOrder());
          editor.putBoolean("pref_sms_promote", data.getIsEnableEdmSMS());
          editor.putString("com.login.member.email", data.getEmail());
          String languageType = data.getLanguageType();
          LanguageSettings languageSettings = emailSettings.prefs;
          // A null language type turns the language switch off and stores the default language. An
          // empty string keeps the switch on but also stores the default. For example,
          // languageType "" gives status true and type getDefaultLanguage2().
          if (languageType != null) {
            editor.putBoolean("com.torlanix.switch.email.lang.status", true);
            editor.putString("com.torlanix.email.lang.type",
                    data.getLanguageType().isEmpty() ? languageSettings.getDefaultLanguage2() : data.getLanguageType());
          } else {
            editor.putBoolean("com.torlanix.switch.email.lang.status", false);
            editor.putString("com.torlanix.email.lang.type", languageSettings.getDefaultLanguage2());
          }
          // commit writes synchronously, so the values are in place before the view hears of the
          // save.
          editor.commit();
          ((EmailNotifyCallback) callback).presenter.view.onSaveSuccess();
        }
        break;
      case 2:
        // The server message, possibly null, is passed straight to showError.
        String message = result.getMessagae();
        ((EmailNotifyCallback) callback).presenter.view.showError(message);
        break;
      default:
        break;
    }
  }
}
