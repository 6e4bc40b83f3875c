/*
 * Builds modal AlertDialogs from optional texts and listeners. showDialog holds the shared logic,
 * and the other three methods only choose string resources and which listener goes on which button
 * before delegating to it. A title or message is added only when non-blank. A positive button is
 * always added, while a negative button appears only when a second listener is given. Every dialog
 * is non-cancelable and is shown at once, so the caller never receives the dialog object.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.image.StringUtils;
import app.login.StringIds;
import app.login2.ChecksumRetryListener;
import app.promotion.StringRes2;

public final class DialogUtils {
  /**
   * str and str2 are the title and message, and str3 and str4 are the positive and negative button
   * texts; a blank text falls back to the ok or cancel resource.
   */
  public static void showDialog(Context context,
                                DialogInterface.OnClickListener onClick,
                                DialogInterface.OnClickListener onClick2,
                                String str,
                                String str2,
                                String str3,
                                String str4) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    if (!StringUtils.isNullOrBlank(str)) {
      builder.setTitle(str);
    }
    if (!StringUtils.isNullOrBlank(str2)) {
      builder.setMessage(str2);
    }
    builder.setPositiveButton(StringUtils.isNullOrBlank(str3) ? context.getString(StringRes2.ok) : str3,
        onClick);
    // With a null second listener, str4 is ignored, so the dialog has only the positive button.
    if (onClick2 != null) {
      builder.
          setNegativeButton(StringUtils.isNullOrBlank(str4) ? context.
                                                                  getString(StringRes2.cancel) : str4,
              onClick2);
    }
    // Back presses and outside touches cannot dismiss the dialog, so the user must press one of
    // its buttons.
    builder.setCancelable(false);
    builder.show();
  }

  /**
   * Passes an empty title, so the dialog has a message and an ok button only; the empty str4 has
   * no effect because the negative listener is null.
   */
  public static void showAlert(Context context, String str, DialogInterface.OnClickListener onClick) {
    String string = context.getString(StringRes2.ok);
    showDialog(context, onClick, null, "", str, string,
        "");
  }

  /**
   * str becomes the title and str2 the message; checksumRetryListener handles the cancel button,
   * and passing null removes that button.
   */
  public static void showLoginConfirm(Context context,
                                      String str,
                                      String str2,
                                      DialogInterface.OnClickListener onClick,
                                      ChecksumRetryListener checksumRetryListener) {
    String string = context.getString(StringIds.login_process_confirm);
    String string2 = context.getString(StringIds.login_process_cancel);
    showDialog(context, onClick, checksumRetryListener, str, str2,
        string, string2);
  }

  /**
   * Has no title and shows str as the message; the no button appears only when onClickListener2 is
   * non-null.
   */
  public static void showForgetPasswordDialog(Context context,
                                              String str,
                                              DialogInterface.OnClickListener onClickListener,
                                              DialogInterface.OnClickListener onClickListener2) {
    String string = context.getString(StringIds.login_password_forget_passwd_yes);
    String string2 = context.getString(StringIds.login_password_forget_passwd_no);
    showDialog(context, onClickListener, onClickListener2, "",
        str, string, string2);
  }
}
