/*
 * Static UI helpers that hide the soft keyboard for a view's window, read the calling method's
 * stack frame, and hand a URL to whatever app handles ACTION_VIEW.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class AppUtils {
  public static void hideKeyboard(Context context, View view) {
    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).
        hideSoftInputFromWindow(view.getWindowToken(), 0);
  }
  public static void logCaller(String str) {
    // Frame 0 is logCaller itself, so frame 1 is the method that called it.
    StackTraceElement[] stackTrace = new Throwable().getStackTrace();
    if (stackTrace != null && stackTrace.length > 2) {
      if (str.isEmpty()) {
        stackTrace[1].getClassName();
        stackTrace[1].getMethodName();
      } else {
        stackTrace[1].getClassName();
        stackTrace[1].getMethodName();
      }
    }
  }
  public static void openUrl(Activity activity, String str) {
    Uri parse = Uri.parse(str);
    // Opaque URIs such as tel:123 have a null path, so no activity is started; if no app handles a
    // hierarchical URI, startActivity throws ActivityNotFoundException.
    if (parse != null && parse.getPath() != null) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, parse));
    }
  }
}
