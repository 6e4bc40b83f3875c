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
        activity.routeCallback.route(activity);
    }

}
