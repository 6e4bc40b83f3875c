/*
 * Opens a URL through an ACTION_VIEW intent and lets the system pick the handler. A null or empty
 * url does nothing, and so does a null context. This action never requires login.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.navigation.ActivityAction;

public final class UrlNavigation implements ActivityAction {

    public final String url;

    public UrlNavigation(String url) {
        this.url = url;
    }

    @Override
    public final void navigate(@Nullable Context context) {
        if (this.url != null && !this.url.isEmpty()) {
            // Uri.parse does not validate the string, so a malformed URL still reaches
            // startActivity.
            Uri urlUri = Uri.parse(this.url);
            if (context != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, urlUri);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public final boolean isLoginRequired() {
        return false;
    }
}
