/*
 * Forwards each Facebook profile change to a FacebookLoginListener as onProfileChanged.
 * LoginCallback creates one after a successful login when no profile is loaded yet. The base
 * ProfileTracker constructor starts tracking.
 */
package facebooksdk;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

public final class ProfileChangeTracker extends ProfileTracker {

// ------------------------------ FIELDS ------------------------------

    public final FacebookLoginListener listener;
// -------------------------- CONSTRUCTORS SECTION ---------------------------------------------------------------------------------------------------------------

    public ProfileChangeTracker(FacebookLoginListener listener) {
        this.listener = listener;
    }

// -------------------------- INSTANCE METHODS SECTION -----------------------------------------------------------------------------------------------------------

    @Override
    public final void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        this.listener.onProfileChanged();
    }
}
