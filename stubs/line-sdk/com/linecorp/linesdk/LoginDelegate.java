// Stand-in for com.linecorp.linesdk.LoginDelegate (LINE SDK, not served).
// The delegate keeps the login listeners of the buttons it is set on; since no LINE login activity
// is ever started here, no activity result belongs to it (onActivityResult answers false).
package com.linecorp.linesdk;

import android.content.Intent;

import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface LoginDelegate {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static LoginDelegate create() {
            return new Impl();
        }
    }

    /** The delegate created by the Factory; LoginButton hands its results to the listeners held here. */
    final class Impl implements LoginDelegate {
        private final List<LoginListener> listeners = new CopyOnWriteArrayList<>();

        public void addLoginListener(LoginListener listener) {
            listeners.add(listener);
        }

        public void removeLoginListener(LoginListener listener) {
            listeners.remove(listener);
        }

        public void dispatch(LineLoginResult result) {
            for (LoginListener listener : listeners) {
                if (result.isSuccess()) {
                    listener.onLoginSuccess(result);
                } else {
                    listener.onLoginFailure(result);
                }
            }
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
