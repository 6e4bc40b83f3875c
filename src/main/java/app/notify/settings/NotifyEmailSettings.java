/*
 * Reads and writes notification preferences through one shared-preferences wrapper, and takes the
 * default language from LanguageSettings. Plain getters and setters cover the referee keys, and
 * each setter commits at once. updateNotifyData keeps the stored JSON copy of the e-mail settings
 * in step with one changed flag. The static helpers read or flip a boolean key, using a default
 * that depends on the key.
 */
package app.notify.settings;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.torlanix.data.model.notify.EmailNotificationData;

import talvirel.SharedPreferencesWrapper;
import api2.GsonHolder;
import app.settings.LanguageSettings;

public final class NotifyEmailSettings {

  /**
   * Supplies the default language used when no e-mail language is stored.
   */
  public final LanguageSettings prefs;

  /**
   * Wrapper around the shared preferences that hold every key this class reads or writes.
   */
  public final SharedPreferencesWrapper languageProvider;

  public NotifyEmailSettings(Context context) {
    prefs = new LanguageSettings(context);
    languageProvider = new SharedPreferencesWrapper(context);
  }

  /** The preferences wrapper the notification keys are stored in (the same as languageProvider). */
  public final SharedPreferencesWrapper getPreferenceStore() {
    return languageProvider;
  }

  /**
   * Returns the stored e-mail language, or the default language when the key is absent.
   */
  public final String getEmailLanguageType() {
    String s = prefs.getDefaultLanguage2();
    return languageProvider.prefs.getString("com.torlanix.email.lang.type", s);
  }

  /**
   * Goes through isEmailPrefEnabled, so a missing key reads as false, and a value of another type
   * also reads as false instead of throwing.
   */
  public final boolean isNewRefereeLogin() {
    return isEmailPrefEnabled("newrefereelogin", languageProvider);
  }

  public final boolean isNewRefereeBindMan() {
    return languageProvider.prefs.getBoolean("newrefereebindman", false);
  }

  public final void setNewRefereeName(String name) {
    languageProvider.prefs.edit().putString("newrefereeName", name).commit();
  }

  public final void setNewRefereeStore(String name) {
    languageProvider.prefs.edit().putString("newrefereeStore", name).commit();
  }

  public final void setNewRefereeLogin(boolean value) {
    languageProvider.prefs.edit().putBoolean("newrefereelogin", value).commit();
  }

  public final void setNewRefereeBindMan(boolean value) {
    languageProvider.prefs.edit().putBoolean("newrefereebindman", value).commit();
  }

  /**
   * Reads the JSON copy and updates only the field that matches key, taking its current preference
   * value, then writes the JSON back. If nothing is stored, the empty string parses to null and
   * nothing is written.
   */
  public final void updateNotifyData(final String key, final SharedPreferencesWrapper sp) {
    String emailData = sp.prefs.getString("pref_email_notify_data", "");
    Gson gson = GsonHolder.gson;
    EmailNotificationData emailNotificationData = gson.fromJson(emailData, EmailNotificationData.class);
    if (emailNotificationData != null) {

    // Any other key leaves the object unchanged, but it is still serialized again and committed.
    switch (key) {
      case "pref_sms_promote":
        emailNotificationData.setIsEnableEdmSMS(isEmailPrefEnabled(key, sp));
        break;
      case "pref_email_price_drop":
        emailNotificationData.setIsEnablePriceReduction(isEmailPrefEnabled(key, sp));
        break;
      case "com.torlanix.email.lang.type":
        // The language is read from this class's own preferences, not from sp.
        emailNotificationData.setLanguageType(getEmailLanguageType());
        break;
      case "pref_email_promotion":
        emailNotificationData.setIsEnableEDM(isEmailPrefEnabled(key, sp));
        break;
      case "pref_email_trades_order":
        emailNotificationData.setIsEnableTradesOrder(isEmailPrefEnabled(key, sp));
        break;
    }
      sp.prefs.edit()
              .putString("pref_email_notify_data", gson.toJson(emailNotificationData))
              .commit();
    }
  }

  // The e-mail notification keys are enabled by default; every other key is disabled by default.
  public static boolean isEmailPrefEnabled(final String key, final SharedPreferencesWrapper sp) {
    // getBoolean throws ClassCastException when the key holds another type; the error is logged
    // and the key counts as disabled.
    try {
      switch (key) {
        case "pref_email_price_drop":
        case "pref_email_promotion":
        case "pref_email_trades_order":
          return sp.prefs.getBoolean(key, true);
        default:
          return sp.prefs.getBoolean(key, false);
      }
    } catch (ClassCastException e) {
      Log.e("a", "cannot cast key " + key + " to boolean", e);
      return false;
    }
  }

  /**
   * Flips the key using the same defaults, so an unset pref_email_promotion reads as true and is
   * stored as false.
   */
  public static void toggleEmailPref(final String key, final SharedPreferencesWrapper sp) {
    boolean enable = isEmailPrefEnabled(key, sp);
    sp.prefs
            .edit()
            .putBoolean(key, !enable)
            .commit();
  }
}
