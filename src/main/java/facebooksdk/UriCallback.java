/*
 * Receives a deep-link Uri from AppLinkCallback, or null when there is none.
 */
package facebooksdk;

import android.net.Uri;

import androidx.annotation.Nullable;

public interface UriCallback {
// -------------------------- INTERFACE METHODS ------------------------------------------------------------------------------------------------------------------

    void onDeepLink(@Nullable Uri uri);
}
