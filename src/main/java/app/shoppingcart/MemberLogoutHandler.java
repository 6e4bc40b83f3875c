/*
 * Reacts to the outcome of a member logout on the shopping cart activity. On error it shows a
 * system-busy alert that cannot be cancelled, whose OK button opens the homepage through
 * OpenHomepageClickListener. On a successful logout it logs an analytics event, clears stored
 * login data, starts the main activity in a new task and opens the login route. When neither flag
 * is set nothing happens.
 */
package app.shoppingcart;

import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import analytics.AnalyticsTracker;
import app.config.LoginComponentHolder;
import app.promotion.StringRes2;
import app.route.login.AppRoutes;
import app.startup3.CommonStrings;
import shoppingcart.salepage.PhantomCallback;
import com.torlanix.utils.AppNavigator;

public final class MemberLogoutHandler implements PhantomCallback {
    public final ShoppingCartActivity activity;

    public MemberLogoutHandler(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    public final void handleLogoutResult(boolean isLoggedOut, boolean error) {
        ShoppingCartActivity activity = this.activity;
        // The error flag is checked first, so an error wins even when isLoggedOut is also true.
        if (error) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
            builder.setMessage(CommonStrings.alert_system_busy);
            builder.setPositiveButton(CommonStrings.ok, new OpenHomepageClickListener(this));
            builder.cancelable = false;
            builder.show();
        } else if (isLoggedOut) {
            AnalyticsTracker tracker = AnalyticsTracker.Helper.getInstance();
            String category = activity.getString(StringRes2.ga_category_ui_action);
            String action = activity.getString(StringRes2.ga_action_member);
            String label = activity.getString(StringRes2.ga_label_logout);
            tracker.logGaEvent3(category, action, label);
            // Login data is cleared before any navigation, so the main and login screens start
            // logged out.
            LoginComponentHolder.INSTANCE.getLoginComponent().getLoginManager().clearLoginData();
            AppNavigator.startMainActivityNewTask(activity);
            AppRoutes.loginRoute().navigate(activity, null);
        }
    }
}
