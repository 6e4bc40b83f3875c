/*
 * Subclass of the Facebook SDK's AccessTokenTracker whose change callback does nothing. Its base
 * constructor starts tracking.
 */
package facebooksdk;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

public final class AccessTokenChangeTracker extends AccessTokenTracker {
// -------------------------- CONSTRUCTORS SECTION ---------------------------------------------------------------------------------------------------------------

    public AccessTokenChangeTracker() {
        super();
    }

    /**
     * Token changes are received but ignored.
     */
    @Override
    public final void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
    }
}
