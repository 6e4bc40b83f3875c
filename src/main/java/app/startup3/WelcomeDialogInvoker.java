/*
 * Handles the result of the welcome screen's security check. A secure state loads the page.
 * Otherwise each flagged condition shows a non-cancelable alert: USB debugging gets an OK button
 * that exits the app through ExitOnClickListener, and rooting gets one wired to CloseAction. Both
 * alerts can appear in one call. A state that is neither secure nor flagged shows nothing and does
 * not load the page.
 */
package app.startup3;

import app.wallet.ui.StringResources;

import com.torlanix.WelcomePageActivity;
import com.torlanix.base.views.dialog.AlertDialogFragment;

import app.security.SecureState;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class WelcomeDialogInvoker implements Function1<SecureState, Unit> {
    public final WelcomePageActivity activity;

    public WelcomeDialogInvoker(WelcomePageActivity welcomePageActivity) {
        this.activity = welcomePageActivity;
    }

    @Override
    public final Unit invoke(SecureState state) {

        boolean isUpdateCheckPending = WelcomePageActivity.isUpdateCheckPending;
        WelcomePageActivity activity = this.activity;

        // isSecure is checked first, so the ADB and root flags are ignored when it is true.
        if (state.isSecure()) {
            activity.loadPage();
        } else {
            // Not an else-if: when both ADB and root are flagged, the debugging alert is shown and
            // then the root alert.
            if (state.isAdbEnable()) {
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
                builder.cancelable = false;
                String string = activity.getString(StringResources.alert_usb_debugging_error_message);
                builder.message = string;
                String string2 = activity.getString(StringResources.ok);
                ExitOnClickListener listener = new ExitOnClickListener(activity);
                builder.positiveButtonText = string2;
                builder.positiveButtonListener = listener;
                builder.show();

            }

            if (state.isRooted()) {
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
                builder.cancelable = false;
                String string3 = activity.getString(StringResources.alert_root_error_message);
                builder.message = string3;
                String string4 = activity.getString(StringResources.ok);
                CloseAction listener = new CloseAction(activity, 0);
                builder.positiveButtonText = string4;
                builder.positiveButtonListener = listener;
                builder.show();

                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
