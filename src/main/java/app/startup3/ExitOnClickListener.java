/*
 * Dialog button listener that shuts the app down. When a login session exists, it first clears the
 * coupon service's login data; then it finishes the welcome activity and ends the process with
 * System.exit(0).
 */
package app.startup3;

import android.app.Activity;
import android.content.DialogInterface;

import com.torlanix.WelcomePageActivity;

import app.location.AccountGate;
import app.modules.ModuleRegistry;

public final class ExitOnClickListener implements DialogInterface.OnClickListener {
    public final WelcomePageActivity activity;

    public ExitOnClickListener(WelcomePageActivity welcomePageActivity) {
        this.activity = welcomePageActivity;
    }

    @Override
    public final void onClick(DialogInterface i, int which) {
        boolean isUpdateCheckPending = WelcomePageActivity.isUpdateCheckPending;
        Activity activity = this.activity;
        if (AccountGate.hasLoginSession()) {
            ModuleRegistry registry = ModuleRegistry.INSTANCE;
            registry.getCouponService().getEnabledState().clearLoginData();
        }
        activity.finish();
        // System.exit ends the whole process, not just this activity.
        System.exit(0);
    }
}
