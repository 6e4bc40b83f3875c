/*
 * Turns Facebook login results into calls on the FacebookLoginListener held in a shared
 * SessionState, so loginListener must be set before any result arrives. After a success with no
 * profile loaded yet, it stores a ProfileChangeTracker in the state, which later reports
 * onProfileChanged.
 */
package facebooksdk;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

public final class LoginCallback implements FacebookCallback<LoginResult> {
    public final SessionState ctx;


    public LoginCallback(SessionState ctx) {
        this.ctx = ctx;
    }

    @Override
    public final void onCancel() {
        this.ctx.loginListener.onCancel();
    }


    @Override
    public final void onError(FacebookException exception) {
        this.ctx.loginListener.onError();
    }


    @Override
    public final void onSuccess(LoginResult loginResult) {

        SessionState ctx = this.ctx;
        ctx.loginListener.onSuccess();
        FacebookLoginListener listener = ctx.loginListener;
        // The profile may load after login, so a tracker waits for it instead of reporting now.
        if (Profile.getCurrentProfile() == null) {
            ctx.profileTracker = new ProfileChangeTracker(listener);
        }
    }
}
