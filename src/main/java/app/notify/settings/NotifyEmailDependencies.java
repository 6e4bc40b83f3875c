package app.notify.settings;

import android.content.Context;

/**
 * Holds the context and e-mail settings shared by the notification settings screen.
 */
public final class NotifyEmailDependencies {

  public final Context context;

  public final NotifyEmailSettings emailSettings;

  public NotifyEmailDependencies(Context context, NotifyEmailSettings emailSettings) {
    this.context = context;
    this.emailSettings = emailSettings;
  }

  /** The same e-mail settings, under the name the settings screen reads. */
  public final NotifyEmailSettings getSettings() {
    return emailSettings;
  }
}
