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
}
