/*
 * Reads the "arg_photo_uri" Uri extra from an intent, or null if absent.
 */
package zenmetix;

import android.content.Intent;
import android.net.Uri;

public final class PhotoUriExtractor {

    public static Object getPhotoUri(final Intent intent) {
        // The class-typed getParcelableExtra overload exists only from API 33.
        return intent.getParcelableExtra("arg_photo_uri", Uri.class);
    }
}
