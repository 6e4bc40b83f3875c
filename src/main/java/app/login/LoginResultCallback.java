package app.login;

import com.torlanix.module.login.LoginMainActivity;
import app.location.ShoppingCartCountHelper;

public final class LoginResultCallback implements ShoppingCartCountHelper.CartCountCallback {
    public final LoginMainActivity activity;
    public final boolean flag;
    public LoginResultCallback(LoginMainActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    /**
     * The cart count is fresh after the login: the login page goes on to the target given in its
     * arguments.
     */
    @Override
    public void onCartInfoLoaded() {
        // The login fragments watch isLoading: on true they report the login and finish the view model, whose
        // finishEvent makes LoginResultHandler go on to afterfDestination (or set RESULT_OK).
        activity.getLoginViewModel().getValue().isLoading().setValue(true);
        activity.routeCallback.route(activity);
    }

}
