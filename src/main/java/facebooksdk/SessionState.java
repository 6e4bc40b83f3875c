/*
 * Mutable holder shared by FacebookManager and LoginCallback for the callback manager, login
 * listener and trackers.
 */
package facebooksdk;

import com.facebook.CallbackManager;

import java.util.Arrays;
import java.util.List;

public final class SessionState {

// ------------------------------ FIELDS ------------------------------

    public static final List<String> readPermissions = Arrays.asList("public_profile", "email");

    public AccessTokenChangeTracker tokenTracker;
    public ProfileChangeTracker profileTracker;

    public CallbackManager callbackManager;
    public FacebookLoginListener loginListener;

}
