/*
 * Publishes a status bar color and light-or-dark flag as a new WalletStatusBarTheme value.
 */
package app.login.events;

import androidx.lifecycle.MutableLiveData;

import app.wallet.ui.WalletStatusBarTheme;

public final class LoginEventPoster {
    public static void postLoginEvent(int color, boolean isLightStatusBar, MutableLiveData data) {
        // setValue has to run on the main thread; from any other thread, postValue is the call to
        // use.
        data.setValue(new WalletStatusBarTheme(color, isLightStatusBar));
    }
}
