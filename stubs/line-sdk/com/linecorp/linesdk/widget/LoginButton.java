// Stand-in for com.linecorp.linesdk.widget.LoginButton (LINE SDK, not served).
// Keeps its login settings and listeners. A click cannot start LINE login here (no LINE SDK), so the
// listeners get a failure result (INTERNAL_ERROR). a/b are the click bodies under their compiled
// names, which app listeners call.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LoginDelegate;
import com.linecorp.linesdk.LoginListener;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginButton extends AppCompatTextView {
    private String channelId;
    private Fragment fragment;
    private boolean lineAppAuthEnabled = true;
    private LineAuthenticationParams authenticationParams;
    private LoginDelegate loginDelegate;
    private final List<LoginListener> listeners = new CopyOnWriteArrayList<>();

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setAllCaps(false);
        super.setOnClickListener(v -> a(this, v));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(v -> b(this, listener, v));
    }

    /** The button's own click: starts a login. */
    public static void a(LoginButton button, View view) {
        button.performLogin();
    }

    /** A click with an app listener: the app listener first, then the login. */
    public static void b(LoginButton button, View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        button.performLogin();
    }

    /**
     * Where the LINE SDK would open the login screen, the failure goes to a LoginDelegate.Impl if
     * one is set, or else to the button's own listeners; a channel id that was never set reads
     * "null" in the message.
     */
    private void performLogin() {
        LineLoginResult result = LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR,
                "LINE login is not available (channel " + channelId + ")");
        if (loginDelegate instanceof LoginDelegate.Impl) {
            ((LoginDelegate.Impl) loginDelegate).dispatch(result);
        } else {
            for (LoginListener listener : listeners) {
                listener.onLoginFailure(result);
            }
        }
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * This stub stores the fragment but never reads it, whereas the LINE SDK starts login from
     * this fragment.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Like the fragment and the authentication params, this flag is only stored and returned; no
     * login in this stub reads it.
     */
    public void enableLineAppAuthentication(boolean enabled) {
        this.lineAppAuthEnabled = enabled;
    }

    public boolean isLineAppAuthenticationEnabled() {
        return lineAppAuthEnabled;
    }

    public void setAuthenticationParams(LineAuthenticationParams params) {
        this.authenticationParams = params;
    }

    public LineAuthenticationParams getAuthenticationParams() {
        return authenticationParams;
    }

    public void setLoginDelegate(LoginDelegate loginDelegate) {
        this.loginDelegate = loginDelegate;
        if (loginDelegate instanceof LoginDelegate.Impl) {
            for (LoginListener listener : listeners) {
                ((LoginDelegate.Impl) loginDelegate).addLoginListener(listener);
            }
            listeners.clear();
        }
    }

    public void addLoginListener(LoginListener listener) {
        if (loginDelegate instanceof LoginDelegate.Impl) {
            ((LoginDelegate.Impl) loginDelegate).addLoginListener(listener);
        } else {
            listeners.add(listener);
        }
    }

    public void removeLoginListener(LoginListener listener) {
        if (loginDelegate instanceof LoginDelegate.Impl) {
            ((LoginDelegate.Impl) loginDelegate).removeLoginListener(listener);
        }
        listeners.remove(listener);
    }
}
