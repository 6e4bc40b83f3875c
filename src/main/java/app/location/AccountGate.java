package app.location;

import com.torlanix.base.config.ConfigManager;

import app.sharedprefs.ContextProvider;
import talvirel.CookieStore;

/** Gate helpers: session presence and adult-censor requirement. */
public final class AccountGate {

    /** Returns true when an auth cookie is stored (= user has a login session). */
    public static boolean hasLoginSession() {
        return CookieStore.getInstance(ContextProvider.getInstance().context).getAuthCookie() != null;
    }

    /**
     * Returns true when there is no login session and the adult-censor config flag is set.
     */
    public static boolean isAdultCensorRequired() {
        // A logged-in user never needs the adult censor, whatever the config says.
        if (hasLoginSession()) return false;
        return ConfigManager.isAdultCensorEnabled();
    }
}
